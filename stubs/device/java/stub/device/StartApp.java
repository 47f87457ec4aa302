// The start: runs the app under Robolectric the way its host would, from the launcher to the main screen. It plays
// only the host's and the user's part (location fix, Play services, accepting the disclosure, granting location),
// prints each screen's text and saves target/start-main.png. Run with: mvn -q test-compile exec:exec@start
package stub.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renvatec.R;
import com.renvatec.ui_activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws IOException {
        Device.prepare();
        Activity screen = show(Device.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)));
        screen = show(Device.follow(screen));
        while (screen.findViewById(R.id.btn_intro_next) != null) {
            screen.findViewById(R.id.btn_intro_next).performClick();
            if (shadowOf(screen).peekNextStartedActivity() != null) {
                break;
            }
            print(screen);
        }
        Activity splash = show(Device.follow(screen));
        Activity advert = show(Device.follow(splash));

        Device.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog disclosure = ShadowDialog.getLatestDialog();
        System.out.println("== dialog\n" + Device.screenText(disclosure.getWindow().getDecorView()));
        ((AlertDialog) disclosure).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Grants the location permissions and delivers the result directly to the screen. On a
        // device, the system first shows its own permission dialog and calls
        // onRequestPermissionsResult only after the user answers it.
        shadowOf(advert.getApplication()).grantPermissions(location);
        advert.onRequestPermissionsResult(124, location,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Activity main = Device.follow(advert);
        // the rows and pictures of the main screen arrive from the stand-in server
        long shown = System.currentTimeMillis() + 3000;
        Device.waitFor(() -> System.currentTimeMillis() > shown);
        show(main);

        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start-main.png");
    }

    private static Activity show(Activity activity) {
        print(activity);
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + Device.screenText(activity.getWindow().getDecorView()));
    }
}
