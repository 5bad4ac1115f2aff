/*
 * Handles the outcome of ImageDownloadRunnable on the handler's looper thread. Every message first
 * hides the loading bar. Then 201 records the downloaded path and shows it with a zoom-in
 * animation, and 400 shows a failure toast.
 */
package com.quarolin.magicsales.activity.message;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.ScaleAnimation;

import com.quarolin.magicsales.util.ToastUtil;

class ShowImageHandler extends Handler {

    final ShowChatImageAct activity;

    ShowImageHandler(ShowChatImageAct activity) {
	this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
	
	if(activity.loadingBar != null)
	    activity.loadingBar.setVisibility(View.GONE);
	
	switch (msg.what) {
        
	case 201:
	    // The path is stored before the visibility check, so it is recorded even when nothing is
	    // displayed.
	    activity.imagePath = (String) msg.obj;
            
            if(activity.photoView != null && activity.photoView.isShown()){
                activity.photoView.setImageURI(Uri.parse(activity.imagePath));
                
                // 动画显示图片
                ScaleAnimation sa = new ScaleAnimation(0.5f,  
        			1.00f, 0.5f, 1.00f, // X：开始的大小，结束的大小 -- Y：开始的大小，结束的大小  
        	                     1, 0.5f, // 以自身中心的50%位置为伸缩轴的支点  
        	                       // Y：以自身中心的50%为伸缩轴的支点  
        	                     1, 0.5f);
        	    // Runs for one second, and the final full size stays after it ends.
        	    sa.setDuration(1000);
        	    sa.setFillAfter(true); // 设置保持动画最后的状态  
        	    activity.photoView.setAnimation(sa); // 设定动画  
        	    sa.startNow(); // 开始动画
        	
            }
            
	    break;
	    
	case 400:
	    ToastUtil.showSingleToast(activity.getApplicationContext(), "加载大图失败，请检查网络或稍候再试");
	    break;
        
	default:
            break;
	}
    };

}
