/*
 * Shows the cropped image saved by AlbumCropActivity and, on confirmation, records the crop in
 * static AppConfig fields. onCreate reads the "path" extra before initViews decodes it into a
 * screen-wide preview. On save, onClick reads the crop rectangle and zoom extras from the same
 * launching intent and scales the size back. It then stores the result in AppConfig.cropData,
 * together with cropImagePath and isCropped = true, and closes.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.Logger;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 显示截取后的图片
 */
public class AlbumCropShowActivity extends BaseActivity implements View.OnClickListener {
	
	private String path;
	private String tag = "AlbumCropShowActivity";
	
	private Button saveButton;
	private Button cancelButton;
	private ImageView imageView;
	
	private int pointX, pointY, cropWidth, cropHeight;// 参数会传给截取裁剪结果界面
	private float multiple;
	
	/**
     * @Method: decodeFile
     * @Descroption: 把图片读取到内存中
     */
    public static Bitmap decodeFile(String pathName) {
    	
        // Decodes the whole file at full resolution; a file that cannot be opened prints the
        // IOException and yields null, and decodeStream itself returns null for data it cannot
        // decode.
        Bitmap bmp = null;
        try {
        	FileInputStream fis = new FileInputStream(pathName);
        	
            bmp = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bmp;
    }

	private void initViews() {
		saveButton = (Button) findViewById(R.id.album_modify_avatar_save);
		cancelButton= (Button) findViewById(R.id.album_modify_avatar_cancel);
		imageView = (ImageView) findViewById(R.id.album_modify_avatar_image);
		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		saveButton.setEnabled(false);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		
		// The preview is as wide as the screen and two thirds of that tall; for example, a 1080 px
		// wide screen gives 1080x720.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth*2/3);
		imageView.setLayoutParams(params);
		
		// path must already be set, which onCreate does before calling initViews.
		Bitmap bitmap = decodeFile(path);
        imageView.setImageBitmap(bitmap);
        
        saveButton.setEnabled(true);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_crop_show_activity);
		
		path = getIntent().getStringExtra("path");
        
		initViews();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.album_modify_avatar_save) {
			
            // 增加当前图片被放大的即时比例
            Intent intent = getIntent();
            multiple = intent.getFloatExtra("multiple", 1.0f);
            pointX = intent.getIntExtra("mPointX", 0);
            pointY = intent.getIntExtra("mPointY", 0);
            // Width and height are divided by the zoom to get back to unscaled size; for example,
            // mWidth 600 at multiple 2.0 gives 300. The x and y offsets are stored unchanged, and
            // missing extras default to 600x400 at multiple 1.0.
            cropWidth = (int) (intent.getIntExtra("mWidth", 300*2) / multiple);
            cropHeight = (int) (intent.getIntExtra("mHeight", 200*2) / multiple);
            
            // Order is x, y, width, height.
            AppConfig.cropData = new int[] { pointX, pointY, cropWidth, cropHeight };
            
            for (int i = 0; i < AppConfig.cropData.length; i++) {
				Logger.info(tag, "multiple + cropData" + multiple + "**************" + AppConfig.cropData[i]);
			}
            
            AppConfig.cropImagePath = path;
            
            AppConfig.isCropped = true;
            
            this.finish();
		}else if (v.getId() == R.id.album_modify_avatar_cancel) {
			Toast.makeText(activityContext, "取消截图", Toast.LENGTH_SHORT).show();
			this.finish();
		}
	}

}
