/*
 * Sends chat and file messages through ServiceRequest and turns the replies into IMMessage lists,
 * time and content pairs, and SaveFileMessageInfo objects. The list and pair parsers return null
 * on empty input, a JSON error, or a server error flag. The two file-message parsers instead
 * return an object marked as an error that carries the server's text. Real user names are fetched
 * once per account and kept in nameCache until they are removed or the cache is cleared.
 */
package com.quarolin.magicsales.request;

import android.text.TextUtils;

import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.bean.SaveFileMessageInfo;
import com.quarolin.magicsales.util.MessageTextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps ServiceRequest calls and parses its JSON replies. A reply carries "HasError" and
 * "Results", and Results is itself JSON text that is parsed a second time.
 */
public class MessageParser {
	/**
	 * Maps an account to its real name; it is created lazily by getRealUserName and set back to
	 * null by clearCache, so every use checks for null first.
	 */
	private HashMap<String, String> nameCache;

	/**
	 * 获取消息记录
	 * 
	 */
	public String queryMessages(String params) {
		return ServiceRequest.getInstance().getOffLineMessageList(params);
	}

	/**
	 * 发送消息
	 * 
	 */
	public String sendMessage(String userAccount, String message,
			String massageTpye, String isShared) {
		return ServiceRequest.getInstance()
				.saveMessage(userAccount, message, massageTpye, isShared);

	}

	/**
	 * 发送文件消息
	 * 
	 */
	public String sendFileMessage(String messageGuid, String messageFileName,
			String MessageFileType, String toUser, String istrend) {
		return ServiceRequest.getInstance().sendGroupMessage(messageGuid,
				messageFileName, MessageFileType, toUser, istrend);
	}

	/**
	 * 清理缓存
	 * 
	 */
	public void clearCache() {
		if (nameCache != null) {
			nameCache.clear();
			// Dropping the map as well as emptying it means the next lookup rebuilds it from
			// nothing.
			nameCache = null;
		}
	}

	/**
	 * 解析消息列表
	 * 
	 */
	public List<IMMessage> parseMessageList(String messageResult) {
		if (!TextUtils.isEmpty(messageResult)) {
			try {
				JSONObject result = new JSONObject(messageResult);
				// The comparison is case-sensitive, so only the exact text False counts as
				// success; any other value makes the method return null.
				if ("False".equals(result.getString("HasError"))) {
					String messages = result.getString("Results");
					List<IMMessage> list = new ArrayList<IMMessage>();
					// The return sits inside this check, so an empty Results yields null rather
					// than an empty list.
					if (!TextUtils.isEmpty(messages)) {
						JSONObject resultMessages = new JSONObject(messages);
						JSONArray messagesArray = resultMessages
								.getJSONArray("rows");
						// Each row must hold all four keys; one missing key throws JSONException,
						// and the whole list is discarded for null.
						for (int i = 0; i < messagesArray.length(); i++) {
							JSONObject message = (JSONObject) messagesArray
									.opt(i);
							IMMessage imMessage = new IMMessage();
							imMessage.setMsg(message
									.getString("MessageContent"));
							imMessage.setDate(message
									.getString("SendDateTime").replace("/", "-"));
							imMessage.setUuid(message.getString("MessageGuid"));
							imMessage.setUserid(message
									.getString("SendUserName"));
							list.add(imMessage);
						}
						return list;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取真实姓名
	 * 
	 */
	public synchronized String getRealUserName(String userAccount) {
		if (nameCache == null) {
			nameCache = new HashMap<String, String>();
		}
		String realUserName = null;
		// Only successful lookups are stored, so an account whose lookup failed is requested from
		// the server again on every call.
		if (nameCache.get(userAccount) == null) {
			String userResult = ServiceRequest.getInstance().getUserInfoByUserName(userAccount);
			if (!TextUtils.isEmpty(userResult)) {
				try {
					JSONObject result = new JSONObject(userResult);
					if ("False".equals(result.getString("HasError"))) {
						String message = result.getString("Results");
						JSONObject userMessage = new JSONObject(message);
						realUserName = userMessage.getString("XhRealUserName");
						nameCache.put(userAccount, realUserName);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			realUserName = nameCache.get(userAccount);
		}
		return realUserName;
	}

	/**
	 * 解析消息时间与内容
	 * 
	 */
	public List<String> parseMessageTimeAndContent(String messageResult) {
		if (!TextUtils.isEmpty(messageResult)) {
			try {
				JSONObject result = new JSONObject(messageResult);
				// Here Results holds a single message object, not an object with a rows array.
				if ("False".equals(result.getString("HasError"))) {
					String resultString = result.getString("Results");
					JSONObject resultJson = new JSONObject(resultString);
					String time = resultJson.getString("SendDateTime");
					String messageContent = resultJson
							.getString("MessageContent");
					// Both values must be non-empty; the returned list holds the time at index 0
					// and the content at index 1.
					if (!TextUtils.isEmpty(time)
							&& !TextUtils.isEmpty(messageContent)) {
						List<String> list = new ArrayList<String>();
						list.add(time);
						list.add(messageContent);
						return list;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 保存为Trend时服务器返回数据解析
	 * 
	 * @param jsonStr
	 * @return SaveFileMessageInfo
	 */
	public SaveFileMessageInfo parseSaveFileMessage(String jsonStr) {
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject result = new JSONObject(jsonStr);
				SaveFileMessageInfo saveFileMessage = new SaveFileMessageInfo();
				// A server error still returns an object, with hasError true and the Results text
				// as its content, so callers must check hasError before reading the other fields.
				if ("False".equals(result.getString("HasError"))) {
					saveFileMessage.setHasError(false);
					String resultString = result.getString("Results");
					JSONObject resultJson = new JSONObject(resultString);
					saveFileMessage.setMessageGuid(resultJson
							.getString("MessageGuid"));
					saveFileMessage.setMessageSendDateTime(resultJson
							.getString("messageSendDateTime"));
					saveFileMessage.setMessageContent(resultJson
							.getString("messageContent"));
					// Only the sound length is optional; every other key must be present with this
					// exact spelling and case, or the method returns null.
					if (resultJson.has("messageFileSoundSeconds"))
						saveFileMessage.setMessageFileSoundSeconds(resultJson
								.getString("messageFileSoundSeconds"));
					saveFileMessage.setMessageFileGuid(resultJson
							.getString("messageFileGuid"));
					saveFileMessage.setMessageFileSize(resultJson
							.getString("messageFileSize"));
					saveFileMessage.setMessageFileName(resultJson
							.getString("messageFileName"));
					saveFileMessage.setMessageFileUrl(resultJson
							.getString("messageFileUrl"));
					saveFileMessage.setMaxMessageCount(resultJson
							.getString("MaxMessageCount"));
					return saveFileMessage;
				} else {
					saveFileMessage.setHasError(true);
					saveFileMessage.setMessageContent(result
							.getString("Results"));
					return saveFileMessage;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 从消息内容的标签中解析文件消息
	 */
	public SaveFileMessageInfo parseSaveFileMessageFromContent(String jsonStr) {
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject result = new JSONObject(jsonStr);
				SaveFileMessageInfo saveFileMessage = new SaveFileMessageInfo();
				if ("False".equals(result.getString("HasError"))) {
					saveFileMessage.setHasError(false);
					String resultString = result.getString("Results");
					JSONObject resultJson = new JSONObject(resultString);
					String messageContent = resultJson
							.getString("MessageContent");
					// In this reply the file details are tag pairs inside the MessageContent text,
					// pulled out one by one with MessageTextUtil.substringBetween.
					String messageGuid = MessageTextUtil.substringBetween(
							messageContent, "<messageGuid>", "</messageGuid>");
					String messageSendDateTime = MessageTextUtil
							.substringBetween(messageContent,
									"<messageSendDateTime>",
									"</messageSendDateTime>");
					String messageContents = MessageTextUtil.substringBetween(
							messageContent, "<messageContent>",
							"</messageContent>");
					String messageFileGuid = MessageTextUtil.substringBetween(
							messageContent, "<messageFileGuid>",
							"</messageFileGuid>");
					String messageFileSize = MessageTextUtil.substringBetween(
							messageContent, "<messageFileSize>",
							"</messageFileSize>");
					String messageFileName = MessageTextUtil.substringBetween(
							messageContent, "<messageFileName>",
							"</messageFileName>");
					String messageFileUrl = MessageTextUtil.substringBetween(
							messageContent, "<messageFileUrl>",
							"</messageFileUrl>");
					saveFileMessage.setMessageGuid(messageGuid);
					saveFileMessage.setMessageSendDateTime(messageSendDateTime);
					saveFileMessage.setMessageContent(messageContents);
					saveFileMessage.setMessageFileGuid(messageFileGuid);
					saveFileMessage.setMessageFileSize(messageFileSize);
					saveFileMessage.setMessageFileName(messageFileName);
					saveFileMessage.setMessageFileUrl(messageFileUrl);
					saveFileMessage.setMaxMessageCount(resultJson
							.getString("MaxMessageCount"));

					// The sound length is read only when its opening tag appears, so for other
					// messages that field keeps its default.
					if (messageContent.contains("<messageFileSoundSeconds>")) {
						String messageFileSoundSeconds = MessageTextUtil
								.substringBetween(messageContent,
										"<messageFileSoundSeconds>",
										"</messageFileSoundSeconds>");
						saveFileMessage
								.setMessageFileSoundSeconds(messageFileSoundSeconds);
					}
					return saveFileMessage;
				} else {
					saveFileMessage.setHasError(true);
					saveFileMessage.setMessageContent(result
							.getString("Results"));
					return saveFileMessage;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 从缓存中移除某个联系人
	 */
	public void removeFromCache(String userAccountId) {
		// The null check matters because the map may not exist yet or may have been cleared.
		if (nameCache != null && nameCache.size() > 0) {
			nameCache.remove(userAccountId);
		}

	}
}
