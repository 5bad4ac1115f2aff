/*
 * Shows a paged feed of posts chosen by the launching intent: followed, public, group, one user's
 * or collected posts. The feed is backed by a local PostStore cache keyed by the signed-in user
 * and dataType. onCreate builds the store, then initViews picks dataType from the "FromActivity"
 * extra and wires the XListView, adapter and refresh listener. initData then starts a
 * LoadMorePostsThread and, on the first call while the network is available, a FetchPostsThread
 * through loadFromServer. savePosts, clearCachedPosts and loadLocalPosts write, clear and read the
 * cache; onResume refills the list from it, and the title menu switches dataType between "0" and
 * "1" and reruns initData.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.home.PublishDynamicActivity;
import com.quarolin.magicsales.adpter.list2.PostAdapter;
import com.quarolin.magicsales.bean.office.Post;
import com.quarolin.magicsales.engine4.PostService;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 同学圈
 */
public class WorkCircleActivity extends BaseActivity implements OnClickListener {
    private RelativeLayout titleBar;
    private RelativeLayout titleLayout;
    private ImageView arrowView;
    LinearLayout rootLayout;
    // 根布局的尺寸数据
    int rootHeight, visibleHeight, screenHeight, keyboardHeight;
    // 公开动态
    private TextView openView;
    // 我关注的动态
    private TextView myAttentionView;
    // 标题
    private TextView titleText;
    // 发布按钮和 返回按钮
    private ImageView postButton, backButton;
    private View bottomSpace;
    ProgressBar titleLoading;
    // 列表框架
    XListView listView;
    // 文章对象集合
    List<Post> posts;
    // 文章操作适配器
    PostAdapter adapter;
    private String fromActivity;
    private PopupWindow titlePopup;
    String tag = "WorkCircleActivity";
    int pageNumber = 1;
    int pageSize = 10;
    private final int typeMyCircle = 1,
            typeOpen = 2,
            typeFriends = 3;
    // 文章操作类
    PostService helper;
    // 上拉或者下拉刷新的状态
    boolean isLoading, isRefreshing;
    /**
     * dynamicType starts as "0" and initViews copies it into dataType unless the intent selects
     * group ("2"), collected ("3") or one user's posts, in which case dataType holds that user's
     * guid.
     */
    String groupGuid = "", dynamicType = "0", userGuid = "";
    /**
     * dataType 动态类型 0:我关注的动态 1:公开动态 2:班级动态 3:我的收藏，
     * 或者查看某个用户动态时的用户Guid
     */
    String dataType;
    private int loadState = 0;
    com.quarolin.magicsales.sqlite.PostStore dbHelper;
    /**
     * 0 makes the next startFetchThread ask for 20 posts instead of 10; refreshAll resets it to 0.
     */
    int firstPageFlag = 0;
    // 选定下载文章的数量默认是10
    int requestSize = 10;
    // 判断名片进来还是主页进来
    boolean isMeDynamic = false, hasLoaded = false;
    Handler handler = new WorkCircleHandler(this);

    /**
     * 存储数据
     *
     * @param list
     *            数据对象集合
     */
    void savePosts(List<Post> list) {
        // Does nothing for a null or empty list. Each post's head icon URL is trimmed before the
        // insert, so every post must carry a non-null one. Rows are keyed by the signed-in user's
        // guid and the current dataType, so each feed is cached separately.
        if (list != null && list.size() > 0) {
            for (Post post : list) {
                post.setNoteFromUserHeadIcon(post.getNoteFromUserHeadIcon()
                        .trim());
                // 保存在本地的数据库
                dbHelper.insertPost(post, AppConstants.userGuid, dataType);
            }
        }
    }

    /**
     * 初始化数据 从后端拉去文章数据
     */
    private void initData() {
        // A new PostService replaces the previous one on every call, including each title-menu
        // switch.
        helper = new PostService();
        startFetchThread();
        // While hasLoaded stays true, later calls from the title menu skip this server fetch and
        // only start the LoadMorePostsThread.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext()) && !hasLoaded) {
            hasLoaded = true;
            loadFromServer();
        }
    }

    final void clearCachedPosts() {
        // Removes only this user's rows for the current dataType; other feeds stay cached.
        dbHelper.deleteAllForUser(AppConstants.userGuid, dataType);
    }

    // 拉去信息
    final void startFetchThread() {
        // Example: after refreshAll sets firstPageFlag to 0, the next call requests 20 posts; any
        // other value gives 10. The loading itself runs on LoadMorePostsThread, which is handed
        // this activity.
        if (firstPageFlag == 0) {
            requestSize = 20;
        } else {
            requestSize = 10;
        }
        Thread fetchThread = new LoadMorePostsThread(this);
        fetchThread.start();
    }

    /**
     * 初始化控件数据
     */
    private void initViews() {
        titleLoading = (ProgressBar) findViewById(R.id.pb_title_loading);
        bottomSpace = findViewById(R.id.v_bottom_space);
        titleBar = (RelativeLayout) findViewById(R.id.rl_title);
        arrowView = (ImageView) findViewById(R.id.iv_arrow_task_list);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleLayout = (RelativeLayout) findViewById(R.id.ll_title);
        titleLayout.setOnClickListener(this);

        rootLayout = (LinearLayout) findViewById(R.id.ll_root_view);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardHeightListener(this));
        listView = (XListView) findViewById(R.id.lv_ac_homesc_circle);

        postButton = (ImageView) findViewById(R.id.iv_post);
        backButton = (ImageView) findViewById(R.id.ib_home_return);
        postButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Hides the publish button for user types 2 and 3; the intent branches below may hide it
        // in other cases too.
        if (AppConstants.userType == 2 || AppConstants.userType == 3) {
            postButton.setVisibility(View.GONE);
        }

        // Keeps the soft keyboard hidden whenever this window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        dataType = dynamicType;

        // Each recognised source sets dataType before the adapter is built at the end of this
        // method, because the adapter is constructed with it. An unknown or missing extra keeps
        // the default "0" and leaves the title bar visible.
        fromActivity = getIntent().getStringExtra("FromActivity");
        if ("GroupDynamic".equals(fromActivity)) {
            groupGuid = getIntent().getStringExtra("XhGroupParentGuid");
            dynamicType = "2";
            dataType = dynamicType;
            bottomSpace.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.GONE);
        } else if ("MeDynamic".equals(fromActivity)) {
            isMeDynamic = true;
            userGuid = getIntent().getStringExtra("FromUserGuid");
            // For one user's posts the guid itself becomes dataType, so the cache and the adapter
            // are keyed by that user.
            dataType = userGuid;
            String titleString = "";
            // Compares against the signed-in user's guid to title the page "我" instead of using
            // the passed name.
            if (AppConstants.userGuid.equals(userGuid)) {
                titleString = "我";
            } else {
                titleString = getIntent().getStringExtra("FromUserName");
            }
            titleText.setText(titleString + "的动态");
            postButton.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
        } else if ("MyCollectDynamic".equals(fromActivity)) {
            dynamicType = "3";
            dataType = dynamicType;
            titleText.setText("我的收藏");
            // The title is not clickable here, so the followed/public menu cannot be opened for
            // collected posts.
            titleLayout.setFocusable(false);
            titleLayout.setClickable(false);
            postButton.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
        } else if ("HomeActivity".equals(fromActivity)) {
            titleBar.setVisibility(View.GONE);
            bottomSpace.setVisibility(View.GONE);
        }
        // loadLocalPosts later replaces this field with the list returned by the store and hands
        // that list to the adapter.
        posts = new ArrayList<Post>();
        adapter = new WorkCircleListAdapter(this, this, posts, this, dataType);
        listView.setDivider(null);
        listView.initHeader();
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new WorkCircleRefreshListener(this));
        listView.setAdapter(adapter);
    }

    // 停止列表的刷新和加载
    final void onLoadFinished() {
        // 访问完成 将两个状态设置禁止状态
        listView.stopRefresh();
        // Both are stopped whatever kind of load just ended, and the time shown in the list header
        // is updated.
        listView.stopLoadMore();
        // 设置本次刷新的时间
        listView.setRefreshTime(DateUtil.currentDateTime());
    }

    private void showTitleMenu() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pop_workcircle_title, null);
        myAttentionView = (TextView) layout.findViewById(R.id.tv_my_attention_dynamic);
        openView = (TextView) layout.findViewById(R.id.tv_open_dynamic);
        myAttentionView.setOnClickListener(this);
        openView.setOnClickListener(this);
        // The current feed is read from the title text: "公开动态" highlights the public entry, and
        // any other title highlights the followed entry.
        if (titleText.getText().toString().equals("公开动态")) {
            openView.setTextColor(getResources().getColor(R.color.blue_base));
            myAttentionView.setTextColor(getResources().getColor(R.color.black_tv));
        } else {
            openView.setTextColor(getResources().getColor(R.color.black_tv));
            myAttentionView.setTextColor(getResources().getColor(R.color.blue_base));
        }
        titlePopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        titlePopup.setAnimationStyle(R.style.popTopAnimStyle);
        // A non-null background together with focusable lets this full-screen popup be dismissed
        // with the back key.
        titlePopup.setBackgroundDrawable(new BitmapDrawable());
        titlePopup.showAsDropDown(titleLayout);
        titlePopup.setFocusable(true);
        layout.setOnTouchListener(new WorkCircleTouchListener(this));
    }

    // 动画效果
    final void hideTitleMenu() {
        Animation anim = AnimationUtils.loadAnimation(activityContext, R.anim.rotate_close);
        anim.setRepeatCount(1);
        arrowView.startAnimation(anim);
        // The checks let this run when no popup is open; clearing the field drops the reference to
        // the dismissed popup.
        if (titlePopup != null && titlePopup.isShowing()) {
            titlePopup.dismiss();
            titlePopup = null;
        }
    }

    // 从服务器加载数据
    public synchronized void loadFromServer() {
        // 进度条开始转动
        titleLoading.setVisibility(View.VISIBLE);
        // The lock covers only this setup and the start of FetchPostsThread, not the fetch itself.
        // The method also touches a view, so it has to be called on the main thread.
        if (pageNumber == 1) {
            pageSize = 10;
        } else {
            pageSize = 10;
        }
        // 请求网络
        Thread fetchThread = new FetchPostsThread(this);
        // 请求网络的话用多线程 不要影响主界面
        fetchThread.start();
    }

    /**
     * 本地通过sqlite获得相应的首页列表数据
     */
    public void loadLocalPosts() {
        // Queries the cache on the calling thread and swaps the adapter's list for the result.
        posts = dbHelper.queryPosts(AppConstants.userGuid, dataType);
        adapter.setPosts(posts);
    }

    public void refreshAll() {
        // Restarts from page 1 and sets firstPageFlag to 0 so the next startFetchThread asks for
        // 20 posts; this call itself goes to the server through loadFromServer.
        pageNumber = 1;
        firstPageFlag = 0;
        loadFromServer();
    }

    // 点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回主页
            case R.id.ib_home_return:
                finish();
                break;
            case R.id.ll_title:
                Animation anim = AnimationUtils.loadAnimation(activityContext, R.anim.rotate_open);
                anim.setRepeatCount(1);
                arrowView.startAnimation(anim);
                showTitleMenu();
                break;
            case R.id.iv_post:
                Intent intent = new Intent(getApplicationContext(), PublishDynamicActivity.class);
                // PublishDynamicActivity receives the current dataType under the "DataType" key.
                intent.putExtra("DataType", dataType);
                startActivity(intent);
                break;
            // Switching feeds resets paging before initData, so the new feed starts from page 1;
            // the adapter's setUserGuid is given the new dataType.
            case R.id.tv_my_attention_dynamic:
                dynamicType = "0";
                dataType = dynamicType;
                adapter.setUserGuid(dataType);// 改变adapter中的动态类型
                pageNumber = 1;
                pageSize = 10;
                titleText.setText("我关注的动态");
                initData();
                hideTitleMenu();
                break;
            case R.id.tv_open_dynamic:
                dynamicType = "1";
                dataType = dynamicType;
                adapter.setUserGuid(dataType);
                pageNumber = 1;
                pageSize = 10;
                titleText.setText("公开动态");
                initData();
                hideTitleMenu();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_school_circle);
        // Created first so the store is in place before initViews and initData run.
        dbHelper = new com.quarolin.magicsales.sqlite.PostStore(getApplicationContext());
        initViews();
        initData();
    }

    /* 重新回到这个页面的时候通过数据库查询数据 */
    @Override
    protected void onResume() {
        // Reloads from the cache each time the activity returns to the foreground, including right
        // after onCreate, so posts saved in the meantime are shown.
        loadLocalPosts();
        super.onResume();
    }

}
