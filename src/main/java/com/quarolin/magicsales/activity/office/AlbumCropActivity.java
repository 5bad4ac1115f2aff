/*
 * Lets the user crop an avatar image given as a local file path or a network URL in the extras. A
 * local file is decoded at a size reduced to fit the screen. It is then shown in a CropImageView
 * driven by a new CropHelper that shares this activity's AlbumCropHandler. A network image is
 * requested through the inherited imageLoader with an AlbumCropImageListener. Save crops and
 * writes the image through CropHelper, then passes the saved path, the crop rectangle and the
 * view's zoom to AlbumCropShowActivity.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.view.cropview.CropImageView;
import com.quarolin.magicsales.view.cropview.CropHelper;

/**
 * 头像裁剪页面
 */
public class AlbumCropActivity extends BaseActivity implements View.OnClickListener {
	private String tag = "AlbumCropActivity";
	private String path;// 图片的全路径
	private String netPath;// 网络头像的路径
	private CropImageView cropImageView;// 裁剪主界面

	Button saveButton;
	private Button cancelButton;
	private Bitmap bitmap;
	private com.quarolin.magicsales.view.cropview.CropHelper cropController;
	ProgressBar progressBar;
	Handler handler = new AlbumCropHandler(this);
	public int screenWidth = 0, screenHeight = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_crop_activity);
		
		initData();
	}

	private void initData() {
		// Must run before decodeSampledBitmap, because screenWidth and screenHeight start at 0 and
		// serve as the target size.
		initScreenSize();
		
		path = getIntent().getStringExtra("path");// 得到图片的路径
		netPath = getIntent().getStringExtra("netPath");// 从网络取得图片

		Log.i(tag, "得到的图片的路径是 = " + path);

		cropImageView = (CropImageView)findViewById(R.id.user_modify_avatar_image);

		saveButton = (Button) findViewById(R.id.user_modify_avatar_save);
		cancelButton = (Button) findViewById(R.id.user_modify_avatar_cancel);
		
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		// A decode that returns null or throws ends the screen with a toast; finish() does not
		// stop the rest of initData, so the network load and the progress bar setup still run.
		if (path != null) {
			try {
				bitmap = decodeSampledBitmap(path,screenWidth,screenHeight);

				if (bitmap == null) {
					Toast.makeText(this, "没有找到图片", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					showCropBitmap(bitmap);
				}
			} catch (Exception e) {
				Toast.makeText(this, "没有找到图片", Toast.LENGTH_SHORT).show();
				finish();
			}

		}
		if (netPath != null) {
			loadNetImage(netPath);
		}
		addProgressBar();
	}

	/**
	 * Falls back to default_head when the URL is empty or loading fails, caches on disc and
	 * decodes as RGB_565 with a 300 ms fade-in.
	 */
	private DisplayImageOptions displayOptions = 
			new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.default_head)
			.showImageOnFail(R.drawable.default_head).resetViewBeforeLoading(true)
			.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(300))
			.build();	

	public void loadNetImage(String photoURL) {
		ImageLoadingListener listener = new AlbumCropImageListener(this);

		imageLoader.loadImage(photoURL, listener);
	}

	protected void addProgressBar() {
		// Adds a centred, initially invisible spinner on top of the content view.
		progressBar = new ProgressBar(this);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		addContentView(progressBar, lp);
		progressBar.setVisibility(View.INVISIBLE);
	}

	public Bitmap decodeSampledBitmap(String pathName, int reqWidth,int reqHeight) {

		BitmapFactory.Options opts = null;
		Bitmap bmp = null;
		try {
			opts = new BitmapFactory.Options();
			// The first pass reads only the image size; on a file that cannot be decoded, outWidth
			// and outHeight are -1, so the small-image branch is taken and the second decode
			// returns null as well.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(pathName, opts);

			int width = opts.outWidth;
			int height = opts.outHeight;
			int scale = 0;

			// An image smaller than the screen in either direction is decoded at full size,
			// because inSampleSize becomes 1.
			if (width < reqWidth || height < reqHeight) {
				scale = 0;
			} else {
				// 按长边与屏幕的比例缩放，另一边按同一比例换算
				if (width > height) {
					scale = (int) (width / (double)reqWidth);
					height /= (width / (double)reqWidth);
					width = reqWidth;			
				} else {
					scale = (int) (height / (double)reqHeight);
					width /= (height / (double)reqHeight);
					height = reqHeight;
				}
			}
			// Example: a 4000x3000 file on a 1080x1920 screen has the longer width, so scale =
			// (int)(4000/1080) = 3, inSampleSize is 4 and the decoder returns 1000x750.
			opts = new BitmapFactory.Options();
			opts.inSampleSize = scale + 1;
			opts.inJustDecodeBounds = false;
			opts.outHeight = height;
			opts.outWidth = width;

			bmp = BitmapFactory.decodeFile(pathName, opts);

		} catch (Exception e) {
		}

		// Any exception is swallowed and null is returned; initData treats null as a missing
		// picture.
		return bmp;
	}// end decodeSampledBitmap

	private void initScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}
	// 修改头像的主界面
	void showCropBitmap(Bitmap bitmap) {
		// Each call builds a new CropHelper bound to the shared handler and the newly set bitmap,
		// so the crop state always follows the latest image.
		cropImageView.reset();
		cropImageView.setImageBitmap(bitmap);
		cropImageView.setupBitmap(bitmap, true);
		cropController = new CropHelper(this, cropImageView,handler);
		cropController.attachBitmap(bitmap);

	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Only the field reference is dropped here.
		if(null != bitmap){
			bitmap = null;
		}
		
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.user_modify_avatar_save) {
			// saveBitmap returns null when the cropped image could not be written; the toast
			// blames the SD card, and the user stays on this screen.
			String path = AlbumCropActivity.this.cropController.saveBitmap(
					cropController.cropBitmap());
			if (path == null) {
				Toast.makeText(this, "sd不可用，获取图片失败!", Toast.LENGTH_SHORT).show();
				return;
			}
			
			// The crop rectangle is in the view's coordinates, and the multiple is cropImageView's
			// current zoom; AlbumCropShowActivity divides the width and height by it.
			float multiple = cropImageView.getScale();
			Rect rect = cropController.cropFrame.getCropRect();
			int mPointX = rect.left;
			int mPointY = rect.top;
			int mWidth = rect.width();
			int mHeight = rect.height();
			 
			Log.i(tag, "截取后图片的路径是 = " + path);
			Log.i(tag, "multiple = " + multiple);
			
			Intent intent = new Intent(AlbumCropActivity.this,
					AlbumCropShowActivity.class);
			intent.putExtra("path", path);
			
			intent.putExtra("mPointX", mPointX);
            intent.putExtra("mPointY", mPointY);
            intent.putExtra("mWidth", mWidth);
            intent.putExtra("mHeight", mHeight);
            intent.putExtra("multiple", multiple);
			// finish() only marks this screen to close, so the next screen still starts and this
			// crop screen is not left behind it.
			finish();
			startActivity(intent);

		}else if (v.getId() == R.id.user_modify_avatar_cancel) {
			finish();
		}
	}

}
