/*
 * Opens the full view of the status at the position captured when the card was bound. The
 * adapter's context must be a StatusListActivity, or the cast throws ClassCastException.
 */
package app.status;

import android.view.View;

import com.torrinia.statusvideo.StatusListActivity;

public class OpenStatusClickListener implements View.OnClickListener {

    public final StatusAdapter adapter;
    public final int position;

    public OpenStatusClickListener(StatusAdapter statusAdapter, int i) {
        this.adapter = statusAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        ((StatusListActivity) this.adapter.context).openFullView(this.position);
    }
}
