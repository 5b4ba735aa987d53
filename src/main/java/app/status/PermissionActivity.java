package app.status;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class PermissionActivity extends a.b.h.a.m {
    public LoadingDialog progressDialog;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes other than 124 take the fragment route, where the upper 16 bits hold the fragment
        // index plus one.
        if (requestCode != 124) {
            c_4.c();
            // For example, requestCode 0x20005 gives index 2, then 1 after the decrement.
            int index = (requestCode >> 16) & 65535;
            if (index != 0) {
                index--;
                String who = l.a(index);
                l.c(index);
                String message;
                if (who == null) {
                    message = "Activity result delivered for unknown Fragment.";
                } else {
                    // A found fragment ends handling silently; only unknown or missing fragments
                    // are logged.
                    if (c_4.a(who) != null) {
                        return;
                    }
                    message = "Activity result no fragment exists for who: " + who;
                }
                Log.w("FragmentActivity", message);
            }
            return;
        }
        // Defaults to granted, so permissions absent from the result arrays do not fail the check.
        Map<String, Integer> perms = new HashMap<String, Integer>();
        // Initial
        perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.ACCESS_NETWORK_STATE, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        // Fill with results
        for (int i = 0; i < permissions.length; i++)
            perms.put(permissions[i], grantResults[i]);
        // Only the all-granted case shows feedback; any denial does nothing.
        if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ) {
            // All Permissions Granted
            Toast.makeText(getApplicationContext(), "All Permission is Granted", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created non-cancelable here, but this method does not show it.
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);

    }

}
