/*
 * Handles a failed ad-config request by doing nothing: the constructor ignores the splash activity
 * and the error is dropped.
 */
package app.status;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torrinia.statusvideo.SplashActivity;

public class AdConfigErrorListener implements Response.ErrorListener {

    public AdConfigErrorListener(SplashActivity splashActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
