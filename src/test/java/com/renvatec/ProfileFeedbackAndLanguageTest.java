package com.renvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.renvatec.ui_activities.CBListActivity;
import com.renvatec.ui_activities.FeedbackFormActivity;
import com.renvatec.ui_activities.MainActivityPhase5;
import com.renvatec.ui_activities.ProfileActivity;
import com.renvatec.ui_activities.SettingActivity;
import com.renvatec.ui_activities.VerifyActivity;
import com.renvatec.utils.SessionManager;
import com.renvatec.utils.TinyDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import stub.device.Device;
import stub.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileFeedbackAndLanguageTest {
    /**
     * setUp stores this as ANDROID_ID, and the verify test expects it in the page address as
     * mobileId.
     */
    private static final String DEVICE = "profile-test-device";
    // a 1x1 PNG
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @Before
    public void setUp() {
        Device.prepare();
        StandInServer.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /** Lets shown snackbars time out: Material's SnackbarManager is shared and would queue the next test's. */
    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Opens the main screen and taps an item of its toolbar menu. */
    private Activity fromMainMenu(int item) {
        MainActivityPhase5 main = Device.launch(MainActivityPhase5.class, new Intent());
        // The menu is filled after launch, so the item is waited for before
        // performIdentifierAction triggers it the way a tap would.
        Device.waitFor(() -> main.getToolbar().getMenu().findItem(item) != null);
        main.getToolbar().getMenu().performIdentifierAction(item, 0);
        // Returns whatever activity the menu action started; callers cast it to the type they
        // expect.
        return Device.follow(main);
    }

    /** A tap; ButterKnife's click listeners ignore the next tap until the main looper has run. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void select(Activity a, int spinner, String text) {
        Spinner view = a.findViewById(spinner);
        // Every position whose label matches is selected, without stopping at the first. If no
        // label matches, the selection stays as it was.
        for (int i = 0; i < view.getCount(); i++) {
            if (view.getItemAtPosition(i).toString().equals(text)) {
                view.setSelection(i);
            }
        }
        // Idling lets the spinner's selection listener run before the next step.
        ShadowLooper.idleMainLooper();
    }

    private static String snackbar(Activity a) {
        TextView text = a.findViewById(com.google.android.material.R.id.snackbar_text);
        // Null means no snackbar is shown yet, and callers wait through that.
        return text == null ? null : text.getText().toString();
    }

    private static void waitLoaded() {
        // Loading counts as done once a dialog has been shown and is no longer showing.
        Device.waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void profileOpensFromTheMenuSavesAndComesBackOnTheNextLoad() {
        ProfileActivity profile = (ProfileActivity) fromMainMenu(R.id.menu_profile);
        waitLoaded();
        type(profile, R.id.etName, "Nur Aisyah");
        type(profile, R.id.etEmail, "aisyah@mail.example");
        type(profile, R.id.etPhoneNumber, "011-2223333");
        select(profile, R.id.spinner_nationality, "Malaysia");
        // Turning merchant on shows the merchant name field. That field is filled next and is
        // expected to be visible again after the reload.
        click(profile, R.id.switchMerchant);
        type(profile, R.id.etMerchantName, "Kedai Aisyah");
        click(profile, R.id.btn_save);
        Device.waitFor(() -> snackbar(profile) != null);
        assertEquals("Saved", snackbar(profile));

        // A new ProfileActivity loads its data from the server, so matching fields there show that
        // the save was stored.
        ProfileActivity again = Device.launch(ProfileActivity.class, new Intent());
        Device.waitFor(() -> "Nur Aisyah".equals(((EditText) again.findViewById(R.id.etName)).getText().toString()));
        assertEquals("aisyah@mail.example", ((EditText) again.findViewById(R.id.etEmail)).getText().toString());
        assertEquals("Malaysia", ((Spinner) again.findViewById(R.id.spinner_nationality)).getSelectedItem());
        assertEquals(View.VISIBLE, again.findViewById(R.id.llInnerMerchant).getVisibility());
        assertEquals("Kedai Aisyah", ((EditText) again.findViewById(R.id.etMerchantName)).getText().toString());
    }

    @Test
    public void pickedPictureIsUploadedAndShownFromTheServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A gallery activity is registered for ACTION_PICK on images, so a pick intent resolves to
        // an app.
        android.content.pm.ResolveInfo gallery = new android.content.pm.ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        ProfileActivity profile = Device.launch(ProfileActivity.class, new Intent());
        waitLoaded();

        click(profile, R.id.btn_image_picker);
        BottomSheetLayout sheet = profile.findViewById(R.id.bottomsheet);
        assertTrue(sheet.isSheetShowing());
        // Device.pickerTile gives the sheet tile that this test taps to start the pick for a
        // result.
        Device.pickerTile(sheet).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File photo = new File(profile.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), PNG);
        // Returns a file URI as the pick result, the way a gallery app would hand back a chosen
        // image.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TinyDB tinyDB = new TinyDB(profile);
        // Once the upload finishes, profile_url in TinyDB is expected to point under
        // image/profile/.
        Device.waitFor(() -> tinyDB.getString("profile_url").contains("image/profile/"));
        // Downloading that address must return the same bytes that were picked, which shows the
        // server stored the file unchanged.
        try (InputStream in = new URL(tinyDB.getString("profile_url")).openStream()) {
            assertTrue(Arrays.equals(PNG, in.readAllBytes()));
        }
    }

    @Test
    public void verifyOpensTheMerchantVerificationPageForThisDeviceAndEmail() {
        ProfileActivity profile = Device.launch(ProfileActivity.class, new Intent());
        waitLoaded();
        type(profile, R.id.etEmail, "aisyah@mail.example");
        click(profile, R.id.btn_verify);
        VerifyActivity verify = (VerifyActivity) Device.follow(profile);
        assertEquals("Verify Halal", verify.getToolbar().getTitle().toString());
        // The page address carries the device id and the typed email as query parameters.
        assertEquals("https://ghvp.verify.example/MobileView/MerchantVerification?mobileId=" + DEVICE + "&emailId=aisyah@mail.example",
                shadowOf((android.webkit.WebView) verify.findViewById(R.id.wv_halal_info)).getLastLoadedUrl());
    }

    private static void fillFeedback(Activity form, String email, String comment) {
        type(form, R.id.et_name, "Nur Aisyah");
        type(form, R.id.et_email, email);
        type(form, R.id.et_complaint_text, comment);
        select(form, R.id.spinner_nationality, "Malaysia");
    }

    private static boolean sent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A sent form shows an AlertDialog whose message ends in a reference id: FB, eight digits,
        // a dash, then more digits. (?s) lets the pattern span the earlier lines of the message.
        return dialog instanceof AlertDialog && dialog.isShowing()
                && ((TextView) dialog.findViewById(android.R.id.message)).getText().toString().matches("(?s).*Reference ID : FB\\d{8}-\\d+");
    }

    @Test
    public void feedbackFromTheMenuIsSentAndItsReferenceIdShown() {
        Activity form = fromMainMenu(R.id.menu_feedback);
        assertTrue(form instanceof FeedbackFormActivity);
        fillFeedback(form, "aisyah@mail.example.my", "The label on this product looks different.");
        select(form, R.id.spinner_category, "General feedback");
        // The counter shows the typed characters over the 1000 limit, and this comment is 42
        // characters long.
        assertEquals("42/1000", ((TextView) form.findViewById(R.id.tv_text_counter)).getText().toString());
        click(form, R.id.btn_submit);
        Device.waitFor(ProfileFeedbackAndLanguageTest::sent);
    }

    @Test
    public void invalidEmailOrEmptyDetailsAreRefused() {
        Activity form = Device.launch(FeedbackFormActivity.class, new Intent());
        select(form, R.id.spinner_category, "General feedback");
        fillFeedback(form, "aisyah@mail", "Details");
        // This email is refused as invalid before the other fields are checked.
        click(form, R.id.btn_submit);
        assertEquals("Please enter a valid email address", ShadowToast.getTextOfLatestToast());
        fillFeedback(form, "aisyah@mail.example.my", "");
        // Once the email is valid, an empty comment brings the mandatory-fields toast.
        click(form, R.id.btn_submit);
        assertEquals("Please fill in all mandatory fields", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void complaintRequiresItsMarkedExtraFields() {
        Activity form = Device.launch(FeedbackFormActivity.class, new Intent().putExtra("isComplaint", true));
        // isComplaint selects the Complaint category and marks extra fields as required with an
        // asterisk. The wait is on the address title getting its mark.
        Device.waitFor(() -> ((TextView) form.findViewById(R.id.tv_title_address)).getText().toString().endsWith("*"));
        assertEquals("Complaint", ((Spinner) form.findViewById(R.id.spinner_category)).getSelectedItem());
        fillFeedback(form, "aisyah@mail.example.my", "Sold as halal without a certificate.");
        type(form, R.id.et_mykad, "900101-14-5678");
        type(form, R.id.et_address, "Jalan Telawi 2, Bangsar");
        // The id number and address are not enough on their own; location and contact are required
        // too.
        click(form, R.id.btn_submit);
        assertEquals("Please fill in all mandatory fields", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_location, "Bangsar Baru");
        // The toast record is reset so this check sees the toast from the new tap, not the one
        // left over from the first.
        ShadowToast.reset();
        click(form, R.id.btn_submit);
        assertEquals("Please fill in all mandatory fields", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_contact, "011-2223333");
        // With every marked field filled in, the complaint is sent.
        click(form, R.id.btn_submit);
        Device.waitFor(ProfileFeedbackAndLanguageTest::sent);
    }

    @Test
    public void failedFeedbackSendLeavesNoProgressOverTheOfflinePanel() {
        Activity form = Device.launch(FeedbackFormActivity.class, new Intent());
        select(form, R.id.spinner_category, "General feedback");
        fillFeedback(form, "aisyah@mail.example.my", "Details");
        StandInServer.stop();
        // The click is made without idling, so the progress dialog can be captured as the latest
        // dialog before the send fails.
        form.findViewById(R.id.btn_submit).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        try {
            // One task at a time: the looper never idles while the progress dialog animates.
            long end = System.currentTimeMillis() + 15000;
            while (form.findViewById(R.id.ll_no_internet_container).getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            assertEquals(View.VISIBLE, form.findViewById(R.id.ll_no_internet_container).getVisibility());
            assertFalse(progress.isShowing());
        } finally {
            // The dialog is dismissed in any case, so it does not stay open after the test.
            progress.dismiss();
            StandInServer.start();
        }
    }

    @Test
    public void chosenLanguageIsKeptAppliedOnTheRestartedMainScreenAndSent() {
        SettingActivity setting = (SettingActivity) fromMainMenu(R.id.menu_setting);
        assertEquals("English", ((TextView) setting.findViewById(R.id.lang)).getText().toString());
        click(setting, R.id.conLang);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Clicks list position 1, passing that row's view, the position and an id of 1.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        assertEquals("Bahasa Melayu", ((TextView) setting.findViewById(R.id.lang)).getText().toString());
        assertEquals("ms", new SessionManager(setting).getKeyLanguage());
        // peek leaves the intent queued for Device.follow. The restart must carry
        // FLAG_ACTIVITY_CLEAR_TOP.
        Intent restart = shadowOf(setting).peekNextStartedActivity();
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        Activity main = Device.follow(setting);
        assertTrue(main instanceof MainActivityPhase5);
        // The restarted main screen must run with the ms language in its configuration.
        assertEquals("ms", main.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // The log is cleared, so the first entry under the language tag is the one CBListActivity
        // writes.
        ShadowLog.clear();
        Device.launch(CBListActivity.class, new Intent());
        assertEquals("en-ms", ShadowLog.getLogsForTag("language").get(0).msg);
    }
}
