/*
 * Converts chat message text between its stored and displayed forms and builds XML envelopes for
 * voice and image messages. A stored mention has the form "[@" plus a 36-character id, a comma,
 * the name and "]". stripMentionTags turns these into "@name " text, and replaceMentionsWithTags
 * turns "@name " back into the tag by looking the name up in ChatDbOperate. buildMentionSpans
 * strips the tags and then attaches a MentionSpan to each name it can resolve. The XML builders
 * insert their values verbatim, and hasInvalidXmlChars checks text against the XML character
 * range.
 */
package com.quarolin.magicsales.util;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.sqlite.ChatDbOperate;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageTextUtil {
    /** 将html标记还原为特定字符 */
    public static String unescapeMarkup(String htmlStr) {
        // The tests run in the order &, <, >, ^, | and only the first one that matches applies its
        // replacement, so at most one kind of entity is changed per call.
        if (htmlStr.contains("&")){
            htmlStr = htmlStr.replace("&amp;", "&");
        }else if (htmlStr.contains("<")){
            htmlStr = htmlStr.replace("&lt;", "<");
        }

        else if (htmlStr.contains(">")){
            htmlStr = htmlStr.replace("&gt;", ">");
        }
        else if (htmlStr.contains("^")){
            htmlStr = htmlStr.replace("^^;", "^");
        }
        else if (htmlStr.contains("|")){
            htmlStr = htmlStr.replace("^s;", "|");
        }
        return htmlStr;
    }

    // 提取子字符串
    public static String substringBetween(String soruce, String strStart,String strEnd ){
        String value="";
        try {
            if (soruce.indexOf(strStart) < 0) {
                return value;
            }
            int startIndex = soruce.indexOf(strStart)
                    + strStart.length();
            int endIndex = soruce.indexOf(strEnd);

            return value = soruce.substring(startIndex, endIndex);

        }catch (Exception e){
            e.printStackTrace();
            return value;
        }


    }

    /** 生成语音消息的XML */
    public static String buildSoundMessageXml(String soundFileName,int seconds,String time,UUID msgUid){
        final String msguid = "<messageGuid>"+msgUid+"</messageGuid>";
        final String messageSendDateTime = "<messageSendDateTime>"+time+"</messageSendDateTime>";
        final String messageFileSoundSeconds = "<messageFileSoundSeconds>"+seconds+"</messageFileSoundSeconds>";
        final String messageFileName = "<messageFileName>"+soundFileName+"</messageFileName>";
        
        String msg = "<message><messageType>sound</messageType>"+msguid+messageSendDateTime+
                "<messageContent></messageContent>"
                +"<messageFileGuid></messageFileGuid>"
                +"<messageFileSize></messageFileSize>"
                +messageFileSoundSeconds
                +messageFileName
                +"<messageFileUrl></messageFileUrl><messageDirect></messageDirect><messageResult></messageResult></message>";

        return msg;
    }

    /** 生成图片消息的XML */
    public static String buildImageMessageXml(String imageFileName,UUID msgUid,String time){
        final String msguid = "<messageGuid>"+msgUid+"</messageGuid>";
        final String messageSendDateTime = "<messageSendDateTime>"+time+"</messageSendDateTime>";
        final String messageFileName = "<messageFileName>"+imageFileName+"</messageFileName>";
        
        String msg ="<message><messageType>image</messageType>"+msguid+""+messageSendDateTime+"" +
                "<messageContent></messageContent><messageFileGuid></messageFileGuid><messageFileSize></messageFileSize>"
                +messageFileName
                +"<messageFileUrl></messageFileUrl><messageDirect></messageDirect>" +
                "<messageResult>success</messageResult></message>"; 
        
        return msg;
    }	
    /** 生成群语音消息的XML */
    public static String buildGroupSoundMessageXml(String soundFileName,int seconds,String time,UUID msgUid){
        final String msguid = "<messageGuid>"+msgUid+"</messageGuid>";
        final String messageSendDateTime = "<messageSendDateTime>"+time+"</messageSendDateTime>";
        final String messageFileSoundSeconds = "<messageFileSoundSeconds>"+seconds+"</messageFileSoundSeconds>";
        final String messageFileName = "<messageFileName>"+soundFileName+"</messageFileName>";
        
        String msg = "<message><messageType>groupSound</messageType>"+msguid+messageSendDateTime+
                "<messageContent></messageContent>"
                +"<messageFileGuid></messageFileGuid>"
                +"<messageFileSize></messageFileSize>"
                +messageFileSoundSeconds
                +messageFileName
                +"<messageFileUrl></messageFileUrl><messageDirect></messageDirect><messageResult></messageResult></message>";

        return msg;
    }

    /** 生成群图片消息的XML */
    public static String buildGroupImageMessageXml(String imageFileName,UUID msgUid,String time){
        final String msguid = "<messageGuid>"+msgUid+"</messageGuid>";
        final String messageSendDateTime = "<messageSendDateTime>"+time+"</messageSendDateTime>";
        final String messageFileName = "<messageFileName>"+imageFileName+"</messageFileName>";
        
        String msg ="<message><messageType>groupImage</messageType>"+msguid+""+messageSendDateTime+"" +
                "<messageContent></messageContent><messageFileGuid></messageFileGuid><messageFileSize></messageFileSize>"
                +messageFileName
                +"<messageFileUrl></messageFileUrl><messageDirect></messageDirect>" +
                "<messageResult>success</messageResult></message>";
        
        return msg;
    }	
	
	
    /**
     * Checks each UTF-16 char on its own. Only 0x20–0xD7FF, 0xE000–0xFFFD and line feed 0xA pass,
     * so tab, carriage return and each half of a surrogate pair (for example an emoji) count as
     * invalid. "a\tb" returns true.
     */
    public static boolean hasInvalidXmlChars(String str) {
        boolean hasSpecialChars = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);

            if((c >= 0x20 && c <= 0xD7FF) ||
                    (c >= 0xE000 && c <= 0xFFFD) ||
                    (c == 0xA))
            {
                // 这些内容的字符不处理。

            }
            else
            {
                hasSpecialChars = true;
                break;
            }
        }
        return hasSpecialChars;
    }
    
    public static SpannableString buildMentionSpans(String plainMessage, Context context, Activity activity){
    	String onlyTer = plainMessage;

        // Each tag is replaced by "@" plus the text after its last comma and a trailing space, so
        // "[@" followed by a 36-character id and ",Li]" becomes "@Li ". replace rewrites every
        // copy of the tag at once, while the matcher keeps scanning the original string.
        Pattern p = Pattern.compile("\\[@.{36},[^\\]]*\\]");
        Matcher m = p.matcher(onlyTer);

        while (m.find()) {
            String b = m.group();
            onlyTer = onlyTer.replace(b, "@"
                    + b.substring(b.lastIndexOf(",") + 1, b.length() - 1) + " ");
        }

        final SpannableString sp = new SpannableString(onlyTer);

        int ats = 0;
        // The class excludes whitespace, '|', '^' and '@', so a mention is "@" plus one or more
        // other characters followed by exactly one whitespace character. "@Li " matches, while
        // "@Li" at the very end of the text does not.
        p = Pattern.compile("@[^\\s|^@]+\\s");
        m = p.matcher(sp.toString());
       
        while (m.find()) {
            String at = m.group();
            if(!"".equals(at)){
            	// A new ChatDbOperate is opened for each match and stored in the span, which uses
            	// it later when the span is tapped.
            	ChatDbOperate db = new ChatDbOperate(context);
                final String id = db.getFriendGuidByRealName(AppConfig.userGuid,
                        at.substring(1).trim(), "1");
                if(id != null && id.length() > 0){                	
                    // The span covers the '@', the name and the trailing whitespace. Names with no
                    // friend id stay plain text.
                    ats = m.start();
                    int ate = ats+at.length();
                    
                    sp.setSpan(new MentionSpan(activity, db, id), ats, ate,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return sp;
    }
    
    /**
     * 去掉所有@标签
     */
    public static String stripMentionTags(String sourceText){
    	// Performs the same tag-to-"@name " replacement as the first stage of buildMentionSpans,
    	// without any database lookup.
    	String onlyTer = sourceText;
        Pattern p = Pattern.compile("\\[@.{36},[^\\]]*\\]");
        Matcher m = p.matcher(onlyTer);
        while (m.find()) {
            String b = m.group();
            onlyTer = onlyTer.replace(b, "@"
                    + b.substring(b.lastIndexOf(",") + 1, b.length() - 1) + " ");
        }
    	
        return onlyTer;
        
    }

    
    /**
     * 替换@Tags
     */
    public static String replaceMentionsWithTags(String sourceText, ChatDbOperate db){
        // The match includes the trailing whitespace, and replace consumes it, so "@Li hi" becomes
        // "[@id,Li]hi". stripMentionTags adds the space back, giving "@Li hi" again. The matcher
        // keeps scanning the original text while sourceText is reassigned, and names that resolve
        // to no id are left unchanged.
        Pattern p = Pattern.compile("@[^\\s]+\\s");
        Matcher m = p.matcher(sourceText);
        while (m.find()) {
            String at = m.group();
            String real = at.substring(1);
            String id = db.getFriendGuidByRealName(AppConfig.userGuid,
                    real.trim(),"1");
            if (id != null && !"".equals(id)){
                sourceText = sourceText.replace(at, "[@"
                        + id + "," + real.trim() + "]");
            }
        }
    	return sourceText;
    }
    
    /**
     * 高亮显示
     */
    public static SpannableStringBuilder highlightText(String sourceText, String highlightPattern, int color){
    	// highlightPattern is compiled as a regular expression, and every match gets its own
    	// ForegroundColorSpan in the given color. A null sourceText returns an empty builder.
    	SpannableStringBuilder sp;
    	if(sourceText != null){
    		sp = new SpannableStringBuilder(sourceText);
            Pattern p = Pattern.compile(highlightPattern);
            Matcher m = p.matcher(sp);

            while (m.find()) {
                int s = m.start();
                int e = m.end();
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                sp.setSpan(span, s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
    	}else{
    		sp = new SpannableStringBuilder("");
    	}
    	return sp;
    }

}
