/*
 * Toggles the selection of a tapped group. The row id indexes the adapter's groups, and the
 * group's select flag and its membership in the activity's selectedGroups are flipped together.
 * Ids outside the list are ignored.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.bean.UserGroupInfo;

import java.util.List;

class ScreenGroupItemClickListener implements AdapterView.OnItemClickListener {
    final ScreenGroupActivity activity;
    ScreenGroupItemClickListener(ScreenGroupActivity parent) {
        activity = parent;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        List<UserGroupInfo> groups = activity.adapter.getGroups();
        // Uses the row id, not the position, as the list index.
        if (groups != null && groups.size() > (int)id && (int)id >= 0) {
            UserGroupInfo info = groups.get((int)id);
            if (activity.selectedGroups.contains(info)) {
                groups.get((int)id).setIsSelect(false);
                activity.selectedGroups.remove(info);
            } else {
                groups.get((int)id).setIsSelect(true);
                activity.selectedGroups.add(info);
            }
        }
        // Called even when the id was out of range or groups was null.
        activity.adapter.setGroups(groups);
    }
}
