package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import com.quarolin.magicsales.bean.office.KnowledgeList;
import com.quarolin.magicsales.engine4.KnowledgeEngine;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * Loads one knowledge folder's entries off the UI thread into activity.knowledgeList.
 */
class KnowledgeListLoadTask extends BackgroundTask<Void, Void, Void>
{
    final KnowledgeListActivity activity;
    private ArrayList<KnowledgeList> loadedList;

    KnowledgeListLoadTask(KnowledgeListActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void params[])
    {
        KnowledgeEngine engine = new KnowledgeEngine();
        // Kept in the task on the worker thread; onPostExecute hands it to the list's adapter on
        // the UI thread, just before it notifies the list.
        loadedList = engine.getKnowledgeList(activity.knowledgeType, activity.folderParentGuid, activity.groupGuid);
        return super.runInBackground(params);
    }

    protected void onPostExecute(Void result)
    {
        super.onPostExecute(result);
        activity.knowledgeList = loadedList;
        // A null or empty result shows the empty layout instead of the list.
        if (activity.knowledgeList == null || activity.knowledgeList.size() <= 0)
        {
            activity.listView.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else
        {
            activity.listView.setVisibility(View.VISIBLE);
            activity.adapter.notifyDataSetChanged();
            activity.emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the raw AsyncTask call to runInBackground.
     */
    @Override
    protected Void doInBackground(Void[] objects)
    {
        return runInBackground(objects);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
}
