/*
 * Inflates the activity_relate_client layout when created and adds nothing else to the base
 * activity's behaviour.
 */
package com.quarolin.magicsales.activity.home;

import android.os.Bundle;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;

public class RelateClientActivity extends BaseActivity{

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_relate_client);
	}
	
	

}
