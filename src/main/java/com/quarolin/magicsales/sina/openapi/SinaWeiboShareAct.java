/*
 * Activity that posts a title and URL, with an optional image, to Sina Weibo using data from its
 * launching intent. onCreate reads the extras and calls initSession. A saved valid token lets it
 * share at once; otherwise SSO authorization starts and AuthListener shares once a token arrives.
 * Each outcome ends with the activity finishing without animation.
 */
package com.quarolin.magicsales.sina.openapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.BaseActivity;

public class SinaWeiboShareAct extends BaseActivity implements IWeiboHandler.Response{
    
    private WeiboAuth weiboAuth;
    private SsoHandler ssoHandler;

    /**
     * Package-private so that AuthListener can set the token and client after authorization.
     */
    Oauth2AccessToken accessToken;
    
    SinaShareClient statusesApi;

    private long startTime;
    
    /**
     * Set in onActivityResult; onStart then finishes the activity the next time it starts.
     */
    private boolean returnedFromAuth;
    private byte [] imageData;
    private String shareDescription;
    private String shareTitle;
    private String shareUrl;

    
    /**
     * Returns true only when the saved token is valid; false means authorization has started and
     * AuthListener carries on the flow.
     */
    private boolean initSession(){
        accessToken = SinaAuthHelper.readAccessToken(this);
        if (accessToken.isSessionValid()) {
            statusesApi = new SinaShareClient(accessToken);
            return true;
        }else {
        weiboAuth = new WeiboAuth(this, "WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "");
        // Keeping the handler in a field lets onActivityResult pass the authorization result to
        // it.
        ssoHandler = new SsoHandler(this, weiboAuth);
        ssoHandler.authorize(new AuthListener(this));
        }
        
        return false;


    }
    
    final void shareContent(){
        if (imageData!=null) {
            // Image bytes are decoded to a Bitmap only when the intent supplied them; otherwise a
            // text-only post is sent.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            // Title and URL are joined with no separator, e.g. "Sale" and "/p/1" give "Sale/p/1".
            statusesApi.shareImage(shareTitle + shareUrl, bitmap, null, null, new ShareRequestListener(this));
        }else {
            statusesApi.shareText(shareTitle + shareUrl, null, null, new ShareRequestListener(this));
        }

    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // 记录与微博的交互 , 后续是否会返回
        returnedFromAuth = true;
        
        if (ssoHandler != null){
            // Passes the SSO result to the handler, which reports it to AuthListener.
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        startTime = System.currentTimeMillis();
        returnedFromAuth = false;
        Intent intent = getIntent();
        shareDescription = intent.getStringExtra("description");
        shareTitle = intent.getStringExtra("title");
        shareUrl = intent.getStringExtra("url");
        imageData = intent.getByteArrayExtra("imageData");

        if (initSession()) {
            shareContent();
        }
    }

    @Override
    protected void onDestroy() {
        imageData = null;
        super.onDestroy();
    }

    /**
     * @see {@link Activity#onNewIntent}
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Codes 0, 1 and 2 choose the success, cancel or failure toast; any other code shows
        // nothing, but the activity still finishes.
        switch (baseResp.errCode) {
        case 0:
            Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();
            break;
        case 1:
            Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
            break;
        case 2:
            Toast.makeText(this, 
                    getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg, 
                    Toast.LENGTH_LONG).show();
            break;
        }
        finishWithoutAnimation();
    }

    @Override
    protected void onStart() {
        if (returnedFromAuth) {
            finishWithoutAnimation();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
