package com.quarolin.magicsales.activity.office;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.home.EditParticipantActivity2;
import com.quarolin.magicsales.adpter.list2.ChatCommentAdapter;
import com.quarolin.magicsales.adpter.list2.SupportGridAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.office.ActivityInstance;
import com.quarolin.magicsales.bean.office.ActivityUserDefine;
import com.quarolin.magicsales.bean.office.ApprovalBusinessColumn;
import com.quarolin.magicsales.bean.office.ApprovalDetail;
import com.quarolin.magicsales.bean.office.MSWFInstanceChatMessage;
import com.quarolin.magicsales.bean.office.MSWFInstanceToUser;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.CrmObjectType;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.MyGridView;
import com.quarolin.magicsales.view.MyListview;

import java.util.ArrayList;

/**
 * 审批详情页面
 */
public class ApprovalDetailActivity extends BaseActivity implements View.OnClickListener{
	
	String instanceGuid;
	
	private String fromActivity;
	
	TextView agreeView;
	
	private TextView refuseView;
	
	private TextView withdrawView;
	
	private RelativeLayout agreeRefuseLayout;
		
	private ImageButton goBackButton;
	
	private TextView commentButton;
	
	private ImageView editButton;
	
	ProgressBar loadingBar;
	
	private MyListview contentListView;//内容列表
	
	private MyGridView toUserGridView;//处理人列表
	
	private MyListview commentListView;//评论列表
	
	private RelativeLayout instanceLayout;
	
	TextView commentEditText;//评论
	
	ScrollView detailScrollView;
	
	private TextView refuseCommentView;
	
	private LinearLayout relatedBusinessLayout;
	
	private LinearLayout toUserLayout;
	
	private TextView relatedBusinessName;//业务名称
	
	private TextView relatedBusinessContent;//业务内容
	
	private TextView nameView;
	
	private TextView submitCommentView;//提交评论
	
	private TextView createUserView;
	
	private TextView commentLabel;
	
	private TextView instanceView;
	
	private ImageView statusPoint;
	
	private RelativeLayout refuseCommentLayout;
	
	String pageIndex = "1";
	
	String pageSize = "50";
	
	String commentText;
	
	ApprovalDetail approvalDetail;
	
	ArrayList<MSWFInstanceChatMessage> chatMessages;
	
	ArrayList<ApprovalBusinessColumn> businessColumns;//内容列表
	
	private ArrayList<MSWFInstanceToUser> toUsers;//处理人列表
	
	private ImageView toWhoButton;
	
	RelativeLayout noMessageLayout;
	
	RelativeLayout commentLayout;
	
	private String TAG = "ApprovalDetailActivity";
	
	private ChatCommentAdapter commentAdapter;
	
	private ChatDbOperate friendDao;
	
	boolean loading = false;
	
	ArrayList<ActivityUserDefine> userDefines;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instanceGuid = getIntent().getStringExtra("WFInstanceGuid");
		
		fromActivity = getIntent().getStringExtra("FromActivity");
		
		friendDao = new ChatDbOperate(activityContext);
		setContentView(R.layout.activity_approvaldetail);
		initViews();
		loadApprovalDetail();
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		noMessageLayout = (RelativeLayout) findViewById(R.id.rl_no_message);
		commentLayout = (RelativeLayout) findViewById(R.id.rl_comment);
		goBackButton = (ImageButton) findViewById(R.id.approval_goback);
		goBackButton.setOnClickListener(this);
		editButton = (ImageView) findViewById(R.id.approval_edit);
		editButton.setOnClickListener(this);
		withdrawView = (TextView) findViewById(R.id.approval_withdraw);
		withdrawView.setOnClickListener(this);
		
		loadingBar = (ProgressBar) findViewById(R.id.pb_title_loading);
	
		detailScrollView = (ScrollView) findViewById(R.id.approval_detail_scrollview);
		
		nameView = (TextView) findViewById(R.id.approval_detail_name);
		createUserView = (TextView) findViewById(R.id.approval_detail_createuser);
		
		statusPoint = (ImageView) findViewById(R.id.approval_detail_point);
		instanceView = (TextView) findViewById(R.id.approval_detail_instance);
		instanceLayout = (RelativeLayout) findViewById(R.id.approval_detail_instance_rl);
		instanceLayout.setOnClickListener(this);
		
		refuseCommentLayout = (RelativeLayout) findViewById(R.id.approval_detail_notagree_comment); 
		refuseCommentView = (TextView) findViewById(R.id.approval_detail_notagree_comment_value); 
		
		contentListView = (MyListview) findViewById(R.id.approval_detail_content_listview);
		toUserGridView = (MyGridView) findViewById(R.id.approval_detail_touser_gridview);
		
		
		commentLabel = (TextView) findViewById(R.id.approvaldetail_comment);
		commentListView = (MyListview) findViewById(R.id.approval_detail_comment_listview);
		toWhoButton = (ImageView) findViewById(R.id.approval_detail_comment_towho);
		toWhoButton.setOnClickListener(this);
		submitCommentView = (TextView) findViewById(R.id.approval_detail_comment_submmit);
		submitCommentView.setOnClickListener(this);
		commentEditText = (TextView) findViewById(R.id.approval_detail_comment_edit);
		
		//同意不同意
		agreeRefuseLayout = (RelativeLayout) findViewById(R.id.approvaldetail_agreeorrefuse_rl);
		agreeView = (TextView) findViewById(R.id.approval_agree);
		refuseView = (TextView) findViewById(R.id.approval_refuse);
		commentButton = (TextView) findViewById(R.id.approval_comment);
		agreeView.setOnClickListener(this);
		refuseView.setOnClickListener(this);
		commentButton.setOnClickListener(this);
		
		relatedBusinessLayout = (LinearLayout) findViewById(R.id.ll_relatedbusiness);
		toUserLayout = (LinearLayout) findViewById(R.id.ll_touser);
		relatedBusinessName = (TextView) findViewById(R.id.tv_relatedbusiness_name);
		relatedBusinessContent = (TextView) findViewById(R.id.tv_relatedbusiness_content);
	}
	
	/**
	 * 加载审批详情
	 */
	final void loadApprovalDetail(){
		ContactItemClickListener task = new ContactItemClickListener(this, activityContext);
		task.start();
	}	
	
	private String instanceStatus;
	
	/**
	 * 显示审批详情
	 */
	final void showApprovalDetail(){
		String createUserGuid = approvalDetail.getCreateUserGuid();
		instanceStatus = approvalDetail.getWFInstanceStatusID();
		String applicantName = friendDao.getFriendRealNameByGuid(createUserGuid, "1");
		if(AppConfig.userGuid.equals(createUserGuid)){
			if("2".equals(instanceStatus) || "1".equals(instanceStatus)){
				withdrawView.setVisibility(View.VISIBLE);
				editButton.setVisibility(View.GONE);
			}else if("3".equals(instanceStatus) || "4".equals(instanceStatus)){
				withdrawView.setVisibility(View.GONE);
				editButton.setVisibility(View.VISIBLE);
			}else{
				withdrawView.setVisibility(View.GONE);
				editButton.setVisibility(View.GONE);
			}
		}
		nameView.setText(approvalDetail.getWFInstanceName()+"【"+approvalDetail.getCreateDateTimeFomt()+"】");
		createUserView.setText("申请人:"+applicantName);
		ArrayList<ActivityInstance> activityInstance = approvalDetail.getActivityInstance();
		ActivityInstance instance = new ActivityInstance();
		if(activityInstance != null && activityInstance.size()>0){
			instance = activityInstance.get(0);
		}
		if("2".equals(instanceStatus) || "1".equals(instanceStatus)){//审批中
			statusPoint.setBackgroundResource(R.drawable.shape_point_bg_orange);
			instanceView.setText("等待"+approvalDetail.getXhRealUserName()+"审批");
		}else if("3".equals(instanceStatus)){//已撤回
			statusPoint.setBackgroundResource(R.drawable.shape_point_bg_red);
			String updateDateTime = approvalDetail.getUpdateDateTime();
			if(updateDateTime != null && !"".equals(updateDateTime)){
				instanceView.setText(DateUtil.formatRelativeTime(updateDateTime,"yyyy-MM-dd HH:mm:ss")+" 已撤回");
			}
		}else if("4".equals(instanceStatus)){//被拒绝
			statusPoint.setBackgroundResource(R.drawable.shape_point_bg_red);
			String dealDateTime = instance.getDealDateTime();
			if(dealDateTime != null && !"".equals(dealDateTime)){
				instanceView.setText(DateUtil.formatRelativeTime(dealDateTime,"yyyy-MM-dd HH:mm")+" 被"+instance.getXhRealUserName()+"拒绝");
			}
			refuseCommentLayout.setVisibility(View.VISIBLE);
			String dealObjection = instance.getDealObjection();
			refuseCommentView.setText(dealObjection);
		}else{
			statusPoint.setBackgroundResource(R.drawable.shape_point_bg_green);
			instanceView.setText("已通过");
		}
		businessColumns = new ArrayList<ApprovalBusinessColumn>();
		businessColumns = approvalDetail.getMSBusinessColumnDes();
		if(businessColumns.size()>0){
			contentListView.setAdapter(new BusinessColumnAdapter2(this));
		}
		ArrayList<FriendInfo> list = new ArrayList<FriendInfo>();
		toUsers = approvalDetail.getMSWFInstanceToUsers();
		if(toUsers != null && toUsers.size()>0){
			for(MSWFInstanceToUser user : toUsers){
				String toUserGuid = user.getToUserGuid();
				if(!"".equals(toUserGuid)){
					FriendInfo userInfo = friendDao.findFriendByGuid(AppConfig.userGuid, toUserGuid.toLowerCase(), "1");
					if(userInfo != null){
						list.add(userInfo);
					}
				}
			}
		}
		if(list.size()>0){
			toUserLayout.setVisibility(View.VISIBLE);
		}else{
			toUserLayout.setVisibility(View.GONE);
		}
		toUserGridView.setAdapter(new SupportGridAdapter(activityContext, list));
		toUserGridView.setOnItemClickListener(new OpenApproverInfoItemClick(ApprovalDetailActivity.this, list));
		if(approvalDetail.getSourceTypeID() == null || "".equals(approvalDetail.getSourceTypeID())){
			relatedBusinessLayout.setVisibility(View.GONE);
		}else{
			relatedBusinessLayout.setVisibility(View.VISIBLE);
			relatedBusinessName.setText(CrmObjectType.labelFromCode(approvalDetail.getSourceTypeID()));
			relatedBusinessContent.setText(approvalDetail.getSourceObjectContent());
		}
		chatMessages = approvalDetail.getMSWFInstanceChatMessage();
		if(chatMessages != null && chatMessages.size()>0){
			commentLabel.setVisibility(View.VISIBLE);
			commentAdapter = new ChatCommentAdapter(activityContext, chatMessages, this);
			commentListView.setAdapter(commentAdapter);
			commentListView.setOnItemClickListener(new ChatMessageItemClick(ApprovalDetailActivity.this));
		}else{
			commentLabel.setVisibility(View.GONE);
		}
		if(AppConfig.userGuid.equals(approvalDetail.getCurrentCheckUserGuid()) && "2".equals(instanceStatus)){
			agreeRefuseLayout.setVisibility(View.VISIBLE);
			commentLayout.setVisibility(View.GONE);
			
			agreeView.setClickable(false);
			loadCheckUsers();
		}else {
			agreeRefuseLayout.setVisibility(View.GONE);
			commentLayout.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * 加载重新指定审批人
	 */
	private void loadCheckUsers(){
		LoadApprovalDefineTask task = new LoadApprovalDefineTask(this, activityContext);
		task.start();
	}
	
	/**
	 * 添加评论
	 */
	private void submitComment(){
		AddCommentTask task = new AddCommentTask(this, activityContext);
		task.start();
	}
	
	/**
	 * 显示编辑对话框
	 */
	private void showEditDialog(){
		LayoutInflater inflater=LayoutInflater.from(activityContext); 
		View view = inflater.inflate(R.layout.pop_approval_edit, null);
		TextView deleteView = (TextView) view.findViewById(R.id.pop_delete);
		TextView cancelView = (TextView) view.findViewById(R.id.pop_cancel);
		TextView editView = (TextView) view.findViewById(R.id.pop_edit);
		final Dialog deleteDialog =new AlertDialog.Builder(this).create();
		deleteDialog.show();
		
		Window window = deleteDialog.getWindow();
		window.setContentView(view); 
		window.setWindowAnimations(R.style.DialogAnimStyle);
		deleteView.setOnClickListener(new DismissAndRefreshClick(this, deleteDialog));
		cancelView.setOnClickListener(new DismissDialogClick(this, deleteDialog));
		editView.setOnClickListener(new EditApprovalClick(this, deleteDialog));
	}
	
	/**
	 * 删除审批弹框
	 */
	void showCommentOptionsDialog(final String commentGuid){
		LayoutInflater inflater=LayoutInflater.from(activityContext); 
		View view = inflater.inflate(R.layout.pop_approval_delete, null);
		TextView deleteView = (TextView) view.findViewById(R.id.pop_delete);
		TextView cancelView = (TextView) view.findViewById(R.id.pop_cancel);
		final Dialog deleteDialog =new AlertDialog.Builder(activityContext).create();
		deleteDialog.show();
		
		Window window = deleteDialog.getWindow();
		window.setContentView(view); 
		window.setWindowAnimations(R.style.DialogAnimStyle);
		deleteView.setOnClickListener(new CommentOptionClick(this, commentGuid, deleteDialog));
		cancelView.setOnClickListener(new DismissOptionClick(this, deleteDialog));
	}
	
	/**
	 * 删除评论
	 */
	final void showDeleteCommentDialog(final String commentGuid) {
		LayoutInflater inflater=LayoutInflater.from(activityContext); 
		View view = inflater.inflate(R.layout.pop_delete_report, null);
		
		//初始化控件  
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_delete_cancel);
		TextView tv_ok = (TextView) view.findViewById(R.id.tv_delete_ok);
		TextView deleteTextView = (TextView) view.findViewById(R.id.tv_phone_num);
		deleteTextView.setText(R.string.delete_comment);
		final Dialog noticeDialog = new AlertDialog.Builder(activityContext).create();
		noticeDialog.show();
		
		Window window = noticeDialog.getWindow();
		window.setContentView(view);
		tv_cancel.setOnClickListener(new DismissConfirmClick(this, noticeDialog));
		tv_ok.setOnClickListener(new DeleteCommentClick(this, commentGuid, noticeDialog));
	}
		
	/**
	 * 删除审批
	 */
	final void showDeleteApprovalDialog(){
		LayoutInflater inflater=LayoutInflater.from(activityContext); 
		View view = inflater.inflate(R.layout.pop_delete_report, null);
		//初始化控件  
		TextView ok =(TextView)view.findViewById(R.id.tv_delete_ok);
		TextView cancel =(TextView)view.findViewById(R.id.tv_delete_cancel); 
		TextView deleteTextView = (TextView) view.findViewById(R.id.tv_phone_num);
		deleteTextView.setText(R.string.delete_approval);
		final Dialog noticeDialog = new AlertDialog.Builder(activityContext).create();
		noticeDialog.show();
		
		noticeDialog.getWindow().setContentView(view);
		
		ok.setOnClickListener(new DeleteApprovalClick(this, noticeDialog));
		cancel.setOnClickListener(new CloseDialogClick(this, noticeDialog));
	}
	
	/**
	 * 撤回审批
	 */
	private void showWithdrawDialog(){
		LayoutInflater inflater=LayoutInflater.from(activityContext); 
		View view = inflater.inflate(R.layout.pop_delete_report, null);
		
		//初始化控件  
		TextView ok =(TextView)view.findViewById(R.id.tv_delete_ok);
		TextView cancel =(TextView)view.findViewById(R.id.tv_delete_cancel); 
		TextView deleteTextView = (TextView) view.findViewById(R.id.tv_phone_num);
		deleteTextView.setText(R.string.withdraw_approval);
		final Dialog noticeDialog = new AlertDialog.Builder(activityContext).create();
		noticeDialog.show();
		
		noticeDialog.getWindow().setContentView(view);
		ok.setOnClickListener(new WithdrawApprovalClick(this, noticeDialog));
		cancel.setOnClickListener(new HideDialogClick(this, noticeDialog));
	}
	
	/**
	 * 跳转到审批列表页面
	 */
	final void backToApprovalList(){
		Intent intent = new Intent(this,ApprovalActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("FromActivity", "refreshApproval");
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		if(requestCode == 0 && resultCode == RESULT_OK) {
			String result = data.getStringExtra("ApprovalDetailResult");
			result = result+commentEditText.getText().toString();
			commentEditText.setText(result);
		}
	}
	
	@Override
	public void onClick(View view) {
		Intent intent;
		Bundle bundle;
		switch (view.getId()) {
		case R.id.approval_goback:
			finish();
			break;
		case R.id.approval_agree:
			Logger.info(TAG, "approvalDetail.getIsCurrentActivityDefine(): "+approvalDetail.getIsCurrentActivityDefine());
			if(approvalDetail != null && ("no".equals(approvalDetail.getIsCurrentActivityDefine()))){//重新指定环节审批人
				if(userDefines != null && userDefines.size() == 1){
					ActivityUserDefine defineUserDefine = userDefines.get(0);
					ChatDbOperate chatDao = new ChatDbOperate(activityContext);
					FriendInfo userInfo = chatDao.findFriendByGuid(AppConfig.userGuid, defineUserDefine.getUserGuid(), "1");
					intent = new Intent(this, ApprovalAgreeActivity.class);
					bundle = new Bundle();
					bundle.putBoolean("isAgreee", true);
					bundle.putSerializable("approvalDetail", approvalDetail);
					bundle.putBoolean("HasOneChecked", true);
					bundle.putString("CheckUserGuid", userInfo.getXhUserGuid());
					bundle.putString("CheckUserName", userInfo.getXhRealUserName());
					bundle.putString("XhHeadIcon", userInfo.getXhHeadIcon());
					bundle.putString("FromActivity", fromActivity);
					intent.putExtras(bundle);
					startActivity(intent);
				}else{
					intent = new Intent(this, ApprovalCheckUserActivity.class);
					bundle = new Bundle();
					bundle.putSerializable("approvalDetail", approvalDetail);
					bundle.putString("FromActivity", "ApprovalDetailActivity");
					bundle.putString("FromActivity2", fromActivity);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}else{
				intent = new Intent(this, ApprovalAgreeActivity.class);
				bundle = new Bundle();
				bundle.putBoolean("isAgreee", true);
				bundle.putString("FromActivity", fromActivity);
				bundle.putSerializable("approvalDetail", approvalDetail);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.approval_edit://重新编辑
			showEditDialog();
			break;
		case R.id.approval_withdraw://撤回
			showWithdrawDialog();
			break;
		case R.id.approval_refuse:
			intent = new Intent(this, ApprovalAgreeActivity.class);
			bundle = new Bundle();
			bundle.putSerializable("approvalDetail", approvalDetail);
			bundle.putBoolean("isAgreee", false);
			bundle.putString("FromActivity", fromActivity);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.approval_comment:
			agreeRefuseLayout.setVisibility(View.GONE);
			commentLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.approval_detail_comment_towho:
			intent = new Intent(ApprovalDetailActivity.this,EditParticipantActivity2.class);
			intent.putExtra("FromActivity", "ApprovalDetailActivity");
			startActivityForResult(intent, 0);
			break;
		case R.id.approval_detail_comment_submmit:
			commentText = commentEditText.getText().toString();
			commentText = MessageTextUtil.replaceMentionsWithTags(commentText, friendDao);
			if(commentText != null && !"".equals(commentText)){
				submitComment();
			}else{
				ToastUtil.showSingleToast(activityContext, "评论内容为空");
			}
			break;
		case R.id.approval_detail_instance_rl:
			intent = new Intent(this,ApprovalFlowChartActivity.class);
			intent.putExtra("WFInstanceGuid", instanceGuid);
			intent.putExtra("WFDefineGuid", approvalDetail.getWFDefineGuid());
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
