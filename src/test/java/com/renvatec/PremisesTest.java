/*
 * Robolectric tests of the premises and abattoir screens: the main-screen rows, the searchable
 * paged list, the nearby list and its map, the details screen, and the gallery it opens. setUp
 * grants both location permissions and sets the save_permission flag in TinyDB before any screen
 * starts. The list helper launches PremisesAbbatoirActivity with the "Search by" and "Search
 * keyword" extras. details searches the premises list and opens its first row, and opened waits
 * for the company name so callers always read a loaded screen. Tests that stop the server or swap
 * its data file restore it in finally blocks.
 */
package com.renvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.renvatec.ui_activities.GalleryViewsActivity;
import com.renvatec.ui_activities.MainActivityPhase5;
import com.renvatec.ui_activities.PremisesAbbatoirActivity;
import com.renvatec.ui_activities.PremisesAbbatoirDetailsActivity;
import com.renvatec.ui_activities.PremisesAbbatoirMapActivity;
import com.renvatec.ui_activities.ProductInfoActivity;
import com.renvatec.utils.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stub.device.Device;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PremisesTest {

    @Before
    public void setUp() {
        Device.prepare();
        StandInServer.reset();
        // the device's id, and what the start leaves behind: location granted and remembered
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        new TinyDB(RuntimeEnvironment.getApplication()).putBoolean("save_permission", true);
    }

    /**
     * Waits until the adapter exists and holds more than position items, scrolls there, then waits
     * for the holder to be laid out. For position 9, at least 10 items must be loaded. The row's
     * view is returned for clicks and text reads.
     */
    private static View row(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        Device.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.scrollToPosition(position);
        Device.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Two overloads read a TextView by id: one searches the whole screen, the other a single row
     * view.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The keyword may be null or empty, and the tests use both forms.
     */
    private static Activity list(String searchBy, String keyword) {
        Intent intent = new Intent().putExtra("Search by", searchBy).putExtra("Search keyword", keyword);
        return Device.launch(PremisesAbbatoirActivity.class, intent);
    }

    /** Searches the premises list as the search-all "more" link does, and opens the first row. */
    private static PremisesAbbatoirDetailsActivity details(String keyword) {
        Activity list = list("Premises", keyword);
        row(list, R.id.rv_premises_abbatoir, 0).performClick();
        return opened(list);
    }

    /**
     * The cast fails with ClassCastException if the click started any screen other than the
     * details screen.
     */
    private static PremisesAbbatoirDetailsActivity opened(Activity from) {
        PremisesAbbatoirDetailsActivity details = (PremisesAbbatoirDetailsActivity) Device.follow(from);
        Device.waitFor(() -> text(details, R.id.tv_company_name).length() > 0);
        return details;
    }

    private static GoogleMap map(AppCompatActivity screen) {
        return ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    /**
     * Waits until the map holds at least one marker, then reads the marker list afresh.
     */
    private static List<Marker> markers(AppCompatActivity screen) {
        Device.waitFor(() -> !map(screen).getMarkers().isEmpty());
        return map(screen).getMarkers();
    }

    @Test
    public void mainScreenRowsShowNearestPremisesAndAbattoirsAndOpenTheirDetails() {
        MainActivityPhase5 main = Device.launch(MainActivityPhase5.class, new Intent());
        // Row 0 of each main-screen list must be the expected nearest record, and the premises
        // list holds exactly 10 rows.
        assertEquals("Restoran Seri Melati Bangsar", text(row(main, R.id.recyclerViewPremisis, 0), R.id.title));
        assertEquals(10, ((RecyclerView) main.findViewById(R.id.recyclerViewPremisis)).getAdapter().getItemCount());
        assertEquals("Abatoir Lembu Shah Alam", text(row(main, R.id.recyclerViewAbattoir, 0), R.id.title));

        row(main, R.id.recyclerViewPremisis, 0).performClick();
        PremisesAbbatoirDetailsActivity details = opened(main);
        assertEquals("Restoran Seri Melati Bangsar", text(details, R.id.tv_product_name));
        // The details screen receives a "type" extra naming the kind of record it shows.
        assertEquals("Premises", details.getIntent().getStringExtra("type"));
    }

    @Test
    public void abattoirListFromMainScreenSearchesWithThreeCharactersOrMore() {
        MainActivityPhase5 main = Device.launch(MainActivityPhase5.class, new Intent());
        main.findViewById(R.id.tv_abattoir_more).performClick();
        Activity list = Device.follow(main);
        assertEquals("Abatoir Lembu Shah Alam", text(row(list, R.id.rv_premises_abbatoir, 0), R.id.tv_title));

        EditText search = list.findViewById(R.id.et_search);
        // "Po" has only two characters, so Go must show the please_enter_3 toast and leave the
        // first row unchanged.
        search.setText("Po");
        list.findViewById(R.id.btn_go).performClick();
        assertEquals(list.getString(R.string.please_enter_3), ShadowToast.getTextOfLatestToast());
        assertEquals("Abatoir Lembu Shah Alam", text(row(list, R.id.rv_premises_abbatoir, 0), R.id.tv_title));

        // The main looper is drained before the second search so that pending work from the first
        // tap has finished.
        shadowOf(Looper.getMainLooper()).idle();
        search.setText("Poultry");
        list.findViewById(R.id.btn_go).performClick();
        // "Poultry" must yield 4 results, with the Kulai slaughterhouse first.
        Device.waitFor(() -> text(list, R.id.tv_total_item).equals("4 Items"));
        assertEquals("Johor Poultry Slaughterhouse Kulai", text(row(list, R.id.rv_premises_abbatoir, 0), R.id.tv_title));
    }

    @Test
    public void premisesListPagesAndStopsAtTheLastPage() {
        Activity list = list("Premises", "");
        RecyclerView rv = list.findViewById(R.id.rv_premises_abbatoir);
        // The expected counts after each scroll to the last row are 10, 20, 25 and 25. The
        // repeated 25 shows that scrolling past the last page adds nothing. Each wait lasts at
        // least 1 s and until the last adapter item has view type 1.
        for (int expected : new int[]{10, 20, 25, 25}) {
            row(list, R.id.rv_premises_abbatoir, expected - 1);
            long until = System.currentTimeMillis() + 1000;
            Device.waitFor(() -> System.currentTimeMillis() > until && rv.getAdapter().getItemViewType(rv.getAdapter().getItemCount() - 1) == 1);
        }
        assertEquals(25, rv.getAdapter().getItemCount());
        // 25 items at 10 per page round up to 3 pages, so the label reads "Page 3/3".
        assertEquals("Page 3/3", text(list, R.id.tv_page_number));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_result_container).getVisibility());
    }

    @Test
    public void premisesAndIngredientListsScrolledOfflineKeepNoLoadingRowAndPageOnOnceOnline() {
        // The same steps run for the premises list and the ingredient list, each opened with a
        // null keyword.
        for (String searchBy : new String[]{"Premises", "Ingredients"}) {
            Activity list = list(searchBy, null);
            RecyclerView rv = list.findViewById(R.id.rv_premises_abbatoir);
            row(list, R.id.rv_premises_abbatoir, 0);
            ConnectivityManager network = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo online = network.getActiveNetworkInfo();
            // Setting the active network to null makes the device look offline. Scrolling to row 9
            // and waiting 1 s must then leave the count at 10.
            shadowOf(network).setActiveNetworkInfo(null);
            rv.scrollToPosition(9);
            long until = System.currentTimeMillis() + 1000;
            Device.waitFor(() -> System.currentTimeMillis() > until);
            assertEquals(10, rv.getAdapter().getItemCount());
            shadowOf(network).setActiveNetworkInfo(online);
            // With the saved network restored, scrolling up and then down again must load the next
            // page, bringing the count to 20.
            rv.scrollBy(0, -10000);
            shadowOf(Looper.getMainLooper()).idle();
            rv.scrollBy(0, 10000);
            Device.waitFor(() -> rv.getAdapter().getItemCount() == 20);
            // On page 2 the total reads 3 pages for premises and 6 for ingredients.
            assertEquals("Page 2/" + (searchBy.equals("Premises") ? 3 : 6), text(list, R.id.tv_page_number));
        }
    }

    @Test
    public void ingredientListOpenedWithAShortKeywordStillShowsIngredients() {
        // The keyword "ab" is shorter than three characters, yet the ingredient list must still
        // show a titled first row.
        Activity list = list("Ingredients", "ab");
        assertTrue(text(row(list, R.id.rv_premises_abbatoir, 0), R.id.tv_title).length() > 0);
    }

    @Test
    public void nearbyListShowsTheNoInternetLayoutWhenItsRequestFails() {
        // The server is stopped before the nearby list launches so its request fails and the
        // no-internet layout appears. It is restarted in finally.
        StandInServer.stop();
        try {
            Activity nearby = list("Nearby Restaurants", null);
            Device.waitFor(() -> nearby.findViewById(R.id.ll_no_internet_container).getVisibility() == View.VISIBLE);
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void ingredientSearchListsProductsThatOpenTheirDetails() {
        Activity list = list("Ingredients", "pandan");
        // The first row is taken only once the total reads "... Items". The product screen's
        // action bar title must then match that row's title.
        Device.waitFor(() -> text(list, R.id.tv_total_item).endsWith("Items"));
        View first = row(list, R.id.rv_premises_abbatoir, 0);
        String name = text(first, R.id.tv_title);
        first.performClick();
        Activity product = Device.follow(list);
        assertTrue(product instanceof ProductInfoActivity);
        Device.waitFor(() -> name.equals(String.valueOf(((ProductInfoActivity) product).getSupportActionBar().getTitle())));
    }

    @Test
    public void nearbyListAndItsMapShowNearestPremisesWhoseMarkersOpenDetails() {
        MainActivityPhase5 main = Device.launch(MainActivityPhase5.class, new Intent());
        // The premises "more" link opens the nearby list. Its distances end in lowercase " km".
        main.findViewById(R.id.tv_premises_more).performClick();
        Activity nearby = Device.follow(main);
        View first = row(nearby, R.id.rv_premises_abbatoir, 0);
        assertEquals("Restoran Seri Melati Bangsar", text(first, R.id.tv_title));
        assertTrue(text(first, R.id.tv_distance).endsWith(" km"));

        nearby.findViewById(R.id.imageMap).performClick();
        PremisesAbbatoirMapActivity mapScreen = (PremisesAbbatoirMapActivity) Device.follow(nearby);
        Marker marker = markers(mapScreen).get(0);
        assertEquals("Restoran Seri Melati Bangsar", marker.getTitle());
        // The camera must centre on latitude 3.1318, within 1e-6.
        assertEquals(3.1318, map(mapScreen).getCameraTarget().latitude, 1e-6);

        // Tapping the marker's info window must open the same record's details.
        map(mapScreen).tapInfoWindow(marker);
        assertEquals("Restoran Seri Melati Bangsar", text(opened(mapScreen), R.id.tv_product_name));
    }

    @Test
    public void detailsShowFieldsPhotosMapDirectionsAndShare() {
        // shareApp must run before any share, so that a text/plain send has an app to resolve to.
        shareApp();

        PremisesAbbatoirDetailsActivity details = details("Nasi Kandar Pelita");
        assertEquals("Pelita Emas Restaurants Sdn Bhd", text(details, R.id.tv_company_name));
        // The expiry date is shown as day, short month name and year.
        assertEquals("30-Jun-2028", text(details, R.id.tv_expiry_date));
        // The test waits for the fourth photo view. The photo card and the map marker must also be
        // present.
        Device.waitFor(() -> details.findViewById(R.id.iv4).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, details.findViewById(R.id.cardView).getVisibility());
        assertEquals(3.1601, markers(details).get(0).getPosition().latitude, 1e-6);

        // The direction button must start a geo query that begins with the branch name.
        details.findViewById(R.id.fab_direction).performClick();
        assertTrue(shadowOf(details).getNextStartedActivity().getData().toString().startsWith("geo:0,0?q=Nasi"));

        // The looper is drained before sharing so earlier work has finished. The caption must have
        // a branch-name line followed by a company-name line.
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.fab_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_share_all).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        String caption = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(caption, caption.contains("Branch Name : Nasi Kandar Pelita Emas\nCompany Name : Pelita Emas Restaurants Sdn Bhd"));

        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the second photo must open the gallery with 4 pages.
        details.findViewById(R.id.iv2).performClick();
        Activity gallery = Device.follow(details);
        assertTrue(gallery instanceof GalleryViewsActivity);
        assertEquals(4, ((ViewPager) gallery.findViewById(R.id.vp_gallery_views)).getAdapter().getCount());
    }

    private static void shareApp() {
        // The ResolveInfo names a package and an activity that the package manager returns for a
        // text/plain ACTION_SEND.
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "com.example.chat";
        chat.activityInfo.name = "com.example.chat.Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
    }

    @Test
    public void recordWithoutExpiryDateSharesItsCaption() throws Exception {
        shareApp();
        // The data file is copied to a temp file with one record's expiry date blanked. The
        // replacement matches only that record's exact e-mail, cert body and date text, and the
        // rest of the file is copied unchanged.
        File data = File.createTempFile("data", ".json");
        Files.writeString(data.toPath(), Files.readString(new File("stubs/server/data.json").toPath())
                .replace("kafecyberselera@mail.example\",\"CertBody\":\"CB01\",\"ExpiryDate\":\"2027-12-31\"", "kafecyberselera@mail.example\",\"CertBody\":\"CB01\",\"ExpiryDate\":\"\""));
        // The property points the server at the copy, and reset comes after it so the copy is
        // read. finally clears the property and resets again so later tests use the default data.
        System.setProperty("standin.data", data.getPath());
        try {
            StandInServer.reset();
            PremisesAbbatoirDetailsActivity details = details("Kafe Cyber");
            shadowOf(Looper.getMainLooper()).idle();
            details.findViewById(R.id.fab_share).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_share_all).performClick();
            Intent chooser = shadowOf(details).getNextStartedActivity();
            // With no expiry date, the caption must end with the bare expiry label and nothing
            // after it.
            assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("Cert. Expiry Date : "));
        } finally {
            System.clearProperty("standin.data");
            StandInServer.reset();
        }
    }

    @Test
    public void ratingPostedChangesTheCountsShown() {
        PremisesAbbatoirDetailsActivity details = details("Roti Pagi");
        // Both counts must start at 0. Pressing the third rating button must then raise the hit
        // count to 1.
        Device.waitFor(() -> text(details, R.id.tv_rate3).equals("0") && text(details, R.id.tv_total_like).equals("0 Hit"));
        details.findViewById(R.id.rateButton3).performClick();
        Device.waitFor(() -> text(details, R.id.tv_total_like).equals("1 Hit"));

        // A fresh search and open must show 1 for the third rating and 0 for the fourth, so the
        // rating must survive reopening.
        PremisesAbbatoirDetailsActivity again = details("Roti Pagi");
        Device.waitFor(() -> text(again, R.id.tv_rate3).equals("1"));
        assertEquals("0", text(again, R.id.tv_rate4));
    }

    @Test
    public void expiredCertificateIsMarkedRed() {
        // An expired certificate's date must be coloured red_900.
        PremisesAbbatoirDetailsActivity expired = details("Mamak Corner");
        assertEquals("31-Dec-2024", text(expired, R.id.tv_expiry_date));
        assertEquals(expired.getResources().getColor(R.color.red_900), ((TextView) expired.findViewById(R.id.tv_expiry_date)).getCurrentTextColor());
        PremisesAbbatoirDetailsActivity valid = details("Roti Pagi");
        // A valid certificate's date must use any colour other than red_900.
        assertFalse(valid.getResources().getColor(R.color.red_900) == ((TextView) valid.findViewById(R.id.tv_expiry_date)).getCurrentTextColor());
    }

    @Test
    public void recordWithoutCoordinatesIsPlacedWhereTheGeocoderSays() {
        // The record has no coordinates, so its marker must sit at the geocoded point 2.9935,
        // 101.7874, within 1e-6.
        PremisesAbbatoirDetailsActivity details = details("Sate Kajang");
        Marker marker = markers(details).get(0);
        assertEquals(2.9935, marker.getPosition().latitude, 1e-6);
        assertEquals(101.7874, marker.getPosition().longitude, 1e-6);
        Device.waitFor(() -> details.findViewById(R.id.iv2).getVisibility() == View.VISIBLE);
    }

    @Test
    public void abattoirShowsNoPhotoCard() {
        // Row 0 of the abattoir list opens its details.
        MainActivityPhase5 main = Device.launch(MainActivityPhase5.class, new Intent());
        row(main, R.id.recyclerViewAbattoir, 0).performClick();
        PremisesAbbatoirDetailsActivity details = opened(main);
        Device.waitFor(() -> details.findViewById(R.id.iv1).getVisibility() == View.VISIBLE);
        // The photo card must stay GONE even once iv1 is visible.
        assertEquals(View.GONE, details.findViewById(R.id.cardView).getVisibility());
    }
}
