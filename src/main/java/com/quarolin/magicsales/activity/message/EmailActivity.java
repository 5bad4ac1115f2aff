/*
 * Shows a paged email list for one bound mailbox, with pull-to-refresh, load-more and a drop-down
 * popup under the title bar that switches among four folders. List callbacks, folder picks and
 * onResume reset or advance the paging fields (pageIndex, pageStart, needReload,
 * currentFolderType) and then start task objects. Each task is handed this activity, so they can
 * reach its package-visible fields and final methods. onResume checks two global AppConfig flags.
 * emailReadChanged reloads the current folder straight from the local database. emailListChanged
 * starts a fresh first-page load.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.adpter.chat.EmailListAdapter;
import com.quarolin.magicsales.bean.message.Email;
import com.quarolin.magicsales.sqlite.EmailProvider;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.view.swipemenulistview.SxListView;
import com.quarolin.magicsales.view.swipemenulistview.SxListView.IXListViewListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class EmailActivity extends BaseActivity implements OnClickListener,
		IXListViewListener {
	
	/**
	 * Set to true only by onRefresh, which marks a pull-to-refresh load as opposed to a folder
	 * switch or a resume reload.
	 */
	boolean refreshing;
	private RelativeLayout titleLayout;
	private LinearLayout titleBar;
	private ImageView postButton;
	private ImageView homeButton;
	private ImageView arrowImage;
	TextView titleText;
	SxListView emailList;
	String boundMail;
	EmailListAdapter adapter;
	EmailProvider dbHelper;
	private PopupWindow typePopup;
			
	private TextView receiveText;
	private TextView sentText;
	private TextView draftText;
	private TextView deleteTypeText;
	ProgressBar loadingBar;
	
	/**
	 * Paging state: 10 items per page and a 1-based page index. currentFolderType holds one of the
	 * codes "1" to "4" chosen in onClick, and starts at "1".
	 */
	int pageSize = 10;
	int pageIndex =1;
	String currentFolderType = "1";
	/**
	 * While this is true, onRefresh and onLoadMore do nothing, so a pull gesture cannot start a
	 * second overlapping load.
	 */
	boolean loading = false;
	
	ArrayList<Email> emails = new ArrayList<Email>() ;
	
	String TAG = "EmailActivity";
	/**
	 * Reset to 1 together with pageIndex on every folder switch and on both resume reloads.
	 */
	int pageStart = 1;
	/**
	 * Set to true on every folder switch, so the next load knows the folder changed.
	 */
	boolean needReload = false;
	
	/**
	 * The parameter shadows the pageIndex field, so the requested page goes only to the
	 * MarkEmailReadTask and the field keeps its value.
	 */
	final void loadPage(int pageIndex){
		MarkEmailReadTask loadTask = new MarkEmailReadTask(EmailActivity.this,EmailActivity.this,pageIndex);
		loadTask.start();
	}
	
	/**
	 * Shown in the popup's receive label when it is zero or more. Its default is 0, so the label
	 * reads "(0)" until the count is set.
	 */
	int receiveCount ; 
	
	/**
	 * Starts a DeleteEmailTask for the given id. Like the other tasks, it is given this activity
	 * as both context and owner.
	 */
	final void requestFolder(int BoundMailId){
		DeleteEmailTask deleteTask = new DeleteEmailTask(EmailActivity.this,EmailActivity.this,BoundMailId);
		deleteTask.start();
	}
		
	/**
	 * Loads the first page. It is used by onCreate, onRefresh, folder switches and the
	 * emailListChanged reload. Paging further goes through loadMoreEmails.
	 */
	private void loadEmails(){
		EmailListLoadTask loadTask = new EmailListLoadTask(EmailActivity.this,EmailActivity.this);
		loadTask.start();
	}
	
	private void initViews(){
		loadingBar = (ProgressBar)findViewById(R.id.pb_loading);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title);
		homeButton = (ImageView) findViewById(R.id.ib_home_return);
		titleBar = (LinearLayout) findViewById(R.id.ll_title);
		titleText = (TextView) findViewById(R.id.tv_title);
		arrowImage =  (ImageView) findViewById(R.id.iv_arrow_task_list);
		postButton = (ImageView) findViewById(R.id.iv_post);
		emailList = (SxListView)findViewById(R.id.lv_email_list);
		

		titleBar.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		titleLayout.setOnClickListener(this);
		postButton.setOnClickListener(this);

		// Turns on both the header (refresh) and footer (load more) gestures. The list calls back
		// into onRefresh and onLoadMore.
		emailList.setPullRefreshEnable(true);
		emailList.setPullLoadEnable(true, null);
		emailList.setIsAnimation(true);
		emailList.setXListViewListener(this);
	
		// The adapter is built over the emails list itself. Whenever the field is given a new
		// list, the adapter has to be handed it too, as onResume does.
		adapter = new EmailListAdapter(this, emails);
		emailList.setAdapter(adapter);
		emailList.setOnItemClickListener(new EmailItemClickListener(this));
		emailList.setOnMenuItemClickListener(new EmailMenuItemClickListener(this));
	}
	
	/**
	 * Inflates a new layout on each call, so the four folder text fields always point at the views
	 * of the popup now on screen.
	 */
	private void showTypePopup(){
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View deleteEmailLayout = mInflater.inflate(R.layout.pop_email_type, null);
		receiveText =(TextView)deleteEmailLayout.findViewById(R.id.tv_email_receive);
		if(receiveCount >= 0){
			receiveText.setText(getResources().getString(R.string.email_receive)+"("+receiveCount+")");
		}
		draftText =(TextView)deleteEmailLayout.findViewById(R.id.tv_email_draft);
		sentText =(TextView)deleteEmailLayout.findViewById(R.id.tv_email_already_send);
		deleteTypeText =(TextView)deleteEmailLayout.findViewById(R.id.tv_email_already_del);
		
		receiveText.setOnClickListener(this);
		sentText.setOnClickListener(this);
		draftText.setOnClickListener(this);
		deleteTypeText.setOnClickListener(this);
		
		// The popup is full-screen and focusable. A background drawable is set because on older
		// platform versions a PopupWindow without one ignores outside touches and the back key.
		typePopup = new PopupWindow(deleteEmailLayout,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		typePopup.setAnimationStyle(R.style.popTopAnimStyle);
		typePopup.setBackgroundDrawable(new BitmapDrawable());
		typePopup.showAsDropDown(titleBar);
		typePopup.setFocusable(true);
		
		deleteEmailLayout.setOnTouchListener(new EmailListTouchListener(this));
	}
	
	/**
	 * Always plays the arrow's closing rotation, even when no popup is showing. Clearing typePopup
	 * lets the title-bar toggle in onClick treat the popup as closed.
	 */
	final void hideTypePopup(){
		Animation operatingAnim = AnimationUtils.loadAnimation(activityContext,R.anim.rotate_close);
		operatingAnim.setRepeatCount(1);
		arrowImage.startAnimation(operatingAnim);
		if (typePopup != null && typePopup.isShowing()) {
			typePopup.dismiss();
			typePopup = null;
		}
	}
	
	/**
	 * Starts an EmailListTask for the page that onLoadMore has just advanced pageIndex to.
	 */
	private void loadMoreEmails(){
		EmailListTask loadTask = new EmailListTask(EmailActivity.this,EmailActivity.this);
		loadTask.start();
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh always goes back to page 1.
		if(!loading){
			pageIndex = 1;
			refreshing = true;
			loadEmails();
		}
	}


	@Override
	public void onLoadMore() {
		// pageIndex is increased before the load starts: after the first page (1), the next pull
		// asks for page 2.
		if(!loading){
			pageIndex++;
			loadMoreEmails();
		}
	}
	
	/**
	 * Stops both the refresh and load-more indicators, whichever was running, and stamps the
	 * header with the current time in the "yyyy-MM-dd HH:mm:ss" pattern.
	 */
	public void finishRefresh() {
		emailList.stopRefresh();
		emailList.stopLoadMore();
		long currentTimeMillis = System.currentTimeMillis();
		String current = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format(currentTimeMillis);
		emailList.setRefreshTime(current);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_home_return:
			finish();
			break;
		// The title bar toggles the popup. The open rotation plays only when the popup is about to
		// be shown, and hideTypePopup plays the close rotation.
		case R.id.ll_title:
			if (typePopup != null && typePopup.isShowing()) {
				hideTypePopup();
			} else {
				Animation operatingAnim = AnimationUtils.loadAnimation(activityContext,R.anim.rotate_open);
				operatingAnim.setRepeatCount(1);
				arrowImage.startAnimation(operatingAnim);
				showTypePopup();
			}
			break;
		case R.id.iv_post:
			// The compose screen gets the same bound-mailbox extra this screen was opened with.
			Intent i = new Intent(this,WriteEmailActivity.class);
			i.putExtra("BoundMail", boundMail);
			startActivity(i);
			break;
		// The four folder cases share one pattern: set the title, close the popup, store the
		// folder code (receive "1", draft "2", sent "3", deleted "4"), reset paging to page 1,
		// flag a reload and load.
		case R.id.tv_email_receive:
			titleText.setText(getResources().getString(R.string.email_receive));
			hideTypePopup();
			currentFolderType = "1";
			pageIndex = 1;
			pageStart = 1;
			needReload = true;
			loadEmails();
			break;
		case R.id.tv_email_draft:
			titleText.setText(getResources().getString(R.string.email_draft));
			hideTypePopup();
			currentFolderType = "2";
			pageIndex = 1;
			pageStart = 1;
			needReload = true;
			loadEmails();
			break;
		case R.id.tv_email_already_send:
			titleText.setText(getResources().getString(R.string.email_already_send));
			hideTypePopup();
			currentFolderType = "3";
			pageIndex = 1;
			pageStart = 1;
			needReload = true;
			loadEmails();
			break;
		case R.id.tv_email_already_del:
			titleText.setText(getResources().getString(R.string.email_already_del));
			hideTypePopup();
			currentFolderType = "4";
			pageIndex = 1;
			pageStart = 1;
			needReload = true;
			loadEmails();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email);
		Intent i = getIntent();
		// Null when the opener gave no "BoundMail" extra. It is passed on unchanged to the compose
		// screen.
		boundMail = i.getStringExtra("BoundMail");
		// The database helper must exist before onResume, which queries it when emailReadChanged
		// is set.
		dbHelper = new EmailProvider(EmailActivity.this);
		initViews();
		loadEmails();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each flag is cleared before it is acted on, so a change is handled once, on the first
		// resume after it was set.
		if(AppConfig.emailReadChanged){
			AppConfig.emailReadChanged = false;
			Logger.info(TAG, "数据改变了....");
			pageStart = 1;
			pageIndex = 1;
			// The old list is emptied and then replaced by the query result for the current
			// folder. The adapter is then pointed at the new list.
			emails.clear();
			emails = dbHelper.queryEmailsForLogin(AppConfig.userGuid,currentFolderType);
			adapter.setEmails(emails);
		}
		// Unlike the read-change branch, this reload goes through the first-page load task rather
		// than the local database.
		if(AppConfig.emailListChanged){
			AppConfig.emailListChanged = false;
			Logger.info(TAG, "数据改变了....");
			pageStart = 1;
			pageIndex = 1;
			loadEmails();
		}
	}
}
