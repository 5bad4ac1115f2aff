/*
 * Receives the result of Sina Weibo authorization for a SinaWeiboShareAct and drives the activity
 * from there. With a valid token it stores the token on the activity, builds the share client,
 * saves the token and starts the share. On cancel, an invalid token or an exception it finishes
 * the activity and shows a toast.
 */
package com.quarolin.magicsales.sina.openapi;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.quarolin.magicsales.R;

/**
 * 验证用户信息并回调结果。
 * 
 */
class AuthListener implements WeiboAuthListener {
    
    final SinaWeiboShareAct activity;
    
    AuthListener(SinaWeiboShareAct aty) {
        activity = aty;
    }

    @Override
    public void onCancel() {
        activity.finishWithoutAnimation();
        Toast.makeText(activity, R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete(Bundle values) {
        // 从 Bundle 中解析 Token
        activity.accessToken = Oauth2AccessToken.parseAccessToken(values);
        if (activity.accessToken.isSessionValid()) {
            // statusesApi is assigned before shareContent below, which calls it directly.
            activity.statusesApi = new SinaShareClient(activity.accessToken);
            
            SinaAuthHelper.writeAccessToken(activity, activity.accessToken);
            Toast.makeText(activity, R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();

            activity.shareContent();
        } else {
            // A session that is not valid may still carry an authorization code in the bundle; it
            // is added to the failure message only when non-empty.
            String code = values.getString("code");
            String message = activity.getString(R.string.weibosdk_demo_toast_auth_failed);
            if (!TextUtils.isEmpty(code)) {
                message = message + "\nObtained the code: " + code;
            }
            activity.finishWithoutAnimation();
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        activity.finishWithoutAnimation();
        Toast.makeText(activity, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
    }

}
