/*
 * Exercises the search screens reached from the main screen. These are the latest-product and
 * country rows, the floating search box that opens SearchAllActivity, and SearchActivity in its
 * product, brand, company, state and country modes. Lists load from StandInServer in the
 * background, so helpers poll with Device.waitFor. Rows are fetched through scrollToPosition and
 * findViewHolderForAdapterPosition, because a row is bound only once the list has scrolled to it.
 * Paging is checked by scrollToLast, which keeps showing the last row until the item count stops
 * changing. Every test starts from a MainActivityPhase5 launched in setUp after Device and
 * StandInServer are reset.
 */
package com.renvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvatec.ui_activities.BaseActivity;
import com.renvatec.ui_activities.FeedbackFormActivity;
import com.renvatec.ui_activities.MainActivityPhase5;
import com.renvatec.ui_activities.ProductInfoActivity;
import com.renvatec.ui_activities.SearchActivity;
import com.renvatec.ui_activities.SearchAllActivity;
import com.renvatec.utils.TinyDB;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.device.Device;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private MainActivityPhase5 main;

    @Before
    public void setUp() {
        Device.prepare();
        StandInServer.reset();
        main = Device.launch(MainActivityPhase5.class, new Intent());
    }

    private static int count(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        // Gives 0 while the list has no adapter, so polling before the first load does not throw.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        // Waits for more than position items, so position 19 needs at least 20 items, then scrolls
        // there and waits for that row to be bound.
        Device.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        rv.scrollToPosition(position);
        Device.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row showing the given text, as a person looking down the list would. */
    private static void tap(Activity a, int list, String text) {
        // The loop has no upper bound. If no row matches, row() keeps waiting for an index past
        // the end, so the test ends however Device.waitFor ends a wait that never succeeds.
        for (int i = 0; ; i++) {
            View row = row(a, list, i);
            if (Device.screenText(row).contains(text)) {
                row.performClick();
                return;
            }
        }
    }

    private static void pause() {
        // idleFor advances the main looper by 100 ms and runs delayed main-thread work such as
        // scroll callbacks. The short real sleep then lets work on other threads progress before
        // the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Scrolls to the end until the list stops growing, and returns its final size. */
    private static int scrollToLast(Activity a, int list) {
        // Starting at -1 makes the loop run at least once. With 20 items, row 19 is shown, which
        // can start the next page, and the loop pauses up to 40 times until the count changes. If
        // it reaches 40 the loop repeats, and a scroll that adds nothing ends the loop and returns
        // the count.
        int before = -1;
        while (count(a, list) != before) {
            before = count(a, list);
            row(a, list, before - 1);
            for (int i = 0; i < 40 && count(a, list) == before; i++) {
                pause();
            }
        }
        return before;
    }

    /**
     * Clicks a more link on the main screen; the cast fails if that link opens anything other than
     * SearchActivity.
     */
    private SearchActivity open(int moreLink) {
        main.findViewById(moreLink).performClick();
        return (SearchActivity) Device.follow(main);
    }

    private static void search(SearchActivity s, String keyword) {
        ((EditText) s.findViewById(R.id.et_search)).setText(keyword);
        s.findViewById(R.id.btn_go).performClick();
    }

    private static void waitForResults(SearchActivity s) {
        // Either container becoming visible counts as a finished search, so the same wait serves
        // searches that find results and searches that find nothing.
        Device.waitFor(() -> s.findViewById(R.id.ll_search_result_container).getVisibility() == View.VISIBLE
                || s.findViewById(R.id.ll_alert_container).getVisibility() == View.VISIBLE);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mainRowsShowLatestProductsAndCountriesAndOpenTheirScreens() {
        row(main, R.id.recyclerViewLatestProduct, 0).performClick();
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductInfoActivity.class.getName(), product.getComponent().getClassName());
        // The first latest-product row opens ProductInfoActivity with product id "1020", and the
        // row holds 10 products in all.
        assertEquals("1020", product.getStringExtra("product_id"));
        assertEquals(10, count(main, R.id.recyclerViewLatestProduct));

        tap(main, R.id.recyclerViewCountry, "Malaysia");
        Intent states = shadowOf(main).getNextStartedActivity();
        assertEquals("State", states.getStringExtra("type"));
        // Tapping Malaysia opens the state list with type "State" and targetMarket "458".
        assertEquals("458", states.getStringExtra("targetMarket"));
    }

    private void searchBox(String keyword) {
        // Types into the floating search view's own text field and sends a full Enter press, down
        // then up, as a keyboard does.
        EditText box = main.findViewById(com.arlib.floatingsearchview.R.id.search_bar_text);
        box.setText(keyword);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private Activity searchAll(String keyword) {
        searchBox(keyword);
        Activity all = Device.follow(main);
        // ll_loading turning GONE marks the end of loading for every section of the
        // search-everything screen.
        Device.waitFor(() -> all.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
        return all;
    }

    @Test
    public void searchBoxOpensSearchEverythingWithTheKeyword() {
        searchBox("noodle");
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchAllActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("noodle", all.getStringExtra("keyword"));
    }

    @Test
    public void searchEverythingShowsTheMatchingRowsAndTheirClicksOpenTheNextScreens() {
        Activity desa = searchAll("desa");
        // For "desa" the product section stays hidden while the premises section shows.
        assertEquals(View.GONE, desa.findViewById(R.id.ll_product).getVisibility());
        assertEquals(View.VISIBLE, desa.findViewById(R.id.ll_premises).getVisibility());
        row(desa, R.id.recyclerViewAbattoir, 0).performClick();
        Intent details = shadowOf(desa).getNextStartedActivity();
        assertTrue(details.getComponent().getClassName().endsWith("PremisesAbbatoirDetailsActivity"));
        assertEquals("Abattoir", details.getStringExtra("type"));

        Activity seri = searchAll("seri");
        seri.findViewById(R.id.tv_brand_more).performClick();
        SearchActivity brand = (SearchActivity) Device.follow(seri);
        waitForResults(brand);
        // The brand more link opens SearchActivity with the same keyword, which finds three items.
        assertEquals(" (3 Items) ", text(brand, R.id.tv_total_item));

        Activity none = searchAll("zzzqqq");
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_alert_container).getVisibility());
    }

    @Test
    public void latestMoreShowsMostViewedAndPagesToTheLastWithoutLosingAny() {
        SearchActivity s = open(R.id.tv_latest_more);
        Device.waitFor(() -> count(s, R.id.rv_most_viewed) == 20);
        assertEquals(59, scrollToLast(s, R.id.rv_most_viewed));
        assertEquals("59/59 items", s.getSupportActionBar().getSubtitle().toString());
    }

    @Test
    public void productBrandAndCompanySearchesShowTheMatchesAndRefuseShortWords() {
        // Setting save_permission and clearing City beforehand means the later wait for "Kuala
        // Lumpur" can only pass if opening a product sets City during this test.
        new TinyDB(main).putBoolean("save_permission", true);
        BaseActivity.City = null;
        SearchActivity s = open(R.id.tv_latest_more);
        search(s, "noodles");
        waitForResults(s);
        assertEquals(" (2 Items) ", text(s, R.id.tv_total_item));
        View first = row(s, R.id.rv_search, 0);
        assertTrue(Device.screenText(first).contains("Noodles"));
        first.performClick();
        assertEquals(ProductInfoActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        Device.waitFor(() -> "Kuala Lumpur".equals(BaseActivity.City));

        search(s, "mi");
        // No wait is needed here, because the toast appears when "go" is clicked and no request is
        // sent.
        assertEquals("Please enter 3 characters or more", ShadowToast.getTextOfLatestToast());

        for (String[] typeWord : new String[][]{{"Brand", "Dapur Seri"}, {"Company", "Seri Nusantara"}}) {
            // Launching SearchActivity with these extras directly stands for the brand and company
            // more links, and each keyword finds three items.
            Intent more = new Intent().putExtra("type", typeWord[0]).putExtra("Search by", typeWord[0])
                    .putExtra("Search keyword", typeWord[1]);
            SearchActivity byType = Device.launch(SearchActivity.class, more);
            waitForResults(byType);
            assertEquals(" (3 Items) ", text(byType, R.id.tv_total_item));
        }
    }

    @Test
    public void searchOpenedWithAnEmptyKeywordSearchesWhatIsTyped() {
        // An empty "Search keyword" extra must not stop a later typed search from running.
        SearchActivity s = Device.launch(SearchActivity.class, new Intent().putExtra("type", "Product").putExtra("Search by", "Product").putExtra("Search keyword", ""));
        search(s, "noodles");
        waitForResults(s);
        assertEquals(" (2 Items) ", text(s, R.id.tv_total_item));
    }

    @Test
    public void aNextPageThatFailsLetsTheNextSearchPageOn() {
        SearchActivity s = Device.launch(SearchActivity.class, new Intent().putExtra("type", "Company").putExtra("Search by", "Company"));
        search(s, "Sdn Bhd");
        waitForResults(s);
        StandInServer.stop();
        try {
            ((RecyclerView) s.findViewById(R.id.rv_search)).scrollToPosition(19);
            for (int i = 0; i < 20; i++) {
                pause();
            }
        } finally {
            StandInServer.start();
        }
        search(s, "Sdn Bhd");
        waitForResults(s);
        // A new search after the failure must page on to all 50 results, so the failed page must
        // not block later paging.
        assertEquals(50, scrollToLast(s, R.id.rv_search));
    }

    @Test
    public void noResultShowsTheAlertAndItsFeedbackLink() {
        SearchActivity s = open(R.id.tv_latest_more);
        search(s, "zzzqqq");
        waitForResults(s);
        assertEquals(View.VISIBLE, s.findViewById(R.id.ll_alert_container).getVisibility());
        s.findViewById(R.id.verTxt).performClick();
        Activity feedback = Device.follow(s);
        assertTrue(feedback instanceof FeedbackFormActivity);
        // The no-result feedback link opens the feedback form with the Complaint category already
        // selected.
        Device.waitFor(() -> "Complaint".equals(((Spinner) feedback.findViewById(R.id.spinner_category)).getSelectedItem()));
    }

    @Test
    public void countryRowOpensStatesThenTheStateProductsPageOnToTheLast() {
        tap(main, R.id.recyclerViewCountry, "Malaysia");
        SearchActivity s = (SearchActivity) Device.follow(main);
        tap(s, R.id.rv_state, "Selangor");
        waitForResults(s);
        assertEquals(" (40 Items) ", text(s, R.id.tv_total_item));
        assertEquals(10, count(s, R.id.rv_search));
        // Selangor reports 40 items but loads only 10 at first; scrolling to the last row must
        // page through all 40 without losing any.
        assertEquals(40, scrollToLast(s, R.id.rv_search));
    }

    @Test
    public void countryListThenCountryWithoutStatesFallsBackToTheWholeCountry() {
        SearchActivity s = open(R.id.tv_countries_more);
        tap(s, R.id.rv_country, "Singapore");
        waitForResults(s);
        // Singapore has no states, so tapping it lists the products of the whole country, 36
        // items, and paging reaches all of them.
        assertEquals(" (36 Items) ", text(s, R.id.tv_total_item));
        assertEquals(36, scrollToLast(s, R.id.rv_search));
    }
}
