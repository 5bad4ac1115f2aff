/*
 * Handles taps on the participant grid of EditParticipantActivity by comparing the tapped position
 * with the add-button index: members come before it, the add button is at it, and the delete-mode
 * toggle is one after. Tapping a member does something only in delete mode. It then unchecks the
 * contact, strips its guid from the comma-separated list kept in shared preferences for the
 * calling screen, and drops it from activity.participants. The add button opens
 * EditParticipantActivity2, tagged with the screen the user came from. Position and index are
 * fixed when the cell is bound, so the adapter rebinds after each removal.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.activity.office.ApprovalActivity;
import com.quarolin.magicsales.activity.office.WorkReportActivity;
import com.quarolin.magicsales.util.SharedPrefsHelper;

class ParticipantItemClickListener implements View.OnClickListener {

    final ParticipantAdapter adapter;
    final int position;
    /**
     * Index of the add button, equal to the participant count when the cell was bound.
     */
    final int addIndex;

    ParticipantItemClickListener(ParticipantAdapter adapter, int position, int addIndex) {
        this.adapter = adapter;
        this.position = position;
        this.addIndex = addIndex;
    }

    @Override
    public void onClick(View view) {
        if(position < addIndex) { // 点击成员头像
            if(adapter.activity.initialized) {
                // Marks the list as edited; SaveParticipantsTask checks this flag before leaving
                // the screen.
                adapter.activity.isModified = true;
                // Clears the checked flag for this friend under the current user in the contact
                // DAO.
                adapter.activity.contactDao.updateFriendChecked(AppConfig.userGuid, (adapter.activity.participants.get(position)).getXhUserGuid(), false, "1");
				/*判断从哪个页面跳过来，然后清空页面的值和状态*/
                if(("WorkReportActivity_2").equals(adapter.activity.fromActivity)){
                	// Report flow 2 keeps its picked guids under OTHER_USERGUID_KEY; flow 3 below
                	// uses ALL_USERGUID_KEY.
                	String userId = (adapter.activity.participants.get(position)).getXhUserGuid();
                	String userids = SharedPrefsHelper.getStringPref(adapter.activity.activityContext, WorkReportActivity.OTHER_USERGUID_KEY, "");
            		
                	String tmpIds = userids;
                	if(userId != null && !"".equals(userId)){
                		// String.replace removes every occurrence of the guid text and leaves its
                		// commas behind.
                		tmpIds = userids.replace(userId, "");
                	}
                	// Collapses the leftover commas: removing "b" from "a,b,c" gives "a,,c", which
                	// becomes "a,c".
                	tmpIds = tmpIds.replaceAll(",+", ",");
                	// A list that held only this guid, such as "a,", ends as "," and is stored as
                	// empty instead.
                	if(",".equals(tmpIds)) tmpIds = "";
                	SharedPrefsHelper.putStringPref(adapter.activity.activityContext, WorkReportActivity.OTHER_USERGUID_KEY, tmpIds);
                }else if(("WorkReportActivity_3").equals(adapter.activity.fromActivity)){
                	String userId = (adapter.activity.participants.get(position)).getXhUserGuid();
                	String userids = SharedPrefsHelper.getStringPref(adapter.activity.activityContext, WorkReportActivity.ALL_USERGUID_KEY, "");
            		
                	String tmpIds = userids;
                	if(userId != null && !"".equals(userId)){
                		tmpIds = userids.replace(userId, "");
                	}
                	tmpIds = tmpIds.replaceAll(",+", ",");
                	if(",".equals(tmpIds)) tmpIds = "";
                	SharedPrefsHelper.putStringPref(adapter.activity.activityContext, WorkReportActivity.ALL_USERGUID_KEY, tmpIds);
                }
                /*判断从审批的哪一个类型界面点击删除的事件*/
                if(("ApprovalActivity_2").equals(adapter.activity.fromActivity)){
                	// Same removal for the approval flows, whose guids live under
                	// TO_ME_CREATE_USER_ID_KEY for flow 2 and ALL_CREATE_USER_ID_KEY for flow 3.
                	// This check is separate from the report check above.
                	String userId = (adapter.activity.participants.get(position)).getXhUserGuid();
                	String userids = SharedPrefsHelper.getStringPref(adapter.activity.activityContext, ApprovalActivity.TO_ME_CREATE_USER_ID_KEY, "");
                	
                	String temp = userids;
                	if(userId != null && !"".equals(userId)){
                		temp = userids.replace(userId, "");
                	}
                	temp = temp.replaceAll(",+", ",");
                	if(",".equals(temp)) temp = "";
                	SharedPrefsHelper.putStringPref(adapter.activity.activityContext, ApprovalActivity.TO_ME_CREATE_USER_ID_KEY, temp);
                }else if(("ApprovalActivity_3").equals(adapter.activity.fromActivity)){
                	String userId = (adapter.activity.participants.get(position)).getXhUserGuid();
                	String userids = SharedPrefsHelper.getStringPref(adapter.activity.activityContext, ApprovalActivity.ALL_CREATE_USER_ID_KEY, "");
                	
                	String temp = userids;
                	if(userId != null && !"".equals(userId)){
                		temp = userids.replace(userId, "");
                	}
                	temp = temp.replaceAll(",+", ",");
                	if(",".equals(temp)) temp = "";
                	SharedPrefsHelper.putStringPref(adapter.activity.activityContext, ApprovalActivity.ALL_CREATE_USER_ID_KEY, temp);
                }
                // Removing shifts every later participant down one, so the notify call that
                // follows has to rebind cells and their listeners with fresh positions.
                adapter.activity.participants.remove(position);
                adapter.notifyDataSetChanged();
            }
        } else if(position == addIndex) { // 添加按钮
            // Each matching check below overwrites the FromActivity extra, so in those cases the
            // caller's name reaches the next screen instead of "EditParticipantActivity".
            Intent intent = new Intent(adapter.activity, EditParticipantActivity2.class);
            intent.putExtra("FromActivity", "EditParticipantActivity");
            if("TaskDetailActivity".equals(adapter.activity.fromActivity)) {
            	intent.putExtra("FromActivity", "TaskDetailActivity");
            	intent.putExtra("TaskGuid", adapter.activity.taskGuid);
            } 
            if("ScheduleDetailActivity".equals(adapter.activity.fromActivity)) {
            	// Schedule detail sets FromActivity2 instead, so FromActivity stays
            	// "EditParticipantActivity" in that case.
            	intent.putExtra("FromActivity2", "ScheduleDetailActivity");
            	intent.putExtra("TaskGuid", adapter.activity.taskGuid);
            } 
            if(("WorkReportActivity_2").equals(adapter.activity.fromActivity)){
            	intent.putExtra("FromActivity", "WorkReportActivity_2");
            }else if(("WorkReportActivity_3").equals(adapter.activity.fromActivity)){
            	intent.putExtra("FromActivity", "WorkReportActivity_3");
            }
            if(("ApprovalActivity_2").equals(adapter.activity.fromActivity)){
            	intent.putExtra("FromActivity", "ApprovalActivity_2");
            }else if(("ApprovalActivity_3").equals(adapter.activity.fromActivity)){
            	intent.putExtra("FromActivity", "ApprovalActivity_3");
            }
            if(("NewScheduleActivity").equals(adapter.activity.fromActivity)){
            	intent.putExtra("FromActivity", "NewScheduleActivity");
            }
            if(("NewTaskActivity").equals(adapter.activity.fromActivity)){
            	intent.putExtra("FromActivity", "NewTaskActivity");
            }
            adapter.activity.startActivity(intent);
            // Only a task-detail caller keeps this screen open under the new one; every other
            // caller is finished.
            if(!"TaskDetailActivity".equals(adapter.activity.fromActivity)) {
            	adapter.activity.finish();
            }
        } else if(position == addIndex + 1) {// 删除按钮～
            // Flips delete mode; the rebind then shows or hides the delete icon on every member
            // cell.
            if(adapter.activity.initialized) {
                adapter.activity.initialized = false;
            } else {
                adapter.activity.initialized = true;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
