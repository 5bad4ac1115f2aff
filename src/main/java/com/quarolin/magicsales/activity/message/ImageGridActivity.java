/*
 * Builds an image grid from the serialized "imagelist" extra, using loader options with caching
 * turned off. Complete has two exits driven by global flags: if AppConfig.isChoosingPicture is
 * set, it returns result 56 and finishes; if AppConfig.sendSelectedImages is set, it sets result 2
 * and runs SaveImagesTask behind a non-cancelable dialog. Each flag is cleared as it is used. Back
 * removes the paths picked on this screen from the shared selection and reopens
 * ChooseMainActivity.
 */
package com.quarolin.magicsales.activity.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.ImageItem;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Image picker grid for the list passed as "imagelist". Picks are kept in the shared
 * AppConfig.selectedImagePaths.
 */
public class ImageGridActivity extends BaseActivity implements
		View.OnClickListener {

	private GridView gridView;
	private ImageGridAdapter gridAdapter;
	List<ImageItem> images;
	/**
	 * Paths picked on this screen; on back, each of them is removed from
	 * AppConfig.selectedImagePaths so that picks from earlier screens remain.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();
	/**
	 * The list handed to PhotoActivity as "previewList" when the user asks for a preview.
	 */
	ArrayList<String> previewPaths = new ArrayList<String>();
	DisplayImageOptions imageOptions;
	int maxCount = 9;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);

		// Images are kept in neither the memory cache nor the disk cache, and the default head is
		// shown while loading, for an empty URI, and on failure.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_head)
				.showImageForEmptyUri(R.drawable.default_head)
				.showImageOnFail(R.drawable.default_head)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.cacheInMemory(false).cacheOnDisc(false).build();

		images = (List<ImageItem>) getIntent().getSerializableExtra(
				"imagelist");

		initGrid();

		findViewById(R.id.exit).setOnClickListener(this);
		findViewById(R.id.bt_look).setOnClickListener(this);
		findViewById(R.id.bt_complete).setOnClickListener(this);
	}

	private void initGrid() {
		gridView = (GridView) findViewById(R.id.gridview);
		gridAdapter = new ImageGridAdapter(this);
		gridView.setAdapter(gridAdapter);
	}

	private void showProcessDialog() {
		// Cancel and outside touches are turned off so the dialog stays up until SaveImagesTask,
		// which receives it, dismisses it.
		final AlertDialog processDialog = new AlertDialog.Builder(this).create();
		processDialog.show();
		Window window = processDialog.getWindow();
		window.setContentView(R.layout.dialog_register_dispose_pic);
		processDialog.setCancelable(false);
		processDialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setAttributes(lp);
		new SaveImagesTask(this, processDialog).execute();
	}


	final void initScreenSize() {
		Display display = getWindowManager().getDefaultDisplay();
		// Writes the display size into the global AppConfig for other code to read.
		AppConfig.screenWidth = display.getWidth();
		AppConfig.screenHeight = display.getHeight();
	}

	@SuppressWarnings("static-access")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The outer loop runs once for each local pick; the contains check means a path that is no
		// longer in the shared list is skipped.
		if (selectedPaths != null && selectedPaths.size() > 0) {
			for (int i = 0; i < selectedPaths.size(); i++) {
				for (int j = 0; j < AppConfig.selectedImagePaths.size(); j++) {
					if (AppConfig.selectedImagePaths
							.contains(selectedPaths.get(i))) {
						AppConfig.selectedImagePaths
								.remove(selectedPaths.get(i));
					}
				}
			}

		}
		// Back always reopens the chooser screen and then closes this one.
		startActivity(new Intent(ImageGridActivity.this,
				ChooseMainActivity.class));
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.exit:
				onBackPressed();
				break;
			case R.id.bt_complete:
				// The empty-selection toast appears only when the shared list exists and is empty;
				// if neither flag below is set, Complete does nothing.
				if (AppConfig.selectedImagePaths != null
						&& AppConfig.selectedImagePaths.size() <= 0) {
					ToastUtil.showSingleToast(getApplicationContext(), "请选择图片");
				} else {
					// The two flags are checked independently, so if both are set, both branches
					// run.
					if (AppConfig.isChoosingPicture) {
						AppConfig.isChoosingPicture = false;
						setResult(56);
						finish();
					}

					if (AppConfig.sendSelectedImages) {
						setResult(2);
						AppConfig.sendSelectedImages = false;
						showProcessDialog();
					}
				}
				break;
			case R.id.bt_look:
				// Preview opens only for 1 to 12 selected images; with more than 12, the button
				// does nothing.
				if (AppConfig.selectedImagePaths.size() == 0) {
					Toast.makeText(getApplicationContext(),
							R.string.no_choose_image, Toast.LENGTH_SHORT).show();
				} else if (AppConfig.selectedImagePaths.size() <= 12) {
					Intent intent = new Intent(ImageGridActivity.this,
							PhotoActivity.class);
					intent.putExtra("previewList", previewPaths);
					startActivity(intent);
				}
				break;

			default:
				break;
		}
	}

}
