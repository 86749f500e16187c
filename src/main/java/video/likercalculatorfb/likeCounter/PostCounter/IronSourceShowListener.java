/*
 * Listens for ironSource interstitial events for one ad type. Each of the seven callbacks ends by
 * setting FBCapp's ironSource flag to true. A failed load, a close and a failed show also report
 * codes 455, 333 and 55, paired with adType, to the listener when it is not null.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import util.AdCustomListenerData;

final class IronSourceShowListener implements InterstitialListener {
    
    /**
     * Nullable; without it the class only sets the flag.
     */
    final AdCustomListenerData listener;
    
    final int adType;
    
    final FBCapp app;
    
    @Override
    public final void onInterstitialAdReady() {
        FBCapp.setIronSourceLoadRequested(app, true);
    }

    @Override
    public final void onInterstitialAdLoadFailed(IronSourceError error) {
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
        // Forwarding happens before the flag update, so whatever the listener starts runs first.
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

    /**
     * Stores the app, the listener, and the ad type that every forwarded event carries.
     */
    IronSourceShowListener(FBCapp app, AdCustomListenerData listener, int adType) {
        this.app = app;
        this.listener = listener;
        this.adType = adType;
    }
}
