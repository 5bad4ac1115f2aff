/*
 * Shows one work report (daily, weekly or monthly) with its recipients, comments and attachments,
 * and lets the viewer edit, delete, review or comment on it. onCreate reads the "reportGuid"
 * extra, creates the recipient list and the report and friend stores, and wires the views. It then
 * starts a ReportLoadTask through loadDetail. bindChatAndAttach first calls fillReportData, which
 * fills titles, dates, status text, recipients and the submit button, and then builds the comment
 * and attachment lists. The submit button either approves the report or posts a comment, while
 * popups drive editing, report deletion and comment deletion, each through a task or listener that
 * is handed this activity.
 */
package com.quarolin.magicsales.activity.office;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.home.EditParticipantActivity2;
import com.quarolin.magicsales.adpter.list2.SupportGridAdapter;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.office.Attach;
import com.quarolin.magicsales.bean.office.Report;
import com.quarolin.magicsales.bean.office.ReportChatMessage;
import com.quarolin.magicsales.bean.office.ReportDetail;
import com.quarolin.magicsales.bean.office.ReportToUser;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.sqlite.ReportDao;
import com.quarolin.magicsales.util.DateUtil;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.ToastUtil;
import com.quarolin.magicsales.view.MyGridView;
import com.quarolin.magicsales.view.MyListview;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 日报详细界面
 */
public class WorkReportDetailActivity extends BaseActivity implements
		OnClickListener {
	boolean isBusy = false;
	TextView submitButton;
	private MyListview attachList,commentList;
	private TextView attachTitle,commentTitle;
	private TextView titleName, readedText, dateLabel, dateValue,
			summarizeLabel, summarizeValue, planLabel, planValue,titleEdit;
	private MyGridView toUserGrid;
	private ImageView checkUserIcon, toWhoIcon;
	private ImageButton backButton;
	ProgressBar loadingBar;
	/**
	 * Loaded detail whose recipients, comments and attachments feed the grid and lists;
	 * fillReportData reads it whenever report is non-null.
	 */
	ReportDetail detail;
	ScrollView scrollView;
	RelativeLayout noMessageLayout,commentLayout;
	SupportGridAdapter toUserAdapter;
	String reportGuid;
	ReportDao reportDao;
	ChatDbOperate friendDao;
	/**
	 * Report header fields; while this is null, fillReportData does nothing and the submit button
	 * is ignored.
	 */
	Report report;
	// 存放评论集合
	ArrayList<ReportChatMessage> chatMessages;
	// 存放toUser的对像
	ArrayList<FriendInfo> toUsers;
	ReportDetailAdapter detailAdapter;

	/**
	 * Head icons fall back to default_head for empty or failed URIs, are cached on disk and fade
	 * in over 300 ms. RGB_565 uses 2 bytes per pixel instead of 4, so a 100x100 icon takes 20,000
	 * bytes rather than 40,000.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.default_head)
			.showImageOnFail(R.drawable.default_head).resetViewBeforeLoading(true)
			.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new FadeInBitmapDisplayer(300)).build();
	/**
	 * Shared Universal Image Loader instance, used here for the checker's head icon.
	 */
	ImageLoader headImageLoader = ImageLoader.getInstance();

    /** 提交审批 */
    private void submitApproval(String commentContent) {
        // Called from onClick with text that has already gone through replaceMentionsWithTags; an
        // approval goes ahead even when that text is empty.
        new ApproveReportTask(this, this, commentContent).start();
    }

    /** 删除评论 */
    void deleteChatMessage(int delSelf) {
        // delSelf is handed unchanged to DeleteChatMessageTask, which is started at once.
        new DeleteChatMessageTask(this, this, delSelf).start();
    }

    /** 提交点评 */
    private void submitComment(String commentContent) {
        // Only reached with non-empty text, because onClick shows a toast instead when nothing was
        // entered.
        new SubmitCommentTask(this, this, commentContent).start();
    }

    private void initViews() {
	    scrollView = (ScrollView) findViewById(R.id.scrollview);
	    noMessageLayout = (RelativeLayout) findViewById(R.id.rl_no_message);
	    commentLayout = (RelativeLayout) findViewById(R.id.rl_comment);

		loadingBar = (ProgressBar) findViewById(R.id.title_loading);

		backButton = (ImageButton) findViewById(R.id.title_goback);
		backButton.setOnClickListener(this);
		titleName = (TextView) findViewById(R.id.title_name);
		titleEdit = (TextView) findViewById(R.id.title_edit);
		titleEdit.setOnClickListener(this);

		readedText = (TextView) findViewById(R.id.workreport_detail_readed);
		readedText.setVisibility(View.GONE);
		dateLabel = (TextView) findViewById(R.id.workreport_detail_dateName);
		dateValue = (TextView) findViewById(R.id.workreport_detail_dateValue);
		summarizeLabel = (TextView) findViewById(R.id.workreport_detail_summarizeName);
		summarizeValue = (TextView) findViewById(R.id.workreport_detail_summarizeValue);
		planLabel = (TextView) findViewById(R.id.workreport_detail_planName);
		planValue = (TextView) findViewById(R.id.workreport_detail_planValue);
		checkUserIcon = (ImageView) findViewById(R.id.workreport_detail_checkuser_icon);
		toUserGrid = (MyGridView) findViewById(R.id.workreport_detail_touser_icons);
		// toUsers must already exist here, because the adapter holds this same list and
		// fillReportData later refills it in place.
		toUserAdapter = new SupportGridAdapter(activityContext, toUsers);
		toUserGrid.setAdapter(toUserAdapter);
		toUserGrid.setOnItemClickListener(new ReportUserItemClickListener(this));

		commentTitle = (TextView)findViewById(R.id.workreport_detail_comment_tv);
		commentList = (MyListview) findViewById(R.id.workreport_detail_comment_listview);
		// The comment and attachment sections start hidden, and bindChatAndAttach shows each one
		// only if it has entries.
		commentTitle.setVisibility(View.GONE);
		commentList.setVisibility(View.GONE);
		
		attachTitle = (TextView) findViewById(R.id.workreport_detail_attach_tv);
		attachList = (MyListview) findViewById(R.id.workreport_detail_attach_listview);
		attachTitle.setVisibility(View.GONE);
		attachList.setVisibility(View.GONE);

		toWhoIcon = (ImageView) findViewById(R.id.workreport_detail_comment_towho);
		toWhoIcon.setOnClickListener(this);
		submitButton = (TextView) findViewById(R.id.workreport_detail_comment_submmit);
		submitButton.setOnClickListener(this);
		commentEdit = (TextView) findViewById(R.id.workreport_detail_comment_edit);
	}
	/**
	 * Comment input: onActivityResult appends picked people to it, and onClick reads it on submit.
	 */
	TextView commentEdit;

    // 填充报告的数据
    private void fillReportData() {
        // Nothing is filled while report is null. Once report is set, detail must be set too,
        // since the recipient list is read from it below.
        if (report != null) {
            // 获得日报的类型 1 为日报 2为 周报 3为月报
            String reportType = report.getReportType();
            // 将数据库里的类型相应转化为名称
            if ("1".equals(reportType)) {
                // The title reads "我的…" when the signed-in user created the report, and otherwise
                // uses the creator's name from the friend store; the same split repeats for weekly
                // and monthly reports.
                if (AppConstants.userGuid.equals(report.getCreateUserGuid())) {
                    titleName.setText("我的日报");
                } else {
                    titleName.setText(friendDao.getFriendRealNameByGuid(report.getCreateUserGuid(), "1") + "的日报");
                }
                dateLabel.setText("日报日期");
                // A daily report stores dayTime as "yyyy/MM/dd HH:mm", and it is shown through
                // DateUtil.formatDate.
                Date reportDate = DateUtil.parseDateWithPattern(report.getDayTime(), "yyyy/MM/dd HH:mm");
                dateValue.setText(DateUtil.formatDate(reportDate));
                summarizeLabel.setText("今日总结");
                planLabel.setText("明日计划");
            } else if ("2".equals(reportType)) {
                if (AppConstants.userGuid.equals(report.getCreateUserGuid())) {
                    titleName.setText("我的周报");
                } else {
                    titleName.setText(friendDao.getFriendRealNameByGuid(report.getCreateUserGuid(), "1") + "的周报");
                }
                dateLabel.setText("周报日期");
                Date beginDate = DateUtil.parseDateWithPattern(report.getWeekTimeBegin(), "yyyy/MM/dd HH:mm");
                Date endDate = DateUtil.parseDateWithPattern(report.getWeekTimeEnd(), "yyyy/MM/dd HH:mm");
                // A weekly report shows its begin and end dates joined by "～", both parsed with
                // the same pattern.
                dateValue.setText(DateUtil.formatDate(beginDate) + "～" + DateUtil.formatDate(endDate));
                summarizeLabel.setText("本周总结");
                planLabel.setText("下周计划");
            } else if ("3".equals(reportType)) {
                if (AppConstants.userGuid.equals(report.getCreateUserGuid())) {
                    titleName.setText("我的月报");
                } else {
                    titleName.setText(friendDao.getFriendRealNameByGuid(report.getCreateUserGuid(), "1") + "的月报");
                }
                dateLabel.setText("月报日期");
                // A monthly report shows year and month joined with the 年 and 月 characters,
                // without any parsing; any other reportType leaves the labels unchanged.
                dateValue.setText(report.getReportYear() + "年" + report.getReportMonth() + "月");
                summarizeLabel.setText("本月总结");
                planLabel.setText("下月计划");
            }
			// Status "1" is the unreviewed state, in which only the creator sees the edit entry.
			// Any other status shows who reviewed the report and when, with the check time
			// converted from "yyyy/MM/dd HH:mm:ss" to "yyyy-MM-dd".
			if ("1".equals(report.getReportStautsID())) {
				// 若自己写的话
				if (AppConstants.userGuid.equals(report.getCreateUserGuid())) {
					titleEdit.setVisibility(View.VISIBLE);
				} else {
					titleEdit.setVisibility(View.GONE);
				}
				readedText.setVisibility(View.GONE);
			} else {
				titleEdit.setVisibility(View.GONE);
				readedText.setVisibility(View.VISIBLE);
				readedText.setText("该报告由"
						+ friendDao.getFriendRealNameByGuid(
								report.getCheckUserGuid(), "1") + "在"
						+ DateUtil.convertDateFormat(report.getCheckDateTime(),
								"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd") + "批为已阅");
			}
            summarizeValue.setText(report.getReportSummarize());
            planValue.setText(report.getReportPlan());
		// 显示批阅人的头像
		headImageLoader.displayImage(friendDao.getFriendHeadIcon(
				report.getCheckUserGuid(), "1"), checkUserIcon,
				imageOptions, null);

		checkUserIcon.setOnClickListener(new OpenCheckUserClickListener(this));
		ArrayList<ReportToUser> reportToUsers = detail.getToUser();
		// Recipients are rebuilt from detail. Each guid is lower-cased with the default locale
		// before lookup, and guids with no friend record are skipped. If detail lists no
		// recipients, toUsers keeps its previous contents.
		if (reportToUsers != null && reportToUsers.size() > 0) {
			toUsers.clear();
			for (ReportToUser u : reportToUsers) {
				FriendInfo f = friendDao.findFriendByGuid(AppConstants.userGuid,u.getToUserGuid().toLowerCase(Locale.getDefault()), "1");
				if (f != null) {
					toUsers.add(f);
				}
			}
		}
		toUserAdapter.setFriends(toUsers);
		// 如果由自己批阅并且是未阅的话
        if (AppConstants.userGuid.equals(report.getCheckUserGuid()) && "1".equals(report.getReportStautsID())) {
			// 显示批阅的按钮
			submitButton.setBackgroundResource(R.drawable.shape_rectangle_bg_blue);
			// Example: the signed-in user is the checker and the status is "1", so the button
			// reads "批阅" and onClick submits an approval. In every other case the button reads
			// "评论" and posts a comment.
			submitButton.setText("批阅");
			submitButton.setTextColor(Color.parseColor("#55acee"));
		} else {
			submitButton.setBackgroundResource(R.drawable.shape_rectangle_bg_gray);
			submitButton.setText("评论");
			submitButton.setTextColor(getResources().getColor(R.color.black_tv));
		}
		}
	}

	// 通过网络 或者 本地数据库加载细信息
	final void loadDetail() {
		// bindChatAndAttach needs report and detail to be set, so it can only draw after this load
		// has produced them.
		ReportLoadTask task = new ReportLoadTask(this,this);
		task.start();
	}

    // 加载文档的所有列表数据
	final void bindChatAndAttach() {
	    // 刷新之前的填充固定的简短的东东
		fillReportData();

        // The comment adapter uses mode 1 with the messages and the attachment adapter uses mode 2
        // with the attachments. A null or empty list leaves its section untouched, so on the first
        // bind that section stays hidden, as set in initViews.
        chatMessages = detail.getChatMessage();
        if (chatMessages != null && chatMessages.size() > 0) {
            commentTitle.setVisibility(View.VISIBLE);
            commentList.setVisibility(View.VISIBLE);
            detailAdapter = new ReportDetailAdapter(this, activityContext, 1, chatMessages, null);
            commentList.setAdapter(detailAdapter);
            commentList.setOnItemClickListener(new ChatItemClickListener(this));
        }
        ArrayList<Attach> attaches = detail.getAttach();
        if (attaches != null && attaches.size() > 0) {
            attachTitle.setVisibility(View.VISIBLE);
            attachList.setVisibility(View.VISIBLE);
            attachList.setAdapter(new ReportDetailAdapter(this, activityContext, 2, null, attaches));
            attachList.setOnItemClickListener(new AttachItemClickListener(this, attaches));
        }
	}

	private void showEditMenu() {
		View view = LayoutInflater.from(activityContext).inflate(
				R.layout.pop_workreport_edit, null);
		TextView edit = (TextView) view.findViewById(R.id.pop_workreport_edit);
		TextView delete = (TextView) view
				.findViewById(R.id.pop_workreport_delete);
		TextView cancel = (TextView) view
				.findViewById(R.id.pop_workreport_cancel);
		final Dialog dialog = new AlertDialog.Builder(activityContext).create();
		dialog.show();
		// 这里需要注意一定要先创建dialog之后才能获取到Window
		Window win = dialog.getWindow();
		win.setContentView(view);
		win.setWindowAnimations(R.style.DialogAnimStyle);
		// Each of the three listeners is handed both this activity and the dialog.
		edit.setOnClickListener(new EditReportClickListener(this,dialog));
		delete.setOnClickListener(new ConfirmRefreshClickListener(this,dialog));
		cancel.setOnClickListener(new CloseDialogClickListener(this,dialog));
	}

    final void showDeleteDialog() {
        View dlgView = LayoutInflater.from(activityContext).inflate(R.layout.pop_delete_report, null);
        TextView cancel = (TextView) dlgView.findViewById(R.id.tv_delete_cancel);
        TextView ok = (TextView) dlgView.findViewById(R.id.tv_delete_ok);
        final Dialog dialog = new AlertDialog.Builder(activityContext).create();
        dialog.show();
        // Same pattern as showEditMenu but without the window animation: the dialog is shown
        // first, then the custom layout is swapped in.
        dialog.getWindow().setContentView(dlgView);
        cancel.setOnClickListener(new DismissAlertClickListener(this, dialog));
        ok.setOnClickListener(new DeleteReportClickListener(this, dialog));
    }

    // 删除评论的对话框
    public void showApprovalDeleteDialog(final int position) {
        View dlgView = View.inflate(activityContext, R.layout.pop_approval_delete, null);
        View delete = dlgView.findViewById(R.id.pop_delete);
        View cancel = dlgView.findViewById(R.id.pop_cancel);
        final Dialog dialog = new AlertDialog.Builder(activityContext).create();
        dialog.show();
        Window win = dialog.getWindow();
        win.setContentView(dlgView);
        win.setWindowAnimations(R.style.DialogAnimStyle);
        // position identifies the tapped comment and is passed unchanged to
        // DeleteCommentClickListener.
        delete.setOnClickListener(new DeleteCommentClickListener(this,dialog,position));
        cancel.setOnClickListener(new DismissDialogClickListener2(this, dialog));
    }

	// 将选中的人追加到评论框
	// requestCode可以理解为标记
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 0 matches the participant picker started from onClick. The returned text is
		// appended to whatever is already in the comment box.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			// No separator is added here between the existing text and the picked text.
			String personGuids = intent.getStringExtra("WorkReportDetailResult");
			String text = commentEdit.getText().toString() + personGuids;
			commentEdit.setText(text);
		}
	}

	@Override
	public void onClick(View view) {
		// 根据不同的button 显示不同的结果
		switch (view.getId()) {
		case R.id.title_goback:
			finish();
			break;
		case R.id.title_edit:
			showEditMenu();
			break;
		case R.id.workreport_detail_comment_towho:
			// 增加
			Intent intent = new Intent(this, EditParticipantActivity2.class);
			// 标记来源页面
			intent.putExtra("FromActivity", "WorkReportDetailActivity");
			startActivityForResult(intent, 0);
			break;
		case R.id.workreport_detail_comment_submmit:
			// Ignored until the report has loaded, since both branches below read report.
			if (report == null) {
				break;
			}
			String commentContent = commentEdit.getText().toString();
			// Mentions are rewritten using the friend store before either branch runs, so the
			// emptiness check below applies to the rewritten text.
			commentContent = MessageTextUtil.replaceMentionsWithTags(
					commentContent, friendDao);
			// 如果是自己的批阅信息 不必在意输入框出现任何变化 直接提交就行
            if (AppConstants.userGuid.equals(report.getCheckUserGuid()) && "1".equals(report.getReportStautsID())) {
                submitApproval(commentContent);
            } else {
                // 检查是否输入了
                if (commentContent != null && commentContent.length() > 0) {
                    // 进来评论
                    submitComment(commentContent);
                } else {
                    ToastUtil.showSingleToast(activityContext, "请输入评论内容");
                }
            }
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reportdetail);
		reportGuid = getIntent().getStringExtra("reportGuid");
		// toUsers has to exist before initViews hands it to the grid adapter, and friendDao has to
		// exist before fillReportData looks up names.
		toUsers = new ArrayList<FriendInfo>();
		reportDao = new ReportDao(this);
		friendDao = new ChatDbOperate(this);
		initViews();
		// 通过网络或者加载本地的数据库
		loadDetail();
	}
}
