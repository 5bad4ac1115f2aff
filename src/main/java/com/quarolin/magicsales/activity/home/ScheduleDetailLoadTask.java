/*
 * Loads one schedule by activity.taskGuid through ScheduleAllEngine, fetching its participants,
 * first task and comments in the background step, then fills the detail screen on completion.
 * Participants are split by their getIsAccpet string into three lists: "-1" into
 * refusedParticipants, "0" into waitingParticipants and "1" into acceptedParticipants. The current
 * user, AppConfig.userGuid, is matched to set isParticipate and hideEditButtons. Each list drives
 * its own grid. Then comments, the schedule body and finally loadParticipantStatus follow.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Context;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.adpter.list.ParticipantImageAdapter;
import com.quarolin.magicsales.adpter.list.TaskRemarkAdapter;
import com.quarolin.magicsales.engine2.ScheduleAllEngine;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.Logger;

class ScheduleDetailLoadTask extends BackgroundTask<Void, Void, Void> {

	final ScheduleDetailActivity activity;

	ScheduleDetailLoadTask(ScheduleDetailActivity activity, Context cxt) {
		super(cxt);
		this.activity = activity;
	}

	@Override
	protected Void runInBackground(Void... nothing) {
		ScheduleAllEngine engine = new ScheduleAllEngine();
		engine.loadScheduleAll(activity.taskGuid);
		activity.participants = engine.getParticipateList();
		activity.schedule = engine.getFirstTask();
		activity.comments = engine.getCommentList();
		return super.runInBackground(nothing);
	}

	protected void bindScheduleDetail(Void result) {

		if (activity.participants != null) {// 此处防止获取数据为空
			// 过滤
			for (int i = 0; i < activity.participants.size(); i++) {
				// Status strings other than "-1", "0" and "1" are added to none of the three
				// lists.
				if (activity.participants.get(i).getIsAccpet().equals("-1")) {
					activity.refusedParticipants.add(activity.participants
							.get(i));

				} else if (activity.participants.get(i).getIsAccpet()
						.equals("0")) {
					activity.waitingParticipants.add(activity.participants
							.get(i));
					Logger.info(
							"ScheduleDetailActivity",
							"拒绝: "
									+ activity.waitingParticipants.toString());

					// 参与人ArrayList
				} else if (activity.participants.get(i).getIsAccpet()
						.equals("1")) {
					activity.acceptedParticipants.add(activity.participants
							.get(i));
					Logger.info("ScheduleDetailActivity",
							"参与人: " + activity.acceptedParticipants.toString());

				}
			}

			// 判断当前用户是否在参与人列表中
			for (int i = 0; i < activity.participants.size(); i++) {
				// isParticipate becomes true only when the current user's own entry has status
				// "-1". This loop has no break, and this method never sets the flag back to false.
				if (activity.participants.get(i).getPartakeUserGuid()
						.equals(AppConfig.userGuid)
						&& activity.participants.get(i).getIsAccpet()
								.equals("-1")) {
					Logger.info("ScheduleDetailActivity",
							"(participateList.get(i).getPartakeUserGuid(): "
									+ activity.participants.get(i)
											.getPartakeUserGuid());
					Logger.info("ScheduleDetailActivity",
							"GlobalVariable.USERGUID"
									+ AppConfig.userGuid);
					Logger.info("ScheduleDetailActivity",
							"participateList.get(i).getIsAccpet()"
									+ activity.participants.get(i).getIsAccpet());
					activity.isParticipate = true;

				}
			}
			// hideEditButtons is cleared as soon as the current user appears with any status, and
			// the loop stops at that first match. If the user is absent, the flag keeps whatever
			// value it had.
			for (int i = 0; i < activity.participants.size(); i++) {
				if (activity.participants.get(i).getPartakeUserGuid()
						.equals(AppConfig.userGuid)) {
					activity.hideEditButtons = false;
					break;
				}
			}

		}

		// 判断是否可以参与？
		if (activity.isParticipate) {

			// With isParticipate set, the chat input is hidden and the delete text is shown.
			// Otherwise the delete text is INVISIBLE, so it still takes its place in the layout,
			// and the input is shown.
			activity.chatInputLayout.setVisibility(View.GONE);
			activity.deleteText.setVisibility(View.VISIBLE);

		} else {
			activity.deleteText.setVisibility(View.INVISIBLE);
			activity.chatInputLayout.setVisibility(View.VISIBLE);
		}

		// 未响应
		if (activity.refusedParticipants.size() > 0) {

			// The "-1" list feeds waitGrid. Each participant grid's adapter gets the screen width
			// and height from activity.metrics.
			ParticipantImageAdapter adapter = new ParticipantImageAdapter(
					activity, activity.refusedParticipants,
					activity.metrics.widthPixels, activity.metrics.heightPixels);
			activity.waitGrid.setAdapter(adapter);
			activity.waitLayout.setVisibility(View.VISIBLE);

		} else {

			activity.waitLayout.setVisibility(View.GONE);
		}

		// 已拒绝
		if (activity.waitingParticipants.size() > 0) {
			// The "0" list is shown through refuseLayout and refuseGrid.
			activity.refuseLayout.setVisibility(View.VISIBLE);
			// 拒绝人头像显示
			ParticipantImageAdapter adapter = new ParticipantImageAdapter(
					activity, activity.waitingParticipants,
					activity.metrics.widthPixels, activity.metrics.heightPixels);
			activity.refuseGrid.setAdapter(adapter);

		} else {
			activity.refuseLayout.setVisibility(View.GONE);
		}

		// 已参与
		if (activity.acceptedParticipants.size() > 0) {

			// 参与人头像显示
			ParticipantImageAdapter adapter = new ParticipantImageAdapter(
					activity, activity.acceptedParticipants,
					activity.metrics.widthPixels, activity.metrics.heightPixels);
			// When nobody has status "1", participantText shows 未填写 in place of the grid.
			activity.acceptGrid.setAdapter(adapter);
			activity.acceptGrid.setVisibility(View.VISIBLE);
			activity.participantText.setVisibility(View.GONE);
		} else {

			activity.acceptGrid.setVisibility(View.GONE);
			activity.participantText.setVisibility(View.VISIBLE);
			activity.participantText.setText("未填写");

		}

		// 设置评论
		activity.participantAdapter = new TaskRemarkAdapter(activity,
				activity.comments, activity);

		// The comment count is shown only when there are comments; the list adapter is always replaced.
		if (activity.comments != null && activity.comments.size() > 0) {

			// For example, 3 comments make the header read 评论(3).
			activity.commentCountText.setVisibility(View.VISIBLE);
			activity.commentCountText.setText("评论("
					+ activity.comments.size() + ")");
			activity.commentList.setAdapter(activity.participantAdapter);
		} else {
			activity.commentCountText.setVisibility(View.GONE);
			activity.commentList.setAdapter(activity.participantAdapter);
		}

		if (activity.schedule != null) {
			// showSchedule is called only when a schedule came back. Otherwise noNoticeLayout
			// takes the place of scheduleLayout.
			activity.showSchedule();
			activity.noNoticeLayout.setVisibility(View.GONE);
			activity.scheduleLayout.setVisibility(View.VISIBLE);
		} else {
			activity.noNoticeLayout.setVisibility(View.VISIBLE);
			activity.scheduleLayout.setVisibility(View.GONE);

		}

		Logger.info("ScheduleDetailActivity",
				"isAgree: " + activity.isRefreshing);

		// This call comes after all lists, flags and grids above have been set.
		activity.loadParticipantStatus();

		// The base class's onPostExecute is invoked directly, since the override below would call
		// back into this method.
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The three status lists are only appended to on completion, so they are emptied here to
		// keep a reload from adding each participant twice. The clearing happens only when
		// participants is non-null.
		if (activity.participants != null) {
			activity.participants.clear();
			activity.acceptedParticipants.clear();
			activity.refusedParticipants.clear();
			activity.waitingParticipants.clear();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		bindScheduleDetail(result);
	}

}
