package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.message.NoticeActivity;
import com.quarolin.magicsales.activity.message.RemindActivity;
import com.quarolin.magicsales.bean.office.ApprovalDetail;
import com.quarolin.magicsales.util.ToastUtil;

/**
 * 审批同意页
 *
 */
public class ApprovalAgreeActivity extends BaseActivity implements View.OnClickListener {

	ApprovalDetail approvalDetail;
	EditText reasonEdit;
	ProgressBar progressBar;
	private TextView titleText;
	private TextView agreeButton;
	private ImageButton goBackButton;
	private RelativeLayout checkUserLayout;
	private TextView checkUserNameText;
	private ImageView checkUserIcon;
	private String fromActivity;
	/**
	 * "" means no check user has been picked yet; the agree path in onClick tests for exactly this
	 * value.
	 */
	String checkUserGuid = "";
	private Boolean isAgree = false;
	private Boolean hasOneChecked = false; //审批是否已有一人校核
	

	private DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();


	/**
	 * 提交不同意审批
	 */
	private void submitRefuse(String reason) {
		new ApprovalRefuseTask(ApprovalAgreeActivity.this, activityContext, reason).start();

	}

	private void initViews() {
		goBackButton = (ImageButton) this
				.findViewById(R.id.approval_goback);
		goBackButton.setOnClickListener(this);
		agreeButton = (TextView) this
				.findViewById(R.id.approval_agree);
		agreeButton.setOnClickListener(this);
		titleText = (TextView) this
				.findViewById(R.id.tv_title_name);
		checkUserLayout = (RelativeLayout) this
				.findViewById(R.id.approval_agree_checkuser);
		checkUserLayout.setOnClickListener(this);
		reasonEdit = (EditText) this
				.findViewById(R.id.approval_agree_edit);
		progressBar = (ProgressBar) this.findViewById(R.id.approval_pb_title);
		checkUserNameText = (TextView) this.findViewById(R.id.approval_agree_name);
		checkUserIcon = (ImageView) this.findViewById(R.id.approval_agree_icon);
		// onCreate reads isAgree and approvalDetail before this runs, so the title, hint and
		// check-user row follow agree or refuse mode. The check-user row shows only when agreeing
		// and IsCurrentActivityDefine is exactly "no". A null detail hides it.
		if (isAgree) {
			titleText.setText(R.string.approval_title_agree);
			reasonEdit.setHint(R.string.approval_hint_agree);
			if (approvalDetail != null && "no".equals(approvalDetail.getIsCurrentActivityDefine())) {
				checkUserLayout.setVisibility(View.VISIBLE);
			} else {
				checkUserLayout.setVisibility(View.GONE);
			}
		} else {
			titleText.setText(R.string.approval_title_refuse);
			reasonEdit.setHint(R.string.approval_hint_refuse);
			checkUserLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 提交审批
	 */
	private void submitAgree() {
		new ApprovalAgreeTask(ApprovalAgreeActivity.this, activityContext).start();
	}

	/**
	 * Returns to whichever list opened this page, chosen by the FromActivity extra.
	 * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance forward and drops the pages above it. A
	 * null or unknown source falls back to the approval list and tells it to refresh.
	 */
	final void goBackToList() {
		if ("NoticeActivity".equals(fromActivity)) {
			Intent intent = new Intent(ApprovalAgreeActivity.this, NoticeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if ("RemindActivity".equals(fromActivity)) {
			Intent intent = new Intent(ApprovalAgreeActivity.this, RemindActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			Intent intent = new Intent(ApprovalAgreeActivity.this,
					ApprovalActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("FromActivity", "refreshApproval");
			startActivity(intent);
		}
	}


	/**
	 * 键盘隐藏
	 */
	protected void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned data is applied, whatever the request or result code. Returning with no
		// data keeps the earlier choice.
		if (data != null) {
			checkUserNameText.setText(data.getStringExtra("CheckUserName"));
			imageLoader.displayImage(data.getStringExtra("XhHeadIcon"), checkUserIcon, options, null);
			checkUserGuid = data.getStringExtra("CheckUserGuid");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.approval_goback:
			// 返回代办事宜列表
			hideKeyboard();
			finish();
			break;
		case R.id.approval_agree:
			// Agreeing needs a chosen check user only when IsCurrentActivityDefine is "no".
			// Refusing needs a non-empty reason, and text made only of spaces still passes.
			if (isAgree) {
				if ("no".equals(approvalDetail.getIsCurrentActivityDefine())) {
					
					if ("".equals(checkUserGuid)) {
						ToastUtil.showSingleToast(activityContext, R.string.choose_checkuser);
						
					} else {
						submitAgree();
					}
				} else {
					submitAgree();
				}
			} else {
				String reason = reasonEdit.getText().toString();
				if (reason == null || "".equals(reason)) {
					ToastUtil.showSingleToast(activityContext, "请输入拒绝理由");
				} else {
					submitRefuse(reason);
				}				
			}
			break;
		case R.id.approval_agree_checkuser:
			// 选择校核人
			intent = new Intent(ApprovalAgreeActivity.this,
					ApprovalCheckUserActivity.class);
			intent.putExtra("WFDefineGuid",
					approvalDetail.getWFDefineGuid());
			intent.putExtra("WFActivityDefineGuid",
					approvalDetail.getWFActivityDefineGuid());
			intent.putExtra("FromActivity", "ApprovalAgreeActivity");
			intent.putExtra("IsAllowConsumerd", approvalDetail.getIsAllowConsumerd());
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agree_approval);
		approvalDetail = (ApprovalDetail) getIntent().getSerializableExtra(
				"approvalDetail");
		// The extra key is "isAgreee" as written. If it is missing, the page opens in refuse mode.
		isAgree = getIntent().getBooleanExtra("isAgreee", false);
		hasOneChecked = getIntent().getBooleanExtra("HasOneChecked", false);
		fromActivity = getIntent().getStringExtra("FromActivity");

		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_head) // 加载图片时会显示这张
		.showImageForEmptyUri(R.drawable.default_head) // 链接为空时会显示这张
		.showImageOnFail(R.drawable.default_head) //加载图片失败会显示这张 
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
		// This runs after the intent extras are read, because initViews branches on isAgree and
		// approvalDetail. It also runs after the image options are built, since they are used just
		// below.
		initViews();
		// An existing check user is prefilled from the launch intent, so agreeing does not need
		// the picker again.
		if (hasOneChecked) {
			checkUserNameText.setText(getIntent().getStringExtra("CheckUserName"));
			imageLoader.displayImage(getIntent().getStringExtra("XhHeadIcon"), checkUserIcon, options, null);
			checkUserGuid = getIntent().getStringExtra("CheckUserGuid");
		}
	}

}
