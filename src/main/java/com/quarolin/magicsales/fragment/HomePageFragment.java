/*
 * Builds a three-page home screen: a pull-to-refresh task and schedule list, a work-circle page
 * whose view comes from an activity run inside a LocalActivityManager, and a dashboard WebView.
 * onCreate starts a Baidu LocationClient and creates the activity manager, so both exist before
 * onCreateView builds the pages. Schedule data is reloaded by starting a new HomePageLoadTask on
 * view creation, pull refresh, item actions, and onResume when AppConfig.needRefresh is set;
 * loadTasks starts a WeatherLoadTask for a city. onStop clears needRefresh and stops location, and
 * onStart restarts it if it was running.
 */
package com.quarolin.magicsales.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.home.AddActivity;
import com.quarolin.magicsales.activity.home.HomeSearchActivity;
import com.quarolin.magicsales.activity.home.NewScheduleActivity;
import com.quarolin.magicsales.activity.home.NewTaskActivity;
import com.quarolin.magicsales.activity.office.AddressBookListActivity;
import com.quarolin.magicsales.activity.office.WorkCircleActivity;
import com.quarolin.magicsales.adpter.list.ItemActionCallback;
import com.quarolin.magicsales.adpter.list.TaskScheduleAdapter2;
import com.quarolin.magicsales.bean.home.LocationWeather;
import com.quarolin.magicsales.bean.home.TaskSchedule;
import com.quarolin.magicsales.engine2.AppDataSync;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.view.MyViewPager;
import com.quarolin.magicsales.view.XListView;
import com.quarolin.magicsales.view.RefreshLoadListener;

import java.util.ArrayList;

@Deprecated
public class HomePageFragment extends BaseFragment implements View.OnClickListener,
        ItemActionCallback, RefreshLoadListener {
    private ProgressBar progressBar;
    private ImageView addButton;
    private ImageView colleagueButton;
    private ImageView searchButton;
    private MyViewPager viewPager;
    /**
     * Pages in order: today's list, work circle, dashboard; pageTitles uses the same order and
     * updateIndicator the same positions 0 to 2.
     */
    ArrayList<View> pageViews;
    ArrayList<String> pageTitles;
    private ImageView indicatorOne;
    private ImageView indicatorTwo;
    private ImageView indicatorThree;

    /**
     * Created in onCreate in single mode, and it must exist before createTabView runs in
     * onCreateView.
     */
    private LocalActivityManager activityManager;
    LocationClient locationClient;
    /**
     * Recorded from isStarted() in onStop; it stays false until the first stop, by which time
     * onCreate has already started the client.
     */
    private boolean locating;

    private LocationClientOption.LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coordType = "gcj02";

    LinearLayout noArrangeLayout;
    Dialog arrangeDialog;
    XListView taskListView;
    ArrayList<TaskSchedule> scheduleList;
    TaskScheduleAdapter2 taskAdapter;
    LocationWeather weather;
    WebView dashBoardWebView;
    String dashBoardUrl;
    TextView titleView;

    /**
     * onRefresh starts a load only while this is false.
     */
    boolean loadingFlag = false;
    /**
     * The list handed to the adapter; it exists from construction, before any load starts.
     */
    ArrayList<TaskSchedule> taskList = new ArrayList<>();

    /**
     * Launches the intent as an embedded activity under the given id and uses that activity
     * window's decor view as a plain page view.
     */
    private View createTabView(String id, Intent intent) {
        return activityManager.startActivity(id, intent).getDecorView();
    }

    private void initViews(View view) {
        // Found before initTaskList, which hands this progressBar to the adapter.
        progressBar = (ProgressBar) view.findViewById(R.id.pb_login_loading);
        addButton = (ImageView) view.findViewById(R.id.iv_add);
        addButton.setOnClickListener(this);
        colleagueButton = (ImageView) view.findViewById(R.id.iv_colleague_but);
        titleView = (TextView) view.findViewById(R.id.tv_home_title);
        searchButton = (ImageView) view.findViewById(R.id.iv_search_online);
        viewPager = (MyViewPager) view.findViewById(R.id.vp_container);
        indicatorOne = (ImageView) view.findViewById(R.id.iv_direct1);
        indicatorTwo = (ImageView) view.findViewById(R.id.iv_direct2);
        indicatorThree = (ImageView) view.findViewById(R.id.iv_direct3);
        LayoutInflater mLi = LayoutInflater.from(getActivity());
        View todayWorkView = mLi.inflate(R.layout.item_vp_today_work, null);
        View dashBoardView = mLi.inflate(R.layout.item_vp_dash_board, null);
        Intent circleIntent = new Intent(getActivity(), WorkCircleActivity.class);
        circleIntent.putExtra("FromActivity", "HomePageFragment");
        initTaskList(todayWorkView);
        initWebView(dashBoardView);
        pageViews = new ArrayList<>();
        pageViews.add(todayWorkView);
        // The work-circle activity is started under id "2" with FromActivity set to
        // HomePageFragment.
        pageViews.add(createTabView(2 + "", circleIntent));

        pageViews.add(dashBoardView);

        pageTitles = new ArrayList<>();
        pageTitles.add("今天");
        pageTitles.add("工作圈");
        pageTitles.add("仪表盘");
        HomePagerAdapter adapter = new HomePagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        colleagueButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        //开启数据同步
        AppDataSync dataSync = new AppDataSync();
        dataSync.loadAddItems();
    }

    private void initWebView(View view) {
        dashBoardWebView = (WebView) view.findViewById(R.id.wv_dash_board);
        // The dashboard URL is the configured base plus a fixed path, and it is loaded once here.
        dashBoardUrl = AppConfig.wapCrmappUrl + "//home/DashBoard";
        WebSettings webSettings = dashBoardWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        dashBoardWebView.loadUrl(dashBoardUrl);
        dashBoardWebView.setWebViewClient(new HomePageWebViewClient(this));
    }

    /**
     * Each call starts a new HomePageLoadTask. Only onRefresh checks loadingFlag before
     * calling this.
     */
    private void loadScheduleData() {
        HomePageLoadTask loadTask = new HomePageLoadTask(this, getActivity());
        loadTask.start();
    }

    private void initTaskList(View view) {
        noArrangeLayout = (LinearLayout) view.findViewById(R.id.ll_no_arrange);
        taskListView = (XListView) view.findViewById(R.id.xlv_task_schedule);
        view.findViewById(R.id.tv_now_arrange).setOnClickListener(this);
        // The empty-state layout starts visible; the adapter receives it together with progressBar
        // and taskList.
        noArrangeLayout.setVisibility(View.VISIBLE);
        taskListView.setXListViewListener(this);
        taskListView.setPullRefreshEnable(true);
        taskListView.stopRefresh();
        // The adapter receives this initially empty LocationWeather instance.
        weather = new LocationWeather();
        taskAdapter = new TaskScheduleAdapter2(getActivity(), getActivity(), taskList, weather, progressBar, noArrangeLayout);
        taskListView.setAdapter(taskAdapter);
        taskAdapter.setListener(this);
    }

    private void showArrangeDialog() {
        // Creates a new dialog on every call and replaces arrangeDialog. The content view is set
        // after show(), and its three entries route back to onClick.
        arrangeDialog = new AlertDialog.Builder(getActivity()).create();
        arrangeDialog.show();
        View contentView = View.inflate(getActivity(), R.layout.pop_now_arrange_home, null);
        contentView.findViewById(R.id.ll_new_schedule).setOnClickListener(this);
        contentView.findViewById(R.id.ll_new_task).setOnClickListener(this);
        contentView.findViewById(R.id.ll_cancel).setOnClickListener(this);
        Window mWindow = arrangeDialog.getWindow();
        mWindow.setContentView(contentView);
        mWindow.setWindowAnimations(R.style.DialogAnimStyle);
        contentView.setOnTouchListener(new HomePageTouchListener(this));
    }


    @Override
    public void onItemAction(int position) {//重新同步数据并刷新
        loadScheduleData();
    }

    /**
     * 加载天气数据
     */
    public void loadTasks(String cityName) {
        // Each call starts a separate WeatherLoadTask for cityName.
        WeatherLoadTask weatherLoadTask = new WeatherLoadTask(this, getActivity(), cityName);
        weatherLoadTask.start();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        if (!loadingFlag) {
            loadScheduleData();
        }
    }


    /**
     * Created in initLocation with this fragment and registered on the client.
     */
    public LocationListener locationListener;

    /**
     * onCreate creates and starts the client; the listener stops it after the first fix. onStop
     * stops it too, and onStart starts it again if it was still locating.
     */
    private void initLocation() {
        // Uses getActivity() as context, so it must run once the fragment is attached, as in
        // onCreate.
        locationClient = new LocationClient(getActivity());
        //注册监听函数
        locationListener = new LocationListener(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption clientOption = new LocationClientOption();
        clientOption.setLocationMode(locationMode);
        clientOption.setCoorType(coordType);
        // A scan span of 1000 milliseconds requests repeated fixes while the client is started;
        // address data is requested with each fix.
        clientOption.setScanSpan(1000);
        clientOption.setIsNeedAddress(true);
        clientOption.setOpenGps(true);
        clientOption.setAddrType("all");
        locationClient.setLocOption(clientOption);
        locationClient.start();
    }


    @Override
    public void onClick(View v) {
        // Launches go through BaseFragment.startActivity, so failures show a toast and successes
        // slide left.
        switch (v.getId()) {
            case R.id.iv_add:
                Intent addIntent = new Intent(getActivity(), AddActivity.class);
                startActivity(addIntent);
                break;
            case R.id.iv_colleague_but:
                Intent colleageIntent = new Intent(getActivity(), AddressBookListActivity.class);
                startActivity(colleageIntent);
                break;
            case R.id.iv_search_online:
                Intent searchIntent = new Intent(getActivity(), HomeSearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.tv_now_arrange:
                showArrangeDialog();
                break;
            // These three ids exist only in the dialog content, whose listeners are set after
            // arrangeDialog is assigned, so arrangeDialog is not null here.
            case R.id.ll_cancel:
                arrangeDialog.dismiss();
                break;
            case R.id.ll_new_schedule:
                arrangeDialog.dismiss();
                Intent scheduleIntent = new Intent(getActivity(), NewScheduleActivity.class);
                startActivity(scheduleIntent);
                break;
            case R.id.ll_new_task:
                arrangeDialog.dismiss();
                Intent newTaskIntent = new Intent(getActivity(), NewTaskActivity.class);
                startActivity(newTaskIntent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLocation();
        // Single mode keeps only one embedded activity resumed; dispatchCreate restores embedded
        // state from savedInstanceState.
        activityManager = new LocalActivityManager(getActivity(), true);
        activityManager.dispatchCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, null);
        // If loadingFlag is false, onRefresh starts a HomePageLoadTask here before initViews runs,
        // and loadScheduleData after initViews starts a second one.
        onRefresh();
        initViews(view);
        loadScheduleData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefresh is a static flag cleared in onStop, so a reload happens here only when it
        // was set true after the last stop.
        if (AppConfig.needRefresh) {
            loadScheduleData();
            Logger.info("HomePageFragment","HomePageFragment      onResume.......");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: if the listener stopped the client after its first fix, onStop recorded false
        // and the client stays stopped here.
        if (locating) {
            locationClient.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AppConfig.needRefresh = false;
        // Records the running state before stopping, so onStart can restore it.
        locating = locationClient.isStarted();
        locationClient.stop();
    }

    public void updateIndicator(int position) {
        // The current page's indicator gets direct_index_normal and the other two get
        // direct_index_selected; positions other than 0 to 2 leave them unchanged.
        switch (position) {
            case 0:
                indicatorOne.setBackgroundResource(R.drawable.direct_index_normal);
                indicatorTwo.setBackgroundResource(R.drawable.direct_index_selected);
                indicatorThree.setBackgroundResource(R.drawable.direct_index_selected);
                break;
            case 1:
                indicatorOne.setBackgroundResource(R.drawable.direct_index_selected);
                indicatorTwo.setBackgroundResource(R.drawable.direct_index_normal);
                indicatorThree.setBackgroundResource(R.drawable.direct_index_selected);
                break;
            case 2:
                indicatorOne.setBackgroundResource(R.drawable.direct_index_selected);
                indicatorTwo.setBackgroundResource(R.drawable.direct_index_selected);
                indicatorThree.setBackgroundResource(R.drawable.direct_index_normal);
                break;
        }

    }
}
