package app.status;

import a.b.h.h.ra;

import android.content.Context;

import com.torrinia.statusvideo.StatusListActivity;

public class StatusLoader extends ra {

    public StatusLoader(StatusListActivity statusListActivity, Context context) {
        super(context);
    }

    @Override
    public int b() {
        // b() returns -1 for every instance. The constructor ignores the activity argument.
        return -1;
    }
}
