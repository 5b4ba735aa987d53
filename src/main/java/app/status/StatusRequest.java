package app.status;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.torrinia.statusvideo.StatusListActivity;

/**
 * The status list's StringRequest. i is the Volley method, and the activity argument is not kept.
 */
public class StatusRequest extends StringRequest {

    public StatusRequest(StatusListActivity activity, int i, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(i, url, listener, errorListener);
    }
}
