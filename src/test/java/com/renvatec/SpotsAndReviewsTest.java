package com.renvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.ui_activities.FoundSellHereActivity;
import com.renvatec.ui_activities.NearByActivity;
import com.renvatec.ui_activities.ProductInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Base64;
import java.util.function.Function;
import java.util.Locale;

import stub.device.Device;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SpotsAndReviewsTest {

    @Before
    public void setUp() {
        Device.prepare();
        StandInServer.reset();
    }

    /** Lets a shown snack bar time out, so the next test's one is not queued behind it. */
    @After
    public void tearDown() {
        // idleFor moves the main looper's clock ten seconds ahead and runs every delayed message
        // due in that span, including the snack bar's dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** Opens a product as a product row does, with the device's fix known, and picks a menu entry. */
    private Activity fromProduct(String productId, int menuItem) {
        ProductInfoActivity product = Device.launch(ProductInfoActivity.class,
                new Intent().putExtra("product_id", productId).putExtra("name_flag", 0));
        // Location updates are started by hand here, and the fix comes from the shadow location
        // manager set up in Device.prepare. The wait needs both the static BaseActivity.Latitude
        // and the loaded product view, because the menu entries rely on both.
        product.startLocationUpdates();
        Device.waitFor(() -> BaseActivity.Latitude != null
                && product.findViewById(R.id.sv_product).getVisibility() == View.VISIBLE);
        // clickMenuItem returns false when the menu has no such entry, so a missing entry fails
        // here and not later in follow.
        assertTrue(shadowOf(product).clickMenuItem(menuItem));
        return Device.follow(product);
    }

    private static GoogleMap map(FragmentActivity screen) {
        // The cast throws if the fragment under R.id.map is not a SupportMapFragment.
        return ((SupportMapFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMap();
    }

    /** The spots map once its markers are drawn (none when the product has no spot). */
    private NearByActivity nearBy(String productId, boolean anySpot) {
        NearByActivity near = (NearByActivity) fromProduct(productId, R.id.action_nearby);
        // With no spot there is no marker to wait for, so the wait ends on any dialog instead.
        // getLatestDialog is the latest dialog in the whole test, not just on this screen.
        Device.waitFor(() -> anySpot ? !map(near).getMarkers().isEmpty() : ShadowDialog.getLatestDialog() != null);
        return near;
    }

    private static String text(Activity a, int id) {
        return Device.screenText(a.findViewById(id));
    }

    @Test
    public void productMenuShowsItsSpotsNearTheDeviceWithOthersSpotsNotDeletable() {
        NearByActivity near = nearBy("1008", true);
        // Product 1008 has two spots near the device's fix in the server data, and neither was
        // saved from this device.
        assertEquals(2, map(near).getMarkers().size());
        for (Marker marker : map(near).getMarkers()) {
            // Each tap must fill the sliding panel with that marker's title and keep the delete
            // button hidden, because only the owner of a spot may delete it.
            map(near).tapMarker(marker);
            assertTrue(text(near, R.id.sliding_layout).contains(marker.getTitle()));
            assertEquals(View.GONE, near.findViewById(R.id.btn_delete_marker).getVisibility());
        }
        map(near).tapMarker(map(near).getMarkers().get(0));
        assertTrue(text(near, R.id.sliding_layout).contains("Kedai Runcit Aina\nJalan Telawi 2, Bangsar Baru"));
        assertTrue(text(near, R.id.sliding_layout).contains("Aina Rahman"));
        assertTrue(text(near, R.id.sliding_layout).contains("Sell By"));
        near.findViewById(R.id.img_directions).performClick();
        Intent directions = shadowOf(near).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // Uri.decode undoes the percent-encoding so the label reads plainly. The query has the
        // form "label@lat,lng", and the first spot's latitude begins 3.132.
        assertTrue(Uri.decode(directions.getDataString()).startsWith("geo:0,0?q=Kedai Runcit Aina@3.132"));
    }

    @Test
    public void spotDirectionsKeepDecimalPointsInADecimalCommaLocale() {
        NearByActivity near = nearBy("1008", true);
        map(near).tapMarker(map(near).getMarkers().get(0));
        Locale locale = Locale.getDefault();
        // The default locale is German only while the click runs, so the directions Uri is built
        // under decimal-comma formatting. The finally block restores it for the tests that follow.
        Locale.setDefault(Locale.GERMANY);
        try {
            near.findViewById(R.id.img_directions).performClick();
        } finally {
            Locale.setDefault(locale);
        }
        String query = Uri.decode(shadowOf(near).getNextStartedActivity().getDataString());
        // If the coordinates were formatted with the locale, they would read "3,132…" and miss the
        // escaped dots in the pattern. The query string is passed as the failure message.
        assertTrue(query, query.matches("geo:0,0\\?q=Kedai Runcit Aina@3\\.132\\d*,101\\.\\d+"));
    }

    @Test
    public void aSpotSavedAtAPickedPlaceAppearsOnTheMapAndItsOwnerDeletesIt() {
        FoundSellHereActivity found = (FoundSellHereActivity) fromProduct("1001", R.id.action_spot);
        // FoundSellHereActivity opens the places picker as soon as it starts, and follow launches
        // that picker.
        AutocompleteActivity picker = (AutocompleteActivity) Device.follow(found);
        ViewGroup box = picker.findViewById(android.R.id.content);
        // The picker's views are reached by position: the content root's first child holds the
        // search box at index 0 and the prediction list at index 1. A layout change there breaks
        // these casts.
        ViewGroup root = (ViewGroup) box.getChildAt(0);
        ((EditText) root.getChildAt(0)).setText("Pelita Emas");
        ListView rows = (ListView) root.getChildAt(1);
        // Predictions come back asynchronously, so the list is empty until the looper has
        // delivered them.
        Device.waitFor(() -> rows.getAdapter().getCount() > 0);
        rows.performItemClick(null, 0, 0);
        // The picker's own result is handed back to the spot screen as its onActivityResult. This
        // is needed because follow launched the picker as a separate activity.
        shadowOf(found).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(map(found).getMarkers().stream().anyMatch(m -> "Nasi Kandar Pelita Emas".equals(m.getTitle())));
        // The place's address arrives from the place details service.
        Device.waitFor(() -> "3.1601".equals(spotField(found, "Latitude")) && "Ampang".equals(spotField(found, "City")));

        found.findViewById(R.id.floatingButtonSpotLocation).performClick();
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.etName)).setText("Kedai Pelita");
        save.findViewById(R.id.btn_save).performClick();
        // The dialog closes only once the save has gone through, so waiting on isShowing orders
        // the save before the map is reopened.
        Device.waitFor(() -> !save.isShowing());

        // A fresh product screen and spots map load the saved spot from the server. Its title is
        // the name typed in the dialog, not the place's name.
        NearByActivity near = nearBy("1001", true);
        Marker mine = map(near).getMarkers().get(0);
        assertEquals("Kedai Pelita", mine.getTitle());
        assertEquals(3.1601, mine.getPosition().latitude, 1e-6);
        // The spot was saved from this device, so its delete button shows. In the 1008 test, other
        // people's spots keep it hidden.
        assertEquals(View.VISIBLE, near.findViewById(R.id.btn_delete_marker).getVisibility());
        near.findViewById(R.id.btn_delete_marker).performClick();
        Device.waitFor(() -> map(near).getMarkers().isEmpty());
        // screenText covers the whole window, so the success text is found wherever it shows, for
        // example in a snack bar.
        assertTrue(Device.screenText(near.getWindow().getDecorView()).contains(near.getString(R.string.success_txt)));

        NearByActivity again = nearBy("1001", false);
        // After the delete, product 1001 has no spot near the device again, so the map opens with
        // no markers.
        assertTrue(map(again).getMarkers().isEmpty());
    }

    private static String spotField(FoundSellHereActivity found, String name) {
        try {
            // The model is found by its field name, and then the named field is looked up on that
            // field's declared type. getDeclaredField sees only fields declared directly on that
            // type, not inherited ones. A missing field turns into an AssertionError.
            java.lang.reflect.Field model = FoundSellHereActivity.class.getDeclaredField("spotProductLocationModel");
            model.setAccessible(true);
            java.lang.reflect.Field field = model.getType().getDeclaredField(name);
            field.setAccessible(true);
            // String.valueOf gives "null" when the field is unset, so a comparison with "3.1601"
            // simply stays false and the wait goes on.
            return String.valueOf(field.get(model.get(found)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String reviews(FoundSellHereActivity found) {
        // Only visible views count, so reviews in rows that are hidden or not laid out are not
        // included.
        return Device.screenText(found.findViewById(R.id.rv_user_review));
    }

    /** The user picks a photo from the gallery app through the image sheet; the gallery answers with the photo's Uri. */
    private static void pickFromGallery(FoundSellHereActivity found, String name, Function<File, Uri> uriOf) throws IOException {
        // Storage permission is granted beforehand so the sheet does not stop to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery.app";
        gallery.activityInfo.name = "gallery.app.Pick";
        // The shadow package manager resolves no intent until it is told to, so a gallery activity
        // is registered for the image pick intent. Without it, the sheet would have no picker
        // tile.
        shadowOf(found.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        File photo = new File(found.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The cache file is filled with fixed Base64-decoded bytes, so the screen has real
            // image data to preview and upload.
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        }
        found.findViewById(R.id.btn_image_picker).performClick();
        // The bottom sheet is shown through a posted message, so the looper is idled before its
        // tiles are searched.
        shadowOf(Looper.getMainLooper()).idle();
        Device.pickerTile(found.findViewById(R.id.bottomsheet)).performClick();
        // receiveResult finds the request code from the started intent that matches the pick
        // intent. The Uri the gallery returns comes from uriOf, which lets the test choose between
        // file and content Uris.
        shadowOf(found).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uriOf.apply(photo)));
    }

    @Test
    public void reviewsPostedWithAndWithoutAnImageAppearUnderTheProduct() throws IOException {
        FoundSellHereActivity found = (FoundSellHereActivity) fromProduct("1001", R.id.action_spot);
        ((EditText) found.findViewById(R.id.et_review)).setText("Sold at the corner shop");
        found.findViewById(R.id.tv_submit).performClick();
        // The plain-text review is posted and shown before any image is picked, so it carries no
        // image.
        Device.waitFor(() -> reviews(found).contains("Sold at the corner shop"));

        pickFromGallery(found, "shelf.png", Uri::fromFile);
        // rl_container is the picked image's preview. It shows once the gallery result has
        // arrived.
        assertEquals(View.VISIBLE, found.findViewById(R.id.rl_container).getVisibility());

        ((EditText) found.findViewById(R.id.et_review)).setText("Shelf photo");
        found.findViewById(R.id.tv_submit).performClick();
        Device.waitFor(() -> reviews(found).contains("Shelf photo"));
        RecyclerView list = found.findViewById(R.id.rv_user_review);
        // Both reviews must be laid out as rows before their image views can be checked by
        // position.
        Device.waitFor(() -> list.getChildCount() == 2);
        // The newest review, the one with the photo, is row 0 and shows an image; the earlier
        // text-only review in row 1 does not. The preview is hidden again once the review has been
        // sent.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.image_review).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.image_review).getVisibility());
        assertEquals(View.GONE, found.findViewById(R.id.rl_container).getVisibility());
    }

    @Test
    public void aProductWithoutReviewsHasItsReviewLoadReportedAsFailed() {
        // Clearing the log keeps messages from earlier screens in this run from satisfying the
        // wait.
        ShadowLog.clear();
        fromProduct("1002", R.id.action_spot);
        Device.waitFor(() -> ShadowLog.getLogsForTag("FoundSellHereActivity").stream()
                .anyMatch(log -> log.msg.startsWith("Failed get user review")));
    }

    @Test
    public void aPictureSharedWithoutAFilePathIsPostedWithTheReview() throws IOException {
        FoundSellHereActivity found = (FoundSellHereActivity) fromProduct("1001", R.id.action_spot);
        // The gallery hands out a content Uri of a provider that has no file path column.
        pickFromGallery(found, "shared.png", photo -> FileProvider.getUriForFile(found, "com.renvatec.verifyhalal.provider", photo));
        assertEquals(View.VISIBLE, found.findViewById(R.id.rl_container).getVisibility());

        ((EditText) found.findViewById(R.id.et_review)).setText("Shared shelf photo");
        found.findViewById(R.id.tv_submit).performClick();
        Device.waitFor(() -> reviews(found).contains("Shared shelf photo"));
        RecyclerView list = found.findViewById(R.id.rv_user_review);
        Device.waitFor(() -> list.getChildCount() > 0);
        // The one review in the list must carry the shared picture, even though the content Uri
        // gave no file path to upload from.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.image_review).getVisibility());
    }

    @Test
    public void anEmptyReviewIsRefused() {
        FoundSellHereActivity found = (FoundSellHereActivity) fromProduct("1001", R.id.action_spot);
        // Submitting with the review box left empty must show the error text. The wait makes sure
        // the screen has reacted before the check that no success text appeared.
        found.findViewById(R.id.tv_submit).performClick();
        Device.waitFor(() -> text(found, R.id.coordinatorLayout).contains(found.getString(R.string.error_empty_txt)));
        assertFalse(text(found, R.id.coordinatorLayout).contains(found.getString(R.string.successfully_submitted)));
    }
}
