// Stand-in for flipboard's bottom sheet commons ImagePickerSheetView (not served): a titled row of picker, camera and recent-image tiles.
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the title, then a camera tile and a picker tile when asked for, then the device's latest
 * images (at most maxItems); a tap on a tile reaches the OnTileSelectedListener.
 */
public class ImagePickerSheetView extends LinearLayout {

    public interface ImageProvider {
        void onProvideImage(ImageView imageView, Uri imageUri, int size);
    }

    public interface OnTileSelectedListener {
        void onTileSelected(ImagePickerTile selectedTile);
    }

    public static class ImagePickerTile {
        static final int IMAGE = 1, CAMERA = 2, PICKER = 3;
        final int type;
        final Uri imageUri;

        ImagePickerTile(int type, Uri imageUri) {
            this.type = type;
            this.imageUri = imageUri;
        }

        public boolean isCameraTile() {
            return type == CAMERA;
        }

        public boolean isPickerTile() {
            return type == PICKER;
        }

        public boolean isImageTile() {
            return type == IMAGE;
        }

        public Uri getImageUri() {
            return imageUri;
        }
    }

    public static class Builder {
        final Context context;
        int maxItems = 25;
        boolean showCamera, showPicker;
        ImageProvider imageProvider;
        OnTileSelectedListener listener;
        String title;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMaxItems(int maxItems) {
            this.maxItems = maxItems;
            return this;
        }

        public Builder setShowCameraOption(boolean show) {
            showCamera = show;
            return this;
        }

        public Builder setShowPickerOption(boolean show) {
            showPicker = show;
            return this;
        }

        public Builder setImageProvider(ImageProvider imageProvider) {
            this.imageProvider = imageProvider;
            return this;
        }

        public Builder setOnTileSelectedListener(OnTileSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ImagePickerSheetView create() {
            return new ImagePickerSheetView(this);
        }
    }

    ImagePickerSheetView(Builder builder) {
        super(builder.context);
        setOrientation(VERTICAL);
        TextView titleView = new TextView(builder.context);
        titleView.setText(builder.title);
        addView(titleView);
        if (builder.showCamera) {
            addTile(builder, new ImagePickerTile(ImagePickerTile.CAMERA, null), android.R.drawable.ic_menu_camera);
        }
        if (builder.showPicker) {
            addTile(builder, new ImagePickerTile(ImagePickerTile.PICKER, null), android.R.drawable.ic_menu_gallery);
        }
        String[] columns = {MediaStore.Images.Media._ID};
        try (Cursor cursor = builder.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext() && getChildCount() - 1 < builder.maxItems) {
                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(0));
                addTile(builder, new ImagePickerTile(ImagePickerTile.IMAGE, uri), 0);
            }
        } catch (RuntimeException e) {
            // no image store: only the camera and picker tiles
        }
    }

    private void addTile(Builder builder, ImagePickerTile tile, int icon) {
        ImageView view = new ImageView(getContext());
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        if (icon != 0) {
            view.setImageResource(icon);
        } else if (builder.imageProvider != null) {
            builder.imageProvider.onProvideImage(view, tile.imageUri, size);
        }
        view.setOnClickListener(v -> {
            if (builder.listener != null) {
                builder.listener.onTileSelected(tile);
            }
        });
    }
}
