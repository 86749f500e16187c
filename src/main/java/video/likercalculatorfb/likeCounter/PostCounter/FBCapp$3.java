package video.likercalculatorfb.likeCounter.PostCounter;

import com.appnext.core.callbacks.OnAdClicked;

/**
 * A click on an Appnext ad only sets the load-requested flag.
 */
final class FBCapp$3 implements OnAdClicked {
    
    final FBCapp     this$0;
    
    @Override
    public final void adClicked() {
        this$0.appnextLoadRequested = true;
    }

    FBCapp$3(FBCapp this$0) {
        this.this$0 = this$0;
    }
}
