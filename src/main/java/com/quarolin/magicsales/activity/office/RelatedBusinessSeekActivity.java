/*
 * Search screen for one type of related business, with a recent-history list kept per user and
 * source type in RelatedBusinessDao. An empty input shows the history, or a placeholder when there
 * is none; typed text shows a search row, and tapping that row starts a background search task.
 * Typing goes through SeekTextWatcher to updateSearchState, which switches which layouts are
 * visible. Choosing an item from either list calls selectResult, which can refresh that item's
 * history entry and then returns the item to the caller named by the FromActivity extra. onCreate
 * must create the DAO before initViews, since initViews reads the history.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.home.AddSignActivity;
import com.quarolin.magicsales.activity.home.NewScheduleActivity;
import com.quarolin.magicsales.activity.home.NewTaskActivity;
import com.quarolin.magicsales.activity.home.ScheduleDetailActivity;
import com.quarolin.magicsales.activity.home.TaskDetailActivity;
import com.quarolin.magicsales.bean.office.RelatedBusinessSeekResult;
import com.quarolin.magicsales.sqlite.RelatedBusinessDao;
import com.quarolin.magicsales.view.ClearEditText;

import java.util.ArrayList;

/**
 * 关联业务搜索界面
 * 
 */
public class RelatedBusinessSeekActivity extends BaseActivity implements View.OnClickListener {
    // 返回按钮
    private ImageView backButton;
    // 无输入内容布局
    private RelativeLayout noInputLayout;
    // 搜索内容布局
    RelativeLayout seekContentLayout;
    // 加载loading图
    RelativeLayout loadingLayout;
    // 无查询结果布局
    RelativeLayout noDataLayout;
    // 查询内容
    private TextView seekContentText;
    // 无结果提示
    TextView noDataText;
    // 查询输入
    private ClearEditText seekEditText;
    // 页面类型
    String sourceType;
    // 查询结果ListView
    ListView resultListView;
    // 最近查看ListView
    private ListView historyListView;
    // 查询结果
    ArrayList<RelatedBusinessSeekResult> results;
    // 查询结果adapter
    RelatedBusinessSeekAdapter resultAdapter;
    // 最近查看adapter
    private RelatedBusinessSeekAdapter historyAdapter;
    // 业务名称
    String sourceTypeName;
    // 查询关键字
    String keyword;
    // 搜索记录来源类型
    private String fromActivity;
    // 查询记录数据库操作
    private RelatedBusinessDao historyDao;
    // 最近查看布局
    private LinearLayout historyLayout;
    // 最近查看结果
    ArrayList<RelatedBusinessSeekResult> histories;

    /**
     * 更改查询状态
     * 
     * @param input
     *            查询关键字
     */
    void updateSearchState(String input) {
        // keyword always holds the latest input, including an empty one.
        keyword = input;
        // An empty input shows the history list only when it holds at least one entry; otherwise
        // the no-input placeholder is shown.
        if (TextUtils.isEmpty(input)) {
            // 无内容输入
            if (histories != null && histories.size() > 0) {
                noInputLayout.setVisibility(View.GONE);
                historyLayout.setVisibility(View.VISIBLE);
            } else {
                noInputLayout.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
            }
            seekContentLayout.setVisibility(View.GONE);
        } else {
            noInputLayout.setVisibility(View.GONE);
            historyLayout.setVisibility(View.GONE);
            seekContentLayout.setVisibility(View.VISIBLE);
            // For input abc the row reads 搜索“abc”, and tapping it starts the search.
            seekContentText.setText("搜索“" + input + "”");
        }
        // Every input change hides the no-data layout and the result list, so old results are not
        // shown while the input differs from the last search.
        noDataLayout.setVisibility(View.GONE);
        resultListView.setVisibility(View.GONE);
    }

    /**
     * 选择查询结果
     * 
     * @param items
     *            结果集合
     * @param pos
     *            选中索引
     * @param resultHistory
     *            是否更新历史记录
     */
    final void selectResult(ArrayList<RelatedBusinessSeekResult> items, int pos, boolean resultHistory) {
        // Deleting by the item's guid before inserting keeps one history row per item for the user
        // and makes the chosen item the newest entry.
        if (resultHistory) {
            // 删除历史记录
            historyDao.deleteRelatedBusiness(AppConfig.userGuid, items.get(pos)
                    .getPkGuid());
            // 插入历史记录
            historyDao.insertRelatedBusiness(AppConfig.userGuid, items.get(pos));
        }

        // The two approval screens are started again with CLEAR_TOP, which reuses an existing
        // instance in the task and clears the activities above it; this branch does not call
        // finish itself.
        if ("ApprovalApplyActivity".equals(fromActivity)) {
            Intent intent = new Intent(this, ApprovalApplyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // RelatedBusiness joins the type name and the item name with a colon, so type 客户 and
            // item A give 客户:A; SourceTypeID carries the source type from the intent.
            intent.putExtra("RelatedBusiness", sourceTypeName + ":" + items.get(pos)
                    .getPkName());
            intent.putExtra("SourceTypeID", sourceType);
            intent.putExtra("SourceObjectGuid", items.get(pos)
                    .getPkGuid());
            intent.putExtra("SourceObjectContent", items.get(pos)
                    .getPkName());
            startActivity(intent);
        }
        if ("EditApprovalActivity".equals(fromActivity)) {
            Intent intent = new Intent(this, EditApprovalActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("RelatedBusiness", sourceTypeName + ":" + items.get(pos)
                    .getPkName());
            intent.putExtra("SourceTypeID", sourceType);
            intent.putExtra("SourceObjectGuid", items.get(pos)
                    .getPkGuid());
            intent.putExtra("SourceObjectContent", items.get(pos)
                    .getPkName());
            startActivity(intent);
        }
        // The schedule and task screens get the selection back as a RESULT_OK result, and this
        // screen finishes; the class set on the intent does not change where the result goes.
        if ("NewScheduleActivity".equals(fromActivity)) {
            Intent intent = new Intent(this, NewScheduleActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("RelatedBusiness", sourceTypeName + ":" + items.get(pos)
                    .getPkName());
            intent.putExtra("SourceTypeID", sourceType);
            intent.putExtra("SourceObjectGuid", items.get(pos)
                    .getPkGuid());
            intent.putExtra("SourceObjectContent", items.get(pos)
                    .getPkName());
            setResult(RESULT_OK, intent);
            finish();
        }
        if ("NewTaskActivity".equals(fromActivity)) {
            Intent intent = new Intent(this, NewTaskActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("RelatedBusiness", sourceTypeName + ":" + items.get(pos)
                    .getPkName());
            intent.putExtra("SourceTypeID", sourceType);
            intent.putExtra("SourceObjectGuid", items.get(pos)
                    .getPkGuid());
            intent.putExtra("SourceObjectContent", items.get(pos)
                    .getPkName());
            setResult(RESULT_OK, intent);
            finish();

        }
        if ("ScheduleDetailActivity".equals(fromActivity)) {
            Intent intent = new Intent(this, ScheduleDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("RelatedBusiness", sourceTypeName + ":" + items.get(pos)
                    .getPkName());
            intent.putExtra("SourceTypeID", sourceType);
            intent.putExtra("SourceObjectGuid", items.get(pos)
                    .getPkGuid());
            intent.putExtra("SourceObjectContent", items.get(pos)
                    .getPkName());
            setResult(RESULT_OK, intent);
            finish();
        }
        if ("TaskDetailActivity".equals(fromActivity)) {
            Intent intent = new Intent(this, TaskDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("RelatedBusiness", sourceTypeName + ":" + items.get(pos)
                    .getPkName());
            intent.putExtra("SourceTypeID", sourceType);
            intent.putExtra("SourceObjectGuid", items.get(pos)
                    .getPkGuid());
            intent.putExtra("SourceObjectContent", items.get(pos)
                    .getPkName());
            setResult(RESULT_OK, intent);
            finish();
        }
        // AddSignActivity receives only the guid and the name: there is no RelatedBusiness text,
        // no SourceTypeID and no flags.
        if ("AddSignActivity".equals(fromActivity)) {
            Intent intent = new Intent(this, AddSignActivity.class);
            intent.putExtra("SourceObjectGuid", items.get(pos)
                    .getPkGuid());
            intent.putExtra("SourceObjectContent", items.get(pos)
                    .getPkName());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Reads the history from historyDao, so onCreate must assign the DAO first.
     */
    private void initViews() {
        // 返回
        backButton = (ImageView) findViewById(R.id.iv_goback);
        backButton.setOnClickListener(this);
        // 最近查看布局
        historyLayout = (LinearLayout) findViewById(R.id.ll_history);
        // 最近查看ListView
        historyListView = (ListView) findViewById(R.id.lv_result_history);

        // 无输入内容布局
        noInputLayout = (RelativeLayout) findViewById(R.id.rl_no_input);
        // 无结果内容布局
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_seek_nodata);
        // 搜索内容布局
        seekContentLayout = (RelativeLayout) findViewById(R.id.rl_seekcontent);
        seekContentLayout.setOnClickListener(this);
        // 搜索内容
        seekContentText = (TextView) findViewById(R.id.tv_seekcontent);
        // 无结果显示内容
        noDataText = (TextView) findViewById(R.id.tv_seek_nodata);
        // loading布局
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        // 查询内容ListView
        resultListView = (ListView) findViewById(R.id.lv_result);

        // 最近查看记录
        histories = historyDao.queryRelatedBusinesses(AppConfig.userGuid, sourceType);
        // History is shown in place of the no-input placeholder only when at least one record
        // exists.
        if (histories != null && histories.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            noInputLayout.setVisibility(View.GONE);
        }
        historyAdapter = new RelatedBusinessSeekAdapter(this, histories);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new RelatedBusinessSeekItemClickListener(this));

        // 查询结果ListView
        resultAdapter = new RelatedBusinessSeekAdapter(this, results);
        resultListView.setAdapter(resultAdapter);
        // The result list and the history list use different click listeners, so each one can call
        // selectResult with its own list and history flag.
        resultListView.setOnItemClickListener(new RelatedBusinessSeekHighlightClickListener(this));

        // 搜索输入框
        seekEditText = (ClearEditText) findViewById(R.id.et_seek);
        seekEditText.setHint("搜索" + sourceTypeName);
        // Each text change goes through this watcher, which receives this activity.
        seekEditText.addTextChangedListener(new SeekTextWatcher(this));
    }

    /**
     * Each tap starts a new search task with this activity and the inherited context.
     */
    private void search() {
        RelatedBusinessSeekTask task = new RelatedBusinessSeekTask(this, activityContext);
        task.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.rl_seekcontent:
                // The search row runs the search for the text currently shown in it.
                search();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_business_seek);

        // SourceType filters the history and is returned as SourceTypeID; SourceTypeName builds
        // the hint and the RelatedBusiness text.
        sourceType = getIntent().getStringExtra("SourceType");
        sourceTypeName = getIntent().getStringExtra("SourceTypeName");
        fromActivity = getIntent().getStringExtra("FromActivity");

        // The DAO uses activityContext and must exist before initViews queries the history.
        historyDao = new RelatedBusinessDao(activityContext);
        initViews();
    }

}
