/*
 * Holds the details of a saved file message: message GUID, send time, content, and the stored
 * file's GUID, name, size, URL and sound length, plus an error flag. Every value except hasError
 * is a string, including size, seconds and MaxMessageCount, so callers must parse them before
 * doing arithmetic. Unlike IMMessage, it does not implement Serializable.
 */
package com.quarolin.magicsales.bean;

public class SaveFileMessageInfo {
	private String MessageGuid;
	/**
	 * A string here while IMMessage stores maxMessageCount as a long, so copying it across needs
	 * Long.parseLong, which throws NumberFormatException on null or non-numeric text.
	 */
	private String MaxMessageCount;
	/**
	 * Defaults to false, and every other field stays null until its setter is called.
	 */
	private boolean hasError;
	private String messageContent;
	private String messageFileGuid;
	private String messageFileName;
	private String messageFileSize;
	private String messageFileSoundSeconds;
	private String messageFileUrl;
	private String messageSendDateTime;

	public String getMaxMessageCount() {
		return MaxMessageCount;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public String getMessageFileGuid() {
		return messageFileGuid;
	}

	public String getMessageFileName() {
		return messageFileName;
	}

	public String getMessageFileSize() {
		return messageFileSize;
	}

	public String getMessageFileSoundSeconds() {
		return messageFileSoundSeconds;
	}

	public String getMessageFileUrl() {
		return messageFileUrl;
	}

	public String getMessageGuid() {
		return MessageGuid;
	}

	public String getMessageSendDateTime() {
		return messageSendDateTime;
	}

	public boolean isHasError() {
		return hasError;
	}

	public void setHasError(boolean hasError) {
		this.hasError = hasError;
	}

	public void setMaxMessageCount(String maxMessageCount) {
		MaxMessageCount = maxMessageCount;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public void setMessageFileGuid(String messageFileGuid) {
		this.messageFileGuid = messageFileGuid;
	}

	public void setMessageFileName(String messageFileName) {
		this.messageFileName = messageFileName;
	}

	public void setMessageFileSize(String messageFileSize) {
		this.messageFileSize = messageFileSize;
	}

	public void setMessageFileSoundSeconds(String messageFileSoundSeconds) {
		this.messageFileSoundSeconds = messageFileSoundSeconds;
	}

	public void setMessageFileUrl(String messageFileUrl) {
		this.messageFileUrl = messageFileUrl;
	}

	public void setMessageGuid(String messageGuid) {
		MessageGuid = messageGuid;
	}

	public void setMessageSendDateTime(String messageSendDateTime) {
		this.messageSendDateTime = messageSendDateTime;
	}

	@Override
	public String toString() {
		return "SaveFileMessageInfo [MessageGuid=" + MessageGuid + ", messageSendDateTime=" + messageSendDateTime + ", messageFileSoundSeconds=" + messageFileSoundSeconds + ", messageContent="
				+ messageContent + ", messageFileGuid=" + messageFileGuid + ", messageFileSize=" + messageFileSize + ", messageFileName=" + messageFileName + ", messageFileUrl=" + messageFileUrl
				+ ", MaxMessageCount=" + MaxMessageCount + ", hasError=" + hasError + "]";
	}

}
