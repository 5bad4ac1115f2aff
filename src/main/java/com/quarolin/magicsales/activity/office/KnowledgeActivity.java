/*
 * Menu screen that routes to the knowledge screens. Company and personal entries open
 * KnowledgeListActivity with KnowledgeType 1 or 3 and type 1001 or 1003. The department entry
 * opens SingleSelectionActivity with 2 and 1002. The search box opens KnowledgeSearchActivity with
 * the company type and an empty Depart_Guid.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.home.SingleSelectionActivity;

public class KnowledgeActivity extends BaseActivity implements View.OnClickListener {
	private Intent intent;

	private void initViews() {
		findViewById(R.id.rl_company_knowledge).setOnClickListener(this);
		findViewById(R.id.rl_department_knowledge).setOnClickListener(this);
		findViewById(R.id.rl_my_knowledge).setOnClickListener(this);
		findViewById(R.id.ib_home_return).setOnClickListener(this);
		findViewById(R.id.addressbook_edittext).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The intent field is overwritten on every click, so it only ever holds the most recently
		// launched intent.
		switch (v.getId()) {
		case R.id.ib_home_return:
			finish();
			break;
		case R.id.rl_company_knowledge:
			intent = new Intent(this, KnowledgeListActivity.class);
			intent.putExtra("KnowledgeType", "1");
			intent.putExtra("type", "1001");
			startActivity(intent);
			break;
		case R.id.rl_department_knowledge:
			intent = new Intent(this, SingleSelectionActivity.class);
			intent.putExtra("KnowledgeType", "2");
			intent.putExtra("type", "1002");
			startActivity(intent);
			break;
		case R.id.rl_my_knowledge:
			intent = new Intent(this, KnowledgeListActivity.class);
			intent.putExtra("KnowledgeType", "3");
			intent.putExtra("type", "1003");
			startActivity(intent);
			break;
		// The search box is used as a button here, and this branch always searches with type 1001
		// and no department.
		case R.id.addressbook_edittext:
			intent = new Intent(this, KnowledgeSearchActivity.class);
			intent.putExtra("type", "1001");
			intent.putExtra("Depart_Guid", "");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_knowledge);
		initViews();
	}
}
