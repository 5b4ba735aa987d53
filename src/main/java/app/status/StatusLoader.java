package app.status;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

import com.torrinia.statusvideo.StatusListActivity;

public class StatusLoader extends LinearSmoothScroller {

    public StatusLoader(StatusListActivity statusListActivity, Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        // The same for every instance. The constructor ignores the activity argument.
        return SNAP_TO_START;
    }
}
