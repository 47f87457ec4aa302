/*
 * Lets the user crop an image passed as the intent's data URI and returns the crop as a JPEG file
 * URI. onCreate resolves the URI to a file path, loads a bitmap downsampled from the screen's
 * longer side and rotated per its EXIF tag, and places a PhotoCropView offset by the action bar
 * height. Choosing done writes the cropped bitmap, capped at 500 pixels on its longer side, to a
 * cache file and returns RESULT_OK with that file's URI. Any other menu item, or a failed write,
 * returns RESULT_CANCELED; every menu choice finishes the activity.
 */
package com.renvatec.ui_activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.renvatec.R;
import com.renvatec.utils.Path;
import com.renvatec.widgets.PhotoCropView;

import java.io.File;
import java.io.FileOutputStream;

public class CropImageActivity extends BaseActivity

{
        /**
         * Limit in pixels on the longer side of the saved crop; smaller crops keep their size.
         */
        private static final int MAX_CROP_IMAGE_SIZE = 500;
        private PhotoCropView cropView;
        /**
         * Filled in place by checkDisplaySize; left at 0,0 if that lookup fails.
         */
        private Point displaySize = new Point();

        RelativeLayout rootView;

        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
                super.onCreate(savedInstanceState);
                Uri uri = getIntent().getData();


                setContentView(R.layout.activity_crop_image);
                setSupportActionBar(mToolbar);
                getToolbar().setTitle(R.string.crop_img);
                mToolbar.setNavigationOnClickListener(view -> finish());




                String path = Path.getPath(getApplicationContext(), uri);
                checkDisplaySize(this, displaySize);
                // Both limits take the longer side, so a 1080x1920 screen caps the loaded image at
                // 1920 on each side.
                int maxImageSize = Math.max(displaySize.x, displaySize.y);

                rootView=findViewById(R.id.vertical_ly);

                // loadBitmap returns null when the path is null or the file cannot be decoded.
                Bitmap photo = loadBitmap(path, maxImageSize, maxImageSize);
                cropView = new PhotoCropView(this);
                cropView.setImageToCrop(photo);


               FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
               // The top margin equals the theme's action bar height, pushing the crop view down
               // by that many pixels.
               flp.setMargins(0,getActionBarHeight(),0,0);


                rootView.addView(cropView,flp);
        }

        /**
         * 初始化right menu
         */
        @Override
        public boolean onPrepareOptionsMenu(Menu menu)
        {
                // findItem returns null when no item has this id, so the inflated menu must
                // contain action_settings.
                menu.findItem(R.id.action_settings).setVisible(false);
                return super.onPrepareOptionsMenu(menu);
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu)
        {
                getMenuInflater().inflate(R.menu.menu_crop_image, menu);
                return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item)
        {
                switch (item.getItemId())
                {
                        case R.id.action_crop_done:
                                // The file name is the current time in milliseconds, so each crop
                                // gets a new file in the cache directory.
                                File pickedImg = new File(Path.getCacheDir(this), String.format("%d.jpg", System.currentTimeMillis()));
                                Intent result = new Intent();
                                // On failure the result intent carries no data URI.
                                if (cacheBitmapFile(cropView.getBitmap(), pickedImg))
                                {
                                        result.setData(Uri.fromFile(pickedImg));
                                        setResult(RESULT_OK, result);
                                }
                                else
                                {
                                        setResult(RESULT_CANCELED, result);
                                }
                                finish();
                                return true;
                        // Any item other than done, such as the options menu's home entry, cancels
                        // and closes the screen.
                        default:
                                setResult(RESULT_CANCELED);
                                finish();
                                break;
                }
                return super.onOptionsItemSelected(item);
        }

        public int getActionBarHeight()
        {
                // Stays 0 when the theme does not define an action bar size.
                int actionBarHeight=0;
                TypedValue tv = new TypedValue();
                if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) // used to find actionbar size.
                {
                        // Converts the theme dimension to pixels for this screen; a 56dp value at
                        // density 3 gives 168 px.
                        actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());

                }
                return actionBarHeight;
        }

        private boolean cacheBitmapFile(Bitmap bitmap, File cacheFile)
        {
                // The stream is closed whether compression succeeds or throws.
                try (FileOutputStream out = new FileOutputStream(cacheFile))
                {
                        // The longer side is capped and the other follows at the same scale.
                        // 800x600 is saved as 500x375, and 400x900 as 222x500.
                        float scale = Math.min(1f, (float) MAX_CROP_IMAGE_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                        // Rounding keeps the aspect ratio close: 400x900 scales by 500/900 to
                        // 222.2 and 500, giving 222x500.
                        int imgSizeX = Math.round(bitmap.getWidth() * scale);
                        int imgSizeY = Math.round(bitmap.getHeight() * scale);
                        Bitmap scaledBitmap=Bitmap.createScaledBitmap(bitmap, imgSizeX, imgSizeY, true);

                        // Quality 100 is the highest JPEG setting.
                        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        return true;
                }
                catch (Exception e)
                {
                        // Any failure, including an error opening the file, makes the method
                        // return false.
                        e.printStackTrace();
                }
                return false;
        }

        private static Bitmap loadBitmap(String path, int maxWidth, int maxHeight)
        {
                BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
                // The first pass reads only the image size, without allocating pixels.
                bmpFactoryOptions.inJustDecodeBounds = true;
                if (path != null)
                {
                        BitmapFactory.decodeFile(path, bmpFactoryOptions);
                }

                // Each ratio says how many times larger the image is than the limit; 4000x3000
                // with limits of 1920 gives 2.08 and 1.56.
                float widthRatio = (float) bmpFactoryOptions.outWidth / (float) maxHeight;
                float heightRatio = (float) bmpFactoryOptions.outHeight / (float) maxWidth;
                float maxRatio = Math.max(widthRatio, heightRatio);

                // A ratio below 1 means the image already fits; it is raised to 1 so the image is
                // never enlarged.
                maxRatio = maxRatio < 1 ? 1 : maxRatio;

                bmpFactoryOptions.inJustDecodeBounds = false;
                // The ratio is truncated: 2.08 becomes 2, so 4000x3000 decodes to 2000x1500, still
                // above the 1920 limit on one side.
                bmpFactoryOptions.inSampleSize = (int) maxRatio;
                Bitmap bitmap = null;
                Matrix matrix = null;
                if (path != null)
                {
                        try
                        {
                                // If reading the EXIF data throws, matrix stays null and the
                                // bitmap is not rotated.
                                ExifInterface exif = new ExifInterface(path);
                                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                                matrix = new Matrix();
                                // Orientations other than the three rotations, such as mirrored
                                // ones, leave an identity matrix.
                                switch (orientation)
                                {
                                        case ExifInterface.ORIENTATION_ROTATE_90:
                                                matrix.postRotate(90);
                                                break;
                                        case ExifInterface.ORIENTATION_ROTATE_180:
                                                matrix.postRotate(180);
                                                break;
                                        case ExifInterface.ORIENTATION_ROTATE_270:
                                                matrix.postRotate(270);
                                                break;
                                }
                        }
                        catch (Throwable e)
                        {
                                e.printStackTrace();
                        }
                }
                try
                {
                        if (path != null)
                        {
                                bitmap = BitmapFactory.decodeFile(path, bmpFactoryOptions);
                                if (bitmap != null)
                                {
                                        // Applies the EXIF rotation; a 90 or 270 turn swaps the
                                        // width and height.
                                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                }
                        }
                }
                catch (Throwable throwable)
                {
                        try
                        {
                                if (bitmap == null)
                                {
                                        bitmap = BitmapFactory.decodeFile(path, bmpFactoryOptions);
                                }
                                if (bitmap != null)
                                {
                                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                }
                        }
                        catch (Throwable e)
                        {
                                // Only the first error is printed; a second failure returns
                                // whatever bitmap, possibly unrotated or null, was obtained.
                                throwable.printStackTrace();
                        }
                }

                return bitmap;
        }

        /**
         * Writes the display size into the given point and leaves it unchanged if the window
         * service or display is unavailable.
         */
        private static void checkDisplaySize(Context context, Point screenSize)
        {
                try
                {
                        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                        if (wm != null)
                        {
                                Display display = wm.getDefaultDisplay();
                                if (display != null)
                                {
                                        display.getSize(screenSize);
                                }
                        }
                }
                catch (Exception e)
                {
                        e.printStackTrace();
                }
        }

}
