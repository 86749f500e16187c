/*
 * Appnext close callback for one showFullAd call. It reports code 333 to the caller's listener
 * under the caller's ad id, then sets FBCapp's appnextLoadRequested flag.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import com.appnext.core.callbacks.OnAdClosed;

import util.AdCustomListenerData;

final class AppnextClosedCallback implements OnAdClosed {
    
    final AdCustomListenerData listener;
    
    final int adType;
    
    final FBCapp app;
    
    @Override
    public final void onAdClosed() {
        // The listener may be null; the flag below is set either way.
        if (listener != null) {
            listener.AdEventListener(adType, 333);
        }

        app.appnextLoadRequested = true;
    }

    AppnextClosedCallback(FBCapp app, AdCustomListenerData listener, int adType) {
        this.app = app;
        this.listener = listener;
        this.adType = adType;
    }
}
