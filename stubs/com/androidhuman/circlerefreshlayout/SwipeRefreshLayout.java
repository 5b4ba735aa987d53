// Stand-in for the circle refresh layout library: the support library's SwipeRefreshLayout does
// the work.
package com.androidhuman.circlerefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {
    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets how far down, in pixels, the spinner rests while refreshing. */
    public void setPullPosition(int position) {
        setProgressViewEndTarget(false, position);
    }
}
