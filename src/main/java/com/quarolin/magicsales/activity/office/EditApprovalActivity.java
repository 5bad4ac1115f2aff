/*
 * Edits an existing approval request received as the "approvalDetail" extra. onCreate creates the
 * DAOs, then initViews shows or hides the related-business row from the stored approval type, and
 * showApprovalDetail fills the name, applicant, form columns, CC users and linked business. CC
 * users and column options are tracked through "checked" flags in the local database, which the
 * picker screens also use: onResume rereads the checked friends, and finish resets the flags.
 * Submitting needs a reviewer, joins columnValues into one "key:value" string and runs
 * SubmitApprovalTask2.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.home.EditParticipantActivity;
import com.quarolin.magicsales.activity.home.EditParticipantActivity2;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.office.ApprovalBusinessColumn;
import com.quarolin.magicsales.bean.office.ApprovalDetail;
import com.quarolin.magicsales.bean.office.ApprovalType;
import com.quarolin.magicsales.bean.office.BussionOptionsList;
import com.quarolin.magicsales.bean.office.MSWFInstanceToUser;
import com.quarolin.magicsales.sqlite.ApprovalDao;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.CrmObjectType;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.MyListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EditApprovalActivity extends BaseActivity implements View.OnClickListener {
	
	private ScrollView scrollView;
	ProgressBar loadingBar;
	private TextView titleView;
	private ImageView backButton;
	private TextView submitView;
	private MyListview columnListView;
	private TextView nameView;
	private TextView createView;
	private RelativeLayout checkUserLayout;
	private RelativeLayout toUserLayout;
	private RelativeLayout relatedBusinessLayout;
	private TextView checkUserView;
	private TextView toUserView;
	private TextView relatedBusinessView;
	private String sourceTypeId = "";
	private ArrayList<FriendInfo> participants;
	
	String checkUserGuid = ""; // 审批人guid
	String toUserGuids = ""; // 抄送人guid(可多个)
	String columnValuesText = "";
	// 为true时不再提交
	boolean submitted = false;
	/**
	 * Form entries keyed by column, joined by submitApproval into columnValuesText.
	 */
	HashMap<String, String> columnValues; // 前台键值对
	ArrayList<ApprovalBusinessColumn> businessColumns;
	/**
	 * Keys are display names of required columns, each starting with an empty value.
	 */
	HashMap<String, String> requiredValues;
	ApprovalDetail approvalDetail;
	private ChatDbOperate friendDao;
	private ApprovalColumnAdapter columnAdapter;
	String checkedOptionsText;
	private ApprovalDao approvalDao;
	private String sourceObjectGuid = "";
	private String sourceObjectContent = "";

	/**
	 * Only columns whose isRequired is exactly "true" are added; when businessColumns is null the
	 * map becomes null rather than empty.
	 */
	private void buildRequiredMap() {
		requiredValues = new HashMap<String, String>();
		if (this.businessColumns == null) {
			requiredValues = null;
		} else {
			for (ApprovalBusinessColumn column : businessColumns) {
				Boolean required = "true".equals(column.getIsRequired());
				if (required)
					requiredValues.put(column.getColumnDesplayName(), "");
			}
		}
	}

	private void loadRelatedBusiness() {
		Intent intent = getIntent();
		String relatedBusiness = intent.getStringExtra("RelatedBusiness");
		// The related-business fields are replaced only when the new intent carries a non-empty
		// RelatedBusiness label.
		if (relatedBusiness != null && !"".equals(relatedBusiness)) {
			relatedBusinessView.setText(relatedBusiness);
			sourceTypeId = intent.getStringExtra("SourceTypeID");
			sourceObjectGuid = intent.getStringExtra("SourceObjectGuid");
			sourceObjectContent = intent.getStringExtra("SourceObjectContent");
		}
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.approval_title_tv);
		titleView.setText("编辑申请");
		loadingBar = (ProgressBar) findViewById(R.id.pb_title_loading);
		backButton = (ImageView) findViewById(R.id.approval_goback);
		backButton.setOnClickListener(this);
		submitView = (TextView) findViewById(R.id.approval_title_submit);
		submitView.setOnClickListener(this);
		scrollView = (ScrollView) findViewById(R.id.approvalapply_scrollview);
		nameView = (TextView) findViewById(R.id.approvalapply_name);
		createView = (TextView) findViewById(R.id.approvalapply_create);
		checkUserLayout = (RelativeLayout) findViewById(R.id.approvalapply_checkuser_rl);
		checkUserLayout.setOnClickListener(this);
		toUserLayout = (RelativeLayout) findViewById(R.id.approvalapply_touser_rl);
		toUserLayout.setOnClickListener(this);
		checkUserView = (TextView) findViewById(R.id.approvalapply_checkuser);
		toUserView = (TextView) findViewById(R.id.approvalapply_touser);
		relatedBusinessView = (TextView) findViewById(R.id.tv_relatedbusiness_content);
		relatedBusinessLayout = (RelativeLayout) findViewById(R.id.rl_relatedbusiness);
		relatedBusinessLayout.setOnClickListener(this);
		
		//根据WFTypeGuid判断该审批类型是否需要关联业务
		
		ApprovalType type = approvalDao.queryApprovalType(AppConfig.userGuid, approvalDetail.getWFTypeGuid());
		// Both flags are compared with "True" (capital T); a required link only adds a "(必填)" hint
		// to the row.
		if(type.getIsLinkSourceData() != null && "True".equals(type.getIsLinkSourceData())) {
			relatedBusinessLayout.setVisibility(View.VISIBLE);
			if(type.getIsSourceDataRequired() != null && "True".equals(type.getIsSourceDataRequired())) {
				relatedBusinessView.setHint("(必填)");
			}
		} else {
			relatedBusinessLayout.setVisibility(View.GONE);
		}

		columnListView = (MyListview) findViewById(R.id.approvalapply_listview);
	}

	private void showApprovalDetail() {

		scrollView.setVisibility(View.VISIBLE);
		
		nameView.setText(approvalDetail.getWFInstanceName() + "【" + approvalDetail.getCreateDateTimeFomt() + "】");
		// The applicant's display name is looked up in the local friend table by creator guid.
		createView.setText("申请人：" + friendDao.getFriendRealNameByGuid(approvalDetail.getCreateUserGuid(), "1"));
		
		// 审批所有列:文本框、选择框等
		businessColumns = approvalDetail.getMSBusinessColumnDes();
		
		//先清除本地单据模板
		approvalDao.deleteBusinessColumns(AppConfig.userGuid);
		
		// The stored template was just deleted, so the cache holds only this request's columns;
		// onActivityResult reloads them from there for request code 0.
		if (businessColumns != null && businessColumns.size() > 0) {
			//将模板缓存到本地
			approvalDao.insertBusinessColumns(AppConfig.userGuid, businessColumns);
		}
		
		if (businessColumns != null && businessColumns.size() > 0) {
			this.buildRequiredMap();
			columnAdapter = new ApprovalColumnAdapter(this, businessColumns);
			columnListView.setAdapter(columnAdapter);
			columnListView.setOnItemClickListener(new ApprovalColumnClickListener(this));
		}

			ArrayList<MSWFInstanceToUser> mswfInstanceToUsers = approvalDetail.getMSWFInstanceToUsers();
			if (mswfInstanceToUsers != null && mswfInstanceToUsers.size() > 0) {
				
				int size = mswfInstanceToUsers.size();
				// The label shows up to two names, e.g. four users give "A、B等4人".
				if (size == 1) {
					toUserView.setText(mswfInstanceToUsers.get(0).getXhRealUserName());
				} else if (size == 2) {
					toUserView.setText(mswfInstanceToUsers.get(0).getXhRealUserName() + "、" + mswfInstanceToUsers.get(1).getXhRealUserName());
				} else if (size >= 3) {
					toUserView.setText(mswfInstanceToUsers.get(0).getXhRealUserName() + "、" + mswfInstanceToUsers.get(1).getXhRealUserName() + "等" + mswfInstanceToUsers.size() + "人");
				}
				
				//默认选中抄送人
				for (int i = 0; i < mswfInstanceToUsers.size(); i++) {
					// Each CC user is marked checked in the database. onResume runs after
					// onCreate, so loadParticipants then reads these flags and rebuilds
					// toUserGuids and the label.
					toUserGuids += mswfInstanceToUsers.get(i).getToUserGuid() + ",";
					friendDao.updateFriendChecked(AppConfig.userGuid, mswfInstanceToUsers.get(i).getToUserGuid(), true, "1");
				}
				// The list is non-empty here, so a trailing comma always exists to strip, e.g.
				// "g1,g2," becomes "g1,g2".
				toUserGuids = toUserGuids.substring(0,toUserGuids.lastIndexOf(","));
			}
			
			sourceTypeId = approvalDetail.getSourceTypeID();
			sourceObjectGuid = approvalDetail.getSourceObjectGuid();
			sourceObjectContent = approvalDetail.getSourceObjectContent();
			// When both the type label and content are empty the joined text is just ":", which is
			// shown as "未填写" instead.
			String relatedBusiness = CrmObjectType.labelFromCode(sourceTypeId)+":"+sourceObjectContent;
			if(":".equals(relatedBusiness)){
				relatedBusiness = "未填写";
			}
			relatedBusinessView.setText(relatedBusiness);
	}

	private void submitApproval() {
		//采用HashMap的命名方式，在此拼凑好表单数据用作提交
		if (checkUserGuid == null || "".equals(checkUserGuid)) {
			ToastUtil.showSingleToast(activityContext, "审批人必填");
			return;
		}
		// Rebuilt on every submit; e.g. {a=1, b=2} gives "a:1,b:2", in HashMap iteration order,
		// with the trailing comma removed.
		columnValuesText = "";
		if (!this.columnValues.isEmpty()) {
			Iterator<?> iter = this.columnValues.entrySet().iterator();
			while (iter.hasNext()) {
				@SuppressWarnings("unchecked")
				Map.Entry<String, String> entry = (Map.Entry<String, String>) iter.next();
				String key = entry.getKey();
				String val = entry.getValue();
				columnValuesText += key + ":" + val + ",";
			}
			columnValuesText = columnValuesText.substring(0,this.columnValuesText.lastIndexOf(","));
		}
		new SubmitApprovalTask2(this, activityContext).execute();
	}

	private void loadParticipants() {
		// The current user is unchecked first so that they never appear among the CC users.
		friendDao.updateFriendChecked(AppConfig.userGuid, AppConfig.userGuid, false, "1");
		
		// Rereads whichever friends the CC pickers left checked, so this replaces any value set in
		// showApprovalDetail.
		participants = friendDao.findCheckedFriends(AppConfig.userGuid, true, "1");
		if(participants != null && !participants.isEmpty()) {
			int size = participants.size();
			if (size == 1) {
				toUserView.setText(participants.get(0).getXhRealUserName());
			} else if (size == 2) {
				toUserView.setText(participants.get(0).getXhRealUserName() + "、" + participants.get(1).getXhRealUserName());
			} else if (size >= 3) {
				toUserView.setText(participants.get(0).getXhRealUserName() + "、" + participants.get(1).getXhRealUserName() + "等" + participants.size() + "人");
			}
			toUserGuids = "";
			for (int i = 0; i < size; i++) {
				toUserGuids += participants.get(i).getXhUserGuid() + ",";
			}
			toUserGuids = toUserGuids.substring(0,toUserGuids.lastIndexOf(","));
		} else {
			toUserView.setText(null);
			toUserGuids = "";
		}
	}
	
	/**
	 * Resets every checked flag this screen relies on: each participant and every option of every
	 * column, so the next form starts unselected.
	 */
	final void clearSelectedUsers() {
		for(FriendInfo info : participants) {
			friendDao.updateFriendChecked(AppConfig.userGuid, info.getXhUserGuid(), false, "1");
		}
		
		for(ApprovalBusinessColumn column : businessColumns) {
			ArrayList<BussionOptionsList> options = column.getBussionOptionsList();
			if(options != null && options.size() > 0) {
				for(BussionOptionsList option : options) {
					approvalDao.updateOptionChecked(AppConfig.userGuid, option.getBusinessOptionGuid(), "false");
				}
			}
		}
	}
	
	@Override
	public void finish() {
		// Runs for both the back button and any other finish call, so the database flags are
		// always reset when the screen closes.
		clearSelectedUsers();
		super.finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the reviewer picker; the name is also saved in shared preferences and shown
		// only if non-empty.
		if(requestCode == 1 && resultCode == RESULT_OK) {
			checkUserGuid = data.getStringExtra("CheckUserGuid");
			String checkUserName = data.getStringExtra("CheckUserName");
			SharedPrefsHelper.putStringPref(activityContext, "CheckUserName", checkUserName);
			if(checkUserName != null && checkUserName.length() > 0) {
				checkUserView.setText(checkUserName);
			}
		}
		
		//表单项返回刷新
		if(requestCode == 0) {
			// Request 0 reloads the columns from the local cache so edits made on the column
			// screens appear in the list.
			businessColumns = approvalDao.queryBusinessColumns(AppConfig.userGuid);
			columnAdapter.setColumns(businessColumns);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.approval_goback:
			finish();
			break;
		case R.id.approval_title_submit:
			// Once submitted is true, further taps on submit are ignored.
			if(!submitted) {
				submitApproval();
			}
			break;
		case R.id.rl_relatedbusiness:
			// Started without a result; onNewIntent picks up RelatedBusiness extras when a new
			// intent is delivered to this activity.
			Intent chooseBusiness = new Intent(this,RelatedBusinessActivity.class);
			// 审批类型标识
			chooseBusiness.putExtra("WFTypeGuid", approvalDetail.getWFTypeGuid());
			chooseBusiness.putExtra("busiType", "2");
			chooseBusiness.putExtra("FromActivity", "EditApprovalActivity");
			startActivity(chooseBusiness);
			break;
		case R.id.approvalapply_checkuser_rl:
			Intent intent = new Intent(this,ApprovalCheckUserActivity.class);
			intent.putExtra("WFDefineGuid", approvalDetail.getWFDefineGuid());
			intent.putExtra("WFActivityDefineGuid", approvalDetail.getWFActivityDefineGuid());
			intent.putExtra("FromActivity", "EditApprovalActivity");
			intent.putExtra("IsAllowConsumerd", approvalDetail.getIsAllowConsumerd());
			startActivityForResult(intent, 1);
			break;
		case R.id.approvalapply_touser_rl:
			/*
			 * 抄送人
			 */
			if(participants != null && participants.size() > 0) {
				Intent toUserIntent = new Intent(this,EditParticipantActivity.class);
				toUserIntent.putExtra("FromActivity", "EditApprovalActivity_touser");
				startActivity(toUserIntent);
			} else {
				Intent toUserIntent = new Intent(this, EditParticipantActivity2.class);
				toUserIntent.putExtra("FromActivity", "EditApprovalActivity_touser");
				startActivity(toUserIntent);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_approvalapply);

		approvalDetail = (ApprovalDetail) getIntent().getSerializableExtra("approvalDetail");
		friendDao = new ChatDbOperate(activityContext);
		// Both DAOs must exist before initViews, which queries the approval type, and
		// showApprovalDetail, which reads friends and caches columns.
		approvalDao = new ApprovalDao(this);
		columnValues = new HashMap<String, String>();
		requiredValues = new HashMap<String, String>();
		initViews();
		if (approvalDetail != null) {
			showApprovalDetail();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is needed so getIntent inside loadRelatedBusiness sees the new extras instead
		// of the launch intent.
		setIntent(intent);
		loadRelatedBusiness();
	}

	@Override
	protected void onResume() {
		loadParticipants();
		super.onResume();
	}

}
