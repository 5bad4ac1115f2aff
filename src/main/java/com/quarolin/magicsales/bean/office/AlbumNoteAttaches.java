/*
 * Holds one attachment record of eight Strings that can be passed by Java serialization or by an
 * Android Parcel. writeToParcel flattens the fields as eight strings in a fixed order, and CREATOR
 * rebuilds a new object by reading them back in that same order, so the two must change together.
 * The fields are package-private, which lets the anonymous CREATOR assign them directly without
 * setters.
 */
package com.quarolin.magicsales.bean.office;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AlbumNoteAttaches implements Parcelable,Serializable{
	
	/**
	 * A fixed serialVersionUID keeps Java-serialized streams readable after compatible field
	 * changes. It plays no part in the Parcel path.
	 */
	private static final long serialVersionUID = 2450163250932741922L;

	String NoteToObjectsGuid;//String	笔记附件Guid
	String AttachFileName;//String	原始文件名称
	String AttachSavePath;//String	保存路径
	String AttachFileType;//String	附件类型（图片、压缩包、文本等文件）
	String CreateDateTime;//	DateTime	创建时间
	String CreateUserGuid;//String	创建者
	String AttachTNFileName;//String	缩略图名称
	String IsCover;//String	是否用于记录封面
	public String getAttachFileName() {
		return AttachFileName;
	}
	public String getAttachFileType() {
		return AttachFileType;
	}
	public String getAttachSavePath() {
		return AttachSavePath;
	}
	public String getAttachTNFileName() {
		return AttachTNFileName;
	}
	public String getCreateDateTime() {
		return CreateDateTime;
	}
	public String getCreateUserGuid() {
		return CreateUserGuid;
	}
	public String getIsCover() {
		return IsCover;
	}
	public String getNoteToObjectsGuid() {
		return NoteToObjectsGuid;
	}
	public void setAttachFileName(String attachFileName) {
		AttachFileName = attachFileName;
	}
	public void setAttachFileType(String attachFileType) {
		AttachFileType = attachFileType;
	}
	public void setAttachSavePath(String attachSavePath) {
		AttachSavePath = attachSavePath;
	}
	public void setAttachTNFileName(String attachTNFileName) {
		AttachTNFileName = attachTNFileName;
	}
	public void setCreateDateTime(String createDateTime) {
		CreateDateTime = createDateTime;
	}
	public void setCreateUserGuid(String createUserGuid) {
		CreateUserGuid = createUserGuid;
	}
	public void setIsCover(String isCover) {
		IsCover = isCover;
	}
	public void setNoteToObjectsGuid(String noteToObjectsGuid) {
		NoteToObjectsGuid = noteToObjectsGuid;
	}
	@Override
	public String toString() {
		return "AlbumNoteAttaches [NoteToObjectsGuid=" + NoteToObjectsGuid
				+ ", AttachFileName=" + AttachFileName + ", AttachFileType="
				+ AttachFileType + ", AttachSavePath=" + AttachSavePath
				+ ", CreateDateTime=" + CreateDateTime + ", CreateUserGuid="
				+ CreateUserGuid + ", AttachTNFileName=" + AttachTNFileName
				+ ", IsCover=" + IsCover + "]";
	}
	/**
	 * Returning 0 tells Android the parcel holds no file descriptors; only strings are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
/*写入次序须与 CREATOR 中的读取次序保持一致
 * */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		  // AttachSavePath is written before AttachFileType, unlike the field declaration order,
		  // and CREATOR mirrors this. Swapping only one side would load the save path into the
		  // file type and the reverse. The flags argument is not consulted.
		  dest.writeString(NoteToObjectsGuid);
		  dest.writeString(AttachFileName);
		  dest.writeString(AttachSavePath);
		  dest.writeString(AttachFileType);
		  dest.writeString(CreateDateTime);
		  dest.writeString(CreateUserGuid);
		  dest.writeString(AttachTNFileName);
		  dest.writeString(IsCover);
		  
	}
	/*读取次序须与 writeToParcel 中的写入次序保持一致
	 * */
	public  static final Parcelable.Creator<AlbumNoteAttaches> CREATOR = new  Parcelable.Creator<AlbumNoteAttaches>() {
		public AlbumNoteAttaches createFromParcel(Parcel source) {
			// Starts from the default constructor, so any field not read below stays null. Each
			// readString consumes the next string slot, so the eight reads must match the eight
			// writes one for one.
			AlbumNoteAttaches  albumNoteAttaches = new  AlbumNoteAttaches();
			albumNoteAttaches.NoteToObjectsGuid=source.readString();
			albumNoteAttaches.AttachFileName=source.readString();
			albumNoteAttaches.AttachSavePath=source.readString();
			albumNoteAttaches.AttachFileType=source.readString();
			albumNoteAttaches.CreateDateTime=source.readString();
			albumNoteAttaches.CreateUserGuid=source.readString();
			albumNoteAttaches.AttachTNFileName=source.readString();
			albumNoteAttaches.IsCover=source.readString();
			return albumNoteAttaches;
		}
		// Returns an array of the requested length whose slots are all null.
		public AlbumNoteAttaches[] newArray(int size) {
			return new  AlbumNoteAttaches[size] ;
	    }
	};

}
