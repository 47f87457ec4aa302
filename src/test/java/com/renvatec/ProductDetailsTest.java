package com.renvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.share.ShareApi;
import com.facebook.share.model.SharePhotoContent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvatec.ui_activities.GalleryViewsActivity;
import com.renvatec.ui_activities.ProductInfoActivity;
import com.renvatec.ui_activities.ShareToFacebookActivity;
import com.renvatec.ui_fragments.HalalInfoFragment;
import com.renvatec.ui_fragments.OtherInfoFragment;
import com.renvatec.ui_fragments.ProductInfoFragment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.device.Device;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    @Before
    public void setUp() {
        // The device is prepared and the server reset before each test, so every test starts from
        // the same device state and server data.
        Device.prepare();
        StandInServer.reset();
        // The installed app is signed, as on any device (the share screen logs its key hash).
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[]{new Signature(new byte[]{0x30, 0x01})};
    }

    @After
    public void tearDown() {
        // Clears the data-file override that the missing-description test sets. The reset that
        // follows then returns the server to its default data, since a reset is what makes the
        // server pick up that property.
        System.clearProperty("standin.data");
        StandInServer.reset();
    }

    /** Opens the product screen with the extras every product row sends, and waits for the answer. */
    private ProductInfoActivity openFromRow(String productId) {
        Intent row = new Intent().putExtra("product_id", productId).putExtra("name_flag", 0);
        ProductInfoActivity product = Device.launch(ProductInfoActivity.class, row);
        // Loading ends once rl_loading_container is no longer VISIBLE. This holds for a loaded
        // product and also for the alert and offline panels, so callers check for themselves which
        // panel appeared.
        Device.waitFor(() -> product.findViewById(R.id.rl_loading_container).getVisibility() != View.VISIBLE);
        return product;
    }

    /** Turns to the page and returns its view (pages: halal info, product info, other info). */
    private View page(ProductInfoActivity product, int position) {
        // position indexes this array, so only 0, 1 and 2 are valid; any other value throws
        // ArrayIndexOutOfBoundsException.
        Class<?> type = new Class<?>[]{HalalInfoFragment.class, ProductInfoFragment.class, OtherInfoFragment.class}[position];
        ((ViewPager) product.findViewById(R.id.viewpager)).setCurrentItem(position, false);
        // A one-element array is used because the lambda can capture only effectively final
        // locals, yet it must hand the found view back out.
        View[] view = new View[1];
        Device.waitFor(() -> {
            // The fragment manager may also hold the fragments of other pages, so the match is by
            // class. A matching fragment whose view is not created yet leaves the condition false,
            // and the scan repeats.
            for (Fragment f : product.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    private String likes(ProductInfoActivity product) {
        // The view holds the count and the word Likes on separate lines, such as 18, a newline,
        // then Likes. That is why callers split on the newline and parse element 0.
        return ((TextView) page(product, 1).findViewById(R.id.tv_total_like)).getText().toString();
    }

    @Test
    public void productRowOpensDetailsWithThreePagesFromTheStandIn() {
        ProductInfoActivity product = openFromRow("1001");
        assertEquals("Rendang Paste 200g", product.getSupportActionBar().getTitle().toString());
        String halal = Device.screenText(page(product, 0));
        // The page text is passed as the message, so a failing assert prints what the page
        // actually showed.
        assertTrue(halal, halal.contains("Seri Nusantara Foods Sdn Bhd") && halal.contains("Halal Standards Council of Malaysia")
                && halal.contains("2029-06-28"));
        String info = Device.screenText(page(product, 1));
        assertTrue(info, info.contains("Ready-to-cook rendang spice paste for beef or chicken.") && info.contains("18\nLikes"));
        String other = Device.screenText(page(product, 2));
        assertTrue(other, other.contains("Contains coconut") && other.contains("https://www.product-site.example/products/1001"));
    }

    @Test
    public void scannedCodeOpensItsProduct() {
        // A scan carries scanningType and qrcode_id instead of product_id. The title check shows
        // that this code resolves to the same product that row 1001 opens.
        Intent scan = new Intent().putExtra("scanningType", "QRCODE").putExtra("qrcode_id", "9556123000140");
        ProductInfoActivity product = Device.launch(ProductInfoActivity.class, scan);
        // The wait is on sv_product becoming visible rather than on the loading panel, because the
        // title assertion needs the loaded product.
        Device.waitFor(() -> product.findViewById(R.id.sv_product).getVisibility() == View.VISIBLE);
        assertEquals("Rendang Paste 200g", product.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void likeTogglePostsAndTheCountFollows() {
        ProductInfoActivity product = openFromRow("1002");
        String before = likes(product);
        // With 18 shown, count is 18, so one tap is expected to show 19 followed by Likes.
        int count = Integer.parseInt(before.split("\n")[0]);
        page(product, 1).findViewById(R.id.btn_favourite).performClick();
        // The wait is only for any change, and the exact value is asserted afterwards. A wrong
        // count therefore fails the assertion instead of stalling the wait.
        Device.waitFor(() -> !likes(product).equals(before));
        assertEquals((count + 1) + "\nLikes", likes(product));

        // The server kept it: the product opened again shows the new count on every page.
        ProductInfoActivity again = openFromRow("1002");
        assertEquals((count + 1) + "\nLikes", likes(again));
        String other = Device.screenText(page(again, 2));
        // The other-info page has its own like view, which is checked through the page's full
        // text.
        assertTrue(other, other.contains((count + 1) + "\nLikes"));
    }

    @Test
    public void likeThatFailsIsNotKeptAndTheNextTapLikesAgain() {
        ProductInfoActivity product = openFromRow("1002");
        String before = likes(product);
        int count = Integer.parseInt(before.split("\n")[0]);
        // With the server stopped, the like post fails. The finally block restarts the server even
        // if the toast never appears, so later tests are not left offline.
        StandInServer.stop();
        try {
            page(product, 1).findViewById(R.id.btn_favourite).performClick();
            Device.waitFor(() -> "Check your connection.".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StandInServer.start();
        }
        // The count must be unchanged after the failed post, so the like was not kept locally.
        assertEquals(before, likes(product));
        // Because the failed like was not kept, this tap likes again and the count rises by one
        // instead of going back down.
        page(product, 1).findViewById(R.id.btn_favourite).performClick();
        Device.waitFor(() -> likes(product).equals((count + 1) + "\nLikes"));
    }

    @Test
    public void likeGivenOnOnePageIsTakenBackOnTheOther() {
        ProductInfoActivity product = openFromRow("1002");
        String before = likes(product);
        page(product, 1).findViewById(R.id.btn_favourite).performClick();
        Device.waitFor(() -> !likes(product).equals(before));
        // The second tap is on the other-info page's own heart. The test expects it to undo the
        // first like, so both pages share one liked state.
        page(product, 2).findViewById(R.id.btn_favourite).performClick();
        Device.waitFor(() -> ((TextView) page(product, 2).findViewById(R.id.tv_total_like)).getText().toString().equals(before));
        // A freshly opened screen confirms that the server's count is back to its starting value.
        assertEquals(before, likes(openFromRow("1002")));
    }

    @Test
    public void leavingTheProductWhileItsLikeIsSentDoesNotCrash() {
        // Runs twice. With the server up, the like reply arrives after the screen is gone; with it
        // down, the failure arrives after the screen is gone.
        for (boolean up : new boolean[]{true, false}) {
            // buildActivity with setup is used instead of Device.launch because it keeps the
            // controller, which the test needs to drive pause, stop and destroy itself.
            ActivityController<ProductInfoActivity> screen = Robolectric.buildActivity(ProductInfoActivity.class,
                    new Intent().putExtra("product_id", "1002").putExtra("name_flag", 0)).setup();
            Device.waitFor(() -> screen.get().findViewById(R.id.rl_loading_container).getVisibility() != View.VISIBLE);
            View heart = page(screen.get(), 1).findViewById(R.id.btn_favourite);
            if (!up) {
                StandInServer.stop();
            }
            try {
                heart.performClick();
                // The screen is torn down right after the tap, before the like's reply can be
                // handled.
                screen.pause().stop().destroy();
                // Waits 1.5 s of wall time so a late reply or failure has time to reach the
                // destroyed screen. The test passes if nothing throws.
                long until = System.currentTimeMillis() + 1500;
                Device.waitFor(() -> System.currentTimeMillis() > until);
            } finally {
                StandInServer.start();
            }
        }
    }

    @Test
    public void productWithoutDescriptionShowsTheFallbackText() throws Exception {
        // The server's data file is read relative to the working directory. The Description of
        // element 2 of Products is blanked, which is the product this test opens as 1003, and the
        // edited JSON is written to a temp file.
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
        data.getAsJsonArray("Products").get(2).getAsJsonObject().addProperty("Description", "");
        Path copy = Files.createTempFile("product-data", ".json");
        Files.writeString(copy, data.toString());
        System.setProperty("standin.data", copy.toString());
        StandInServer.reset();

        ProductInfoActivity product = openFromRow("1003");
        // An empty description is expected to be shown as the text None.
        assertEquals("None", ((TextView) page(product, 1).findViewById(R.id.tv_description)).getText().toString());
    }

    @Test
    public void unknownProductIsReported() {
        ProductInfoActivity product = openFromRow("99999");
        // An unknown id shows the alert container and hides the product's scroll view.
        assertEquals(View.VISIBLE, product.findViewById(R.id.ll_alert_container).getVisibility());
        assertEquals(View.GONE, product.findViewById(R.id.sv_product).getVisibility());
    }

    @Test
    public void failedLoadIsReportedWithoutCrash() {
        // The server is stopped before launch, so the load fails. The offline panel and a
        // non-empty error message are expected in place of a crash.
        StandInServer.stop();
        ProductInfoActivity product = openFromRow("1001");
        assertEquals(View.VISIBLE, product.findViewById(R.id.ll_no_internet_container).getVisibility());
        assertTrue(((TextView) product.findViewById(R.id.errMsg)).getText().length() > 0);
    }

    @Test
    public void webLinkOpensTheBrowser() {
        ProductInfoActivity product = openFromRow("1001");
        page(product, 2).findViewById(R.id.tv_web).performClick();
        // getNextStartedActivity returns the intent the tap started. The link must open as
        // ACTION_VIEW with the product's web address as its data.
        Intent browser = shadowOf(product).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.product-site.example/products/1001", browser.getDataString());
    }

    /** What the stand-in server keeps of the location records posted so far (its store is not public). */
    private static List<?> records() {
        try {
            // The store is package-private, so reflection reaches it. cur is static, since it is
            // invoked with a null target, and it returns the current data object, whose records
            // field holds the posted records.
            java.lang.reflect.Method cur = Class.forName("stub.server.Data").getDeclaredMethod("cur");
            cur.setAccessible(true);
            Object data = cur.invoke(null);
            java.lang.reflect.Field records = data.getClass().getDeclaredField("records");
            records.setAccessible(true);
            return (List<?>) records.get(data);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an AssertionError, so it fails the test instead of
            // needing a checked-exception declaration.
            throw new AssertionError(e);
        }
    }

    @Test
    public void webLinkRecordsTheDevicesPlaceWithADecimalPointInAnyLocale() {
        // Both location permissions are granted so that the web-link tap can read the device
        // position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Locale given = Locale.getDefault();
        // The German locale writes a decimal comma, so a position formatted with the default
        // locale would read 3,139000. The asserts require a point.
        Locale.setDefault(Locale.GERMANY);
        try {
            ProductInfoActivity product = openFromRow("1001");
            page(product, 2).findViewById(R.id.tv_web).performClick();
            // Waits until the server holds at least one record, then inspects the first one.
            Device.waitFor(() -> !records().isEmpty());
            JsonObject record = (JsonObject) records().get(0);
            assertEquals("URL", record.get("KeyName").getAsString());
            assertEquals("3.139000", record.get("Latitude").getAsString());
            assertEquals("101.686900", record.get("Longitude").getAsString());
        } finally {
            // The default locale is restored even on failure, so later tests format numbers as
            // before.
            Locale.setDefault(given);
        }
    }

    @Test
    public void imageOpensTheGalleryWithTheProductImages() {
        ProductInfoActivity product = openFromRow("1001");
        product.findViewById(R.id.iv_product).performClick();
        // Device.follow returns the activity that the tap started. The gallery pager must hold one
        // page per product image, which is two for this product.
        Activity gallery = Device.follow(product);
        assertTrue(gallery instanceof GalleryViewsActivity);
        assertEquals(2, ((ViewPager) gallery.findViewById(R.id.vp_gallery_views)).getAdapter().getCount());
    }

    @Test
    public void shareToFacebookPassesTheProductImagesOn() {
        ProductInfoActivity product = openFromRow("1001");
        // The share menu item opens a popup window, and that popup's button starts the share
        // screen.
        shadowOf(product).clickMenuItem(R.id.action_share);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_share_to_facebook).performClick();
        Activity share = Device.follow(product);
        assertTrue(share instanceof ShareToFacebookActivity);
        // The image paths are passed on, in order, as a string list extra under SHARE_IMAGES.
        assertEquals(Arrays.asList("/image/product/1001-1.jpg", "/image/product/1001-2.jpg"),
                share.getIntent().getStringArrayListExtra(ShareToFacebookActivity.SHARE_IMAGES));

        // ShareApi.getShared lists the shares made so far. Its size before the tap is the index
        // where the new post will appear.
        int shared = ShareApi.getShared().size();
        share.findViewById(R.id.btn_share_now).performClick();
        Device.waitFor(() -> ShareApi.getShared().size() > shared);
        SharePhotoContent post = (SharePhotoContent) ShareApi.getShared().get(shared);
        // The first photo of the new post must carry a bitmap loaded from the passed image paths.
        assertNotNull(post.getPhotos().get(0).getBitmap());
    }
}
