/*
 * Version screen: shows the current and server versions, starts UpdateService when the user asks
 * for the new one, and listens for the service's progress broadcasts through a ProgressReceiver
 * registered in onCreate and unregistered in onDestroy. The update click and closing are handled
 * by listener classes given this activity.
 */
package com.quarolin.magicsales.activity.my;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.service.UpdateService;

import java.io.File;

public class UpdateVersionActivity extends BaseActivity {

	TextView updateCountText;
	ProgressBar progressBar;
	LinearLayout progressLayout;
	Button updateButton;
	private TextView newVersionText;// 版本提示
	private LinearLayout updateRootLayout;
	private ProgressReceiver progressReceiver;
	private final String TAG = "UpdateVersionActivity";

	/**
	 * Opens AppPaths.apkDir plus saveName with the package installer; package-private and not
	 * called from this class.
	 */
	void installApk(String saveName) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory("android.intent.category.DEFAULT");
		Uri uri = Uri.fromFile(new File(AppPaths.apkDir + saveName));
		intent.setDataAndType(uri,
				"application/vnd.android.package-archive");
		startActivityForResult(intent, 0);
	}

	// 新版本
	final void startUpdateService() {
		Intent intent = new Intent(this, UpdateService.class);
		intent.putExtra("app_name",
				getResources().getString(R.string.app_name));
		intent.putExtra("downurl", AppConfig.downloadUrl);
		startService(intent);
		updateButton.setClickable(false);
	}

	private void registerProgressReceiver() {
		progressReceiver = new ProgressReceiver(this);
		IntentFilter updateIntentFilter = new IntentFilter();
		// Only broadcasts with this exact action string reach progressReceiver, so the sender has
		// to use the same string.
		updateIntentFilter.addAction("action_com_update_progress");
		registerReceiver(progressReceiver, updateIntentFilter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_upversion);
		updateRootLayout = (LinearLayout) findViewById(R.id.update);
		progressBar = (ProgressBar) findViewById(R.id.updateProgress);
		// A max of 100 lets progress values be used as percentages.
		progressBar.setMax(100);
		progressLayout = (LinearLayout) findViewById(R.id.lin_updatePro);
		progressLayout.setVisibility(View.VISIBLE);

		newVersionText = (TextView) findViewById(R.id.tv_newversion);
		updateCountText = (TextView) findViewById(R.id.tv_updateCount);
		updateButton = (Button) findViewById(R.id.tv_update_newversion);
		// Hidden here; the branches below set its background, enabled state and listener but not
		// its visibility.
		updateButton.setVisibility(View.GONE);
		// 注册广播接受者，process update
		registerProgressReceiver();
		// 判断是否有更新
		if (!AppConfig.updateChecker.hasNewVersion()) {
			// 无最新版本
			newVersionText.setText("当前版本V" + AppConfig.versionName + "\n"
					+ getString(R.string.zuixin));
			// With no newer version the button is disabled and gets no click listener; the server
			// version is shown only in the other branch.
			updateButton.setBackgroundResource(R.drawable.no_update);
			updateButton.setEnabled(false);
			updateRootLayout.setBackgroundResource(R.drawable.version_bg);
		} else {
			// 有最新版本
			newVersionText.setText("当前版本V" + AppConfig.versionName + "，"+"最新版本V" + AppConfig.serverVersion);
			updateButton.setBackgroundResource(R.drawable.update);
			updateButton.setEnabled(true);
			updateButton.setOnClickListener(new UpdateClickListener(this));
		}
		findViewById(R.id.exit_addfriend).setOnClickListener(new CloseClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate; without it the receiver would stay registered
		// past this activity.
		unregisterReceiver(progressReceiver);
	}
}
