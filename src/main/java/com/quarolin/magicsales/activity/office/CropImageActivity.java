/*
 * Lets the user crop a picture whose file path arrives in the intent, and returns the cropped
 * file's path as the result. loadImageFromIntent reads the screen size, decodes the file scaled
 * toward that size and turned upright by its EXIF angle, then hands the bitmap to a CropImageView
 * and a CropHelper that share progressHandler. Save asks the helper to crop and write the image,
 * deletes the source if it came from the camera, and returns it under "path". Cancel also returns
 * RESULT_OK, but with "cancel" set to "true", so callers must check that extra rather than the
 * result code.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.util.BitmapRotator;
import com.quarolin.magicsales.util.PictureAngle;
import com.quarolin.magicsales.view.cropview.CropHelper;
import com.quarolin.magicsales.view.cropview.CropImageView;

import java.io.File;

/**
 * 拍照之后 调用裁剪功能类
 *
 */
public class CropImageActivity extends BaseActivity implements OnClickListener {

    private String imagePath;// 要裁剪的图片路径
    private Button cancelButton, saveButton;
    private CropImageView cropImageView;
    private Bitmap bitmap;
    /**
     * Stays null unless the intent carries a "from" extra; while it is null, the device-model
     * rotation rule in decodeScaledBitmap can apply.
     */
    private String fromSource;
    private String TAG = "";
    /**
     * Taken from the "camera" extra; only when it is true is the source file deleted after a save.
     */
    private boolean fromCamera = false;
    /**
     * Filled by readScreenSize before decoding and used as the target bounds for
     * decodeScaledBitmap.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    ProgressBar progressBar;
    private CropHelper cropHelper;
    Handler progressHandler = new CropImageHandler(this);

    /**
     * 设置CropView
     *
     * @param bitmap
     */
    private void setupCropView(Bitmap bitmap) {
        // The view is reset before it gets the new bitmap. A fresh CropHelper is then built around
        // the same view and handler, so cropHelper is set only after a successful decode.
        cropImageView.reset();
        cropImageView.setImageBitmap(bitmap);
        cropImageView.setupBitmap(bitmap, true);
        cropHelper = new CropHelper(this, cropImageView, progressHandler);
        cropHelper.attachBitmap(bitmap);
    }

    private void loadImageFromIntent() {
        // 获取解析屏幕分辨率
        readScreenSize();

        // 从Intent中获取要裁剪的图片路径
        imagePath = getIntent().getStringExtra("path");
        fromCamera = getIntent().getBooleanExtra("camera", false);
        Log.i(TAG, "得到的图片的路径是 = " + imagePath);

        String from = getIntent().getStringExtra("from");
        if (from != null) {
            fromSource = from;
        }

        cropImageView = (CropImageView) this
                .findViewById(R.id.gl_modify_avatar_image);
        saveButton = (Button) findViewById(R.id.gl_modify_avatar_save);
        cancelButton = (Button) findViewById(R.id.gl_modify_avatar_cancel);
        saveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // A null bitmap and any exception lead to the same toast and finish. finish only asks the
        // activity to close, so addProgressBar below still runs.
        try {
            bitmap = decodeScaledBitmap(imagePath, screenWidth, screenHeight);
            if (bitmap == null) {
                Toast.makeText(this, "没有找到图片", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                setupCropView(bitmap);
            }
        } catch (Exception e) {
            Toast.makeText(this, "没有找到图片", Toast.LENGTH_SHORT).show();
            finish();
        }
        addProgressBar();
    }

    /**
     * 获取屏幕分辨率
     */
    private void readScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /**
     * 新的获取缩放图方法
     *
     * @param path
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public Bitmap decodeScaledBitmap(String path, int reqWidth, int reqHeight) { // Decode image in bounds
        Bitmap bm = null;
        try {
            Options options = new Options();
            // In the bounds-only pass decodeFile returns no pixels; it just fills outWidth and
            // outHeight.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            double ratio = 0;
            // 宽*高 都比手机屏幕大时，才进行缩放
            if (outWidth >= reqWidth && outHeight >= reqHeight) {
                // 判断图片是横向还是纵向
                if (outWidth > outHeight) {
                    // 根据屏幕改后宽度，进行缩放计算出缩放比例
                    ratio = outWidth / (reqWidth * 1.0);
                    // 根据比例计算新图片高度
                    outHeight = (int) (outHeight / ratio);
                    // 记录宽度
                    outWidth = reqWidth;
                } else {
                    // Example for portrait: a 3000x4000 file on a 1080x1920 screen gives ratio
                    // 4000/1920 ≈ 2.08 and inSampleSize 3. The decoder rounds that down to the
                    // power of two 2, so the bitmap is 1500x2000.
                    ratio = outHeight / (reqHeight * 1.0);
                    outWidth = (int) (outWidth / ratio);
                    outHeight = reqHeight;
                }
            }
            options = new Options();
            // 设置缩放比例
            options.inSampleSize = ((int) ratio) + 1;
            options.inJustDecodeBounds = false;
            // outWidth and outHeight are output fields that the decoder sets on return, so the
            // decoded size follows from inSampleSize alone.
            options.outHeight = outHeight;
            options.outWidth = outWidth;
            // 缩放成功其实是创建了一个新的图片
            bm = BitmapFactory.decodeFile(path, options);
            // 扫描图片，是否有角度
            int angle = PictureAngle.getExifRotation(path);
            if (angle == 0) {
                // 角度为0时。并不一定真的是0度
                if (fromSource == null && "HS-E820".equalsIgnoreCase(AppConstants.deviceModel)) {// HS-E820
                    angle = 90;
                }
            }
            // 当角度不为0时。把图片转会到正常的角度
            if (angle != 0) {
                bm = BitmapRotator.rotate(angle, bm); // 旋转获得的bitmap
            }

        } catch (Exception e) {
            // 失败时返回null
            bm = null;
        }

        return bm;
    }


    protected void addProgressBar() {
        // Lays a centered spinner over the existing layout through addContentView. It starts
        // hidden and is kept in progressBar so it can be shown later.
        progressBar = new ProgressBar(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT); // 创建布局管理
        layoutParams.gravity = Gravity.CENTER;
        this.addContentView(progressBar, layoutParams);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gl_modify_avatar_cancel:
                //取消
                Intent intent = new Intent();
                intent.putExtra("cancel", "true");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.gl_modify_avatar_save:
                // 拿到保存后的图片地址
                String cutPath = cropHelper.saveBitmap(cropHelper.cropBitmap());
                Log.i(TAG, "截取后图片的路径是 = " + cutPath);
                // 保存后，图片已经存在sd卡，原图可以删除
                if (imagePath != null && fromCamera) {
                    File file = new File(imagePath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                Intent intent2 = new Intent();
                intent2.putExtra("path", cutPath);
                setResult(Activity.RESULT_OK, intent2);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cleared before calling the base onCreate, so the flag is already false for anything that
        // runs during that call.
        animationEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gl_modify);
        loadImageFromIntent();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This only drops this field's reference; the image view still holds the same bitmap.
        if (bitmap != null) {
            bitmap = null;
        }
    }
}
