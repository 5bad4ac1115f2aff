/*
 * Handles a tap on a user in ApprovalCheckUserActivity. Choosing the logged-in user is refused
 * with a toast. Otherwise the activity's fromActivity value decides what happens. For the apply,
 * agree and edit screens, the chosen user's GUID, real name and head icon go back as a RESULT_OK
 * result and this screen closes. For ApprovalDetailActivity, ApprovalAgreeActivity is started
 * instead with the approval detail and the chosen user.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.List;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
	final ApprovalCheckUserActivity activity;

	FriendItemClickListener(ApprovalCheckUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's id, cast to int, is used as the index into the adapter's friend list, so the
		// adapter's ids must match list positions.
		List<FriendInfo> datas = activity.userAdapter.getFriends();
		// Compares against AppConfig.userGuid so a user cannot name themselves as checker.
		if (AppConfig.userGuid.equals(datas.get((int) id).getXhUserGuid())) {
			ToastUtil.showSingleToast(activity.activityContext,
					R.string.check_cannot_my);
		} else {
			// These checks are separate ifs rather than else-ifs. Because fromActivity equals at
			// most one of the strings, at most one branch runs, and an unknown value does nothing.
			if ("ApprovalAgreeActivity".equals(activity.fromActivity)) {
				Intent intent = new Intent(activity, ApprovalAgreeActivity.class);
				intent.putExtra("CheckUserGuid", datas.get((int) id).getXhUserGuid());
				intent.putExtra("CheckUserName", datas.get((int) id).getXhRealUserName());
				intent.putExtra("XhHeadIcon", datas.get((int) id).getXhHeadIcon());
				// The result goes back to the screen that started this one for a result, carrying
				// the three extras put above.
				activity.setResult(activity.RESULT_OK, intent);
				activity.finish();
			}
			
			if ("ApprovalApplyActivity".equals(activity.fromActivity)) {
				Intent intent = new Intent(activity, ApprovalApplyActivity.class);
				intent.putExtra("CheckUserGuid", datas.get((int) id).getXhUserGuid());
				intent.putExtra("CheckUserName", datas.get((int) id).getXhRealUserName());
				intent.putExtra("XhHeadIcon", datas.get((int) id).getXhHeadIcon());
				activity.setResult(activity.RESULT_OK, intent);
				activity.finish();
			}
			
			if ("EditApprovalActivity".equals(activity.fromActivity)) {
				Intent intent = new Intent(activity, EditApprovalActivity.class);
				intent.putExtra("CheckUserGuid", datas.get((int) id).getXhUserGuid());
				intent.putExtra("CheckUserName", datas.get((int) id).getXhRealUserName());
				intent.putExtra("XhHeadIcon", datas.get((int) id).getXhHeadIcon());
				activity.setResult(activity.RESULT_OK, intent);
				activity.finish();
			}
			
			// This caller is not waiting for a result, so ApprovalAgreeActivity is started
			// directly and this screen stays open.
			if ("ApprovalDetailActivity".equals(activity.fromActivity)) {
				Intent intent = new Intent(activity, ApprovalAgreeActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("approvalDetail",
						activity.approvalDetail);
				// Both flags are true so the agree screen opens as an agree with a checker already
				// chosen. The key spellings must match what that screen reads.
				bundle.putBoolean("isAgreee", true);
				bundle.putBoolean("HasOneChecked", true);
				bundle.putString("CheckUserGuid", datas.get((int) id).getXhUserGuid());
				bundle.putString("CheckUserName", datas.get((int) id).getXhRealUserName());
				bundle.putString("XhHeadIcon", datas.get((int) id).getXhHeadIcon());
				// FromActivity is passed on only when fromActivity2 is non-empty; otherwise the
				// key is left out.
				if (activity.fromActivity2 != null
						&& !"".equals(activity.fromActivity2)) {
					bundle.putString("FromActivity", activity.fromActivity2);
				}
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		}
	}
}
