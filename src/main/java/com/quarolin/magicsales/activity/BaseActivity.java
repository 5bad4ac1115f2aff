/*
 * Base class for the app's activities, handling the shared lifecycle and navigation work. On
 * creation it binds a Handler to the main looper that routes messages to handleMessage, registers
 * the activity with the application object, and publishes that object into AppConstants; onDestroy
 * unregisters it. Pause and resume are reported to StatsAgent. startActivity and finish add slide
 * transitions; startActivityDirectly and finishWithoutAnimation skip them.
 */
package com.quarolin.magicsales.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.util.ToastUtil;

public class BaseActivity extends FragmentActivity implements Handler.Callback {
	
	public Handler handler;
	public Context activityContext;
	public XshApplication app;
    public ImageLoader imageLoader=ImageLoader.getInstance();
    protected boolean animationEnabled=true;
    
    public Handler getHandler()
    {
    	return this.handler;
    }

    public void startActivityDirectly(Intent intent){
        super.startActivity(intent);
    }

    public XshApplication getApp()
    {
    	return (XshApplication) getApplication();
    }
    
    protected void destroyActivity(){
        // Calls the framework onDestroy directly, so the removeActivity step in the overridden
        // onDestroy is not run.
        super.onDestroy();
    }
    
    public void finishWithoutAnimation(){
        super.finish();
    }
    
    @Override
    public void finish(){
    	super.finish();
        overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
    }

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activityContext = this;
		// Handler(this) delivers messages to handleMessage, which returns false here so subclasses
		// must override it to act on messages.
		this.handler = new Handler(this);
 		this.app = (XshApplication) getApplication();
 		app.addActivity(this);
 		AppConstants.app = this.app;
	}
	
	
	@Override
	protected void onDestroy() {
		((XshApplication) getApplication()).removeActivity(this);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.stats.agent.StatsAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.stats.agent.StatsAgent.onResume(this);
	}
	
	@Override
	public void startActivity(Intent intent) {
        try
        {
            super.startActivity(intent);
            overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
        }
        catch(Exception e)
        {
        	// A failure whose text contains the no_browser string gets a specific hint toast; any
        	// other failure shows only the exception class name and the transition is not applied.
        	if(e.toString().contains(getResources().getString(R.string.no_browser)))
        		ToastUtil.showSingleToast(this, R.string.no_browser_hite);
        	else
        		ToastUtil.showSingleToast(this, e.getClass().getName());
        }
	}

}
