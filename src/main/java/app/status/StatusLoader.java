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
        // It returns -1 for every instance. The constructor ignores the activity argument.
        return -1;
    }
}
