/*
 * Shows the signed-in user's avatar, real name and company, with rows leading to the profile, the
 * user's own feed, favorites and settings. onCreate inflates the layout and wires the rows.
 * onResume reads the user record from the chat database on each resume and fills the views, so
 * changes made in other screens appear on return. onClick maps the id of the clicked row to the
 * screen it opens.
 */
package com.quarolin.magicsales.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.my.SettingActivity;
import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.activity.office.WorkCircleActivity;
import com.quarolin.magicsales.bean.UserMessage;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.view.CircularImageView;

/**
 * 主页的我Activity页面 类 {@link MyActivity 父类是BaseActivity}
 *
 */
public class MyActivity extends BaseActivity implements View.OnClickListener {

    /** 当前头像 */
    private CircularImageView avatarView;
    /** 当前账号名 */
    private TextView nameView;
    /** 当前所属的公司名 */
    private TextView companyView;
    /** 个人模块布局 朋友圈 收藏 销售经历 设置 */
    private RelativeLayout userInfoLayout, feedLayout, favoriteLayout, salesLayout, settingLayout;
    /**
     * Reused for each navigation; every click overwrites it.
     */
    private Intent launchIntent;

    /** 用于加载图片的类 */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /** 显示的图片的配置信息 */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            // URL为空时显示的图片
            .showImageForEmptyUri(R.drawable.default_head)
            // 加载失败时显示的图片
            .showImageOnFail(R.drawable.default_head)
            .resetViewBeforeLoading(true).cacheOnDisc(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new FadeInBitmapDisplayer(300)).build();


    /**
     * 初始化与我界面相关的的界面组件
     *
     */
    private void initViews() {
        // Must run after setContentView, or these lookups find no views.
        avatarView = (CircularImageView) findViewById(R.id.iv_user_pic);
        nameView = (TextView) findViewById(R.id.tv_username);
        companyView = (TextView) findViewById(R.id.tv_companyname);
        // 用户的基本信息
        userInfoLayout = (RelativeLayout) findViewById(R.id.rl_user_info);
        // 朋友圈
        feedLayout = (RelativeLayout) findViewById(R.id.rl_feed);
        // 收藏
        favoriteLayout = (RelativeLayout) findViewById(R.id.rl_favorite);
        // 销售经历
        salesLayout = (RelativeLayout) findViewById(R.id.rl_sales);
        // 设置
        settingLayout = (RelativeLayout) findViewById(R.id.rl_setting);

        // 设置点击监听
        userInfoLayout.setOnClickListener(this);
        feedLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
        salesLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);

    }

    /**
     * 我的Activity与其它Activity关联事件的处理（重写OnClick方法）
     *
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user_info: {// 个人信息跳转
                launchIntent = new Intent(MyActivity.this, UserInfoActivity.class);
                Bundle bundle = new Bundle();
                // Marks the profile as the user's own, with no friend record passed.
                bundle.putBoolean("IsUser", true);
                bundle.putParcelable("FriendInfo", null);
                launchIntent.putExtras(bundle);
                startActivity(launchIntent);
                // The slide animation must be set right after startActivity to apply to this
                // transition.
                this.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            }
            case R.id.rl_feed: {// 朋友圈跳转
                launchIntent = new Intent(MyActivity.this,
                        WorkCircleActivity.class);
                // The own-feed view passes the user's guid, while favorites below pass none.
                launchIntent.putExtra("FromActivity", "MeDynamic");
                launchIntent.putExtra("FromUserGuid", AppConstants.userGuid);
                startActivity(launchIntent);
                break;
            }
            case R.id.rl_favorite: {// 收藏跳转
                launchIntent = new Intent(MyActivity.this,
                        WorkCircleActivity.class);
                launchIntent.putExtra("FromActivity", "MyCollectDynamic");
                startActivity(launchIntent);
                break;
            }
            case R.id.rl_setting:// 设置界面跳转
                launchIntent = new Intent(MyActivity.this, SettingActivity.class);
                startActivity(launchIntent);
                this.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            default:
                break;
        }
    }

    /**
     * 创建我界面
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my);

        // 初始化界面
        initViews();

    }

    @Override
    public void onResume(){
		super.onResume();
        // A new database helper is created on each resume to read the current user record.
        ChatDbOperate messageDao = new ChatDbOperate(activityContext);
        UserMessage userMessage = messageDao.getUserMessage();
        // No loading listener is passed. The field options show the default head for an empty URL
        // or a failure, decode as RGB_565 (two bytes per pixel rather than four for ARGB_8888),
        // and fade the image in over 300 ms.
        imageLoader.displayImage(userMessage.getXhHeadIcon(), avatarView, displayOptions,null);
        nameView.setText(userMessage.getXhRealUserName());
        companyView.setText(userMessage.getCompanyName());
     
	}
}
