/*
 * Fetches the user's contact groups through ServiceRequest, parses the JSON reply into
 * UserGroupInfo objects, clears every member's checked flag, and returns the groups sorted by
 * creation time. Null comes back when the request yields nothing, parsing fails, the reply reports
 * an error, or it has no results. The raw reply is kept in lastResult.
 */
package com.quarolin.magicsales.request;

import com.quarolin.magicsales.bean.ListWrap;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.util.GsonHelper;
import com.quarolin.magicsales.util.Logger;

import java.util.Collections;
import java.util.List;

public class FriendListEngine{
	private String lastResult = "";

	public ListWrap<UserGroupInfo> parseGroups(String result) {
		GsonHelper helper = new GsonHelper();
		ListWrap<UserGroupInfo> rsp = helper.parseList(result,
				UserGroupInfo.class);
		return rsp;
	}

	/**
	 * load user groups from server
	 */
	public List<UserGroupInfo> loadUserGroups() {
		lastResult = ServiceRequest.getInstance().getUserGroupUserListToB();
		if(lastResult!=null){
			Logger.info("FriendListTocEngine", "result_str: "+lastResult);
			ListWrap<UserGroupInfo> rsp = parseGroups(lastResult);
			if (rsp == null || rsp.isHasError() )
				return null;
			List<UserGroupInfo> groups = rsp.getResults();
			if (groups != null) {
				for (int i = 0; i < groups.size(); i++) {
					// getGroupUsers() is used without a null check, so every group in the reply
					// must carry a member list or this loop throws.
					for (int j = 0; j < groups.get(i).getGroupUsers().size(); j++) {
						groups.get(i).getGroupUsers().get(j).setIschecked(false);
					}
					Logger.info("FriendListTocEngine", i + "  通讯录....: "
							+ groups.get(i).toString());
				}
			}
			if(groups!=null){
				// CreateDateComparator puts groups with no parseable creation time ahead of dated
				// ones.
				Collections.sort(groups, new CreateDateComparator());
				return groups;
			}
		}

		return null;
	}

}
