package video.likercalculatorfb.likeCounter.PostCounter;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import util.AdCustomListenerData;

/**
 * IronSource interstitial callbacks for one show request. Every callback sets the owner's
 * load-requested flag. Close, load failure and show failure also report to the listener, so a
 * caller waiting on the ad hears back whatever the outcome.
 */
final class FBCapp$29 implements InterstitialListener {
    
    final /* synthetic */ AdCustomListenerData val$listener;
    
    final  /* synthetic */ int val$adType;
    
    final  /* synthetic */ FBCapp this$0;
    
    @Override
    public final void onInterstitialAdReady() {
        FBCapp.setIronSourceLoadRequested(this$0, true);
    }

    @Override
    public final void onInterstitialAdLoadFailed(IronSourceError error) {
        // Load failure reports 455. The listener is optional and may be null.
        if (val$listener != null) {
            val$listener.AdEventListener(val$adType, 455);
        }
        FBCapp.setIronSourceLoadRequested(this$0, true);
    }

    @Override
    public final void onInterstitialAdOpened() {
        FBCapp.setIronSourceLoadRequested(this$0, true);
    }

    @Override
    public final void onInterstitialAdClosed() {
        if (val$listener != null) {
            val$listener.AdEventListener(val$adType, 333);
        }

        FBCapp.setIronSourceLoadRequested(this$0, true);
    }

    @Override
    public final void onInterstitialAdShowSucceeded() {
        FBCapp.setIronSourceLoadRequested(this$0, true);
    }

    @Override
    public final void onInterstitialAdShowFailed(IronSourceError error) {
        // Show failure reports 55, unlike 455 for a failed load.
        if (val$listener != null) {
            val$listener.AdEventListener(val$adType, 55);
        }

        FBCapp.setIronSourceLoadRequested(this$0, true);
    }

    @Override
    public final void onInterstitialAdClicked() {
        FBCapp.setIronSourceLoadRequested(this$0, true);
    }

    FBCapp$29(FBCapp this$0, AdCustomListenerData val$listener, int val$adType) {
        this.this$0 = this$0;
        this.val$listener = val$listener;
        this.val$adType = val$adType;
    }
}
