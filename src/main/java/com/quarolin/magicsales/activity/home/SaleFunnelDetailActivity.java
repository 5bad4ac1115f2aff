/*
 * Shows a sales funnel for one person or one group over a chosen time range, together with a
 * ranked list for the funnel step currently picked on the chart. onCreate binds the views,
 * restores the last filter (object type, object guid, time type and range) from shared
 * preferences, fills the header from the local chat database and starts the funnel load. A
 * right-side filter dialog and a nested time dialog stage changes in the pending* fields, and only
 * the filter's confirm button copies them into the live fields, saves them and reloads. Picking a
 * chart step or a sort tab sets stepGuid or sortType and calls reloadRanking.
 */
package com.quarolin.magicsales.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.office.AddressBookListActivity;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.bean.home.SaleHopper;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.DatePickerDialogHelper;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.view.CircularImageView;
import com.quarolin.magicsales.view.FunnelChartView;
import com.quarolin.magicsales.view.IndexListener;
import com.quarolin.magicsales.view.MyListview;

import java.util.ArrayList;
import java.util.Date;

public class SaleFunnelDetailActivity extends BaseActivity implements View.OnClickListener, IndexListener {
    /**
     * "1" means objectGuid names a friend (header looked up with findFriendByGuid); any other
     * value means a user group; onResume sets "2" for a group.
     */
    String objectType = "1";
    String objectGuid = AppConfig.userGuid;
    RelativeLayout loadingLayout;
    RelativeLayout secondLoadingLayout;
    FunnelChartView funnelView;
    ArrayList<SaleHopper> funnelSteps;
    MyListview rankingList;
    ArrayList<SaleHopper> saleHoppers;
    SaleHopperAdapter rankingAdapter;
    LinearLayout noDataLayout;
    TextView totalValueView;
    TextView stepNameView;
    TextView stepValueView;
    RelativeLayout totalLayout;
    RelativeLayout stepLayout;
    RelativeLayout screenLayout;

    /**
     * Underline under the two sort tabs; cursorOffset centres it in a tab and cursorX is its
     * current horizontal translation, used as the start of the next animation.
     */
    private ImageView cursorIcon;
    private int cursorOffset = 0;
    private int cursorX = 0;
    private int cursorWidth;
    private TextView sortMoneyView;
    private TextView sortTimeView;

    // 筛选弹出窗口
    private Dialog screenDialog;
    private TextView timeScreenView;
    private TextView userScreenView;
    // 顶部页面头部
    private ImageView goBackIcon;
    private CircularImageView userIcon;
    private TextView userNameView;
    private TextView yearValueView;
    private TextView screenButton;
    /**
     * Choices staged in the filter and time dialogs; null means nothing staged, and they only
     * reach objectType, objectGuid and timeType when the filter confirm button is pressed.
     */
    private String pendingObjectType;
    private String pendingObjectGuid;
    private String pendingTimeType;
    private String pendingTimeBegin;
    private String pendingTimeEnd;
    private Dialog timeDialog;

    DatePickerDialogHelper datePicker;
    private ImageView selectOneIcon;
    private ImageView selectTwoIcon;
    private ImageView selectThreeIcon;
    private TextView timeBeginView;
    private TextView timeEndView;
    //阶段名称点击状态
    int selectedStepIndex = 0;

    String sortType = "1"; // 排序类型，1为按大小排序，2为按随时间推移排序
    String timeType = "1"; // 筛选时，默认时间类型为本月
    String timeBegin = "";
    String timeEnd = "";

    /**
     * Start at "0" and are not changed by any code in this class.
     */
    String stageFilter = "0";// 阶段筛选
    String statusFilter = "0";
    /**
     * Header avatar loading falls back to default_head for an empty or failing URI, decodes in
     * RGB_565 and caches in memory and on disc.
     */
    private DisplayImageOptions imageOptions;
    /**
     * An empty or null value makes reloadRanking clear the list instead of loading.
     */
    String stepGuid = ""; // 阶段的各个guid
    private ChatDbOperate dbHelper;

    /**
     * Converts dp to pixels with the display density, e.g. 20dp at density 3.0 gives 60px.
     */
    private float dpToPx(float dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return dp * displayMetrics.density;
    }

    private String logTag = "SaleFunnelDetailActivity";

    /**
     * Order matters: the database helper and the views must exist before loadSettings, which
     * queries the database and writes into userIcon, userNameView and yearValueView, and
     * loadFunnel runs last so it sees the restored filter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_head)
                .showImageOnFail(R.drawable.default_head)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
                .cacheOnDisc(true).build();
        setContentView(R.layout.activity_sale_funnel_chart);

        dbHelper = new ChatDbOperate(this);// 新建数据库操作帮助类对象

        initViews();
        loadSettings();
        loadFunnel();
    }

    /**
     * Looks up every view, wires click handlers and the chart's step listener to this activity,
     * positions the sort underline and attaches the ranking adapter.
     */
    private void initViews() {
        userIcon = (CircularImageView) findViewById(R.id.iv_user_icon);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        yearValueView = (TextView) findViewById(R.id.tv_year_value);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading);
        // 头部初始化

        goBackIcon = (ImageView) findViewById(R.id.iv_goback);
        funnelView = (FunnelChartView) findViewById(R.id.funnelChartView);
        screenButton = (TextView) findViewById(R.id.tv_screen);

        sortMoneyView = (TextView) findViewById(R.id.tv_sort_money);
        sortTimeView = (TextView) findViewById(R.id.tv_sort_time);
        funnelView.setSlidingBlockListener(this);

        sortMoneyView.setOnClickListener(this);
        sortTimeView.setOnClickListener(this);

        goBackIcon.setOnClickListener(this);
        screenButton.setOnClickListener(this);

        initCursor();

        rankingList = (MyListview) findViewById(R.id.lv_ranking);

        rankingAdapter = new SaleHopperAdapter(this, saleHoppers);
        rankingList.setAdapter(rankingAdapter);

        totalValueView = (TextView) findViewById(R.id.tv_total_value);
        stepNameView = (TextView) findViewById(R.id.tv_step_name);
        stepValueView = (TextView) findViewById(R.id.tv_step_value);

        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading);
        secondLoadingLayout = (RelativeLayout) findViewById(R.id.loading2);

        totalLayout = (RelativeLayout) findViewById(R.id.rl_total);
        stepLayout = (RelativeLayout) findViewById(R.id.rl_step);
        screenLayout = (RelativeLayout) findViewById(R.id.rl_screen);
    }

    /**
     * Reads the saved filter back into the live fields, then refreshes the header. With nothing
     * saved the range defaults to "3" (this year) and the object to the current user as a friend.
     * Called again after a filter confirm, so it must run after the new values have been written.
     */
    private void loadSettings() {
        timeType = SharedPrefsHelper.getStringPref(SaleFunnelDetailActivity.this, "SaleFunnelChartActivity_timeType", "3");
        timeBegin = SharedPrefsHelper.getStringPref(SaleFunnelDetailActivity.this, "SaleFunnelChartActivity_timeBegin", "");
        timeEnd = SharedPrefsHelper.getStringPref(SaleFunnelDetailActivity.this, "SaleFunnelChartActivity_timeEnd", "");
        objectType = SharedPrefsHelper.getStringPref(SaleFunnelDetailActivity.this, "SaleFunnelChartActivity_objectType", "1");
        objectGuid = SharedPrefsHelper.getStringPref(SaleFunnelDetailActivity.this, "SaleFunnelChartActivity_objectGuid", AppConfig.userGuid);
        // 查询数据库，拿到头像和名字
        if ("1".equals(objectType)) {
            FriendInfo friendInfo = dbHelper.findFriendByGuid(AppConfig.userGuid, objectGuid, "1");
            if (friendInfo != null) {
                imageLoader.displayImage(friendInfo.getXhHeadIcon(), userIcon, imageOptions);
                userNameView.setText(friendInfo.getXhRealUserName());
            }
        } else {
            UserGroupInfo userGroupInfo = dbHelper.findUserGroup(AppConfig.userGuid, objectGuid, "1");
            if (userGroupInfo != null) {
                imageLoader.displayImage(userGroupInfo.getXhGroupImgIcon(), userIcon, imageOptions);
                userNameView.setText(userGroupInfo.getXhGroupName());
            }
        }

        yearValueView.setText(formatTimeRange(timeType, timeBegin, timeEnd));
    }

    /**
     * Single click handler for the page and for both popups, dispatched by view id; ids from a
     * popup only arrive while that popup's views are attached.
     */
    @Override
    public void onClick(View v) {
        boolean shouldRefresh;
        Animation animation;

        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.tv_screen:
                showScreenPopup();
                break;
            // Moves the underline from wherever it is back to x=0 over 200ms; setFillAfter keeps
            // it there once the animation ends.
            case R.id.tv_sort_money:
                sortMoneyView.setTextColor(getResources().getColor(R.color.blue_6cb8f1));
                sortTimeView.setTextColor(getResources().getColor(R.color.black_tv));
                animation = new TranslateAnimation(cursorX, 0, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(200);
                cursorIcon.startAnimation(animation);
                cursorX = 0;
                sortType = "1";
                reloadRanking();
                break;
            // The target x is 2*cursorOffset+cursorWidth, which equals the half-width of one tab:
            // for a 510px tab and a 100px line, offset 205 gives 205*2+100 = 510.
            case R.id.tv_sort_time:
                sortMoneyView.setTextColor(getResources().getColor(R.color.black_tv));
                sortTimeView.setTextColor(getResources().getColor(R.color.blue_6cb8f1));
                animation = new TranslateAnimation(cursorX, cursorOffset * 2 + cursorWidth, 0, 0);
                animation.setFillAfter(true);
                animation.setDuration(200);
                cursorIcon.startAnimation(animation);
                cursorX = cursorOffset * 2 + cursorWidth;
                sortType = "2";
                reloadRanking();
                break;
            case R.id.rl_time:
                showTimePopup();
                break;
            case R.id.rl_user:
                // Opens the address book; the chosen friend or group comes back through AppConfig
                // and is picked up in onResume.
                Intent intent = new Intent(SaleFunnelDetailActivity.this, AddressBookListActivity.class);
                intent.putExtra("FromActivity", "SaleFunnelDetailActivity");
                startActivity(intent);
                break;
            case R.id.tv_cancel_screen:
                dismissScreenPopup();
                break;
            // Each staged value is applied, saved under its preference key and cleared. Saving
            // comes before loadSettings because that method reads the values back from
            // preferences; the funnel reloads only if at least one value was staged.
            case R.id.tv_confirm_screen:
                shouldRefresh = false;
                if (pendingTimeType != null) {
                    timeType = pendingTimeType;
                    pendingTimeType = null;
                    SharedPrefsHelper.putStringPref(SaleFunnelDetailActivity.this, "SaleFunnelChartActivity_timeType", timeType);
                    // The begin and end strings are saved alongside the type; they were already
                    // put into timeBegin and timeEnd by the time dialog's confirm.
                    SharedPrefsHelper.putStringPref(SaleFunnelDetailActivity.this, "SaleFunnelChartActivity_timeBegin", timeBegin);
                    SharedPrefsHelper.putStringPref(SaleFunnelDetailActivity.this, "SaleFunnelChartActivity_timeEnd", timeEnd);
                    shouldRefresh = true;
                }
                if (pendingObjectType != null) {
                    objectType = pendingObjectType;
                    pendingObjectType = null;
                    SharedPrefsHelper.putStringPref(SaleFunnelDetailActivity.this, "SaleFunnelChartActivity_objectType", objectType);
                    shouldRefresh = true;
                }
                if (pendingObjectGuid != null) {
                    objectGuid = pendingObjectGuid;
                    pendingObjectGuid = null;
                    SharedPrefsHelper.putStringPref(SaleFunnelDetailActivity.this, "SaleFunnelChartActivity_objectGuid", objectGuid);
                    shouldRefresh = true;
                }
                if (shouldRefresh) {
                    loadSettings();
                    loadFunnel();
                }
                dismissScreenPopup();
                break;
            // The three preset choices only stage the type and move the checkmark; nothing is
            // applied until both dialogs are confirmed.
            case R.id.rl_select_one:
                pendingTimeType = "1";
                showTimeSelection(pendingTimeType);
                break;
            case R.id.rl_select_two:
                pendingTimeType = "2";
                showTimeSelection(pendingTimeType);
                break;
            case R.id.rl_select_three:
                pendingTimeType = "3";
                showTimeSelection(pendingTimeType);
                break;
            // Opens a date picker that writes into timeBeginView and stages type "4", a custom
            // range, which hides all three preset checkmarks.
            case R.id.rl_time_begin:
                Date date_b = new Date();
                datePicker = new DatePickerDialogHelper(date_b,
                        SaleFunnelDetailActivity.this, false);
                datePicker.showDialog(timeBeginView);
                pendingTimeType = "4";
                showTimeSelection(pendingTimeType);
                break;
            case R.id.rl_time_end:
                Date date_e = new Date();
                datePicker = new DatePickerDialogHelper(date_e,
                        SaleFunnelDetailActivity.this, false);
                datePicker.showDialog(timeEndView);
                pendingTimeType = "4";
                showTimeSelection(pendingTimeType);
                break;
            case R.id.iv_goback_time:
                dismissTimePopup();
                break;
            // Non-empty begin and end texts go straight into timeBegin and timeEnd, while the type
            // stays staged. The filter dialog's time row then shows the staged type if any, else
            // the committed one.
            case R.id.tv_confirm_time:
                pendingTimeEnd = timeEndView.getText().toString();
                pendingTimeBegin = timeBeginView.getText().toString();
                if (pendingTimeBegin != null && !pendingTimeBegin.isEmpty()) {
                    timeBegin = pendingTimeBegin;
                    pendingTimeBegin = null;
                }
                if (pendingTimeEnd != null && !pendingTimeEnd.isEmpty()) {
                    timeEnd = pendingTimeEnd;
                    pendingTimeEnd = null;
                }
                if (screenDialog != null && screenDialog.isShowing()) {
                    timeScreenView.setText(formatTimeRange(pendingTimeType != null ? pendingTimeType : timeType, timeBegin, timeEnd));
                }
                dismissTimePopup();
                break;
        }
    }

    /**
     * "3", "2" and "1" map to the fixed labels for this year, this quarter and this month;
     * anything else joins the two bounds with "~", so begin "A" and end "B" give "A~B" and two
     * empty bounds give "~".
     */
    private String formatTimeRange(String timeType, String timeBegin, String timeEnd) {
        if ("3".equals(timeType)) {
            return "本年";
        } else if ("2".equals(timeType)) {
            return "本季";
        } else if ("1".equals(timeType)) {
            return "本月";
        } else {
            return timeBegin + "~" + timeEnd;
        }
    }

    /**
     * Shows at most one of the three preset checkmarks; any type other than "1", "2" or "3" hides
     * them all.
     */
    private void showTimeSelection(String timeType) {
        if ("1".equals(timeType)) {
            selectOneIcon.setVisibility(View.VISIBLE);
            selectTwoIcon.setVisibility(View.GONE);
            selectThreeIcon.setVisibility(View.GONE);
        } else if ("2".equals(timeType)) {
            selectOneIcon.setVisibility(View.GONE);
            selectTwoIcon.setVisibility(View.VISIBLE);
            selectThreeIcon.setVisibility(View.GONE);
        } else if ("3".equals(timeType)) {
            selectOneIcon.setVisibility(View.GONE);
            selectTwoIcon.setVisibility(View.GONE);
            selectThreeIcon.setVisibility(View.VISIBLE);
        } else {
            selectOneIcon.setVisibility(View.GONE);
            selectTwoIcon.setVisibility(View.GONE);
            selectThreeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new time dialog each time, anchored top-right with a slide animation. The checkmark
     * starts from the committed timeType, not a staged one. The selectOne/Two/Three and
     * timeBegin/End fields point at this dialog's views, and showTimeSelection needs them set
     * first.
     */
    @SuppressWarnings("deprecation")
    private void showTimePopup() {
        View popupView = LayoutInflater.from(SaleFunnelDetailActivity.this).inflate(R.layout.pop_screen_time_2, null);
        selectOneIcon = (ImageView) popupView.findViewById(R.id.iv_time_select_one);
        selectTwoIcon = (ImageView) popupView.findViewById(R.id.iv_time_select_two);
        selectThreeIcon = (ImageView) popupView.findViewById(R.id.iv_time_select_three);
        timeBeginView = (TextView) popupView.findViewById(R.id.tv_time_begin);
        timeEndView = (TextView) popupView.findViewById(R.id.tv_time_end);
        showTimeSelection(timeType);

        //固定时间
        popupView.findViewById(R.id.iv_goback_time).setOnClickListener(this);
        popupView.findViewById(R.id.tv_confirm_time).setOnClickListener(this);
        popupView.findViewById(R.id.rl_select_one).setOnClickListener(this);
        popupView.findViewById(R.id.rl_select_two).setOnClickListener(this);
        popupView.findViewById(R.id.rl_select_three).setOnClickListener(this);
        popupView.findViewById(R.id.rl_time_begin).setOnClickListener(this);
        popupView.findViewById(R.id.rl_time_end).setOnClickListener(this);

        timeDialog = new Dialog(this, R.style.dialog_no_title_and_lucency);
        timeDialog.setCanceledOnTouchOutside(true);

        Window w = timeDialog.getWindow();

        timeDialog.setContentView(popupView);
        w.setGravity(Gravity.RIGHT | Gravity.TOP);
        w.setWindowAnimations(R.style.RightPopAnimStyle);

        timeDialog.show();

        // A touch listener on the blank area of the layout receives this activity.
        popupView.findViewById(R.id.pop_blank).setOnTouchListener(new SaleFunnelTimeTouchListener(
                this));
    }

    /**
     * Builds a new filter dialog each time and clears all staged choices after filling in its
     * labels, so each opening starts from the committed filter.
     */
    private void showScreenPopup() {
        View popupView = LayoutInflater.from(SaleFunnelDetailActivity.this).inflate(R.layout.pop_sreen_saletrend, null);
        popupView.findViewById(R.id.tv_cancel_screen).setOnClickListener(this);
        popupView.findViewById(R.id.tv_confirm_screen).setOnClickListener(this);
        popupView.findViewById(R.id.rl_time).setOnClickListener(this);
        popupView.findViewById(R.id.rl_user).setOnClickListener(this);
        timeScreenView = (TextView) popupView.findViewById(R.id.tv_time_screen);
        userScreenView = (TextView) popupView.findViewById(R.id.tv_user_screen);

        refreshScreenText();
        pendingObjectGuid = null;
        pendingObjectType = null;
        pendingTimeType = null;

        screenDialog = new Dialog(this, R.style.dialog_no_title);
        screenDialog.setContentView(popupView);
        screenDialog.setCanceledOnTouchOutside(true);
        Window w = screenDialog.getWindow();

        w.setGravity(Gravity.RIGHT | Gravity.TOP);

        w.setWindowAnimations(R.style.RightPopAnimStyle);
        screenDialog.show();

        popupView.findViewById(R.id.pop_blank).setOnTouchListener(new SaleFunnelTouchListener(this));
    }

    // 在筛选窗口中显示当前的时间范围和对象名称
    private void refreshScreenText() {
        timeScreenView.setText(formatTimeRange(timeType, timeBegin, timeEnd));
        if ("1".equals(objectType)) {
            FriendInfo friendInfo = dbHelper.findFriendByGuid(AppConfig.userGuid, objectGuid, "1");
            if (friendInfo != null) {
                userScreenView.setText(friendInfo.getXhRealUserName());
            }
        } else {
            UserGroupInfo userGroupInfo = dbHelper.findUserGroup(AppConfig.userGuid, objectGuid, "1");
            if (userGroupInfo != null) {
                userScreenView.setText(userGroupInfo.getXhGroupName());
            }
        }
    }

    /**
     * While the filter dialog is open, takes a friend or group placed in AppConfig, stages it and
     * shows its name. It then clears the AppConfig field so a later resume does not apply it
     * again. If both are set, the group wins because it is checked second.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (screenDialog != null && screenDialog.isShowing()) {
            if (AppConfig.selectedFriend != null) {
                userScreenView.setText(AppConfig.selectedFriend.getXhRealUserName());
                pendingObjectType = "1";
                pendingObjectGuid = AppConfig.selectedFriend.getXhUserGuid();
                AppConfig.selectedFriend = null;
            }
            if (AppConfig.selectedGroup != null) {
                userScreenView.setText(AppConfig.selectedGroup.getXhGroupName());
                pendingObjectType = "2";
                pendingObjectGuid = AppConfig.selectedGroup.getXhGroupGuid();
                AppConfig.selectedGroup = null;
            }
        }
    }

    /**
     * Nulls the field after dismissing so later isShowing checks see no dialog and the next open
     * builds a new one.
     */
    final void dismissTimePopup() {
        if (timeDialog != null && timeDialog.isShowing()) {
            timeDialog.dismiss();
            timeDialog = null;
        }
    }

    /**
     * Besides closing, drops every staged choice so a cancelled filter leaves the committed values
     * untouched; screenDialog becoming null also makes onResume and the time confirm skip their
     * label updates.
     */
    final void dismissScreenPopup() {
        if (screenDialog != null && screenDialog.isShowing()) {
            screenDialog.dismiss();
            screenDialog = null;
            pendingObjectGuid = null;
            pendingObjectType = null;
            pendingTimeType = null;
            pendingTimeBegin = "";
            pendingTimeEnd = "";
        }
    }


    /**
     * Runs after a sort change or a step pick; the started task receives this activity twice, as
     * context and as owner.
     */
    final void reloadRanking() {
        if (stepGuid == null || "".equals(stepGuid)) {
            rankingAdapter.setHoppers(null);
        } else {
            new SaleFunnelLoadTask(SaleFunnelDetailActivity.this, SaleFunnelDetailActivity.this).start();
        }
    }

    /**
     * Splits the screen width minus 20dp into two tabs and centres the line bitmap in the first.
     * For a 1080px screen at density 3, (1080-60)/2 = 510px per tab; with a 100px line the offset
     * is (510-100)/2 = 205px.
     */
    private void initCursor() {
        cursorIcon = (ImageView) findViewById(R.id.iv_cursor);
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.line).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The cast applies to the difference, so the halving is integer division.
        int screenW = (int) (dm.widthPixels - dpToPx(20)) / 2;

        cursorOffset = (screenW - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        cursorIcon.setImageMatrix(matrix);
    }

    /**
     * Called by the funnel chart when a step is picked. With steps loaded it stores that step's
     * guid, reloads the ranking and updates the step labels. The index must be below
     * funnelSteps.size().
     */
    @Override
    public void onIndexChanged(int index) {
        Logger.info(logTag, "滑动啦: " + index);

        //点击图形，改变阶段
        if (selectedStepIndex == index) {
        } else {
            if (funnelSteps != null && funnelSteps.size() > 0) {
                SaleHopper funnelStep = funnelSteps.get(index);
                this.stepGuid = funnelStep.getStepGuid();
                reloadRanking();
                this.selectedStepIndex = index;
                stepNameView.setText(funnelStep.getStep());

                // Formats value and count with the yuan and item units, e.g. value 500 and count 3
                // give "500元/3个".
                stepValueView.setText(funnelStep.getSaleValue() + "元/" + funnelStep.getAllCount() + "个");
            }
        }
    }

    /**
     * Public so it can be called from outside this class; inside, it runs on create and after a
     * filter confirm that changed something.
     */
    public void loadFunnel() {
        new SaleHopperLoadTask(SaleFunnelDetailActivity.this, SaleFunnelDetailActivity.this).start();
    }
}
