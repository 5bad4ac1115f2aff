package com.quarolin.magicsales.activity.message;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.home.ScheduleDetailActivity;
import com.quarolin.magicsales.activity.home.TaskDetailActivity;
import com.quarolin.magicsales.activity.my.UserInfoActivity;
import com.quarolin.magicsales.activity.office.ApprovalDetailActivity;
import com.quarolin.magicsales.activity.office.DynamicDetailActivity;
import com.quarolin.magicsales.activity.office.GroupMemberMainThreeTabActivity;
import com.quarolin.magicsales.activity.office.WorkReportDetailActivity;
import com.quarolin.magicsales.bean.message.Message;
import com.quarolin.magicsales.bean.message.Messages;
import com.quarolin.magicsales.bean.message.NotReadMeddageCount;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.sqlite.MessageProvider;
import com.quarolin.magicsales.sqlite.MessagePushDao;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.view.RefreshLoadListener;
import com.quarolin.magicsales.view.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/*
 *通知界面
 */
public class NoticeActivity extends BaseActivity implements View.OnClickListener, RefreshLoadListener {
	
	private ImageView backButton;
	ImageView allReadButton;
	private RelativeLayout tabLayout0,tabLayout2,tabLayout1;
	private TextView[] tabTitles; // 三页顶部按钮
	private ViewPager viewPager;
	private List<View> pageViews;
	private View[] pageLayouts;
	TextView[] tabBadges; //底部小圆点
	ImageView cursorImage; // 动画图片
	int cursorWidth;// 动画图片宽度
	int currentTab = 0;
	int pageSize = 10;// 每页10条
	int currentPage = 1;// 当前页号
	ProgressBar loadingBar; //进度条
	ArrayList<Message> messages0 ,messages1, messages2; //三个分页对应的值
	Messages[] messagesByTab;// 底部三个屏的内容
	Messages currentMessages;
	RemindMeAdapter firstTabAdapter;
	SystemNoticeAdapter contactAdapter;
	AnnouncementAdapter workAdapter;
	XListView[] listViews;//顶部通知列表数量
	DisplayImageOptions imageOptions;
	private MessageProvider noticeDao;//数据数据库操作
	private ChatDbOperate messageDao;
	MessagePushDao unreadDao;
	ImageLoader noticeImageLoader = ImageLoader.getInstance();
	private String notReadCount;
	int cursorOffset = 0;//画面的偏移量

	private void selectTab(int tab) {
		viewPager.setCurrentItem(tab);
		for (int i = 0; i < 3; i++) {
			if (i == tab){
				tabTitles[i].setTextColor(Color.parseColor("#59aeef"));
			}else {
				tabTitles[i].setTextColor(Color.BLACK);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		
		initData();
		initViews();
		loadLocalMessages();
	}
	
	private void initData() {
		imageOptions = new DisplayImageOptions.Builder()  
		.showImageOnLoading(R.drawable.default_head)  //加载时的头像
		.showImageForEmptyUri(R.drawable.default_head) // 空uri时
		.showImageOnFail(R.drawable.default_head) //加载出错 的头像
		.cacheInMemory(true) //是否缓存到内存
		.cacheOnDisk(true) // 是否缓存到本地
		.build();
		noticeDao = new MessageProvider(activityContext);//provider 操作
		messageDao = new ChatDbOperate(activityContext);
		unreadDao = new MessagePushDao(activityContext);//推送消息
		
		tabTitles = new TextView[3];//顶部三个tab的控件个数
		tabBadges = new TextView[3];
		messagesByTab = new Messages[3];// 3个屏对应的内容
		messages0 = new ArrayList<Message>();
		messages1 = new ArrayList<Message>();
		messages2 = new ArrayList<Message>();
		
		pageLayouts = new View[3];
		listViews = new XListView[3]; // 三个通知列表的实例化
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_goback);
		allReadButton = (ImageView) findViewById(R.id.iv_allread);
		backButton.setOnClickListener(this);
		allReadButton.setOnClickListener(this);
		tabLayout0 = (RelativeLayout) findViewById(R.id.rl_title0);//0标签页
		tabLayout2 = (RelativeLayout) findViewById(R.id.rl_title2);//2标签页
		tabLayout1 = (RelativeLayout) findViewById(R.id.rl_title1);//1标签页
		
		tabLayout0.setOnClickListener(this);
		tabLayout2.setOnClickListener(this);
		tabLayout1.setOnClickListener(this);
		
		tabTitles[0] = (TextView) findViewById(R.id.tv_title1);//0标签页
		tabTitles[0].setTextColor(Color.parseColor("#59aeef"));
		tabTitles[1] = (TextView) findViewById(R.id.tv_title2);//1标签页
		tabTitles[2] = (TextView) findViewById(R.id.tv_title3);//2标签页

		tabBadges[0] = (TextView) findViewById(R.id.tv_point1);
		tabBadges[1] = (TextView) findViewById(R.id.tv_point2);
		tabBadges[2] = (TextView) findViewById(R.id.tv_point3);

		loadingBar = (ProgressBar) findViewById(R.id.pb_title_loading);
		initCursor();
		initViewPager();
	}

	private void initViewPager() {
		viewPager = (ViewPager)findViewById(R.id.vPager);  
		pageViews = new ArrayList<View>();  
		LayoutInflater mInflater = getLayoutInflater();  
		pageLayouts[0] = mInflater.inflate(R.layout.activity_notice0, null);
		pageLayouts[1] = mInflater.inflate(R.layout.activity_notice1, null);
		pageLayouts[2] = mInflater.inflate(R.layout.activity_notice2, null);
		pageViews.add(pageLayouts[0]);  
		pageViews.add(pageLayouts[1]);  
		pageViews.add(pageLayouts[2]);  
		viewPager.setAdapter(new MyPagerAdapter(this,pageViews)); //顶部标签页的适配器
		viewPager.setCurrentItem(0);   //设置ViewPager选项卡
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
		
		listViews[0] = (XListView) pageLayouts[0].findViewById(R.id.xlistview);
		listViews[1] = (XListView) pageLayouts[1].findViewById(R.id.xlistview);
		listViews[2] = (XListView) pageLayouts[2].findViewById(R.id.xlistview);

		ArrayList list = new ArrayList();
		firstTabAdapter = new RemindMeAdapter(this,list);//提醒我的适配器
		contactAdapter = new SystemNoticeAdapter(this,list);//系统通知
		workAdapter = new AnnouncementAdapter(this,list);//公告
		
		listViews[0].setAdapter(firstTabAdapter);//提醒我的xlist
		listViews[1].setAdapter(contactAdapter);//系统通知的xlist
		listViews[2].setAdapter(workAdapter);//公告的xlist

		for (XListView l : listViews) {
			l.setPullLoadEnable(false);//是否能加载更多
			l.setPullRefreshEnable(true);
			l.setXListViewListener(this);
		}
		listViews[0].setOnItemClickListener(new NoticeTabItemClickListener(this));//给第一页每项数据设置监听
		listViews[1].setOnItemClickListener(new NoticeListItemClickListener(this));//第二页
		listViews[2].setOnItemClickListener(new NoticeItemClickListener(this));//第三页

	}

	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.iv_cursor);
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.line).getWidth();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		cursorOffset = (dm.widthPixels / 3 - cursorWidth) / 2;

		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);
	}

	
	private void fetchUnreadCount(){
		//获取全部的未读消息数量
		new UnreadCountTask(this,activityContext).start();	
	}
	
	final void openNoticeDetail(ArrayList<Message>messages,long id){//传会掉的消息列表、消息id
		if (messages!= null && messages.size() > (int) id && (int) id >=0){
			if ("0".equals(messages.get((int)id).getBusiType())) {//按收到的消息条目值跳转到相应的页面进行读取
				Intent intent = new Intent(NoticeActivity.this,
						DynamicDetailActivity.class);
				intent.putExtra("NoteGuid", messages.get((int)id).getPara1());
				startActivity(intent);
			} else if ("1".equals(messages.get((int) id).getBusiType())){
				Intent intent = new Intent (NoticeActivity.this, WorkReportDetailActivity.class);
				intent.putExtra("reportGuid", messages.get((int)id).getPara1());
				startActivity(intent);
			} else if ("2".equals(messages.get((int)id).getBusiType())){
				Intent intent = new Intent(NoticeActivity.this, ApprovalDetailActivity.class);
				intent.putExtra("WFInstanceGuid", messages.get((int)id).getPara3());
				intent.putExtra("FromActivity", "NoticeActivity");
				startActivity(intent);
			} else if ("3".equals(messages.get((int)id).getBusiType())){
				Intent intent = new Intent (NoticeActivity.this, ScheduleDetailActivity.class);
				intent.putExtra("TaskGuid", messages.get((int)id).getPara1());
				startActivity(intent);
			} else if ("4".equals(messages.get((int)id).getBusiType())){ //任务
				Intent intent = new Intent (NoticeActivity.this , TaskDetailActivity.class);
				intent.putExtra("TaskGuid", messages.get((int)id).getPara1());//拿到消息id传到下个页面
				intent.putExtra("FromActivity", "NoticeActivity");//判断跳转到那个页面
				startActivity(intent);
			} else if ("5".equals(messages.get((int)id).getBusiType())){
				Intent intent = new Intent (NoticeActivity.this, GroupMemberMainThreeTabActivity.class);
				String groupId = messages.get((int)id).getPara1();
				intent.putExtra("XhGroupParentGuid",groupId);
				intent.putExtra("XhGroupName", messageDao.findUserGroup(AppConfig.userGuid, groupId, "2").getXhGroupName());
				intent.putExtra("FromActivity", "group");
				startActivity(intent);
			} else if ("6".equals(messages.get((int)id).getBusiType())){
				Intent intent = new Intent (NoticeActivity.this, UserInfoActivity.class);
				intent.putExtra("Guid", messages.get((int)id).getPara1());
				startActivity(intent);
			}
		}
	}

	final void loadLocalMessages() {// 加载本地消息
		if (currentTab == 0) {
			ArrayList<Message> messages = noticeDao.queryMessages(
					AppConfig.userGuid, "1");
			firstTabAdapter.setMessages(messages);// 提醒我

		} else if (currentTab == 1) {
			ArrayList<Message> messages = noticeDao.queryMessages(
					AppConfig.userGuid, "2");
			contactAdapter.setMessages(messages);// 系统通知

		} else if (currentTab == 2) {
			ArrayList<Message> messages = noticeDao.queryMessages(
					AppConfig.userGuid, "3");
			workAdapter.setMessages(messages);// 公告
		}
	}
	
	final void fetchLatestMessages() {//获取最新数据
		new PageLoadTask(this,activityContext).start();
	}

	final void applyCurrentTabMessages() {// 应用数据
		notReadCount = messagesByTab[currentTab].getNotReadCount();//不读取数量 赋值
		if (notReadCount == null || "".equals(notReadCount)|| "0".equals(notReadCount)) {
			tabBadges[currentTab].setVisibility(View.GONE);//没有数字 红点 消失掉
		} else {
			tabBadges[currentTab].setVisibility(View.VISIBLE);
			tabBadges[currentTab].setText(notReadCount);
		}
		ArrayList<Message> messages = messagesByTab[currentTab]
				.getMessageList();// 得到数据的列表
		
		if (messages != null && messages.size() > 0) {
			if (messages.size() < pageSize) {//每页10条数据，若返回值小于10，说明加载完了，不能加载更多
				listViews[currentTab].onNoMoreData();//no more data 不能加载更多 
				listViews[currentTab].setPullLoadEnable(false);
			} else {
				listViews[currentTab].setPullLoadEnable(true);
			}
			if (currentTab == 0) {
				messages0 = messages;
				firstTabAdapter.setMessages(messages0);
				noticeDao.deleteMessages(AppConfig.userGuid, "1");//删除数据库中的数据
				noticeDao.insertMessages(AppConfig.userGuid, messages, "1");//把新消息加到数据库表中
			} else if (currentTab == 1) {
				messages1 = messages;
				contactAdapter.setMessages(messages1);
				noticeDao.deleteMessages(AppConfig.userGuid, "2");
				noticeDao.insertMessages(AppConfig.userGuid, messages, "2");
			} else if (currentTab == 2) {
				messages2 = messages;
				workAdapter.setMessages(messages2);
				noticeDao.deleteMessages(AppConfig.userGuid, "3");
				noticeDao.insertMessages(AppConfig.userGuid, messages, "3");

			}
		} else {
			listViews[currentTab].setPullLoadEnable(false);
		}
	}

	
	/*
	 * 通知标签页人数回调的应用
	 */
	final void applyUnreadCounts(NotReadMeddageCount notCount){
		if (notCount != null){
			if (notCount.getAllCount() != null && !"0".equals(notCount.getAllCount())){
				if (notCount.getCount0() != null && !"0".equals(notCount.getCount0())){
					tabBadges[0].setVisibility(View.VISIBLE);
					tabBadges[0].setText(notCount .getCount0());
				}else {
					unreadDao.deleteByNoticType(AppConfig.userGuid,"0");//删除该标签
					tabBadges[0].setVisibility(View.GONE);
				}
				if (notCount.getCount1() != null && !"0".equals(notCount.getCount1())){
					tabBadges[1].setVisibility(View.VISIBLE);
					tabBadges[1].setText(notCount .getCount1());
				}else {
					unreadDao.deleteByNoticType(AppConfig.userGuid,"1");
					tabBadges[1].setVisibility(View.GONE);
				}
				if (notCount.getCount2() != null && !"0".equals(notCount.getCount2())){
					tabBadges[2].setVisibility(View.VISIBLE);
					tabBadges[2].setText(notCount .getCount2());
				}else {
					unreadDao.deleteByNoticType(AppConfig.userGuid,"2");
					tabBadges[2].setVisibility(View.GONE);
				}
			}else{
				unreadDao.deleteTypeTwo(AppConfig.userGuid);
			}
		}
	}
	
	private void showMarkAllReadPopup() {
		// 一键读取 弹窗显示
		View view = LayoutInflater.from(activityContext).inflate(
				R.layout.pop_allread, null);
		final PopupWindow popupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		popupWindow.setAnimationStyle(R.style.DialogAnimStyle);
		View allReadButton = view.findViewById(R.id.pop_allread);
		View cancelButton = view.findViewById(R.id.pop_cancel);
		allReadButton.setOnClickListener(new  PopupConfirmListener(this,popupWindow));
		cancelButton.setOnClickListener(new PopupDismissListener(this,popupWindow));
		view.setOnTouchListener(new PopupTouchDismissListener(this,popupWindow));
	}

	final void fetchGroupMessages() {
		new MarkReadTask(this,activityContext).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (NetworkUtil.isNetworkAvailable(activityContext)) {
			fetchUnreadCount();// 直接获取标签页未读的消息数量
			fetchLatestMessages();
			fetchGroupMessages();
		} else {
			listViews[currentTab].setPullLoadEnable(false);
			listViews[currentTab].setPullRefreshEnable(false);
		}
	}

	@Override
	public void onRefresh() { //顶部刷新逻辑
		long time = System.currentTimeMillis();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = format.format(time);
		currentPage = 1;
		listViews[currentTab].setRefreshTime(date); //日期 
		listViews[currentTab].stopRefresh();
		new PageLoadTask(this,activityContext).start();
	}

	@Override
	public void onLoadMore() {
		currentPage++;//加载更多currentPage +1
		listViews[currentTab].stopLoadMore();
		new LoadMoreNoticeTask(this,activityContext).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_goback:
			finish();
			break;
		case R.id.rl_title0:
			selectTab(0);//    defualt显示我的
			break;
		case R.id.rl_title1:
			selectTab(1);   //  系统通知 
			break;
		case R.id.rl_title2:
			selectTab(2);   //   公告
			break;
		case R.id.iv_allread:
			showMarkAllReadPopup();//一键已读悬浮窗口 
			break;
		default:
			break;
		}
	}

	static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		final NoticeActivity activity;
		int secondTabOffset;//第二个标签页偏移值
		int thirdTabOffset;//第三个标签页偏移值

		public MyOnPageChangeListener(NoticeActivity activity) {
			this.activity = activity;
			secondTabOffset = activity.cursorOffset*2+activity.cursorWidth;//画面移动距离 + 每次的下面间隔  defualt是前三个标签的
			thirdTabOffset = secondTabOffset*2;
		}

		@Override  //滑动停止
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override  //滑动中
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			Animation animation = null;
			switch (position) {
			case 0:
				if (activity.currentTab == 1) {
					animation = new TranslateAnimation(secondTabOffset, 0, 0, 0);//那个价值以偏移到的价值，这次偏移到的价值，y坐标和x类似。移动跟随
				} else if (activity.currentTab == 2) {
					animation = new TranslateAnimation(thirdTabOffset, 0, 0, 0);
				}
				break;
			case 1:
				if (activity.currentTab == 0) {
					animation = new TranslateAnimation(activity.cursorOffset, secondTabOffset, 0, 0);
				} else if (activity.currentTab == 2) {
					animation = new TranslateAnimation(thirdTabOffset, secondTabOffset, 0, 0);
				}
				break;
			case 2:
				if (activity.currentTab == 0) {
					animation = new TranslateAnimation(activity.cursorOffset, thirdTabOffset, 0, 0);
				} else if (activity.currentTab == 1) {
					animation = new TranslateAnimation(secondTabOffset, thirdTabOffset, 0, 0);
				}
				break;
			default:
				break;
			}
			activity.currentTab = position;
			animation.setFillAfter(true);// True锁定在最后位置
			animation.setDuration(200);
			activity.cursorImage.startAnimation(animation);

			if (activity.currentTab == 2) {
				activity.allReadButton.setVisibility(View.VISIBLE);
			} else {
				activity.allReadButton.setVisibility(View.GONE);
			}
			if (activity.messagesByTab[activity.currentTab] == null) {
				activity.loadLocalMessages();
				activity.fetchLatestMessages();
				if (activity.currentTab == 0||activity.currentTab == 1){
					activity.fetchGroupMessages();
				}
			}

		}

	}

	static class MyPagerAdapter extends PagerAdapter {

		public List<View> pageViews;
		final NoticeActivity activity;

		public MyPagerAdapter(NoticeActivity activity, List pageViews) {
			this.activity = activity;
			this.pageViews = pageViews;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(pageViews.get(arg1));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			return pageViews.size();//返回页数
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {//根据每个的位置加载每页的view对象
			((ViewPager) arg0).addView(pageViews.get(arg1), 0);
			return pageViews.get(arg1);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {//判断是否是
			return (arg0 == arg1);
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {//恢复页面(启动之前处于什么页面)
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {//开始切换
		}
	}
}
