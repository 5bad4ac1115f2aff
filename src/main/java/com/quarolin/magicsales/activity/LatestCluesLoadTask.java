/*
 * Loads one page of latest clues for HomeActivity's pageNumber and pageSize and replaces the whole
 * clue list with it. onPreExecute sets loadingMore, which makes HomeListRefreshListener ignore
 * further pulls, and disables load-more. onPostExecute clears the flag, stops both list
 * animations, updates the list and the empty-state layout, and caches a non-empty result in
 * clueDb.
 */
package com.quarolin.magicsales.activity;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.LastestClues;
import com.quarolin.magicsales.engine.LastestCluesEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.DateUtil;

import java.util.ArrayList;

class LatestCluesLoadTask extends BackgroundTask<Void, Void, Void> {

	/**
	 * Written in doInBackground and read in onPostExecute; null or empty means nothing came back.
	 */
	private ArrayList<LastestClues> clues;

	LatestCluesLoadTask(HomeActivity activity, Context ctx) {
		super(ctx);
		this.homeActivity = activity;
	}

	final HomeActivity homeActivity;

	@Override
	protected Void doInBackground(Void... params) {
		LastestCluesEngine lastestEngine = new LastestCluesEngine();
		clues = lastestEngine.fetchLastestClues(homeActivity.pageNumber,
				homeActivity.pageSize);
		return super.doInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		homeActivity.loadingMore = false;
		homeActivity.cluesList.stopRefresh();
		homeActivity.cluesList.stopLoadMore();
		homeActivity.cluesList.setRefreshTime(DateUtil
				.formatFullDateTime(System.currentTimeMillis()));
		if (clues != null && clues.size() > 0) {
			homeActivity.clueList.clear();
			homeActivity.clueList.addAll(clues);
			if (homeActivity.clueList != null
					&& homeActivity.clueList.size() > 0) {
				homeActivity.cluesAdapter.notifyDataSetChanged();
				// Fewer than 10 items means no further page is expected: for example, 7 clues
				// disable load-more, while 10 enable it.
				if (homeActivity.clueList.size() < 10) {
					homeActivity.cluesList.disableLoadMore();
				} else {
					homeActivity.cluesList.enableLoadMore();
				}
				// 替代数据
				homeActivity.clueDb.deleteLastestClues(AppConfig.userGuid);
				// The insert follows the delete above, so the cached rows for this user hold only
				// this page.
				homeActivity.clueDb.insertLastestClues(AppConfig.userGuid,
						homeActivity.clueList);
			}
			homeActivity.cluesList.setVisibility(View.VISIBLE);
			homeActivity.noOpportunityLayout.setVisibility(View.GONE);
		} else {
			// On an empty or failed fetch the list is hidden and the no-opportunity layout is
			// shown; the earlier clueList contents are kept but not displayed.
			homeActivity.cluesList.disableLoadMore();
			homeActivity.cluesList.setVisibility(View.GONE);
			homeActivity.noOpportunityLayout.setVisibility(View.VISIBLE);
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		homeActivity.loadingMore = true;
		homeActivity.cluesList.disableLoadMore();
		super.onPreExecute();
	}

}
