/*
 * Pages through the images passed in the intent, saves the current one to the download directory,
 * and shares it. readIntent must run before initViews, because initViews builds the pager at
 * currentIndex and shows images.size(). Every click goes through onClick. Sharing checks the
 * network, then shareTo starts a background load and reports the share to the server. shareImage
 * expects byte[] data for the two WeChat targets and a Bitmap for Weibo, and does nothing while
 * imageUrl is empty.
 */
package com.quarolin.magicsales.activity.office;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.office.AlbumNoteAttaches;
import com.quarolin.magicsales.sina.openapi.SinaAuthHelper;
import com.quarolin.magicsales.sina.openapi.SinaShareClient;
import com.quarolin.magicsales.sina.openapi.SinaWeiboShareAct;
import com.quarolin.magicsales.util.DownloadCallback;
import com.quarolin.magicsales.util.ImageUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.ThreadPools;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.util.WeChatShareHelper;
import com.quarolin.magicsales.view.HackyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over the images passed in the intent, with download and sharing to a WeChat
 * friend, the WeChat timeline or Sina Weibo. Download progress and results arrive through
 * DownloadCallback and are relayed through shareHandler.
 */
public class ShowImageAct extends BaseActivity implements OnClickListener,DownloadCallback{
	private HackyViewPager viewPager;
	/**
	 * Replaced as a whole in readIntent and never null afterwards; with no "images" extra it is an
	 * empty list, so the pager has no pages.
	 */
	List<AlbumNoteAttaches> images = new ArrayList<AlbumNoteAttaches>();
	/**
	 * Pager position from the "currentClick" extra, 0 when absent.
	 */
	private int currentIndex;
	private PopupWindow popupWindow;
	private RelativeLayout bottomLayout;
	private IWXAPI wxApi;
	private AlertDialog shareDialog;
	/**
	 * Message codes posted to shareHandler by onProgress, onSuccess and onFailure.
	 */
	private final int shareNoneWhat = 0;
	private final int shareResultWhat = 111;
	private final int shareCancelWhat = 112;
	private final int shareFailWhat = 113;
	private String logTag = "ShowImageAct";

	private Oauth2AccessToken sinaToken;
	/**微信客户端最低版本，低于此版本不能分享*/
	private final int wxTimelineMinVersion = 0x21020001;
	private String sourceGuid;
	private String fromType;
	String imageUrl;

	TextView pageNumText;
	ProgressBar progressBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The API object is created and registered before any share, because onClick queries
		// getWXAppSupportAPI on it.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		// An empty or failed URI shows default_head. RGB_565 stores 2 bytes per pixel instead of 4
		// for ARGB_8888, halving bitmap memory. Images fade in over 300 ms. Built here, before
		// initViews creates the pager adapter.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.default_head)
		.showImageOnFail(R.drawable.default_head)
		.resetViewBeforeLoading(true)
		.cacheOnDisc(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
		readIntent();
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**分享图片到微信或新浪微博*/
	final void shareImage(Object data,int btnId){
		if(!TextUtils.isEmpty(imageUrl)){

			if(btnId == R.id.ib_share_wx){
				// A non-null value must be a byte[] or the cast throws ClassCastException; null is
				// passed on as no image data.
				byte[] parseData = data == null ? null : (byte[])data;
				// 0: 微信好友
				WeChatShareHelper.shareImageToWeChat(getApplicationContext(),wxApi,null,imageUrl, parseData, 0);

			}else if(btnId == R.id.ib_share_wxpy){
				byte[] parseData = data == null ? null : (byte[])data;
				// 1: 微信朋友圈
				WeChatShareHelper.shareImageToWeChat(getApplicationContext(),wxApi,null,imageUrl, parseData, 1);
			}else if(btnId == R.id.ib_share_xl){
				// For Weibo the data must be a Bitmap, not bytes.
				Bitmap parseData = data == null ? null : (Bitmap)data;
				sinaToken = SinaAuthHelper.readAccessToken(ShowImageAct.this);
				// With a valid stored token the post goes out directly, as image plus text when a
				// bitmap exists or as text only otherwise; without one, the share is handed to
				// SinaWeiboShareAct instead.
				if(sinaToken.isSessionValid()){
					SinaShareClient shareClient = new SinaShareClient(sinaToken);
					if (parseData != null) {
						String text = getString(R.string.text_share_picture) + imageUrl;
						shareClient.shareImage(text, parseData, null, null, new WeiboShareListener(ShowImageAct.this));
					}else{
						shareClient.shareText(getString(R.string.text_share_picture) + imageUrl, null, null, new WeiboShareListener(ShowImageAct.this));
					}

				}else{
					// The bitmap is encoded as PNG at quality 100; a null bitmap gives a null
					// "imageData" extra.
					byte[] imageData = parseData == null ? null : ImageUtil.bitmapToBytes(parseData,Bitmap.CompressFormat.PNG,100,true);
					Intent intentWeibo = new Intent(ShowImageAct.this, SinaWeiboShareAct.class);
					intentWeibo.putExtra("url", imageUrl);
					intentWeibo.putExtra("title", getString(R.string.text_share_picture));
					intentWeibo.putExtra("description", "");
					intentWeibo.putExtra("imageData", imageData);				
					startActivity(intentWeibo);
				}

			}
		}
	}
	private void reportShareStatus(String source,String shareType,String objectGuid){
		new ShareUploadTask(this,objectGuid,source,shareType).execute(new Void[0]);
	}
	private void shareTo(int btnId){
		// Loading runs on the shared pool off the UI thread. The status report below starts at
		// once and does not wait for the load or for the share's result.
		ThreadPools.getDefaultPool().execute(new ShowImageLoadRunnable(this, btnId));
		
		String shareType = null;
		// A button id not listed here leaves shareType null in the report.
		switch (btnId) {
		case R.id.ib_share_xl:
			shareType = "3";
			break;
		case R.id.ib_share_wx:
			shareType = "2";
			break;
		case R.id.ib_share_wxpy:
			shareType = "1";
			break;
		default:
			break;
		}
		/*分享的类型 1微信朋友圈 2微信好友 3新浪微博 4公告分享 5班级相册分享*/
		String shareSource = "3";
		if("NoticeDetail".equals(fromType)){
			shareSource = "4";
		}else if("ClassAlbum".equals(fromType)){
			shareSource = "5";
		}
		reportShareStatus(shareSource,shareType,sourceGuid);
	}
	DisplayImageOptions displayOptions;
	private void initViews() {
		super.setContentView(R.layout.activity_image_show_download_share);
		progressBar = (ProgressBar) findViewById(R.id.pb_homeschool_image_show);
		pageNumText = (TextView) findViewById(R.id.tv_picture_num_show);
		OnClickListener clickLister = this;
		findViewById(R.id.ib_picture_show_return).setOnClickListener(clickLister);

		bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
		// 51 of 255 is 20% opacity for the bottom bar background.
		bottomLayout.getBackground().setAlpha(51);

		findViewById(R.id.tv_download_pic).setOnClickListener(clickLister);
		findViewById(R.id.tv_share_pic).setOnClickListener(clickLister);

		viewPager = (HackyViewPager) findViewById(R.id.hvp_show_pic);
		viewPager.setAdapter(new ImagePagerAdapter(this));
		viewPager.setCurrentItem(currentIndex);
		// The counter shows the raw index, so index 2 of 5 images reads "2/5".
		pageNumText.setText((currentIndex)+"/"+images.size());
	}


	private void readIntent() {
		Intent intent = getIntent();
		ArrayList<AlbumNoteAttaches> shareImages = intent.<AlbumNoteAttaches>getParcelableArrayListExtra("images");
		if(shareImages == null){
			this.images = new ArrayList<AlbumNoteAttaches>();
		}else{
			this.images = shareImages;
		}
		this.currentIndex = intent.getIntExtra("currentClick", 0);
		sourceGuid = intent.getStringExtra("SourceObjectGuid");
		fromType = intent.getStringExtra("fromType");
	}
	@Override
	public void onProgress(int progress) {
		Message msg = shareHandler.obtainMessage();
		// The int is boxed into msg.obj, and the what code tells the handler this is progress
		// rather than an end state.
		msg.obj = progress;
		msg.what = shareResultWhat;
		shareHandler.sendMessage(msg);
	}

	@Override
	public void onSuccess() {
		// onSuccess and onFailure carry no payload; the handler tells them apart only by the what
		// code.
		shareHandler.sendEmptyMessage(shareCancelWhat);
	}

	@Override
	public void onFailure() {
		shareHandler.sendEmptyMessage(shareFailWhat);
	}

	/**
	 * Created with the activity instance, before onCreate runs, so callbacks can post to it at any
	 * time.
	 */
	Handler shareHandler = new ShowImageHandler(this);
	/** 选择分享的平台dialog */
	public void showShareDialog() {
		// The dialog is built once and reused. show() runs before setContentView so that the
		// AlertDialog has installed its own layout before share_dialog replaces it.
		if(shareDialog == null){
			shareDialog = new AlertDialog.Builder(ShowImageAct.this).create();
			shareDialog.show();
			View dialogView = View.inflate(getApplicationContext(), R.layout.share_dialog, null);
			dialogView.findViewById(R.id.ib_share_wx).setOnClickListener(this);
			dialogView.findViewById(R.id.ib_share_xl).setOnClickListener(this);
			dialogView.findViewById(R.id.ib_share_wxpy).setOnClickListener(this);
			dialogView.findViewById(R.id.bt_share_cancel).setOnClickListener(this);
			Window window = shareDialog.getWindow();
			window.setContentView(dialogView);

			window.setWindowAnimations(R.style.DialogAnimStyle);
			Display d = getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams lp = window.getAttributes();
			window.setGravity(Gravity.BOTTOM);
			// Stretched to the full display width and pinned to the bottom edge.
			lp.width = d.getWidth();
			window.setAttributes(lp);
		}else if(shareDialog != null && !shareDialog.isShowing()){
			shareDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_picture_show_return:
			ShowImageAct.this.finish();
			break;
		case R.id.tv_download_pic:
			Logger.info(logTag, "下载的地址是url: " + imageUrl);
			// The name is the text after the last '/': ".../a/b.jpg" gives "b.jpg", and a URL with
			// no '/' gives -1 + 1 = 0, i.e. the whole string.
			String imageName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
			// The path is built by plain concatenation, so imageDownloadDir has to end with a
			// separator.
			File targetImage = new File(AppPaths.imageDownloadDir + imageName);
			// An already-saved file is not fetched again; the toast only names its folder.
			if(targetImage.exists()){
				ToastUtil.showSingleToast(this, "文件已下载到"+targetImage.getParent());
			}else{
				DownloadTask task = new DownloadTask(this, this, imageName, targetImage);
				task.start();
			}
			break;
		case R.id.tv_share_pic:
			// Without a network the dialog is simply not shown, with no message.
			if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
				showShareDialog();
			}
			break;
		case R.id.iv_cancle:
			if(popupWindow != null){
				popupWindow.dismiss();
			}
			break;
		case R.id.ib_share_wx:
		case R.id.ib_share_wxpy:
			if(NetworkUtil.isNetworkAvailable(getApplicationContext())){
				// Both WeChat targets need the client's supported API level to be at least
				// wxTimelineMinVersion; below it a toast is shown and nothing is shared.
				if(wxApi.getWXAppSupportAPI() >= wxTimelineMinVersion){
					shareTo(v.getId());
				}else{
					ToastUtil.showSingleToast(getApplicationContext(), R.string.wechat_client_inavailable);
				}
			}
			// These buttons get listeners only inside showShareDialog, so shareDialog is set here;
			// it closes whether or not the share started.
			shareDialog.dismiss();
			break;
		case R.id.ib_share_xl:
			if(NetworkUtil.isNetworkAvailable(getApplicationContext())){	
				shareTo(R.id.ib_share_xl);
			}
			shareDialog.dismiss();
			break;
		case R.id.bt_share_cancel:
			if (shareDialog != null) {
				shareDialog.dismiss();
			}
			break;
		default:
			break;
		}
	}
}
