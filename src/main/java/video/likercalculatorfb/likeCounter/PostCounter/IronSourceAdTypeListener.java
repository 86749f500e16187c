/*
 * Bridges ironSource interstitial callbacks to the app: every callback sets FBCapp's ironSource
 * flag to true. Three of them first forward an event code with the stored ad type to an optional
 * AdCustomListenerData: 455 for a failed load, 333 for a close and 55 for a failed show.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import util.AdCustomListenerData;

final class IronSourceAdTypeListener implements InterstitialListener {
    
    final AdCustomListenerData listener;
    
    final int adType;
    
    final FBCapp app;
    
    @Override
    public final void onInterstitialAdReady() {
        // Ready, opened, show-succeeded and clicked events only set the flag and never reach the
        // listener.
        FBCapp.setIronSourceLoadRequested(app, true);
    }

    @Override
    public final void onInterstitialAdLoadFailed(IronSourceError error) {
        // The listener is told before the flag is set, so anything it runs sees the flag's earlier
        // value.
        if (listener != null) {
            listener.AdEventListener(adType, 455);
        }
        FBCapp.setIronSourceLoadRequested(app, true);
    }

    @Override
    public final void onInterstitialAdOpened() {
        FBCapp.setIronSourceLoadRequested(app, true);
    }

    @Override
    public final void onInterstitialAdClosed() {
        if (listener != null) {
            listener.AdEventListener(adType, 333);
        }

        FBCapp.setIronSourceLoadRequested(app, true);
    }

    @Override
    public final void onInterstitialAdShowSucceeded() {
        FBCapp.setIronSourceLoadRequested(app, true);
    }

    @Override
    public final void onInterstitialAdShowFailed(IronSourceError error) {
        if (listener != null) {
            listener.AdEventListener(adType, 55);
        }

        FBCapp.setIronSourceLoadRequested(app, true);
    }

    @Override
    public final void onInterstitialAdClicked() {
        FBCapp.setIronSourceLoadRequested(app, true);
    }

    IronSourceAdTypeListener(FBCapp app, AdCustomListenerData listener, int adType) {
        this.app = app;
        this.listener = listener;
        this.adType = adType;
    }
}
