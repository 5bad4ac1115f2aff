/*
 * Serializable pair of a receiver's name and an int type code, used as one element of a post's
 * SendToOjects list.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

/**
 * @ClassName:  NoteToObject 
 * @Description: 信息流接收对象
 *
 */

public class NoteToObject implements Serializable{
    private static final long serialVersionUID = -7087552867116938280L;
    private String NoteToObjectName; //信息接收对象姓名
    /**
     * A primitive int, so it reads 0 until set; no set of allowed codes is checked here.
     */
    private int NoteToObjectType; //信息接收对象类型
    
	public String getNoteToObjectName() {
		return NoteToObjectName;
	}
	public int getNoteToObjectType() {
		return NoteToObjectType;
	}
	public void setNoteToObjectName(String noteToObjectName) {
		NoteToObjectName = noteToObjectName;
	}
	public void setNoteToObjectType(int noteToObjectType) {
		NoteToObjectType = noteToObjectType;
	}
	@Override
	public String toString() {
		return "NoteToObject [NoteToObjectType=" + NoteToObjectType
				+ ", NoteToObjectName=" + NoteToObjectName + "]";
	}
    
    
    
}
