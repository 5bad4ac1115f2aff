/*
 * Routes every link clicked inside the CRM details web view. A link equal to the portal base URL
 * plus "/CRM/Index" works as a menu toggle: it closes the menu popup when shown, and otherwise
 * hides the soft keyboard and opens the popup. Every other link is loaded into the activity's web
 * view. The remaining callbacks only log the resource URL or pass through to the defaults.
 */
package com.quarolin.magicsales.activity.crm;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.Logger;

import java.util.Locale;

class CRMDetailsWebViewClient extends WebViewClient {
    final CRMDetailsActivity activity;

    CRMDetailsWebViewClient(CRMDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.info("CRMDetailsActivity", "xyurl: " + url);

        // Both sides are lowercased with the default locale, so a link such as the base URL plus
        // "/crm/INDEX" still counts as the menu page.
        if (url.toLowerCase(Locale.getDefault()).equals(AppConfig.wapCrmportalUrl.toLowerCase(Locale.getDefault()) + "/" + "CRM/Index".toLowerCase(Locale.getDefault()))) {
            // 当前页面是菜单页面
            if (activity.menuPopup != null && activity.menuPopup.isShowing()) {
                activity.menuPopup.dismiss();
            } else {
                // 隐藏输入法
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden through the root layout's window token, and only while
                // the input method reports itself active.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(activity.rootLayout.getApplicationWindowToken(), 0);
                }

                activity.showMenuPopup();
            }
        } else {
            activity.webView.loadUrl(url);
        }

        // Returning true tells the web view the link has been handled here. The page is loaded
        // through loadUrl above, or not at all for the menu link.
        return true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        Logger.info("CRMDetailsActivity", "xurl: " + url);
        if (url.toLowerCase(Locale.getDefault()).equals(AppConfig.wapCrmportalUrl.toLowerCase(Locale.getDefault()) + "/" + "CRM/Index".toLowerCase(Locale.getDefault()))) {
        }
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }
}
