/*
 * Keeps link taps inside the LastestCluesDetailsActivity web view, except that reaching the
 * company site's CRM/DataList/102 page closes the activity.
 */
package com.quarolin.magicsales.activity.home;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.Logger;

import java.util.Locale;

class LatestCluesWebViewClient extends WebViewClient
{
  final LastestCluesDetailsActivity activity;

  LatestCluesWebViewClient( LastestCluesDetailsActivity activity )
  {
    this.activity = activity;
  }

  @Override
  public void onLoadResource( WebView view, String url )
  {
    super.onLoadResource( view, url );
  }

  @Override
  public void onPageStarted( WebView view, String url, Bitmap bitmap )
  {
    super.onPageStarted( view, url, bitmap );
  }

  @Override
  public boolean shouldOverrideUrlLoading( WebView view, String url )
  {
      Logger.d("LastestCluesDetailsActivity","点击: "+url);
      // The clicked URL and the target page are both lower-cased in the default locale and
      // compared whole, so any extra slash or query string makes the URL load instead.
      Logger.d("LastestCluesDetailsActivity","点击: "+url.toLowerCase(Locale.getDefault()).equals((AppConfig.wapCompanyUrl + "/"+"CRM/DataList/102").toLowerCase(Locale.getDefault())));
    if(url.toLowerCase(Locale.getDefault()).equals((AppConfig.wapCompanyUrl + "/"+"CRM/DataList/102").toLowerCase(Locale.getDefault())))
    {
      activity.finish();
    } else
    {
      activity.webView.loadUrl( url );
    }
    // Returning true tells the WebView the app has handled the URL itself, whether it closed the
    // activity or loaded the page.
    return true;
  }
}
