/*
 * Filters friend groups by whether any member's real user name contains the query, narrowing each
 * matching group's member list in place. Before a group's list is replaced, its full list is
 * saved, so later queries search the full list and an empty query restores every saved list and
 * returns the unfiltered source. publishResults then swaps the adapter's groups and notifies it.
 */
package com.quarolin.magicsales.adpter;

import android.widget.Filter;

import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

class FriendListFilter extends Filter
{

	 final FriendGroupAdapter adapter;
	private List<UserGroupInfo> sourceGroups;
	/**
	 * Keyed by object identity, not equals, so each group maps to its own full member list.
	 */
	private final Map<UserGroupInfo, ArrayList<FriendInfo>> originalUsers = new IdentityHashMap<UserGroupInfo, ArrayList<FriendInfo>>();

	public FriendListFilter(FriendGroupAdapter adapter, List list)
	{
		super();
		 this.sourceGroups = list;
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence charSequence)
	{
		FilterResults results = new FilterResults();
		if (charSequence != null && charSequence.length() != 0) {
			List groups = new ArrayList();
			
			for (UserGroupInfo groupInfo : sourceGroups) {
				ArrayList<FriendInfo> friends = new ArrayList<FriendInfo>();
				boolean found=false;
				// Use the list saved by an earlier query if there is one; otherwise copy the
				// group's current members.
				ArrayList<FriendInfo> allUsers = originalUsers.get(groupInfo);
				if (allUsers == null) {
					allUsers = new ArrayList<FriendInfo>(groupInfo.getGroupUsers());
				}
				for (FriendInfo friendInfo : allUsers) {
					// Case-sensitive substring match, e.g. the query "an" matches the real name
					// "Jane".
					if (friendInfo.XhRealUserName.contains(charSequence)) {
						found = true;
						friends.add(friendInfo);
					}
				}
				// A group with no match is neither saved nor changed, and is left out of the
				// results.
				if (found) {
					originalUsers.put(groupInfo, allUsers);
					groupInfo.setGroupUsers(friends);
					groups.add(groupInfo);
				}
			}
			results.values = groups;
			results.count = groups.size();

		} else {
			// Put every narrowed group's full list back, then forget them so the next query starts
			// fresh.
			for (Map.Entry<UserGroupInfo, ArrayList<FriendInfo>> entry : originalUsers.entrySet()) {
				entry.getKey().setGroupUsers(entry.getValue());
			}
			originalUsers.clear();
			results.values = sourceGroups;
			results.count = sourceGroups.size();
		}
		return results;
	}

	@Override
	protected void publishResults(CharSequence charSequence,
			FilterResults filterResults)
	{
		adapter.groups = (List) filterResults.values;
		adapter.notifyDataSetChanged();
	}


	}
