/*
 * Lets the user edit their profile and replace their head icon. onCreate loads the stored user
 * record from the local chat database, and initViews fills the fields from it and hides the email
 * and mobile rows when those are verified. Save reads the fields, unescapes them and, when the
 * network is up, passes them to SaveUserInfoTask. A new icon comes from the camera or the gallery,
 * passes through CropImageActivity, is shown at once and is then uploaded. resultPending keeps
 * onResume from redrawing the stored icon right after any activity result, so the cropped image
 * stays on screen.
 */
package com.quarolin.magicsales.activity.my;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.office.CropImageActivity;
import com.quarolin.magicsales.bean.UserMessage;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.CircularImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class EditUserInfoActivity extends BaseActivity implements OnClickListener {
    // 相册中的相片
    private static final int CHANGE_FROM_GALLERY = 5;
    // 拍照
    private static final int CHANGE_FROM_CAMERA = 6;
    // 裁剪之后
    private static final int CHANGE_FROM_CROP_IMAGE = 7;

    ProgressBar loadingBar;

    private CircularImageView headIconView;
    private Dialog pickerDialog;

    private TextView cancelButton;
    private TextView saveButton;
    private RelativeLayout headIconLayout;
    private EditText usernameEdit;
    private EditText departmentEdit;
    private EditText jobEdit;
    private EditText emailEdit;
    private EditText mobileEdit;
    private EditText phoneEdit;
    private EditText phoneExtensionEdit;
    private EditText aboutMeEdit;
    private EditText businessSkillEdit;
    private RelativeLayout emailLayout;
    private RelativeLayout mobileLayout;
    private DisplayImageOptions displayOptions;

    ChatDbOperate userDao;
    private UserMessage userMessage;
    private XshApplication app;
    /**
     * Set to true by every onActivityResult call, whatever the request or result code, and cleared
     * by each onResume. While it is true, onResume skips one reload, so a newly cropped icon is
     * not replaced by the stored one.
     */
    private boolean resultPending = false;
    /**
     * Static, so it keeps its value across instances of this activity. The camera branch of
     * onClick sets it to a millisecond timestamp plus ".png", for example 1234567890123.png, and
     * onActivityResult reads it back to find the captured file under AppPaths.PHOTO_DIR.
     */
    public static String photoFileName;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_edit);
        app = (XshApplication) getApplication();
        userDao = new ChatDbOperate(app);
        userMessage = userDao.getUserMessage();
        // A missing or failed icon URI falls back to default_head. Images are decoded as RGB_565
        // and cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_head).showImageOnFail(R.drawable.default_head)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                .cacheOnDisc(true).build();
        initViews();
    }

    private void initViews() {
        cancelButton = (TextView) findViewById(R.id.user_info_edit_cancel);
        saveButton = (TextView) findViewById(R.id.user_info_edit_save);
        headIconLayout = (RelativeLayout) findViewById(R.id.user_info_edit_head_icon);
        loadingBar = (ProgressBar) findViewById(R.id.pb_user_info_change_loading);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        headIconLayout.setOnClickListener(this);
        headIconView = (CircularImageView) findViewById(R.id.iv_user_head_icon);
        usernameEdit = (EditText) findViewById(R.id.user_info_edit_username);
        departmentEdit = (EditText) findViewById(R.id.user_info_edit_department);
        jobEdit = (EditText) findViewById(R.id.user_info_edit_job);
        emailEdit = (EditText) findViewById(R.id.user_info_edit_email);
        mobileEdit = (EditText) findViewById(R.id.user_info_edit_mobile);
        phoneEdit = (EditText) findViewById(R.id.user_info_edit_phone);
        phoneExtensionEdit = (EditText) findViewById(R.id.user_info_edit_phone_extension);
        aboutMeEdit = (EditText) findViewById(R.id.user_info_edit_aboutme);
        businessSkillEdit = (EditText) findViewById(R.id.user_info_edit_businessskill);
        imageLoader.displayImage(userMessage.getXhHeadIcon(), headIconView, displayOptions, null);
        // Only non-empty stored values are written, so an empty field keeps whatever the layout
        // gives it.
        if (!TextUtils.isEmpty(userMessage.getXhRealUserName())) {
            usernameEdit.setText(userMessage.getXhRealUserName());
        }
        if (!TextUtils.isEmpty(userMessage.getUserGroupName())) {
            departmentEdit.setText(userMessage.getUserGroupName());
        }
        if (!TextUtils.isEmpty(userMessage.getJobDesc())) {
            jobEdit.setText(userMessage.getJobDesc());
        }
        if (!TextUtils.isEmpty(userMessage.getXhEmail())) {
            emailEdit.setText(userMessage.getXhEmail());
        }
        if (!TextUtils.isEmpty(userMessage.getXhTelPhoneNum())) {
            mobileEdit.setText(userMessage.getXhTelPhoneNum());
        }
        if (!TextUtils.isEmpty(userMessage.getTelOfficeNum())) {
            phoneEdit.setText(userMessage.getTelOfficeNum());
        }
        if (!TextUtils.isEmpty(userMessage.getTelToOfficeNum())) {
            phoneExtensionEdit.setText(userMessage.getTelToOfficeNum());
        }
        if (!TextUtils.isEmpty(userMessage.getXhAboutMe())) {
            aboutMeEdit.setText(userMessage.getXhAboutMe());
        }
        if (!TextUtils.isEmpty(userMessage.getBusinessSkill())) {
            businessSkillEdit.setText(userMessage.getBusinessSkill());
        }

        emailLayout = (RelativeLayout) findViewById(R.id.ll_email);
        mobileLayout = (RelativeLayout) findViewById(R.id.ll_mobile);
        // A flag of exactly "1" hides the row. Any other value, including null, shows it, because
        // "1".equals never throws on null.
        if ("1".equals(userMessage.getXHIsMailVerify())) {
            emailLayout.setVisibility(View.GONE);
        } else {
            emailLayout.setVisibility(View.VISIBLE);
        }
        if ("1".equals(userMessage.getXHIsTelVerify())) {
            mobileLayout.setVisibility(View.GONE);
        } else {
            mobileLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo() {
        // Every field is passed through unescapeMarkup before it is sent. The department field is
        // not among the values passed to the task.
        String username = MessageTextUtil.unescapeMarkup(usernameEdit.getText().toString());
        String job = MessageTextUtil.unescapeMarkup(jobEdit.getText().toString());
        String email = MessageTextUtil.unescapeMarkup(emailEdit.getText().toString());
        String mobile = MessageTextUtil.unescapeMarkup(mobileEdit.getText().toString());
        String phone = MessageTextUtil.unescapeMarkup(phoneEdit.getText().toString());
        String phoneExtension = MessageTextUtil.unescapeMarkup(phoneExtensionEdit.getText().toString());
        String aboutMe = MessageTextUtil.unescapeMarkup(aboutMeEdit.getText().toString());
        String businessSkill = MessageTextUtil.unescapeMarkup(businessSkillEdit.getText().toString());
        // When offline, only a toast is shown and nothing is stored or queued. When online, the
        // task is started with start() and this method returns at once.
        if (NetworkUtil.isNetworkAvailable(app, false)) {
            // 保存用户信息，在服务器上
            new SaveUserInfoTask(this, app, email, username, job, mobile, phone, phoneExtension, aboutMe,
                    businessSkill).start();
        } else {
            Toast.makeText(getApplicationContext(), "网络连接失败，保存信息不成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 每次页面可见的时候得到UserMessage 这样修改的信息马上就可以反映过来
     */
    private void reloadUserInfo() {
        // Reloads the record from the database and redraws only the icon. The text fields are not
        // refilled.
        userMessage = userDao.getUserMessage();
        imageLoader.displayImage(userMessage.getXhHeadIcon(), headIconView, displayOptions, null);
    }

    public void showHeadIconDialog() {
        // The dialog is shown first and its window content set afterwards. All three buttons in it
        // route back through onClick.
        pickerDialog = new android.app.AlertDialog.Builder(EditUserInfoActivity.this).create();
        pickerDialog.show();
        View pickerView = View.inflate(getApplicationContext(), R.layout.popwindow_userinfo_uicon, null);
        pickerView.findViewById(R.id.iv_userinfo_takepic).setOnClickListener(this);
        pickerView.findViewById(R.id.iv_userinfo_choosepic).setOnClickListener(this);
        pickerView.findViewById(R.id.iv_userinfo_cancle).setOnClickListener(this);
        Window window = pickerDialog.getWindow();
        window.setContentView(pickerView);
        window.setWindowAnimations(R.style.DialogAnimStyle);
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // Stretches the dialog to the full display width.
        p.width = d.getWidth(); // 宽度设置为屏幕
        window.setAttributes(p); // 设置生效
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery OK goes to cropGalleryImage. Camera OK opens the cropper on the captured file.
        // Crop OK either shows and uploads the result or, if "cancel" is set, reopens the gallery
        // picker. Any other code pair only sets resultPending.
        if (requestCode == CHANGE_FROM_GALLERY && resultCode == RESULT_OK) {
            resultPending = true;
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    cropGalleryImage(uri);
                }
            }
        } else if (requestCode == CHANGE_FROM_CAMERA && resultCode == RESULT_OK) {
            resultPending = true;
            // If no photo name is recorded, a failure toast is shown and the method returns before
            // the super call at the end.
            if (TextUtils.isEmpty(photoFileName)) {
                ToastUtil.showToast(getApplicationContext(), "照片拍摄失败");
                return;
            }
            File filePath = new File(AppPaths.PHOTO_DIR + photoFileName);
            String path = filePath.getAbsolutePath();
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.putExtra("path", path);
            // The "camera" extra marks this crop request as coming from a capture, unlike the
            // "from" = "Gallery" extra sent by cropGalleryImage.
            intent.putExtra("camera", true);
            startActivityForResult(intent, CHANGE_FROM_CROP_IMAGE);
        } else {
            resultPending = true;
            if (requestCode == CHANGE_FROM_CROP_IMAGE && resultCode == RESULT_OK) {
                if (data != null) {
                    if (pickerDialog != null) {
                        pickerDialog.dismiss();
                    }
                    // A non-null "cancel" extra sends the user back to the gallery picker even
                    // when the crop began from a camera shot.
                    if (data.getStringExtra("cancel") != null) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, CHANGE_FROM_GALLERY);
                        return;
                    } else {
                        String path = data.getStringExtra("path");
                        if (path != null) {
                            // 该照片的绝对路径
                            imageLoader.displayImage("file://" + path, headIconView, displayOptions, null);
                            uploadHeadIcon(path);
                        } else {
                            Toast.makeText(getApplicationContext(), "sd不可用，获取图片失败!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "sd不可用，获取图片失败!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Reached on every path except the two early returns above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪从相册选择的图片
     * 
     * @param uri
     */
    private void cropGalleryImage(Uri uri) {
        String formatFile;
        if (!TextUtils.isEmpty(uri.getAuthority())) {
            // 查询选择图片
            Cursor cursor = getContentResolver().query(uri, new String[] { android.provider.MediaStore.Images.Media.DATA },
                    null, null, null);
            // 返回 没找到选择图片
            if (null == cursor) {
                Toast.makeText(getApplicationContext(), "图片没找到", Toast.LENGTH_SHORT).show();
                return;
            }
            // 光标移动至开头 获取图片路径
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // If the query has no row or no DATA column, the cursor is closed and the crop is not
            // started.
            if (!cursor.moveToFirst() || columnIndex < 0) {
                cursor.close();
                Toast.makeText(getApplicationContext(), "图片没找到", Toast.LENGTH_SHORT).show();
                return;
            }
            formatFile = cursor.getString(columnIndex);
            cursor.close();
        } else {
            formatFile = uri.getPath();
        }

        Intent intent = new Intent(this, CropImageActivity.class);

        intent.putExtra("path", formatFile);
        intent.putExtra("from", "Gallery");
        startActivityForResult(intent, CHANGE_FROM_CROP_IMAGE);
    }

    /**
     * 上传头像到到服务器
     * 
     * @param path
     */
    private void uploadHeadIcon(String path) {
        // The file is decoded and re-encoded as PNG; the quality value of 100 has no effect on
        // PNG. The bytes and the path go to UploadHeadIconTask. When offline, the cropped file is
        // deleted and the upload-failed string is shown.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext(), false)) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            new UploadHeadIconTask(this, bytes, path).execute();
        } else {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.persin_upload_faultrue),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // Handles both the activity's own buttons and the picker dialog's buttons, since
        // showHeadIconDialog registers this activity as their listener.
        switch (view.getId()) {
        case R.id.user_info_edit_cancel:
            finish();
            break;
        case R.id.user_info_edit_save:
            saveUserInfo();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Hides the keyboard of the focused view after the save task has been started.
            imm.hideSoftInputFromWindow(EditUserInfoActivity.this.getCurrentFocus().getWindowToken(), 0);
            break;
        case R.id.user_info_edit_head_icon:
            showHeadIconDialog();
            break;
        case R.id.iv_userinfo_takepic:
            // Both picker options need the network. When offline, the click does nothing and the
            // dialog stays open.
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                String state = android.os.Environment.getExternalStorageState();
                // The camera writes into PHOTO_DIR, so external storage must be mounted. Otherwise
                // a toast asks for it and nothing is launched.
                if (state.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
                    try {
                        // The name must be set before launch, because the result handler rebuilds
                        // the file path from it.
                        photoFileName = System.currentTimeMillis() + ".png";
                        File direct = new File(AppPaths.PHOTO_DIR);
                        if (!direct.exists()) {
                            direct.mkdirs();
                        }
                        pickerDialog.dismiss();
                        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        Uri uri = Uri.fromFile(new File(direct, photoFileName));
                        cameraIntent.putExtra("orientation", 0);
                        // EXTRA_OUTPUT tells the camera app which file to write. The result
                        // handler rebuilds that path from photoFileName instead of reading the
                        // returned intent.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(cameraIntent, CHANGE_FROM_CAMERA);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getApplicationContext(), "未找到相机应用");
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), "请挂载SD卡！");
                }
            }
            break;
        case R.id.iv_userinfo_choosepic:
            if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                pickerDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, CHANGE_FROM_GALLERY);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
            break;
        case R.id.iv_userinfo_cancle:
            pickerDialog.dismiss();
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the reload once after an activity result, then clears the flag so the next resume
        // reloads again.
        if (!resultPending) {
            reloadUserInfo();
        }
        resultPending = false;
    }
}
