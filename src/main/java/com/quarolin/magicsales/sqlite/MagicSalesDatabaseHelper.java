/*
 * Creates and migrates the app's local SQLite database through the Android SQLiteOpenHelper
 * lifecycle, under the file name "ms" at schema version 6. When the file has no stored version,
 * the framework calls onCreate, which builds every table at its version-6 shape in one pass. When
 * the stored version is lower, the framework calls onUpgrade, which starts at the first step the
 * old schema lacks and falls through every later step. The framework runs either call inside one
 * transaction together with writing the new version, so a statement that throws leaves the stored
 * version as it was. Each table added after version 1 appears both in onCreate and in an onUpgrade
 * case.
 */
package com.quarolin.magicsales.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MagicSalesDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Used only inside onUpgrade to hold the current sqlite_master query result. Each query
	 * assigns it and closes it before the next query replaces it, so no result stays open once an
	 * upgrade completes normally.
	 */
	private Cursor cursor;

	/**
	 * Opens file "ms" with the default cursor factory (null) at version 6. An existing file at a
	 * lower version gets onUpgrade with that old number, and a new file gets onCreate.
	 */
	public MagicSalesDatabaseHelper(Context context) {
		this(context, "ms", null, 6);
	}

	/**
	 * Passes everything straight to SQLiteOpenHelper. vision is the schema version that the
	 * framework compares with the version stored in the file to pick onCreate, onUpgrade or
	 * neither.
	 */
	public MagicSalesDatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int vision) {
		super(context, name, factory, vision);
	}

	/**
	 * Runs only for a database with no stored version and writes the whole version-6 schema
	 * directly, so a fresh install never runs any onUpgrade step. Statements run in order; if one
	 * throws, the whole creation rolls back. Columns declared varchar get SQLite TEXT affinity, so
	 * flags, counts and dates in them are stored and compared as text.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Builds the statement in a local first; the other tables pass it inline. UserGroupGuid
		// and UserDataScope are the two columns that onUpgrade's version-4 step adds to older
		// copies of this table with ALTER TABLE.
		String sql = "create table UserMessage(" + "_id integer primary key autoincrement"
				+ ",XhUserGuid varchar" + ",XhUserName varchar"
				+ ",XhRealUserName varchar" + ",XhEmail varchar"
				+ ",XhHeadIcon varchar" + ",XhRegisterUserType varchar"
				+ ",XhIsApproved varchar" + ",XhSex varchar"
				+ ",XhBirthDay varchar" + ",XhTelPhoneNum varchar"
				+ ",XHIsTelVerify varchar" + ",XHIsMailVerify varchar"
				+ ",XHIsDefaultPasswordModify Integer" + ",XhAboutMe varchar"
				+ ",XhNickName varchar" + ",XhIsTelVerifyReminded varchar"
				+ ",JobDesc varchar" + ",Hometown varchar"
				+ ",EntryDateTime varchar" + ",TelOfficeNum varchar"
				+ ",TelToOfficeNum varchar" + ",TelHomeNum varchar"
				+ ",IMNum varchar" + ",MicroblogURL varchar"
				+ ",BusinessSkill varchar" + ",Avocation varchar"
				+ ",CompanyGuid varchar" + ",UserGroupName varchar"
				+ ",CompanyName varchar" + ",UserGroupGuid varchar"
				+ ", UserDataScope varchar"
				+ ")";

		db.execSQL(sql);

		// SQLite ignores the space after a comma, so the mixed ", X" and ",X" styles here and
		// below produce the same column names.
		db.execSQL("create table UserGroup(" +
				"_id integer primary key autoincrement" +
				",XhGroupGuid varchar" +
				", XhGroupImgIcon varchar" +
				", XhGradeName varchar" +
				", XhGroupSubjectName varchar" +
				", XhGroupName varchar" +
				", UserGuid varchar" +
				", XhCreateDateTime varchar" +
				",XhSchoolName varchar" +
				", Statues varchar" +
				", RoleID varchar" +
				", RoleName varchar" +
				", XhGroupCode varchar" +
				", XhRegionCode varchar" +
				", XhDesSchoolName varchar" +
				", XhRegionName varchar" +
				", XhLowGradeGuid varchar" +
				",XhGroupParentGuid varchar" +
				",FlagID varchar" +
				")");

		// allowChat, allowReplyTime and IsActived are declared integer and get INTEGER affinity.
		// ischecked, IsFollowed and the other flags are varchar and keep whatever text is written
		// to them.
		db.execSQL("create table UserChild(" +
				"_id integer primary key autoincrement" +
				",XhUserGuid varchar" +
				",XhDiscription varchar" +
				",XhUserName varchar" +
				",XhRegisterUserType varchar" +
				",XhBirthDay varchar" +
				",XhTelPhoneNum varchar" +
				",XhAge varchar" +
				",XhRealUserName varchar" +
				",XhSex varchar" +
				",XhHeadIcon varchar" +
				",AwordKey varchar" +
				",XhGroupGuid varchar" +
				",XhRelationShipType varchar" +
				",XhGroupUserRemarkName varchar" +
				",allowChat integer" +
				",allowReplyTime integer" +
				",IsActived integer" +
				",UserGuid varchar" +
				",LevelIconUrl varchar" +
				",XhAboutMe varchar" +
				",XhNickName varchar" +
				",Statues varchar" +
				", GroupRoleID varchar" +
				", GroupRoleName varchar" +
				",XhUserGroupName varchar" +
				", XhJobDesc varchar" +
				",OfficeTelNum varchar" +
				",XhEmail varchar" +
				",BusinessSkill varchar" +
				", ischecked varchar" +
				",FlagID varchar" +
				",IsFollowed varchar" +
				")"
		);

		// Shares most of its user columns with UserChild but has no group or role columns, and
		// adds myname.
		db.execSQL("create table friendInfos(_id integer primary key autoincrement" +
				",XhUserGuid varchar" +
				",XhDiscription varchar" +
				",XhUserName varchar" +
				",XhRegisterUserType varchar" +
				", XhBirthDay varchar" +
				",XhTelPhoneNum varchar" +
				",XhAge varchar" +
				",XhRealUserName varchar" +
				",XhSex varchar" +
				",XhHeadIcon varchar" +
				",AwordKey varchar" +
				",allowChat integer" +
				",allowReplyTime integer" +
				", myname varchar" +
				")"
		);

		db.execSQL("create table ModuleList(_id integer primary key autoincrement" +
				", UserGuid varchar" +
				", CookieKeyPassWord varchar" +
				", SystemNowDateTime varchar" +
				")"
		);

		// UNIQUE(myname, uuid) lets each uuid appear at most once per myname. Inserting a row with
		// a pair that already exists fails with a constraint error unless the insert names another
		// conflict strategy, such as replace or ignore.
		db.execSQL("create table chatDB(" +
				"_id integer primary key autoincrement" +
				",userName varchar" +
				",timeStr varchar" +
				",msg varchar" +
				",type integer" +
				",myname varchar" +
				",uuid varchar" +
				",statues integer" +
				",MaxMessageCount integer" +
				", isSel varchar" +
				", CONSTRAINT uk_chatdb UNIQUE(myname, uuid)" +
				")"
		);
		// _id is integer primary key without autoincrement, so it aliases the rowid, and the id of
		// a deleted highest row can be handed out again. UNIQUE(oUser, myname) allows one row per
		// pair: rows (a, me) and (b, me) coexist, but a second (a, me) conflicts. isSoftDelete,
		// GroupChatIcon and UserGuid are the columns that the version-3 step adds to older copies.
		db.execSQL("create table chatLog(" +
				"_id integer primary key" +
				", userName varchar" +
				", oUser varchar" +
				", msg varchar" +
				", timeStr varchar" +
				", tag integer" +
				", myname varchar" +
				", uuid varchar" +
				", statues varchar" +
				", messageGuids varchar" +
				", isSoftDelete varchar" +
				", GroupChatIcon varchar" +
				", UserGuid varchar" +
				", CONSTRAINT uk_chatlog UNIQUE(oUser, myname)" +
				")"
		);
		db.execSQL("create table multiName(" +
				"_id integer primary key autoincrement" +
				",chatGroupJid varchar" +
				",topicName varchar" +
				",headIcon varchar" +
				",chatGroupUserNames varchar" +
				",myname varchar" +
		        ",createUserGuid varchar" +
		        ",chatGroupUsers varchar" +
				")"
		);

		db.execSQL("create table GroupChatList(_id integer primary key autoincrement"
				+ ", UserGuid varchar"
				+ ", ChatGroupGuid varchar"
				+ ", OrderUserGuid varchar"
				+ ", SendDateTime varchar"
				+ ", MessageContent varchar"
				+ ", MessageType varchar"
				+ ", SendUserName varchar"
				+ ", SendToUserName varchar"
				+ ", XhRealUserName varchar"
				+ ", XhHeadIcon varchar"
				+ ")");

		// On upgraded databases, the version-3 step adds the seven columns from
		// IsCurrentUserForward to IsCurrentUserCollect, the version-4 step adds NoteTypeName, and
		// the version-5 step adds SourceObjectContent. Each is added only if its name is missing.
		db.execSQL("create table Post(_id integer primary key autoincrement"
				+ ", UserGuid varchar"
				+ ", DataType varchar"
				+ ", NoteGuid varchar"
				+ ", NoteContent varchar"
				+ ", NoteFromUserGuid varchar"
				+ ", NoteTypeID varchar"
				+ ", CreateDatetime varchar"
				+ ",IsSubscribe varchar"
				+ ", RecentDateTimeString varchar"
				+ ", NoteTitle varchar"
				+ ", NoteFromUserName varchar"
				+ ", NoteFromUserHeadIcon varchar"
				+ ", ReactionsCount varchar"
				+ ", ReplayCount varchar"
				+ ", UpdateDatetime varchar"
				+ ", IsDelete varchar"
				+ ", PhotoTypeName varchar"
				+ ", AlbumCoverIcon varchar"
				+ ",AppleCount varchar"
				+ ", XhHeadIcon varchar"
				+ ", XhRealUserName varchar"
				+ ", SupportCount varchar"
				+ ", IsUserHasToped varchar"
				+ ", SourceType varchar"
				+ ", IsShowReadInfo varchar"
				+ ", SendFamilyCount varchar"
				+ ", ReadFamilyCount varchar"
				+ ", isRead varchar"
				+ ", isSoundPlaying varchar"
				+ ", ToGroupName varchar"
                + ",IsCurrentUserForward varchar"
                + ",NoteForwardCount varchar"
                + ",ForwordFromNoteGuid varchar"
                + ",ForwordFromUserGuid varchar"
				+ ",ForwordFromUserName varchar"
				+ ",ForwordFromUserHeadIcon varchar"
                + ",IsCurrentUserCollect varchar"
				+ ",NoteTypeName varchar"
				+ ",SourceObjectContent varchar"
				+ ")");

		// Has the same column list as NoteSupports below, and both keep the column names
		// RepalyDateTime and FromNotePelayRealUserName exactly as written.
		db.execSQL("create table PostReply(_id integer primary key autoincrement"
				+ ", UserGuid varchar"
				+ ", NoteGuid varchar"
				+ ", DataType varchar"
				+ ", NoteReplayGuid varchar"
				+ ", ReplayContent varchar"
				+ ", ReplayUserGuid varchar"
				+ ", ReplayUserName varchar"
				+ ", ReplayUserHeadIcon varchar"
				+ ", RepalyDateTime varchar"
				+ ", RecentDateTimeString varchar"
				+ ", FromNoteReplayGuid varchar"
				+ ", FromNoteReplayUserGuid varchar"
				+ ", FromNotePelayRealUserName varchar"
				+ ")");

		// NoteAttachesSound and LocationInfo below repeat these columns and also add OrderID
		// before IsCover.
		db.execSQL("create table NoteAttaches(_id integer primary key autoincrement"
				+ ", UserGuid varchar"
				+ ", NoteGuid varchar"
				+ ", DataType varchar"
				+ ", NoteToObjectsGuid varchar"
				+ ", AttachFileName varchar"
				+ ", AttachFileType varchar"
				+ ", AttachSavePath varchar"
				+ ", CreateDateTime varchar"
				+ ", CreateUserGuid varchar"
				+ ", AttachTNFileName varchar"
				+ ", IsCover varchar"
				+ ")");

		// Differs from NoteAttaches by OrderID and SoundLength. SoundLength is varchar, so it
		// holds the length as text.
		db.execSQL("create table NoteAttachesSound(_id integer primary key autoincrement"
				+ ", UserGuid varchar"
				+ ", NoteGuid varchar"
			    + ", DataType varchar"
				+ ", NoteToObjectsGuid varchar"
				+ ", AttachFileName varchar"
				+ ", AttachFileType varchar"
				+ ", AttachSavePath varchar"
				+ ", CreateDateTime varchar"
				+ ", CreateUserGuid varchar"
				+ ", AttachTNFileName varchar"
				+ ", OrderID varchar"
				+ ", IsCover varchar"
				+ ", SoundLength varchar"
				+ ")");

		db.execSQL("create table NoteApples(_id integer primary key autoincrement"
				+ ", UserGuid varchar"
				+ ", NoteGuid varchar"
				+ ", DataType varchar"
				+ ", FormUserGuid varchar"
				+ ", XhNickName varchar"
				+ ", AppleCount varchar"
				+ ")");

		db.execSQL("create table NoteSupports(_id integer primary key autoincrement"
				+ ", UserGuid varchar"
				+ ", NoteGuid varchar"
				+ ", DataType varchar"
			    + ", NoteReplayGuid varchar"
				+ ", ReplayContent varchar"
				+ ", ReplayUserGuid varchar"
				+ ", ReplayUserName varchar"
				+ ", ReplayUserHeadIcon varchar"
				+ ", RepalyDateTime varchar"
				+ ", RecentDateTimeString varchar"
				+ ", FromNoteReplayGuid varchar"
				+ ", FromNoteReplayUserGuid varchar"
				+ ", FromNotePelayRealUserName varchar"
				+ ")");

		// Longitude and Latitude are varchar with TEXT affinity, so sorting or comparing on them
		// is textual. For example, '10.5' sorts before '9.2' because '1' < '9'.
		db.execSQL("create table LocationInfo(_id integer primary key autoincrement"
				+ ", UserGuid varchar"
				+ ", NoteGuid varchar"
			    + ", DataType varchar"
				+ ", NoteToObjectsGuid varchar"
				+ ", AttachFileName varchar"
				+ ", AttachFileType varchar"
				+ ", AttachSavePath varchar"
				+ ", CreateDateTime varchar"
				+ ", CreateUserGuid varchar"
				+ ", AttachTNFileName varchar"
				+ ", OrderID varchar"
				+ ", IsCover varchar"
				+ ", Longitude varchar"
				+ ", Latitude varchar"
				+ ")");

        db.execSQL("create table ScheduleType(_id integer primary key autoincrement"
                + ", UserGuid varchar"
				+ ", DataType varchar"
                + ", ScheduleTypeGuid varchar"
                + ", ScheduleTypeName varchar"
                + ", IsSystem varchar"
                + ", IsDelete varchar"
                + ", SourceTypeID varchar"
                + ", CompanyGuid varchar"
                + ", DisplayColor varchar"
                + ", OrderID varchar"
                + ", Remark varchar"
                + ", IsDefault varchar"
                + ")");

        // ReportType is the only integer column here. The trailing spaces inside "varchar " on two
        // lines are harmless to SQLite.
        db.execSQL("create table Report(_id integer primary key autoincrement"
                + ",UserGuid varchar"
                + ",ReportGuid varchar"
                + ",CompanyGuid varchar "
                + ",ReportType integer"
                + ",DayTime varchar"
                + ",ReportYear varchar"
                + ",ReportMonth varchar"
                + ",WeekTimeBegin varchar"
                + ",WeekTimeEnd varchar"
                + ",CreateDateTime varchar"
                + ",UpdateDateTime varchar"
                + ",ReportStautsID varchar"
                + ",CreateUserGuid varchar"
                + ",CheckUserGuid varchar"
                + ",ReportSummarize varchar "
                + ",ReportPlan varchar"
                + ",Remark varchar"
                + ",ToUserGuid varchar"
                + ",CheckDateTime varchar"
                + ")");

        db.execSQL("create table ReportToUser(_id integer primary key autoincrement"
                + ",UserGuid varchar"
                + ",ReportToUserGuid varchar"
                + ",ReportGuid varchar"
                + ",CompanyGuid varchar"
                + ",ToUserGuid varchar"
                + ")");

        db.execSQL("create table ReportChatMessage(_id integer primary key autoincrement"
                + ",UserGuid varchar"
                + ",ReportChatMessageGuid varchar"
                + ",ReportGuid varchar"
                + ",CompanyGuid varchar"
                + ",ReportChatMessageContent varchar"
                + ",ChatDateTime varchar"
                + ",FromReportChatMessageGuid varchar"
                + ",FromUserGuid varchar"
                + ",IsDelete varchar"
                + ")");

        db.execSQL("create table Attach(_id integer primary key autoincrement"
                + ",ReportAttachGuid varchar"
                + ",ReportGuid varchar"
                + ",FileAttachName varchar"
                + ",FileType varchar"
                + ",FileSavePath varchar" + "TNFileSavePath varchar"
                + ",UserGuid varchar"
                + ",CreateDateTime varchar"
                + ",FileSize varchar"
                + ",IsDelete varchar"
                + ")");

        db.execSQL("create table SetRepeat(_id integer primary key autoincrement"
                + ", UserGuid varchar"
                + ", TaskRepeatTypeID varchar"
                + ", TaskRepeatTypeName varchar"
                + ", isSel varchar"
                + ")");

		// IsImportant and SourceTypeName are the columns that the version-3 step adds to older
		// copies of this table.
		db.execSQL("create table TaskSchedule(_id integer primary key autoincrement"
				+ ", UserGuid varchar"
				+ ", DataType varchar"
				+ ", TaskGuid varchar"
				+ ", CompanyGuid varchar"
				+ ", TaskName varchar"
				+ ", TaskType varchar"
				+ ", TaskStatusID varchar"
				+ ", TaskRepeatTypeID varchar"
				+ ", TaskRepeatEndDateTime varchar"
				+ ", CreateUserGuid varchar"
				+ ", CreateDateTime varchar"
				+ ", BeginDateTime varchar"
				+ ", EndDateTime varchar"
				+ ", ChiefUserGuid varchar"
				+ ", IsNeedTimedReminder varchar"
				+ ", TimedReminderAtDateTime varchar"
				+ ", SourceTypeID varchar"
				+ ", ScheduleTypeGuid varchar"
				+ ", DisplayColor varchar"
				+ ", IsPrivate varchar"
				+ ", IsDelete varchar"
				+ ", Remark varchar"
				+ ", SourceObjectGuid varchar"
				+ ", SourceObjectContent varchar"
				+ ", IsAllDay varchar"
				+ ", IdType varchar"
				+ ", isOpen varchar"
				+ ", IsImportant varchar"
				+ ", SourceTypeName varchar"
				+ ")");

		db.execSQL("create table Approval(_id integer primary key autoincrement"
				+ ", UserGuid varchar"
				+ ",WFInstanceGuid varchar"
				+ ",WFDefineGuid varchar"
				+ ",CompanyGuid varchar"
				+ ",XhRealUserName varchar"
				+ ",chatMessageCount varchar"
				+ ",WFInstanceName varchar"
				+ ",WFInstanceStatusID varchar"
				+ ",CreateUserGuid varchar"
				+ ",CreateDateTime varchar"
				+ ",CreateDateTimeFomt varchar"
				+ ",RecentDateTimeString varchar"
				+ ",CurrentActivityDefineGuid varchar"
				+ ",CurrentCheckUserGuid varchar"
				+ ",UpdateDateTime varchar"
				+ ",XhHeadIcon varchar"
				+ ")");
		db.execSQL("create table ApprovalType(_id integer primary key autoincrement"
				+ ", UserGuid varchar"
				+ ",WFTypeGuid varchar"
				+ ",CompanyGuid varchar"
				+ ",CreateUserGuid varchar"
				+ ",CreateDateTime varchar"
				+ ",TypeName varchar"
				+ ",OrderID varchar"
				+ ",FromWFTypeInitGuid varchar"
				+ ",IsDelete varchar"
				+ ",StatusID varchar"
				+ ",DefineCount varchar"
				+ ",DefineName varchar"
				+ ",IsLinkSourceData varchar"
				+ ",IsSourceDataRequired varchar"
				+ ")");
		db.execSQL("create table ApprovalProcess(_id integer primary key autoincrement"
				+ ", UserGuid varchar"
				+ ",WFDefineGuid varchar"
				+ ",WFTypeGuid varchar"
				+ ",CompanyGuid varchar"
				+ ",CreateUserGuid varchar"
				+ ",CreateDateTime varchar"
				+ ",WFDefineName varchar"
				+ ",FromWFDefineGuid varchar"
				+ ",OrderID varchar"
				+ ",WFDefineStatusID varchar"
				+ ",WFDefineDesc varchar"
				+ ")");
		db.execSQL("create table ApprovalBusinessColumn(_id integer primary key autoincrement"
				+ ", UserGuid varchar"
				+ ",BusinessColumnDesGuid varchar"
				+ ",CompanyGuid varchar"
				+ ",IsDelete varchar"
				+ ",TableName varchar"
				+ ",ColumnName varchar"
				+ ",ColumnDesplayName varchar"
				+ ",ColumnTypeID varchar"
				+ ",IsRequired varchar"
				+ ",IsCommUsed varchar"
				+ ",StatusID varchar"
				+ ",EnableEdit varchar"
				+ ",EnableDelete varchar"
				+ ",IsDefaultShow varchar"
				+ ",IsDesplay varchar"
				+ ",IsOtherDataBase varchar"
				+ ",IsSystemColumn varchar"
				+ ",OrderID varchar"
				+ ",CreateDateTime varchar"
				+ ",CreateUserGuid varchar"
				+ ",WFDefineTypeGuid varchar"
				+ ",FormatString varchar"
				+ ",SelectOption varchar"
				+ ",IsAutoCreate varchar"
				+ ",ColumnValue varchar"
				+ ",SpecialType varchar"
				+ ")");
        // noticType is the column that the version-3 step adds to older copies. tag is integer,
        // while every other field here is varchar.
        db.execSQL("create table MessagePush(" +
                "_id integer primary key autoincrement" +
                ", LoginUserGuid varchar" +
                ", tag integer" +
                ",messageGuid varchar" +
                ", typeID varchar" +
                ",noticType varchar" +
                ", busiType varchar" +
                ", messageType varchar" +
                ", messageContent varchar" +
                ", userGuid varchar" +
                ", userRealName varchar" +
                ", userXhHeadIcon varchar" +
                ", para1 varchar" +
                ", para2 varchar" +
                ", para3 varchar" +
                ", sendDateTime varchar" +
                ", weekDay varchar" +
                ",type varchar" +
                ")");

		// The "," + "" + "messageType varchar" pieces join to ",messageType varchar", so
		// messageType is an ordinary column like the rest.
		db.execSQL("create table Message(_id integer primary key autoincrement"
				+ ", UserGuid varchar"
				+"," +
				"" +
				"messageType varchar"
				+ ",messageGuid varchar"
				+ ",typeID varchar"
				+ ",noticType varchar"
				+ ",busiType varchar"
				+ ",messageContext varchar"
				+ ",userGuidId varchar"
				+ ",userRealName varchar"
				+ ",userXhHeadIcon varchar"
				+ ",para1 varchar"
				+ ",para2 varchar"
				+ ",para3 varchar"
				+ ",sendDateTime varchar"
				+ ",isReaded varchar"
				+ ",isDelete varchar"
				+ ",status varchar"
				+ ",weekDay varchar"
				+ ",type varchar" + ")");

		db.execSQL("create table draft(_id integer primary key autoincrement" +
				", UserGuid varchar" +
				", DataType varchar" +
				", drafContent varchar" +
				", draftID varchar" +
				", draftType varchar" +
				")");

		db.execSQL("create table Participate(_id integer primary key autoincrement" +
				", UserGuid varchar" +
				", TaskGuidCurrent varchar" +
				", XhRealUserName varchar" +
				", XhHeadIcon varchar" +
				", TaskPartakeUserGuid varchar" +
				", TaskGuid varchar" +
				", CompanyGuid varchar" +
				", PartakeUserGuid varchar" +
				", IsAccpet varchar" +
				", AccpetDate varchar" +
				")");

		db.execSQL("create table RelatedBusiness(_id integer primary key autoincrement" +
				", UserGuid varchar" +
				", PkGuid varchar" +
				",PkName varchar" +
				",SourceType varchar" +
				",DescInfo varchar" +
				")");

		db.execSQL("create table BussionOptionsList(_id integer primary key autoincrement" +
				", UserGuid varchar" +
				",BusinessOptionGuid varchar" +
				",BusinessColumnDesGuid varchar" +
				",BusinessOptionName varchar" +
				",IsDefault varchar" +
				",OrderID varchar" +
				",isChecked varchar" +
				")");

		// The same table that onUpgrade creates as its version-1 step.
		db.execSQL("create table AddSet(_id integer primary key autoincrement" +
				", UserGuid varchar" +
				", name varchar" +
				", isAdd varchar" +
				", BigPicture integer" +
				", SmallPicture integer" +
				")");
		// The same table that onUpgrade creates for old versions 1 to 3.
		db.execSQL("create table LastestClues(_id integer primary key autoincrement" +
				", UserGuid varchar" +
				", PKGuid varchar" +
				", PKName varchar" +
				", CompanyName varchar" +
				", CreateDateTime varchar" +
				")");

        // Created by onUpgrade's version-4 step on upgraded databases.
        db.execSQL("create table Email("
                + "_id integer primary key autoincrement"
                + ", UserGuidLogin varchar"
                + ", MailInfoGuid varchar"
                + ", MailBundInfoGuid varchar"
                + ", UserGuid varchar"
                + ", DownloadDateTime varchar"
                + ", MailUId varchar"
                + ", FromMailAddress varchar"
                + ", FromDispalyName varchar"
                + ", Body varchar"
                + ", BodyType varchar"
                + ", Comments varchar"
                + ", ForderTypeID varchar"
                + ", ForderGuid varchar"
                + ", SendDateTime varchar"
                + ", MailSubject varchar"
                + ", IsRead varchar"
                + ", ReceiveAdresses varchar"
                + ")");

		// WinRate is varchar here but double in ChartData below, so the two tables store it with
		// different affinities.
		db.execSQL("create table SaleHopper(_id integer primary key autoincrement"
				+ ", UserGuid varchar"
				+ ", IsDetailList varchar"
				+ ", Step varchar"
				+ ", SaleValue varchar"
				+ ", StepGuid varchar"
				+ ", SaleName varchar"
				+ ", WinRate varchar"
				+ ", UserName varchar"
				+ ", CustomerName varchar"
				+ ")");

        // This and ChartData are the tables that onUpgrade's version-5 step creates.
        db.execSQL("create table CRMDashBoard(_id integer primary key autoincrement"
                + ", UserGuid varchar"
                + ", BusinessViewGuid varchar"
                + ",BusinessViewName varchar"
                + ",ChatTypeID,varchar"
                + ",ChatTypeParentID varchar"
                + ")");

        // datetime gives DateTimeValue1 NUMERIC affinity, and double gives FloatValue1 and WinRate
        // REAL affinity. These columns store numbers and sort numerically, unlike the varchar
        // columns elsewhere.
        db.execSQL("create table ChartData(_id integer primary key autoincrement"
                + ", UserGuid varchar"
                + ", PKGuid varchar"
                + ", PKName varchar"
                + ", DateTimeValue1 datetime"
                + ", FloatValue1 double"
                + ", oGuid varchar"
                + ", oName varchar"
                + ", BusinessOptionGuid varchar"
                + ", BusinessOptionName varchar"
                + ", WinRate double"
                + ", CustomerName varchar"
                + ", XhGroupGuid varchar"
                + ")");
	}

	/**
	 * Called only when the stored version is below 6, before the framework writes version 6. The
	 * switch jumps to the step for oldVersion and runs every later step down to the break. For
	 * example, oldVersion 4 runs Email, Post.NoteTypeName, the two UserMessage columns and
	 * SaleHopper, then all of case 5; oldVersion 1 runs every step. An oldVersion outside 1 to 5
	 * matches no case and changes nothing, and newVersion is never read.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Cases fall through so every later migration step runs as well
		switch (oldVersion) {
		// Only a version-1 database starts here. A plain create table throws if AddSet already
		// exists, and that aborts the whole upgrade transaction.
		case 1:
			db.execSQL("create table AddSet(_id integer primary key autoincrement"
					+ ", UserGuid varchar"
					+ ", name varchar"
					+ ", isAdd varchar"
					+ ", BigPicture integer"
					+ ", SmallPicture integer"
					+ ")");
		// Versions 2 and 3 share a starting point: both skip the AddSet step and begin by creating
		// LastestClues.
		case 2:
		case 3:
			db.execSQL("create table LastestClues(_id integer primary key autoincrement"
					+ ", UserGuid varchar"
					+ ", PKGuid varchar"
					+ ", PKName varchar"
					+ ", CompanyName varchar"
					+ ", CreateDateTime varchar"
					+ ")");

			// Each column check reads the table's CREATE statement from sqlite_master, which
			// SQLite rewrites on every ALTER TABLE ADD. A column is added only when its name does
			// not occur in that text. The test is a case-sensitive substring match, so copies that
			// already have some of the columns get only the missing ones and no duplicate-column
			// error.
			cursor = db
					.rawQuery(
							"select sql from sqlite_master where type = 'table' and tbl_name = 'chatLog'",
							null);
			// moveToFirst is false when chatLog does not exist. In that case no ALTER runs, and
			// the table stays absent.
			if (cursor.moveToFirst()) {
				String sql = cursor.getString(0);
				if (!sql.contains("isSoftDelete")) {
					db.execSQL("ALTER TABLE chatLog ADD isSoftDelete varchar");
				}
				if (!sql.contains("GroupChatIcon")) {
					db.execSQL("ALTER TABLE chatLog ADD GroupChatIcon varchar");
				}
				if (!sql.contains("UserGuid")) {
					db.execSQL("ALTER TABLE chatLog ADD UserGuid varchar");
				}
			}
			// Closing before the field is reassigned releases this query's result; otherwise the
			// next rawQuery would replace the only reference to it.
			cursor.close();
			// Same check-then-add pattern for the two TaskSchedule columns that onCreate also
			// declares.
			cursor = db.rawQuery("select sql from sqlite_master where type = 'table' and tbl_name = 'TaskSchedule'", null);
			if(cursor.moveToFirst()){
				String sql = cursor.getString(0);
				if(!sql.contains("IsImportant")){
					db.execSQL("ALTER TABLE TaskSchedule ADD IsImportant varchar");
				}
				if(!sql.contains("SourceTypeName")){
					db.execSQL("ALTER TABLE TaskSchedule ADD SourceTypeName varchar");
				}
			}
			cursor.close();
			cursor = db.rawQuery("select sql from sqlite_master where type = 'table' and tbl_name = 'MessagePush'", null);
			// The && short-circuits, so getString is read only when a row exists.
			if(cursor.moveToFirst()&&!cursor.getString(0).contains("noticType")){
				db.execSQL("ALTER TABLE MessagePush ADD noticType varchar");
			}
			cursor.close();
            // Adds up to seven Post columns. Each one is checked on its own against the same
            // statement text, read once before any ALTER runs.
            cursor = db.rawQuery("select sql from sqlite_master where type = 'table' and tbl_name = 'Post'", null);
            if(cursor.moveToFirst()){
                String sql = cursor.getString(0);
                if(!sql.contains("IsCurrentUserForward")){
                    db.execSQL("ALTER TABLE Post ADD IsCurrentUserForward varchar");
                }
                if(!sql.contains("NoteForwardCount")){
                    db.execSQL("ALTER TABLE Post ADD NoteForwardCount varchar");
                }
                if(!sql.contains("ForwordFromNoteGuid")){
                    db.execSQL("ALTER TABLE Post ADD ForwordFromNoteGuid varchar");
                }
                if(!sql.contains("ForwordFromUserGuid")){
                    db.execSQL("ALTER TABLE Post ADD ForwordFromUserGuid varchar");
                }
				if(!sql.contains("ForwordFromUserName")){
					db.execSQL("ALTER TABLE Post ADD ForwordFromUserName varchar");
				}
				if(!sql.contains("ForwordFromUserHeadIcon")){
					db.execSQL("ALTER TABLE Post ADD ForwordFromUserHeadIcon varchar");
				}
                if(!sql.contains("IsCurrentUserCollect")){
                    db.execSQL("ALTER TABLE Post ADD IsCurrentUserCollect varchar");
                }
            }
            cursor.close();
			
		// Reached directly from version 4 and by fall-through from versions 1 to 3, so this step
		// and version 5 run for every old version from 1 to 4.
		case 4:
			//Email
			db.execSQL("create table Email(" +
                "_id integer primary key autoincrement" +
                ", UserGuidLogin varchar" +
                ", MailInfoGuid varchar" +
                ", MailBundInfoGuid varchar" +
                ", UserGuid varchar" +
                ", DownloadDateTime varchar" +
                ", MailUId varchar" +
                ", FromMailAddress varchar" +
                ", FromDispalyName varchar" +
                ", Body varchar" +
                ", BodyType varchar" +
                ", Comments varchar" +
                ", ForderTypeID varchar" +
                ", ForderGuid varchar" +
				", SendDateTime varchar" +
				", MailSubject varchar" +
				", IsRead varchar" +
                ")");
			//Post
			cursor = db.rawQuery("select sql from sqlite_master where type = 'table' and tbl_name = 'Post'", null);
			// The Post check is repeated here because the version-3 step's reads do not cover
			// NoteTypeName, and a version-4 database enters at this case.
			if(cursor.moveToFirst()&&!cursor.getString(0).contains("NoteTypeName")){
				db.execSQL("ALTER TABLE Post ADD NoteTypeName varchar");
			}
			cursor.close();
			//UserMessage
			cursor = db.rawQuery("select sql from sqlite_master where type = 'table' and tbl_name = 'UserMessage'", null);
			// Adds UserGroupGuid and UserDataScope only where they are missing, matching the last
			// two columns of UserMessage in onCreate.
			if(cursor.moveToFirst()){
				String sql = cursor.getString(0);
				if(!sql.contains("UserGroupGuid")){
					db.execSQL("ALTER TABLE UserMessage ADD UserGroupGuid varchar");
				}
				if(!sql.contains("UserDataScope")){
					db.execSQL("ALTER TABLE UserMessage ADD UserDataScope varchar");
				}
			}
			cursor.close();

			// Unlike the column checks, this create is unconditional, so the step expects
			// SaleHopper to be absent.
			db.execSQL("create table SaleHopper("
							+ "_id integer primary key autoincrement"
							+  ", UserGuid varchar"
							+  ", IsDetailList varchar"
							+  ", Step varchar"
							+  ", SaleValue varchar"
							+  ", StepGuid varchar"
							+  ", SaleName varchar"
							+  ", WinRate varchar"
							+  ", UserName varchar"
							+  ", CustomerName varchar"
							+ ")");

		// The last step, run for every old version from 1 to 5. It creates CRMDashBoard and
		// ChartData and adds Post.SourceObjectContent.
		case 5:
			db.execSQL("create table CRMDashBoard(_id integer primary key autoincrement"
							+ ", UserGuid varchar"
							+ ",BusinessViewGuid varchar"
							+ ",BusinessViewName varchar"
							+ ",ChatTypeID,varchar"
							+ ",ChatTypeParentID varchar"
							+ ")");

			db.execSQL("create table ChartData(_id integer primary key autoincrement"
							+ ", UserGuid varchar"
							+ ", PKGuid varchar"
							+ ", PKName varchar"
							+ ", DateTimeValue1 datetime"
							+ ", FloatValue1 double"
							+ ", oGuid varchar"
							+ ", oName varchar"
							+ ", BusinessOptionGuid varchar"
							+ ", BusinessOptionName varchar"
							+ ", WinRate double"
							+ ", CustomerName varchar"
							+ ", XhGroupGuid varchar"
							+ ")");

			// The same single-column check as the NoteTypeName step, here for SourceObjectContent.
			cursor = db.rawQuery("select sql from sqlite_master where type = 'table' and tbl_name = 'Post'", null);
			if(cursor.moveToFirst()&&!cursor.getString(0).contains("SourceObjectContent")){
				db.execSQL("ALTER TABLE Post ADD SourceObjectContent varchar");
			}
			cursor.close();

			// Ends the chain after the version-5 step. The switch has no case for 6, which matches
			// the constructor's version 6 being the newest.
			break;
		}
	}

}
