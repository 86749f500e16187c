/*
 * On an Appnext ad-loaded callback, sets FBCapp's appnextLoadRequested flag to true and does
 * nothing else with the placement id.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import com.appnext.core.callbacks.OnAdLoaded;

final class AppnextLoadedSilentCallback implements OnAdLoaded {
    
    final FBCapp app;
    
    @Override
    public final void adLoaded(String placementId) {
        app.appnextLoadRequested = true;
    }

    AppnextLoadedSilentCallback(FBCapp app) {
        this.app = app;
    }
}
