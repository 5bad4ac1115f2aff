/*
 * Knowledge search screen. It reads the search type and department GUID from the intent and
 * attaches KnowledgeSearchTextWatcher to the input. A tap on the search row starts
 * KnowledgeSearchLoadTask, and Cancel closes the screen.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.bean.office.KnowledgeList;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.view.ClearEditText;

import java.util.ArrayList;

public class KnowledgeSearchActivity extends BaseActivity implements
		View.OnClickListener {
	ClearEditText searchInput;
	RelativeLayout searchLayout;
	TextView searchButton;
	ListView resultList;
	ArrayList<KnowledgeList> results;
	TextView emptyText;
	LinearLayout remindLayout;
	/**
	 * The "" default is overwritten in onCreate, and becomes null if the caller sent no "type"
	 * extra.
	 */
	String type ="";//搜索类型，公司，部门，个人
	String keyword = "";
	String departGuid = "";

	private void initViews() {
		remindLayout = (LinearLayout)findViewById(R.id.ll_input_remind);
		emptyText = (TextView) findViewById(R.id.tv_no_result);
		resultList = (ListView) findViewById(R.id.lv_file_list);
		searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
		searchButton = (TextView) findViewById(R.id.tv_search);
		searchLayout.setOnClickListener(this);
		// The search row starts hidden, so search() cannot be reached by tapping it until
		// something makes it visible.
		searchLayout.setVisibility(View.GONE);
		findViewById(R.id.tv_cancel).setOnClickListener(this);
		searchInput = (ClearEditText) findViewById(R.id.et_home_search);
		searchInput.addTextChangedListener(new KnowledgeSearchTextWatcher(this));
	}

	private void search() {
		// A new task starts on every tap; nothing here prevents overlapping searches.
		new KnowledgeSearchLoadTask(this, this).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowledge_search);
		Intent intent = getIntent();
		// KnowledgeActivity always sends type 1001 and an empty Depart_Guid. KnowledgeListActivity
		// forwards its own values, which may be null.
		type = intent.getStringExtra("type");
		departGuid = intent.getStringExtra("Depart_Guid");
		Logger.info("KnowledgeSearchActivity", "depart_Guid: "+departGuid);
		initViews();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.rl_search:
			search();
			break;
		default:
			break;
		}
	}
}
