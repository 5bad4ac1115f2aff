/*
 * Holds one task or calendar entry as a flat record of text fields. Each field is read and written
 * through a plain getter and setter pair that stores values unchanged, with no checks, parsing or
 * conversion. Every value, including times, flags and numeric codes, is a String, so callers
 * compare codes with equals on text such as "4" and parse times themselves. Only isOpen starts
 * with a value; every other field is null until its setter runs, and toString prints all fields in
 * declaration order.
 */
package com.quarolin.magicsales.bean.home;

import java.io.Serializable;

/**
 * Implements Serializable without declaring a serialVersionUID, so the runtime derives one from
 * the class shape; adding, removing or renaming a field changes it, and copies serialized before
 * the change then fail to load.
 */
public class TaskSchedule implements Serializable {
	/**
	 * One GUID field serves tasks and schedule entries alike; only TaskType or IdType tells the
	 * kinds apart.
	 */
	private String TaskGuid; // 任务/日程GUID
	private String CompanyGuid; // 公司GUID

	private String TaskName; // 任务标题
	private String TaskType; // 任务分类（1、日程；2、任务；3、待办事项）

	/**
	 * Nothing here checks that the value is one of the listed codes, so any string, an empty
	 * string or null is stored as given, and later comparisons must cope with it.
	 */
	private String TaskStatusID; // 任务状态ID（1、待开始；2、延迟；3、进行；4、完成；5、排队等候；6、推迟；7、取消）
	private String TaskRepeatTypeID; // 任务重复类型 重复类型ID（1、无重复；2、每日；3、每周；4、每月）

	/**
	 * Set independently of TaskRepeatTypeID: changing the repeat type to "1" (no repeat) leaves
	 * any end time in place, so a caller that changes the type must clear this itself.
	 */
	private String TaskRepeatEndDateTime;

	private String CreateUserGuid;
	/**
	 * Like every time field here, this is plain text with no format enforced, so comparing two
	 * times as strings orders them correctly only when all writers use the same zero-padded
	 * layout; "09:00" sorts before "10:00", but "9:00" sorts after it.
	 */
	private String CreateDateTime; // 创建/操作时间
	private String BeginDateTime; // 开始时间

	private String EndDateTime; // 结束时间
	private String ChiefUserGuid; // 操作人GUID
	/**
	 * This flag and TimedReminderAtDateTime are set separately: setting the flag to "0" keeps any
	 * stored reminder time, so readers should check the flag before using the time.
	 */
	private String IsNeedTimedReminder; // 是否需要定时提醒（0、不需要；1、需要）

	private String TimedReminderAtDateTime; // 定时提醒时间
	/**
	 * SourceTypeName is not derived from this code; the caller must set it, SourceObjectGuid and
	 * SourceObjectContent so that they describe the same source.
	 */
	private String SourceTypeID; // 日程来源分类（ 1、客户；2、联系人；3、系统任务；4、日程；5、生命线；6、工作流；7、权限；）

	private String ScheduleTypeGuid; // 日程分类GUID
	private String DisplayColor; // 显示颜色
	/**
	 * IsPrivate, IsDelete, IsAllDay and IsImportant are Strings with no true/false form fixed by
	 * this class, so every reader and writer must agree on the text used.
	 */
	private String IsPrivate; // 是否私有
	private String IsDelete; // 是否删除
	private String Remark; // 备注
	private String SourceObjectGuid; // 来源对象GUID
	private String SourceObjectContent; // 来源对象内容
	private String IsAllDay; // 是否全天
	/**
	 * The notes on TaskType and IdType give different code tables, with "1" meaning a schedule in
	 * one and a task in the other, so a value from one field must not be read with the other's
	 * table.
	 */
	private String IdType;// 1:任务 2:日程
	private String IsSend;
	private String LastSendDateTime; // 最后发送时间
	private String XhRealUserName; // 操作人名称
	/**
	 * GroupType and GroupTypeName repeat the fields of the same names on TaskType, which holds
	 * lists of these entries; nothing copies values between them, so an entry's group can differ
	 * from that of the list it sits in.
	 */
	private String GroupType; // 分组类型
	private String GroupTypeName; // 分组类型名称
	private String ScheduleTypeName; // 任务分类
	private String XhHeadIcon; // 头像路径
	/**
	 * Kept as text, so the refused state is the two-character string "-1"; callers that need a
	 * number parse it themselves.
	 */
	private String PartakeUsersIsAccpet; // 是否接受（0、未接受；-1、拒绝）
	private String IsImportant; // 是否重要
	private String SourceTypeName; // 来源分类
	/**
	 * Set separately from ChiefUserGuid, so changing the GUID leaves the old name until this
	 * setter is also called.
	 */
	private String ChiefUserName;

	private String reasonNote;

	/**
	 * The only field with an initial value: a new object returns the text "false" rather than
	 * null, but setIsOpen replaces it with whatever is passed, null included, so a null-tolerant
	 * test is "true".equals(getIsOpen()).
	 */
	private String isOpen = "false";

	public String getBeginDateTime() {
		return BeginDateTime;
	}

	public String getChiefUserGuid() {
		return ChiefUserGuid;
	}

	public String getChiefUserName() {
		return ChiefUserName;
	}

	public String getCompanyGuid() {
		return CompanyGuid;
	}

	public String getCreateDateTime() {
		return CreateDateTime;
	}

	public String getCreateUserGuid() {
		return CreateUserGuid;
	}

	public String getDisplayColor() {
		return DisplayColor;
	}

	public String getEndDateTime() {
		return EndDateTime;
	}

	public String getGroupType() {
		return GroupType;
	}

	public String getGroupTypeName() {
		return GroupTypeName;
	}

	public String getIdType() {
		return IdType;
	}

	public String getIsAllDay() {
		return IsAllDay;
	}

	public String getIsDelete() {
		return IsDelete;
	}

	public String getIsImportant() {
		return IsImportant;
	}

	public String getIsNeedTimedReminder() {
		return IsNeedTimedReminder;
	}

	public String getIsOpen() {
		return isOpen;
	}

	public String getIsPrivate() {
		return IsPrivate;
	}

	public String getIsSend() {
		return IsSend;
	}

	public String getLastSendDateTime() {
		return LastSendDateTime;
	}

	public String getPartakeUsersIsAccpet() {
		return PartakeUsersIsAccpet;
	}

	public String getReasonNote() {
		return reasonNote;
	}

	public String getRemark() {
		return Remark;
	}

	public String getScheduleTypeGuid() {
		return ScheduleTypeGuid;
	}

	public String getScheduleTypeName() {
		return ScheduleTypeName;
	}

	public String getSourceObjectContent() {
		return SourceObjectContent;
	}

	public String getSourceObjectGuid() {
		return SourceObjectGuid;
	}

	public String getSourceTypeID() {
		return SourceTypeID;
	}

	public String getSourceTypeName() {
		return SourceTypeName;
	}

	public String getTaskGuid() {
		return TaskGuid;
	}

	public String getTaskName() {
		return TaskName;
	}

	public String getTaskRepeatEndDateTime() {
		return TaskRepeatEndDateTime;
	}

	public String getTaskRepeatTypeID() {
		return TaskRepeatTypeID;
	}

	public String getTaskStatusID() {
		return TaskStatusID;
	}

	public String getTaskType() {
		return TaskType;
	}

	public String getTimedReminderAtDateTime() {
		return TimedReminderAtDateTime;
	}

	public String getXhHeadIcon() {
		return XhHeadIcon;
	}

	public String getXhRealUserName() {
		return XhRealUserName;
	}

	public void setBeginDateTime(String beginDateTime) {
		BeginDateTime = beginDateTime;
	}

	public void setChiefUserGuid(String chiefUserGuid) {
		ChiefUserGuid = chiefUserGuid;
	}

	public void setChiefUserName(String chiefUserName) {
		ChiefUserName = chiefUserName;
	}

	public void setCompanyGuid(String companyGuid) {
		CompanyGuid = companyGuid;
	}

	public void setCreateDateTime(String createDateTime) {
		CreateDateTime = createDateTime;
	}

	public void setCreateUserGuid(String createUserGuid) {
		CreateUserGuid = createUserGuid;
	}

	public void setDisplayColor(String displayColor) {
		DisplayColor = displayColor;
	}

	public void setEndDateTime(String endDateTime) {
		EndDateTime = endDateTime;
	}

	public void setGroupType(String groupType) {
		GroupType = groupType;
	}

	public void setGroupTypeName(String groupTypeName) {
		GroupTypeName = groupTypeName;
	}

	public void setIdType(String idType) {
		IdType = idType;
	}

	public void setIsAllDay(String isAllDay) {
		IsAllDay = isAllDay;
	}

	public void setIsDelete(String isDelete) {
		IsDelete = isDelete;
	}

	public void setIsImportant(String isImportant) {
		IsImportant = isImportant;
	}

	public void setIsNeedTimedReminder(String isNeedTimedReminder) {
		IsNeedTimedReminder = isNeedTimedReminder;
	}

	public void setIsOpen(String isOpen) {
		this.isOpen = isOpen;
	}

	public void setIsPrivate(String isPrivate) {
		IsPrivate = isPrivate;
	}

	public void setIsSend(String isSend) {
		IsSend = isSend;
	}

	public void setLastSendDateTime(String lastSendDateTime) {
		LastSendDateTime = lastSendDateTime;
	}

	public void setPartakeUsersIsAccpet(String partakeUsersIsAccpet) {
		PartakeUsersIsAccpet = partakeUsersIsAccpet;
	}

	public void setReasonNote(String reasonNote) {
		this.reasonNote = reasonNote;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public void setScheduleTypeGuid(String scheduleTypeGuid) {
		ScheduleTypeGuid = scheduleTypeGuid;
	}

	public void setScheduleTypeName(String scheduleTypeName) {
		ScheduleTypeName = scheduleTypeName;
	}

	public void setSourceObjectContent(String sourceObjectContent) {
		SourceObjectContent = sourceObjectContent;
	}

	public void setSourceObjectGuid(String sourceObjectGuid) {
		SourceObjectGuid = sourceObjectGuid;
	}

	public void setSourceTypeID(String sourceTypeID) {
		SourceTypeID = sourceTypeID;
	}

	public void setSourceTypeName(String sourceTypeName) {
		SourceTypeName = sourceTypeName;
	}

	public void setTaskGuid(String taskGuid) {
		TaskGuid = taskGuid;
	}

	public void setTaskName(String taskName) {
		TaskName = taskName;
	}

	public void setTaskRepeatEndDateTime(String taskRepeatEndDateTime) {
		TaskRepeatEndDateTime = taskRepeatEndDateTime;
	}

	public void setTaskRepeatTypeID(String taskRepeatTypeID) {
		TaskRepeatTypeID = taskRepeatTypeID;
	}

	public void setTaskStatusID(String taskStatusID) {
		TaskStatusID = taskStatusID;
	}

	public void setTaskType(String taskType) {
		TaskType = taskType;
	}

	public void setTimedReminderAtDateTime(String timedReminderAtDateTime) {
		TimedReminderAtDateTime = timedReminderAtDateTime;
	}

	public void setXhHeadIcon(String xhHeadIcon) {
		XhHeadIcon = xhHeadIcon;
	}

	public void setXhRealUserName(String xhRealUserName) {
		XhRealUserName = xhRealUserName;
	}

	@Override
	public String toString() {
		// Built by concatenation, so a null field prints inside quotes as TaskName='null', which
		// looks the same as a stored string "null"; Remark and SourceObjectContent are printed in
		// full, so the output can be long.
		return "TaskSchedule{"
				+ "TaskGuid='" + TaskGuid + '\''
				+ ", CompanyGuid='" + CompanyGuid + '\''
				+ ", TaskName='" + TaskName + '\''
				+ ", TaskType='" + TaskType + '\''
				+ ", TaskStatusID='" + TaskStatusID + '\''
				+ ", TaskRepeatTypeID='" + TaskRepeatTypeID + '\''
				+ ", TaskRepeatEndDateTime='" + TaskRepeatEndDateTime + '\''
				+ ", CreateUserGuid='" + CreateUserGuid + '\''
				+ ", CreateDateTime='" + CreateDateTime + '\''
				+ ", BeginDateTime='" + BeginDateTime + '\''
				+ ", EndDateTime='" + EndDateTime + '\''
				+ ", ChiefUserGuid='" + ChiefUserGuid + '\''
				+ ", IsNeedTimedReminder='" + IsNeedTimedReminder + '\''
				+ ", TimedReminderAtDateTime='" + TimedReminderAtDateTime + '\''
				+ ", SourceTypeID='" + SourceTypeID + '\''
				+ ", ScheduleTypeGuid='" + ScheduleTypeGuid + '\''
				+ ", DisplayColor='" + DisplayColor + '\''
				+ ", IsPrivate='" + IsPrivate + '\''
				+ ", IsDelete='" + IsDelete + '\''
				+ ", Remark='" + Remark + '\''
				+ ", SourceObjectGuid='" + SourceObjectGuid + '\''
				+ ", SourceObjectContent='" + SourceObjectContent + '\''
				+ ", IsAllDay='" + IsAllDay + '\''
				+ ", IdType='" + IdType + '\''
				+ ", IsSend='" + IsSend + '\''
				+ ", LastSendDateTime='" + LastSendDateTime + '\''
				+ ", XhRealUserName='" + XhRealUserName + '\''
				+ ", GroupType='" + GroupType + '\''
				+ ", GroupTypeName='" + GroupTypeName + '\''
				+ ", ScheduleTypeName='" + ScheduleTypeName + '\''
				+ ", XhHeadIcon='" + XhHeadIcon + '\''
				+ ", PartakeUsersIsAccpet='" + PartakeUsersIsAccpet + '\''
				+ ", IsImportant='" + IsImportant + '\''
				+ ", SourceTypeName='" + SourceTypeName + '\''
				+ ", ChiefUserName='" + ChiefUserName + '\''
				+ ", reasonNote='" + reasonNote + '\''
				+ ", isOpen='" + isOpen + '\''
				+ '}';
	}
}
