/*
 * Extends the app bar scrolling-view behavior so that, each time the app bar moves, the view's
 * bottom padding is set to the part of the bar's scroll range that has not yet been scrolled away.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class FixScrollingFooterBehaviorData extends AppBarLayout.ScrollingViewBehavior {

    private AppBarLayout appBarLayout;

    public FixScrollingFooterBehaviorData() {
        super();
    }

    public FixScrollingFooterBehaviorData(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View view, View dependency) {
        // The first dependency seen is cast to AppBarLayout, cached and reused on later calls.
        if (appBarLayout == null)
            appBarLayout = (AppBarLayout) dependency;
        boolean handled = super.onDependentViewChanged(parent, view, dependency);
        // Example: a total scroll range of 200 with the bar fully shown (top 0) gives padding 200,
        // and a fully scrolled bar (top -200) gives 0.
        int scrollRange = appBarLayout.getTotalScrollRange() + appBarLayout.getTop();

        boolean update = scrollRange != view.getPaddingBottom();

        if (update) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), scrollRange);
            view.requestLayout();
        }
        // Reports a change if either this padding update or the base behavior moved the view.
        return update || handled;
    }

}
