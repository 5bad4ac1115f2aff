/*
 * Toggles a tapped person in the activity's selection and updates the confirm button and the
 * selected-people strip to match. The row id indexes the adapter's friend list, and the person's
 * checked flag and membership in selectedPeople are flipped together. The button is then made
 * clickable and labelled with the count, or disabled and reset when nothing is selected.
 */
package com.quarolin.magicsales.activity.crm;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;

import java.util.List;

class ScreenPeopleItemClickListener implements AdapterView.OnItemClickListener {
    final ScreenPeopleActivity activity;
    ScreenPeopleItemClickListener(ScreenPeopleActivity parent) {
        activity = parent;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        List<FriendInfo> friends = activity.adapter.getFriends();
        if (friends != null && friends.size() > (int)id && (int)id >= 0) {
            if (activity.selectedPeople.contains(friends.get((int)id))) {
                friends.get((int)id).setIschecked(false);
                activity.selectedPeople.remove(friends.get((int)id));
            } else {
                friends.get((int)id).setIschecked(true);
                activity.selectedPeople.add(friends.get((int)id));
            }
            // For example, with three people selected the button reads "确定(3)" in blue; dropping
            // to zero restores plain "确定" in black with the disabled background.
            if (activity.selectedPeople.size() > 0) {
                activity.confirmButton.setClickable(true);
                activity.confirmButton.setBackgroundResource(R.drawable.blue_normal);
                activity.confirmButton.setText("确定(" + activity.selectedPeople.size() + ")");
                activity.confirmButton.setTextColor(Color.parseColor("#2898e0"));
            } else {
                activity.confirmButton.setClickable(false);
                activity.confirmButton.setBackgroundResource(R.drawable.blue_disabled);
                activity.confirmButton.setText("确定");
                activity.confirmButton.setTextColor(Color.BLACK);
            }
            // Out-of-range ids skip this whole block, so neither the adapter nor the selected
            // strip is refreshed.
            activity.adapter.setFriends(friends);
            activity.selectedAdapter.notifyDataSetChanged();
            activity.selectedList.refresh();
        }
    }
}
