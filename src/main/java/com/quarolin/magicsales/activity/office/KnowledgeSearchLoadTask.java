package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.engine4.KnowledgeEngine;
import com.quarolin.magicsales.util.BackgroundTask;

/**
 * Runs one knowledge search off the UI thread, then shows either the results or the empty text.
 */
class KnowledgeSearchLoadTask extends BackgroundTask<Void, Void, Void>
{
    final KnowledgeSearchActivity activity;

    KnowledgeSearchLoadTask(KnowledgeSearchActivity knowledgesearchactivity, Context context)
    {
        super(context);
        activity = knowledgesearchactivity;
    }

    @Override
    protected Void runInBackground(Void avoid[])
    {
        KnowledgeEngine knowledgeengine = new KnowledgeEngine();
        // The query text is read when this background step runs.
        activity.results = knowledgeengine.searchKnowledge(activity.type, activity.searchInput.getText().toString(), activity.departGuid);
        return super.runInBackground(avoid);
    }

    protected void onPostExecute(Void void1)
    {
        super.onPostExecute(void1);
        // A null or empty result hides the prompt and the list and shows emptyText.
        if (activity.results == null || activity.results.size() <= 0)
        {
            activity.searchLayout.setVisibility(View.GONE);
            activity.resultList.setVisibility(View.GONE);
            activity.emptyText.setVisibility(View.VISIBLE);
        } else
        {
            activity.resultList.setVisibility(View.VISIBLE);
            // A fresh adapter is set for each successful search.
            KnowledgeListAdapter2 knowledgelistadapter2 = new KnowledgeListAdapter2(activity);
            activity.resultList.setAdapter(knowledgelistadapter2);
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
