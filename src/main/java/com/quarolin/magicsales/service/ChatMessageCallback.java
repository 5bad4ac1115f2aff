/*
 * Turns XMPP packets delivered through an Android Handler into calls on ImChatService. A message
 * with what 32 is routed as group or one-to-one chat by its packet type. A message with what 33
 * rewrites a group sound or image body into a group text that reports the receive failure. Other
 * what values are ignored. False is always returned, so the Handler's own handleMessage still runs
 * afterwards.
 */
package com.quarolin.magicsales.service;

import android.os.Handler;
import android.os.Message;

import org.jivesoftware.smack.packet.Message.Type;

class ChatMessageCallback implements Handler.Callback {
	
	final ImChatService chatService;
	
	ChatMessageCallback(ImChatService chatService) {
		this.chatService = chatService;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// msg.obj must be a Smack packet Message; any other object fails this cast.
		org.jivesoftware.smack.packet.Message packetMessage = (org.jivesoftware.smack.packet.Message) msg.obj;
		String body = packetMessage.getBody();// 获取消息
		String from = packetMessage.getFrom();// 消息来源
		String to = packetMessage.getTo();// 消息接受者
		Type type = packetMessage.getType();// 消息类型
		System.out.println("改变前：" + body);
		String typeTag = null;
		String contentTag = null;
		switch (msg.what) {
		case 32: // 聊天消息
			String fromUser = "";
			if ("groupchat".equals(type.toString())) {//群组消息
				chatService.handleGroupMessage(to, type, body);
			} else { // 个人消息
				// Keeps only the part before the first slash, so a sender "user@host/phone"
				// becomes "user@host"; with no slash the whole string is used.
				for (int i = 0; i < from.split("/").length; i++) {//from = user@host/resource
					if (i == 0) {
						fromUser = from.split("/")[i];//数组第0个元素：user@host
					}
				}
				chatService.handleIncomingMessage(fromUser, to, type, body);
			}
			break;
		case 33:// 网络异常消息
			// Only group sound and group image payloads are rewritten; any other body arriving
			// with what 33 is dropped.
			if (body.contains("<messageType>groupSound</messageType>") || body.contains("<messageType>groupImage</messageType>")) {
				typeTag = body.substring(body.indexOf("<messageType>"), body
						.indexOf("</messageType>") + "</messageType>".length());
				contentTag = body.substring(body.indexOf("<messageContent>"),
						body.indexOf("</messageContent>") + "</messageContent>".length());
				// The tags are cut out whole, from the opening tag through the closing one, and
				// replace swaps every copy of that exact text. The type becomes groupMessage and
				// the content becomes a text saying the sound or image failed to arrive.
				body = body.replace(typeTag, "<messageType>groupMessage</messageType>");
				if (typeTag.equals("<messageType>groupSound</messageType>")) {
					body = body.replace(contentTag, "<messageContent>网络异常，接收声音失败</messageContent>");
					chatService.handleGroupMessage(to, type, body);
				} else if (typeTag.equals("<messageType>groupImage</messageType>")) {
					body = body.replace(contentTag, "<messageContent>网络异常，接收图片失败</messageContent>");
					chatService.handleGroupMessage(to, type, body);
				}
			}
			break;
		}
		return false;
	}
}
