/*
 * Marks FBCapp's appnextLoadRequested flag true when Appnext reports an ad loaded; the placement
 * id is ignored.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import com.appnext.core.callbacks.OnAdLoaded;

final class AppnextLoadedCallback implements OnAdLoaded {
    
    final FBCapp app;
    
    @Override
    public final void adLoaded(String placementId) {
        app.appnextLoadRequested = true;
    }

    AppnextLoadedCallback(FBCapp app) {
        this.app = app;
    }
}
