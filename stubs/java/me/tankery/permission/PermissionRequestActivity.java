// Stand-in for tankery's PermissionRequestActivity (not served): asks for the permissions and answers the caller
// through onActivityResult, RESULT_OK when all are granted.
package me.tankery.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

public class PermissionRequestActivity extends Activity {
    private static final String PERMISSIONS = "permissions";
    private static final String DENIED_MESSAGE = "denied_message";

    /**
     * The rationale argument is dropped, so this stub shows no explanation before the system
     * prompt, unlike the library, which shows it.
     */
    public static void start(Activity activity, int requestCode, String[] permissions, String rationale, String deniedMessage) {
        Intent intent = new Intent(activity, PermissionRequestActivity.class);
        intent.putExtra(PERMISSIONS, permissions);
        intent.putExtra(DENIED_MESSAGE, deniedMessage);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(PERMISSIONS);
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 1);
                return;
            }
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length == permissions.length;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (!granted) {
            Toast.makeText(this, getIntent().getStringExtra(DENIED_MESSAGE), Toast.LENGTH_SHORT).show();
        }
        setResult(granted ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
