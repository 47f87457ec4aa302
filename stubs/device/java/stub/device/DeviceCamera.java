// Device part under Robolectric: the device's back camera, whose preview shows a barcode or QR code the way a real
// camera would (one NV21 frame after another, until the scanner on screen has read it), and its gallery of photos.
package stub.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.camera.CameraInstance;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;

import javax.imageio.ImageIO;

public final class DeviceCamera {

    private DeviceCamera() {
    }

    /** The device has one back camera, a speaker that plays any sound (the scanner's beep), and a gallery app. */
    public static void install() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 0;
        ShadowCamera.addCameraInfo(0, info);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(pick, gallery);
    }

    /** A photo of a code in the gallery: the Uri a gallery app returns for it. */
    public static Uri photo(BarcodeFormat format, String contents) throws IOException {
        int size = 400;
        BitMatrix code;
        try {
            code = new MultiFormatWriter().encode(contents, format, size, size);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo_" + contents.hashCode() + ".png");
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    /** Points the camera at a code: the preview surface appears, and frames showing the code arrive until the scanner finishes. */
    public static void show(Activity scanner, BarcodeFormat format, String contents) {
        BarcodeView barcodeView = find(scanner.getWindow().getDecorView(), BarcodeView.class);
        TextureView texture = find(barcodeView, TextureView.class);
        texture.setSurfaceTexture(new SurfaceTexture(false));
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(texture.getSurfaceTexture(), texture.getWidth(), texture.getHeight());
        Device.waitFor(() -> camera(barcodeView) != null && shadowOf(camera(barcodeView)).isPreviewing());
        Camera camera = camera(barcodeView);
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = frame(format, contents, size.width, size.height, barcodeView.getPreviewFramingRect());
        Device.waitFor(() -> {
            // A real camera keeps delivering preview frames on its own while previewing. The
            // shadow camera delivers one only when invokePreviewCallback is called, so the same
            // frame is pushed on every pass until the scanner activity finishes.
            shadowOf(camera).invokePreviewCallback(frame);
            return scanner.isFinishing();
        });
    }

    private static Camera camera(BarcodeView view) {
        CameraInstance instance = view.getCameraInstance();
        if (instance == null) {
            return null;
        }
        try {
            Method manager = CameraInstance.class.getDeclaredMethod("getCameraManager");
            manager.setAccessible(true);
            return ((com.journeyapps.barcodescanner.camera.CameraManager) manager.invoke(instance)).getCamera();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** An NV21 preview frame: white, with the code drawn in black in the middle of the scanner's frame. */
    private static byte[] frame(BarcodeFormat format, String contents, int width, int height, Rect aim) {
        int codeWidth = aim.width() * 9 / 10;
        int codeHeight = format == BarcodeFormat.QR_CODE ? codeWidth : codeWidth / 2;
        BitMatrix code;
        try {
            code = new MultiFormatWriter().encode(contents, format, codeWidth, codeHeight);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, 0, width * height, (byte) 255);
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        int left = aim.centerX() - code.getWidth() / 2, top = aim.centerY() - code.getHeight() / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
