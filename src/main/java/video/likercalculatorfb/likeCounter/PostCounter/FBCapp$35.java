package video.likercalculatorfb.likeCounter.PostCounter;

import com.appnext.core.callbacks.OnAdLoaded;

/**
 * Appnext load callback. It only sets the load-requested flag and reports nothing.
 */
final class FBCapp$35 implements OnAdLoaded {
    
    final FBCapp     this$0;
    
    @Override
    public final void adLoaded(String placementId) {
        this$0.appnextLoadRequested = true;
    }

    FBCapp$35(FBCapp this$0) {
        this.this$0 = this$0;
    }
}
