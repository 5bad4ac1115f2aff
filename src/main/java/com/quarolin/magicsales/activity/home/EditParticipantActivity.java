/*
 * Shows a grid of selected contacts, used as participants or recipients by several calling
 * screens, and the FromActivity extra chooses the mode. onCreate reads the extras, and initViews
 * sets the title from the caller. On each onResume the participant list is rebuilt and a new
 * ParticipantAdapter is attached. The list comes either from checked contacts in ChatDbOperate,
 * after first marking a task's stored participants as checked, or from a comma-separated id list
 * saved in shared preferences. Leaving through back or the return button starts
 * SaveParticipantsTask when the caller is a schedule or task detail screen and isModified is set.
 */
package com.quarolin.magicsales.activity.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.office.ApprovalActivity;
import com.quarolin.magicsales.activity.office.WorkReportActivity;
import com.quarolin.magicsales.AppGlobals;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.home.Participate;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.sqlite.ParticipateDao;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.SharedPrefsHelper;

import java.util.ArrayList;

public class EditParticipantActivity extends BaseActivity implements View.OnClickListener{
	private GridView participantGrid;
	private TextView titleView;
	ArrayList<FriendInfo> participants;
	com.quarolin.magicsales.sqlite.ChatDbOperate contactDao;
	boolean initialized = false;
	String fromActivity;
	int itemWidth;
	ProgressBar loadingBar;
	String taskGuid;
	boolean isModified;

	/**
	 * Images decode as RGB_565, which uses half the bytes per pixel of ARGB_8888, and are cached
	 * both in memory and on disc.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
	
		/**
		 * Turns a comma-separated id list into contacts, skipping empty ids and ids with no stored
		 * contact, so "a,,b" yields at most two entries and "" yields none. contactDao must be set
		 * first, which loadParticipants does before any call.
		 */
		private ArrayList<FriendInfo> parseParticipants(String participantIds){
			ArrayList<FriendInfo> participants = new ArrayList<FriendInfo>();
			String[] ids = participantIds.split(",");
			for(String id:ids){
				if("".equals(id))
					continue;
				FriendInfo fi=contactDao.findFriendByGuid(AppGlobals.userGuid,id, "1");
				if( fi!= null)
					participants.add(fi);
			}
			return participants;
		}
	
	/**
	 * Runs on every onResume, so the grid is rebuilt whenever the screen returns to the front.
	 */
	private void loadParticipants(){
		contactDao = new ChatDbOperate(this);
		if (fromActivity != null && fromActivity.equals("NewScheduleActivity")) {
			
		}
		if (fromActivity != null && fromActivity.equals("TaskDetailActivity")) {
			// Each participant stored for the task is marked checked in the contact table, so the
			// checked-contact query below includes them.
			ArrayList<Participate> partake = new ParticipateDao(this).queryParticipates(AppGlobals.userGuid, taskGuid);
			for (int i = 0; i < partake.size(); i++) {
				Logger.info("EditParticipantActivity", i +"          ----: "+partake.get(i).toString());
				contactDao.updateFriendChecked(AppGlobals.userGuid,partake.get(i).getPartakeUserGuid(), true, "1");
			}
		}
		
		participants = contactDao.findCheckedFriends(AppGlobals.userGuid, true, "1");
		// For report and approval callers, the checked-contact list is replaced by ids saved in
		// preferences; a missing key gives the empty default and so an empty grid.
		if("WorkReportActivity_2".equals(fromActivity)){
			participants = parseParticipants(SharedPrefsHelper.getStringPref(activityContext, WorkReportActivity.OTHER_USERGUID_KEY, ""));
		}else if("WorkReportActivity_3".equals(fromActivity)){
			participants = parseParticipants(SharedPrefsHelper.getStringPref(activityContext, WorkReportActivity.ALL_USERGUID_KEY, ""));
		}
		
		if("ApprovalActivity_2".equals(fromActivity)){
			participants = parseParticipants(SharedPrefsHelper.getStringPref(activityContext, ApprovalActivity.TO_ME_CREATE_USER_ID_KEY, ""));
		}else if("ApprovalActivity_3".equals(fromActivity)){
			participants = parseParticipants(SharedPrefsHelper.getStringPref(activityContext, ApprovalActivity.ALL_CREATE_USER_ID_KEY, ""));
		}
		
		ParticipantAdapter adapter = new ParticipantAdapter(this);
		participantGrid.setAdapter(adapter);
	}

	/**
	 * itemWidth is the screen width less 19 dp; for example, 1080 px at density 3.0 gives 1080 -
	 * 57 = 1023.
	 */
	private void initViews(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		itemWidth = dm.widthPixels - (int)(density * 19);
		findViewById(R.id.ib_home_return).setOnClickListener(this);
		participantGrid = (GridView)findViewById(R.id.gv_people_headIcon);
		loadingBar = (ProgressBar)findViewById(R.id.pb_login_loading);
		titleView=(TextView)findViewById(R.id.tv_login_title);
		// Report and approval filter callers title the screen for choosing submitters, and the
		// _touser callers title it for editing CC recipients; other callers keep the layout's own
		// title.
		if("WorkReportActivity_2".equals(fromActivity)||"WorkReportActivity_3".equals(fromActivity)||"ApprovalActivity_2".equals(fromActivity)||"ApprovalActivity_3".equals(fromActivity)){
			titleView.setText("选择常用提交人");
		}
		
		if("WriteReportActivity_touser".equals(fromActivity)||"ApprovalApplyActivity_touser".equals(fromActivity)||"EditApprovalActivity_touser".equals(fromActivity)){
			titleView.setText("编辑抄送人");
		}
		
	}

	private void saveParticipants(){
		new SaveParticipantsTask(this,this).start();
	}

	/**
	 * The save task starts before the normal back handling, and the activity closes either way.
	 */
	@Override
	public void onBackPressed() {
		if (("ScheduleDetailActivity".equals(fromActivity) || "TaskDetailActivity".equals(fromActivity)) && isModified) {
			saveParticipants();
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_home_return:
			// When a save is started, this handler does not call finish itself.
			if (("ScheduleDetailActivity".equals(fromActivity) || "TaskDetailActivity".equals(fromActivity)) && isModified) {
				saveParticipants();
			} else {
				finish();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The global change flag is cleared on each creation, and the extras are read before
		// initViews because it uses fromActivity.
		AppGlobals.participantsChanged = false;
		setContentView(R.layout.activity_edit_participant);
		fromActivity = getIntent().getStringExtra("FromActivity");
		taskGuid = getIntent().getStringExtra("TaskGuid");
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadParticipants();
	}

}
