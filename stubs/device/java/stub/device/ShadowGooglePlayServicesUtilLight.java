// Device part under Robolectric: the host device has Google Play services, so every availability check succeeds.
package stub.device;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.google.android.gms.common.GooglePlayServicesUtilLight")
public class ShadowGooglePlayServicesUtilLight {

    @Implementation
    public static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
