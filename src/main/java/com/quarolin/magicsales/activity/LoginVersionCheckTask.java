/*
 * Asks the server for the current Android app version in the background. Back on the main thread,
 * it copies the version and download URL into AppConfig when the reply reports no error.
 */
package com.quarolin.magicsales.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.request.WebServiceHelper;

import org.json.JSONException;
import org.json.JSONObject;

class LoginVersionCheckTask extends AsyncTask
{

    LoginVersionCheckTask(LoginActivity a) {
        activity = a;
        
    }

    protected String fetchServerVersion(Void params[]) {
        // Calls GetAndroidVersion on SystemConfigBLL with null arguments; the returned string goes
        // unchanged to parseServerVersion.
        return WebServiceHelper.callFunction("SystemConfigBLL", "GetAndroidVersion", null);
    }

    protected void parseServerVersion(String result) {
        // A null reply, or a HasError other than "False", leaves AppConfig unchanged. A
        // JSONException is only logged, and if AndroidDownloadUrl is missing, serverVersion has
        // already been set.
        if(result != null) {
            try
            {
                JSONObject resultJSON = new JSONObject(result);
                if(resultJSON.getString("HasError").equals("False")) {
                    JSONObject bodyJSON = resultJSON.getJSONObject("Results");
                    AppConfig.serverVersion = bodyJSON.getString("version");
                    AppConfig.downloadUrl = bodyJSON.getString("AndroidDownloadUrl");
                    Log.i("test", (new StringBuilder("Login=server_version==")).append(AppConfig.serverVersion).toString());
                }
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    protected Object doInBackground(Object params[]) {
        return fetchServerVersion((Void[])params);
    }

    protected void onPostExecute(Object result) {
        parseServerVersion((String)result);
    }

    final LoginActivity activity;
}
