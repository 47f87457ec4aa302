/*
 * Robolectric tests that drive the main screen, the prayer-times screen and the nearby-mosque list
 * through their views, and read results back as on-screen text. The helpers launch the main screen
 * and wait for its next-prayer time, follow the activity that a click started, and read list rows
 * by scrolling to them and waiting for their view holders. The test class keeps no fields, so each
 * test starts from what setUp leaves. Tests that stop the server restart it in a finally block so
 * later tests still get responses. Two tests call GoogleApiController directly to check zone
 * choice and next-prayer selection.
 */
package com.renvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renvatec.controller.GoogleApiController;
import com.renvatec.rest_api.base_response.PrayerTimeItems;
import com.renvatec.ui_activities.MainActivityPhase5;
import com.renvatec.ui_activities.NearbyMosque;
import com.renvatec.ui_activities.PrayerTimeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import stub.device.Device;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MosquesAndPrayerTest {

    @Before
    public void setUp() {
        Device.prepare();
        StandInServer.reset();
    }

    /**
     * Blocks until the next-prayer time view has text, so callers can read prayer fields or click
     * buttons without racing the load.
     */
    private MainActivityPhase5 mainScreen() {
        MainActivityPhase5 main = Device.launch(MainActivityPhase5.class, new Intent());
        Device.waitFor(() -> text(main, R.id.nextSolatTime).length() > 0);
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items, not laid-out views, so rows that have not been scrolled into view are
     * included.
     */
    private static int rows(NearbyMosque mosques) {
        return ((RecyclerView) mosques.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /**
     * A row's view holder exists only once the row is laid out, so the list is scrolled first and
     * the wait repeats until the holder appears. The tests expect the returned row text to have
     * its lines separated by newlines, for example "1.\nMasjid ...".
     */
    private static String row(NearbyMosque mosques, int position) {
        RecyclerView list = mosques.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        Device.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return Device.screenText(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * (?s) lets the greedy .* cross newlines, so only the digits and dots after the last newline
     * and before a final "KM" survive: "1.\nMasjid Jamek\n0.85KM" becomes "0.85". If a row does
     * not end that way, the whole text stays and parseDouble throws NumberFormatException.
     */
    private static double km(String row) {
        return Double.parseDouble(row.replaceAll("(?s).*\n([\\d.]+)KM$", "$1"));
    }

    /**
     * Opens the mosque list the way a user does, from the main-screen button, and returns only
     * once the first rows are present.
     */
    private NearbyMosque mosquesFromMainScreen() {
        MainActivityPhase5 main = mainScreen();
        main.findViewById(R.id.mosqueBtn).performClick();
        NearbyMosque mosques = (NearbyMosque) Device.follow(main);
        Device.waitFor(() -> rows(mosques) > 0);
        return mosques;
    }

    @Test
    public void prayerCardShowsTheNextPrayerAndOpensTheDaysTimes() {
        MainActivityPhase5 main = mainScreen();
        assertTrue(text(main, R.id.nextSolat).matches("Imsak|Fajr|Sunrise|Dhuhr|Asr|Maghrib|Isha"));
        assertTrue(text(main, R.id.imsakTime).startsWith("Imsak "));
        assertTrue(text(main, R.id.maghribTime).startsWith("Maghrib "));
        // The hijri date must be a day number, a month name and a four-digit year beginning with
        // 14.
        assertTrue(text(main, R.id.hijriDate).matches("\\d+ .+ 14\\d\\d"));

        // The result of Device.follow is cast to the expected screen, so a click that starts a
        // different activity fails with ClassCastException.
        main.findViewById(R.id.prayerCard).performClick();
        PrayerTimeActivity prayer = (PrayerTimeActivity) Device.follow(main);
        // The test sets no location, so the zone shown must be Kuala Lumpur, Putrajaya.
        assertEquals("Kuala Lumpur, Putrajaya", text(prayer, R.id.zoneName));
        // Each of the seven time views must show 12-hour time with a two-digit hour and minute,
        // for example "05:50 AM".
        for (int id : new int[]{R.id.imsakTime, R.id.subuhTime, R.id.sunriseTime, R.id.zohorTime, R.id.asarTime, R.id.maghribTime, R.id.isyakTime}) {
            assertTrue(text(prayer, id).matches("\\d\\d:\\d\\d [AP]M"));
        }
    }

    @Test
    public void outsideMalaysiaTheCardComesFromTheMonthlyCalendarAndTheTimesShareAsText() {
        // A location in central London takes the lookup outside Malaysia. The zone name must then
        // be empty, and isha must fall in the PM.
        Device.setLocation(51.5072, -0.1276, "Whitehall", "London", "England", "United Kingdom", "SW1A 2AA");
        MainActivityPhase5 main = mainScreen();
        main.findViewById(R.id.prayerCard).performClick();
        PrayerTimeActivity prayer = (PrayerTimeActivity) Device.follow(main);
        assertTrue(text(prayer, R.id.isyakTime).matches("\\d\\d:\\d\\d PM"));
        assertEquals("", text(prayer, R.id.zoneName));

        prayer.findViewById(R.id.shareBtn).performClick();
        // The share button opens a popup, and the share-all button is found in the application's
        // latest popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_share_all).performClick();
        // The started intent is a chooser, and the actual send intent is carried in its
        // EXTRA_INTENT.
        Intent send = shadowOf(prayer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // The shared text must hold the maghrib line in asterisks, with the same time the screen
        // shows.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("*Maghrib : " + text(prayer, R.id.maghribTime) + "*"));
    }

    @Test
    public void sharedPrayerImageCarriesTheLogoInItsRightCorner() {
        MainActivityPhase5 main = mainScreen();
        main.findViewById(R.id.prayerCard).performClick();
        PrayerTimeActivity prayer = (PrayerTimeActivity) Device.follow(main);
        prayer.findViewById(R.id.shareBtn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_share_all).performClick();
        // A one-element array lets the lambda store the started intent, because lambdas can
        // capture only effectively final locals. The wait repeats until a start has been recorded.
        Intent[] chooser = new Intent[1];
        Device.waitFor(() -> (chooser[0] = shadowOf(prayer).getNextStartedActivity()) != null);
        // The image file is found by taking the last path segment of the stream Uri and looking in
        // the app's external files directory.
        Uri image = chooser[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap shared = BitmapFactory.decodeFile(new File(prayer.getExternalFilesDir(null), image.getLastPathSegment()).getPath());
        // The logo (at most 110 px) ends at the right edge: its middle differs from the plain background at the left.
        assertNotEquals(shared.getPixel(0, 0), shared.getPixel(shared.getWidth() - 55, 55));
    }

    @Test
    public void mosqueButtonListsNearbyMosquesNearestFirstAndPagesOn() {
        NearbyMosque mosques = mosquesFromMainScreen();
        // The first page holds 20 rows. Row 0 is numbered "1.", and the first two distances must
        // not decrease.
        assertEquals(20, rows(mosques));
        assertTrue(row(mosques, 0).startsWith("1.\nMasjid"));
        assertTrue(km(row(mosques, 0)) <= km(row(mosques, 1)));

        // Bringing row 19, the last of the first page, into view triggers the next page. Once more
        // than 20 rows exist, shouldLoad must report false.
        row(mosques, 19);
        Device.waitFor(() -> rows(mosques) > 20);
        assertFalse("the last page stops paging", mosques.shouldLoad());
    }

    @Test
    public void tappingAMosqueOpensDirectionsWithDecimalPointsInAnyLocale() {
        NearbyMosque mosques = mosquesFromMainScreen();
        RecyclerView list = mosques.findViewById(R.id.recyclerView);
        row(mosques, 0);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // A down event and an up event at the same point, 50 ms apart and 5 px inside the first
        // row, deliver a tap through the list's touch handling.
        long now = SystemClock.uptimeMillis();
        float x = first.getLeft() + 5, y = first.getTop() + 5;
        // German writes decimals with a comma, yet the geo query must still use dots, for example
        // "@3.15,101.69". The previous default locale is restored in finally so later tests are
        // not affected.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        } finally {
            Locale.setDefault(locale);
        }
        Intent directions = shadowOf(mosques).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // Uri.decode turns percent escapes back into characters, so the regex can match the space
        // and the @ literally.
        String query = Uri.decode(directions.getDataString());
        assertTrue(query, query.matches("geo:0,0\\?q=Masjid .*@\\d+\\.\\d+,\\d+\\.\\d+"));
    }

    @Test
    public void searchQueriesFromThreeCharacters() {
        NearbyMosque mosques = mosquesFromMainScreen();
        SearchView search = (SearchView) mosques.getToolbar().getMenu().findItem(R.id.action_search).getActionView();
        // A two-character query must not search, so the first page's 20 rows stay. "Jamek" narrows
        // the list to the two matching mosques.
        search.setQuery("Ja", false);
        assertEquals(20, rows(mosques));

        search.setQuery("Jamek", false);
        Device.waitFor(() -> rows(mosques) == 2);
        assertTrue(row(mosques, 0).contains("Masjid Jamek"));
        assertTrue(row(mosques, 1).contains("Masjid Jamek"));
    }

    @Test
    public void typingOnShowsOnlyTheLastQuerysResults() {
        NearbyMosque mosques = mosquesFromMainScreen();
        SearchView search = (SearchView) mosques.getToolbar().getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("Jam", false);
        search.setQuery("Jame", false);
        search.setQuery("Jamek", false);
        // Three queries are typed in quick succession. The wait lasts at least 1.5 s and until the
        // progress bar is gone, giving any reply to an earlier query time to arrive. After that,
        // only the last query's 2 rows may remain.
        long until = System.currentTimeMillis() + 1500;
        Device.waitFor(() -> System.currentTimeMillis() > until && mosques.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(2, rows(mosques));
    }

    @Test
    public void mosquesThatCannotLoadAreReportedAndTheSpinnerStops() {
        MainActivityPhase5 main = mainScreen();
        // Stopping the server before the click makes the mosque request fail. Restarting it in
        // finally keeps later tests working.
        StandInServer.stop();
        try {
            main.findViewById(R.id.mosqueBtn).performClick();
            NearbyMosque mosques = (NearbyMosque) Device.follow(main);
            // After the failure, the spinner must be gone and the failed_txt string must appear
            // somewhere in the window.
            Device.waitFor(() -> mosques.findViewById(R.id.progressBar).getVisibility() == View.GONE);
            assertTrue(Device.screenText(mosques.getWindow().getDecorView()).contains(mosques.getString(R.string.failed_txt)));
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void hijriButtonListsThisYearsEvents() {
        MainActivityPhase5 main = Device.launch(MainActivityPhase5.class, new Intent());
        main.findViewById(R.id.hijriCalBtn).performClick();
        // The hijri calendar opens as a dialog, so its text is read from the latest dialog's decor
        // view once the new-year event has loaded.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Device.waitFor(() -> Device.screenText(dialog).contains("Islamic New Year"));
        String events = Device.screenText(dialog);
        assertTrue(events, events.contains("1 Muharram 14"));
        // Each event line is expected as a hijri date ending in "H", then "@", then a Gregorian
        // date ending in "M", with the event name on the next line.
        assertTrue(events, events.matches("(?s).*1 Ramadhan 14\\d\\dH @ \\d+ \\w+ 20\\d\\dM\nStart of Ramadan.*"));
    }

    @Test
    public void theNearestZoneOfTheStateIsChosen() {
        // The callback stores its result in this array so the wait can see it. onFailure stores
        // nothing, so a failed request never satisfies the wait.
        PrayerTimeItems[] got = new PrayerTimeItems[1];
        // Coordinates and state are passed as strings. Of Selangor's zones, the one chosen for
        // this point must be SGR03.
        GoogleApiController.with(RuntimeEnvironment.getApplication()).getPrayerTime("3.0449", "101.4456", "Selangor", "Malaysia",
                new GoogleApiController.PrayerTimeCallBack() {
                    @Override
                    public void OnSuccess(PrayerTimeItems items) {
                        got[0] = items;
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
        Device.waitFor(() -> got[0] != null);
        assertEquals("SGR03", got[0].getSelectedZone().getZone());
    }

    @Test
    public void afterIshaTheNextPrayerIsFajr() {
        // The times are in 24-hour form. At 22:00, after isha at 20:25, no prayer is left today,
        // so the next one must be fajr at 05:50, shown as "05:50 AM". Imsak at 05:40 is earlier
        // but must not be chosen.
        PrayerTimeItems items = new Gson().fromJson("{\"imsak\":\"05:40\",\"fajr\":\"05:50\",\"syuruk\":\"07:05\","
                + "\"dhuhr\":\"13:10\",\"asr\":\"16:30\",\"maghrib\":\"19:15\",\"isha\":\"20:25\"}", PrayerTimeItems.class);
        // Only the hour and minute are set; the date stays today, and the seconds do not matter at
        // 22:00.
        Calendar late = Calendar.getInstance();
        late.set(Calendar.HOUR_OF_DAY, 22);
        late.set(Calendar.MINUTE, 0);
        new GoogleApiController(RuntimeEnvironment.getApplication()).findNextPrayer(late.getTime(), items);
        assertEquals(R.string.prayer_fajr, items.getNextPrayerName());
        assertEquals("05:50 AM", items.getNextPrayerTime());
    }
}
