/*
 * Acts on a tapped group in the selection list. Both global selections are cleared first.
 * Depending on the screen's fields, the group is then stored as selectedGroup or
 * selectedDepartment, or stored as mentionGroup for the calling screen. It can also be opened as a
 * knowledge list, or used to create a group chat. The checks are not exclusive, because finish()
 * does not return, so the later branches still run after it.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.office.DynamicDetailActivity;
import com.quarolin.magicsales.activity.office.DynamicTransmitActivity;
import com.quarolin.magicsales.activity.office.KnowledgeListActivity;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.ToastUtil;

/**
 * 列表项点击：按来源保存选中的分组并返回或跳转，
 * 从知识库进入时打开所选分组的知识库，需要时以所选分组创建群聊
 */
class SingleSelectionItemClickListener implements AdapterView.OnItemClickListener
{
    final SingleSelectionActivity activity;

    SingleSelectionItemClickListener(SingleSelectionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Clearing both first means at most one of them holds the group after this click.
        AppConstants.selectedDepartment = null;
        AppConstants.selectedGroup = null;
        // The position is read against adapter.getGroups(), so that list must match the rows
        // shown.
        UserGroupInfo info = activity.adapter.getGroups().get(position);
        if (!TextUtils.isEmpty(activity.scopeType) && "group".equals(activity.scopeType))
        {
            AppConstants.selectedGroup = info;
            activity.finish();
        } else
        if (!TextUtils.isEmpty(activity.scopeType) && "department".equals(activity.scopeType))
        {
            AppConstants.selectedDepartment = info;
            activity.finish();
        }
        // The caller reads AppConstants.mentionGroup when it is brought back, so the value is set
        // before the start call.
        if ("AddSignActivity".equals(activity.fromActivity))
        {
            AppConstants.mentionGroup = info;
            Intent intent = new Intent(activity, AddSignActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing instance of the
            // target from the back stack, this selection screen among them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        if ("PublishDynamicActivity".equals(activity.fromActivity))
        {
            AppConstants.mentionGroup = info;
            Intent intent = new Intent(activity, PublishDynamicActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        if ("DynamicTransmitActivity".equals(activity.fromActivity))
        {
            AppConstants.mentionGroup = info;
            Intent intent = new Intent(activity, DynamicTransmitActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        if ("DynamicDetailActivity".equals(activity.fromActivity))
        {
            AppConstants.mentionGroup = info;
            Intent intent = new Intent(activity, DynamicDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        Logger.info("SingleSelectionActivity", (new StringBuilder("userGroupInfo: ")).append(info.toString()).toString());
        // This branch returns, so a knowledge list wins over a group-chat request on the same
        // screen.
        if (!TextUtils.isEmpty(activity.knowledgeType))
        {
            Intent intent = new Intent(activity, KnowledgeListActivity.class);
            intent.putExtra("KnowledgeType", activity.knowledgeType);
            intent.putExtra("ItemName", info.getXhGroupName());
            intent.putExtra("type", activity.type);
            intent.putExtra("Depart_Guid", info.getXhGroupGuid());
            activity.startActivity(intent);
            return;
        }
        if (!TextUtils.isEmpty(activity.launchGroupChat))
        {
            // Without a network, a toast is shown and no task starts.
            if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext()))
            {
                // pendingText is set before execute because CreateGroupChatTask2 reads the group
                // guid from it, not from the empty params.
                activity.pendingText = info.getXhGroupGuid();
                (new CreateGroupChatTask2(activity)).execute(new String[0]);
                return;
            } else
            {
                ToastUtil.showSingleToast(activity.getApplicationContext(), R.string.toast_no_net);
                return;
            }
        } else
        {
            return;
        }
    }
}
