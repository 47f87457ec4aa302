package com.renvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.renvatec.ui_activities.FeaturedActivity;
import com.renvatec.ui_activities.MainActivityPhase5;
import com.renvatec.ui_activities.ProductByCategoryActivity;
import com.renvatec.ui_activities.ProductInfoActivity;
import com.renvatec.ui_activities.ViewFavouriteItemActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import org.cryse.widget.persistentsearch.PersistentSearchView;

import stub.device.Device;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProductListsTest {

    @Before
    public void setUp() {
        Device.prepare();
        StandInServer.reset();
    }

    private static int count(Activity activity, int list) {
        RecyclerView view = activity.findViewById(list);
        // A list whose adapter is not set yet counts as zero rows, so waits on count can start
        // before the list is filled.
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    private static String rowTitle(RecyclerView list, int position) {
        // Only bound rows have view holders. The row is therefore scrolled into view and waited
        // for before its title is read.
        list.scrollToPosition(position);
        Device.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Lets answers that are not coming have their chance to arrive. */
    private static void settle() {
        // Polling until 1.5 s of wall time have passed gives replies that are still on their way
        // time to land. It is used before asserting that a count did not change.
        long end = System.currentTimeMillis() + 1500;
        Device.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static ViewFavouriteItemActivity openMostLiked() {
        MainActivityPhase5 main = Device.launch(MainActivityPhase5.class, new Intent());
        main.findViewById(R.id.tv_favourite_more).performClick();
        ViewFavouriteItemActivity liked = (ViewFavouriteItemActivity) Device.follow(main);
        // The most-liked screen loads ten rows per page, so its first page is complete at 10.
        Device.waitFor(() -> count(liked, R.id.rv_favourite_item) == 10);
        return liked;
    }

    private static ProductByCategoryActivity openCosmetics() {
        MainActivityPhase5 main = Device.launch(MainActivityPhase5.class, new Intent());
        main.findViewById(R.id.tv_cosmetics_more).performClick();
        ProductByCategoryActivity category = (ProductByCategoryActivity) Device.follow(main);
        Device.waitFor(() -> count(category, R.id.rv_product_by_category) > 0);
        return category;
    }

    private static void search(ProductByCategoryActivity category, String text) {
        PersistentSearchView search = category.findViewById(R.id.searchview);
        search.openSearch();
        // Child 1 of the search view is used as its text field, and tests use child 0 as the
        // control that leaves search. Both depend on the child order of PersistentSearchView's
        // layout.
        EditText field = (EditText) search.getChildAt(1);
        field.setText(text);
        // onEditorAction submits the text the way the keyboard's action key would.
        field.onEditorAction(0);
    }

    @Test
    public void mainScreenCategoryRowsOpenTheirProductsAndTheCategoryScreen() {
        MainActivityPhase5 main = Device.launch(MainActivityPhase5.class, new Intent());
        // The food and pharmaceutical rows must have loaded before the cosmetics row is tapped.
        Device.waitFor(() -> count(main, R.id.recyclerViewFoodAndBeverages) > 0 && count(main, R.id.recyclerViewPharmaceuticals) > 0);
        RecyclerView cosmetics = main.findViewById(R.id.recyclerViewCosmetics);
        Device.waitFor(() -> cosmetics.getAdapter() != null && cosmetics.findViewHolderForAdapterPosition(0) != null);
        cosmetics.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(Device.follow(main) instanceof ProductInfoActivity);

        ProductByCategoryActivity category = openCosmetics();
        assertEquals("Cosmetics", category.getSupportActionBar().getTitle());
        // The subtitle shows loaded items over total items. With 12 cosmetics, both numbers are
        // 12.
        assertEquals("12/12 items", category.getSupportActionBar().getSubtitle());
    }

    @Test
    public void categorySearchNeedsThreeCharactersAndLeavingItReloadsTheCategory() {
        ProductByCategoryActivity category = openCosmetics();
        RecyclerView list = category.findViewById(R.id.rv_product_by_category);
        String first = rowTitle(list, 0);

        search(category, "so");
        assertEquals("Please enter 3 characters or more", ShadowToast.getTextOfLatestToast());

        search(category, "wash");
        // A matching search returns some but not all of the 12 rows. Every remaining title must
        // contain "wash", ignoring case.
        Device.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getAdapter().getItemCount() < 12);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertTrue(rowTitle(list, i).toLowerCase().contains("wash"));
        }

        PersistentSearchView search = category.findViewById(R.id.searchview);
        // Leaving search must reload the full category: back to 12 rows, with the same first row
        // as before.
        search.getChildAt(0).performClick();
        Device.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(first, rowTitle(list, 0));
    }

    private static RecyclerView foodAndBeverages() {
        MainActivityPhase5 main = Device.launch(MainActivityPhase5.class, new Intent());
        main.findViewById(R.id.tv_food_beverages_more).performClick();
        RecyclerView list = Device.follow(main).findViewById(R.id.rv_product_by_category);
        // Food and beverages opens with its first page of 20 rows.
        Device.waitFor(() -> list.getAdapter().getItemCount() == 20);
        return list;
    }

    @Test
    public void categoryShortSearchLeavesAListThatScrolls() {
        ProductByCategoryActivity category = openCosmetics();
        RecyclerView list = category.findViewById(R.id.rv_product_by_category);
        search(category, "so");
        // After a refused short search the list is empty. Scrolling it and waiting must leave it
        // at 0 rows, so no page is fetched and nothing crashes.
        list.scrollBy(0, 3000);
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void categoryPageThatFailsIsAskedForAgainOnTheNextScroll() {
        RecyclerView list = foodAndBeverages();
        // With the server stopped, scrolling to row 19, the last of 20, asks for the next page and
        // the request fails. The server is restarted in the finally block.
        StandInServer.stop();
        try {
            list.scrollToPosition(19);
            settle();
        } finally {
            StandInServer.start();
        }
        list.scrollToPosition(0);
        settle();
        // Scrolling away and back to row 19 must ask again, and this time the list grows to 38.
        list.scrollToPosition(19);
        Device.waitFor(() -> list.getAdapter().getItemCount() == 38);
    }

    @Test
    public void leavingSearchAfterPagingReloadsTheFirstPage() {
        RecyclerView list = foodAndBeverages();
        list.scrollToPosition(19);
        // The second page is loaded first. After search is opened and left, the reload must show
        // only the first 20 rows rather than keeping or adding to the 38.
        Device.waitFor(() -> list.getAdapter().getItemCount() == 38);
        list.scrollToPosition(0);
        settle();
        PersistentSearchView search = ((Activity) list.getContext()).findViewById(R.id.searchview);
        search.openSearch();
        search.getChildAt(0).performClick();
        settle();
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void categoryPagesOnToItsLastPage() {
        MainActivityPhase5 main = Device.launch(MainActivityPhase5.class, new Intent());
        main.findViewById(R.id.tv_food_beverages_more).performClick();
        Activity category = Device.follow(main);
        RecyclerView list = category.findViewById(R.id.rv_product_by_category);
        Device.waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        Device.waitFor(() -> list.getAdapter().getItemCount() == 38);
        // Food and beverages has 38 items, a page of 20 and then one of 18. Scrolling to row 37
        // must therefore not bring any more.
        list.scrollToPosition(37);
        settle();
        assertEquals(38, list.getAdapter().getItemCount());
    }

    @Test
    public void mostLikedPagesOnAndStopsAtTheLastPage() {
        MainActivityPhase5 main = Device.launch(MainActivityPhase5.class, new Intent());
        Device.waitFor(() -> count(main, R.id.recyclerViewFavProduct) == 10);
        ViewFavouriteItemActivity liked = openMostLiked();
        RecyclerView list = liked.findViewById(R.id.rv_favourite_item);
        // Pages of ten up to 59 items, with a last page of 9. loaded steps through 10, 20 and so
        // on to 50. For 50 the expected count is min(59, 60) = 59, after which the loop ends.
        for (int loaded = 10; loaded < 59; loaded = Math.min(59, loaded + 10)) {
            // end copies loaded because the lambda needs an effectively final value.
            int end = loaded;
            list.scrollToPosition(end - 1);
            Device.waitFor(() -> list.getAdapter().getItemCount() == Math.min(59, end + 10));
        }
        list.scrollToPosition(58);
        settle();
        assertEquals(59, list.getAdapter().getItemCount());
        // After all the paging, the first row is still the same top product.
        assertEquals("White Coffee 3-in-1 15 sachets", rowTitle(list, 0));
    }

    @Test
    public void mostLikedLeftAndResumedWhileAPageLoadsShowsTheFirstPageOnce() {
        ViewFavouriteItemActivity liked = openMostLiked();
        RecyclerView list = liked.findViewById(R.id.rv_favourite_item);
        list.scrollToPosition(9);
        // one task at a time, so the next page's answer is still on its way when the screen leaves
        for (int i = 0; i < 1000 && list.getAdapter().getItemCount() != 11; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Pausing and resuming while the next page is still on its way is expected to reload the
        // first page. The check after settle makes sure the late reply adds no rows, leaving
        // exactly 10.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(liked);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(liked);
        Device.waitFor(() -> list.getAdapter().getItemCount() == 10);
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void aLikePostedOnAProductMovesItUpTheMostLikedList() {
        ViewFavouriteItemActivity liked = openMostLiked();
        RecyclerView list = liked.findViewById(R.id.rv_favourite_item);
        list.scrollToPosition(9);
        Device.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Row 10 is the first row of the second page. The wait below requires this product to show
        // 20 likes.
        String title = rowTitle(list, 10);
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        ProductInfoActivity product = (ProductInfoActivity) Device.follow(liked);
        Device.waitFor(() -> product.findViewById(R.id.tv_total_like) != null
                && ((TextView) product.findViewById(R.id.tv_total_like)).getText().toString().startsWith("20"));
        // One like is expected to take it to 21.
        product.findViewById(R.id.btn_favourite).performClick();
        Device.waitFor(() -> ((TextView) product.findViewById(R.id.tv_total_like)).getText().toString().startsWith("21"));

        // On the reopened list the product must now appear among the first ten rows, which is the
        // first page.
        RecyclerView again = openMostLiked().findViewById(R.id.rv_favourite_item);
        boolean onFirstPage = false;
        for (int i = 0; i < 10; i++) {
            // |= keeps any match, so the product's position within the first page does not matter.
            onFirstPage |= title.equals(rowTitle(again, i));
        }
        assertTrue(onFirstPage);
    }

    @Test
    public void featuredShowsItsBannersAndProducts() {
        FeaturedActivity featured = Device.launch(FeaturedActivity.class, new Intent());
        // Six banner pages and six featured rows are asserted without a wait, so both are already
        // filled when launch returns.
        assertEquals(6, ((ViewPager) featured.findViewById(R.id.vp_images)).getAdapter().getCount());
        RecyclerView list = featured.findViewById(R.id.rv_featured);
        assertEquals(6, list.getAdapter().getItemCount());
        Device.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ProductInfoActivity product = (ProductInfoActivity) Device.follow(featured);
        Device.waitFor(() -> product.findViewById(R.id.rl_loading_container).getVisibility() != View.VISIBLE);
        assertEquals("MyRasa Cordial Orange Flavoured (825ml)", product.getSupportActionBar().getTitle().toString());
    }
}
