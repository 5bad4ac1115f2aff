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

    protected String fetchServerVersion(Void avoid[])
    {
        return WebServiceHelper.callFunction("SystemConfigBLL", "GetAndroidVersion", null);
    }

    protected void parseServerVersion(String s1)
    {
        if(s1 != null)
        {
            try
            {
                JSONObject jsonObject = new JSONObject(s1);
                if(jsonObject.getString("HasError").equals("False"))
                {
                    JSONObject jSONObject1 = jsonObject.getJSONObject("Results");
                    AppConfig.serverVersion = jSONObject1.getString("version");
                    AppConfig.downloadUrl = jSONObject1.getString("AndroidDownloadUrl");
                    Log.i("test", (new StringBuilder("Login=server_version==")).append(AppConfig.serverVersion).toString());
                }
            }
            catch(JSONException jsonexception)
            {
                jsonexception.printStackTrace();
            }
        }
    }

    protected Object doInBackground(Object aobj[])
    {
        return fetchServerVersion((Void[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        parseServerVersion((String)obj);
    }

    final Login2Activity activity;
}
