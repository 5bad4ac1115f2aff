/*
 * Fills the compose fields from an optional Email extra and collects pictures from an album picker
 * (request 56) or the camera (request 57). Sending and draft saving run on plain new threads. A
 * draft (folder type "2") is reopened with its own body, receivers and subject; any other email
 * becomes a reply addressed to its sender. In both cases loadEmailData then starts
 * EmailDetailsLoadTask. Before sending or asking about a draft, the four text fields are copied
 * into receiver, copyTo, subject and content. uploadPictures leaves its results in uploadedUrls,
 * fileNames, fileSizes and uploadState.
 */
package com.quarolin.magicsales.activity.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.office.PictureDeleteActivity;
import com.quarolin.magicsales.bean.message.Email;
import com.quarolin.magicsales.engine4.PostPicEngine;
import com.quarolin.magicsales.util.ApkFileUtil;
import com.quarolin.magicsales.util.ImageUtil;
import com.quarolin.magicsales.util.KeyboardHider;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NumberUtils;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.MyGridView;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

/**
 * Compose screen for email. Picked pictures live in the shared AppConfig.selectedImagePaths list,
 * which this screen reads, fills from the camera and clears in onDestroy (not when it is recreated
 * for a configuration change), where it also deletes the camera's files.
 */
public class WriteEmailActivity extends BaseActivity  implements OnClickListener,OnItemClickListener {
	private ImageView homeButton;
	 TextView sendButton;
	private  EditText receiverInput;
	/**
	 * Carbon-copy text as last read from its field. Send normalises it with joinAddresses, but
	 * only receiver goes through the address check.
	 */
	String copyTo="";
	private EditText copyToInput;
	private EditText subjectInput;
	private ImageView addFileButton;
	private EditText contentInput;
	Dialog  pictureDialog;
	String logTag="EmailSendActivity";
	MyGridView  pictureGrid;
	private AttachAdapter  pictureAdapter;
	String boundMail;
	int  gridItemWidth;
	Email email;
	/**
	 * Universal Image Loader options: subsample by an integer factor, decode as RGB_565, and cache
	 * in memory and on disk.
	 */
	DisplayImageOptions imageOptions=new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_INT).
			bitmapConfig(Bitmap.Config.RGB_565)
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.build();
	/**
	 * Static, so the name of the photo being taken outlives this instance if it is recreated while
	 * the camera is in front; request 57 rebuilds the file path from it.
	 */
	private  static  String photoFileName;
	 Dialog  draftDialog;
	/**
	 * Set to -1 by uploadPictures when a picture cannot be read or gets no upload answer.
	 */
	private   int uploadState=0;
	String receiver,subject,content;
	ProgressBar loadingBar;
	 /**
	  * uploadedUrls, fileNames and fileSizes are comma-separated lists built by uploadPictures in
	  * picture order, so with no failure the k-th entries of all three belong to the same picture.
	  */
	 String  uploadedUrls="";
	 String fileNames="";
	 String fileSizes="";
	// ",", "，" and spaces separate addresses as ";" does, and a run of separators counts as one:
	// "a@x.com, b@y.com" gives "a@x.com;b@y.com". Send and save-as-draft both read the fields so.
	static String joinAddresses(String addresses) {
		return addresses.replaceAll(",", ";").replaceAll("，", ";").replaceAll(" ",";").replaceAll(";+", ";");
	}
	// Lets helper classes of this package run the address check
	static boolean checkEmailAddresses(WriteEmailActivity activity, String emails) {
		return activity.areEmailAddressesValid(emails);
	}
	private  boolean areEmailAddressesValid(String emails){
		boolean  isValid=false;
		String[] emailS=emails.split(";");
		if (null!=emailS&&emailS.length>0){
			for (String email : emailS) {
				if (!NumberUtils.isEmail(email)){
					ToastUtil.showSingleToast(WriteEmailActivity.this,"邮箱格式不正确,错误邮箱："+email);
					return  isValid;
				}
			}
			isValid=true;
		}
		return  isValid;
	}
	private void initViews(){
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		homeButton=(ImageView)findViewById(R.id.ib_home_return);
		sendButton=(TextView)findViewById(R.id.tv_send);
		receiverInput=(EditText)findViewById(R.id.et_receive_name);
		copyToInput=(EditText)findViewById(R.id.et_copyto_name);
		subjectInput=(EditText)findViewById(R.id.et_subject);
		addFileButton=(ImageView)findViewById(R.id.iv_add_file);
		contentInput=(EditText)findViewById(R.id.et_email_content);
		pictureGrid=(MyGridView)findViewById(R.id.gv_choose_pic);
		homeButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		addFileButton.setOnClickListener(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float  density = dm.density;
		int sWidth = dm.widthPixels;
		// Screen width minus 19 dp, in pixels, e.g. 1080 px at density 3.0 gives 1080 - 57 = 1023.
		gridItemWidth = sWidth-(int)(19*density);

		// email is read from the intent in onCreate before initViews runs, which this prefill
		// relies on.
		if (null != email){
			if ("2".equals(email.getForderTypeID())){
				contentInput.setText(email.getBody());
				receiverInput.setText(email.getReceiveAdresses());
				subjectInput.setText(email.getMailSubject());
			}else{
				subjectInput.setText(buildReplySubject());
				receiverInput.setText(email.getFromMailAddress());
			}
			loadEmailData();
		}
		pictureAdapter=new AttachAdapter(this);
		pictureGrid.setAdapter(pictureAdapter);
		pictureGrid.setOnItemClickListener(this);
	}
	/**
	 * 构建回复主题
     */
	private String buildReplySubject() {
		// Removes every existing reply prefix, in both its ASCII-colon and full-width-colon forms,
		// before adding one. Replying to "回复：Hi" therefore gives "回复：Hi", not a doubled prefix.
		return "回复："+email.getMailSubject().replaceAll("回复:","").replace("回复：","");
	}
	/**
	 * Each call builds a new dialog and stores it in pictureDialog. The album, camera and cancel
	 * entries of its layout route back to onClick.
	 */
	private void showPictureDialog(){
		pictureDialog= new AlertDialog.Builder(this).create();
		pictureDialog.show();
		View  view= View.inflate(this,R.layout.pop_sel_pic,null);
		view.findViewById(R.id.tv_sel_album).setOnClickListener(this);
		view.findViewById(R.id.tv_camera).setOnClickListener(this);
		view.findViewById(R.id.tv_cancel).setOnClickListener(this);
		Window window = pictureDialog.getWindow();
		window.setContentView(view);
		window.setWindowAnimations(R.style.DialogAnimStyle);
		view.setOnTouchListener(new EmailTouchListener(this));
	}
	private  void showSaveDraftDialog() {
		draftDialog = new AlertDialog.Builder(this).create();
		draftDialog.show();
		View view = View.inflate(this, R.layout.pop_save_draft_notify, null);
		view.findViewById(R.id.tv_save_draft_cancel).setOnClickListener(new CloseDialogClickListener(this));
		view.findViewById(R.id.tv_save_draft_ok).setOnClickListener(new SendClickListener(this));
		draftDialog.getWindow().setContentView(view);
	}

	final  void startDraftSave() {
		// Each call starts its own plain thread, so two calls run two saves.
		new Thread(new SaveDraftRunnable(this)).start();
	}
	private void sendEmailInBackground() {
		// A new plain thread per call; onClick disables the send button first so a second tap
		// cannot start another.
		new Thread(new SendEmailRunnable(this)).start();
	}
	Handler sendEmailHandler =new SendEmailHandler(this);
    public void loadEmailData() {
		new EmailDetailsLoadTask(this, this).start();
    }

	protected void openAlbumPicker() {
        // Set here and cleared in onActivityResult for request 56.
        AppConfig.isChoosingPicture = true;
        Intent intent = new Intent(this, ChooseMainActivity.class);
        startActivityForResult(intent, 56);
    }


    /**
     * pictureDialog is null until showPictureDialog has run. This also restores the attach
     * button's normal image that onClick switched to pressed.
     */
    public  void hidePictureDialog() {
        pictureDialog.dismiss();
        addFileButton.setBackgroundResource(R.drawable.add_file_n);
    }

    /**
     * Uploads the picked pictures in list order to PostFile.ashx on apis1Url and stops at the
     * first one that cannot be read or gets a null answer, setting uploadState to -1. That
     * picture's name and size are already added to the lists, but it gets no URL. Example: for
     * /a/1.jpg and /b/2.jpg, fileNames becomes "1.jpg,2.jpg" and uploadedUrls the two server
     * replies joined by a comma. With no pictures the three fields keep their previous values.
     */
    public void uploadPictures() {
    	if(AppConfig.selectedImagePaths.size()>0){
    		writeAction:
        	for (int i=0;i<AppConfig.selectedImagePaths.size();i++) {
                // The name is the text after the last "/", e.g. "/sdcard/x/123.png" gives
                // "123.png"; a path with no "/" keeps the whole string because -1 + 1 = 0.
                String fileName = AppConfig.selectedImagePaths.get(i).substring(
                        (AppConfig.selectedImagePaths.get(i).lastIndexOf("/") + 1), AppConfig.selectedImagePaths.get(i).length());
                if (0==i){
                	// The first picture overwrites the lists instead of appending, so each call
                	// starts them afresh.
                	fileNames = fileName;
                	fileSizes=ApkFileUtil.getFileSize(AppConfig.selectedImagePaths.get(i)) +"";
                }else{
                	fileNames = fileNames+","+fileName;
                	fileSizes=fileSizes+","+ApkFileUtil.getFileSize(AppConfig.selectedImagePaths.get(i));
                }

                byte[] picBytes;
                // Pictures under the app's image directory are read as they are; their file stays
                // for a retry and is deleted in onDestroy. Any other picture is compressed first.
                if (AppConfig.selectedImagePaths.get(i).contains(AppPaths.imageDirectory)){
					picBytes = ImageUtil.readFileBytes(AppConfig.selectedImagePaths.get(i));
				}else{
					picBytes = ImageUtil.compressFileToBytes(AppConfig.selectedImagePaths.get(i));
				}
                if (picBytes==null){
                	uploadState=-1;
                	break writeAction;
                }

                // Form fields sent with the bytes; file type, business type and offsets are the
                // same for every picture, and only the file name changes.
                HashMap<String,Object>  map=new HashMap<String, Object>();
                map.put("UserGuid", AppConfig.userGuid);
                map.put("strFileName", fileName);
                map.put("strFileType", "Image");
                map.put("BusinessType", "8");
                map.put("offsets", "0");
                Logger.info("testuser", "压缩后: " + picBytes.length);
                String addStr=new PostPicEngine().uploadPicture(AppConfig.apis1Url + "/PostFile.ashx", picBytes, map);
                if (addStr!=null){
					Logger.info(logTag, "Post--addstr: " + addStr);
					if (0 == i){
						uploadedUrls = addStr;
					}else{
						uploadedUrls = uploadedUrls+","+addStr;
					}
                }else{
                	//附件上传失败
	            	uploadState=-1;
	            	break writeAction;
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The album picker's picks are not read from data or resultCode; the grid is just
            // redrawn from AppConfig.selectedImagePaths.
            case 56:
                AppConfig.isChoosingPicture = false;
                pictureAdapter.notifyDataSetChanged();
                break;
            case 57:
				// photoFileName is empty when no capture was started in this process, for instance
				// if the process was restarted while the camera was open.
				if(TextUtils.isEmpty(photoFileName)){
                    ToastUtil.showSingleToast(getApplicationContext(), "照片拍摄失败");
					break;
				}
				// The file is the one handed to the camera as EXTRA_OUTPUT. It is added only if it
				// exists, so a cancelled capture adds nothing even though resultCode is not
				// checked.
				File  pictureFile=new File(AppPaths.imageDirectory,photoFileName);
				ImageUtil.saveImageBytesToFile(AppPaths.imageDirectory+photoFileName,true);
				if (pictureFile.exists()){
					AppConfig.selectedImagePaths.add(pictureFile.getAbsolutePath());
					pictureAdapter.notifyDataSetChanged();
				}
                Logger.info(logTag, "拍照: " + AppConfig.selectedImagePaths.size());
				break;
        }
    }

    @Override
    public void onBackPressed() {
    	
    	receiver = receiverInput.getText().toString();
    	copyTo = copyToInput.getText().toString();
    	subject = subjectInput.getText().toString();
    	
		content = contentInput.getText().toString();
    	
    	// Copy-to alone does not count, so a form that has only copy-to addresses closes without
    	// offering a draft.
    	if (TextUtils.isEmpty(receiver)&&TextUtils.isEmpty(subject)&&TextUtils.isEmpty(content)){
    		finish();
    		return;
    	}
        showSaveDraftDialog();
    }

    @Override
    public void onClick(View v) {
    	
        switch (v.getId()) {
        
            case R.id.ib_home_return:{
            	// Same rule as onBackPressed: leaving with receiver, subject or content filled
            	// asks whether to save a draft.
            	receiver = receiverInput.getText().toString();
            	copyTo = copyToInput.getText().toString();
            	subject = subjectInput.getText().toString();
        		content = contentInput.getText().toString();
            	if (TextUtils.isEmpty(receiver)&&TextUtils.isEmpty(subject)&&TextUtils.isEmpty(content)){
            		finish();
            		return;
            	}
                showSaveDraftDialog();
            }
                break;
            case R.id.tv_send:{
            	receiver = receiverInput.getText().toString();
            	copyTo = copyToInput.getText().toString();
            	subject = subjectInput.getText().toString();
        		content = contentInput.getText().toString();
        		// Normalising before the checks means input of only separators, such as " , ",
        		// arrives as ";". That is not empty but splits into no parts, so it is refused
        		// without a toast.
        		receiver = joinAddresses(receiver);
            	copyTo = joinAddresses(copyTo);
            	if(TextUtils.isEmpty(receiver)){
            		ToastUtil.showSingleToast(this, "收件人不能为空");
            		return;
            	}
            	if(!areEmailAddressesValid(receiver)){
            		return;
            	}
            	// The visible loading bar also blocks opening a picture for removal in
            	// onItemClick.
            	sendButton.setEnabled(false);
            	loadingBar.setVisibility(View.VISIBLE);
    			sendEmailInBackground();
            }
                break;
            case R.id.iv_add_file:{
                addFileButton.setBackgroundResource(R.drawable.add_file_p);
                KeyboardHider.hideKeyboard(addFileButton);
    			showPictureDialog();
            }
                break;
            case R.id.tv_cancel:{
    			hidePictureDialog();
            }
                break;
            case R.id.tv_sel_album:{
            	hidePictureDialog();
    			// More than 8 means 9 are already picked, which is the limit; the dialog is hidden
    			// either way.
    			if (AppConfig.selectedImagePaths.size()>8){
    				ToastUtil.showSingleToast(this, "最多选择9张");
    				break;
    			}
    			openAlbumPicker();
            }
                break;
            case R.id.tv_camera:{
                hidePictureDialog();
                if (AppConfig.selectedImagePaths.size()>8){
    				ToastUtil.showSingleToast(this, "最多选择9张");
    				break;
    			}
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    try {
                        // The millisecond time names the photo, and the name is stored in the
                        // static field before the camera starts so that request 57 can find the
                        // file.
                        photoFileName = new Date().getTime() + ".png";
                        File  file=new File(AppPaths.imageDirectory);
                        if (!file.exists())	file.mkdirs();
                        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        Uri uri = Uri.fromFile(new File(file, photoFileName));
                        cameraIntent.putExtra("orientation", 0);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(cameraIntent, 57);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    } catch (ActivityNotFoundException anfe) {
                        anfe.printStackTrace();
                        ToastUtil.showSingleToast(getApplicationContext(), "未找到相机应用");
                    }
                } else {
                	ToastUtil.showSingleToast(getApplicationContext(), "请挂载SD卡！");
        		}
            }
                break;
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email_send);
		Intent  intent=getIntent();
		boundMail=intent.getStringExtra("BoundMail");
		email= (Email) intent.getSerializableExtra("email");
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Deletes the cached camera pictures and clears the shared list, so the next compose
		// screen starts with no pictures; a recreation for a configuration change (rotation)
		// keeps them for the new instance.
		if (!isChangingConfigurations()) {
			for (String path : AppConfig.selectedImagePaths) {
				// 删除缓存文件
				if (path.contains(AppPaths.imageDirectory)) new File(path).delete();
			}
			AppConfig.selectedImagePaths.clear();
		}
	}


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	int  size=AppConfig.selectedImagePaths.size();
    	// Position equal to the picture count is the cell after the last picture, e.g. with 3
    	// pictures it is position 3. Tapping it only warns once 9 are picked; other positions
    	// index AppConfig.selectedImagePaths.
    	if (position==size){
    		if (size==9){
                Toast.makeText(getApplicationContext(), "最多选择九张图片", Toast.LENGTH_SHORT).show();
            }
    	}else{
    		if (!loadingBar.isShown()){// 上传结束后才可删除
    			Intent  intent=new Intent(this,PictureDeleteActivity.class);
        		intent.putExtra("currentClick", position);
        		startActivity(intent);
    		}
    	}
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the grid on each return, since the shared picture list may have changed while
		// another screen was in front.
		if (null != pictureAdapter){
			pictureAdapter.notifyDataSetChanged();
		}
	}
}
