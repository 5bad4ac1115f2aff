/*
 * Runs a knowledge search on a worker thread with the activity's type, the current search text and
 * departGuid, and stores the hits in activity.results. Then, on the UI thread, it shows either the
 * empty text or a new KnowledgeListAdapter2 over the results. The search text is read when the
 * task runs, not when it is created.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine4.KnowledgeEngine;
import com.quarolin.magicsales.util.BackgroundTask;

class KnowledgeSearchLoadTask extends BackgroundTask<Void, Void, Void>
{
    final KnowledgeSearchActivity activity;

    KnowledgeSearchLoadTask(KnowledgeSearchActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Void runInBackground(Void params[])
    {
        KnowledgeEngine engine = new KnowledgeEngine();
        // The results field is written on the worker thread and read in onPostExecute, which runs
        // on the UI thread after runInBackground returns.
        activity.results = engine.searchKnowledge(activity.type, activity.searchInput.getText().toString(), activity.departGuid);
        return super.runInBackground(params);
    }

    protected void onPostExecute(Void result)
    {
        super.onPostExecute(result);
        // Both outcomes hide searchLayout. Only the success branch also hides remindLayout.
        if (activity.results == null || activity.results.size() <= 0)
        {
            activity.searchLayout.setVisibility(View.GONE);
            activity.resultList.setVisibility(View.GONE);
            activity.emptyText.setVisibility(View.VISIBLE);
        } else
        {
            activity.resultList.setVisibility(View.VISIBLE);
            // A new adapter is made for each search instead of notifying an existing one.
            KnowledgeListAdapter2 adapter = new KnowledgeListAdapter2(activity);
            activity.resultList.setAdapter(adapter);
            activity.searchLayout.setVisibility(View.GONE);
            activity.emptyText.setVisibility(View.GONE);
            activity.remindLayout.setVisibility(View.GONE);
        }
    }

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
