/*
 * Runs a live camera barcode scan through a CaptureManager and adds a second route that decodes a
 * QR code from a stored image. onCreate wires the views, hides the torch button on devices without
 * a camera flash, and starts the camera decode. The lifecycle, state-saving and permission
 * callbacks all go to that same CaptureManager, so it has to exist before any of them run. A
 * gallery tap opens a bottom sheet of images, and both a tapped image tile and an image returned
 * by the system picker go through showSelectedImage and then parseInfoFromBitmap.
 */
package com.renvatec.ui_activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.commons.ImagePickerSheetView;
import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.renvatec.R;
import com.renvatec.utils.Path;
import com.renvatec.utils.UIUtil;

import java.util.Random;

/**
 * Scanner screen that wraps a CaptureManager around the DecoratedBarcodeView and adds a torch
 * toggle and a gallery picker. When a QR code is decoded from a chosen image, its text and format go
 * back to the caller as the scanner's own result, with RESULT_OK.
 */
public class CustomScannerActivity extends Activity implements DecoratedBarcodeView.TorchListener, View.OnClickListener {
	private static final String TAG = CustomScannerActivity.class.getSimpleName();
	/**
	 * onActivityResult acts only on 1001, the code for the picker started from the sheet; 0 marks
	 * the storage-permission request.
	 */
	private static final int REQUEST_LOAD_IMAGE = 1001;
	private static final int REQUEST_STORAGE = 0;
	private CaptureManager capture;
	private DecoratedBarcodeView barcodeScannerView;
	private ImageView switchFlashlightButton;
	private ViewfinderView viewfinderView;
	private BottomSheetLayout bottomSheetLayout;
	private Button galleryBtn;

	/**
	 * Starts false, so the first switchFlashlight call turns the torch on.
	 */
	private boolean isLight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_scanner);

		barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
		barcodeScannerView.setTorchListener(this);

		switchFlashlightButton = findViewById(R.id.switch_flashlight);
		bottomSheetLayout = findViewById(R.id.bottomsheet);
		viewfinderView = findViewById(R.id.zxing_viewfinder_view);
		galleryBtn = findViewById(R.id.galleryBtn);
		galleryBtn.setOnClickListener(this);

		// if the device does not have flashlight in its camera,
		// then remove the switch flashlight button...
		if (!hasFlash()) {
			switchFlashlightButton.setVisibility(View.GONE);
		}

		capture = new CaptureManager(this, barcodeScannerView);
		capture.initializeFromIntent(getIntent(), savedInstanceState);
		// With this off, the CaptureManager shows no dialog when camera permission is missing.
		capture.setShowMissingCameraPermissionDialog(false);
		capture.decode();

		// The null View is ignored by changeMaskColor; the mask gets one random translucent tint
		// per onCreate.
		changeMaskColor(null);
		changeLaserVisibility(true);
	}

	@Override
	public void onClick(View v) {
		// The sheet opens only if storage permission is already granted; otherwise this tap just
		// requests it, and a later tap is needed once it is granted.
		String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
		int permissionCheck = ActivityCompat.checkSelfPermission(this, permission);
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
			ActivityCompat.requestPermissions(this, permissions, REQUEST_STORAGE);
		} else {
			showSheetView();
		}
	}

	private void showSheetView() {
		// Shows up to 30 image tiles and no camera tile, plus a picker tile only when some app
		// handles ACTION_PICK for images; Glide loads each thumbnail center-cropped.
		ImagePickerSheetView sheetView = new ImagePickerSheetView.Builder(this)
				.setMaxItems(30)
				.setShowCameraOption(false)
				.setShowPickerOption(createPickIntent() != null)
				.setImageProvider((imageView, imageUri, size) -> {
					Glide.with(CustomScannerActivity.this)
							.load(imageUri)
							.centerCrop()
							.crossFade()
							.into(imageView);
				})
				.setOnTileSelectedListener(new ImagePickerSheetView.OnTileSelectedListener() {
					@Override
					public void onTileSelected(ImagePickerSheetView.ImagePickerTile selectedTile) {
						// Each tap closes the sheet first; a picker tile's result comes back
						// through onActivityResult, while an image tile is decoded at once.
						bottomSheetLayout.dismissSheet();
						if (selectedTile.isPickerTile()) {
							startActivityForResult(createPickIntent(), REQUEST_LOAD_IMAGE);
						} else if (selectedTile.isImageTile()) {
							CustomScannerActivity.this.showSelectedImage(selectedTile.getImageUri());
						} else {
							genericError(null);
						}
					}
				})
				.setTitle("Choose an image...")
				.create();

		bottomSheetLayout.showWithSheetView(sheetView);
	}

	/**
	 * Resolves the URI to a file path and decodes that file, at most 2048 px on its longer side. On
	 * success the activity finishes with the QR text. On failure a toast is shown and the scanner
	 * stays open.
	 */
	private void showSelectedImage(Uri uri) {
		Log.i(TAG, "showSelectedImage: uri " + uri.toString());

		String path = Path.getRealPathFromURIPath(uri, this);
		// The bounds are read first, so a large photo is decoded at a power-of-two fraction and it and
		// the pixel buffer in parseInfoFromBitmap stay small.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// For a 4000 x 3000 photo: 4000/1 > 2048 doubles the size to 2, and 4000/2 = 2000 stops
		// the loop, so it decodes at 2000 x 1500; if the bounds read fails, outWidth is -1 and the
		// size stays 1.
		options.inSampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		// A null path (content that cannot be read) and a file that is no image leave the bitmap null;
		// both end in the failure toast.
		Bitmap bitmap = path != null ? BitmapFactory.decodeFile(path, options) : null;
		Result result = bitmap != null ? parseInfoFromBitmap(bitmap) : null;
		if (result != null) {
			Intent data = new Intent();
			data.putExtra(Intents.Scan.RESULT, result.getText());
			// Only a QR reader runs, so the format stored here is the enum name QR_CODE.
			data.putExtra(Intents.Scan.RESULT_FORMAT, result.getBarcodeFormat().toString());
			setResult(Activity.RESULT_OK, data);
			finish();
		} else {
			UIUtil.toast(CustomScannerActivity.this, getString(R.string.scan_failed));
		}
	}

	/**
	 * Copies every ARGB pixel into one int array (2000 x 1500 needs 3,000,000 ints, about 12 MB),
	 * thresholds it with HybridBinarizer and returns the first code the QR reader finds; when no
	 * code is found or its checksum or format is bad, the exception is printed and null is
	 * returned.
	 */
	public Result parseInfoFromBitmap(Bitmap bmp) {
		int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
		bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());

		LuminanceSource source = new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pixels);
		Binarizer binarizer = new GlobalHistogramBinarizer(source);
		BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

		QRCodeMultiReader reader = new QRCodeMultiReader();
		try {
			return reader.decode(binaryBitmap);
		} catch (NotFoundException e) {
			e.printStackTrace();
		} catch (ChecksumException e) {
			e.printStackTrace();
		} catch (FormatException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.i(TAG, "onActivityResult: " + requestCode);
		// Result if we want an image
		if (resultCode == Activity.RESULT_OK) {
			// The decoder is reached only by an OK result for the picker request that carries a
			// non-null URI; a cancelled pick leaves the scanner unchanged.
			Uri uri = null;
			switch (requestCode) {
				case REQUEST_LOAD_IMAGE:
					if (data != null) {
						uri = data.getData();
					}
					break;
			}
			if (uri != null) {
				showSelectedImage(uri);
			}
		}
	}

	/**
	 * Returns null when no activity resolves ACTION_PICK on external images, which hides the
	 * picker tile; the same check runs again when that tile is tapped.
	 */
	private Intent createPickIntent() {
		Intent picImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		return picImageIntent.resolveActivity(getPackageManager()) != null ? picImageIntent : null;
	}

	private void genericError(@Nullable String error) {
		if (error == null) {
			error = "Something went wrong.";
		}
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The CaptureManager relies on these forwarded callbacks to resume, pause and release the
		// camera preview along with the activity.
		capture.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		capture.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		capture.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		capture.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The scanner view gets each key first; only keys it does not consume fall through to the
		// default handling.
		return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	/**
	 * Check if the device's camera has a Flashlight.
	 *
	 * @return true if there is Flashlight, otherwise false.
	 */
	private boolean hasFlash() {
		return getApplicationContext().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
	}

	/**
	 * The View argument is unused; the button icon is set in onTorchOn and onTorchOff, which the
	 * scanner view calls because this activity is its torch listener.
	 */
	public void switchFlashlight(View view) {
		isLight = !isLight;
		if (isLight) {
			barcodeScannerView.setTorchOn();
		} else {
			barcodeScannerView.setTorchOff();
		}
	}

	public void changeMaskColor(View view) {
		Random rnd = new Random();
		// An alpha of 100 out of 255 keeps the mask translucent, and each channel is a random
		// value from 0 to 255.
		int color = Color.argb(100, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
		viewfinderView.setMaskColor(color);
	}

	public void changeLaserVisibility(boolean visible) {
		viewfinderView.setLaserVisibility(visible);
	}

	@Override
	public void onTorchOn() {
		switchFlashlightButton.setImageResource(R.drawable.ic_light_on);
	}

	@Override
	public void onTorchOff() {
		switchFlashlightButton.setImageResource(R.drawable.ic_light_off);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Every permission result, including the storage request from onClick, goes only to the
		// CaptureManager; the sheet is never opened from here.
		capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

}
