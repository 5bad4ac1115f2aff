/*
 * Calls the server either to remove a member from a chat group or to make the current user leave
 * it, depending on action, and then applies the reply to local state. Removing drops the member's
 * name from the stored topic name, unchecks them as a group friend, removes them from the members
 * list and redraws the grid. Leaving soft-deletes the group chat locally, sets finishGroupChat and
 * closes the activity. The loading flag and progress bar are set in onPreExecute and cleared when
 * the reply arrives.
 */
package com.quarolin.magicsales.activity.message;

import android.os.AsyncTask;
import android.view.View;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

//用action判断操作类型操作类型：1是：移除，0：退出
class GroupMemberRemoveTask extends AsyncTask {
	final FriendsGroupEditActivity activity;
	
	/**
	 * Any value other than "1" is treated as leaving the group.
	 */
	final String action;
	
	/**
	 * Index into activity.members; it must still point at the same member when the reply is
	 * applied, because the list is read again then.
	 */
	final int position;
	
	GroupMemberRemoveTask(FriendsGroupEditActivity activity, String action, int position) {
		super();
		
		this.activity = activity;
		
		this.action = action;
		
		this.position = position;
	}
	
	protected String callRemoveApi(Void... arg0) {
        String param = null;
        
        // The parameter has the form groupId|userGuid|action, for example G1|U7|1 to remove user
        // U7. When leaving, the current user's guid takes the member's place.
        if (action.equals("1"))
        	param = activity.chatGroupId + "|" + activity.members.get(position).getUserGuid() + "|" + action;
        else
        	param = activity.chatGroupId + "|" + AppConstants.userGuid + "|" + action;
        
        return ServiceRequest.getInstance().leaveUserFromGroup(param);
	}
	
	protected void applyRemoveResult(String result) {
		activity.loading = false;
		
		activity.progressBar.setVisibility(View.INVISIBLE);
		
		// A null reply shows the could_not_save_avatar string.
		if (result != null) {
			try {
				JSONObject obj = new JSONObject(result);
				// Success needs ErrorCode 0 and a HasError other than "True"; otherwise the
				// server's Results text is shown as a toast.
				if (obj.getInt("ErrorCode") == 0
						&& !obj.getString("HasError").equals("True")) {
                    if (action.equals("1")) {	
                    activity.unusedText = activity.groupDb
                                .getTopicName(activity.chatGroupId);
                        String name = activity.members.get(position).getRealUserName();
                        // The name is stripped together with one neighbouring space, so removing
                        // Bob from topic "Ann Bob Cid" leaves "Ann Cid". The trailing-space form
                        // is tried first, then the leading-space form, then the bare name.
                        if (activity.unusedText
                                .contains(name + " "))
                        	activity.unusedText = activity.unusedText.replace(name + " ",
                                            "");
                        else if (activity.unusedText
                                .contains(" " + name))
                        	activity.unusedText = activity.unusedText.replace(" " + name,
                                            "");
                        else
                        	activity.unusedText = activity.unusedText.replace(name,
                                            "");

                        activity.groupDb.updateTopicName(activity.chatGroupId,
                        		activity.unusedText);
                        // The member is unchecked while position still refers to them, so the list
                        // removal has to come after this call.
                        activity.groupDb.updateFriendChecked(AppConstants.userGuid,
                        		activity.members.get(position).getUserGuid(),
                                false, "1");
                        
                        // Removal shifts later members down one index; the redraw below rebuilds
                        // every cell's listeners with the new positions.
                        activity.members.remove(position);
                        activity.updateMembers(activity.members);
                        activity.memberAdapter.notifyDataSetChanged();
                        activity.unusedText = activity.groupDb
                                .getTopicName(activity.chatGroupId);
                        AppConstants.groupMembersChanged = true;
                    } else {

                        // The chat key is the group id with "@GroupChat" appended.
                        activity.groupDb.softDeleteChatLogAndDeleteChat(activity.chatGroupId + "@GroupChat", AppConstants.userGuid, true);
                        activity.memberAdapter.notifyDataSetChanged();
                        ToastUtil.showSingleToast(activity, "你成功退出该群！");
                        AppConstants.finishGroupChat = true;

                        activity.finish();
                    }
				} else
					ToastUtil.showSingleToast(activity, obj.getString("Results"));
			} catch (JSONException e) {
				// A malformed reply is logged and shows the same string resource as a null reply.
				e.printStackTrace();
				ToastUtil.showSingleToast(activity, R.string.could_not_save_avatar);
			}
		} else
			ToastUtil.showSingleToast(activity, R.string.could_not_save_avatar);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return callRemoveApi();
	}

	@Override
	protected void onPostExecute(Object result) {
		applyRemoveResult((String) result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		activity.loading = true;
		
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
