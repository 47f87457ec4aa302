// Stand-in for flipboard's ImagePickerSheetView (not served): a titled sheet of tiles (camera, picker, the device's
// latest images) that reports the tapped tile.
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImagePickerSheetView extends LinearLayout {

    public interface ImageProvider {
        void onProvideImage(ImageView imageView, Uri imageUri, int size);
    }

    public interface OnTileSelectedListener {
        void onTileSelected(ImagePickerTile selectedTile);
    }

    public static class ImagePickerTile {
        static final int IMAGE = 1, CAMERA = 2, PICKER = 3;
        private final int type;
        private final Uri imageUri;

        ImagePickerTile(int type, Uri imageUri) {
            this.type = type;
            this.imageUri = imageUri;
        }

        public Uri getImageUri() {
            return imageUri;
        }

        public boolean isImageTile() {
            return type == IMAGE;
        }

        public boolean isCameraTile() {
            return type == CAMERA;
        }

        public boolean isPickerTile() {
            return type == PICKER;
        }
    }

    public static class Builder {
        final Context context;
        int maxItems = 25;
        boolean showCamera, showPicker;
        String title;
        ImageProvider imageProvider;
        OnTileSelectedListener listener;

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

    protected ImagePickerSheetView(Builder builder) {
        super(builder.context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        TextView title = new TextView(builder.context);
        title.setText(builder.title);
        addView(title);
        GridLayout grid = new GridLayout(builder.context);
        // The grid always has three columns of square tiles, each a third of the screen width;
        // flipboard's sheet instead works out its column count from the width it has.
        grid.setColumnCount(3);
        addView(grid);
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        if (builder.showCamera) {
            addTile(builder, grid, new ImagePickerTile(ImagePickerTile.CAMERA, null), android.R.drawable.ic_menu_camera, size);
        }
        if (builder.showPicker) {
            addTile(builder, grid, new ImagePickerTile(ImagePickerTile.PICKER, null), android.R.drawable.ic_menu_gallery, size);
        }
        String[] columns = {MediaStore.Images.Media._ID};
        try (Cursor cursor = builder.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            for (int n = 0; cursor != null && n < builder.maxItems && cursor.moveToNext(); n++) {
                Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(0));
                ImageView image = addTile(builder, grid, new ImagePickerTile(ImagePickerTile.IMAGE, uri), 0, size);
                if (builder.imageProvider != null) {
                    builder.imageProvider.onProvideImage(image, uri, size);
                }
            }
        } catch (RuntimeException e) {
            // no readable media store: camera and picker tiles only
        }
    }

    private ImageView addTile(final Builder builder, GridLayout grid, final ImagePickerTile tile, int icon, int size) {
        ImageView view = new ImageView(builder.context);
        if (icon != 0) {
            view.setImageResource(icon);
        }
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setTag(tile);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.listener != null) {
                    builder.listener.onTileSelected(tile);
                }
            }
        });
        grid.addView(view, new GridLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
        return view;
    }
}
