/*
 * Reads ad settings from the app's private preferences file, named after the package, under the
 * keys AdConfigResponseListener writes; each getter returns an empty string until a value is
 * stored.
 */
package app.status;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPrefs {
    public SharedPreferences prefs;

    public AdPrefs(Context context) {
        this.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getAdsStatus() {
        return this.prefs.getString("AdsStaus", "");
    }

    public String getFbBannerId() {
        return this.prefs.getString("fbbannerid", "");
    }

    public String getBannerId() {
        return this.prefs.getString("bannerid", "");
    }
}
