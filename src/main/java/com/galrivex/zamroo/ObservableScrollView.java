package com.galrivex.zamroo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells a listener when one of its descendant views reaches the top edge while
 * scrolling, and when it leaves it again.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Called once each time the tracked view crosses the top edge, not on every scroll step.
     */
    public interface OnViewReachTop {
        void onReachTop();

        void onLeaveTop();
    }

    private int trackedViewId;
    private OnViewReachTop onViewReachTop;
    /**
     * Whether the tracked view was at or past the top after the last scroll. The listener fires
     * only when this flips. It starts false, so a first scroll that is already past the view fires
     * onReachTop.
     */
    private boolean atTop = false;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view with this id must be inside this scroll view.
     */
    public void setViewTopTracking(int childViewId, OnViewReachTop listener) {
        // atTop is not reset here, so a newly tracked view starts from the state left by the
        // previous one.
        trackedViewId = childViewId;
        onViewReachTop = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener, or with the view not found, nothing fires and atTop keeps its old
        // value.
        if (onViewReachTop == null) {
            return;
        }
        View trackedView = findViewById(trackedViewId);
        if (trackedView == null) {
            return;
        }
        // t is the scroll offset. For example, a view 300 px down in the content reaches the top
        // at t = 300 and leaves it again at t = 299.
        boolean reached = t >= topInScrollContent(trackedView);
        if (reached != atTop) {
            atTop = reached;
            if (reached) {
                onViewReachTop.onReachTop();
            } else {
                onViewReachTop.onLeaveTop();
            }
        }
    }

    /**
     * The view's top in the coordinates of the scrolled content, summing the offsets of its
     * parents up to this scroll view.
     */
    private int topInScrollContent(View view) {
        int top = 0;
        View current = view;
        // The loop stops at this scroll view, so its own top is not added.
        while (current != null && current != this) {
            top += current.getTop();
            if (!(current.getParent() instanceof View)) {
                break;
            }
            current = (View) current.getParent();
        }
        return top;
    }
}
