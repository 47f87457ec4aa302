/*
 * Drives the promotion screens under Robolectric, from the main screen's row and the full list
 * through to a promotion's detail, its redeem and pushed promotion messages. Each test launches an
 * activity through Device and waits until StandInServer data fills a RecyclerView. It then taps a
 * row or button and uses Device.follow to pick up the activity that was started and check what it
 * shows. The list helpers lay out a RecyclerView at a fixed size so that its rows exist as
 * children before they are read by title. The push helpers build a RemoteMessage from a Bundle and
 * hand it straight to MyFirebaseMessagingService, first marking the process as cached when the app
 * should look backgrounded.
 */
package com.renvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.renvatec.service.MyFirebaseMessagingService;
import com.renvatec.ui_activities.MainActivityPhase5;
import com.renvatec.ui_activities.PromotionActivity;
import com.renvatec.ui_activities.PromotionDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stub.device.Device;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

    @Before
    public void setUp() {
        Device.prepare();
        // The redeem test changes what the server lists for this device, so the reset runs before
        // every test to keep each result independent of run order.
        StandInServer.reset();
    }

    /** A tap on a ButterKnife-bound view; its debouncing listens again once the main looper has run. */
    private static void click(View view) {
        view.performClick();
        // Running the main looper after each tap lets a second tap on the same view register
        // within one test, since the debounce only listens again after it runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns only once the list has an adapter with at least one row, so callers can read counts
     * without racing the first load; it does not wait for any later load to finish.
     */
    private static RecyclerView loaded(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        Device.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The row a person would tap, by the title it shows. */
    private static View row(RecyclerView list, String title) {
        // Robolectric does not lay views out unless asked, so the list is measured at exactly 1080
        // wide and at most 6000 high, then laid out. Rows beyond that height are not bound as
        // children and are reported as missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Device.screenText(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        // Throwing AssertionError fails the test with the missing title in its message rather than
        // with a null view at the caller.
        throw new AssertionError("no row " + title);
    }

    /**
     * Joins the tv_title text of each laid-out row in order, each followed by a bar. Rows A and B
     * give "A|B|", so a check for "A|" matches a whole title and not just its start.
     */
    private static String titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText()).append('|');
        }
        return out.toString();
    }

    /**
     * Reaches the list the way a user does, through the main screen's more link. The cast fails if
     * that link opens some other screen.
     */
    private static PromotionActivity promotionsFromMain() {
        MainActivityPhase5 main = Device.launch(MainActivityPhase5.class, new Intent());
        click(main.findViewById(R.id.tv_promotion_more));
        return (PromotionActivity) Device.follow(main);
    }

    private static void search(PromotionActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(text);
        click(screen.findViewById(R.id.btn_go));
    }

    /**
     * When background is true, the app's process is reported as the only running one with
     * IMPORTANCE_CACHED, so the service sees the app as not in the foreground. When it is false,
     * the process list is left untouched.
     */
    private static void push(Bundle data, boolean background) {
        Context app = RuntimeEnvironment.getApplication();
        if (background) {
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, new String[]{app.getPackageName()});
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        }
        // The message goes straight into onMessageReceived on a service created by Robolectric,
        // with no Firebase connection involved.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    /**
     * Builds the data payload the service reads. Only the id, title and image path vary between
     * pushes, and tests pass an empty image path where the picture is not checked.
     */
    private static Bundle promotion(String id, String title, String image) {
        Bundle data = new Bundle();
        data.putString("PromotionID", id);
        data.putString("NotificationTitle", title);
        data.putString("NotificationMessage", "Pushed offer");
        data.putString("Description", "<p>Pushed</p>");
        data.putString("TargetCountry", "MY");
        data.putString("CompanyLogoPath", "/image/promo/logo-bukit.png");
        data.putString("ImagePromotionPath", image);
        data.putString("ValidDate", "2031-12-31");
        data.putString("ReDeem", "true");
        return data;
    }

    @Test
    public void mainScreenRowShowsPromotionsAndOpensOne() {
        MainActivityPhase5 main = Device.launch(MainActivityPhase5.class, new Intent());
        RecyclerView row = loaded(main, R.id.recyclerViewPromotion);
        // Six promotions come from the server for this row, and the test later expects a
        // foreground push to raise this to seven.
        assertEquals(6, row.getAdapter().getItemCount());

        // The click goes to the row's shareCon view, and Device.follow then returns the detail
        // activity that the main screen started.
        row(row, "Honey Harvest Festival").findViewById(R.id.shareCon).performClick();
        PromotionDetailActivity detail = (PromotionDetailActivity) Device.follow(main);
        assertEquals("Honey Harvest Festival", detail.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void moreListsTheCountrysValidPromotions() {
        RecyclerView list = loaded(promotionsFromMain(), R.id.rv_promotion);
        String shown = titles(list);
        assertEquals(6, list.getAdapter().getItemCount());
        // The trailing bar makes this a full-title match.
        assertTrue(shown.contains("Teh Tarik Ramadan Bundle|"));
        assertFalse(shown.contains("Merdeka Noodle Week"));       // ended
        assertFalse(shown.contains("Chilli Crab Sauce Launch"));  // Singapore
    }

    @Test
    public void searchShowsTheMatchingPromotions() {
        PromotionActivity screen = promotionsFromMain();
        RecyclerView list = loaded(screen, R.id.rv_promotion);
        search(screen, "coffee");
        // The list already holds six rows, so the wait ends only once the search result has
        // replaced them with one.
        Device.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("White Coffee Morning Deal|", titles(list));
    }

    @Test
    public void detailRedeemsOnceForThisDevice() {
        PromotionActivity screen = promotionsFromMain();
        row(loaded(screen, R.id.rv_promotion), "Skincare Starter Kit").performClick();
        PromotionDetailActivity detail = (PromotionDetailActivity) Device.follow(screen);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_redeem).getVisibility());

        click(detail.findViewById(R.id.btn_redeem));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Success redeem", ShadowToast.getTextOfLatestToast());
        // After a successful redeem the detail screen closes itself.
        assertTrue(detail.isFinishing());

        // The server keeps the redeem under this device's id: its list no longer offers it.
        PromotionActivity again = promotionsFromMain();
        row(loaded(again, R.id.rv_promotion), "Skincare Starter Kit").performClick();
        // The second detail screen is opened from a freshly loaded list, so btn_redeem being GONE
        // here comes from the server remembering the redeem.
        assertEquals(View.GONE, Device.follow(again).findViewById(R.id.btn_redeem).getVisibility());
    }

    @Test
    public void searchNeedsThreeCharacters() {
        PromotionActivity screen = promotionsFromMain();
        RecyclerView list = loaded(screen, R.id.rv_promotion);
        search(screen, "ho");
        Device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Two letters fail the length check, and the list keeps the six rows from its first load.
        assertEquals("Please enter 3 characters or more", ShadowToast.getTextOfLatestToast());
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void searchWithNoMatchEmptiesTheList() {
        PromotionActivity screen = promotionsFromMain();
        RecyclerView list = loaded(screen, R.id.rv_promotion);
        search(screen, "durian");
        Device.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // An empty result hides the cv view as well as emptying the adapter.
        assertEquals(View.GONE, screen.findViewById(R.id.cv).getVisibility());
    }

    @Test
    public void searchFailingAfterAFailedFirstLoadLeavesTheListHidden() {
        // With the server stopped before launch, both the first load and the search fail.
        StandInServer.stop();
        try {
            PromotionActivity screen = Device.launch(PromotionActivity.class, new Intent());
            search(screen, "kopi");
            // There is no state change to wait on here, so the test lets 1.5 seconds of wall time
            // pass for the failed search to settle before checking that cv is still hidden.
            long until = System.currentTimeMillis() + 1500;
            Device.waitFor(() -> System.currentTimeMillis() > until);
            assertEquals(View.GONE, screen.findViewById(R.id.cv).getVisibility());
        } finally {
            // Restarting in finally keeps a failed assertion from leaving the server down for
            // later tests.
            StandInServer.start();
        }
    }

    @Test
    public void pushesInTheBackgroundPostNotificationsThatOpenTheirOwnDetail() {
        push(promotion("501", "Teh Tarik Ramadan Bundle", "/image/promo/501.jpg"), true);
        push(promotion("502", "Flash Sale Today", ""), true);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts the first push, the one with an image, under id 101 and the second
        // under 100, and each is read back by its id.
        Notification shown = shadowOf(manager).getNotification(101);
        assertEquals("Teh Tarik Ramadan Bundle", shown.extras.getString(Notification.EXTRA_TITLE));
        // A non-null EXTRA_PICTURE shows that the pushed image path was loaded into the
        // notification's picture.
        assertNotNull(shown.extras.get(Notification.EXTRA_PICTURE));
        // Opening both notifications and getting two different titles shows that each
        // PendingIntent kept its own extras instead of the second overwriting the first.
        assertEquals("Teh Tarik Ramadan Bundle", tapped(shown));
        assertEquals("Flash Sale Today", tapped(shadowOf(manager).getNotification(100)));
    }

    private static String tapped(Notification shown) {
        // Takes the intent saved inside the notification's PendingIntent and launches the detail
        // with it, as a tap would, then returns the detail's action bar title.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        return Device.launch(PromotionDetailActivity.class, tap).getSupportActionBar().getTitle().toString();
    }

    @Test
    public void pushInTheForegroundRefreshesTheMainScreenRow() {
        MainActivityPhase5 main = Device.launch(MainActivityPhase5.class, new Intent());
        RecyclerView row = loaded(main, R.id.recyclerViewPromotion);
        push(promotion("599", "Flash Sale Today", ""), false);
        // Six rows grow to seven, so the pushed promotion was added to the list already shown
        // rather than the list being reloaded from the server.
        Device.waitFor(() -> row.getAdapter().getItemCount() == 7);
        // The pushed promotion must be the row at adapter position 0, which is the top of the
        // list.
        assertSame(row(row, "Flash Sale Today"), row.getLayoutManager().findViewByPosition(0));
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // A push that arrives while the app is in the foreground updates the screen and posts no
        // notification.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
