/*
 * Base activity that creates a non-cancelable LoadingDialog in onCreate and handles the result of
 * permission request 124. It shows a toast only when write storage, network state and read storage
 * all come back granted.
 */
package app.status;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class PermissionActivity extends AppCompatActivity {
    public LoadingDialog progressDialog;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes other than 124 take the support library's fragment route.
        if (requestCode != 124) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // Each permission is preset to granted, so one missing from this result counts as granted
        // and only an explicit denial fails the check. For example, a request for just the two
        // storage permissions that grants both still shows the toast.
        Map<String, Integer> perms = new HashMap<String, Integer>();
        // Initial
        perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.ACCESS_NETWORK_STATE, PackageManager.PERMISSION_GRANTED);
        perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
        // Fill with results
        for (int i = 0; i < permissions.length; i++)
            perms.put(permissions[i], grantResults[i]);
        // If any one is denied, nothing is shown and nothing is requested again.
        if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
                && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ) {
            // All Permissions Granted
            Toast.makeText(getApplicationContext(), "All Permission is Granted", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // progressDialog stays null until onCreate runs.
        progressDialog = new LoadingDialog(this);
        progressDialog.setCancelable(false);

    }

}
