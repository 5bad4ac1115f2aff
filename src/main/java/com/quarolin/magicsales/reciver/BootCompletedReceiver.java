/*
 * Restores a saved login when its broadcast arrives and the stored "keep" flag is true. It reads
 * the saved username and encrypted password, decrypts the password, and fills AppConfig from the
 * chat database profile. It then stops ListenNetStateService and ImChatService if they are
 * running, starts ImChatService again and launches a login thread. The username field links
 * onReceive to initUserSession, so it must be set before that call. Nothing is done when "keep" is
 * false or missing.
 */
package com.quarolin.magicsales.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.XshApplication;
import com.quarolin.magicsales.activity.SplashLoginThread;
import com.quarolin.magicsales.bean.UserMessage;
import com.quarolin.magicsales.service.ImChatService;
import com.quarolin.magicsales.service.ListenNetStateService;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.AesHexCipher;
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.NetworkUtil;
import com.quarolin.magicsales.util.SharedPrefsHelper;

public class BootCompletedReceiver extends BroadcastReceiver
{
    /**
     * This field is set in onReceive from the stored preference, with null as the default when the
     * preference is absent.
     */
    private String username;
    /**
     * Taken from the context's application context by a cast; initUserSession hands the decrypted
     * password to it.
     */
    private XshApplication application;

    /**
     * Copies the profile stored in the chat database into AppConfig. The username field must be
     * assigned first, because AppConfig.userName is taken from it.
     */
    private void initUserSession(final String password, final Context context) {
        final UserMessage userMessage = new ChatDbOperate(context).getUserMessage();
        AppConfig.userDataScope = userMessage.getUserDataScope();
        AppConfig.realUserName = userMessage.getXhRealUserName();
        AppConfig.nickName = userMessage.getXhNickName();
        AppConfig.userGuid = userMessage.getXhUserGuid();
        AppConfig.cookieKey = SharedPrefsHelper.getStringPref(context, "CookieKeyPassWord", null); // 登录时保存
        AppConfig.headIcon = userMessage.getXhHeadIcon();
        AppConfig.companyName = userMessage.getCompanyName();
        AppConfig.userName = this.username;
        this.application.setPassword(password);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger.info(BootCompletedReceiver.class.getSimpleName(), "开机了...");
        // Only when this stored flag is true is anything restored; it defaults to false.
        final boolean keep = SharedPrefsHelper.getBooleanPref(context, "keep", false);
        this.application = (XshApplication)context.getApplicationContext();
        if (keep) {
            this.username = SharedPrefsHelper.getStringPref(context, "username", null);
            final String encryptedPassword = SharedPrefsHelper.getStringPref(context, "password", null);
            String password;
            try {
                // Any exception while decrypting leaves password null, and initUserSession and the
                // login thread then still receive that null.
                password = AesHexCipher.decrypt("magicsales", encryptedPassword);
            }
            catch (Exception e) {
                e.printStackTrace();
                password = null;
            }
            this.initUserSession(password, context);
            final Intent netStateIntent = new Intent(context, ListenNetStateService.class);
            // ListenNetStateService is only stopped here if running; the chat login below starts it again.
            if (NetworkUtil.isServiceRunning(context, "com.quarolin.magicsales.service.ListenNetStateService")) {
                context.stopService(netStateIntent);
            }
            // The chat service is stopped first when it is running, so the startService call below
            // creates a new instance instead of reaching the running one.
            final Intent chatServiceIntent = new Intent(context, ImChatService.class);
            if (NetworkUtil.isServiceRunning(context, "com.quarolin.magicsales.service.ImChatService")) {
                context.stopService(chatServiceIntent);
            }
            context.startService(chatServiceIntent);
            // The login thread gets the same username and password that were just put into
            // AppConfig and the application.
            new SplashLoginThread(this.application, this.username, password).start();
            Logger.info(BootCompletedReceiver.class.getSimpleName(), "重启服务了...");
        }
    }
}
