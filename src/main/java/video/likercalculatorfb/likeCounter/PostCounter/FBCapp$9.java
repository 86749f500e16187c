package video.likercalculatorfb.likeCounter.PostCounter;

import com.appnext.core.callbacks.OnAdOpened;

/**
 * Appnext open callback. It only sets the load-requested flag.
 */
final class FBCapp$9 implements OnAdOpened {
    
    final FBCapp     this$0;
    
    @Override
    public final void adOpened() {
        this$0.appnextLoadRequested = true;
    }

    FBCapp$9(FBCapp this$0) {
        this.this$0 = this$0;
    }
}
