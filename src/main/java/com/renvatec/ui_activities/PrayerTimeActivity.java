/*
 * Shows one day's prayer times, which arrive as JSON in the launching intent, together with the
 * Gregorian date and the Umm al-Qura Hijri date, and lets the user share them. The share button
 * opens a popup. Its choices set isFacebookShare and, when the device is online, call createShare;
 * the Facebook choice first requires a sharing background image. When the data names such an
 * image, a GetBitmapImageURL task downloads it. The bitmap is drawn on a taller canvas with the
 * date, location, Imsak and Maghrib lines and a corner logo, saved as a PNG, exposed through
 * FileProvider and sent in an ACTION_SEND chooser with a text caption. Without an image, or when
 * the download yields nothing, only the caption is sent.
 */
package com.renvatec.ui_activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.google.gson.Gson;
import com.renvatec.BuildConfig;
import com.renvatec.Constant;
import com.renvatec.R;
import com.renvatec.rest_api.base_response.PrayerTimeItems;
import com.renvatec.utils.Utility;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

/**
 * One onClick handles the share button in the layout and both buttons inside the share popup,
 * dispatching on view id.
 */
public class PrayerTimeActivity extends BaseActivity implements View.OnClickListener {

    String TAG = PrayerTimeActivity.class.getSimpleName();
    /**
     * Filled once in onCreate; their displayed text is read again to build the shared image and
     * the caption, so both mirror what is on screen.
     */
    TextView imsakTxt, subuhTxt, sunriseTxt, zohorTxt, asartxt, maghribTxt, ishaTxt, dayTxt, hijTxt, zoneNameTv;
    /**
     * Parsed from the intent in getData; the share handlers check it for null, and createShare,
     * the overlay and the caption read it.
     */
    private PrayerTimeItems pItems;
    private String url = "https://www.islamicfinder.org/";
    private TextView shareBtn;
    /**
     * True when the user picked the Facebook option; shareNow then restricts the intent to the
     * Facebook app, and onActivityResult uses it to decide whether to forward the result to
     * callbackManager.
     */
    protected boolean isFacebookShare;


    //popup
    protected PopupWindow mpopup;
    /**
     * Assigned each time showPopup inflates the popup layout; onClick dismisses mpopup before
     * sharing.
     */
    protected LinearLayout btn_facebook, btn_share_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prayer_time);



        imsakTxt = findViewById(R.id.imsakTime);
        subuhTxt = findViewById(R.id.subuhTime);
        sunriseTxt = findViewById(R.id.sunriseTime);
        zohorTxt = findViewById(R.id.zohorTime);
        asartxt = findViewById(R.id.asarTime);
        maghribTxt = findViewById(R.id.maghribTime);
        ishaTxt = findViewById(R.id.isyakTime);
        dayTxt = findViewById(R.id.dateDay);
        hijTxt = findViewById(R.id.hijDate);
        zoneNameTv = findViewById(R.id.zoneName);
        shareBtn = findViewById(R.id.shareBtn);

        // getData writes into the views, so it must run after the findViewById calls above.
        getData();

        // Gives weekday, two-digit day and full month name; no Locale is passed, so the names
        // follow the device's default locale.
        String day = new SimpleDateFormat("EEEE, dd MMMM").format(new Date());
        dayTxt.setText(day);

        Date dateObj = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateObj);
        Locale locale = Locale.ENGLISH;
        // The Hijri line uses the Umm al-Qura calendar with English month names and the same
        // instant as the Gregorian line, formatted as day, month name, year.
        UmmalquraCalendar ummalquraCalendar = new UmmalquraCalendar(locale);
        ummalquraCalendar.setTime(dateObj);
        String date = ummalquraCalendar.get(Calendar.DAY_OF_MONTH) + " " + ummalquraCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale) + " " + ummalquraCalendar.get(Calendar.YEAR);

        hijTxt.setText(date);

        shareBtn.setOnClickListener(this);

    }

    private void getData() {
        // Expects the extra under Constant.TAG_KEY to hold a JSON-serialised PrayerTimeItems.
        String data = getIntent().getStringExtra(Constant.TAG_KEY);
        pItems = new Gson().fromJson(data, PrayerTimeItems.class);

        // Each raw value is formatted by PrayerTimeItems.getTime before it is shown.
        subuhTxt.setText(PrayerTimeItems.getTime(pItems.getFajr()));
        sunriseTxt.setText(PrayerTimeItems.getTime(pItems.getSunrise()));
        zohorTxt.setText(PrayerTimeItems.getTime(pItems.getDhuhr()));
        asartxt.setText(PrayerTimeItems.getTime(pItems.getAsr()));
        maghribTxt.setText(PrayerTimeItems.getTime(pItems.getMaghrib()));
        ishaTxt.setText(PrayerTimeItems.getTime(pItems.getIsha()));
        imsakTxt.setText(PrayerTimeItems.getTime(pItems.getImsak()));

        // The zone is optional; without it the zone label keeps its layout text, and the overlay
        // and caption leave the location empty or out.
        if (pItems.getSelectedZone() != null) {
            zoneNameTv.setText(pItems.getSelectedZone().getLokasi());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is cleared before forwarding, so later results reach callbackManager only after
        // another Facebook share sets it again.
        if (isFacebookShare) {
            isFacebookShare = false;
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void showPopup() {
        final LayoutInflater layoutInflater = this.getLayoutInflater();
        // Inflated with a null parent because a PopupWindow, not a view group, hosts it.
        View popup = layoutInflater.inflate(R.layout.popup_layout_share, null);

        btn_facebook = popup.findViewById(R.id.btn_share_to_facebook);
        btn_share_all = popup.findViewById(R.id.btn_share_all);
        btn_facebook.setOnClickListener(this);
        btn_share_all.setOnClickListener(this);

        // The final true makes the popup focusable; with the background drawable and
        // setOutsideTouchable, a touch outside it or a back press dismisses it.
        mpopup = new PopupWindow(popup, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mpopup.setAnimationStyle(android.R.style.Animation_Dialog);
        mpopup.setBackgroundDrawable(new BitmapDrawable());
        mpopup.setOutsideTouchable(true);
        // Placed below the status bar. For example, with a 24 px status bar the popup sits at y =
        // 24 + 50 = 74 px.
        mpopup.showAtLocation(popup, Gravity.TOP, 0, getStatusBarHeight() + 50);
    }

    /**
     * Looks up the platform dimen status_bar_height by name; if no such resource exists (id 0), it
     * returns 0 and the popup offset is just 50 px.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share_all:
                // Dismissed first so the popup does not stay over the progress dialog or the
                // chooser.
                if (mpopup.isShowing()) {
                    mpopup.dismiss();
                }
                // Sharing to all apps does not need a background image; without one, createShare
                // falls back to a text-only share.
                if (pItems != null) {
                    isFacebookShare = false;
                    // When offline the user only gets a toast, and nothing is downloaded or
                    // shared.
                    if (Utility.isNetworkAvailable(this)) {
                        try {
                            createShare(pItems);
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.please_interner), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.btn_share_to_facebook:
                if (mpopup.isShowing()) {
                    mpopup.dismiss();
                }

                // Facebook sharing needs the background image; without one an explanatory dialog
                // is shown instead.
                if (pItems != null && pItems.getSharingImgBg() != null) {
                    isFacebookShare = true;
                    if (Utility.isNetworkAvailable(this)) {
                        try {
                            createShare(pItems);
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.please_interner), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PrayerTimeActivity.this);
                    builder.setTitle(getResources().getString(R.string.no_img));
                    builder.setMessage(getResources().getString(R.string.sorry_noshare_fb));
                    builder.setPositiveButton(getResources().getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
                break;

            case R.id.shareBtn:
                showPopup();
                break;
        }
    }

    /**
     * Starts the download with type "all" and returns at once. The overlay and the share happen
     * later, in the task's onPostExecute on the main thread.
     */
    private void createShare(PrayerTimeItems prayerTimes) throws ExecutionException, InterruptedException, IOException {
        if (pItems.getSharingImgBg() != null) {
            new GetBitmapImageURL(PrayerTimeActivity.this, pItems.getSharingImgBg(), "all").execute();
        } else {
            shareNow(null);
        }
    }

    /**
     * Decodes the logo drawable and hands it to overlayBitmapToRightCorner, which builds and
     * shares the composed image.
     */
    private void createOverlay(String type, ArrayList<Bitmap> resultBitmap) {
        Bitmap jhomCheckHalal = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.overlay_jom_check_halal);
        overlayBitmapToRightCorner(type, resultBitmap, jhomCheckHalal);
    }

    /**
     * Each output bitmap has the photo's width and is 100 px taller, filled with colorPrimary. The
     * photo is drawn at the top, and three text lines land in the 100 px strip below it. Width and
     * height come from the first bitmap and are used for every bitmap in the list.
     */
    public void overlayBitmapToRightCorner(String type, ArrayList<Bitmap> resultBitmaps, Bitmap bitmapRightCorner) {
        int width = resultBitmaps.get(0).getWidth();
        int height = resultBitmaps.get(0).getHeight();
        // The logo is fitted inside 110 x 110 px, keeping its aspect ratio.
        Bitmap scaledBitmapRight = scaleDown(bitmapRightCorner, 110, true);
        ArrayList<Bitmap> updatedBitmapList = new ArrayList<>();

        if (type.equals("all")) {
            for (Bitmap resultBitmap : resultBitmaps) {
                Bitmap bitmapLeftOverlay = Bitmap.createBitmap(width, height + 100, resultBitmap.getConfig());
                Canvas canvas = new Canvas(bitmapLeftOverlay);
                // getColor(int, Theme) exists from API 23 (M); older releases use the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    canvas.drawColor(getResources().getColor(R.color.colorPrimary, null));
                } else {
                    canvas.drawColor(getResources().getColor(R.color.colorPrimary));
                }

                // Empty when no zone is selected, so the middle text line draws nothing.
                String location = "";
                if (pItems.getSelectedZone() != null) {
                    location = pItems.getSelectedZone().getLokasi();
                }
                // The text baselines sit 30, 50 and 80 px below the photo, all inside the 100 px
                // strip; the third line uses the larger blue "link" style.
                drawCustomText(canvas, dayTxt.getText().toString() + " @ " + hijTxt.getText().toString(), width, height, 30,"normal");
                drawCustomText(canvas, location, width, height, 50,"normal");
                drawCustomText(canvas,getString(R.string.imsak) + " : " + imsakTxt.getText().toString() + "          "+ getString(R.string.prayer_maghrib) + " : " + maghribTxt.getText().toString(), width, height, 80,"link");

                // Drawn after the text, so the photo covers the top height pixels of the canvas,
                // including the rectangle drawCustomText fills there.
                canvas.drawBitmap(resultBitmap, new Matrix(), null);

                // The logo is drawn last, in the top right corner, so it sits above the photo.
                canvas.drawBitmap(scaledBitmapRight, width - scaledBitmapRight.getWidth(), 0, null);
                updatedBitmapList.add(bitmapLeftOverlay);
            }


            try {
                // The file URIs go to shareNow, which attaches only the first one.
                shareNow(createBitmapFileTemp(updatedBitmapList));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Same layout as the "all" branch, applied only to the first bitmap.
            Bitmap bitmapLeftOverlay = Bitmap.createBitmap(width, height + 100, resultBitmaps.get(0).getConfig());
            Canvas canvas = new Canvas(bitmapLeftOverlay);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                canvas.drawColor(getResources().getColor(R.color.colorPrimary, null));
            } else {
                canvas.drawColor(getResources().getColor(R.color.colorPrimary));
            }

            String location = "";
            if (pItems.getSelectedZone() != null) {
                location = pItems.getSelectedZone().getLokasi();
            }
            drawCustomText(canvas, dayTxt.getText().toString() + " @ " + hijTxt.getText().toString(), width, height, 30,"normal");
            drawCustomText(canvas, location, width, height, 50,"normal");
            drawCustomText(canvas,getString(R.string.imsak) + " : " + imsakTxt.getText().toString() + "          "+ getString(R.string.prayer_maghrib) + " : " + maghribTxt.getText().toString(), width, height, 80,"link");

            canvas.drawBitmap(resultBitmaps.get(0), new Matrix(), null);

            canvas.drawBitmap(scaledBitmapRight, width - scaledBitmapRight.getWidth(), 0, null);
            updatedBitmapList.add(bitmapLeftOverlay);


            try {
                shareNow(createBitmapFileTemp(updatedBitmapList));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes each bitmap as a PNG, named from the current time in milliseconds, into the
     * app-specific external files directory. Returns one FileProvider content URI per file under
     * BuildConfig.AUTHORITY, which the receiving app reads through the granted permission. The
     * quality value 90 has no effect on PNG, which is lossless. An empty list gives an empty
     * result.
     */
    public ArrayList<Uri> createBitmapFileTemp(List<Bitmap> bitmaps) throws IOException {
        ArrayList<Uri> uris = new ArrayList<>();
        Uri uri = null;
        for (Bitmap bitmap : bitmaps) {
            String root = getExternalFilesDir(null).getAbsolutePath();
            File myDir = new File(root);
            String fname = "VerifyHalal_" + System.currentTimeMillis() + ".png";
            File file = new File(myDir, fname);

            if (bitmaps.size() != 0) {
                Log.i("Data", "=>" + bitmaps);
                // Ensures the directory exists before the stream is opened.
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();

                uri = FileProvider.getUriForFile(
                        this,
                        BuildConfig.AUTHORITY,
                        file);

                uris.add(uri);
                Log.i("Data", "file directory: " + file);

            }
        }
        return uris;
    }

    /**
     * Created in checkSessionFacebook; onActivityResult forwards results to it.
     */
    private CallbackManager callbackManager;

    /**
     * Creates a fresh CallbackManager, then opens the Facebook share dialog for the bitmap.
     */
    private void checkSessionFacebook(final Bitmap image) {

        callbackManager = CallbackManager.Factory.create();
        shareToFacebook(image);
    }

    /**
     * Wraps the bitmap as single-photo SharePhotoContent and shows the SDK's ShareDialog in native
     * mode.
     */
    private void shareToFacebook(Bitmap mBitmap) {
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(mBitmap)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.show(content, ShareDialog.Mode.NATIVE);
    }

    /**
     * Draws one horizontally centred bold line. Type "link" uses 20 px text in textBlueColor; any
     * other type uses 18 px white text.
     */
    private void drawCustomText(Canvas canvas, String text, int width,
                                int height, int marginTop, String type ) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        Rect bounds = new Rect(0, 0, width, height);
        if(type.equals("link")){
            paint.setTextSize(20);
            paint.setColor(getResources().getColor(R.color.textBlueColor));

        }else{
            paint.setTextSize(18);
            paint.setColor(Color.WHITE);
        }
        // Fills the bounds rectangle, which is the photo area, with the paint colour; the photo
        // drawn afterwards covers it.
        canvas.drawRect(bounds, paint);

        RectF bounds2 = new RectF(bounds);
        // bounds2.right holds the measured text width, used for centring. For example, with width
        // 300 and text 120 px wide, left = 0 + (300 - 120) / 2 = 90.
        bounds2.right = paint.measureText(text, 0, text.length());
        bounds2.bottom = paint.descent() - paint.ascent();

        bounds2.left += (bounds.width() - bounds2.right) / 2.0f;
        bounds2.top += (bounds.height() - bounds2.bottom) / 2.0f;

        // marginTop is measured from the bottom of the photo, not from the top of the canvas.
        canvas.drawText(text, bounds2.left, height + marginTop, paint);
    }

    /**
     * Scales so the longer side equals maxImageSize and the aspect ratio is kept. A 400 x 200 logo
     * with a maximum of 110 gives ratio min(0.275, 0.55) = 0.275 and a size of 110 x 55. Images
     * smaller than maxImageSize are scaled up.
     */
    public Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    /**
     * Builds one ACTION_SEND intent with the caption and, when present, the first image URI, then
     * opens a chooser. A null or empty list means a text-only share.
     */
    public void shareNow(ArrayList<Uri> uris) {
        Log.i(TAG, "shareNow: isFB : " + isFacebookShare);
        String caption = createCaption(pItems);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (isFacebookShare) {
            // Limits the intent to the Facebook app's package, so the chooser offers only that
            // app.
            shareIntent.setPackage("com.facebook.katana");
        }

        if (uris != null && uris.size() != 0) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }

        // The package name follows the caption on a line of its own, so it does not run into the
        // caption's last link.
        shareIntent.putExtra(Intent.EXTRA_TEXT, caption + "\n" + getPackageName());

        // The MIME type follows whether an image is attached.
        shareIntent.setType((uris != null && uris.size() != 0) ? "image/*" : "text/plain");

        // Grants the receiving app read access to the FileProvider content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
    }

    /**
     * Builds the caption from the on-screen Hijri and Gregorian dates, the optional location in
     * parentheses, and Imsak and Maghrib wrapped in asterisks. Fixed hashtag, promotional text and
     * store links follow. The prayerTimes argument is used only for the location.
     */
    private String createCaption(PrayerTimeItems prayerTimes) {

        StringBuffer caption = new StringBuffer();

        caption.append(hijTxt.getText().toString());
        caption.append("\n");
        caption.append(dayTxt.getText().toString());
        caption.append("\n");
        if(prayerTimes.getSelectedZone() != null) {
            caption.append("(" + prayerTimes.getSelectedZone().getLokasi() + ")");
            caption.append("\n");
        }
        caption.append("*" + getString(R.string.imsak) + " : ").append(imsakTxt.getText().toString() + "*").append("\n");
        caption.append("*" + getString(R.string.prayer_maghrib) + " : ").append(maghribTxt.getText().toString() + "*").append("\n\n");
        caption.append("#JomCheckHalal").append("\n");
        caption.append("Semak Sebelum Sebar").append("\n\n");
        caption.append("\uD83D\uDCF2 Download Verify Halal app today to Verify Halal Status of Product, Premises and Abattoir worldwide").append("\n\n");
        caption.append("GooglePlayStore : ").append("\n");
        caption.append("https://play.google.com/store/apps/details?id=com.renvatec.verifyhalal").append("\n\n");
        caption.append("AppStore : ").append("\n");
        caption.append("https://apps.apple.com/us/app/verify-halal/id1256351297?ls=1");

        return caption.toString();

    }

    /**
     * Downloads the sharing image with Glide on a worker thread while a non-cancellable
     * SpotsDialog is shown. It then composes and shares the image on the main thread.
     */
    public class GetBitmapImageURL extends AsyncTask<Void, Void, ArrayList<Bitmap>> {

        /**
         * type is passed through to createOverlay, where it chooses the branch.
         */
        String imagesPath, type;
        Context context;
        SpotsDialog progressDialog;

        public GetBitmapImageURL(Context context, String stringUrl, String type) {
            this.imagesPath = stringUrl;
            this.context = context;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // setCancelable(false) keeps the user from dismissing the spinner; it is dismissed
            // only in onPostExecute.
            progressDialog = new SpotsDialog(context, R.style.CustomDialog);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected ArrayList<Bitmap> doInBackground(Void... voids) {
            ArrayList<Bitmap> finalResult = new ArrayList<>();

            Bitmap resultBitmap = null;
            try {
                // The image path from the data is appended to a fixed host. get() blocks until
                // Glide finishes, which is why this runs in doInBackground. The 300 x 300 request
                // size bounds the bitmap the overlay is built on.
                resultBitmap = Glide.with(context)
                        .load("https://images.sharing-host.example" + imagesPath)
                        .asBitmap()
                        .into(300, 300).get();

                finalResult.add(resultBitmap);

            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }

            return finalResult;
        }

        @Override
        protected void onPostExecute(ArrayList<Bitmap> result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // without a downloaded image, share the text only
            if (result.isEmpty()) {
                shareNow(null);
                return;
            }
            createOverlay(type, result);
        }
    }





}
