/*
 * Requests repayment note data for a family and flag, and unwraps it through GsonHelper into one
 * NoteSupports bean.
 */
package com.quarolin.magicsales.engine4;

import com.quarolin.magicsales.bean.ObjectWrap;
import com.quarolin.magicsales.bean.office.NoteSupports;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.GsonHelper;

public class NoteSupportsEngine {
	/**
	 * 获取还款列表
	 * @param familyId 家庭管理Id
	 * @param flag     标识
	 */
	public NoteSupports getNoteSupports(String familyId,String flag){
		//还款列表
		NoteSupports results = null;
		String result = ServiceRequest.getInstance().repayNoteInfoWithFlag(familyId,flag);
		GsonHelper gh = new GsonHelper();
		ObjectWrap objectWrap = gh.parseObject(result,NoteSupports.class);
		// Returns null when parsing yields no wrapper or the wrapper reports an error; otherwise
		// the Results payload is cast to NoteSupports.
		if(objectWrap!=null&&!objectWrap.isHasError()){
			results = (NoteSupports) objectWrap.getResults();
		}
		return results;
	}
}
