/*
 * A Volley string request that sends a form parameter from getParams; the splash activity argument
 * is unused, and the method and URL pass straight to StringRequest.
 */
package app.status;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.torrinia.statusvideo.SplashActivity;

import java.util.HashMap;
import java.util.Map;

public class AdConfigRequest extends StringRequest {

    public AdConfigRequest(SplashActivity splashActivity, int i, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(i, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {
        // Volley sends these as the form body only for POST or PUT; the token value is fixed.
        HashMap hashMap = new HashMap();
        hashMap.put("token", "");
        return hashMap;
    }
}
