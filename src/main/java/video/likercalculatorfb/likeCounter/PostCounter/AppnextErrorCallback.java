/*
 * Appnext error callback for one showFullAd call. It reports code 33 under the caller's ad id and
 * sets FBCapp's appnextLoadRequested flag.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import com.appnext.core.callbacks.OnAdError;

import util.AdCustomListenerData;

final class AppnextErrorCallback implements OnAdError {
    
    final AdCustomListenerData listener;
    
    final int adType;
    
    final FBCapp app;
    
    @Override
    public final void adError(String error) {
        if (listener != null) {
            listener.AdEventListener(adType, 33);
        }

        app.appnextLoadRequested = true;
    }

    AppnextErrorCallback(FBCapp app, AdCustomListenerData listener, int adType) {
        this.app = app;
        this.listener = listener;
        this.adType = adType;
    }
}
