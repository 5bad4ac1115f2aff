/*
 * Shows one post with its likes and comments, and lets the user comment, reply to a comment, like,
 * forward, collect or delete it. onCreate takes the Post, note guid, caller tag and data type from
 * the intent and starts DynamicDetailLoadTask only when the network is up. Network work runs in
 * separate task classes that are handed this activity. A single onClick serves both the screen's
 * buttons and the views inflated into its dialogs. Users picked for @-mentions arrive through
 * AppConstants.mentionGroup and are appended to the comment box in onResume.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.home.EditParticipantActivity2;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.adpter.list2.AlbumDetailAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.office.NoteSupports;
import com.quarolin.magicsales.bean.office.Post;
import com.quarolin.magicsales.bean.office.PostReply;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.sqlite.PostStore;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.view.SmiliesEditText;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 动态详情界面
 */
public class DynamicDetailActivity extends BaseActivity implements
		OnClickListener {

	String noteGuid;
	String dataType;// 动态数据类型
	Post post;

	LinearLayout threeViewLayout;

	ImageView supportIcon;
	Dialog moreMenuDialog;
	Dialog deleteDialog;
	Dialog deleteDynamicDialog;
	Dialog replyDeleteDialog;
	private String fromWhoClick;
	ProgressBar progressBar;
	/**
	 * Set by showReplyDeleteDialog, together with replies, before the fl_delete_repay click starts
	 * DeleteNoteReplyTask.
	 */
	PostReply selectedReply;
	String replyTarget;
	String extraGuid;// 被回复的评论
	boolean isSupported = false;
	private LinearLayout supportLayout;
	LinearLayout commentsContainer;
	AlbumDetailAdapter commentAdapter;
	SmiliesEditText commentEditText;
	private Button sendButton;
	PostStore noteDao;
	private ChatDbOperate dynamicDao;
	private ListView listView;
	RelativeLayout rootLayout;
	private LinearLayout transpondLayout;// 转发layout
	private LinearLayout commentLayout;// 评论layout
	private ImageView commentToWhoIcon;
	private TextView collectText;// 判断是否收藏
	/**
	 * Static and shared across instances; onResume points it at the resumed instance's view, and
	 * onDestroy clears it only if it still points at its own view.
	 */
	static RelativeLayout faceContainer;
	private AlertDialog shareDialog;
	private ArrayList<PostReply> replies;
	String type_id;
	/**
	 * Chosen when the comment box is tapped: true when replyTarget is non-empty. Send uses it to
	 * pick between a nested reply and a comment on the post.
	 */
	boolean isReplying;

	/**
	 * 删除点赞 评论的弹出框方法
	 * 
	 */
	final void showReplyDeleteDialog(final PostReply bean, ArrayList<PostReply> list) {
		// The dialog is shown before its window content is replaced, the same order showMoreMenu
		// depends on.
		replyDeleteDialog = new AlertDialog.Builder(this).create();
		replyDeleteDialog.show();
		// 为对话框设置布局
		View deleterepay = View.inflate(this, R.layout.popwindow_replay_delet, null);
		LinearLayout delete_repay = (LinearLayout) deleterepay.findViewById(R.id.fl_delete_repay);
		LinearLayout delete_cancel = (LinearLayout) deleterepay.findViewById(R.id.fl_delete_cancel);
		delete_repay.setOnClickListener(this);
		delete_cancel.setOnClickListener(this);

		Window window = replyDeleteDialog.getWindow();
		window.setContentView(deleterepay);
		window.setWindowAnimations(R.style.DialogAnimStyle);
		this.selectedReply = bean;
		this.replies = list;
	}

	/**
	 * 关闭键盘的方法
	 * 
	 * @param editText
	 */
	public static void closeKeyBoard(View editText) {
		// Hiding is scheduled on a new Timer with zero delay, so it runs on the timer's own thread
		// rather than inside this call.
		Timer m_Timer = new Timer();
		m_Timer.schedule(new HideKeyboardTask(editText), 0);

	}

	/**
	 * 加载动态详情
	 */
	private void loadDynamicDetail() {
		progressBar = (ProgressBar) findViewById(R.id.pb_class_ablum_detail);
		progressBar.setVisibility(View.VISIBLE);

		// Without a network the progress bar is hidden and nothing else is loaded.
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			DynamicDetailLoadTask task = new DynamicDetailLoadTask(this);
			task.execute();
		} else {
			// 无网络时关闭加载进度框
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 初始化视图
	 */
	final void initViews() {
		findViewById(R.id.iv_my_album_detail_back).setOnClickListener(this);// 返回
		findViewById(R.id.iv_action_more).setOnClickListener(this);// 更多选择按钮
		transpondLayout = (LinearLayout) findViewById(R.id.ll_transpond);// 转发按钮
		transpondLayout.setOnClickListener(this);
		// Forwarding is hidden for source type "6" and for posts that are themselves forwards,
		// which is when the forward-from guid is non-empty.
		if ("6".equals(post.getSourceType())) {
			// 来源类型为6时隐藏转发按钮
			transpondLayout.setVisibility(View.GONE);
		} else {
			if (TextUtils.isEmpty(post.getForwordFromNoteGuid())) {
				transpondLayout.setVisibility(View.VISIBLE);
			} else {
				transpondLayout.setVisibility(View.GONE);
			}
		}

		supportIcon = (ImageView) findViewById(R.id.iv_support);
		supportLayout = (LinearLayout) findViewById(R.id.ll_support);
		supportLayout.setOnClickListener(this);

		rootLayout = (RelativeLayout) findViewById(R.id.rl_dynamic_detail_root);
		threeViewLayout = (LinearLayout) findViewById(R.id.ll_three_view);// 绑定三个点击事件的layout

		commentLayout = (LinearLayout) findViewById(R.id.ll_comment);// 绑定评论layout
		commentLayout.setOnClickListener(this);
		commentsContainer = (LinearLayout) findViewById(R.id.ll_comments_activity_details);
		commentToWhoIcon = (ImageView) findViewById(R.id.iv_comment_towho);
		listView = (ListView) findViewById(R.id.xlv_class_album_detail);
		commentEditText = (SmiliesEditText) findViewById(R.id.ed_comments_home_detail);// editview
		sendButton = (Button) findViewById(R.id.bt_comments_home_detail_send);// 发送按钮
		faceContainer = (RelativeLayout) findViewById(R.id.isShowFace);

		commentToWhoIcon.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		// When the caller tag is "ll_comment", the comment bar replaces the three-button bar and
		// the keyboard opens straight away.
		if ("ll_comment".equals(fromWhoClick)) {
			commentsContainer.setVisibility(View.VISIBLE);
			threeViewLayout.setVisibility(View.GONE);
			showKeyBoard(commentLayout);
		}

		// The comment list adapter is a DynamicDetailReplyCallback built with this activity and
		// the post.
		commentAdapter = new DynamicDetailReplyCallback(this,
				activityContext, post, this);
		commentEditText.addTextChangedListener(new CommentTextWatcher(this));
		commentEditText.setOnFocusChangeListener(new HideOnFocusChangeListener(
				this));

		commentEditText.setOnClickListener(this);

		listView.setOnTouchListener(new KeyboardDismissTouchListener(this));

		listView.setAdapter(commentAdapter);
		String sourceType = post.getSourceType();

		// 绑定监听事件
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardVisibilityListener(this, sourceType));
		// Runs last, once supportIcon has been looked up above.
		checkSupported();
	}

	/**
	 * 判断是否赞了
	 */
	private void checkSupported() {

		// 判断是否点赞
		ArrayList<NoteSupports> supports = post.getNoteSupports();
		// The first like whose user guid equals the current user marks the post as liked and stops
		// the loop. With a null or empty list, isSupported stays false.
		if (supports != null && supports.size() > 0) {
			for (int i = 0; i < supports.size(); i++) {
				if (supports.get(i).getReplayUserGuid()
						.equals(AppConstants.userGuid)) {
					supportIcon
							.setBackgroundResource(R.drawable.admire_pressed);
					isSupported = true;
					break;
				} else {
					supportIcon = (ImageView) findViewById(R.id.iv_support);
				}
			}
		}
	}

	/**
	 * 删除动态的dialog
	 */
	private void showDeleteDynamicDialog() {
		// "No" and "yes" are wired to separate listener classes that both receive this activity.
		deleteDynamicDialog = new AlertDialog.Builder(activityContext).create();
		deleteDynamicDialog.show();
		// 为对话框设置布局
		View dialogView = View
				.inflate(activityContext, R.layout.pop_delete_dynamic, null);
		dialogView.findViewById(R.id.tv_delete_no).setOnClickListener(
				new DynamicDetailDismissDialogListener(this));
		dialogView.findViewById(R.id.tv_delete_yes).setOnClickListener(
				new DynamicDetailDeleteListener(this));
		deleteDynamicDialog.getWindow().setContentView(dialogView);
	}

	/**
	 * 取消收藏动态
	 */
	private void cancelCollectDynamic() {
		DynamicDetailCancelCollectTask task = new DynamicDetailCancelCollectTask(
				this, this);
		task.start();
	}

	/**
	 * 收藏动态
	 */
	private void collectDynamic() {
		DynamicDetailCollectTask task = new DynamicDetailCollectTask(this, this);
		task.start();
	}

	/**
	 * 显示更多的选择dialog
	 */
	private void showMoreMenu() {

		moreMenuDialog = new AlertDialog.Builder(this).create();
		moreMenuDialog.show();// 这句一定要在window.setContentView（view）前面
		// 为对话框设置布局
		View view = View.inflate(this, R.layout.pop_action_more_dynamic_details, null);
		view.findViewById(R.id.ll_collect_dynamic).setOnClickListener(this);
		collectText = (TextView) view.findViewById(R.id.tv_collect_dynamic);
		LinearLayout delete_dynamic_ll = (LinearLayout) view.findViewById(R.id.ll_del_dynamic);
		delete_dynamic_ll.setOnClickListener(this);
		view.findViewById(R.id.ll_cancel).setOnClickListener(this);
		// The string is compared case-sensitively with "False" and "True"; any other value leaves
		// the label text from the layout.
		if (post.getIsCurrentUserCollect().equals("False")) {// 未收藏
			collectText.setText("收藏");
		} else if (post.getIsCurrentUserCollect().equals("True")) {
			collectText.setText("取消收藏");
		}
		String noteFromUserGuid = post.getNoteFromUserGuid();
		// The delete entry is shown only when the current user wrote the post.
		if (AppConstants.userGuid.equals(noteFromUserGuid)) {
			delete_dynamic_ll.setVisibility(View.VISIBLE);
		} else {
			delete_dynamic_ll.setVisibility(View.GONE);
		}

		Window window = moreMenuDialog.getWindow();
		window.setContentView(view);
		window.setWindowAnimations(R.style.DialogAnimStyle);
		view.setOnTouchListener(new DynamicDetailTouchDismissListener(this));

	}

	/**
	 * 点赞动态
	 */
	private void supportDynamic() {
		DynamicDetailSupportTask task = new DynamicDetailSupportTask(this);
		// The task is given the note guid and the fixed like text.
		task.execute(post.getNoteGuid(), "[赞]");
	}

	/**
	 * 删除的弹出框方法
	 */
	private void showDeleteDialog() {
		deleteDialog = new AlertDialog.Builder(this).create();
		deleteDialog.show();
		// 为对话框设置布局
		View deleteview = View.inflate(activityContext, R.layout.popwindow_delete, null);
		deleteview.findViewById(R.id.but_delete_no).setOnClickListener(
				new DynamicDetailDismissListener(this));
		deleteview.findViewById(R.id.but_delete_yes).setOnClickListener(
				new DynamicDetailActionListener(this));
		deleteDialog.getWindow().setContentView(deleteview);
	}

	/**
	 * 删除动态
	 */
	final void deleteDynamic() {

		DynamicDetailDeleteNoteTask task = new DynamicDetailDeleteNoteTask(
				this, this);
		task.start();
	}

	/**
	 * 获取@人的名字
	 * 
	 * @return
	 */
	private String getMentions() {
		// Builds one "@name " entry per user in the shared mention group. Example: users X and Y
		// give "@X @Y " with a trailing space; an empty or null group gives "".
		StringBuilder mentions = new StringBuilder();
		ArrayList<FriendInfo> selectedList = AppConstants.mentionGroup
				.getGroupUsers();
		if (selectedList != null && selectedList.size() > 0) {
			for (FriendInfo selected : selectedList) {
				mentions.append('@').append(selected.getXhRealUserName())
						.append(' ');
			}
		}
		return mentions.toString();
	}

	public static void showKeyBoard(View editText) {

		// Posting to the view's queue opens the keyboard after the current UI work finishes rather
		// than at once.
		editText.post(new ShowSoftInputTask(editText));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 is the participant picker started from iv_comment_towho; its
		// "DynamicDetailResult" text is appended to what is already typed, and the cursor moves to
		// the end.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			showKeyBoard(commentEditText);
			commentEditText.setFocusable(true);
			commentEditText.setFocusableInTouchMode(true);
			commentEditText.requestFocus();
			String orgComment = commentEditText.getText().toString();
			String newComment = orgComment
					+ data.getStringExtra("DynamicDetailResult");
			commentEditText.setText(newComment);
			commentEditText.setSelection(newComment.length());
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_my_album_detail_back:// 返回按钮
			if (null != commentEditText) {
				closeKeyBoard(commentEditText);
			}
			finish();
			break;
		case R.id.iv_action_more:// 更多操作按钮
			showMoreMenu();
			break;
		case R.id.iv_comment_towho:// 联系人按钮
			Intent intent = new Intent(this, EditParticipantActivity2.class);
			intent.putExtra("FromActivity", "DynamicDetailActivity");
			closeKeyBoard(commentEditText);
			startActivityForResult(intent, 0);
			break;
		case R.id.ed_comments_home_detail:
			// An empty replyTarget means a plain comment on the post; anything else makes the next
			// send a nested reply.
			if (TextUtils.isEmpty(replyTarget)) {
				isReplying = false;

			} else {
				isReplying = true;
			}
			commentsContainer.setVisibility(View.VISIBLE);
			showKeyBoard(commentEditText);
			commentEditText.setFocusable(true);
			commentEditText.setFocusableInTouchMode(true);
			commentEditText.requestFocus();
			break;
		case R.id.bt_comments_home_detail_send:
			String text = commentEditText.getText().toString();
			// @-mentions in the typed text are turned into tags with the help of the chat database
			// before anything is sent.
			String replacedText = MessageTextUtil.replaceMentionsWithTags(text,
					dynamicDao);
			faceContainer.setVisibility(View.GONE);
			closeKeyBoard(commentEditText);

			// The box is cleared before the task starts. An empty nested reply shows a toast,
			// while an empty top-level comment is silently ignored.
			if (isReplying) {// 回复别人的评论
				if (!TextUtils.isEmpty(replacedText)) {
					commentEditText.setText("");
					PostNestedCommentTask replyTask = new PostNestedCommentTask(
							this, this, replacedText);
					replyTask.start();
				} else {
					Toast.makeText(getApplicationContext(), "评论内容不能为空",
							Toast.LENGTH_SHORT).show();
				}
			} else {// 回复作者
				if (!TextUtils.isEmpty(replacedText)) {
					commentEditText.setText("");
					PostCommentTask check = new PostCommentTask(this, this,
							replacedText);
					check.start();
				}
			}
			break;
		case R.id.ll_transpond:// 转发
			Intent intent1 = new Intent(this, DynamicTransmitActivity.class);
			intent1.putExtra("post", post);
			intent1.putExtra("DataType", dataType);
			startActivity(intent1);
			break;
		case R.id.ll_comment:// 评论
			commentsContainer.setVisibility(View.VISIBLE);
			threeViewLayout.setVisibility(View.GONE);
			showKeyBoard(commentLayout);
			break;
		case R.id.ll_support:// 点赞
			// Likes are sent only while isSupported is false; nothing in this class sets it back
			// to false.
			if (!isSupported) {
				supportDynamic();
			}
			break;
		case R.id.ll_cancel:// 点击取消按钮
			if (null != moreMenuDialog) {
				moreMenuDialog.dismiss();
			}
			break;
		case R.id.ll_collect_dynamic:// 点击收藏动态按钮
			if (null != moreMenuDialog) {
				moreMenuDialog.dismiss();
			}

			// Collect and uncollect follow the same "False"/"True" flag that labelled the menu
			// entry.
			if (post.getIsCurrentUserCollect().equals("False")) {// 未收藏
				collectDynamic();
			} else if (post.getIsCurrentUserCollect().equals("True")) {
				cancelCollectDynamic();
			}

			break;
		case R.id.ll_del_dynamic:// 删除动态
			if (null != moreMenuDialog) {
				moreMenuDialog.dismiss();
			}
			showDeleteDynamicDialog();
			break;
		case R.id.fl_delete_repay:// 删除回复
			DeleteNoteReplyTask task = new DeleteNoteReplyTask(this,
					activityContext);
			task.start();// 执行删除回复的接口
			break;
		case R.id.fl_delete_cancel:// 回复删除的取消按钮
			if (null != replyDeleteDialog) {
				replyDeleteDialog.dismiss();
			}
			break;
		case R.id.bt_share_cancel:// 分享dialog 取消按钮
			if (null != shareDialog) {
				shareDialog.dismiss();
			}
			break;
		// The delete dialog opens only when the network is available, but the share dialog is
		// dismissed either way.
		case R.id.ib_delete_album:// 删除动态
			if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
					showDeleteDialog();
			}
			if (null != shareDialog) {
				shareDialog.dismiss();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dynamic_detail);
		noteDao = new PostStore(this);
		dynamicDao = new ChatDbOperate(this);
		Intent i = getIntent();
		post = (Post) i.getSerializableExtra("Post");
		noteGuid = i.getStringExtra("NoteGuid");
		fromWhoClick = i.getStringExtra("FromWhoClick");
		dataType = i.getStringExtra("DateType");

		loadDynamicDetail();
	}

	@Override
	protected void onDestroy() {
		// Clearing the shared group keeps picked mentions from being appended by a later instance.
		AppConstants.mentionGroup = null;
		// Compared by identity, so a newer instance that has already taken over the static field
		// keeps its view.
		if (faceContainer == findViewById(R.id.isShowFace)) {
			faceContainer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reassigned on every resume so the shared static field follows whichever instance is in
		// front.
		faceContainer = (RelativeLayout) findViewById(R.id.isShowFace);
		// The names are appended once: the group is cleared after use, and in onDestroy.
		if (AppConstants.mentionGroup != null) {
			showKeyBoard(commentEditText);
			commentEditText.setFocusable(true);
			commentEditText.setFocusableInTouchMode(true);
			commentEditText.requestFocus();
			String text = commentEditText.getText().toString();
			text = text + getMentions();
			AppConstants.mentionGroup = null;
			commentEditText.setText(text);
			commentEditText.setSelection(text.length());
		}
	}
}
