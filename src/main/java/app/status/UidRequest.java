/*
 * Volley StringRequest that overrides getParams. Volley form-encodes the returned map into the
 * body of POST and PUT requests, so those requests carry the uid field; the other constructor
 * arguments go straight to StringRequest.
 */
package app.status;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.torrinia.statusvideo.VideoListActivity;

import java.util.HashMap;
import java.util.Map;

public class UidRequest extends StringRequest {
    public UidRequest(VideoListActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorError) {
        super(method, url, listener, errorError);
    }

    /**
     * Supplies a fixed "uid" entry with every request through getParams().
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> override = new HashMap<String, String>();
        override.put("uid", "YOUR_UID");
        return override;
    }

}
