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

class LoginVersionTask extends AsyncTask
{

    LoginVersionTask(Login2Activity a)
    {
        activity = a;
    }

    protected String fetchServerVersion(Void params[])
    {
        // Calls GetAndroidVersion on SystemConfigBLL with null arguments; the returned string goes
        // unchanged to parseServerVersion.
        return WebServiceHelper.callFunction("SystemConfigBLL", "GetAndroidVersion", null);
    }

    protected void parseServerVersion(String result)
    {
        // A null reply, or a HasError other than "False", leaves AppConfig unchanged. A
        // JSONException is only logged, and if AndroidDownloadUrl is missing, serverVersion has
        // already been set.
        if(result != null)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(result);
                if(jsonObject.getString("HasError").equals("False"))
                {
                    JSONObject results = jsonObject.getJSONObject("Results");
                    AppConfig.serverVersion = results.getString("version");
                    AppConfig.downloadUrl = results.getString("AndroidDownloadUrl");
                    Log.i("test", (new StringBuilder("Login=server_version==")).append(AppConfig.serverVersion).toString());
                }
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    protected Object doInBackground(Object params[])
    {
        return fetchServerVersion((Void[])params);
    }

    protected void onPostExecute(Object result)
    {
        parseServerVersion((String)result);
    }

    final Login2Activity activity;
}
