/*
 * Adapts Google Mobile Ads callbacks for one ad type: failed loads, clicks and closes set FBCapp's
 * AdMob flag to true through setAdmobLoadRequested. Failed loads and closes also pass event code
 * 45 or 22, with the stored ad type, to an optional AdCustomListenerData.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import com.google.android.gms.ads.AdListener;

import util.AdCustomListenerData;

final class AdmobEventCodeListener extends AdListener {
    
    /**
     * May be null; both forwarding callbacks check it first, so without a listener events only
     * update the flag.
     */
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

    AdmobEventCodeListener(FBCapp app, AdCustomListenerData listener, int adType) {
        this.app = app;
        this.listener = listener;
        this.adType = adType;
    }
}
