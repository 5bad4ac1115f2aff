/*
 * Loads repeat types in the background for the new-schedule form, caches them in repeatTypeDb for
 * the user, and shows the selected one on the main thread. runInBackground fetches through
 * SetRepeatEngine into activity.repeatList. applyRepeatType, called from onPostExecute, scans that
 * list to set the repeat label and the finish-repeat row.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine2.SetRepeatEngine;
import com.quarolin.magicsales.util.BackgroundTask;

         class NewScheduleRepeatLoadTask extends BackgroundTask<Void, Void, Void> {
            final NewScheduleActivity activity;

            NewScheduleRepeatLoadTask(NewScheduleActivity activity, Context context) {
                super(context);
                this.activity = activity;
            }

            @Override
            protected Void runInBackground(Void... arg0) {
                // 加载重复类型
                SetRepeatEngine engine = new SetRepeatEngine();
                activity.repeatList= engine.loadRepeats();
                // A null result skips the cache update, so earlier rows stay.
                if (activity.repeatList != null) {
                    // The user's stored repeat types are deleted before the new list is inserted.
                    activity.repeatTypeDb.deleteSetRepeats(AppConstants.userGuid);
                    activity.repeatTypeDb.insertSetRepeats(AppConstants.userGuid, activity.repeatList);
                }
                return super.runInBackground(arg0);
            }

            protected void applyRepeatType(Void result) {
                // Picks the first entry whose isSel equals the lowercase string "true". If no
                // entry matches, the label and row keep their current state.
                if(activity.repeatList!=null&&activity.repeatList.size()>0) {
                    for (int i = 0; i < activity.repeatList.size(); i++) {
                        if (activity.repeatList.get(i).getIsSel() != null
                                && activity.repeatList.get(i).getIsSel().equals("true")) {
                            activity.setRepeatText.setText(activity.repeatList.get(i).getTaskRepeatTypeName());
                            // The 永不重复 type hides the finish-repeat row; any other selected type
                            // shows it.
                            if (activity.repeatList.get(i).getTaskRepeatTypeName().equals("永不重复")) {
                                activity.finishRepeatLayout.setVisibility(View.GONE);
                            } else {
                                activity.finishRepeatLayout.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }
                }
                // Here the base post-execute runs after the UI updates, while the other load tasks
                // call it first.
                super.onPostExecute(result);
            }

            @Override
            protected Void doInBackground(Void... params) {
                return runInBackground(params);
            }

            @Override
            protected void onPostExecute(Void result) {
                applyRepeatType(result);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        }
