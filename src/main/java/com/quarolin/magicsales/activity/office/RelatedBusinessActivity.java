/*
 * Lists the businesses that can be linked to a record, for the business type and workflow type
 * given in the intent extras. onCreate creates the businesses list, initViews binds it to the
 * adapter and wires the back and item-click listeners, then a load task is started with this
 * activity and the inherited activityContext. When a screen opened from here returns data under
 * request code 73, its three Source* extras are copied into a result intent and this screen
 * finishes. The screen that opened this one is named by the FromActivity extra.
 */
package com.quarolin.magicsales.activity.office;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;
import com.quarolin.magicsales.activity.home.NewScheduleActivity;
import com.quarolin.magicsales.activity.home.NewTaskActivity;
import com.quarolin.magicsales.activity.home.ScheduleDetailActivity;
import com.quarolin.magicsales.activity.home.TaskDetailActivity;
import com.quarolin.magicsales.bean.office.RelatedBusiness;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

/**
 * 关联业务界面
 * 
 */
public class RelatedBusinessActivity extends BaseActivity {
    // 业务类型
    String busiType = "2";
    // 流程类别guid
    String wfTypeGuid = "";
    // 关联业务对象集合
    ArrayList<RelatedBusiness> businesses;
    // 关联业务adapter
    RelatedBusinessAdapter businessAdapter;
    // 进度条
    ProgressBar loadingBar;
    // 返回按钮
    private ImageView backButton;
    // 查询结果listview
    private ListView resultListView;
    // 回传事件
    private Intent resultIntent;
    // 关联业务调来源
    String fromActivity;

    /**
     * 初始化控件
     */
    private void initViews() {
        // 返回
        backButton = (ImageView) findViewById(R.id.iv_goback);
        backButton.setOnClickListener(new RelatedBusinessBackClickListener(this));
        // loading图
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        // 查询结果ListView
        resultListView = (ListView) findViewById(R.id.lv_relatedbusiness);
        // businesses is created in onCreate before initViews runs, so the adapter always receives
        // a list object.
        businessAdapter = new RelatedBusinessAdapter(this, businesses);
        resultListView.setAdapter(businessAdapter);
        resultListView.setOnItemClickListener(new RelatedBusinessItemClickListener(this));
    }

    /**
     * 加载关联业务
     */
    private void loadBusinesses() {
        // Each call starts a new load task with this activity and the context field inherited from
        // BaseActivity.
        RelatedBusinessLoadTask task = new RelatedBusinessLoadTask(this, activityContext);
        task.start();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning screen that sends no data, for example after a back press without a result,
        // is ignored.
        if (data != null) {
            switch (requestCode) {
                // 1、页面回传
                case 73:
                    Bundle bundle = data.getExtras();
                    // All three values are read from the returned extras and forwarded unchanged.
                    String SourceTypeID = bundle.getString("SourceTypeID");
                    String SourceObjectGuid = bundle.getString("SourceObjectGuid");
                    String SourceObjectContent = bundle.getString("SourceObjectContent");
                    // The caller's name picks the component class of the result intent from four
                    // screens; the same three extras are added whichever is chosen.
                    if (fromActivity.equals("NewScheduleActivity")) {
                        resultIntent = new Intent(this, NewScheduleActivity.class);
                    }
                    if (fromActivity.equals("NewTaskActivity")) {
                        resultIntent = new Intent(this, NewTaskActivity.class);
                    }
                    if (fromActivity.equals("ScheduleDetailActivity")) {
                        resultIntent = new Intent(this, ScheduleDetailActivity.class);
                    }
                    if (fromActivity.equals("TaskDetailActivity")) {
                        resultIntent = new Intent(this, TaskDetailActivity.class);
                    }
                    resultIntent.putExtra("SourceTypeID", SourceTypeID);
                    resultIntent.putExtra("SourceObjectGuid", SourceObjectGuid);
                    resultIntent.putExtra("SourceObjectContent", SourceObjectContent);
                    // 设置返回事件的参数
                    setResult(Activity.RESULT_OK, resultIntent);
                    // The log repeats SourceObjectContent at the start and end of the message.
                    Logger.info("RelatedBusinessActivity", "SourceObjectContent: " + SourceObjectContent + "  SourceTypeID: "
                        + SourceTypeID + "   SourceObjectGuid: " + SourceObjectGuid + "   SourceObjectContent: " + SourceObjectContent);
                    // 结束当前界面
                    finish();
                    // finish follows setResult, so the result reaches the screen that opened this
                    // one.
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initViews so the adapter built there has a list to display.
        businesses = new ArrayList<RelatedBusiness>();
        setContentView(R.layout.activity_related_business);

        // These extras replace the field initializers "2" and ""; an extra missing from the intent
        // leaves the field null.
        busiType = getIntent().getStringExtra("busiType");
        wfTypeGuid = getIntent().getStringExtra("WFTypeGuid");
        fromActivity = getIntent().getStringExtra("FromActivity");

        initViews();

        // 加载关联业务列表
        loadBusinesses();
    }

}
