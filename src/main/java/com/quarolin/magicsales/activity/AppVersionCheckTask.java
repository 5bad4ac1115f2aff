/*
 * Fetches the Android version info from the web service on a background thread, then on the main
 * thread copies the reported version and download URL into the shared AppConfig fields. The
 * AsyncTask callbacks only delegate, to fetchVersionInBackground and handleVersionResult, so those
 * protected methods do the work. A null response, an error flag other than "False", or malformed
 * JSON leaves AppConfig unchanged.
 */
package com.quarolin.magicsales.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.request.WebServiceHelper;

import org.json.JSONException;
import org.json.JSONObject;

class AppVersionCheckTask extends AsyncTask<Void, Void, String> {

    final CompanySelectActivity activity;


    AppVersionCheckTask(CompanySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchVersionInBackground(params);
    }

    protected String fetchVersionInBackground(Void... params) {
        return WebServiceHelper.callFunction("SystemConfigBLL",
                "GetAndroidVersion", null);
    }

    @Override
    protected void onPostExecute(String result) {
        handleVersionResult(result);
    }

    protected void handleVersionResult(String data) {
        if (data != null) {
            try {
                JSONObject res = new JSONObject(data);
                // Only the exact string "False" counts as success, and a missing HasError key
                // throws JSONException, which is caught below.
                if (res.getString("HasError").equals("False")) {
                    JSONObject result = res.getJSONObject("Results");
                    String server_version = result.getString("version");
                    AppConfig.serverVersion = server_version;
                    AppConfig.downloadUrl = result.getString("AndroidDownloadUrl");
                    Log.i("test", "Login=server_version==" + server_version);
                }
            } catch (JSONException e) {
                // JSON errors are only logged, so any earlier serverVersion and downloadUrl stay
                // in place.
                e.printStackTrace();
            }
        }
    }


}
