/*
 * Fills a BaseObj from an XML stream using one pull parser created when the class loads. parse
 * walks the events and remembers the name of the last opened tag. It hands each text event to
 * obj.setParamater when that name appears in obj.getNodes(). Text "false" inside an IsLog element
 * stops the walk early, leaving obj with whatever was already set.
 */
package com.quarolin.magicsales.util;

import com.quarolin.magicsales.bean.BaseObj;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlParser {
    /**
     * Every parse call resets this single parser with setInput, so two calls must not run at the
     * same time.
     */
    public static XmlPullParser parser = null;
    private static String encoding = "utf-8";// 设置解析时用的字符集

    static {
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    public static <T extends BaseObj> void parse(InputStream inputStream, T obj) throws IOException, XmlPullParserException {
        parser.setInput(inputStream, encoding);
        // 得到pull解析器的事件类型
        int type = parser.getEventType();
        String currName = null;
        // Cleared only by IsLog text equal to "false", which ends the loop after the current
        // event.
        boolean errorCode = true;
        String[] nodes = obj.getNodes();
        while (type != XmlPullParser.END_DOCUMENT && errorCode) {
            switch (type) {
                case XmlPullParser.START_TAG:// 开始节点
                    currName = parser.getName();// 得到节点的名字
                    break;
                case XmlPullParser.TEXT:// 文本节点
                    if ("IsLog".equals(currName) &&
                            parser.getText().equals("false")) {
                        errorCode = false;
                        break;
                    }
                    // Text goes to setParamater only while the last start tag is still open
                    // and is one of obj.getNodes().
                    for (int i = 0; i < nodes.length; i++) {
                        // A name listed twice in nodes gets setParamater called twice with the
                        // same text.
                        if (nodes[i].equals(currName)) {
                            obj.setParamater(currName, parser.getText());
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:// 结束节点
                    currName = null;
                    break;
                default:
                    break;
            }
            // 进入下一个元素，并触发相应的事件
            type = parser.next();
        }
    }
}
