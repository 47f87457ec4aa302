// Device part under Robolectric, shared by the start and the tests: a location fix with its address, the
// stand-in server, and the user's hands (following started screens, waiting for answers, reading the screen).
package stub.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import androidx.core.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import com.flipboard.bottomsheet.commons.ImagePickerSheetView;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stub.server.StandInServer;

public final class Device {
    public static final double LATITUDE = 3.1390, LONGITUDE = 101.6869;
    public static final String DEVICE_ID = "a1b2c3d4e5f60718";

    private Device() {
    }

    /**
     * Starts the stand-in server and gives the device its id, the app's native-library folder and a fix in Kuala Lumpur. A new app run also takes
     * taps again: ButterKnife's static tap guard is lifted by a message on the main looper, which a test that ended
     * right after a tap never ran.
     */
    public static void prepare() {
        StandInServer.start();
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The system creates the manifest's content providers when the app's process starts; Robolectric does not.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.renvatec.firebaseinitprovider");
        // A new process also reads the FileProvider's folders afresh: its static cache still holds an earlier run's.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // A phone gives every app a native-library folder, and reports a spinner's selection after layout.
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        File libraries = new File(info.dataDir, "lib");
        libraries.mkdirs();
        info.nativeLibraryDir = libraries.getPath();
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        setLocation(LATITUDE, LONGITUDE, "Jalan Raja Chulan", "Kuala Lumpur", "Wilayah Persekutuan Kuala Lumpur", "Malaysia", "50200");
    }

    public static void setLocation(double lat, double lng, String line, String city, String state, String country, String postCode) {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, line + ", " + postCode + " " + city + ", " + country);
        address.setFeatureName(line);
        address.setLocality(city);
        address.setAdminArea(state);
        address.setCountryName(country);
        address.setPostalCode(postCode);
        address.setLatitude(lat);
        address.setLongitude(lng);
        ShadowDeviceGeocoder.addresses = Collections.singletonList(address);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the given screen to start one of the app's screens, and opens it as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        try {
            return launch((Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName()), next[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, clock included, until the condition holds (server answers arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The image sheet's tile that opens the gallery, as a person finds it on the screen. */
    public static View pickerTile(View view) {
        if (view.getTag() instanceof ImagePickerSheetView.ImagePickerTile && ((ImagePickerSheetView.ImagePickerTile) view.getTag()).isPickerTile()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View tile = pickerTile(((ViewGroup) view).getChildAt(i));
            if (tile != null) {
                return tile;
            }
        }
        return null;
    }

    /** The texts a person would read on the screen, top to bottom. */
    public static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
