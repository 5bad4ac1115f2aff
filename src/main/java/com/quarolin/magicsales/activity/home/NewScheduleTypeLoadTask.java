/*
 * Loads schedule types in the background for the new-schedule form and stores them in typeDb under
 * this user and activity name. On the main thread, applyDefaultScheduleType applies the default
 * type to the form. The chosen type's guid and colour are kept on the activity, where
 * NewScheduleCreateTask later reads them as scheduleTypeGuid and displayColor.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.graphics.Color;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.engine2.ScheduleTypeEngine;
import com.quarolin.magicsales.util.BackgroundTask;

       class NewScheduleTypeLoadTask extends BackgroundTask<Void, Void, Void> {
            final NewScheduleActivity activity;

            NewScheduleTypeLoadTask(NewScheduleActivity activity, Context context) {
                super(context);
                this.activity = activity;
            }

            @Override
            protected Void runInBackground(Void... arg0) {
                // 加载日程类型
                ScheduleTypeEngine engine = new ScheduleTypeEngine();
                activity.scheduleTypes = engine.loadScheduleTypes();
                // On a null result the stored types are left as they were, and nothing is applied
                // to the form.
                if (activity.scheduleTypes != null) {
                    // Old rows for this user and activity name are deleted before the new list is
                    // saved.
                    activity.typeDb.deleteScheduleTypes(AppConstants.userGuid, activity.activityName);
                    activity.typeDb.saveScheduleTypes(AppConstants.userGuid, activity.activityName, activity.scheduleTypes);
                }
                return super.runInBackground(arg0);
            }

            protected void applyDefaultScheduleType(Void result) {
                super.onPostExecute(result);

                // Takes the first type whose isDefault equals "True" with a capital T, unlike the
                // repeat list's "true". If no type matches, the form keeps its current type.
                if(activity.scheduleTypes!=null) {
                    for (int i = 0; i < activity.scheduleTypes.size(); i++) {
                        if (activity.scheduleTypes.get(i).getIsDefault().equals("True")) {
                            // displayColor must be a string Color.parseColor accepts, such as
                            // #RRGGBB; otherwise parseColor throws IllegalArgumentException.
                            activity.typeIcon.setBackgroundColor(Color.parseColor(activity.scheduleTypes.get(i).getDisplayColor()));
                            activity.scheduleTypeGuid = activity.scheduleTypes.get(i).getScheduleTypeGuid();
                            activity.displayColor = activity.scheduleTypes.get(i).getDisplayColor();
                            // A default named 其他 is not shown by name: the label reads 选择类型,
                            // though its guid and colour are still applied.
                            if (activity.scheduleTypes.get(i).getScheduleTypeName().equals("其他")) {
                                activity.typeText.setText("选择类型");
                            } else {
                                activity.typeText.setText(activity.scheduleTypes.get(i).getScheduleTypeName());
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            protected Void doInBackground(Void... params) {
                return runInBackground(params);
            }

            @Override
            protected void onPostExecute(Void result) {
                applyDefaultScheduleType(result);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        }
