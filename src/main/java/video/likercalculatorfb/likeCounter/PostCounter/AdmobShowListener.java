/*
 * Relays AdMob ad events for one ad type: a failed load or a close sets FBCapp's AdMob flag to
 * true and passes code 45 or 22 with the ad type to the listener, while a click only sets the
 * flag.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import com.google.android.gms.ads.AdListener;

import util.AdCustomListenerData;

final class AdmobShowListener extends AdListener {
    
    final AdCustomListenerData listener;
    
    final int adType;
    
    final FBCapp app;
    
    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        FBCapp.setAdmobLoadRequested(app, true);
        if (listener != null) {
            listener.AdEventListener(adType, 45);
        }
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        FBCapp.setAdmobLoadRequested(app, true);
    }

    @Override
    public final void onAdLoaded() {
        // A successful load does nothing beyond the base call, and no code reaches the listener.
        super.onAdLoaded();
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        FBCapp.setAdmobLoadRequested(app, true);
        if (listener != null) {
            listener.AdEventListener(adType, 22);
        }
    }

    AdmobShowListener(FBCapp app, AdCustomListenerData listener, int adType) {
        this.app = app;
        this.listener = listener;
        this.adType = adType;
    }
}
