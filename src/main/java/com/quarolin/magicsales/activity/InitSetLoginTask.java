/*
 * Registers a new user from the values collected by InitSetActivity. On success it copies the
 * returned session and profile values into AppConfig, preferences and the chat database, then
 * opens HomeActivity. onPreExecute shows the loading bar and disables the submit view.
 * runInBackground stores the raw reply in response, and onPostExecute passes it to
 * handleLoginResult, which restores the UI and parses it.
 */
package com.quarolin.magicsales.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.bean.ObjectWrap;
import com.quarolin.magicsales.bean.UserMessage;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.BackgroundTask;
import com.quarolin.magicsales.util.GsonHelper;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.SharedPrefsHelper;
import com.quarolin.magicsales.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class InitSetLoginTask extends BackgroundTask<Void, Void, Void>
{

    InitSetLoginTask(InitSetActivity a, Context arg0)
    {
        super(arg0);
        activity = a;
    }

    @Override
    protected Void runInBackground(Void params[])
    {
        String client = AppConfig.clientType;
        String deviceInfo = MessageTextUtil.unescapeMarkup(activity.getDeviceInfo());
        ServiceRequest request = ServiceRequest.getInstance();
        // Every argument passes through unescapeMarkup first; the literal "1" and the empty string
        // fill two fixed argument positions.
        response = request.registerUser(MessageTextUtil.unescapeMarkup(activity.companyName), MessageTextUtil.unescapeMarkup(activity.jobName), MessageTextUtil.unescapeMarkup(activity.userName), MessageTextUtil.unescapeMarkup(activity.phoneEmail), MessageTextUtil.unescapeMarkup(activity.inviteCode), MessageTextUtil.unescapeMarkup(activity.password), MessageTextUtil.unescapeMarkup("1"), MessageTextUtil.unescapeMarkup(""), MessageTextUtil.unescapeMarkup(client), MessageTextUtil.unescapeMarkup(deviceInfo));
        return super.runInBackground(params);
    }

    protected void handleLoginResult(Void result)
    {
        // The loading bar and submit view are restored before parsing, so the user can submit
        // again even if parsing throws.
        activity.loadingBar.setVisibility(View.INVISIBLE);
        activity.submitView.setClickable(true);
        try
        {
            JSONObject jSONObjectData = new JSONObject(response);
            // getString throws JSONException when a key is missing, which ends in the failure
            // toast. ErrorCode is read only so that a reply without that key also fails.
            String hasError = jSONObjectData.getString("HasError");
            jSONObjectData.getString("ErrorCode");
            // The exact string "False" is required; any other value, including a different case,
            // takes the failure branch.
            if(hasError.equals("False"))
            {
                // Keys are matched exactly as written. The version and download URL are stored
                // even if the Gson parse below returns null.
                JSONObject appVersion = jSONObjectData.getJSONObject("Results").getJSONObject("AppVesion");
                AppConfig.serverVersion = appVersion.getString("AndirodVesion");
                AppConfig.downloadUrl = appVersion.getString("AndroidDownloadUrl");
                // The same reply is parsed a second time, through GsonHelper, into an ObjectWrap
                // that holds a UserMessage.
                ObjectWrap jsonResult = (ObjectWrap)new GsonHelper().parseObject(response, com.quarolin.magicsales.bean.UserMessage.class);
                if(jsonResult != null && !jsonResult.isHasError())
                {
                    activity.userMessage = (UserMessage)jsonResult.getResults();
                    AppConfig.userDataScope = activity.userMessage.getUserDataScope();
                    AppConfig.userGuid = activity.userMessage.getXhUserGuid();
                    SharedPrefsHelper.putStringPref(activity.getApplicationContext(), "userGuid", activity.userMessage.getXhUserGuid());
                    // Taken from the first entry of the module list, then also saved under the
                    // CookieKeyPassWord preference key.
                    AppConfig.cookieKey = activity.userMessage.getModuleList().get(0).getCookieKeyPassWord(); // SOAP 头的验证码
                    SharedPrefsHelper.putStringPref(activity.getApplicationContext(), "CookieKeyPassWord", AppConfig.cookieKey);
                    AppConfig.realUserName = activity.userMessage.getXhRealUserName();
                    AppConfig.nickName = activity.userMessage.getXhNickName();
                    AppConfig.headIcon = activity.userMessage.getXhHeadIcon().trim();
                    AppConfig.companyName = activity.userMessage.getCompanyName();
                    AppConfig.userName = activity.userMessage.getXhUserName();
                    // Any stored user message is cleared before the new one is inserted.
                    ChatDbOperate chatDbOperate = new ChatDbOperate(activity.getApplicationContext());
                    chatDbOperate.deleteUserMessage();
                    chatDbOperate.insertUserMessage(activity.userMessage);
                }
                // checkAccount and the switch to HomeActivity run whenever HasError is "False",
                // even if the Gson result was null or flagged an error.
                activity.checkAccount();
                Intent intent = new Intent(activity, com.quarolin.magicsales.activity.HomeActivity.class);
                activity.startActivity(intent);
            } else
            {
                ToastUtil.showSingleToast(activity, "\u6CE8\u518C\u5931\u8D25");
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
            ToastUtil.showSingleToast(activity, "\u6CE8\u518C\u5931\u8D25");
        }
        super.onPostExecute(result);
    }

    /**
     * Disabling the submit view blocks repeated submissions while the request runs;
     * handleLoginResult enables it again.
     */
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.submitView.setClickable(false);
    }

    protected Void doInBackground(Void... params)
    {
        return runInBackground(params);
    }

    protected void onPostExecute(Void result)
    {
        handleLoginResult(result);
    }

    final InitSetActivity activity;
    /**
     * Raw server text written by the background step and read on the main thread in
     * handleLoginResult.
     */
    private String response;
}
