/*
 * Builds the two shortcut lists held in static AppConfig fields. Each call creates fresh lists and
 * fills them with Add entries that carry a display name, an isAdd flag as the text "true" or
 * "false", and a drawable id. Entries flagged "true" go to quickAddList, which ends with five, and
 * those flagged "false" go to extraAddList, which ends with two.
 */
package com.quarolin.magicsales.engine2;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.home.Add;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

public class AppDataSync {

	public void loadAddItems() {
		// Assigning new lists instead of appending means a second call does not duplicate entries.
		// Any reference still held to the old lists keeps their old contents.
		AppConfig.quickAddList  = new ArrayList<Add>();
		AppConfig.extraAddList  = new ArrayList<Add>();
		Add addDy = new Add();
		addDy.setName("发布动态");
		addDy.setIsAdd("true");
		addDy.setBigPicture(R.drawable.quick_set_issue_feed);
		AppConfig.quickAddList.add(addDy);
		
		Add addQq = new Add();
		addQq.setName("快速签到");
		addQq.setIsAdd("true");
		addQq.setBigPicture(R.drawable.quick_set_sign);
		AppConfig.quickAddList.add(addQq);
		
		Add addRc = new Add();
		addRc.setName("新建日程");
		addRc.setIsAdd("true");
		addRc.setBigPicture(R.drawable.quick_set_create_schuel);
		AppConfig.quickAddList.add(addRc);
		
		Add addSp = new Add();
		addSp.setName("提交审批");
		addSp.setIsAdd("false");
		addSp.setBigPicture(R.drawable.quick_set_sub_approve);
		AppConfig.extraAddList.add(addSp);
		
		Add addRw = new Add();
		addRw.setName("新建任务");
		addRw.setIsAdd("true");
		addRw.setBigPicture(R.drawable.quick_set_create_task);
		AppConfig.quickAddList.add(addRw);
		
		Add addBg = new Add();
		addBg.setName("新建工作报告");
		addBg.setIsAdd("false");
		addBg.setBigPicture(R.drawable.quick_set_create_report);
		AppConfig.extraAddList.add(addBg);
		
		Add addSet = new Add();
		addSet.setName("设置");
		addSet.setIsAdd("true");
		addSet.setBigPicture(R.drawable.quick_set);
		AppConfig.quickAddList.add(addSet);
		
		// Logs the drawable id of each quick entry in list order.
		for(int i = 0; i < AppConfig.quickAddList.size(); i++) {
			Logger.info("AddDataEngine", "add.getPicture(): " + AppConfig.quickAddList.get(i).getBigPicture());
		}
	}
}
