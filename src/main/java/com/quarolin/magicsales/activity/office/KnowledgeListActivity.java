/*
 * Lists knowledge folders for the type and parent folder named in the intent. onCreate reads the
 * extras, settles the group GUID and normalizes the parent folder, then builds the views and
 * starts KnowledgeListLoadTask. onResume runs the load again whenever
 * AppConstants.isKnowledgeChanged is set. The search box forwards this screen's type and
 * department to KnowledgeSearchActivity.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.office.KnowledgeList;
import com.quarolin.magicsales.util.DownloadCallback;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

public class KnowledgeListActivity extends BaseActivity implements
		View.OnClickListener, DownloadCallback {

	ArrayList<KnowledgeList> knowledgeList;
	KnowledgeListAdapter adapter;
	ListView listView;
	String knowledgeType; //1公司  2部门 3个人
	String folderParentGuid = "";//文件夹的ParentGuid
	private RelativeLayout titleLayout;
	private TextView titleText;
	private String itemName;//文件夹的标题名
	String groupGuid ="";//通讯录传递过来的
	private String fromActivity;//通讯录传递过来的
	/**
	 * Images are decoded at a power-of-two reduced size in RGB_565 and cached in memory and on
	 * disk.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
	.cacheOnDisc(true).build();
	LinearLayout emptyLayout;
	private Intent intent;
	//搜索
	private String type;
	private String departGuid;

	private void initViews() {
		emptyLayout = (LinearLayout)findViewById(R.id.ll_no_data);
		
		findViewById(R.id.addressbook_edittext).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tv_knowledge_title);
		titleLayout = (RelativeLayout)findViewById(R.id.rl_title);
		// Hides the title bar when the screen was opened from the address book.
		if ("AddressBook".equals(fromActivity)) {//从通讯录 搜索
			titleLayout.setVisibility(View.GONE);
		}
		findViewById(R.id.ib_home_return).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.lv_folder_list);
		// A folder name in the intent takes priority, for example "销售" gives "销售知识库". Otherwise
		// the title follows knowledgeType. Any type other than 1, 2 or 3 leaves the layout's own
		// title text.
		if (TextUtils.isEmpty(itemName)) {
			if (!TextUtils.isEmpty(knowledgeType)) {
				if (knowledgeType.equals("1")) {
					titleText.setText("公司知识库");
				}else if (knowledgeType.equals("2")) {
					titleText.setText("部门知识库");
				}else if (knowledgeType.equals("3")) {
					titleText.setText("我的知识库");
				}
			}
		}else {
			titleText.setText(itemName+"知识库");
		}
		adapter = new KnowledgeListAdapter(this);
		listView.setAdapter(adapter);
	}

	private void loadData() {
		// Each call starts a new task, so both onCreate and onResume can trigger a load.
		new KnowledgeListLoadTask(this, this).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowledge_list);
		intent = getIntent();
		knowledgeType = intent.getStringExtra("KnowledgeType");
		type = intent.getStringExtra("type");
		departGuid = intent.getStringExtra("Depart_Guid");
		folderParentGuid = intent.getStringExtra("FolderParentGuid");
		itemName = intent.getStringExtra("ItemName");
		fromActivity = intent.getStringExtra("FromActivity");//通讯录传递过来的
		// The group GUID from the intent is taken only when the screen was opened from the address
		// book.
		if ("AddressBook".equals(fromActivity)) {
			groupGuid = intent.getStringExtra("GroupGuid");
		}
		// This runs after the intent check, so a non-null AppConstants.currentGroup overrides any
		// GUID from the address book.
		if(AppConstants.currentGroup != null){//获取GroupGuid
			groupGuid = AppConstants.currentGroup.getXhGroupGuid();
		}
		// Replaces a missing extra with "", so the log line and the loader see an empty parent
		// rather than null.
		if (TextUtils.isEmpty(folderParentGuid)) {
			folderParentGuid = "";
		}
		Logger.info("KnowledgeListActivity", "knowledgeType: "+knowledgeType +" FolderParentGuid: "+ folderParentGuid+" titleName: "+itemName+ " GroupGuid: "+groupGuid);
		// Must come after the extras are read, since initViews chooses the title and title-bar
		// visibility from them.
		initViews();
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so if the flag is already set, a second load
		// follows the first. The flag is not cleared in this class.
		if (AppConstants.isKnowledgeChanged) {
			loadData();
		}
	}

	@Override
	public void onProgress(int progress) {

	}

	@Override
	public void onSuccess() {

	}

	@Override
	public void onFailure() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addressbook_edittext:
			// Passes on type and Depart_Guid exactly as received. They are null when the opening
			// intent lacked them; for example, the company entry sends no Depart_Guid.
			intent = new Intent(this, KnowledgeSearchActivity.class);
			intent.putExtra("type",type);
			intent.putExtra("Depart_Guid",departGuid);
			startActivity(intent);
			break;
		case R.id.ib_home_return:
			finish();
			break;
		default:
			break;
		}
	}
}
