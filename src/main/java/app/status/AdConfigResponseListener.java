/*
 * Takes the ad-config reply, stores its ad ids and switch under keys in the shared ad preferences,
 * passes the stored app id to KF.a().a, and then replaces the splash screen with the main screen.
 * Nothing moves on unless status is "1", and a JSON error is only logged, so the splash screen
 * stays open in both cases.
 */
package app.status;

import android.content.Intent;

import c.c.b.a.g.a.KF;

import com.android.volley.Response;
import com.torrinia.statusvideo.MainActivity;
import com.torrinia.statusvideo.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigResponseListener implements Response.Listener {

    public final SplashActivity activity;

    public AdConfigResponseListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(Object response) {
        String responseText = (String) response;
        try {
            // Strips a UTF-8 byte order mark read as Latin-1
            JSONObject json = new JSONObject(responseText.toString().replace("ï»¿", ""));
            // Any other status leaves the splash screen showing with nothing stored; a missing
            // status key throws and ends up in the catch below.
            if (json.getString("status").equals("1")) {
                JSONObject ads = json.getJSONObject("ads");


                // Each key gets its own editor and apply. A missing field throws JSONException and
                // skips the rest, but keys already applied stay stored. The key names, spelling
                // included, must match the ones AdPrefs reads.
                SplashActivity.getAdPrefs(this.activity).prefs.edit().putString("bannerid", "" + ads.getString("banner")).apply();
                SplashActivity.getAdPrefs(this.activity).prefs.edit().putString("intertialid", "" + ads.getString("interstrial")).apply();
                SplashActivity.getAdPrefs(this.activity).prefs.edit().putString("fbbannerid", "" + ads.getString("fb_banner")).apply();
                SplashActivity.getAdPrefs(this.activity).prefs.edit().putString("fbintertialid", "" + ads.getString("fb_interstrial")).apply();
                SplashActivity.getAdPrefs(this.activity).prefs.edit().putString("appid", "" + ads.getString("g_app_id")).apply();
                SplashActivity.getAdPrefs(this.activity).prefs.edit().putString("AdsStaus", "" + ads.getString("ads_status")).apply();
                SplashActivity.getAdPrefs(this.activity).prefs.edit().putString("fbnative", "" + ads.getString("native")).apply();


                // apply updates the in-memory preferences at once, so the app id stored a few
                // lines up is read back here.
                KF.a().a(this.activity, "" + SplashActivity.getAdPrefs(this.activity).prefs.getString("appid", ""), null);
                this.activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
                // Finishing removes the splash activity, so the back button does not return to it.
                this.activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
