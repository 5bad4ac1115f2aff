package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.home.EditParticipantActivity;
import com.quarolin.magicsales.activity.home.EditParticipantActivity2;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.office.ApprovalBusinessColumn;
import com.quarolin.magicsales.bean.office.ApprovalProcess;
import com.quarolin.magicsales.bean.office.ApprovalType;
import com.quarolin.magicsales.bean.office.BussionOptionsList;
import com.quarolin.magicsales.sqlite.ApprovalDao;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.MyListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 提交审批申请页
 *
 */
public class ApprovalApplyActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView goBackButton;
	private TextView submitButton;
	private TextView applyNameText;
	private TextView applyCreatorText;
	private String wfTypeGuid;
	private MyListview businessListView;
	private BusinessAdapter businessAdapter;
	private RelativeLayout checkUserLayout;
	private RelativeLayout toUserLayout;
	private RelativeLayout relatedBusinessLayout;
	private TextView checkUserText;
	private TextView toUserText;
	private TextView relatedBusinessContent;
	ArrayList<ApprovalBusinessColumn> businessColumns;
	HashMap<String, String> selectedValues;
	/**
	 * Maps a required column's display name to its value. "" means not filled, and submitApproval
	 * stops on any such entry.
	 */
	HashMap<String, String> requiredFields;
	private ArrayList<FriendInfo> toUsers;

	String lastBusinessGuid;
	String fromActivity; // 从哪个页面跳转过来的
	private ApprovalType approvalType;
	ApprovalProcess approvalProcess;
	ProgressBar progressBar;
	/**
	 * "" means none chosen. Both this and toUserGuids are compared against "" before use.
	 */
	String checkUserGuid = "";
	String toUserGuids = "";
	private ChatDbOperate friendDao;
	ApprovalDao approvalDao;
	String formData = "";
	/**
	 * onClick calls submitApproval only while this is false.
	 */
	boolean submitting = false;
	String sourceTypeId = "";
	String sourceObjectGuid = "";
	String sourceObjectContent = "";

	/**
	 * 设置必填项Map，默认字段值为空
	 */
	final void initRequiredFields() {
		requiredFields = new HashMap<String, String>();
		if (businessColumns == null) {
			requiredFields = null;
		} else {
			// 筛选必填项
			for (ApprovalBusinessColumn column : businessColumns) {
				boolean isRequired = "true".equals(column.getIsRequired()) ? true
						: false;
				if (isRequired) {
					requiredFields.put(column.getColumnDesplayName(), "");
				}
			}
		}
	}

	/**
	 * A missing or empty RelatedBusiness extra keeps the current selection and source ids.
	 * onNewIntent also calls this, so a selection delivered to the running instance updates the
	 * row.
	 */
	private void handleRelatedBusiness() {
		String checkedBusiness = getIntent().getStringExtra("RelatedBusiness");
		if (checkedBusiness == null || "".equals(checkedBusiness)) {
			
		} else {
			relatedBusinessContent.setText(checkedBusiness);
			sourceTypeId = getIntent().getStringExtra("SourceTypeID");
			sourceObjectGuid = getIntent().getStringExtra("SourceObjectGuid");
			sourceObjectContent = getIntent().getStringExtra("SourceObjectContent");
		}
	}

	private void initViews() {
		progressBar = (ProgressBar) this.findViewById(R.id.pb_title_loading);
		goBackButton = (ImageView) this
				.findViewById(R.id.approval_goback);
		goBackButton.setOnClickListener(this);
		submitButton = (TextView) this
				.findViewById(R.id.approval_title_submit);
		submitButton.setOnClickListener(this);
		applyNameText = (TextView) this
				.findViewById(R.id.approvalapply_name);
		applyNameText.setText(approvalProcess.getWFDefineName());
		applyCreatorText = (TextView) this
				.findViewById(R.id.approvalapply_create);
		applyCreatorText.setText("申请人："
				+ AppConstants.realUserName);
		businessListView = (MyListview) this
				.findViewById(R.id.approvalapply_listview);
		businessAdapter = new BusinessAdapter(this, businessColumns);
		businessListView.setAdapter(businessAdapter);
		businessListView
				.setOnItemClickListener(new BusinessItemClickListener(this));
		checkUserLayout = (RelativeLayout) this
				.findViewById(R.id.approvalapply_checkuser_rl);
		checkUserLayout.setOnClickListener(this);
		toUserLayout = (RelativeLayout) this
				.findViewById(R.id.approvalapply_touser_rl);
		toUserLayout.setOnClickListener(this);
		checkUserText = (TextView) this
				.findViewById(R.id.approvalapply_checkuser);
		// The last chosen check user is kept in preferences, so the next application starts
		// preselected. The name lookup uses the lowercased guid.
		checkUserGuid = SharedPrefsHelper.getStringPref(activityContext, "ApprovalApply_CheckUserGuid", "");
		if (!"".equals(checkUserGuid)) {
			checkUserText.setText(friendDao.getFriendRealNameByGuid(
					checkUserGuid.toLowerCase(), "1"));
		}
		toUserText = (TextView) this
				.findViewById(R.id.approvalapply_touser);

		relatedBusinessLayout = (RelativeLayout) findViewById(R.id.rl_relatedbusiness);
		relatedBusinessContent = (TextView) findViewById(R.id.tv_relatedbusiness_content);
		relatedBusinessLayout.setOnClickListener(this);
		// Both flags count as set only when they equal "True", matched case-sensitively.
		if (approvalType.getIsLinkSourceData() != null && "True".equals(approvalType.getIsLinkSourceData())) {
			relatedBusinessLayout.setVisibility(View.VISIBLE);
			if (approvalType.getIsSourceDataRequired() != null 
					&& "True".equals(approvalType.getIsSourceDataRequired())) {
				relatedBusinessContent.setHint("(必填)");
			}
		} else {
			relatedBusinessLayout.setVisibility(View.GONE);
		}
	}

	private void loadBusinessData() {
		new BusinessLoadTask(ApprovalApplyActivity.this, activityContext).start();
	}

	final void refreshBusinessList() {
		if (businessColumns != null && businessColumns.size() > 0) {
			businessAdapter.setColumns(businessColumns);
		}
	}

	/**
	 * 提交申请
	 */
	private void submitApproval() {
		// 校验必填项
		if (approvalProcess != null) {
			// Joins the selected values as key:value pairs with commas and removes the final
			// comma. For example, {"Amount":"100","Days":"2"} gives "Amount:100,Days:2". The pair
			// order follows HashMap iteration.
			Iterator<?> iter;
			Map.Entry<?, ?> entry;
			formData = "";
			if (!selectedValues.isEmpty()) {
				iter = selectedValues.entrySet().iterator();
				while (iter.hasNext()) {
					entry = (Map.Entry<?, ?>) iter.next();
					formData += ((String) entry.getKey()) + ":"
							+ ((String) entry.getValue()) + ",";
				}
				formData = formData.substring(0, formData.lastIndexOf(","));
			}

			// The first empty required field found stops the submit with a toast. Which field that
			// is depends on HashMap order.
			if (!requiredFields.isEmpty()) {
				iter = requiredFields.entrySet().iterator();
				while (iter.hasNext()) {
					entry = (Map.Entry<?, ?>) iter.next();
					if ("".equals((String)entry.getValue())) {
						String key = (String) entry.getKey();
						ToastUtil.showSingleToast(activityContext, key + "不能为空");
						return;
					}
				}
			}
			// 必选项未选择
			if (checkUserGuid == null || "".equals(checkUserGuid)) {
				ToastUtil.showSingleToast(activityContext, R.string.approval_no_checkuser);
			} else {
				// Checked only when IsSourceDataRequired is "True". The test reads the text shown
				// in the related-business row.
				if (approvalType.getIsSourceDataRequired() != null && "True".equals(approvalType.getIsSourceDataRequired())) {
					String relatedBusiness = relatedBusinessContent.getText().toString();
					if (relatedBusiness == null || "".equals(relatedBusiness)) {
						ToastUtil.showSingleToast(activityContext, "请选择关联业务");
						return;
					}
				}
				new ApprovalSubmitTask(
						ApprovalApplyActivity.this, activityContext)
						.start();
			}
		}
	}

	/**
	 * 加载抄送人
	 */
	private void loadToUsers() {
		// The applicant is unchecked first, so they can never be counted among the copied users.
		friendDao.updateFriendChecked(AppConstants.userGuid, AppConstants.userGuid, false, "1"); // 不选自己
		toUsers = friendDao.findCheckedFriends(AppConstants.userGuid, true, "1");
		toUserGuids = "";
		if (toUsers != null && !toUsers.isEmpty()) {
			// The label shows 1 user as "A", 2 as "A、B", and 5 as "A、B等5人". toUserGuids becomes a
			// comma-joined list with no trailing comma.
			int size = toUsers.size();
			if (size == 1) {
				toUserText.setText(toUsers.get(0).getXhRealUserName());
			} else if (size == 2) {
				toUserText.setText(toUsers.get(0).getXhRealUserName() + "、"
						+ toUsers.get(1).getXhRealUserName());
			} else if (size >= 3) {
				toUserText.setText(toUsers.get(0).getXhRealUserName() + "、"
						+ toUsers.get(1).getXhRealUserName() + "等"
						+ toUsers.size() + "人");
			}
			for (int i = 0; i < size; i++) {
				toUserGuids += toUsers.get(i).getXhUserGuid() + ",";
			}
			toUserGuids = toUserGuids.substring(0, toUserGuids.lastIndexOf(","));
		} else {
			toUserText.setText(null);
		}
	}

	/**
	 * 清空临时数据
	 */
	final void clearTempData() {
		// Resets the local checked flags for copied users and business options so the next
		// application starts empty. finish() calls this, so it runs on every exit made through
		// finish().
		for (FriendInfo friend : toUsers) {
			friendDao.updateFriendChecked(AppConstants.userGuid, friend.getXhUserGuid(), false, "1");
		}
		for (ApprovalBusinessColumn column : businessColumns) {
			ArrayList<BussionOptionsList> bussionOptionsList = column.getBussionOptionsList();
			if (bussionOptionsList != null && bussionOptionsList.size() > 0) {
				for (BussionOptionsList option : bussionOptionsList) {
					approvalDao.updateOptionChecked(AppConstants.userGuid, option.getBusinessOptionGuid(), "false");
				}
			}
		}

	}

	@Override
	public void finish() {
		clearTempData();
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the check-user picker. Its choice is saved to preferences for later
		// applications. The name is shown only when it is non-empty.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			checkUserGuid = data.getStringExtra("CheckUserGuid");
			String checkUserName = data.getStringExtra("CheckUserName");
			SharedPrefsHelper.putStringPref(activityContext, "ApprovalApply_CheckUserGuid", checkUserGuid);
			if (checkUserName != null && checkUserName.length() > 0) {
				checkUserText.setText(checkUserName);
			}
		}

		// Request 0 reloads the business columns from the local database and hands them to the
		// adapter.
		if (requestCode == 0) {
			businessColumns = approvalDao.queryBusinessColumns(AppConstants.userGuid);
			businessAdapter.setColumns(businessColumns);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.approval_goback:
			finish();
			break;
		case R.id.approval_title_submit:
			// 提交
			if (!submitting) {
				submitApproval();
			}
			break;
		case R.id.rl_relatedbusiness:
			// 关联业务
			intent = new Intent(this, RelatedBusinessActivity.class);
			intent.putExtra("WFTypeGuid", approvalProcess.getWFTypeGuid());
			intent.putExtra("busiType", "2");
			intent.putExtra("FromActivity", "ApprovalApplyActivity");
			startActivity(intent);	
			break;
		case R.id.approvalapply_checkuser_rl:
			// 校核人
			intent = new Intent(this, ApprovalCheckUserActivity.class);
			intent.putExtra("FromActivity", "ApprovalApplyActivity");
			// The picker gets the first activity definition's ids. With no definitions it opens
			// without them.
			if (approvalProcess.getActivityDefine() != null && approvalProcess.getActivityDefine().size() > 0) {
				intent.putExtra("WFDefineGuid", approvalProcess.getActivityDefine().get(0).getWFDefineGuid());
				intent.putExtra("WFActivityDefineGuid", approvalProcess.getActivityDefine().get(0).getWFActivityDefineGuid());
				intent.putExtra("IsAllowConsumerd", approvalProcess.getActivityDefine().get(0).getIsAllowConsumerd());
			}
			startActivityForResult(intent, 1);
			break;
		case R.id.approvalapply_touser_rl:
			// 抄送人
			if (toUsers != null && toUsers.size() > 0) {
				intent = new Intent(this, EditParticipantActivity.class);
				intent.putExtra("FromActivity", "ApprovalApplyActivity_touser");
				startActivity(intent);
			} else {
				intent = new Intent(this, EditParticipantActivity2.class);
				intent.putExtra("FromActivity", "ApprovalApplyActivity_touser");
				startActivity(intent);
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
		approvalProcess = (ApprovalProcess) getIntent().getSerializableExtra(
				"ApprovalProcess");
		wfTypeGuid = getIntent().getStringExtra("WFTypeGuid");
		fromActivity = getIntent().getStringExtra("FromActivity");
		// Order matters here. The DAOs must exist before the queries, initViews needs
		// approvalType, approvalProcess and a non-null column list, and handleRelatedBusiness
		// writes to a view that initViews creates.
		selectedValues = new HashMap<String, String>();
		requiredFields = new HashMap<String, String>();
		friendDao = new ChatDbOperate(ApprovalApplyActivity.this);
		toUsers = friendDao.findCheckedFriends(AppConstants.userGuid, true, "1");

		approvalDao = new ApprovalDao(ApprovalApplyActivity.this);
		businessColumns = approvalDao.queryBusinessColumns(AppConstants.userGuid);
		initRequiredFields();
		if (businessColumns == null) {
			businessColumns = new ArrayList<ApprovalBusinessColumn>();
		}
		approvalType = approvalDao.queryApprovalType(AppConstants.userGuid, wfTypeGuid);
		initViews();
		loadBusinessData();
		handleRelatedBusiness();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		handleRelatedBusiness();
	}

	@Override
	protected void onResume() {
		// Reloads the copied users every time this page returns to the front, picking up changes
		// made in the participant pickers.
		loadToUsers();
		super.onResume();
	}

}
