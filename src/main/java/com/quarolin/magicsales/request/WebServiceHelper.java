/*
 * Sends SOAP 1.1 requests to one remote web service and turns each reply into a single string, or
 * null when no usable reply arrived. Every public method builds a request body, usually adds a
 * header carrying AppConfig.userName and AppConfig.cookieKey, sends it through SoapTransport to
 * AppConfig.serviceUrl, and returns the first property of the response body. login must run first:
 * it is the only call that sends a null cookie, and it stores the returned value in the shared
 * static sessionCookie. Every other request passes that cookie back. invokeSoap holds the shared
 * header-and-send path and can also unpack Base64 gzip replies, which callFunctionGzip relies on.
 */
package com.quarolin.magicsales.request;

import android.util.Base64;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.activity.message.IMChatActivity;
import com.quarolin.magicsales.activity.message.IMChatGroupActivity;
import com.quarolin.magicsales.util.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import org.apache.http.util.ByteArrayBuffer;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParserException;

public class WebServiceHelper {

    /**
     * Written only by login, from the value returned by its transport call, and passed to every
     * other request. It stays null until a login call completes, and a login that throws leaves
     * the previous value in place.
     */
    private static String sessionCookie;

    /**
     * 公用方法,调用服务器端BLL中的方法
     *
     * @param bllClass   BLL类的名称
     * @param methodName 方法名
     * @param params     调用方法时传的参数
     */
    public static String callFunction(String bllClass, String methodName, String params) {


        // Generic remote call: names a server-side class, method and parameter string, and
        // identifies the user by AppConfig.userGuid in the body. Returns the first response
        // property as text, or null if the reply body is not a SoapObject. For exceptions other
        // than IOException and XmlPullParserException, it returns that exception's toString()
        // instead.
        SoapObject soapObject = new SoapObject("http://cn1.service.example/", "CallFunctionByUserID");
        //参数
        soapObject.addProperty("UserGuid", AppConfig.userGuid);
        soapObject.addProperty("ClassName", bllClass);
        soapObject.addProperty("MethodName", methodName);
        soapObject.addProperty("Parameters", params);
        Logger.info("WebServiceHelper", "CallFunction 请求的参数: " + soapObject.toString());


        // The header is one XSHSoapHeader element holding UserName and CookieKey children, in that
        // order. It authenticates the call alongside the UserGuid in the body.
        Element[] headerout = new Element[1];
        //创建头信息
        headerout[0] = new Element().createElement("http://cn1.service.example/", "XSHSoapHeader");

        //用户名
        Element name = new Element().createElement("http://cn1.service.example/", "UserName");
        // A null name is replaced by an empty string and written back into AppConfig, so the
        // header always gets a text child. Later calls anywhere in the app then see the empty
        // string, not null.
        if (AppConfig.userName == null) {
            AppConfig.userName = "";
        }
        name.addChild(Node.TEXT, AppConfig.userName);
        headerout[0].addChild(Node.ELEMENT, name);

        //验证码
        Element key = new Element().createElement("http://cn1.service.example/", "CookieKey");
        if (AppConfig.cookieKey == null) {
            AppConfig.cookieKey = "";
        }
        key.addChild(Node.TEXT, AppConfig.cookieKey);
        headerout[0].addChild(Node.ELEMENT, key);
        //声明一个序列化对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        //绑定头
        envelope.headerOut = headerout;

        envelope.bodyOut = soapObject;
        //注册Base64映射
        MarshalBase64 marshalBase64 = new MarshalBase64();
        // Registering MarshalBase64 lets the envelope serialize byte[] properties as base64Binary.
        // Only uploadUserHeadIcon actually sends bytes, but every envelope here registers it.
        marshalBase64.register(envelope);
        // Tells ksoap2 to use the encoding it applies for .NET-style services. Every request built
        // in this class sets it.
        envelope.dotNet = true;
        //初始化
        envelope.setOutputSoapObject(soapObject);

        SoapTransport androidHttpTransport;
        // Requests for the EMDIMChatRecordBLL class use the two-argument SoapTransport constructor
        // with 30000. Every other class name uses the one-argument constructor.
        if ("EMDIMChatRecordBLL".equals(bllClass))
        {
            androidHttpTransport = new SoapTransport(getServiceUrl(), 30000);
        }
        else
        {
            androidHttpTransport = new SoapTransport(getServiceUrl());
        }

        //发起请求
        try {
            // The SOAPAction string is the service namespace plus the body element name, so the
            // two must stay in step if either changes.
            androidHttpTransport.call("http://cn1.service.example/CallFunctionByUserID", envelope,sessionCookie);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            return e.toString();
        }
        Logger.info("WebServiceHelper", "CallFunction UserName = " + AppConfig.userName + "  envelope.bodyIn == " + envelope.bodyIn);
        SoapObject result = null;
        // After a failed call, or a fault reply that is not a SoapObject, result stays null and
        // the method returns null.
        if (envelope.bodyIn instanceof SoapObject) {
            result = (SoapObject) envelope.bodyIn;
        }
        String strResult = null;
        if (result != null) {
            // The service is expected to put its answer as the first child of the response
            // element. For example, a reply element wrapping a result string yields that string.
            strResult = result.getProperty(0).toString();
        }
        return strResult;
    }

    /**
     * 保存聊天信息，向对方发信息
     *
     * @param sendToUserName 聊天人的用户名
     * @param message        信息内容
     * @param messageGUID    该条信息的消息ID
     * @param messagetype    信息类型
     * @return String
     */
    public static String saveMessage(String sendToUserName, String message,
                                     String messageGUID, String messagetype) {
        // Stores a one-to-one chat message on the server and returns the first response property,
        // or null. The message GUID and type are sent exactly as given.
        SoapObject soapObject = new SoapObject("http://cn1.service.example/", "SaveMessageByUserID");
        //参数
        soapObject.addProperty("UserGuid", AppConfig.userGuid);
        soapObject.addProperty("SendToUserName", sendToUserName);
        soapObject.addProperty("Message", message);
        soapObject.addProperty("MessageGuid", messageGUID);
        soapObject.addProperty("MessageType", messagetype);

        Element[] headerout = new Element[1];
        //创建头信息
        headerout[0] = new Element().createElement("http://cn1.service.example/", "XSHSoapHeader");

        //用户名
        Element name = new Element().createElement("http://cn1.service.example/", "UserName");
        // This method, uploadUserHeadIcon and sendGroupMessage use AppConfig.userName and
        // cookieKey as they are, without the null-to-empty replacement done in callFunction,
        // invokeSoap and logout.
        name.addChild(Node.TEXT, AppConfig.userName);
        headerout[0].addChild(Node.ELEMENT, name);

        //验证码
        Element key = new Element().createElement("http://cn1.service.example/", "CookieKey");
        key.addChild(Node.TEXT, AppConfig.cookieKey);
        headerout[0].addChild(Node.ELEMENT, key);

        //声明一个序列化对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        //绑定头
        envelope.headerOut = headerout;
        envelope.bodyOut = soapObject;
        //注册Base64映射
        MarshalBase64 marshalBase64 = new MarshalBase64();
        marshalBase64.register(envelope);
        envelope.dotNet = true;
        //初始化
        envelope.setOutputSoapObject(soapObject);

        SoapTransport androidHttp = new SoapTransport(getServiceUrl());

        SoapObject result = null;
        //发起请求
        try {
            // Every exception is printed and swallowed here, so callers see only a null return,
            // never the exception text.
            androidHttp.call("http://cn1.service.example/SaveMessageByUserID", envelope,sessionCookie);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (envelope.bodyIn instanceof SoapObject) {
            result = (SoapObject) envelope.bodyIn;
        }
        Logger.info("WebServiceHelper", " UserGuid =" + AppConfig.userGuid + " SendToUserName = " + sendToUserName + " MessageGuid = " + messageGUID + " MessageType = " + messagetype + " message = " + message + " envelope.bodyIn = " + envelope.bodyIn);

        String strResult = null;
        if (result != null) {
            strResult = result.getProperty(0).toString();
        }
        return strResult;
    }

    /**
     * 用户登陆
     *
     * @param UserName       用户名称
     * @param Password       密码
     * @param strCompanyGuid 用户登录的账号公司guid
     * @return 服务器返回的字符串，证书时间校验失败时返回"error time!"
     */
    public static String login(String UserName, String Password,
                               String AppVersionCode, String DeviceInfo, String strCompanyGuid) {

        // Authenticates with username and password and returns the server's first response
        // property. It returns the literal "error time!" when the TLS certificate check fails on
        // the device clock, and null for any other failure or non-SoapObject reply.
        SoapObject soapRequest = new SoapObject("http://cn1.service.example/", "LoginWithKey");
        final int DEVICE_TYPE_ANDROID = 1;
        // Soap Request Entity
        soapRequest.addProperty("UserName", UserName);
        soapRequest.addProperty("Password", Password);
        // Device type is always sent as 1, and DeviceKey is always an empty string.
        soapRequest.addProperty("DeviceType", DEVICE_TYPE_ANDROID);
        soapRequest.addProperty("DeviceKey", "");
        soapRequest.addProperty("AppVersionCode", AppVersionCode);
        soapRequest.addProperty("DeviceInfo", DeviceInfo);
        //登陆帐号的公司GUID
        soapRequest.addProperty("strCompanyGuid", strCompanyGuid);
        Logger.info("WebServiceHelper", "login 请求的参数: UserName = " + UserName + " AppVersionCode = " + AppVersionCode + " DeviceInfo = " + DeviceInfo + " strCompanyGuid = " + strCompanyGuid);

        // No header is attached, because credentials travel in the body and no cookie key exists
        // yet.
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);

        soapEnvelope.bodyOut = soapRequest;

        //注册Base64映射
        MarshalBase64 marshalBase64 = new MarshalBase64();
        marshalBase64.register(soapEnvelope);
        soapEnvelope.dotNet = true;
        //初始化
        soapEnvelope.setOutputSoapObject(soapRequest);
        SoapTransport httpRequest = new SoapTransport(getServiceUrl());

        SoapObject soapResult = null;

        try {
            // The transport's return value becomes the session cookie for all later requests. The
            // assignment is skipped if the call throws, so the previous cookie survives.
            sessionCookie = httpRequest.call("http://cn1.service.example/LoginWithKey", soapEnvelope, null);
            if (soapEnvelope.bodyIn instanceof SoapObject) {
                soapResult = (SoapObject) soapEnvelope.bodyIn;
            }
            else
            {
                Logger.info("WebServiceHelper", "login envelope.bodyIn = " + soapEnvelope.bodyIn);
            }
        } catch (Exception e) {
            e.printStackTrace();

            // The certificate-time failure is recognized only by this substring of the exception
            // text. Other exceptions fall through to the null result.
            if (e.toString().contains("Could not validate certificate: current time"))
            {
                return "error time!";
            }
        }

        String strResult = null;
        if (soapResult != null) {
            strResult = soapResult.getProperty(0).toString();
        }

        return strResult;
    }

    /**
     * 上传用户头像
     *
     * @param FileName
     * @param base64String
     * @param Offset
     * @return
     */
    public static String uploadUserHeadIcon(String FileName, byte[] base64String, long Offset) {


        // Uploads one chunk of the user's head icon: the raw bytes plus the Offset they start at.
        // The user is identified by AppConfig.userGuid under the property name UserID.
        SoapObject soapObject = new SoapObject("http://cn1.service.example/", "UpLoadUserHeadIconByBase64StringByUserID");
        //参数
        soapObject.addProperty("UserID", AppConfig.userGuid);
        soapObject.addProperty("FileName", FileName);
        // Although the property is named base64String, it carries raw bytes. The MarshalBase64
        // registration below Base64-encodes them during serialization.
        soapObject.addProperty("base64String", base64String);
        soapObject.addProperty("Offset", Offset);

        // Logs an empty message, so upload requests leave no parameter trace in the log.
        Logger.info("WebServiceHelper", "");


        Element[] headerout = new Element[1];
        //创建头信息
        headerout[0] = new Element().createElement("http://cn1.service.example/", "XSHSoapHeader");

        //用户名
        Element name = new Element().createElement("http://cn1.service.example/", "UserName");
        name.addChild(Node.TEXT, AppConfig.userName);
        headerout[0].addChild(Node.ELEMENT, name);

        //验证码
        Element key = new Element().createElement("http://cn1.service.example/", "CookieKey");
        key.addChild(Node.TEXT, AppConfig.cookieKey);
        headerout[0].addChild(Node.ELEMENT, key);

        //声明一个序列化对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        //绑定头
        envelope.headerOut = headerout;
        envelope.bodyOut = soapObject;
        //注册Base64映射
        MarshalBase64 marshalBase64 = new MarshalBase64();
        marshalBase64.register(envelope);
        envelope.dotNet = true;
        //初始化
        envelope.setOutputSoapObject(soapObject);

        SoapTransport androidHttp = new SoapTransport(getServiceUrl());

        SoapObject result = null;
        //发起请求
        try {
            androidHttp.call("http://cn1.service.example/UpLoadUserHeadIconByBase64StringByUserID", envelope,sessionCookie);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (envelope.bodyIn instanceof SoapObject) {
            result = (SoapObject) envelope.bodyIn;
        }
        String strResult = null;
        if (result != null) {
            strResult = result.getProperty(0).toString();
        }
        return strResult;
    }

    /**
     * Shared send path for a prepared body. It adds the XSHSoapHeader, posts with the action
     * namespace plus METHOD, and returns the first response property. With isZipArray true, that
     * property is treated as Base64 text of gzip data and replaced by its decompressed UTF-8
     * string.
     */
    private static String invokeSoap(SoapObject soapObj, String METHOD, boolean isZipArray) {
        Element[] headerout = new Element[1];
        //创建头信息
        headerout[0] = new Element().createElement("http://cn1.service.example/", "XSHSoapHeader");

        //用户名
        Element name = new Element().createElement("http://cn1.service.example/", "UserName");
        if (AppConfig.userName == null) AppConfig.userName = "";
        name.addChild(Node.TEXT, AppConfig.userName);
        headerout[0].addChild(Node.ELEMENT, name);
        //验证码
        Element key = new Element().createElement("http://cn1.service.example/", "CookieKey");
        if (AppConfig.cookieKey == null) AppConfig.cookieKey = "";
        key.addChild(Node.TEXT, AppConfig.cookieKey);
        headerout[0].addChild(Node.ELEMENT, key);

        //声明一个序列化对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        //绑定头
        envelope.headerOut = headerout;
        envelope.bodyOut = soapObj;
        //注册Base64映射
        MarshalBase64 marshalBase64 = new MarshalBase64();
        marshalBase64.register(envelope);
        envelope.dotNet = true;
        //初始化
        envelope.setOutputSoapObject(soapObj);

        SoapTransport androidHttp = new SoapTransport(getServiceUrl());

        SoapObject result = null;

        //发起请求
        try {
            // METHOD must equal the body element name given to soapObj, since it forms the
            // SOAPAction.
            androidHttp.call("http://cn1.service.example/" + METHOD, envelope,sessionCookie);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            return e.toString();
        }

        String strResult = null;
        if (envelope.bodyIn instanceof SoapObject) {
            result = (SoapObject) envelope.bodyIn;
            if (result != null) {
                strResult = result.getProperty(0).toString();
                // Decoding steps: the Base64 text becomes bytes, those bytes go through a
                // GZIPInputStream, and the output is read into a growing buffer.
                if (isZipArray) {
                    // 结果为Base64编码的gzip数据，需解码解压
                    ByteArrayBuffer baf = new

                            ByteArrayBuffer(8092);
                    GZIPInputStream buf = null;
                    byte[] buffer = new byte[8192];
                    try {

                        byte[] bytes = Base64.decode(strResult.getBytes(), Base64.DEFAULT);

                        ByteArrayInputStream bis = new
                                ByteArrayInputStream(bytes);

                        buf = new GZIPInputStream(new
                                BufferedInputStream(bis));

                        // Each read returns at most 8192 bytes, and -1 at end of stream. For
                        // example, 20000 decompressed bytes need at least three reads (8192, 8192,
                        // 3616) before -1 ends the loop.
                        while (true) {
                            int len = buf.read(buffer);
                            if (len == -1) {
                                break;
                            }
                            baf.append(buffer, 0, len);
                        }
                        // Decoding is done only after all chunks are joined, so a multibyte UTF-8
                        // character split across two reads is not broken.
                        strResult = new

                                String(baf.toByteArray(), "utf-8");

                    } catch (IOException e) {
                        e.printStackTrace();
                        // A corrupt or non-gzip payload makes the whole result null, rather than
                        // returning the undecoded Base64 text.
                        strResult = null;
                    } finally {
                        // Closing the gzip stream also closes the wrapped buffered and byte-array
                        // streams. A failure while closing is only printed and does not change
                        // strResult.
                        if (buf != null) // 关闭stream流
                        {
                            try {
                                buf.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            Logger.info("WebServiceHelper", METHOD + " :: UserName = " + AppConfig.userName + "  result == " + strResult);

        } else {
            // A non-SoapObject reply, such as a fault, is logged as is, and the method returns
            // null.
            Logger.info("WebServiceHelper", METHOD + " :: UserName = " + AppConfig.userName + "  result == " + envelope.bodyIn);
        }
        return strResult;
    }

    /**
     * 退出登陆
     */
    public static void logout() {

        // Tells the server the user identified by AppConfig.userGuid is logging out. The reply is
        // only logged, and every exception is swallowed, so callers get no signal of success.
        // sessionCookie is left unchanged.
        SoapObject soapObject = new SoapObject("http://cn1.service.example/", "LoginOutByUserID");

        // Soap Request Entity
        soapObject.addProperty("UserGuid", AppConfig.userGuid);


        Element[] headerout = new Element[1];
        //创建头信息
        headerout[0] = new Element().createElement("http://cn1.service.example/", "XSHSoapHeader");
        //用户名
        Element name = new Element().createElement("http://cn1.service.example/", "UserName");
        if (AppConfig.userName == null) {
            AppConfig.userName = "";
        }
        name.addChild(Node.TEXT, AppConfig.userName);
        headerout[0].addChild(Node.ELEMENT, name);
        //验证码
        Element key = new Element().createElement("http://cn1.service.example/", "CookieKey");
        if (AppConfig.cookieKey == null) {
            AppConfig.cookieKey = "";
        }
        key.addChild(Node.TEXT, AppConfig.cookieKey);
        headerout[0].addChild(Node.ELEMENT, key);
        //声明一个序列化对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        //绑定头
        envelope.headerOut = headerout;
        envelope.bodyOut = soapObject;
        //注册Base64映射
        MarshalBase64 marshalBase64 = new MarshalBase64();
        marshalBase64.register(envelope);
        envelope.dotNet = true;
        //初始化
        envelope.setOutputSoapObject(soapObject);

        SoapTransport androidHttpTransport = new SoapTransport(getServiceUrl());
        Logger.info("WebServiceHelper", "loginOutByUserID 请求的参数: " + soapObject.toString());

        try {
            androidHttpTransport.call("http://cn1.service.example/LoginOutByUserID", envelope,sessionCookie);
            Logger.info("WebServiceHelper", "loginOutByUserID envelope.bodyIn = " + envelope.bodyIn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 所有机型均使用https
    private static String getServiceUrl() {
        // Read on every request, so a change to AppConfig.serviceUrl applies from the next call
        // onward.
        return AppConfig.serviceUrl;
    }


    /**
     * Same request shape as callFunction, but sent as CallFunctionByUserIDForGzip through
     * invokeSoap with decompression on. The caller gets plain text, null on decode failure, or an
     * exception's text.
     */
    public static String callFunctionGzip(String bllClass, String methodName, String params) {

        SoapObject soapObject = new SoapObject("http://cn1.service.example/", "CallFunctionByUserIDForGzip");
        //参数
        soapObject.addProperty("UserGuid", AppConfig.userGuid);
        soapObject.addProperty("ClassName", bllClass);
        soapObject.addProperty("MethodName", methodName);
        soapObject.addProperty("Parameters", params);
        String result = invokeSoap(soapObject, "CallFunctionByUserIDForGzip", true);
        // The request is logged after the call returns, so its log line appears after invokeSoap's
        // result line.
        Logger.info("WebServiceHelper", "CallFunctionByUserIDForGzip request :: " + soapObject.toString());
        return result;
    }


    public static String sendGroupMessage(String toUserName, String RoomGuid, String message,
                                          String messageGUID, String messagetype) {
        // Sends and stores a group chat message for room RoomGuid. It returns the first response
        // property, or null.
        SoapObject soapObject = new SoapObject("http://cn1.service.example/", "SendSaveGroupMessage");
        //参数
        soapObject.addProperty("UserGuid", AppConfig.userGuid);
        soapObject.addProperty("ToUserName", toUserName);
        soapObject.addProperty("RoomGuid", RoomGuid);
        soapObject.addProperty("Message", message);
        soapObject.addProperty("MessageGuid", messageGUID);
        soapObject.addProperty("MessageType", messagetype);

        Logger.info("WebServiceHelper", "发送文字sendTimes:" + IMChatGroupActivity.sendFlag);
        // The resend flag is read and reset here, so only the first group send after it is set
        // to 1 carries IsReSend.
        if (IMChatGroupActivity.sendFlag == 1)
        {
            soapObject.addProperty("IsReSend", 1);
            IMChatGroupActivity.sendFlag=0;
        }

        Element[] headerout = new Element[1];
        //创建头信息
        headerout[0] = new Element().createElement("http://cn1.service.example/", "XSHSoapHeader");

        //用户名
        Element name = new Element().createElement("http://cn1.service.example/", "UserName");
        name.addChild(Node.TEXT, AppConfig.userName);
        headerout[0].addChild(Node.ELEMENT, name);

        //验证码
        Element key = new Element().createElement("http://cn1.service.example/", "CookieKey");
        key.addChild(Node.TEXT, AppConfig.cookieKey);
        headerout[0].addChild(Node.ELEMENT, key);

        //声明一个序列化对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        //绑定头
        envelope.headerOut = headerout;
        envelope.bodyOut = soapObject;
        //注册Base64映射
        MarshalBase64 marshalBase64 = new MarshalBase64();
        marshalBase64.register(envelope);
        envelope.dotNet = true;
        //初始化
        envelope.setOutputSoapObject(soapObject);

        SoapTransport androidHttp = new SoapTransport(getServiceUrl());

        SoapObject result = null;
        //发起请求
        try {
            androidHttp.call("http://cn1.service.example/SendSaveGroupMessage", envelope,sessionCookie);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // As in saveMessage, a failed call leaves bodyIn unset or non-SoapObject, so the method
        // returns null.
        if (envelope.bodyIn instanceof SoapObject) {
            result = (SoapObject) envelope.bodyIn;
        }
        Logger.info("WebServiceHelper", " UserGuid =" + AppConfig.userGuid + " ToUserName = " + toUserName + "RoomGuid = " + RoomGuid + " MessageGuid = " + messageGUID + " MessageType = " + messagetype + " message = " + message + " envelope.bodyIn = " + envelope.bodyIn);

        String strResult = null;
        if (result != null) {
            strResult = result.getProperty(0).toString();
        }
        return strResult;
    }

    /**
     * 通过SessionKey调用服务器方法
     *
     * @param bllClass   类名
     * @param methodName 函数名
     * @param params     函数的参数
     * @return 服务器返回的字符串
     */
    public static String callFunctionBySessionKey(String bllClass, String methodName, String params) {


        // Calls a server-side class method authorized by AppConfig.sessionKey in the body, instead
        // of the user GUID and header used by callFunction. Exception handling and result
        // extraction follow callFunction.
        SoapObject soapObject = new SoapObject("http://cn1.service.example/", "CallFunctionBySessionKey");
        //参数
        soapObject.addProperty("SessionKey", AppConfig.sessionKey);
        soapObject.addProperty("ClassName", bllClass);
        soapObject.addProperty("MethodName", methodName);
        soapObject.addProperty("Parameters", params);
        Logger.info("WebServiceHelper", "CallFunctionBySessionKey 请求的参数: ClassName = " + bllClass + " MethodName = " + methodName + " Parameters = " + params);

        //声明一个序列化对象
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // No header is attached: the session key in the body is the only credential, together with
        // sessionCookie passed to the transport.
        envelope.bodyOut = soapObject;
        //注册Base64映射
        MarshalBase64 marshalBase64 = new MarshalBase64();
        marshalBase64.register(envelope);
        envelope.dotNet = true;
        //初始化
        envelope.setOutputSoapObject(soapObject);

        SoapTransport androidHttpTransport = new SoapTransport(getServiceUrl());

        //发起请求
        try {
            androidHttpTransport.call("http://cn1.service.example/CallFunctionBySessionKey", envelope,sessionCookie);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            return e.toString();
        }
        SoapObject result = null;
        Object response = envelope.bodyIn;
        // A SoapFault reply is recognized but leaves result null, so the caller gets null rather
        // than the fault text.
        if (response instanceof SoapObject) {
            result = (SoapObject) envelope.bodyIn;

        } else if (response instanceof SoapFault) {
            // 服务器返回错误，结果保持为null
        }

        String strResult = null;
        if (result != null) {

            // Only a successful string result is logged, so fault and failure replies leave no
            // response log line from this method.
            strResult = result.getProperty(0).toString();
            Logger.info("WebServiceHelper", "CallFunctionBySessionKey 返回的参数: " + strResult.toString());
        }

        return strResult;
    }
}
