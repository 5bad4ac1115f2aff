/*
 * Base for Weibo API clients: holds the OAuth token and sends asynchronous requests with that
 * token added as the access_token parameter.
 */
package com.quarolin.magicsales.sina.openapi;

import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * 抽象新浪微博基础API。
 * 
 */
public abstract class BaseWeiboApi {
    
    /** 包名加类名 */
    private static final String TAG = BaseWeiboApi.class.getName();
    
    /** 用于验证用户身份的新浪微博认证参数 */
    protected Oauth2AccessToken accessToken;
    
    /**
     * Constructor.
     * @param accessToken useful accessToken
     */
    public BaseWeiboApi(Oauth2AccessToken accessToken) {
        this.accessToken = accessToken;
    }
    
    /**
     * 执行异步新浪微博请求。
     * @param url 请求的基础URL字符串
     * @param params 请求参数
     * @param httpMethod HTTP请求方法
     * @param listener 请求完成时的发出的回调
     */
    protected void executeRequest(String url, WeiboParameters params,
            String httpMethod, RequestListener listener)  {
        // A null token, params or listener, or an empty url or method, makes the call only log an
        // error, so the listener is never called and the caller gets no callback at all.
        if (accessToken == null || TextUtils.isEmpty(url) || params == null
                || TextUtils.isEmpty(httpMethod) || listener == null) {
            
            LogUtil.e(TAG, "Argument error!");
        } else {
            // The token is put into the caller's own params object, so the instance passed in is
            // changed by this call.
            params.put("access_token", accessToken.getToken());
            AsyncWeiboRunner.requestAsync(url, params, httpMethod, listener);
        }
    }

}
