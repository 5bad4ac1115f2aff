package com.quarolin.magicsales.adpter;

import android.widget.Filter;

import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows the groups of a FriendGroupAdapter by matching the query against real user names,
 * case-sensitively.
 */
class FriendListFilter extends Filter
{

	 final FriendGroupAdapter adapter;
	private List<UserGroupInfo> sourceGroups;

	public FriendListFilter(FriendGroupAdapter friendgroupadapter, List list)
	{
		super();
		 this.sourceGroups = list;
		adapter = friendgroupadapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence charSequence)
	{
		FilterResults results = new FilterResults();
		// A null or empty query returns the full source list unchanged.
		if (charSequence != null && charSequence.length() != 0) {
			List groups = new ArrayList();
			
			for (UserGroupInfo groupInfo : sourceGroups) {
				ArrayList<FriendInfo> friends = new ArrayList<FriendInfo>();
				boolean found=false;
				for (FriendInfo friendInfo : groupInfo.getGroupUsers()) {
					if (friendInfo.XhRealUserName.contains(charSequence)) {
						found = true;
						friends.add(friendInfo);
					}
				}
				// Groups with no match are dropped, and a kept group lists only its matching
				// friends. For example, query Li keeps only friends whose real name contains Li.
				if (found) {
					groupInfo.setGroupUsers(friends);
					groups.add(groupInfo);
				}
			}
			results.values = groups;
			results.count = groups.size();

		} else {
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
