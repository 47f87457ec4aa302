/*
 * Drives the main screen and several other screens under Robolectric against StandInServer's data.
 * The tests check what lists, banners, buttons, dialogs and pages show, and which page or link
 * each opens. setUp prepares the device and resets the server before each test. Tests that need
 * other data write an edited copy of stubs/server/data.json to a temporary file, point the
 * standin.data property at it and reset again, undoing both in finally. Helpers wait for a list's
 * first row, read a WebView's last loaded address and reach into the server's kept push tokens by
 * reflection.
 */
package com.renvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvatec.ui_activities.CBListActivity;
import com.renvatec.ui_activities.CBLogoActivity;
import com.renvatec.ui_activities.CropImageActivity;
import com.renvatec.ui_activities.FAQActivity;
import com.renvatec.ui_activities.FullscreenDemoActivity;
import com.renvatec.ui_activities.HalalInfoActivity;
import com.renvatec.ui_activities.MainActivityPhase5;
import com.renvatec.ui_activities.VerifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Map;

import stub.device.Device;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    @Before
    public void setUp() {
        Device.prepare();
        StandInServer.reset();
    }

    /**
     * Each call launches a new main screen with an empty intent.
     */
    private static MainActivityPhase5 main() {
        return Device.launch(MainActivityPhase5.class, new Intent());
    }

    private static RecyclerView filled(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // Waits until an adapter is set and row 0 has a view holder, so the list has data and has
        // been laid out.
        Device.waitFor(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(0) != null);
        return rv;
    }

    private static String loadedUrl(Activity page, int webViewId) {
        // Reads the address the shadow WebView last loaded, or null when none was loaded, which
        // the offline check relies on.
        return shadowOf((WebView) page.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void certificationBodiesRowAndListOpenTheBodysPage() {
        MainActivityPhase5 main = main();
        RecyclerView row = filled(main, R.id.recyclerViewCb);
        // The main screen's row holds 10 certification bodies, while the full list opened below
        // holds 13.
        assertEquals(10, row.getAdapter().getItemCount());
        // The second body's page is checked by its address and by the toolbar title.
        row.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity page = Device.follow(main);
        assertTrue(page instanceof CBLogoActivity);
        assertEquals("https://ghvp.verify.example/MobileView/CertificationBody/CB02", loadedUrl(page, R.id.wv_brand_owner_statistic));
        assertEquals("Selangor Halal Certification Board", ((CBLogoActivity) page).getToolbar().getTitle().toString());

        main.findViewById(R.id.tv_cb_more).performClick();
        Activity list = Device.follow(main);
        assertTrue(list instanceof CBListActivity);
        RecyclerView all = filled(list, R.id.rv_cb_list);
        assertEquals(13, all.getAdapter().getItemCount());
        all.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://ghvp.verify.example/MobileView/CertificationBody/CB01", loadedUrl(Device.follow(list), R.id.wv_brand_owner_statistic));
    }

    @Test
    public void certificationBodiesRowShowsAShortListWhole() throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(new File("stubs/server/data.json").toPath())).getAsJsonObject();
        JsonArray bodies = data.getAsJsonArray("CertificationBodies");
        // Removes the entry at index 3 until three bodies are left, whatever the file held.
        while (bodies.size() > 3) {
            bodies.remove(3);
        }
        File few = File.createTempFile("data", ".json");
        Files.writeString(few.toPath(), data.toString());
        System.setProperty("standin.data", few.getPath());
        try {
            StandInServer.reset();
            RecyclerView row = filled(main(), R.id.recyclerViewCb);
            assertEquals(3, row.getAdapter().getItemCount());
            // Waiting for row 2's holder shows all three rows are laid out, not only counted.
            Device.waitFor(() -> row.findViewHolderForAdapterPosition(2) != null);
        } finally {
            System.clearProperty("standin.data");
            StandInServer.reset();
        }
    }

    @Test
    public void bannerOpensItsPageAndOneWithoutALinkIsRefused() {
        MainActivityPhase5 main = main();
        ViewPager banners = main.findViewById(R.id.vp_banners);
        Device.waitFor(() -> banners.getAdapter() != null);
        assertEquals(4, banners.getAdapter().getCount());
        ((View) banners.getAdapter().instantiateItem(banners, 1)).performClick();
        Activity page = Device.follow(main);
        assertTrue(page instanceof VerifyActivity);
        assertEquals("https://ghvp.verify.example/MobileView/MerchantVerification", loadedUrl(page, R.id.wv_halal_info));

        ((View) banners.getAdapter().instantiateItem(banners, 3)).performClick();
        // Banner 3 has no link: it only raises this toast and starts nothing.
        assertEquals("URL not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void korbanAndLinkButtonsOpenTheirPages() {
        MainActivityPhase5 main = main();
        int[] buttons = {R.id.korbanBtn, R.id.link_vh, R.id.link_ghdp, R.id.link_jakim, R.id.link_renvatec};
        // urls[i] is the address expected for buttons[i]; two of them come from BuildConfig, so
        // they follow the build's settings.
        String[] urls = {BuildConfig.berkat_kurban_domain_uri, "https://ghvp.verify.example/MobileView/Home",
                BuildConfig.halal_info_url, "http://www.halal-authority.example/", "http://www.developer-site.example/"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(urls[i], loadedUrl(Device.follow(main), R.id.wv_halal_info));
        }
    }

    /** What the stand-in server keeps for a device's push token (its store is not public). */
    private static Object tokenKeptFor(String mobileId) {
        try {
            // Looks up the static no-argument cur method on stub.server.Data, then its private
            // tokens map keyed by mobile id. Any reflection failure is rethrown as AssertionError,
            // so the test fails rather than passes.
            Method cur = Class.forName("stub.server.Data").getDeclaredMethod("cur");
            cur.setAccessible(true);
            Object data = cur.invoke(null);
            Field tokens = data.getClass().getDeclaredField("tokens");
            tokens.setAccessible(true);
            return ((Map<?, ?>) tokens.get(data)).get(mobileId);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pushTokenIsShownAndSentWithTheDevicesId() {
        MainActivityPhase5 main = main();
        EditText shown = main.findViewById(R.id.cloudMssging);
        // Waits for both the token on screen and an entry stored under main.mobileID.
        Device.waitFor(() -> shown.getText().length() > 0 && tokenKeptFor(main.mobileID) != null);
        String kept = tokenKeptFor(main.mobileID).toString();
        // kept is the failure message, so a mismatch shows what the server stored. The stored text
        // must carry the on-screen token and the Android OS type.
        assertTrue(kept, kept.contains("\"Token\":\"" + shown.getText() + "\"") && kept.contains("\"OSType\":\"Android\""));
    }

    @Test
    public void newerServerVersionOffersTheUpdateAndAnOlderOneDoesNot() throws Exception {
        MainActivityPhase5 main = main();
        // The update offer is expected as the latest dialog once the main screen is up.
        Device.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // The offer names the server's version 4.0.42 in its message.
        assertTrue(((TextView) offer.findViewById(android.R.id.message)).getText().toString().contains("4.0.42"));
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] store = new Intent[1];
        // The one-element array lets the lambda hand back the intent it polled.
        Device.waitFor(() -> (store[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID, store[0].getDataString());

        // "4.0.9" is older than "4.0.41" although it sorts after it as text.
        File older = File.createTempFile("data", ".json");
        Files.writeString(older.toPath(), Files.readString(new File("stubs/server/data.json").toPath()).replace("\"4.0.42\"", "\"4.0.9\""));
        System.setProperty("standin.data", older.getPath());
        try {
            StandInServer.reset();
            ShadowDialog.reset();
            MainActivityPhase5 again = main();
            // Waiting for the list shows the server has answered before the dialog check starts.
            filled(again, R.id.recyclerViewCb);
            // Then 1.5 s of wall-clock time is let pass through waitFor, giving any update dialog
            // time to appear before asserting there is none.
            long until = System.currentTimeMillis() + 1500;
            Device.waitFor(() -> System.currentTimeMillis() > until);
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            System.clearProperty("standin.data");
            StandInServer.reset();
        }
    }

    @Test
    public void videoRowOpensThePlayerWithTheVideoAndSeeAllOpensTheVideoLink() {
        MainActivityPhase5 main = main();
        RecyclerView row = filled(main, R.id.recyclerViewYTube);
        // The video row holds 6 items, and row 0's id is what the player view must show.
        assertEquals(6, row.getAdapter().getItemCount());
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity player = Device.follow(main);
        assertTrue(player instanceof FullscreenDemoActivity);
        Device.waitFor(() -> Device.screenText(player.findViewById(R.id.player)).equals("hQ7vKp2LmXa"));

        main.findViewById(R.id.seeAllClick).performClick();
        Intent[] link = new Intent[1];
        Device.waitFor(() -> (link[0] = shadowOf(main).getNextStartedActivity()) != null);
        // See all opens the video link as an ACTION_VIEW intent rather than as one of the app's
        // activities.
        assertEquals(Intent.ACTION_VIEW, link[0].getAction());
        assertEquals("https://media.example/video/how-to-use.mp4", link[0].getDataString());
    }

    @Test
    public void videoScreenShowsItsFullscreenControlsUnderThePlayer() {
        MainActivityPhase5 main = main();
        filled(main, R.id.recyclerViewYTube).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity player = Device.follow(main);
        View button = player.findViewById(R.id.fullscreen_button);
        Device.waitFor(button::isEnabled);
        assertTrue(Device.screenText(player.getWindow().getDecorView()).contains(player.getString(R.string.fullscreen)));
        // The button must be both labelled with R.string.fullscreen on screen and laid out with a
        // non-zero size, so it sits visible under the player rather than collapsed.
        assertTrue(button.getHeight() > 0 && button.getWidth() > 0);
    }

    // FAQ and halal info are started from the main screen's menu (ProfileFeedbackAndLanguageTest opens that menu): started here directly.
    @Test
    public void faqQuestionExpandsToItsAnswer() {
        FAQActivity faq = Device.launch(FAQActivity.class, new Intent());
        ExpandableListView list = faq.findViewById(R.id.lvExp);
        // The expandable list has 12 question groups, and the first one shown is faq_question_9.
        assertEquals(12, list.getExpandableListAdapter().getGroupCount());
        View first = list.getChildAt(0);
        assertEquals(faq.getString(R.string.faq_question_9), ((TextView) first).getText().toString());
        // performItemClick on group 0 expands it, and its answer becomes the next child view, at
        // index 1.
        list.performItemClick(first, 0, list.getItemIdAtPosition(0));
        assertTrue(list.isGroupExpanded(0));
        Device.waitFor(() -> faq.getString(R.string.faq_answer_9).equals(((TextView) list.getChildAt(1)).getText().toString()));
    }

    @Test
    public void halalInfoShowsItsPageOrTheOfflinePanel() {
        HalalInfoActivity info = Device.launch(HalalInfoActivity.class, new Intent());
        assertEquals("https://www.globalhalaldatapool.com/MobileWebView/Home", loadedUrl(info, R.id.wv_halal_info));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the next launch see no connection, so it loads
        // nothing and shows its no-internet container.
        shadowOf(cm).setActiveNetworkInfo(null);
        HalalInfoActivity offline = Device.launch(HalalInfoActivity.class, new Intent());
        assertNull(loadedUrl(offline, R.id.wv_halal_info));
        assertEquals(View.VISIBLE, offline.findViewById(R.id.ll_no_internet_container).getVisibility());
    }

    @Test
    public void cropReturnsTheFramedPartAsAFileWithinItsBound() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // An all-black 800x600 PNG in the cache dir is the picked picture, handed over as the
        // intent's data.
        javax.imageio.ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", picture);
        CropImageActivity crop = Device.launch(CropImageActivity.class, new Intent().setData(Uri.fromFile(picture)));
        // Pressing the done menu item crops with the frame as it starts, untouched.
        shadowOf(crop).clickMenuItem(R.id.action_crop_done);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        File cropped = new File(shadowOf(crop).getResultIntent().getData().getPath());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the size of the result file, without decoding its pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(cropped.getPath(), bounds);
        // The frame starts on 80% of each side (640x480); the file's longer side is capped at 500, keeping the shape.
        assertEquals(500, bounds.outWidth);
        // Scaling 640 to 500 is a factor of 0.78125, and 480 × 0.78125 = 375.
        assertEquals(375, bounds.outHeight);
    }
}
