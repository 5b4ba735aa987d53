/*
 * Receives failed status-list requests from Volley and ignores them; the activity passed in is not
 * kept.
 */
package app.status;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torrinia.statusvideo.StatusListActivity;

public class StatusErrorListener implements Response.ErrorListener {
    public StatusErrorListener(StatusListActivity activity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
