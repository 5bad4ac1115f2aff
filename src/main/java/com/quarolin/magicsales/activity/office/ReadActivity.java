/*
 * Shows a paged list of the read or unread records of one notice, whose guid comes from the
 * NoteGuid intent extra. readState "0" selects the unread tab and "1" the read tab, and pageIndex
 * and pageSize describe the page being asked for. Three background tasks each receive this
 * activity and are started for the three cases: the first search, a pull-to-refresh and a
 * load-more. The loading flag, while true, makes refresh and load-more skip their requests.
 * Tapping a tab resets the page to 1, empties the cached and displayed lists and starts a new
 * search.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.adpter.list2.ReadAdapter;
import com.quarolin.magicsales.bean.office.ReadInfo;
import com.quarolin.magicsales.view.RefreshLoadListener;
import com.quarolin.magicsales.view.XListView;
import com.quarolin.magicsales.view.XListViewFooter;
import com.quarolin.magicsales.view.XListViewHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 内部通知-查看消息已读界面
 * 
 */
public class ReadActivity extends BaseActivity implements View.OnClickListener, RefreshLoadListener {
    // 通知guid
    String noteGuid;
    // 已读未读状态
    String readState;
    // 消息已读listview
    XListView readListView;
    // 消息已读记录adapter
    ReadAdapter adapter;
    // 下来刷新头部view
    private XListViewHeader headerView;
    // 上拉加载脚部view
    private XListViewFooter footerView;
    // 页码，从 1 开始
    int pageIndex = 1;
    // 每页数据条数
    int pageSize = 10;
    // 消息已读实体集合和缓存集合
    ArrayList<ReadInfo> cachedInfos = new ArrayList<ReadInfo>();
    ArrayList<ReadInfo> pageInfos = new ArrayList<ReadInfo>();
    /**
     * listInfos is the list handed to the adapter in initViews, so clearing it empties what the
     * list view shows; the tab handlers clear it and pass the same list back to the adapter.
     */
    ArrayList<ReadInfo> listInfos = new ArrayList<ReadInfo>();
    // 判断是否正在加载数据
    boolean loading = false;
    // 未读状态图标
    private ImageView notReadIcon;
    // 已读状态图标
    private ImageView yetReadIcon;

    /**
     * 根据 查询条件加载分页列表
     */
    private void loadList() {
        // Each call builds a new task, passing this activity as both arguments; onCreate calls
        // this and so does each tab switch, the latter after resetting pageIndex to 1.
        ReadSearchTask task = new ReadSearchTask(this, this);
        task.start();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // 返回
        findViewById(R.id.but_read_return).setOnClickListener(this);
        // 未读
        notReadIcon = (ImageView) findViewById(R.id.iv_not_read);
        notReadIcon.setOnClickListener(this);
        // The unread icon starts in its pressed state to match readState "0", which onCreate sets
        // before the first search.
        notReadIcon.setBackgroundResource(R.drawable.not_read_p);
        // 已读
        yetReadIcon = (ImageView) findViewById(R.id.iv_yet_read);
        yetReadIcon.setOnClickListener(this);
        // 消息已读listview
        readListView = (XListView) findViewById(R.id.xlv_read);
        // Both pull directions are enabled and this activity is the listener, so pulling down
        // calls onRefresh and pulling up calls onLoadMore.
        readListView.setPullLoadEnable(true);
        readListView.setPullRefreshEnable(true);
        readListView.setXListViewListener(this);
        // 设置更新时间
        long time = System.currentTimeMillis();
        // The pattern gives a 24-hour timestamp of year-month-day then hours:minutes:seconds,
        // shown in the pull-down header as the last refresh time.
        String timeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
        readListView.setRefreshTime(timeText);
        headerView = new XListViewHeader(this);
        footerView = new XListViewFooter(this);
        // 设置消息已读adapter
        adapter = new ReadAdapter(this, listInfos);
        readListView.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        long time = System.currentTimeMillis();
        String timeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
        // The header time, the load-more state and the footer are reset, and the refresh animation
        // stops at once, before the loading flag decides whether a request is sent.
        readListView.setRefreshTime(timeText);
        readListView.setPullLoadEnable(true);
        readListView.resetFooter();
        readListView.stopRefresh();
        // The page index resets only with a refresh that runs: one skipped during a load-more
        // leaves it at the page shown last.
        if (!loading) {
            pageIndex = 1;
            refreshList();
        }
    }

    @Override
    public void onLoadMore() {
        // Stops the footer animation first; the page index moves on, and a request for the next
        // page goes out, only when no load is in progress.
        readListView.stopLoadMore();
        if (!loading) {
            // The first load-more after a refresh moves pageIndex from 1 to 2, so the task asks
            // for the second page of pageSize (10) rows.
            pageIndex += 1;
            loadMoreList();
        }
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        ReadRefreshTask task = new ReadRefreshTask(this, this);
        task.start();
    }

    /**
     * 加载更多
     */
    public void loadMoreList() {
        ReadLoadMoreTask task = new ReadLoadMoreTask(this, this);
        task.start();
    }

    /*
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_read_return: // 返回
                finish();
                break;
            case R.id.iv_not_read: // 未读状态
                // Swaps the icon pair so only the unread tab looks pressed.
                notReadIcon.setBackgroundResource(R.drawable.not_read_p);
                yetReadIcon.setBackgroundResource(R.drawable.yet_read_n);
                readState = "0";
                pageIndex = 1;
                // A failed search or refresh leaves cachedInfos null.
                if (cachedInfos != null) {
                    cachedInfos.clear();
                }
                listInfos.clear();
                // Passes the emptied list back to the adapter so the old tab's rows disappear
                // before the new search starts.
                adapter.setReadInfos(listInfos);
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
                // Resets the footer and turns pull-up loading back on, so the new tab starts with
                // loading more enabled.
                readListView.resetFooter();
                readListView.setPullLoadEnable(true);
                loadList();
                break;
            case R.id.iv_yet_read: // 已读状态
                yetReadIcon.setBackgroundResource(R.drawable.yet_read_p);
                notReadIcon.setBackgroundResource(R.drawable.not_read_n);
                // "1" selects read records; the rest of this branch clears state just as the
                // unread branch does.
                readState = "1";
                pageIndex = 1;
                if (cachedInfos != null) {
                    cachedInfos.clear();
                }
                listInfos.clear();
                adapter.setReadInfos(listInfos);
                adapter.notifyDataSetChanged();
                readListView.resetFooter();
                readListView.setPullLoadEnable(true);
                loadList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        // 获取 通知guid
        Intent intent = getIntent();
        // The notice guid is read once here; readState starts at "0", so the first list loaded
        // holds unread records.
        noteGuid = intent.getStringExtra("NoteGuid");
        readState = "0";

        // initViews creates the list view and adapter before the first search task is started.
        initViews();
        loadList();
    }

}
