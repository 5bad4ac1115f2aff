/*
 * Shows one email chosen from a list and lets the user step to the previous or next one, reply,
 * delete and view read receipts. readIntentExtras takes the bound mailbox, list position and
 * folder code from the intent, and initViews loads the local email list that position indexes.
 * Then EmailDetailLoadTask starts, and it is given this activity. showDetails renders whatever is
 * in the package-visible emailDetails field. Rendering a message marks it read in the database,
 * starts a read-status task and sets AppConfig.emailReadChanged, which EmailActivity.onResume
 * checks to reload its list.
 */
package com.quarolin.magicsales.activity.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.message.Email;
import com.quarolin.magicsales.bean.message.EmailAttach;
import com.quarolin.magicsales.bean.message.EmailDetails;
import com.quarolin.magicsales.bean.message.MSMailAddress;
import com.quarolin.magicsales.bean.message.MSMailReadInfo;
import com.quarolin.magicsales.sqlite.EmailProvider;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.MyGridView;
import com.quarolin.magicsales.view.MyListview;

import java.util.ArrayList;

public class EmailDetailsActivity extends BaseActivity implements
		OnClickListener {

	private ImageView backButton;
	RelativeLayout loadingLayout;
	ProgressBar progressBar;
	private ImageView nextButton;
	private ImageView preButton;
	private TextView subjectText;
	private TextView senderText;
	private TextView timeText;
	private WebView contentView;
	private String boundMail;
	private MyGridView attachGrid;
	TextView deleteText;
	private TextView markText;
	private TextView receiverText;
	
	
	private LinearLayout copyToLayout;
	private TextView copyToText;
	private TextView deliverStateText;
	private ImageView deliverArrow;
	private MyListview deliverList;
	
	
	/**
	 * Index into emails. The previous/next buttons keep it between 0 and emails.size() - 1.
	 */
	int position;
	/**
	 * Can be null. showDetails then leaves the views unchanged.
	 */
	EmailDetails emailDetails;
	/**
	 * Overwritten in readIntentExtras. getStringExtra gives null when "forderTypeId" is absent,
	 * and "1".equals(null) is false, so in that case the reply button stays hidden.
	 */
	private String folderId = "1";
	
	EmailProvider dbHelper;
	ArrayList<Email> emails = new ArrayList<Email>();
	int contentWidth;
	Dialog deleteDialog;
	TextView replyText;
	private ArrayList<MSMailReadInfo> readInfos;
	private DeliveryStateAdapter readInfoAdapter;
	Email currentEmail;
	

	/**
	 * Image options: integer subsampling, RGB_565 bitmaps (two bytes per pixel) and caching in
	 * both memory and disk.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
			.cacheOnDisc(true).build();
	
	
	/**
	 * Counts receipts whose status type is "2". For example, statuses "1", "2", "2" give 2. A null
	 * or empty list gives 0.
	 */
	private int countRead(ArrayList<MSMailReadInfo> mailInfo){
		int readCount = 0;
		if(mailInfo != null && mailInfo.size() > 0){
			for(MSMailReadInfo info : mailInfo){
				if("2".equals(info.getStatusTypeID())){
					readCount++;
				}
			}
		}
		return readCount;
	}
	
	/**
	 * Joins the non-empty addresses of the given type with commas. For example, type "2" entries A
	 * and B build "A,B," and the last comma is then cut to give "A,B". If nothing matches, the
	 * result is "". The list must not be null.
	 */
	private String joinAddresses(ArrayList<MSMailAddress> ms,String type){
		String copyTo = "";
		for(MSMailAddress info : ms){
			if(info.getMailAddress() != null && !"".equals(info.getMailAddress())){
				if(type.equals(info.getMailAddressTypeID())){
					copyTo += info.getMailAddress()+",";
				}
			}
		}
		// Each address is appended with a comma after it, so the last comma is always the trailing
		// one.
		if(copyTo.lastIndexOf(",") != -1){
			copyTo = copyTo.substring(0,copyTo.lastIndexOf(","));
		}
		return copyTo;
	}
	
	/**
	 * Starts an EmailReadStatusTask for the given email. The caller has already marked it read
	 * locally.
	 */
	private void markAsRead(Email email){
		EmailReadStatusTask readStateTask = new EmailReadStatusTask(EmailDetailsActivity.this, EmailDetailsActivity.this, email);
		readStateTask.start();
	}
	
	private void readIntentExtras(){
		Intent i = getIntent();
		boundMail = i.getStringExtra("BoundMail");
		// Defaults to 0, the first email, when no position was passed.
		position = i.getIntExtra("position", 0);
		folderId = i.getStringExtra("forderTypeId");
		
		dbHelper =new EmailProvider(this);
		
		// Width for the content: screen width minus 19dp. For example, at density 2.0 and 1080px
		// wide: 19 * 2.0 = 38, so 1080 - 38 = 1042.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		float pxValue = 19 * dm.density;
		contentWidth = dm.widthPixels - (int)pxValue;
	}
	
	private void initViews(){
		backButton = (ImageView)findViewById(R.id.ib_home_return);
		progressBar = (ProgressBar)findViewById(R.id.pb_loading);
		preButton = (ImageView)findViewById(R.id.iv_pre_email);
		nextButton = (ImageView)findViewById(R.id.iv_next_email);
		subjectText = (TextView)findViewById(R.id.tv_email_subject);
		senderText = (TextView) findViewById(R.id.tv_send_name);
		timeText = (TextView) findViewById(R.id.tv_send_time);
		contentView = (WebView) findViewById(R.id.wv_email_content);
		
		attachGrid = (MyGridView) findViewById(R.id.gv_choose_pic);
		markText = (TextView)findViewById(R.id.tv_email_mark);
		deleteText = (TextView)findViewById(R.id.tv_email_delete);
		replyText = (TextView)findViewById(R.id.tv_email_reply);
		
		receiverText = (TextView) findViewById(R.id.tv_receive_name);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		
		copyToLayout = (LinearLayout) findViewById(R.id.ll_copyto);
		copyToText = (TextView) findViewById(R.id.tv_copyto_name);
		deliverStateText = (TextView) findViewById(R.id.tv_deliver_state);
		deliverArrow = (ImageView) findViewById(R.id.iv__deliver_state_select);
		deliverArrow.setOnClickListener(this);
		deliverList = (MyListview) findViewById(R.id.lv_deliver_state);
		// readInfos is still null here. The adapter gets the real list later through setStates in
		// showDetails.
		readInfoAdapter = new DeliveryStateAdapter(this, readInfos);
		deliverList.setAdapter(readInfoAdapter);
		
		// Reply is offered only in folder "1".
		if("1".equals(folderId)){
			replyText.setVisibility(View.VISIBLE);
		}else{
			replyText.setVisibility(View.GONE);
		}
		
		deleteText.setOnClickListener(this);
		replyText.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so these calls must come after the listeners
		// are set, or the buttons would be live before any email is shown.
		deleteText.setClickable(false);
		replyText.setClickable(false);
		
		backButton.setOnClickListener(this);
		preButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		contentView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
		// The list that position indexes. It is queried by user only, with no folder filter.
		emails = dbHelper.queryEmails(AppConfig.userGuid);
	}
			
	/**
	 * show() runs before the window content is replaced. An AlertDialog installs its own content
	 * when it is first shown, and that would overwrite a layout set earlier. Cancel gets a
	 * DismissPopupListener and OK gets a PopupDismissActionListener.
	 */
	private void showDeleteDialog(){
		deleteDialog = new AlertDialog.Builder(this).create();
		deleteDialog.show();
		View deleteEmailLayout = View.inflate(this, R.layout.pop_email_del_notify, null);
		deleteEmailLayout.findViewById(R.id.tv_email_del_cancel).setOnClickListener(new DismissPopupListener(this));
		deleteEmailLayout.findViewById(R.id.tv_email_del_ok).setOnClickListener(new PopupDismissActionListener(EmailDetailsActivity.this));
		deleteDialog.getWindow().setContentView(deleteEmailLayout);
	}
	
	/**
	 * Package-visible so it can be called from outside this class. It starts an EmailDeleteTask
	 * given this activity.
	 */
	final void deleteEmail(){
		EmailDeleteTask deleteTask = new EmailDeleteTask(this,this);
		deleteTask.start();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_home_return:
			finish();
			break;
		case R.id.iv_pre_email:
			// Stepping only happens inside the list's bounds. For example, with 5 emails, position
			// 4 shows the "last email" toast instead of moving, and position 0 shows the "first
			// email" toast.
			if(position > 0){
				position --;
				loadDetails();
			}else {
				ToastUtil.showSingleToast(this,"已经是第一封邮件了");
			}
			break;
		case R.id.iv_next_email:
			if(position < emails.size()-1){
				position ++;
				loadDetails();
			}else {
				ToastUtil.showSingleToast(this,"已经是最后一封邮件了");
			}
			break;
		case R.id.iv__deliver_state_select:
			// Toggles the receipt list and swaps the arrow icon. expanded records which state is
			// showing.
			if(!expanded){
				expanded = true;
				deliverList.setVisibility(View.VISIBLE);
				deliverArrow.setImageResource(R.drawable.check_mail_up);
			}else{
				expanded = false;
				deliverList.setVisibility(View.GONE);
				deliverArrow.setImageResource(R.drawable.check_mail_down);
			}
			break;
		case R.id.tv_email_reply:
			Intent i = new Intent(EmailDetailsActivity.this,WriteEmailActivity.class);
			i.putExtra("BoundMail", boundMail);
			// currentEmail is null until showDetails has rendered mail info, so reply sends no
			// email before then.
			i.putExtra("email", currentEmail);
			startActivity(i);
			break;
		case R.id.tv_email_delete:
			showDeleteDialog();
			break;
		default:
			break;
		}
	}
	private boolean expanded = false;
	/**
	 * Starts a detail load for the current position. onCreate and the previous/next buttons call
	 * it.
	 */
	public void loadDetails(){
		EmailDetailLoadTask task = new EmailDetailLoadTask(EmailDetailsActivity.this,EmailDetailsActivity.this);
		task.start();
	}
	
	/**
	 * Renders in sections. Attachments show or hide the grid. The first mail-info entry fills
	 * subject, sender, time and body. Read receipts fill the count and the list. Address entries
	 * fill receiver and copy-to.
	 */
	public void showDetails(){
		if(emailDetails != null){
			
			//加载附件
			if(emailDetails.getMSMailAttach() != null && emailDetails.getMSMailAttach().size() > 0){
				attachGrid.setVisibility(View.VISIBLE);
				ArrayList<EmailAttach> pics =emailDetails.getMSMailAttach();
				EmailAttachAdapter adapter = new EmailAttachAdapter(EmailDetailsActivity.this, pics);
		    	attachGrid.setAdapter(adapter);
			} else {
				attachGrid.setVisibility(View.GONE);
			}
			
		if(emailDetails.getMSMailInfo() != null && emailDetails.getMSMailInfo().size() > 0){
				Email info = emailDetails.getMSMailInfo().get(0);
				// Reply uses the local list entry at position, not the detail record just
				// received.
				currentEmail = emails.get(position);
				//为了通知列表更新
				AppConfig.emailReadChanged = true;
				dbHelper.markEmailRead(AppConfig.userGuid, info.getMailInfoGuid(), "True");
				markAsRead(info);
				// An empty subject is shown as the "no subject" text, and an empty display name
				// falls back to the sender's address.
				if (TextUtils.isEmpty(info.getMailSubject()))
					subjectText.setText(getResources().getString(
							R.string.no_subject));
				else
					subjectText.setText(info.getMailSubject());
				if (TextUtils.isEmpty(info.getFromDispalyName())) {
					senderText.setText(info.getFromMailAddress());
				} else
					senderText.setText(info.getFromDispalyName());
				timeText.setText(info.getSendDateTime());
				contentView.getSettings().setDefaultTextEncodingName("utf-8");
				// The body is loaded as UTF-8 HTML with no base URL.
				contentView.loadDataWithBaseURL(null,info.getBody(),"text/html", "UTF-8", null);		
			} 
			if(emailDetails.getMSMailReadInfo() != null && emailDetails.getMSMailReadInfo().size() > 0){
				int count = countRead(emailDetails.getMSMailReadInfo());
				// Shows the number of "2"-status receipts, such as "查看（2）" when two receipts have
				// that status.
				deliverStateText.setText("查看（"+count+"）");
				readInfos = emailDetails.getMSMailReadInfo();
				readInfoAdapter.setStates(readInfos);
			}else{
				// With no receipts, the list is hidden, whatever expanded says.
				deliverList.setVisibility(View.GONE);
			}
		}
		
		// Address handling is outside the emailDetails null check, so the null case is guarded
		// here.
		ArrayList<MSMailAddress> addresses = emailDetails != null ? emailDetails.getMSMailAddress() : null;
		if(addresses != null && addresses.size() > 0){
			// The receiver line is filled only in folder "3", from type "1" addresses. In other
			// folders it keeps its previous text.
			if("3".equals(folderId)){
				String receiver = joinAddresses(addresses, "1");
				receiverText.setText(receiver);
			}
			
			// Copy-to uses type "2" addresses, and the row is hidden when none remain.
			String copyTo = joinAddresses(addresses, "2");
			if(!"".equals(copyTo)){
				copyToLayout.setVisibility(View.VISIBLE);
				copyToText.setText(copyTo);
			}else{
				copyToLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email_details);
		// Must run before initViews, which reads folderId and uses dbHelper.
		readIntentExtras();
		initViews();
		loadDetails();
	}
}
