/*
 * Forwards a tap on a list card to VideoListActivity.openVideoAt with the card's position;
 * adapter.context must be a VideoListActivity or the cast throws ClassCastException.
 */
package app.status;

import android.view.View;

import com.torrinia.statusvideo.VideoListActivity;

public class ItemClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;

    public ItemClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((VideoListActivity) adapter.context).openVideoAt(position);
    }
}
