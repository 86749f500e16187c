package video.likercalculatorfb.likeCounter.PostCounter;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import util.AdCustomListenerData;

/**
 * IronSource interstitial callbacks bound to one listener and ad type. Every event sets the
 * load-requested flag. Only closing and the two failures report to the listener, so the caller is
 * told on each ending path.
 */
final class FBCapp$34 implements InterstitialListener {
    
    final /* synthetic */ AdCustomListenerData val$listener;
    
    final  /* synthetic */ int val$adType;
    
    final  /* synthetic */ FBCapp this$0;
    
    @Override
    public final void onInterstitialAdReady() {
        FBCapp.setIronSourceLoadRequested(this$0, true);
    }

    @Override
    public final void onInterstitialAdLoadFailed(IronSourceError error) {
        // The null check keeps the flag update running when no listener was passed.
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
        // Show failure uses 55, while load failure uses 455.
        if (val$listener != null) {
            val$listener.AdEventListener(val$adType, 55);
        }

        FBCapp.setIronSourceLoadRequested(this$0, true);
    }

    @Override
    public final void onInterstitialAdClicked() {
        FBCapp.setIronSourceLoadRequested(this$0, true);
    }

    FBCapp$34(FBCapp this$0, AdCustomListenerData val$listener, int val$adType) {
        this.this$0 = this$0;
        this.val$listener = val$listener;
        this.val$adType = val$adType;
    }
}
