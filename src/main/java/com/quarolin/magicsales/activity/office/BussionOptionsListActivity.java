/*
 * Shows the options of one business column and saves the user's choices to the local database.
 * onCreate reads the title and column guid from the intent. initViews then loads the column for
 * the current user and binds its options to a list, whose item clicks go to a separate listener.
 * Tapping confirm writes every option's checked flag back through the DAO and closes. Tapping the
 * back arrow closes without writing.
 */
package com.quarolin.magicsales.activity.office;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.bean.office.ApprovalBusinessColumn;
import com.quarolin.magicsales.bean.office.BussionOptionsList;
import com.quarolin.magicsales.sqlite.ApprovalDao;

import java.util.ArrayList;

/**
 * 业务选项列表
 */
public class BussionOptionsListActivity extends BaseActivity implements
		OnClickListener {

	private TextView titleView;
	private String title;
	private ImageView backButton;
	private ListView optionsListView;
	private TextView confirmButton;
	ApprovalDao officeDao;
	private String businessColumnGuid;
	ArrayList<BussionOptionsList> options;
	ApprovalBusinessColumn column;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_goback);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(title);
		confirmButton = (TextView) findViewById(R.id.tv_confrim);
		confirmButton.setOnClickListener(this);
		optionsListView = (ListView) findViewById(R.id.lv_options);

		// The column is looked up by both the current user guid and the guid passed in the intent.
		column = officeDao.queryBusinessColumn(AppConstants.userGuid,
				businessColumnGuid);

		// When no column is found, the list gets no adapter and options stays null, so confirm
		// writes nothing and just closes.
		if (column != null) {
			// Column type "2" hides the confirm label, so the update loop below can't be reached
			// from this screen.
			if ("2".equals(column.getColumnTypeID())) {
				confirmButton.setVisibility(View.GONE);
			}

			options = column.getBussionOptionsList();
			BussionOptionsAdapter adapter = new BussionOptionsAdapter(this);
			optionsListView.setAdapter(adapter);

			optionsListView.setOnItemClickListener(new BussionOptionsItemClickListener(this, adapter));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_goback:
			finish();
			break;
		case R.id.tv_confrim:
			if (options != null && options.size()>0) {
				// Writes every option's current flag, whether or not it changed, with one update
				// per option keyed by user guid and option guid.
				for (int i = 0; i < options.size(); i++) {
					officeDao.updateOptionChecked(AppConstants.userGuid,
							options.get(i).getBusinessOptionGuid(),
							options.get(i).getIsChecked());
				}
			}
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bussionoptionlist);
		officeDao = new ApprovalDao(activityContext);
		title = getIntent().getStringExtra("title");
		businessColumnGuid = getIntent().getStringExtra(
				"BusinessColumnDesGuid");
		initViews();
	}

}
