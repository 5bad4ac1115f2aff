/*
 * Loads the CRM dashboard list off the UI thread and hands it to the activity. onPreExecute shows
 * the loading bar. doInBackground delegates to runInBackground, which fetches the list for the
 * activity's filterType. onPostExecute delegates to onDashboardsLoaded, which hides the bar,
 * stores the list on the activity, refreshes the user's cached copy through the DAO and passes the
 * list to the adapter.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.crm.CRMDashBoard;
import com.quarolin.magicsales.engine.crm.CRMDashBoardEngine;
import com.quarolin.magicsales.util.BackgroundTask;

import java.util.ArrayList;

/**
 * 加载CRM视图任务
 */
@SuppressWarnings("rawtypes")
class CRMDashBoardLoadTask extends BackgroundTask<Void, Void, Void> {
    final CRMDashBoardActivity activity;
    /**
     * This field passes the result between threads: it is written during the background step and
     * read on the UI thread after loading finishes.
     */
    private ArrayList<CRMDashBoard> loadedDashBoards;

    CRMDashBoardLoadTask(CRMDashBoardActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Runs as the background step and fetches the dashboard list for the current filterType; the
     * activity's list is replaced on the UI thread once loading finishes.
     */
    @Override
    protected Void runInBackground(Void... params) {
        CRMDashBoardEngine engine = new CRMDashBoardEngine();
        loadedDashBoards = engine.getDashBoards(activity.filterType);

        return super.runInBackground(params);
    }

    protected void onDashboardsLoaded(Void result) {
        activity.loadingBar.setVisibility(View.GONE);
        activity.dashBoards = loadedDashBoards;
        // The user's stored dashboards are deleted before the new ones are inserted, so the cache
        // is replaced rather than grown with duplicates of earlier entries.
        activity.dao.deleteDashBoardsByUser(AppConfig.userGuid);
        activity.dao.insertDashBoards(AppConfig.userGuid, activity.dashBoards);
        activity.adapter.setDashboards(activity.dashBoards);
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return this.runInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.onDashboardsLoaded(result);
    }

    @Override
    protected void onPreExecute() {
        activity.loadingBar.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
