/*
 * Composes a sign-in post: text with @ mentions, up to nine pictures from the camera or album, a
 * location, a related customer and an optional voice recording. onClick starts child screens with
 * request codes 0, 56, 57, 58 and 59. onActivityResult merges their results into the text, the
 * shared AppConstants.selectedImagePaths list, the location fields and sourceObjectGuid.
 * Publishing needs a non-empty customer label; it then disables the button, shows loadingBar and
 * hands the trimmed text to AddSignPostThread. Recording and playback share isRecording, isPlaying
 * and isPaused with helper listeners and runnables that receive this activity, and onDestroy
 * releases mediaPlayer.
 */
package com.quarolin.magicsales.activity.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.message.ChooseMainActivity;
import com.quarolin.magicsales.activity.office.PictureDeleteActivity;
import com.quarolin.magicsales.activity.office.RelatedBusinessSeekActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.util.AmrRecorder;
import com.quarolin.magicsales.util.ImageUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.view.SmiliesEditText;
import com.quarolin.magicsales.view.VoiceProgressView;

import java.io.File;
import java.util.Date;
import java.util.List;

public class AddSignActivity extends BaseActivity implements OnClickListener, OnItemClickListener {

	/**
	 * 帖文选择的图片
	 */
	private GridView picGrid;
	private ImageView albumButton;
	private ImageView cameraButton;
	private AddSignImageAdapter picAdapter;
	/**
	 * Static, so it is shared by every instance of this screen. Case 57 reads the name that the
	 * camera branch of onClick set just before launching the camera.
	 */
	private static String photoName;

	SmiliesEditText inputText;
	TextView publishButton;
	private TextView cancelButton;

	RelativeLayout rootLayout;
	ProgressBar loadingBar;//发布按钮旁边的转圈圈进度条
	/**
	 * Screen width minus 19 dp, set in initViews.
	 */
	int picWidth;
	AmrRecorder recorder;
	File voiceFile;
	String voiceFileName;
	String sourceObjectGuid;

	private TextView locationText;
	private TextView scopeText;

	/**
	 * Universal Image Loader options: images are decoded with an integer subsample factor, use
	 * RGB_565 (two bytes per pixel), and are cached in memory and on disk.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
																.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
																.bitmapConfig(Bitmap.Config.RGB_565)
																.cacheInMemory(true) //
																.cacheOnDisc(true) //
																.build();
	private Intent intent;
	String addrStr;
	double longitude, latitude;
	int uploadIndex = 0;
	/**草稿内容**/
	String draftText = "";
	String flagText = "false";
	VoiceProgressView voiceProgress;
	ImageView voiceIcon;//voice按钮的icon
	RelativeLayout voiceLayout;
	ImageView playButton;
	TextView voiceTime;
	TextView deleteVoiceButton;
	/**文本录音长度标记**/
	String recordCode="6";
	/**播放进度**/
	int playProgress = 0;
	/**
	 * Created in initViews with the application context.
	 */
	com.quarolin.magicsales.sqlite.PostStore signDao;
	/**录音标记，开始录音时置为true**/
	boolean isRecording;
	/**声音文件最大时长**/
	long maxVoiceMillis = 60000;
	/**文本语音容器**/
	LinearLayout voiceContainer;
	boolean canRecord = true;
	boolean isPlaying = false;
	boolean isPaused = false;
	boolean voiceSaved = false;
	/**标记录音容器是否隐藏**/
	boolean isVoiceHidden=true;
	private ChatDbOperate chatDbOperate;
	MediaPlayer mediaPlayer;
	/**
	 * Messages posted to this handler run on the main thread through AddSignHandlerCallback, which
	 * holds this activity.
	 */
	Handler handler = new Handler(new AddSignHandlerCallback(this));
	boolean isKeyboardShown = false;
	/**发布中，录音计时在发布开始后停止**/
	boolean isPublishing = false;

	/**
	 * The tapped button is disabled and loadingBar shown before the thread starts, so a second tap
	 * cannot start another upload. uploadIndex goes back to 0 for each publish.
	 */
	private void publish(View view) {
		String text = inputText.getText().toString().trim();

		uploadIndex = 0;
		isPublishing = true;
		view.setEnabled(false);
		loadingBar.setVisibility(View.VISIBLE);
		new AddSignPostThread(AddSignActivity.this, text).start();

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 0:
				if (data != null) {
					// The text from EditParticipantActivity2 is appended to the end of the input
					// and the cursor moves after it. Example: 3 existing characters plus 4
					// returned puts the cursor at 7.
					String inputStr = inputText.getText().toString() + data.getStringExtra("AddSignResult");
					inputText.setText(inputStr);
					inputText.setSelection(inputStr.length());
				}
				break;
			case 56: //相册
				// No data is read here; the grid is redrawn from AppConstants.selectedImagePaths.
				AppConstants.isChoosingPicture = false;
				picAdapter.notifyDataSetChanged();
				break;
			case 57: //拍照
				// photoName is only set in the camera branch of onClick, so an empty value means
				// no capture was set up.
				if (TextUtils.isEmpty(photoName)) {
					ToastUtil.showSingleToast(getApplicationContext(), "照片拍摄失败");
				} else {
					File f = new File(AppPaths.imagePath, photoName);
					ImageUtil.saveImageBytesToFile(AppPaths.imagePath + photoName, true);
					// If no file was written, the method returns without a message and without
					// redrawing the grid.
					if (f.exists()) {
						AppConstants.selectedImagePaths.add(f.getAbsolutePath());
					} else {
						return;
					}
					picAdapter.notifyDataSetChanged();
				}
				break;
			case 58://重新定位地点返回的数据
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (null != bundle) {
						// Bundle.getDouble returns 0.0 when a key is absent, so a result with only
						// an address leaves the coordinates at zero.
						addrStr = bundle.getString("addrStr");
						latitude = bundle.getDouble("latitude");
						longitude = bundle.getDouble("longitude");
						locationText.setText(addrStr);
						locationText.setTextColor(Color.parseColor("#55acee"));
						Logger.info("AddSignActivity", "addrStr: " + addrStr + "  latitude: " + latitude + "  longitude: " + longitude);
					}
				}
				break;
			case 59://可视范围设置返回的数据
				if (data != null) {
					// The GUID is stored even when the name is empty. The label changes only on a
					// non-empty name, and that label is what the publish check reads.
					sourceObjectGuid = data.getStringExtra("SourceObjectGuid");
					String sourceName = data.getStringExtra("SourceObjectContent");//接收返回的名称
					//加载获取到的来源名称
					if (null != sourceName && !"".equals(sourceName)) {
						scopeText.setText(sourceName);
						scopeText.setTextColor(Color.parseColor("#55acee"));
					}
				}
				break;

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.tv_cancel : //取消发签到
				finish();
				break;

			case R.id.tv_publish : //发布帖子
				// Publishing is gated on the scope label's text, which case 59 fills.
				if(TextUtils.isEmpty(scopeText.getText().toString())){
					ToastUtil.showSingleToast(AddSignActivity.this, "请关联客户");
					return;
				}
				publish(v);
				break;

			case R.id.tv_insert_location : //设置签到地点
				// The intent field is reused for each child screen started from here.
				intent = new Intent(AddSignActivity.this, LocationActivity.class);
				intent.putExtra("type_from", "AddSignActivity");
				startActivityForResult(intent, 58);
				break;

			case R.id.tv_public_scope : //可视范围
				intent = new Intent(AddSignActivity.this, RelatedBusinessSeekActivity.class);
				intent.putExtra("SourceType", "103");  //客户模块
				intent.putExtra("SourceTypeName", "客户");
				intent.putExtra("FromActivity", "AddSignActivity");
				startActivityForResult(intent, 59);
				break;

			case R.id.iv_add_from_camera :

				// Nine pictures at most, counted in the shared AppConstants.selectedImagePaths. The
				// album button checks the same limit.
				if (AppConstants.selectedImagePaths.size() >= 9) {
					ToastUtil.showSingleToast(AddSignActivity.this, "最多选择9张");
				} else {
					// The camera path needs mounted external storage because the photo is written
					// under AppPaths.imagePath.
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						// 直接调用系统相机
						try {
							// The file name is the current time in milliseconds plus ".png", so
							// each capture gets a new name.
							photoName = String.valueOf(((new Date()).getTime())) + ".png";
							File file = new File(AppPaths.imagePath);
							if (!file.exists()) {
								file.mkdirs();
							}
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							// The file Uri goes in EXTRA_OUTPUT, so the camera app writes the full
							// image to AppPaths.imagePath/photoName, which case 57 then checks.
							Uri uri = Uri.fromFile(new File(file, photoName));
							intent.putExtra("orientation", 0);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
							startActivityForResult(intent, 57);
							overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
							ToastUtil.showSingleToast(getApplicationContext(), "未找到相机应用");
						}
					} else {
						ToastUtil.showSingleToast(getApplicationContext(), "请挂载SD卡！");
					}
				}
				break;

			case R.id.iv_add_from_photo_album : //从相册选择图片

				if (AppConstants.selectedImagePaths.size() >= 9) {
					ToastUtil.showSingleToast(AddSignActivity.this, "最多选择9张");
				} else {
					AddSignActivity.this.pickPhoto();
				}
				break;

			case R.id.iv_at : //点击@出现选择人界面

				// The chosen names come back through request code 0 and are appended to the input
				// text.
				intent = new Intent(AddSignActivity.this, EditParticipantActivity2.class);
				intent.putExtra("FromActivity", "AddSignActivity");
				intent.putExtra("isAt",true);
				startActivityForResult(intent, 0);
				break;
				
			case R.id.iv_voice:
				// Each tap on the voice icon flips the container between shown and hidden and
				// keeps isVoiceHidden in step.
				if(isVoiceHidden){
					voiceContainer.setVisibility(View.VISIBLE);
					isVoiceHidden=false;			
				}else{
					voiceContainer.setVisibility(View.GONE);	
					isVoiceHidden=true;
				}
				
					
				break;

			default :
				break;
		}

	}

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_sign);
		chatDbOperate = new ChatDbOperate(this);
		initViews();

	}


	/**
	 * Positions 0 to count-1 are pictures and position count is the add slot. With 3 pictures,
	 * tapping position 3 does nothing. With 9, tapping position 9 shows the limit toast. With none
	 * selected, every tap is ignored. Picture taps open PictureDeleteActivity only while
	 * loadingBar is not showing.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int pictureCount = AppConstants.selectedImagePaths.size();
		if (pictureCount == 0) {

		} else if (position == pictureCount) {
			if (pictureCount == 9) {
				Toast.makeText(getApplicationContext(), "最多选择九张图片", Toast.LENGTH_SHORT).show();
			}
		} else {
			if (!loadingBar.isShown()) { //发布界面右边的帖子加载按钮loadingBar没有消失，不进行任何操作
				Intent intent = new Intent(AddSignActivity.this, PictureDeleteActivity.class);
				intent.putExtra("currentClick", position);
				startActivity(intent);

			}
		}

	}

	/**初始化视图**/
	private void initViews() {
		intent = getIntent();
		addrStr = intent.getStringExtra("addrStr");
		// The coordinates default to 0 when the caller passes no location.
		latitude = intent.getDoubleExtra("latitude", 0);
		longitude = intent.getDoubleExtra("longitude", 0);

		Logger.info("AddSignActivity", "addrStr: " + addrStr + "  latitude: " + latitude + "  longitude: " + longitude);

		signDao = new com.quarolin.magicsales.sqlite.PostStore(getApplicationContext());
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		float density = metrics.density;
		// Example: 1080 px wide at density 3.0 gives 1080 - 57 = 1023.
		picWidth = metrics.widthPixels - (int) (19.0F * density);

		voiceContainer=(LinearLayout)findViewById(R.id.ll_voice);
		voiceContainer.setVisibility(View.GONE);
		voiceLayout = (RelativeLayout)findViewById(R.id.rl_voice);
		voiceProgress = (VoiceProgressView)findViewById(R.id.roundProgressBar1);
		playButton = (ImageView)findViewById(R.id.iv_play);
		playButton.setVisibility(View.GONE);
		voiceTime = (TextView)findViewById(R.id.tv_voice_time);
		deleteVoiceButton = (TextView)findViewById(R.id.tv_del_voice);
		deleteVoiceButton.setVisibility(View.INVISIBLE);
		// This listener is replaced in bindListeners by AddSignResetRecordListener, since a view
		// keeps only one click listener.
		deleteVoiceButton.setOnClickListener(this);

		loadingBar = (ProgressBar)findViewById(R.id.pb_login_loading);
		cancelButton = (TextView)findViewById(R.id.tv_cancel);
		publishButton = (TextView)findViewById(R.id.tv_publish);
		inputText = (SmiliesEditText)findViewById(R.id.set_input_text);
		picGrid = (GridView)findViewById(R.id.gv_choose_pic);
		locationText = (TextView)findViewById(R.id.tv_insert_location);
		scopeText = (TextView)findViewById(R.id.tv_public_scope);
		cameraButton = (ImageView)findViewById(R.id.iv_add_from_camera);
		albumButton = (ImageView)findViewById(R.id.iv_add_from_photo_album);
		voiceIcon = (ImageView)findViewById(R.id.iv_voice);
		rootLayout = (RelativeLayout)findViewById(R.id.rl_add_sign);
		findViewById(R.id.iv_at).setOnClickListener(this);

		cancelButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		locationText.setOnClickListener(this);
		scopeText.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		voiceIcon.setOnClickListener(this);
		// LayoutListener receives each global layout pass of the root view and holds this
		// activity.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
		picAdapter = new AddSignImageAdapter(AddSignActivity.this);
		picGrid.setAdapter(picAdapter);
		picGrid.setOnItemClickListener(this);
		//从地图上定位好反回的地点信息，在地点一栏显示
		if(addrStr != null && !"".equals(addrStr)){
			locationText.setText(addrStr);
			locationText.setTextColor(Color.parseColor("#55acee"));
		}

		// 语音控件监听
		bindListeners();
	}

	private void bindListeners() {
		voiceProgress.setOnTouchListener(new VoiceTouchListener(this));
		playButton.setOnClickListener(new AddSignDelegateClickListener(this));
		deleteVoiceButton.setOnClickListener(new AddSignResetRecordListener(this));
	}

	/**暂停播放**/
	private void pausePlayer() {
		mediaPlayer.pause();
	}

	/**语音播放进度**/
	private void startPlaybackProgress() {
		new Thread(new AddSignRecordTimerRunnable(this)).start();
		mediaPlayer.setOnCompletionListener(new AddSignPlaybackCompleteListener(this));
	}

	/**播放与停止**/
	public void togglePlay() {
		// 播放与停止
		if (isPlaying) {
			// The pause branch keeps playProgress and sets isPaused, so the next tap resumes from
			// the same point instead of starting over.
			playButton.setBackgroundResource(R.drawable.pay_voice);
			voiceProgress.setCricleProgressColor(Color.GREEN);// 设置圆形进度条颜色
			voiceProgress.setVisibility(View.VISIBLE); // 进度条显示
			Log.i("AddSignActivity", "当前的progress: " + playProgress);
			voiceProgress.setProgress(playProgress);
			voiceProgress.setMax((int)maxVoiceMillis);
			isPlaying = false;
			isPaused = true;
			// mediaPlayer is non-null here: isPlaying is true only after a player was created, and
			// a failed start clears it.
			pausePlayer();
		} else {
			playButton.setBackgroundResource(R.drawable.stop_voice);
			voiceProgress.setCricleProgressColor(Color.GREEN);// 设置圆形进度条颜色
			voiceProgress.setMax((int)maxVoiceMillis);
			// The progress display resets to 0 only when playback starts fresh, not when it
			// resumes.
			if (!isPaused) {
				playProgress = 0;
				voiceProgress.setProgress(playProgress);
			}
			voiceProgress.setVisibility(View.VISIBLE); // 进度条显示
			isPlaying = true;
			// Resuming calls start on the existing player and launches a new progress thread.
			if (isPaused && mediaPlayer != null) {
				isPaused = false;
				mediaPlayer.start();
				startPlaybackProgress();
				return;
			}
			isPaused = false;
			// A new MediaPlayer is made for each play from the start, and the previous one is
			// released. A failure in setDataSource, prepare or start resets the play state.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			try {
				mediaPlayer.setDataSource(voiceFile.getAbsolutePath());
				mediaPlayer.prepare();
				mediaPlayer.start();
			} catch (Exception e) {
				e.printStackTrace();
				isPlaying = false;
				playButton.setBackgroundResource(R.drawable.pay_voice);
				return;
			}
			// The progress thread and completion listener are attached only after start succeeds.
			startPlaybackProgress();
		}
	}

	
	/**
	 * voiceFile and recorder point at the same path under AppPaths.voicePath, named by the current
	 * milliseconds with ".amr". If start throws, isRecording goes back to false and no limit
	 * thread runs.
	 */
	public void startRecord() {
		isRecording=true;
		voiceFileName = System.currentTimeMillis() + ".amr";
		voiceFile = new File(AppPaths.voicePath + voiceFileName);
		recorder = new AmrRecorder(AppPaths.voicePath + voiceFileName);
		try {
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			isRecording = false;
			return;
		}
		Logger.info("AddSignActivity", "录音: case MotionEvent.ACTION_DOWN");
		// AddSignRecordLimitRunnable receives this activity, which holds maxVoiceMillis.
		new Thread(new AddSignRecordLimitRunnable(this)).start();
	}
	
	 /** 从图库选择相片 */
    protected void pickPhoto() {
        // Set here and cleared when the album returns through request code 56.
        AppConstants.isChoosingPicture = true;
        Intent intent = new Intent(AddSignActivity.this, ChooseMainActivity.class);
        startActivityForResult(intent, 56);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // isPlaying is cleared before the player is released.
        isPlaying = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
	protected void onResume() {
		super.onResume();
		// AppConstants.mentionGroup is used once: its members are appended, and it is set to null
		// so a later resume does not append them again. buildAtText has to run before the null
		// assignment because it reads the group.
		if (AppConstants.mentionGroup != null) {
			String inputStr = inputText.getText().toString() + buildAtText();
			AppConstants.mentionGroup = null;
			inputText.setText(inputStr);
			inputText.setSelection(inputStr.length());

		}
	}
    private String buildAtText() {
        StringBuilder sb = new StringBuilder();
        String groupGuid = AppConstants.mentionGroup.getXhGroupGuid();
        if (groupGuid == null) {
            groupGuid = "";
        }
        List<FriendInfo> friends = chatDbOperate.findAllGroupFriends(groupGuid, "1");
        if (friends != null && friends.size() > 0) {
            for (FriendInfo friend : friends) {
                sb.append("@");
                sb.append(friend.getXhRealUserName());
                sb.append(" ");
            }
        }
        return sb.toString();
    }

}
