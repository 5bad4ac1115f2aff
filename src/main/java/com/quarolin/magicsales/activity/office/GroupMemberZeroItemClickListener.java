/*
 * Opens the screen for a tapped group, choosing between two tab screens by whether the local group
 * dao holds child groups under it. Both screens receive the group's guid as XhGroupParentGuid and
 * its name as XhGroupName.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.UserGroupInfo;

import java.util.List;

class GroupMemberZeroItemClickListener implements AdapterView.OnItemClickListener
{
  final GroupMemberZeroActivity activity;

  GroupMemberZeroItemClickListener(GroupMemberZeroActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    List list = this.activity.adapter.getGroups();
    // id is the row id, and negative or out-of-range ids are ignored.
    if ((list != null) && (list.size() > (int)id) && ((int)id >= 0))
    {
      String groupGuid = ((UserGroupInfo)list.get((int)id)).getXhGroupGuid();
      String groupName = ((UserGroupInfo)list.get((int)id)).getXhGroupName();
      // The child lookup reads only the cache, with the literal "1" that the load task also uses,
      // so it reflects the last successful refresh.
      List childGroups = this.activity.groupDao.findUserGroups(AppConfig.userGuid, groupGuid, "1");
      // A null or empty result opens the three-tab screen, and one or more child groups open the
      // four-tab screen.
      if ((childGroups != null) && (childGroups.size() > 0))
      {
        Intent intent = new Intent(this.activity, GroupMemberMainFourTabActivity.class);
        intent.putExtra("XhGroupParentGuid", groupGuid);
        intent.putExtra("XhGroupName", groupName);
        this.activity.startActivity(intent);
      }
      else
      {
        Intent intent = new Intent(this.activity, GroupMemberMainThreeTabActivity.class);
        intent.putExtra("XhGroupParentGuid", groupGuid);
        intent.putExtra("XhGroupName", groupName);
        this.activity.startActivity(intent);
      }
    }
  }
}
