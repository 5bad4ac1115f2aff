/*
 * Handles a tap on the address book list and picks an action from the activity's fromActivity
 * field. The approval and report callers get the picked user's guid and real name back through
 * setResult. The ApprovalAgreeActivity caller also gets the head icon. The task callers get the
 * whole FriendInfo as a Parcelable, and the analysis screens get it through the static
 * AppConfig.selectedFriend. The schedule caller opens a second screen. Any other caller, including
 * a null one, opens the user's profile. The friends list is read from activity.adapter again on
 * each click, so the listener follows whatever list the adapter holds at that moment.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.activity.home.NewTaskActivity;
import com.quarolin.magicsales.activity.home.OtherScheduleActiviity;
import com.quarolin.magicsales.activity.home.TaskDetailActivity;
import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.util.ToastUtil;

import java.util.List;

class AddressBookItemClickListener implements AdapterView.OnItemClickListener {
    final AddressBookListActivity activity;

    AddressBookItemClickListener(AddressBookListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView parent, View view,
                            int position, long id) {
        // The list is a raw List. Each element is cast to FriendInfo, or to Parcelable in the task
        // and profile branches, so the adapter must hold FriendInfo objects that are also
        // Parcelable.
        List friends = activity.adapter.getFriends();
        // id is the row id, and negative or out-of-range ids are ignored.
        if (friends != null && friends.size() > (int) id && (int) id >= 0) {
            // The four approval and report branches check fromActivity for null before calling
            // equals. Each rejects picking oneself by calling equals on AppConfig.userGuid with
            // the row's guid, so AppConfig.userGuid must be set before any click.
            if (activity.fromActivity != null && activity.fromActivity.equals("WriteReportActivity")) {
                if (AppConfig.userGuid.equals(((FriendInfo) friends.get((int) id)).getXhUserGuid())) {
                    // When the user picks themself, a toast is shown and the activity finishes
                    // without calling setResult, so this tap returns no guid.
                    ToastUtil.showToast(activity.getApplicationContext(), "\u4E0D\u80FD\u628A\u81EA\u5DF1\u8BBE\u4E3A\u6279\u9605\u4EBA");
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, WriteReportActivity.class);
                    // The CheckUserGuid and CheckUserName keys are shared with the three approval
                    // branches below. Renaming them here alone would make callers read different
                    // keys.
                    intent.putExtra("CheckUserGuid", ((FriendInfo) friends.get((int) id)).getXhUserGuid());
                    intent.putExtra("CheckUserName", ((FriendInfo) friends.get((int) id)).getXhRealUserName());
                    // This intent only carries the extras back to the caller and is never
                    // launched.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            } else if (activity.fromActivity != null && activity.fromActivity.equals("ApprovalApplyActivity")) {
                if (AppConfig.userGuid.equals(((FriendInfo) friends.get((int) id)).getXhUserGuid())) {
                    ToastUtil.showToast(activity.getApplicationContext(), "\u5BA1\u6279\u4EBA\u4E0D\u80FD\u662F\u81EA\u5DF1");
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, ApprovalApplyActivity.class);
                    intent.putExtra("CheckUserGuid", ((FriendInfo) friends.get((int) id)).getXhUserGuid());
                    intent.putExtra("CheckUserName", ((FriendInfo) friends.get((int) id)).getXhRealUserName());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            } else if (activity.fromActivity != null && activity.fromActivity.equals("ApprovalAgreeActivity")) {
                if (AppConfig.userGuid.equals(((FriendInfo) friends.get((int) id)).getXhUserGuid())) {
                    // This is the same self check as the other approval branches, but with its own
                    // toast text.
                    ToastUtil.showToast(activity.getApplicationContext(), "\u4E0B\u4E00\u7EA7\u5BA1\u6279\u4EBA");
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, ApprovalAgreeActivity.class);
                    intent.putExtra("CheckUserGuid", ((FriendInfo) friends.get((int) id)).getXhUserGuid());
                    intent.putExtra("CheckUserName", ((FriendInfo) friends.get((int) id)).getXhRealUserName());
                    // Only this branch also returns XhHeadIcon, so this caller gets the avatar
                    // along with the guid and name.
                    intent.putExtra("XhHeadIcon", ((FriendInfo) friends.get((int) id)).getXhHeadIcon());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            } else if (activity.fromActivity != null && activity.fromActivity.equals("EditApprovalActivity")) {
                if (AppConfig.userGuid.equals(((FriendInfo) friends.get((int) id)).getXhUserGuid())) {
                    ToastUtil.showToast(activity.getApplicationContext(), "\u5BA1\u6279\u4EBA\u4E0D\u80FD\u662F\u81EA\u5DF1");
                    activity.finish();
                } else {
                    // EditApprovalActivity gets the same extras as ApprovalApplyActivity. The
                    // named class only labels the returned intent and is not started.
                    Intent intent = new Intent(activity, ApprovalApplyActivity.class);
                    intent.putExtra("CheckUserGuid", ((FriendInfo) friends.get((int) id)).getXhUserGuid());
                    intent.putExtra("CheckUserName", ((FriendInfo) friends.get((int) id)).getXhRealUserName());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            } else if (activity.fromActivity != null && activity.fromActivity.equals("NewTaskActivity")) {
                // The task callers have no self check. The whole FriendInfo goes back under
                // DutyPeople, so the user may pick themself here.
                Intent intent = new Intent(activity, NewTaskActivity.class);
                intent.putExtra("DutyPeople", (Parcelable) friends.get((int) id));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else if (activity.fromActivity != null && activity.fromActivity.equals("MyScheduleActiviity")) {
                Intent intent = new Intent(activity, OtherScheduleActiviity.class);
                intent.putExtra("DutyPeople", (Parcelable) friends.get((int) id));
                // Unlike the other pickers, this branch starts OtherScheduleActiviity itself and
                // then finishes. The list leaves the back stack and no result is returned.
                activity.startActivity(intent);
                activity.finish();
            } else if (activity.fromActivity != null && activity.fromActivity.equals("TaskDetailActivity")) {
                Intent intent = new Intent(activity, TaskDetailActivity.class);
                intent.putExtra("DutyPeople", (Parcelable) friends.get((int) id));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
            // business analysis screens pick up the chosen user from AppConfig.selectedFriend
            else if ("SaleTrendDetailActivity".equals(activity.fromActivity)
                    || "SalesPerformanceDetailActivity".equals(activity.fromActivity)
                    || "SaleFunnelDetailActivity".equals(activity.fromActivity)
                    || "SalesTargetCompleteActivity".equals(activity.fromActivity)
                    || "ImportantBusinessOpportunityActivity".equals(activity.fromActivity)
                    || "CRMSaleFunnelActivity".equals(activity.fromActivity)) {
                // The choice goes into static shared state with no result intent. The value stays
                // in AppConfig after this activity finishes.
                AppConfig.selectedFriend = (FriendInfo) friends.get((int) id);
                activity.finish();
            } else {
                // This is the fallback for a null or unlisted caller. It shows the profile and
                // does not finish, so Back returns to the list.
                Intent intent = new Intent(activity, UserInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("FriendInfo", (Parcelable) friends.get((int) id));
                // Appending to an empty builder turns a null guid into the text "null", so guid is
                // never null and the equals below cannot throw. A guid equal to AppConfig.userGuid
                // sets IsUser to true.
                String guid = (new StringBuilder()).append("").append(((FriendInfo) friends.get((int) id)).getXhUserGuid()).toString();
                bundle.putString("Guid", guid);
                bundle.putBoolean("IsUser", guid.equals(AppConfig.userGuid));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }

        }
    }
}
