/*
 * Copies approval records, approval types, workflow processes, search-condition columns and their
 * options between bean objects and a content provider, with every row tagged by a UserGuid column.
 * Insert methods build one ContentValues per bean and issue one resolver insert per item. Query
 * methods filter by UserGuid (sometimes with a second key), read each column as a string into a
 * fresh bean, then close the cursor. Columns and options form two levels joined by
 * BusinessColumnDesGuid: inserting, reading or deleting columns also inserts, reads or deletes
 * their options. Each call targets a URI whose last path segment names the operation performed.
 */
package com.quarolin.magicsales.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quarolin.magicsales.bean.office.Approval;
import com.quarolin.magicsales.bean.office.ApprovalBusinessColumn;
import com.quarolin.magicsales.bean.office.ApprovalProcess;
import com.quarolin.magicsales.bean.office.ApprovalType;
import com.quarolin.magicsales.bean.office.BussionOptionsList;

import java.util.ArrayList;

/**
 * 审批查询增删改Dao
 */
public class ApprovalDao {
	/**
	 * Taken from the context once in the constructor; every insert, query, update and delete below
	 * goes through this one resolver.
	 */
	private ContentResolver resolver;

	/**
	 * Only the ContentResolver is kept, not the Context itself.
	 */
	public ApprovalDao(Context context) {
		this.resolver = context.getContentResolver();
	}
	
	//插入审批列表
	public void insertApprovals(String userGuid, ArrayList<Approval> approvals) {
		// A null or empty list makes this a no-op with no provider calls.
		if (approvals != null && !approvals.isEmpty()) {
			for (Approval approval : approvals) {
				// A fresh ContentValues for each approval, so no key from the previous item can
				// leak into the next row.
				ContentValues cv = new ContentValues();
				// The owner key comes from the argument, not the bean; it is the value
				// queryApprovals and deleteApprovals later match on.
				cv.put("UserGuid", userGuid);
				cv.put("WFInstanceGuid",
						approval.getWFInstanceGuid());
				cv.put("WFDefineGuid",
						approval.getWFDefineGuid());
				cv.put("CompanyGuid",
						approval.getCompanyGuid());
				cv.put("XhRealUserName",
						approval.getXhRealUserName());
				cv.put("chatMessageCount",
						approval.getChatMessageCount());
				cv.put("WFInstanceName",
						approval.getWFInstanceName());
				cv.put("WFInstanceStatusID",
						approval.getWFInstanceStatusID());
				cv.put("CreateUserGuid",
						approval.getCreateUserGuid());
				cv.put("CreateDateTime",
						approval.getCreateDateTime());
				cv.put("CreateDateTimeFomt",
						approval.getCreateDateTimeFomt());
				cv.put("RecentDateTimeString",
						approval.getRecentDateTimeString());
				cv.put("CurrentActivityDefineGuid",
						approval.getCurrentActivityDefineGuid());
				cv.put("CurrentCheckUserGuid",
						approval.getCurrentCheckUserGuid());
				cv.put("UpdateDateTime",
						approval.getUpdateDateTime());
				cv.put("XhHeadIcon", approval.getXhHeadIcon());
				// Each approval is a separate provider call and nothing here groups them, so a
				// failure partway leaves earlier rows stored. Rows already stored for this user
				// are not removed here; deleteApprovals does that.
				resolver.insert(
						Uri.parse("content://com.quarolin.magicsales/Approval/insert"),
						cv);
			}
		}
	}
	
	//插入审批类型
	public void insertApprovalTypes(String userGuid,
			ArrayList<ApprovalType> approvalTypes) {
		// Same guard as insertApprovals: null or empty input inserts nothing.
		if (approvalTypes != null && !approvalTypes.isEmpty()) {
			for (ApprovalType approvalType : approvalTypes) {
				ContentValues cv = new ContentValues();
				// Tags the row with the caller's user so queryApprovalTypes and queryApprovalType
				// can find it.
				cv.put("UserGuid", userGuid);
				cv.put("WFTypeGuid",
						approvalType.getWFTypeGuid());
				cv.put("CompanyGuid",
						approvalType.getCompanyGuid());
				cv.put("CreateUserGuid",
						approvalType.getCreateUserGuid());
				cv.put("CreateDateTime",
						approvalType.getCreateDateTime());
				cv.put("TypeName",
						approvalType.getTypeName());
				cv.put("OrderID", approvalType.getOrderID());
				cv.put("FromWFTypeInitGuid",
						approvalType.getFromWFTypeInitGuid());
				cv.put("IsDelete", approvalType.getIsDelete());
				cv.put("StatusID", approvalType.getStatusID());
				cv.put("DefineCount",
						approvalType.getDefineCount());
				cv.put("DefineName",
						approvalType.getDefineName());
				cv.put("IsLinkSourceData",
						approvalType.getIsLinkSourceData());
				cv.put("IsSourceDataRequired",
						approvalType.getIsSourceDataRequired());
				// One insert per type. Earlier rows for the user stay in place;
				// deleteApprovalTypes clears them.
				resolver.insert(
						Uri.parse("content://com.quarolin.magicsales/ApprovalType/insert"), cv);
			}
		}
	}
	
	//插入审批流程
	public void insertApprovalProcesses(String userGuid,
			ArrayList<ApprovalProcess> approvalProcesses) {
		// Null or empty input does nothing.
		if (approvalProcesses != null && !approvalProcesses.isEmpty()) {
			for (ApprovalProcess approvalProcess : approvalProcesses) {
				ContentValues cv = new ContentValues();
				// The user key that queryApprovalProcesses and deleteApprovalProcesses filter on.
				cv.put("UserGuid", userGuid);
				cv.put("WFDefineGuid",
						approvalProcess.getWFDefineGuid());
				cv.put("CompanyGuid",
						approvalProcess.getCompanyGuid());
				cv.put("CreateUserGuid",
						approvalProcess.getCreateUserGuid());
				cv.put("CreateDateTime",
						approvalProcess.getCreateDateTime());
				cv.put("WFDefineName",
						approvalProcess.getWFDefineName());
				cv.put("FromWFDefineGuid",
						approvalProcess.getFromWFDefineGuid());
				cv.put("OrderID",
						approvalProcess.getOrderID());
				cv.put("WFDefineStatusID",
						approvalProcess.getWFDefineStatusID());
				cv.put("WFDefineDesc",
						approvalProcess.getWFDefineDesc());
				// One provider insert per process, in list order.
				resolver.insert(
						Uri.parse("content://com.quarolin.magicsales/ApprovalProcess/insert"),
						cv);
			}
		}
	}
	//插入流程搜索条件
	public void insertBusinessColumns(String userGuid, ArrayList<ApprovalBusinessColumn> businessColumns) {
		// Null or empty input skips both the column inserts and the nested option inserts.
		if (businessColumns != null && !businessColumns.isEmpty()) {
			for (ApprovalBusinessColumn approvalBusinessColumn : businessColumns) {
				// 保存搜索item
				ContentValues cv = new ContentValues();
				// The same userGuid goes on the column row and, via the call below, on every
				// option row, so both levels can be read and deleted per user.
				cv.put("UserGuid", userGuid);
				// This key links the column to its options; queryBusinessColumn and
				// queryBusinessColumns pass it back to queryBusinessOptions.
				cv.put("BusinessColumnDesGuid", approvalBusinessColumn.getBusinessColumnDesGuid());
				cv.put("CompanyGuid", approvalBusinessColumn.getCompanyGuid());
				cv.put("IsDelete", approvalBusinessColumn.getIsDelete());
				cv.put("TableName", approvalBusinessColumn.getTableName());
				cv.put("ColumnName", approvalBusinessColumn.getColumnName());
				cv.put("ColumnDesplayName", approvalBusinessColumn.getColumnDesplayName());
				cv.put("ColumnTypeID", approvalBusinessColumn.getColumnTypeID());
				cv.put("IsRequired", approvalBusinessColumn.getIsRequired());
				cv.put("IsCommUsed", approvalBusinessColumn.getIsCommUsed());
				cv.put("StatusID", approvalBusinessColumn.getStatusID());
				cv.put("EnableEdit", approvalBusinessColumn.getEnableEdit());
				cv.put("EnableDelete", approvalBusinessColumn.getEnableDelete());
				cv.put("IsDefaultShow", approvalBusinessColumn.getIsDefaultShow());
				cv.put("IsDesplay", approvalBusinessColumn.getIsDesplay());
				cv.put("IsOtherDataBase", approvalBusinessColumn.getIsOtherDataBase());
				cv.put("IsSystemColumn", approvalBusinessColumn.getIsSystemColumn());
				cv.put("OrderID", approvalBusinessColumn.getOrderID());
				cv.put("CreateDateTime", approvalBusinessColumn.getCreateDateTime());
				cv.put("CreateUserGuid", approvalBusinessColumn.getCreateUserGuid());
				cv.put("WFDefineTypeGuid", approvalBusinessColumn.getWFDefineTypeGuid());
				cv.put("FormatString", approvalBusinessColumn.getFormatString());
				cv.put("SelectOption", approvalBusinessColumn.getSelectOption());
				cv.put("IsAutoCreate", approvalBusinessColumn.getIsAutoCreate());
				cv.put("ColumnValue", approvalBusinessColumn.getColumnValue());
				cv.put("SpecialType", approvalBusinessColumn.getSpecialType());
				// The column row is written before its options, and each column is fully stored
				// with its options before the next column starts.
				resolver.insert(Uri.parse("content://com.quarolin.magicsales/ApprovalBusinessColumn/insert"), cv);
				// A column whose option list is null or empty adds no option rows, because
				// insertBusinessOptions returns early on that input.
				insertBusinessOptions(userGuid, approvalBusinessColumn.getBussionOptionsList());
			}

		}
	}
	//插入流程搜索条件options
	public void insertBusinessOptions(String userGuid, ArrayList<BussionOptionsList> businessOptions) {
		// Null or empty input inserts nothing, which lets insertBusinessColumns pass a column's
		// list without checking it first.
		if (businessOptions != null && !businessOptions.isEmpty()) {
			for (BussionOptionsList businessOption : businessOptions) {
				// 一级搜索item条件
				ContentValues cv = new ContentValues();
				cv.put("UserGuid", userGuid);
				cv.put("BusinessOptionGuid", businessOption.getBusinessOptionGuid());
				// The option keeps the key of the column it belongs to, taken from the option bean
				// itself; queryBusinessOptions matches on this value together with UserGuid.
				cv.put("BusinessColumnDesGuid", businessOption.getBusinessColumnDesGuid());
				cv.put("BusinessOptionName", businessOption.getBusinessOptionName());
				cv.put("IsDefault", businessOption.getIsDefault());
				cv.put("OrderID", businessOption.getOrderID());
				// Every new option starts unchecked as the string "false", whatever the bean
				// holds; only updateOptionChecked changes it afterwards.
				cv.put("isChecked", "false");
				resolver.insert(
						Uri.parse("content://com.quarolin.magicsales/BussionOptionsList/insert"),
						cv);
			}
		}
	}
	
	//根据userGuid查询审批列表
	public ArrayList<Approval> queryApprovals(String userGuid) {
		// A null projection returns all columns; userGuid is bound to the ? placeholder rather
		// than pasted into the selection text.
		Cursor cursor = resolver.query(
				Uri.parse("content://com.quarolin.magicsales/Approval/query"), null,
				"UserGuid = ?",
				new String[] { userGuid }, null);
		// Returned as is when no row matches, so the caller gets an empty list rather than null.
		ArrayList<Approval> approvals = new ArrayList<Approval>();
		// The cursor starts before the first row, so moveToNext both advances and ends the loop
		// after the last row.
		while (cursor.moveToNext()) {
			Approval approval = new Approval();
			// Each column is looked up by name and read with getString, so every field comes back
			// as a string whatever type it was inserted as.
			approval.setWFInstanceGuid(cursor.getString(cursor
					.getColumnIndex("WFInstanceGuid")));
			approval.setWFDefineGuid(cursor.getString(cursor
					.getColumnIndex("WFDefineGuid")));
			approval.setCompanyGuid(cursor.getString(cursor
					.getColumnIndex("CompanyGuid")));
			approval.setXhRealUserName(cursor.getString(cursor
					.getColumnIndex("XhRealUserName")));
			approval.setChatMessageCount(cursor.getString(cursor
					.getColumnIndex("chatMessageCount")));
			approval.setWFInstanceName(cursor.getString(cursor
					.getColumnIndex("WFInstanceName")));
			approval.setWFInstanceStatusID(cursor.getString(cursor
					.getColumnIndex("WFInstanceStatusID")));
			approval.setCreateUserGuid(cursor.getString(cursor
					.getColumnIndex("CreateUserGuid")));
			approval.setCreateDateTime(cursor.getString(cursor
					.getColumnIndex("CreateDateTime")));
			approval.setCreateDateTimeFomt(cursor.getString(cursor
					.getColumnIndex("CreateDateTimeFomt")));
			approval.setRecentDateTimeString(cursor.getString(cursor
					.getColumnIndex("RecentDateTimeString")));
			approval.setCurrentActivityDefineGuid(cursor.getString(cursor
					.getColumnIndex("CurrentActivityDefineGuid")));
			approval.setCurrentCheckUserGuid(cursor.getString(cursor
					.getColumnIndex("CurrentCheckUserGuid")));
			approval.setUpdateDateTime(cursor.getString(cursor
					.getColumnIndex("UpdateDateTime")));
			approval.setXhHeadIcon(cursor.getString(cursor
					.getColumnIndex("XhHeadIcon")));
			// One bean per row, in the order the provider returns them; no sort order is passed.
			approvals.add(approval);
		}
		// Closed after the loop so the cursor is released once every row is copied.
		cursor.close();
		return approvals;
	}
	//根据userGuid查询审批类型
	public ArrayList<ApprovalType> queryApprovalTypes(String userGuid) {
		// Reads every type stored for the user; queryApprovalType narrows this to one WFTypeGuid.
		Cursor cursor = resolver.query(
				Uri.parse("content://com.quarolin.magicsales/ApprovalType/query"), null,
				"UserGuid = ?",
				new String[] { userGuid }, null);
		// Empty list when the user has no stored types.
		ArrayList<ApprovalType> approvalTypes = new ArrayList<ApprovalType>();
		while (cursor.moveToNext()) {
			ApprovalType approvalType = new ApprovalType();
			approvalType.setWFTypeGuid(cursor.getString(cursor
					.getColumnIndex("WFTypeGuid")));
			approvalType.setCompanyGuid(cursor.getString(cursor
					.getColumnIndex("CompanyGuid")));
			approvalType.setCreateUserGuid(cursor.getString(cursor
					.getColumnIndex("CreateUserGuid")));
			approvalType.setCreateDateTime(cursor.getString(cursor
					.getColumnIndex("CreateDateTime")));
			approvalType.setTypeName(cursor.getString(cursor
					.getColumnIndex("TypeName")));
			approvalType.setOrderID(cursor.getString(cursor
					.getColumnIndex("OrderID")));
			approvalType.setFromWFTypeInitGuid(cursor.getString(cursor
					.getColumnIndex("FromWFTypeInitGuid")));
			approvalType.setIsDelete(cursor.getString(cursor
					.getColumnIndex("IsDelete")));
			approvalType.setStatusID(cursor.getString(cursor
					.getColumnIndex("StatusID")));
			approvalType.setDefineCount(cursor.getString(cursor
					.getColumnIndex("DefineCount")));
			approvalType.setDefineName(cursor.getString(cursor
					.getColumnIndex("DefineName")));
			approvalType.setIsLinkSourceData(cursor.getString(cursor
					.getColumnIndex("IsLinkSourceData")));
			// Each field is copied by column name, mirroring the keys insertApprovalTypes wrote.
			approvalType
					.setIsSourceDataRequired(cursor.getString(cursor
							.getColumnIndex("IsSourceDataRequired")));
			approvalTypes.add(approvalType);
		}
		// Released only after all rows are read.
		cursor.close();
		return approvalTypes;
	}
	//根据userGuid查询所有审批流程
	public ArrayList<ApprovalProcess> queryApprovalProcesses(String userGuid) {
		// Same pattern as queryApprovals: all columns, filtered by the bound userGuid, no sort
		// order.
		Cursor cursor = resolver.query(
				Uri.parse("content://com.quarolin.magicsales/ApprovalProcess/query"), null,
				"UserGuid = ?",
				new String[] { userGuid }, null);
		// Empty, not null, when nothing matches.
		ArrayList<ApprovalProcess> approvalProcesses = new ArrayList<ApprovalProcess>();
		while (cursor.moveToNext()) {
			ApprovalProcess approvalProcess = new ApprovalProcess();
			approvalProcess.setWFDefineGuid(cursor.getString(cursor
					.getColumnIndex("WFDefineGuid")));
			approvalProcess.setCompanyGuid(cursor.getString(cursor
					.getColumnIndex("CompanyGuid")));
			approvalProcess.setCreateUserGuid(cursor.getString(cursor
					.getColumnIndex("CreateUserGuid")));
			approvalProcess.setCreateDateTime(cursor.getString(cursor
					.getColumnIndex("CreateDateTime")));
			approvalProcess.setWFDefineName(cursor.getString(cursor
					.getColumnIndex("WFDefineName")));
			approvalProcess.setFromWFDefineGuid(cursor.getString(cursor
					.getColumnIndex("FromWFDefineGuid")));
			approvalProcess.setOrderID(cursor.getString(cursor
					.getColumnIndex("OrderID")));
			approvalProcess.setWFDefineStatusID(cursor.getString(cursor
					.getColumnIndex("WFDefineStatusID")));
			approvalProcess.setWFDefineDesc(cursor.getString(cursor
					.getColumnIndex("WFDefineDesc")));
			approvalProcesses.add(approvalProcess);
		}
		// Closed before returning so the list holds plain beans only.
		cursor.close();
		return approvalProcesses;
	}
	//根据userGuid和businessColumnDesGuid查询所有options
	public ArrayList<BussionOptionsList> queryBusinessOptions(String userGuid, String businessColumnDesGuid) {
		// 根据userGuid查询所有二级搜索item
		Cursor cursorSecondLevel = resolver.query(Uri
				.parse("content://com.quarolin.magicsales/BussionOptionsList/query"), null,
				"UserGuid = ? and BusinessColumnDesGuid = ?",
				new String[] { userGuid, businessColumnDesGuid }, null);
		// Empty when the column has no options for this user.
		ArrayList<BussionOptionsList> approvalBusinessOptions = new ArrayList<BussionOptionsList>();
		// Both keys must match, so options of another user or another column are never returned
		// here.
		while (cursorSecondLevel.moveToNext()) {
			BussionOptionsList approvalBusinessOption = new BussionOptionsList();
			approvalBusinessOption.setBusinessOptionGuid(cursorSecondLevel.getString(cursorSecondLevel.getColumnIndex("BusinessOptionGuid")));
			approvalBusinessOption.setBusinessColumnDesGuid(cursorSecondLevel.getString(cursorSecondLevel.getColumnIndex("BusinessColumnDesGuid")));
			approvalBusinessOption.setBusinessOptionName(cursorSecondLevel.getString(cursorSecondLevel.getColumnIndex("BusinessOptionName")));
			approvalBusinessOption.setIsDefault(cursorSecondLevel.getString(cursorSecondLevel.getColumnIndex("IsDefault")));
			approvalBusinessOption.setOrderID(cursorSecondLevel.getString(cursorSecondLevel.getColumnIndex("OrderID")));
			// Reads the checked flag as the stored string, for example "false" right after
			// insertBusinessOptions or whatever updateOptionChecked last wrote.
			approvalBusinessOption.setIsChecked(cursorSecondLevel.getString(cursorSecondLevel.getColumnIndex("isChecked")));

			approvalBusinessOptions.add(approvalBusinessOption);
		}
		// Closed here, so callers that loop over an outer cursor do not keep this one open.
		cursorSecondLevel.close();
		return approvalBusinessOptions;
	
	}
	//根据userGuid和businessColumnDesGuid查询搜索条件
	public ApprovalBusinessColumn queryBusinessColumn(String userGuid, String businessColumnDesGuid) {
		
		// Matches one column by owner and BusinessColumnDesGuid.
		Cursor cursor = resolver.query(
				Uri.parse("content://com.quarolin.magicsales/ApprovalBusinessColumn/query"), null,
				"UserGuid = ? and BusinessColumnDesGuid = ?",
				new String[] { userGuid, businessColumnDesGuid }, null);
		// Created before the loop, so when no row matches the caller gets a bean with no fields
		// set rather than null.
		ApprovalBusinessColumn approvalBusinessColumn = new ApprovalBusinessColumn();
		// If several rows match, each one overwrites the same bean, so the last row read wins.
		// Example: two matching rows A then B give a bean holding B's values and B's options.
		while (cursor.moveToNext()) {
			// The key is read into a local first because it is needed twice: for the bean and for
			// the option query below.
			String businessCDG = cursor.getString(cursor
					.getColumnIndex("BusinessColumnDesGuid"));
			approvalBusinessColumn.setBusinessColumnDesGuid(businessCDG);
			approvalBusinessColumn.setCompanyGuid(cursor.getString(cursor
					.getColumnIndex("CompanyGuid")));
			approvalBusinessColumn.setIsDelete(cursor.getString(cursor
					.getColumnIndex("IsDelete")));
			approvalBusinessColumn.setTableName(cursor.getString(cursor
					.getColumnIndex("TableName")));
			approvalBusinessColumn.setColumnName(cursor.getString(cursor
					.getColumnIndex("ColumnName")));
			approvalBusinessColumn.setColumnDesplayName(cursor.getString(cursor
					.getColumnIndex("ColumnDesplayName")));
			approvalBusinessColumn.setColumnTypeID(cursor.getString(cursor
					.getColumnIndex("ColumnTypeID")));
			approvalBusinessColumn.setIsRequired(cursor.getString(cursor
					.getColumnIndex("IsRequired")));
			approvalBusinessColumn.setIsCommUsed(cursor.getString(cursor
					.getColumnIndex("IsCommUsed")));
			approvalBusinessColumn.setStatusID(cursor.getString(cursor
					.getColumnIndex("StatusID")));
			approvalBusinessColumn.setEnableEdit(cursor.getString(cursor
					.getColumnIndex("EnableEdit")));
			approvalBusinessColumn.setEnableDelete(cursor.getString(cursor
					.getColumnIndex("EnableDelete")));
			approvalBusinessColumn.setIsDefaultShow(cursor.getString(cursor
					.getColumnIndex("IsDefaultShow")));
			approvalBusinessColumn.setIsDesplay(cursor.getString(cursor
					.getColumnIndex("IsDesplay")));
			approvalBusinessColumn.setIsOtherDataBase(cursor.getString(cursor
					.getColumnIndex("IsOtherDataBase")));
			approvalBusinessColumn.setIsSystemColumn(cursor.getString(cursor
					.getColumnIndex("IsSystemColumn")));
			approvalBusinessColumn.setOrderID(cursor.getString(cursor
					.getColumnIndex("OrderID")));
			approvalBusinessColumn.setCreateDateTime(cursor.getString(cursor
					.getColumnIndex("CreateDateTime")));
			approvalBusinessColumn.setCreateUserGuid(cursor.getString(cursor
					.getColumnIndex("CreateUserGuid")));
			approvalBusinessColumn.setWFDefineTypeGuid(cursor.getString(cursor
					.getColumnIndex("WFDefineTypeGuid")));
			approvalBusinessColumn.setFormatString(cursor.getString(cursor
					.getColumnIndex("FormatString")));
			approvalBusinessColumn.setSelectOption(cursor.getString(cursor
					.getColumnIndex("SelectOption")));
			approvalBusinessColumn.setIsAutoCreate(cursor.getString(cursor
					.getColumnIndex("IsAutoCreate")));
			approvalBusinessColumn.setColumnValue(cursor.getString(cursor
					.getColumnIndex("ColumnValue")));
			approvalBusinessColumn.setSpecialType(cursor.getString(cursor
					.getColumnIndex("SpecialType")));
			// 子集
			ArrayList<BussionOptionsList> approvalBusinessOptions = queryBusinessOptions(userGuid, businessCDG);
			// The options are attached to the column bean; with no matching options this is an
			// empty list.
			approvalBusinessColumn.setBussionOptionsList(approvalBusinessOptions);
		}
		// Closed only after the nested option query, which runs on its own cursor, has finished.
		cursor.close();
		return approvalBusinessColumn;
	
	}
	//根据userGuid查询所有搜索条件
	public ArrayList<ApprovalBusinessColumn> queryBusinessColumns(String userGuid) {
		// Loads every column for the user, each with its options.
		Cursor cursor = resolver.query(
				Uri.parse("content://com.quarolin.magicsales/ApprovalBusinessColumn/query"), null,
				"UserGuid = ?",
				new String[] { userGuid }, null);
		// Empty list when the user has no stored columns; in that case no option query runs.
		ArrayList<ApprovalBusinessColumn> approvalBusinessColumns = new ArrayList<ApprovalBusinessColumn>();
		while (cursor.moveToNext()) {
			// A new bean per row, unlike queryBusinessColumn which reuses one bean.
			ApprovalBusinessColumn approvalBusinessColumn = new ApprovalBusinessColumn();
			// Kept in a local so the same key both sets the bean field and drives the option
			// lookup for this row.
			String businessCDG = cursor.getString(cursor
					.getColumnIndex("BusinessColumnDesGuid"));
			approvalBusinessColumn.setBusinessColumnDesGuid(businessCDG);
			approvalBusinessColumn.setCompanyGuid(cursor.getString(cursor
					.getColumnIndex("CompanyGuid")));
			approvalBusinessColumn.setIsDelete(cursor.getString(cursor
					.getColumnIndex("IsDelete")));
			approvalBusinessColumn.setTableName(cursor.getString(cursor
					.getColumnIndex("TableName")));
			approvalBusinessColumn.setColumnName(cursor.getString(cursor
					.getColumnIndex("ColumnName")));
			approvalBusinessColumn.setColumnDesplayName(cursor.getString(cursor
					.getColumnIndex("ColumnDesplayName")));
			approvalBusinessColumn.setColumnTypeID(cursor.getString(cursor
					.getColumnIndex("ColumnTypeID")));
			approvalBusinessColumn.setIsRequired(cursor.getString(cursor
					.getColumnIndex("IsRequired")));
			approvalBusinessColumn.setIsCommUsed(cursor.getString(cursor
					.getColumnIndex("IsCommUsed")));
			approvalBusinessColumn.setStatusID(cursor.getString(cursor
					.getColumnIndex("StatusID")));
			approvalBusinessColumn.setEnableEdit(cursor.getString(cursor
					.getColumnIndex("EnableEdit")));
			approvalBusinessColumn.setEnableDelete(cursor.getString(cursor
					.getColumnIndex("EnableDelete")));
			approvalBusinessColumn.setIsDefaultShow(cursor.getString(cursor
					.getColumnIndex("IsDefaultShow")));
			approvalBusinessColumn.setIsDesplay(cursor.getString(cursor
					.getColumnIndex("IsDesplay")));
			approvalBusinessColumn.setIsOtherDataBase(cursor.getString(cursor
					.getColumnIndex("IsOtherDataBase")));
			approvalBusinessColumn.setIsSystemColumn(cursor.getString(cursor
					.getColumnIndex("IsSystemColumn")));
			approvalBusinessColumn.setOrderID(cursor.getString(cursor
					.getColumnIndex("OrderID")));
			approvalBusinessColumn.setCreateDateTime(cursor.getString(cursor
					.getColumnIndex("CreateDateTime")));
			approvalBusinessColumn.setCreateUserGuid(cursor.getString(cursor
					.getColumnIndex("CreateUserGuid")));
			approvalBusinessColumn.setWFDefineTypeGuid(cursor.getString(cursor
					.getColumnIndex("WFDefineTypeGuid")));
			approvalBusinessColumn.setFormatString(cursor.getString(cursor
					.getColumnIndex("FormatString")));
			approvalBusinessColumn.setSelectOption(cursor.getString(cursor
					.getColumnIndex("SelectOption")));
			approvalBusinessColumn.setIsAutoCreate(cursor.getString(cursor
					.getColumnIndex("IsAutoCreate")));
			approvalBusinessColumn.setColumnValue(cursor.getString(cursor
					.getColumnIndex("ColumnValue")));
			approvalBusinessColumn.setSpecialType(cursor.getString(cursor
					.getColumnIndex("SpecialType")));
			// 子集
			approvalBusinessColumn.setBussionOptionsList(queryBusinessOptions(userGuid, businessCDG));
			// Each added column already carries its options, because the option query runs once
			// per row while this cursor stays open. Example: three columns cost four provider
			// queries, one for the columns and one for each column's options.
			approvalBusinessColumns.add(approvalBusinessColumn);
		}
		// Closed after every nested option query has returned.
		cursor.close();
		return approvalBusinessColumns;
	}
	//根据userGuid和wfTypeGuid查询审批类型
	public ApprovalType queryApprovalType(String userGuid, String wfTypeGuid) {
		// Both the user and the type key must match.
		Cursor cursor = resolver.query(
				Uri.parse("content://com.quarolin.magicsales/ApprovalType/query"), null,
				"UserGuid = ? and WFTypeGuid=?",
				new String[] { userGuid, wfTypeGuid }, null);
		// Returned even when nothing matches, with all fields unset; callers get an empty bean,
		// never null.
		ApprovalType approvalType = new ApprovalType();
		// With more than one matching row each overwrites the same bean, so the last row read
		// decides the result.
		while (cursor.moveToNext()) {
			approvalType.setWFTypeGuid(cursor.getString(cursor
					.getColumnIndex("WFTypeGuid")));
			approvalType.setCompanyGuid(cursor.getString(cursor
					.getColumnIndex("CompanyGuid")));
			approvalType.setCreateUserGuid(cursor.getString(cursor
					.getColumnIndex("CreateUserGuid")));
			approvalType.setCreateDateTime(cursor.getString(cursor
					.getColumnIndex("CreateDateTime")));
			approvalType.setTypeName(cursor.getString(cursor
					.getColumnIndex("TypeName")));
			approvalType.setOrderID(cursor.getString(cursor
					.getColumnIndex("OrderID")));
			approvalType.setFromWFTypeInitGuid(cursor.getString(cursor
					.getColumnIndex("FromWFTypeInitGuid")));
			approvalType.setIsDelete(cursor.getString(cursor
					.getColumnIndex("IsDelete")));
			approvalType.setStatusID(cursor.getString(cursor
					.getColumnIndex("StatusID")));
			approvalType.setDefineCount(cursor.getString(cursor
					.getColumnIndex("DefineCount")));
			approvalType.setDefineName(cursor.getString(cursor
					.getColumnIndex("DefineName")));
			approvalType.setIsLinkSourceData(cursor.getString(cursor
					.getColumnIndex("IsLinkSourceData")));
			approvalType
					.setIsSourceDataRequired(cursor.getString(cursor
							.getColumnIndex("IsSourceDataRequired")));
		}
		// Closed before the single bean is returned.
		cursor.close();
		return approvalType;
	
	}
	//根据userGuid和item所用的businessOptionGuid更新条件的是否选中
	public void updateOptionChecked(String userGuid, String businessOptionGuid, String isChecked) {
		// Only the isChecked column is written; every other option field stays as inserted.
		ContentValues cv = new ContentValues();
		// Stored as the given string, so callers should pass the same form that
		// insertBusinessOptions uses, such as "false".
		cv.put("isChecked", isChecked);
		// Matches on BusinessOptionGuid and user only, not on the column key, so every stored row
		// with that option key for this user is changed.
		resolver.update(
				Uri.parse("content://com.quarolin.magicsales/BussionOptionsList/update"), cv,
				"UserGuid = ? and BusinessOptionGuid =?",
				new String[] { userGuid, businessOptionGuid });

	}
	//删除审批 根据userGuid
	public void deleteApprovals(String userGuid) {
		// Removes every approval row for the user; the other tables are left untouched.
		resolver.delete(
				Uri.parse("content://com.quarolin.magicsales/Approval/delete"),
				"UserGuid = ?",
				new String[] { userGuid });
	}
	//删除审批类型 根据userGuid
	public void deleteApprovalTypes(String userGuid) {
		// Removes every type row for the user.
		resolver.delete(
				Uri.parse("content://com.quarolin.magicsales/ApprovalType/delete"),
				"UserGuid = ?",
				new String[] { userGuid });
	}
	//删除审批流程 根据userGuid
	public void deleteApprovalProcesses(String userGuid) {
		// Removes every process row for the user.
		resolver.delete(
				Uri.parse("content://com.quarolin.magicsales/ApprovalProcess/delete"),
				"UserGuid = ?",
				new String[] { userGuid });
	}
	//删除审批条件及其options 根据userGuid
	public void deleteBusinessColumns(String userGuid) {
		// Column rows are removed first, then the option rows via deleteBusinessOptions, so
		// clearing columns always clears their options too.
		resolver.delete(
				Uri.parse("content://com.quarolin.magicsales/ApprovalBusinessColumn/delete"),
				"UserGuid = ?",
				new String[] { userGuid });
		// Deletes all options of the user, not only those tied to the removed columns.
		deleteBusinessOptions(userGuid);
	}
	
	//删除审批条件options 根据userGuid
	public void deleteBusinessOptions(String userGuid) {
		// Removes every option row for the user, including checked flags set through
		// updateOptionChecked.
		resolver.delete(
				Uri.parse("content://com.quarolin.magicsales/BussionOptionsList/delete"),
				"UserGuid = ?",
				new String[] { userGuid });
	}
}
