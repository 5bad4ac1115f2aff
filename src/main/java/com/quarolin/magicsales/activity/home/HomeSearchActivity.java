/*
 * Search screen. The row that opens a network search starts hidden, and a SearchTextWatcher2 built
 * with this activity watches the query field. Tapping the row starts SearchFromNetActivity with
 * the field's current text under "Search". The cancel button closes the screen.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.view.ClearEditText;

public class HomeSearchActivity extends BaseActivity implements View.OnClickListener {

	private ClearEditText searchEdit;
	/**
	 * These are left package-visible, so other classes in this package can reach them through the
	 * activity reference.
	 */
	LinearLayout scopeLayout;
	RelativeLayout searchLayout;
	TextView searchText;	
	
	private void initViews(){
		scopeLayout = (LinearLayout) findViewById(R.id.ll_home_search_scope);
		searchLayout = (RelativeLayout) findViewById(R.id.rl_search);
		searchText = (TextView) findViewById(R.id.tv_search);
		searchLayout.setOnClickListener(this);
		// The row is hidden until something else makes it visible; while it is hidden it cannot be
		// tapped.
		searchLayout.setVisibility(View.GONE);
		findViewById(R.id.tv_cancel).setOnClickListener(this);
		searchEdit = (ClearEditText) findViewById(R.id.et_home_search);
		searchEdit.addTextChangedListener(new SearchTextWatcher2(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.rl_search:
			Intent intent = new Intent(this, SearchFromNetActivity.class);
			// The raw text is passed as typed, without trimming.
			intent.putExtra("Search", searchEdit.getText().toString());
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_search);
		initViews();
	}
}
