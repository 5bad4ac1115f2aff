/*
 * Reduces an HTML string to plain text with Jsoup, prefixing the page title and a comma when the
 * title is non-empty, and logs both parts.
 */
package com.quarolin.magicsales.util;

import android.text.TextUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class JsoupUtils {
    private static String tag = "JsoupUtils";
    
    public static String extractPageText(String html){
        String text = "";
        Document doc = Jsoup.parse(html);
        String title = doc.title();
        String body = doc.body().text();
        Logger.info(tag, "title: " + title);
        Logger.info(tag, "text: " + body);
        if(!TextUtils.isEmpty(title)){
            text = title + ", " + body;
        }else{
            text = body;
        }
        
        return text;
    }
    
}
