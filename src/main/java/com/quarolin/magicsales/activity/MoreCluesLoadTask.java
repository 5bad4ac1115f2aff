/*
 * Fetches the page at HomeActivity's current pageNumber and appends it to clueList, where
 * LatestCluesLoadTask replaces the list instead. loadingMore stays set from onPreExecute until
 * onPostExecute, so HomeListRefreshListener ignores new requests in between.
 */
package com.quarolin.magicsales.activity;

import android.content.Context;

import com.quarolin.magicsales.bean.LastestClues;
import com.quarolin.magicsales.engine.LastestCluesEngine;
import com.quarolin.magicsales.util.BackgroundTask;

import java.util.ArrayList;

class MoreCluesLoadTask extends BackgroundTask<Void, Void, Void> {

	MoreCluesLoadTask(HomeActivity activity, Context ctx) {
		super(ctx);
		this.homeActivity = activity;
	}

	private ArrayList<LastestClues> clues;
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
		if (clues != null) {
			homeActivity.clueList.addAll(clues);
		}
		if (homeActivity.clueList != null && homeActivity.clueList.size() > 0) {
			homeActivity.cluesAdapter.notifyDataSetChanged();
		}

		if (clues != null) {
			// Only the size of this page decides load-more. A page of 10 or more keeps it on,
			// while a shorter page or null turns it off; for example, 4 new items after 20 already
			// loaded disable it.
			if (clues.size() < 10) {
				homeActivity.cluesList.disableLoadMore();
			} else {
				homeActivity.cluesList.enableLoadMore();
			}
		} else {
			homeActivity.cluesList.disableLoadMore();
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		homeActivity.loadingMore = true;
		super.onPreExecute();
	}

}
