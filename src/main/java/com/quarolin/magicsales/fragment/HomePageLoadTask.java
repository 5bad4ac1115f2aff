/*
 * Reloads the home page's task list for today. runInBackground fetches the schedules for the
 * configured user and the current time into the owner's scheduleList, and onPostExecute passes the
 * result to refreshView. The owner's loadingFlag is set before the fetch and cleared when the
 * results are applied, so the fragment can tell that a load is in progress.
 */
package com.quarolin.magicsales.fragment;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.engine2.ClueListApi;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.DateUtil;

//加载数据
class HomePageLoadTask extends BackgroundTask<Void, Void, Void> {
    final HomePageFragment mOwner;

    HomePageLoadTask(HomePageFragment owner, Context context) {
        super(context);
        mOwner = owner;
    }

    @Override
    protected Void runInBackground(Void... params) {
        ClueListApi api = new ClueListApi();
        // The result is written straight to the owner's field during the background step;
        // refreshView reads it afterwards and handles a null result.
        mOwner.scheduleList = api.getTaskSchedulesByDay(AppConfig.userGuid, DateUtil.formatFullDateTime(System.currentTimeMillis()));
        return super.runInBackground(params);
    }

    @Override
    protected void onPreExecute() {
        mOwner.loadingFlag = true;
        super.onPreExecute();
    }

    protected void refreshView(Void result) {
        mOwner.loadingFlag = false;
        mOwner.taskListView.stopRefresh();
        // 设置更新时间
        mOwner.taskListView.setRefreshTime(DateUtil.formatFullDateTime(System.currentTimeMillis()));

        // A null result and an empty result both leave taskList empty, so tasks from an earlier
        // load are cleared either way.
        if (mOwner.scheduleList != null && mOwner.scheduleList.size() > 0) {
            mOwner.taskList.clear();
            mOwner.taskList.addAll(mOwner.scheduleList);
            // 更新数据适配器
            mOwner.taskAdapter.notifyDataSetChanged();
        } else {
            mOwner.taskList.clear();
            mOwner.taskAdapter.notifyDataSetChanged();
        }

        // The empty-state layout follows the final list size: it is hidden when any task was
        // loaded and shown otherwise.
        if (mOwner.taskList.size() > 0) {
            mOwner.noArrangeLayout.setVisibility(View.GONE);
        } else {
            mOwner.noArrangeLayout.setVisibility(View.VISIBLE);
        }

        super.onPostExecute(result);
    }

    @Override
    protected void onPostExecute(Void result) {
        refreshView(result);
    }
}
