/*
 * Sets FBCapp's appnextLoadRequested flag to true when Appnext reports that an ad was opened.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import com.appnext.core.callbacks.OnAdOpened;

final class AppnextOpenedCallback implements OnAdOpened {
    
    final FBCapp app;
    
    @Override
    public final void adOpened() {
        app.appnextLoadRequested = true;
    }

    AppnextOpenedCallback(FBCapp app) {
        this.app = app;
    }
}
