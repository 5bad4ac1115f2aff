/*
 * Fetches a group's members from the server and, on a successful non-empty reply, replaces the
 * activity's member list. Each member is marked as a checked group friend in the local database,
 * and the member grid is rebuilt. It also records the master's guid in unusedName and shows
 * showLayout only for groups larger than two. The dissolve button, loading flag and progress bar
 * are reset before the reply is examined, whatever it holds.
 */
package com.quarolin.magicsales.activity.message;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfoForGroup;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 请求网络获取群成员信息
class GroupMembersLoadTask extends AsyncTask {
	final FriendsGroupEditActivity activity;
	
	final String groupId;
		
	GroupMembersLoadTask(FriendsGroupEditActivity activity, String groupId) {
		super();
		
		this.activity = activity;
		
		this.groupId = groupId;
	}
	
	protected String loadMembers(Void... arg0) {
		return ServiceRequest.getInstance().getUserChatGroupUsers(groupId);
	}
	
	protected void applyMembers(String result) {
		activity.dissolveButton.setEnabled(true);
		
		activity.loading = false;
		
		activity.progressBar.setVisibility(View.INVISIBLE);
		
		if (result != null) {
			try {
				JSONObject obj = new JSONObject(result);
				if (obj.getInt("ErrorCode") == 0
						&& !obj.getString("HasError").equals("True")) {
					// Results holds the member array on success; on failure the else branch below
					// reads it as a message string.
					JSONArray array = obj.getJSONArray("Results");
					if (array.length() > 0) {
						
						// The old list is cleared only when the reply has members, so an empty
						// reply keeps the members already shown.
						if (activity.members.size() > 0)
							activity.members.clear();
						
						for (int i = 0; i < array.length(); i++) {
							FriendInfoForGroup info = new FriendInfoForGroup();
							
							Gson parser = new Gson();
							// Each element is parsed by Gson into a FriendInfoForGroup and stored
							// locally as a checked friend before being added to the list.
							info = parser.fromJson(array.get(i).toString(), FriendInfoForGroup.class);
							activity.groupDb.updateFriendChecked(AppConstants.userGuid,
									info.getUserGuid(), true, "1");
							
							activity.members.add(info);
							
							// When several members carry master flag "1", the last one in the
							// array wins.
							if (info.getIsMaster().equals("1"))
								activity.unusedName = info.getUserGuid();
						}
						
						if (TextUtils.isEmpty(activity.unusedName))
							ToastUtil.showSingleToast(activity, "没有检测到群管理员");
						
						if (AppConstants.userGuid.equals(activity.unusedName))
							activity.dissolveButton.setText("删除并退出讨论组");
						else
							activity.dissolveButton.setText("删除并退出讨论组");
						
						activity.updateMembers(activity.members);
						
						// The adapter is recreated and reattached after the list is filled, so
						// getCount sees the new member count.
						activity.setupAdapter();
						activity.headIconGrid.setAdapter(activity.memberAdapter);
						activity.memberAdapter.notifyDataSetChanged();
						
						//继续判断群人数
						if (activity.members.size() > 2) {
							// With 3 or more members the layout is shown; with 1 or 2 it is
							// hidden.
							activity.showLayout.setVisibility(View.VISIBLE);
						}else {
							activity.showLayout.setVisibility(View.GONE);
						}
					} else
						ToastUtil.showSingleToast(activity, "群成员为0");
				} else
					ToastUtil.showSingleToast(activity, obj.getString("Results"));
			} catch (JSONException e) {
				// A malformed reply is only logged, and no toast is shown.
				e.printStackTrace();
			}
		} else
			ToastUtil.showSingleToast(activity, R.string.could_not_save_avatar);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadMembers();
	}

	@Override
	protected void onPostExecute(Object result) {
		applyMembers((String) result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		activity.loading = true;
		
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
