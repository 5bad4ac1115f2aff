/*
 * Shows a profile page, either for the logged-in user, read from the local chat database, or for
 * another user passed in the intent or looked up by Guid. onCreate runs initData, initViews and
 * fillUserInfo in that order: the data must be loaded before the views are filled. The contact
 * values fillUserInfo caches feed the contact dialogs opened from onClick. For another user, the
 * page adds follow and chat buttons and a link to that user's dynamic page. For the user's own
 * profile it offers an edit screen and refreshes the shown data in onResume.
 */
package com.quarolin.magicsales.activity.my;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.home.MakeGroupAsyncTask;
import com.quarolin.magicsales.activity.office.WorkCircleActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserMessage;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.view.CircularImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 用户信息配置页
 *
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The other user's profile. It is null when viewing one's own profile, or when neither the
     * intent nor the database supplied it.
     */
    FriendInfo friendInfo;

    /**
     * The logged-in user's profile. It is loaded only when isSelf is true.
     */
    private UserMessage userMessage;

    private ImageView backButton;
    private TextView editButton;

    private CircularImageView headIcon;
    private TextView nameView;
    private TextView departmentView;
    private TextView jobView;
    private TextView emailView;
    private TextView phoneView;
    private TextView mobileView;
    private TextView aboutMeView;
    private TextView businessSkillView;
    private TextView chatButton;
    private TextView attentionButton;
    private RelativeLayout dynamicLayout, attentionChatLayout;

    /**
     * Package-private local database handle. It is reopened in onResume for the user's own
     * profile.
     */
    ChatDbOperate userDb;
    /**
     * Gates the follow button: followFriend runs only while this is true.
     */
    boolean canFollow = true;

    private DisplayImageOptions displayOptions;
    private ImageLoader headImageLoader;

    /**
     * Contact values cached by fillUserInfo for the dialogs opened from onClick. They stay null
     * until a profile is filled.
     */
    private String email, mobilePhone, officePhone;

    private Intent intent;
    /**
     * Follow state of the viewed user. A null or empty value means "not followed" to
     * updateAttentionButton.
     */
    String isFollowed;
    //被调者的信息
    private String guid = "";
    /**
     * Decides which profile source and which buttons are used. It comes from the "IsUser" extra
     * and can be overridden by the "Guid" extra.
     */
    private Boolean isSelf = false;
    ProgressBar loadingBar;

    // 展示dialog
    private void showContactDialog(int flag, String phontNumber) {
        // The dialog is shown before its window content is replaced. Otherwise the alert dialog
        // would install its own layout when shown and overwrite the custom view.
        final Dialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();

        View view = View.inflate(this, R.layout.pop_userinfo, null);
        TextView pictureText = (TextView) view.findViewById(R.id.ll_pic_text);
        TextView linkText = (TextView) view.findViewById(R.id.ll_share_link);

        // Flag 1 is email, 2 is office phone with a call action only, and 3 is mobile with call
        // and SMS actions. Any other flag leaves both rows as the layout sets them, with only
        // cancel wired.
        if (flag == 1) {
            pictureText.setText("发送邮件");
            linkText.setVisibility(View.GONE);
            pictureText.setOnClickListener(new EmailClickListener(this, phontNumber));
        } else if (flag == 2) {
            pictureText.setText("拨打电话：" + phontNumber);
            linkText.setVisibility(View.GONE);
            pictureText.setOnClickListener(new CallClickListener(this, phontNumber));
        } else if (flag == 3) {
            pictureText.setText("拨打电话：" + phontNumber);
            pictureText.setOnClickListener(new DialClickListener(this, phontNumber));
            linkText.setVisibility(View.VISIBLE);
            linkText.setText("发送短信：" + phontNumber);
            linkText.setOnClickListener(new SmsClickListener(this, phontNumber));
        }

        view.findViewById(R.id.ll_cancle).setOnClickListener(new CancelDialogClickListener(this, dialog));


        // The window is set up after show(), using a slide animation style and the full display
        // width so the sheet spans the screen.
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.DialogAnimStyle);
        if (this != null) {
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = display.getWidth();
            dialog.getWindow().setAttributes(lp);
        }
    }

    private void initData() {
        // Images use RGB_565 and in-sample scaling to keep memory low. They are cached in memory
        // and on disk, and default_head is used for empty or failed URIs.
        headImageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_head) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_head) // 设置图片加载或解码过程中发生错误显示的图片
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)    // 图片缩放样式
                .bitmapConfig(Bitmap.Config.RGB_565)            // 设置图片的解码类型
                .cacheInMemory(true)                        // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)  // 设置下载的图片是否缓存在磁盘中
                .build();
        userDb = new ChatDbOperate(this.getApplicationContext());
        //判断点击的是 他人或者自己
        isSelf = getIntent().getBooleanExtra("IsUser",true);
        if (!isSelf) { // 查看好友信息
            friendInfo = getIntent().getParcelableExtra("FriendInfo");

        } else {
            userMessage = userDb.getUserMessage();
        }
        // A non-empty "Guid" extra overrides the extras read above. isSelf becomes whether it
        // matches the logged-in user, and friendInfo is replaced by the database lookup. For
        // example, with "IsUser" false and a Guid different from AppConfig.userGuid, isSelf stays
        // false and friendInfo comes from findFriendByGuid.
        guid = getIntent().getStringExtra("Guid");
        if (guid != null&&!"".equals(guid)) {

            isSelf = guid.equals(AppConfig.userGuid);
            // 查看好友信息
            friendInfo = userDb.findFriendByGuid(AppConfig.userGuid, guid, "1");

        }
    }

    /**
     * Binds all views and routes clicks to this activity's onClick. It must run before
     * fillUserInfo, which writes into these views.
     */
    private void initViews() {
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);

        editButton = (TextView) findViewById(R.id.user_info_edit);
        editButton.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.goback);
        backButton.setOnClickListener(this);

        dynamicLayout = (RelativeLayout) findViewById(R.id.user_info_goto_dynamic);
        dynamicLayout.setOnClickListener(this);

        attentionChatLayout = (RelativeLayout) findViewById(R.id.rl_attention_and_chat);
        attentionButton = (TextView) findViewById(R.id.tv_attention);
        attentionButton.setOnClickListener(this);
        chatButton = (TextView) findViewById(R.id.tv_chat);
        chatButton.setOnClickListener(this);

        headIcon = (CircularImageView) findViewById(R.id.user_info_head_icon);
        headIcon.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.user_info_name);
        departmentView = (TextView) findViewById(R.id.user_info_department);
        jobView = (TextView) findViewById(R.id.user_info_job);
        emailView = (TextView) findViewById(R.id.user_info_email);
        emailView.setOnClickListener(this);
        phoneView = (TextView) findViewById(R.id.user_info_phone);
        phoneView.setOnClickListener(this);
        mobileView = (TextView) findViewById(R.id.user_info_mobile);
        mobileView.setOnClickListener(this);
        aboutMeView = (TextView) findViewById(R.id.user_info_aboutme);

        businessSkillView = (TextView) findViewById(R.id.User_info_businessskill);
    }


    /**
     * Fills the page from userMessage or friendInfo, depending on isSelf. Each field is set only
     * when non-empty, so otherwise the layout's default text stays. Filled contact fields turn
     * blue to show they can be tapped. For another user it also hides the edit button and shows
     * the follow and chat bar. When friendInfo is null, the text views and the cached contact
     * values are left unchanged.
     */
    private void fillUserInfo() {
        if (isSelf) {
            dynamicLayout.setVisibility(View.GONE);
            attentionChatLayout.setVisibility(View.GONE);
            headImageLoader.displayImage(userMessage.getXhHeadIcon(), headIcon, displayOptions, null);
            if (!TextUtils.isEmpty(userMessage.getXhRealUserName())) {
                nameView.setText(userMessage.getXhRealUserName());
            }
            if (!TextUtils.isEmpty(userMessage.getUserGroupName())) {
                departmentView.setText(userMessage.getUserGroupName());
            }
            if (!TextUtils.isEmpty(userMessage.getJobDesc())) {
                jobView.setText(userMessage.getJobDesc());
            }
            if (!TextUtils.isEmpty(userMessage.getXhEmail())) {
                emailView.setText(userMessage.getXhEmail());
                emailView.setTextColor(Color.parseColor("#4a84c0"));
            }
            if (!TextUtils.isEmpty(userMessage.getTelOfficeNum())) {
                // The office number and the second part are joined with "-", so "0101" and "22"
                // show as "0101-22". The cached officePhone keeps only the first part.
                String telTo = userMessage.getTelOfficeNum();
                if (!TextUtils.isEmpty(userMessage.getTelToOfficeNum())) {
                    telTo = telTo + "-" + userMessage.getTelToOfficeNum();
                }
                phoneView.setText(telTo);
                phoneView.setTextColor(Color.parseColor("#4a84c0"));
            }
            if (!TextUtils.isEmpty(userMessage.getXhTelPhoneNum())) {
                mobileView.setText(userMessage.getXhTelPhoneNum());
                mobileView.setTextColor(Color.parseColor("#4a84c0"));
            }
            if (!TextUtils.isEmpty(userMessage.getXhAboutMe())) {
                aboutMeView.setText(userMessage.getXhAboutMe());
            }
            if (!TextUtils.isEmpty(userMessage.getBusinessSkill())) {
                businessSkillView.setText(userMessage.getBusinessSkill());
            }
            email = userMessage.getXhEmail();
            mobilePhone = userMessage.getXhTelPhoneNum();
            officePhone = userMessage.getTelOfficeNum();
        } else {
            editButton.setVisibility(View.GONE);
            attentionChatLayout.setVisibility(View.VISIBLE);
            if (friendInfo != null) {
                isFollowed = friendInfo.getIsFollowed();
                // The follow button must be updated from isFollowed before the rest of the friend
                // data is shown.
                updateAttentionButton();

                headImageLoader.displayImage(friendInfo.getXhHeadIcon(), headIcon, displayOptions, null);
                if (!TextUtils.isEmpty(friendInfo.getXhRealUserName())) {
                    nameView.setText(friendInfo.getXhRealUserName());
                }
                if (!TextUtils.isEmpty(friendInfo.getUserGroupName())) {
                    departmentView.setText(friendInfo.getUserGroupName());
                }
                if (!TextUtils.isEmpty(friendInfo.getJobDesc())) {
                    jobView.setText(friendInfo.getJobDesc());
                }
                if (!TextUtils.isEmpty(friendInfo.getXhEmail())) {
                    emailView.setText(friendInfo.getXhEmail());
                    emailView.setTextColor(Color.parseColor("#4a84c0"));
                }
                if (!TextUtils.isEmpty(friendInfo.getOfficeTelNum())) {
                    phoneView.setText(friendInfo.getOfficeTelNum());
                    phoneView.setTextColor(Color.parseColor("#4a84c0"));
                }
                if (!TextUtils.isEmpty(friendInfo.getXhTelPhoneNum())) {
                    mobileView.setText(friendInfo.getXhTelPhoneNum());
                    mobileView.setTextColor(Color.parseColor("#4a84c0"));
                }
                if (!TextUtils.isEmpty(friendInfo.getXhAboutMe())) {
                    aboutMeView.setText(friendInfo.getXhAboutMe());
                }
                if (!TextUtils.isEmpty(friendInfo.getBusinessSkill())) {
                    businessSkillView.setText(friendInfo.getBusinessSkill());
                }
                email = friendInfo.getXhEmail();
                mobilePhone = friendInfo.getXhTelPhoneNum();
                officePhone = friendInfo.getOfficeTelNum();
            }
        }
    }

    /**
     * 更新[已关注][关注]按钮显示状态
     */
    final void updateAttentionButton() {
        // Shows "关注" (follow) with a blue background when not followed, and "已关注" (followed) with
        // a gray background otherwise.
        if (isFollowed == null || "".equals(isFollowed)) {
            attentionButton.setText("关注");
            attentionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.addattention, 0, 0, 0);
            attentionButton.setBackgroundResource(R.drawable.shape_bg_blue);
        } else {
            attentionButton.setText("已关注");
            attentionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.attention, 0, 0, 0);
            attentionButton.setBackgroundResource(R.drawable.shape_bg_gray);
        }
    }

    /**
     * 关注某人
     */
    private void followFriend() {
        // FollowTask receives this activity, so it can reach isFollowed, canFollow and
        // updateAttentionButton.
        FollowTask followTask = new FollowTask(this, activityContext);
        followTask.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.user_info_edit:
                intent = new Intent(UserInfoActivity.this, EditUserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.user_info_head_icon:
                intent = new Intent(UserInfoActivity.this, ShowUserHeadActivity.class);
                // The viewer opens only when a head icon source exists. For another user with no
                // friendInfo, the break skips startActivity.
                if (isSelf) {
                    intent.putExtra("imagePath", userMessage.getXhHeadIcon());
                } else if (friendInfo != null) {
                    intent.putExtra("imagePath", friendInfo.getXhHeadIcon());
                } else {
                    break;
                }
                startActivity(intent);
                break;
            case R.id.tv_attention: //关注
                if (canFollow) {
                    followFriend();
                }
                break;
            case R.id.tv_chat: //聊天
                // Chat starts through MakeGroupAsyncTask with a one-member list holding the viewed
                // user, run with an empty argument array.
                ArrayList<FriendInfo> members = new ArrayList<FriendInfo>();
                members.add(friendInfo);
                MakeGroupAsyncTask makeGroupAsyncTask = new MakeGroupAsyncTask(this, members);
                makeGroupAsyncTask.execute(new String[0]);
                break;
            case R.id.user_info_email:
                // The cached contact values are passed as they are, so a field never filled passes
                // null to the dialog.
                showContactDialog(1, email);
                break;
            case R.id.user_info_phone:
                showContactDialog(2, officePhone);
                break;
            case R.id.user_info_mobile:
                showContactDialog(3, mobilePhone);
                break;
            case R.id.user_info_goto_dynamic:
                // Only opens for another user's profile, with that user's Guid and name; the row
                // is also hidden for one's own profile.
                if (!isSelf && friendInfo != null) {
                    intent = new Intent(UserInfoActivity.this, WorkCircleActivity.class);
                    intent.putExtra("FromActivity", "MeDynamic");
                    intent.putExtra("FromUserGuid", friendInfo.getXhUserGuid());
                    intent.putExtra("FromUserName", friendInfo.getXhRealUserName());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Order matters: initData sets isSelf and the profile objects, initViews binds the views,
        // and fillUserInfo needs both.
        initData();
        initViews();
        fillUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For the user's own profile the data is reloaded on every resume, so changes saved in
        // EditUserInfoActivity show on return. On first start this fills the page a second time
        // after onCreate.
        if (isSelf) {
            userDb = new ChatDbOperate(this.getApplicationContext());
            userMessage = userDb.getUserMessage();
            fillUserInfo();
        }
    }
}
