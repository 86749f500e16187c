/*
 * Sets the shared appnextLoadRequested flag on FBCapp to true whenever Appnext reports a click on
 * an ad.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import com.appnext.core.callbacks.OnAdClicked;

final class AppnextClickedCallback implements OnAdClicked {
    
    final FBCapp app;
    
    @Override
    public final void adClicked() {
        app.appnextLoadRequested = true;
    }

    AppnextClickedCallback(FBCapp app) {
        this.app = app;
    }
}
