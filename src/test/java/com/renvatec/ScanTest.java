/*
 * Tests the barcode flow that starts from the main screen's scan button. The scanner activity is
 * opened for a result and DeviceCamera feeds it a code, either through the camera or as a gallery
 * photo. The scanner's result is then handed back to MainActivityPhase5 with receiveResult, and
 * the screen main starts next is followed and checked. setUp grants camera and storage permissions
 * and installs DeviceCamera before main is launched, so every test begins on a ready main screen
 * with no permission prompt. The field main is shared by all helpers.
 */
package com.renvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.renvatec.ui_activities.CustomScannerActivity;
import com.renvatec.ui_activities.MainActivityPhase5;
import com.renvatec.ui_activities.ProductByBarcodeResultActivity;
import com.renvatec.ui_activities.ProductInfoActivity;
import com.renvatec.ui_activities.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;

import stub.device.Device;
import stub.device.DeviceCamera;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)

public class ScanTest {
    private MainActivityPhase5 main;

    @Before
    public void setUp() {
        Device.prepare();
        StandInServer.reset();
        // DeviceCamera is installed before main is launched, so any scanner opened later uses it.
        DeviceCamera.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Device.launch(MainActivityPhase5.class, new Intent());
    }

    /** Taps the scan button; the scanner opens for a result. */
    private CustomScannerActivity openScanner() {
        main.findViewById(R.id.fab_scan).performClick();
        return (CustomScannerActivity) Device.follow(main);
    }

    /** The scanner's answer goes back to the main screen, which opens the next screen. */
    private Activity answer(CustomScannerActivity scanner) {
        // Robolectric does not send a finished activity's result back to its caller, so the
        // scanner must already be finishing. Its request intent, result code and data are then
        // passed to main by hand.
        assertTrue(scanner.isFinishing());
        shadowOf(main).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return Device.follow(main);
    }

    private Activity scan(BarcodeFormat format, String code) {
        CustomScannerActivity scanner = openScanner();
        DeviceCamera.show(scanner, format, code);
        return answer(scanner);
    }

    private static String productTitle(Activity product) {
        // Waits until sv_product is visible, which shows the product has loaded. The cast fails if
        // the scan opened some other kind of screen.
        Device.waitFor(() -> product.findViewById(R.id.sv_product).getVisibility() == View.VISIBLE);
        return ((ProductInfoActivity) product).getSupportActionBar().getTitle().toString();
    }

    @Test
    public void scannedBarcodeOpensItsProduct() {
        Activity product = scan(BarcodeFormat.EAN_13, "9556123000140");
        assertEquals("Rendang Paste 200g", productTitle(product));
    }

    @Test
    public void barcodeWithoutExactMatchOpensTheCompanysProductsWithTheirCount() {
        // This code matches no product exactly. The result screen instead lists the company's
        // products with its product count, which appears in the screen text as the name, a newline
        // and " 3".
        Activity suggestions = scan(BarcodeFormat.EAN_13, "9556123999994");
        assertTrue(suggestions instanceof ProductByBarcodeResultActivity);
        String text = Device.screenText(suggestions.getWindow().getDecorView());
        assertTrue(text.contains("Seri Nusantara Foods Sdn Bhd\n 3"));
        assertTrue(text.contains("Curry Laksa Paste 220g") && text.contains("Rendang Paste 200g"));
        ((RecyclerView) suggestions.findViewById(R.id.rv_item)).getChildAt(0).performClick();
        // The first row is Curry Laksa Paste 220g, and tapping it opens that product.
        assertEquals("Curry Laksa Paste 220g", productTitle(Device.follow(suggestions)));
    }

    @Test
    public void unknownBarcodeIsReported() {
        // This test does not use answer(), because no next screen is expected that Device.follow
        // could return.
        CustomScannerActivity scanner = openScanner();
        DeviceCamera.show(scanner, BarcodeFormat.EAN_13, "4001234567891");
        shadowOf(main).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Device.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        String text = Device.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(text, text.contains("No product found"));
        // A null next started activity shows that the unknown code produced only the dialog.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void qrCodeFromGalleryOpensItsProductLikeACameraScan() throws Exception {
        CustomScannerActivity scanner = openScanner();
        scanner.findViewById(R.id.galleryBtn).performClick();
        // The gallery button opens a bottom sheet, and its picker tile starts an ACTION_PICK
        // request for a result.
        Device.pickerTile(scanner.findViewById(R.id.bottomsheet)).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked photo's URI comes from DeviceCamera.photo, which holds a QR code for the same
        // product code used in the camera test.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(DeviceCamera.photo(BarcodeFormat.QR_CODE, "9556123000140")));
        Activity product = answer(scanner);
        // A gallery scan reaches the product screen with scanningType set to "QRCODE".
        assertEquals("QRCODE", product.getIntent().getStringExtra("scanningType"));
        assertEquals("Rendang Paste 200g", productTitle(product));
    }

    @Test
    public void galleryPhotoThatCannotBeReadIsReportedAndTheScannerStaysOpen() {
        CustomScannerActivity scanner = openScanner();
        scanner.findViewById(R.id.galleryBtn).performClick();
        Device.pickerTile(scanner.findViewById(R.id.bottomsheet)).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        // A photo kept only online: the gallery hands back its content, which cannot be read offline.
        Uri photo = Uri.parse("content://media/external/images/media/4711");
        // Any read of this URI throws IOException, so decoding the picked photo fails.
        shadowOf(scanner.getContentResolver()).registerInputStream(photo, new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("not available offline");
            }
        });
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(scanner.getString(R.string.scan_failed), ShadowToast.getTextOfLatestToast());
        // The scanner shows the scan_failed toast and stays open, so the user can try again.
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void textButtonOpensTheProductSearch() {
        main.findViewById(R.id.fab_text).performClick();
        Activity search = Device.follow(main);
        assertTrue(search instanceof SearchActivity);
        // The text button opens SearchActivity in product mode.
        assertEquals("Product", search.getIntent().getStringExtra("type"));
    }
}
