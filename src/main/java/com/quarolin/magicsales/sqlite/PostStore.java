/*
 * Moves posts and their child records between bean objects and rows reached through a
 * ContentResolver under the com.quarolin.magicsales authority. Every row is scoped by a user GUID
 * and a DataType string. Child rows (replies, album attachments, supports, apples, sound
 * attachments and one location) also carry the post's NoteGuid, which is their only link to the
 * post. insertPost writes the post row and then passes each non-null child collection to its
 * insert helper; queryPosts and queryPostsPage read post rows and run six child queries per post
 * to rebuild each full object. Deletion works either across all tables for a user and DataType
 * (deleteAllForUser) or for one NoteGuid (deletePostByNote), while deletePosts touches only the
 * Post table.
 */
package com.quarolin.magicsales.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.home.LocationInfo;
import com.quarolin.magicsales.bean.office.AlbumNoteAttaches;
import com.quarolin.magicsales.bean.office.NoteApples;
import com.quarolin.magicsales.bean.office.NoteAttachesSound;
import com.quarolin.magicsales.bean.office.NoteSupports;
import com.quarolin.magicsales.bean.office.Post;
import com.quarolin.magicsales.bean.office.PostReply;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state besides the resolver and caches no results, so every method call issues fresh
 * provider operations.
 */
public class PostStore {

	/**
	 * Fetched once in the constructor and shared by every method; all reads and writes go through
	 * it rather than through an open database handle.
	 */
	private ContentResolver resolver;

	/**
	 * The context is used only to fetch its ContentResolver and is not kept afterwards.
	 */
	public PostStore(Context context) {
		resolver = context.getContentResolver();
	}

	/**
	 * 插入赞列表
	 * 
	 * @param applesList
	 * @param noteGuid
	 * @param userGuid
	 * @param dataType
	 */
	private void insertNoteApples(ArrayList<NoteApples> applesList, String noteGuid, String userGuid, String dataType) {
		// A null list inserts nothing, and null elements are skipped one by one, so a list [a,
		// null, b] produces two rows.
		if (applesList == null)
			return;
		for (int i = 0; i < applesList.size(); ++i) {
			NoteApples apples = applesList.get(i);
			if (apples == null)
				continue;
			// A fresh ContentValues for each element keeps one element's columns from carrying
			// over into the next row.
			ContentValues values = new ContentValues();
			values.put("AppleCount", apples.getAppleCount());
			values.put("FormUserGuid", apples.getFormUserGuid());
			values.put("XhNickName", apples.getXhNickName());

			// The three scope columns come from the arguments, not the bean; queryNoteApples and
			// the delete helpers filter on exactly these.
			values.put("NoteGuid", noteGuid);
			values.put("UserGuid", userGuid);
			values.put("DataType", dataType);

			// One insert call per element rather than a bulk insert; this table uses the path
			// segment insertNoteApples, while most other tables use plain insert.
			resolver.insert(
					Uri.parse("content://com.quarolin.magicsales/NoteApples/insertNoteApples"), values);
		}
	}

	/**
	 * 插入语音列表
	 * 
	 * @param dataList
	 * @param noteGuid
	 * @param userGuid
	 * @param dataType
	 */
	private void insertNoteAttachesSound(ArrayList<NoteAttachesSound> dataList, String noteGuid, String userGuid,
			String dataType) {
		// Same shape as insertNoteApples: a null list returns at once and null elements are
		// skipped.
		if (dataList == null)
			return;
		for (int i = 0; i < dataList.size(); ++i) {
			NoteAttachesSound data = dataList.get(i);
			if (data == null)
				continue;
			ContentValues values = new ContentValues();
			// These columns mirror the ones queryNoteAttachesSound reads back; adding a field
			// means updating both methods with the same column name.
			values.put("NoteToObjectsGuid", data.getNoteToObjectsGuid());
			values.put("AttachFileName", data.getAttachFileName());
			values.put("AttachFileType", data.getAttachFileType());
			values.put("AttachSavePath", data.getAttachSavePath());
			values.put("CreateDateTime", data.getCreateDateTime());
			values.put("CreateUserGuid", data.getCreateUserGuid());
			values.put("AttachTNFileName", data.getAttachTNFileName());
			values.put("OrderID", data.getOrderID());
			values.put("IsCover", data.getIsCover());
			values.put("SoundLength", data.getSoundLength());

			// NoteGuid, UserGuid and DataType tie the sound row to its post and scope;
			// queryNoteAttachesSound filters on all three.
			values.put("NoteGuid", noteGuid);
			values.put("UserGuid", userGuid);
			values.put("DataType", dataType);

			resolver.insert(
					Uri.parse("content://com.quarolin.magicsales/NoteAttachesSound/insert"), values);
		}
	}

	/**
	 * 删除赞列表
	 * 
	 * @param userGuid
	 * @param dataType
	 */
	private void deleteNoteApples(String userGuid, String dataType) {
		// Removes apple rows for every post of this user and DataType, not just one note;
		// deleteNoteApplesByNote is the per-note variant. Called from deleteAllForUser.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/NoteApples/deleteNoteApples"),
				"userguid=? and DataType=?", new String[] { userGuid, dataType });
	}

	/**
	 * 删除语音列表
	 * 
	 * @param userGuid
	 * @param dataType
	 */
	private void deleteNoteAttachesSound(String userGuid, String dataType) {
		// Clears sound attachment rows across all notes for the user and DataType; called from
		// deleteAllForUser.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/NoteAttachesSound/delete"),
				"userguid=? and DataType=?", new String[] { userGuid, dataType });
	}

	/**
	 * 删除 定位
	 * 
	 * @param userGuid
	 * @param dataType
	 */
	private void deleteLocationInfo(String userGuid, String dataType) {
		// Removes every location row for the user and DataType; deleteLocationInfoByNote targets
		// the same path but narrows the selection to one note.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/LocationInfo/delete"),
				"userguid=? and DataType=?", new String[] { userGuid, dataType });
	}

	/**
	 * 删除点赞列表
	 * 
	 * @param userGuid
	 * @param dataType
	 */
	private void deleteNoteSupports(String userGuid, String dataType) {
		// Clears supports across all notes of the user and DataType; deleteNoteSupportsByNote
		// narrows this to one note.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/NoteSupports/delete"),
				"userguid=? and DataType=?", new String[] { userGuid, dataType });
	}

	/**
	 * 查询赞列表
	 * 
	 * @param noteGuid
	 * @param userGuid
	 * @param dataType
	 */
	private ArrayList<NoteApples> queryNoteApples(String noteGuid, String userGuid, String dataType) {
		// Created up front so a query with no matches returns an empty list, not null; queryPosts
		// stores the result on the post as is.
		ArrayList<NoteApples> applesList = new ArrayList<NoteApples>();
		// Filters on all three scope columns that insertNoteApples writes; a null projection asks
		// for every column, and with no sort order the row order is the provider's default.
		Cursor cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/NoteApples/queryNoteApples"),
				null, "NoteGuid=? and UserGuid=? and DataType=?", new String[] { noteGuid, userGuid, dataType }, null);
		// Each row becomes a new NoteApples; only the three bean columns are read, and the scope
		// columns are ignored because the caller already holds them.
		while (cursor.moveToNext()) {
			NoteApples apples = new NoteApples();
			apples.setAppleCount(cursor.getString(cursor.getColumnIndex("AppleCount")));
			apples.setFormUserGuid(cursor.getString(cursor.getColumnIndex("FormUserGuid")));
			apples.setXhNickName(cursor.getString(cursor.getColumnIndex("XhNickName")));
			applesList.add(apples);
		}
		// Closed once every row has been read, before the list is returned.
		cursor.close();
		return applesList;
	}

	/**
	 * 查询语音列表
	 * 
	 * @param noteGuid
	 * @param userGuid
	 * @param dataType
	 */
	private ArrayList<NoteAttachesSound> queryNoteAttachesSound(String noteGuid, String userGuid, String dataType) {
		// An empty result gives an empty list, which the caller stores as the post's sound list.
		ArrayList<NoteAttachesSound> datalist = new ArrayList<NoteAttachesSound>();
		Cursor cursor = resolver.query(
				Uri.parse("content://com.quarolin.magicsales/NoteAttachesSound/query"), null,
				"NoteGuid=? and UserGuid=? and DataType=?", new String[] { noteGuid, userGuid, dataType }, null);
		// Reads back the same ten bean columns that insertNoteAttachesSound writes; SoundLength
		// and OrderID are read as strings like the rest.
		while (cursor.moveToNext()) {
			NoteAttachesSound data = new NoteAttachesSound();
			data.setNoteToObjectsGuid(cursor.getString(cursor.getColumnIndex("NoteToObjectsGuid")));
			data.setAttachFileName(cursor.getString(cursor.getColumnIndex("AttachFileName")));
			data.setAttachFileType(cursor.getString(cursor.getColumnIndex("AttachFileType")));
			data.setAttachSavePath(cursor.getString(cursor.getColumnIndex("AttachSavePath")));
			data.setCreateDateTime(cursor.getString(cursor.getColumnIndex("CreateDateTime")));
			data.setCreateUserGuid(cursor.getString(cursor.getColumnIndex("CreateUserGuid")));
			data.setAttachTNFileName(cursor.getString(cursor.getColumnIndex("AttachTNFileName")));
			data.setOrderID(cursor.getString(cursor.getColumnIndex("OrderID")));
			data.setIsCover(cursor.getString(cursor.getColumnIndex("IsCover")));
			data.setSoundLength(cursor.getString(cursor.getColumnIndex("SoundLength")));

			datalist.add(data);
		}
		cursor.close();
		return datalist;
	}

	/**
	 * 查询定位
	 * 
	 * @param noteGuid
	 * @param userGuid
	 * @param dataType
	 */
	private LocationInfo queryLocationInfo(String noteGuid, String userGuid, String dataType) {
		// Looks up the location rows of one note; a post holds a single location object, not a
		// list.
		Cursor cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/LocationInfo/query"), null,
				"NoteGuid=? and UserGuid=? and DataType=?", new String[] { noteGuid, userGuid, dataType }, null);
		// Created before the loop, so a note with no location row still returns a non-null
		// LocationInfo whose fields were never set.
		LocationInfo data = new LocationInfo();
		// Every row overwrites the same object, so if one note has duplicate rows the last one the
		// cursor returns wins; two rows with Latitude 10 and then 20 leave 20.
		while (cursor.moveToNext()) {
			data.setNoteToObjectsGuid(cursor.getString(cursor.getColumnIndex("NoteToObjectsGuid")));
			data.setAttachFileName(cursor.getString(cursor.getColumnIndex("AttachFileName")));
			data.setAttachFileType(cursor.getString(cursor.getColumnIndex("AttachFileType")));
			data.setAttachSavePath(cursor.getString(cursor.getColumnIndex("AttachSavePath")));
			data.setCreateDateTime(cursor.getString(cursor.getColumnIndex("CreateDateTime")));
			data.setCreateUserGuid(cursor.getString(cursor.getColumnIndex("CreateUserGuid")));
			data.setAttachTNFileName(cursor.getString(cursor.getColumnIndex("AttachTNFileName")));
			data.setOrderID(cursor.getString(cursor.getColumnIndex("OrderID")));
			data.setIsCover(cursor.getString(cursor.getColumnIndex("IsCover")));
			// Longitude and Latitude are read as strings, matching insertLocationInfo, which
			// stores whatever the bean's getters return.
			data.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
			data.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
		}
		cursor.close();
		return data;
	}

	/**
	 * Deletes only the location rows of one note within the user and DataType; used by
	 * deletePostByNote.
	 */
	private void deleteLocationInfoByNote(String noteGuid, String userGuid, String dataType) {
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/LocationInfo/delete"),
				"NoteGuid=? and userguid=? and DataType=?", new String[] { noteGuid, userGuid, dataType });
	}

	/**
	 * Per-note apple delete; its selection lists NoteGuid last, so the argument array must keep
	 * noteGuid in third place to line up with the placeholders.
	 */
	private void deleteNoteApplesByNote(String noteGuid, String userGuid, String dataType) {
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/NoteApples/deleteNoteApples"),
				"userguid=? and DataType=? and NoteGuid=?", new String[] { userGuid, dataType, noteGuid });
	}

	/**
	 * Per-note sound delete with the same placeholder order as deleteNoteApplesByNote: user,
	 * DataType, then note.
	 */
	private void deleteNoteAttachesSoundByNote(String noteGuid, String userGuid, String dataType) {
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/NoteAttachesSound/delete"),
				"userguid=? and DataType=? and NoteGuid=?", new String[] { userGuid, dataType, noteGuid });
	}

	/**
	 * 查询信作列表
	 * 
	 * @param userGuid
	 * @param dataType
	 * @return
	 */
	public ArrayList<Post> queryPosts(String userGuid, String dataType) {
		// Returns every post of the user and DataType, newest CreateDatetime first, each fully
		// loaded with its child records; no matches give an empty list.
		ArrayList<Post> postList = new ArrayList<Post>();
		// Unlike queryPostsPage, this always sorts and never applies a limit.
		Cursor cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/Post"), null,
				"userguid = ? and DataType = ?", new String[] { userGuid, dataType }, "CreateDatetime desc");
		while (cursor.moveToNext()) {
			Post info = new Post();
			// The column names read here must stay in step with queryPostsPage and with the keys
			// insertPost writes, since all three use the same names.
			info.setNoteGuid(cursor.getString(cursor.getColumnIndex("NoteGuid")));
			info.setNoteTypeName(cursor.getString(cursor.getColumnIndex("NoteTypeName")));
			info.setNoteContent(cursor.getString(cursor.getColumnIndex("NoteContent")));
			info.setNoteFromUserGuid(cursor.getString(cursor.getColumnIndex("NoteFromUserGuid")));
			// NoteTypeID and ReplayCount are the only post columns read with getInt; every other
			// column is read as a string.
			info.setNoteTypeID(cursor.getInt(cursor.getColumnIndex("NoteTypeID")));
			info.setCreateDatetime(cursor.getString(cursor.getColumnIndex("CreateDatetime")));
			info.setIsSubscribe(cursor.getString(cursor.getColumnIndex("IsSubscribe")));
			info.setNoteFromUserHeadIcon(cursor.getString(cursor.getColumnIndex("NoteFromUserHeadIcon")));
			info.setNoteTitle(cursor.getString(cursor.getColumnIndex("NoteTitle")));
			info.setRecentDateTimeString(cursor.getString(cursor.getColumnIndex("RecentDateTimeString")));
			info.setNoteFromUserName(cursor.getString(cursor.getColumnIndex("NoteFromUserName")));
			info.setReplayCount(cursor.getInt(cursor.getColumnIndex("ReplayCount")));
			info.setUpdateDatetime(cursor.getString(cursor.getColumnIndex("UpdateDatetime")));
			info.setIsDelete(cursor.getString(cursor.getColumnIndex("IsDelete")));
			info.setPhotoTypeName(cursor.getString(cursor.getColumnIndex("PhotoTypeName")));
			info.setAlbumCoverIcon(cursor.getString(cursor.getColumnIndex("AlbumCoverIcon")));
			info.setAppleCount(cursor.getString(cursor.getColumnIndex("AppleCount")));
			info.setXhHeadIcon(cursor.getString(cursor.getColumnIndex("XhHeadIcon")));
			info.setXhRealUserName(cursor.getString(cursor.getColumnIndex("XhRealUserName")));
			info.setSupportCount(cursor.getString(cursor.getColumnIndex("SupportCount")));
			info.setIsUserHasToped(cursor.getString(cursor.getColumnIndex("IsUserHasToped")));
			info.setSourceType(cursor.getString(cursor.getColumnIndex("SourceType")));
			info.setIsShowReadInfo(cursor.getString(cursor.getColumnIndex("IsShowReadInfo")));
			info.setSendFamilyCount(cursor.getString(cursor.getColumnIndex("SendFamilyCount")));
			info.setReadFamilyCount(cursor.getString(cursor.getColumnIndex("ReadFamilyCount")));
			// isRead and isSoundPlaying start with a lowercase letter here and in insertPost
			// alike.
			info.setIsRead(cursor.getString(cursor.getColumnIndex("isRead")));
			info.setIsSoundPlaying(cursor.getString(cursor.getColumnIndex("isSoundPlaying")));
			info.setToGroupName(cursor.getString(cursor.getColumnIndex("ToGroupName")));

			info.setIsCurrentUserForward(cursor.getString(cursor.getColumnIndex("IsCurrentUserForward")));
			info.setNoteForwardCount(cursor.getString(cursor.getColumnIndex("NoteForwardCount")));
			info.setForwordFromNoteGuid(cursor.getString(cursor.getColumnIndex("ForwordFromNoteGuid")));
			info.setForwordFromUserGuid(cursor.getString(cursor.getColumnIndex("ForwordFromUserGuid")));
			info.setForwordFromUserName(cursor.getString(cursor.getColumnIndex("ForwordFromUserName")));
			info.setForwordFromUserHeadIcon(cursor.getString(cursor.getColumnIndex("ForwordFromUserHeadIcon")));
			info.setIsCurrentUserCollect(cursor.getString(cursor.getColumnIndex("IsCurrentUserCollect")));
			info.setSourceObjectContent(cursor.getString(cursor.getColumnIndex("SourceObjectContent")));

			// NoteGuid is read first because the six child queries below use it with the same user
			// and DataType; each post costs six extra queries, so 20 posts mean 1 + 6 × 20 = 121
			// provider queries.
			info.setNoteRepays(queryPostReplies(info.getNoteGuid(), userGuid, dataType));
			info.setNoteAttaches(queryNoteAttaches(info.getNoteGuid(), userGuid, dataType));
			info.setNoteSupports(queryNoteSupports(info.getNoteGuid(), userGuid, dataType));
			info.setNoteApples(queryNoteApples(info.getNoteGuid(), userGuid, dataType));
			info.setNoteAttachesSound(queryNoteAttachesSound(info.getNoteGuid(), userGuid, dataType));
			info.setNotePosition(queryLocationInfo(info.getNoteGuid(), userGuid, dataType));
			// The post is added only after all of its children are attached, so every list element
			// is complete.
			postList.add(info);
		}
		// The outer cursor stays open until every nested child query has opened and closed its own
		// cursor.
		cursor.close();
		return postList;
	}

	/**
	 * 查询点赞列表
	 * 
	 * @param noteGuide
	 * @param userGuid
	 * @param dataType
	 * @return
	 */
	public ArrayList<NoteSupports> queryNoteSupports(String noteGuide, String userGuid, String dataType) {

		// Gives an empty list when nothing matches; queryPosts attaches the list to the post
		// unchanged.
		ArrayList<NoteSupports> supportsList = new ArrayList<NoteSupports>();

		// This table is read through its bare path, while its inserts and deletes append /insert
		// and /delete; the selection filters by note, user and DataType.
		Cursor cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/NoteSupports"), null,
				"noteguid=? and userguid=? and DataType=?", new String[] { noteGuide, userGuid, dataType }, null);
		// FromNotePelayRealUserName keeps this exact spelling, and both insert methods write the
		// same key, so any rename must change both sides.
		while (cursor.moveToNext()) {
			NoteSupports supports = new NoteSupports();
			supports.setFromNotePelayRealUserName(cursor.getString(cursor.getColumnIndex("FromNotePelayRealUserName")));
			supports.setFromNoteReplayGuid(cursor.getString(cursor.getColumnIndex("FromNoteReplayGuid")));
			supports.setFromNoteReplayUserGuid(cursor.getString(cursor.getColumnIndex("FromNoteReplayUserGuid")));
			supports.setNoteReplayGuid(cursor.getString(cursor.getColumnIndex("NoteReplayGuid")));
			supports.setRecentDateTimeString(cursor.getString(cursor.getColumnIndex("RecentDateTimeString")));
			supports.setRepalyDateTime(cursor.getString(cursor.getColumnIndex("RepalyDateTime")));
			supports.setReplayContent(cursor.getString(cursor.getColumnIndex("ReplayContent")));
			supports.setReplayUserGuid(cursor.getString(cursor.getColumnIndex("ReplayUserGuid")));
			supports.setReplayUserHeadIcon(cursor.getString(cursor.getColumnIndex("ReplayUserHeadIcon")));
			supports.setReplayUserName(cursor.getString(cursor.getColumnIndex("ReplayUserName")));
			supportsList.add(supports);
		}
		cursor.close();
		return supportsList;
	}

	/**
	 * 查询文章列表
	 * 
	 * @param page
	 * @param pageSize
	 * @param userguid
	 * @param dataType
	 * @return
	 */
	public List<Post> queryPostsPage(int page, int pageSize, String userguid, String dataType) {
		// Starts empty, so a null cursor or no matching rows returns an empty list.
		List<Post> data = new ArrayList<Post>();
		Cursor cursor = null;
		// Both zero means no paging: all matching rows with no sort order. Any other pair,
		// including page 0 with a nonzero size, takes the paged branch.
		if (page == 0 && pageSize == 0) {
			cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/Post"), null,
					"userguid=? and DataType=?", new String[] { userguid, dataType }, null);
		} else {
			// Paging is appended to the sort clause as text: limit takes pageSize and offset is
			// page times ten. Page 2 with pageSize 10 gives 'createdatetime desc limit 10 offset
			// 20', skipping the twenty newest rows.
			cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/Post"), null,
					"userguid=? and DataType=?", new String[] { userguid, dataType }, "createdatetime desc limit "
							+ pageSize + " offset " + page * 10);
		}

		// A null cursor skips the loop, and the empty list is returned.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Post info = new Post();
				// Same column mapping as queryPosts; keep both in step with the keys insertPost
				// writes.
				info.setNoteGuid(cursor.getString(cursor.getColumnIndex("NoteGuid")));
				info.setNoteTypeName(cursor.getString(cursor.getColumnIndex("NoteTypeName")));
				info.setNoteContent(cursor.getString(cursor.getColumnIndex("NoteContent")));
				info.setNoteFromUserGuid(cursor.getString(cursor.getColumnIndex("NoteFromUserGuid")));
				info.setNoteTypeID(cursor.getInt(cursor.getColumnIndex("NoteTypeID")));
				info.setCreateDatetime(cursor.getString(cursor.getColumnIndex("CreateDatetime")));
				info.setIsSubscribe(cursor.getString(cursor.getColumnIndex("IsSubscribe")));
				info.setNoteFromUserHeadIcon(cursor.getString(cursor.getColumnIndex("NoteFromUserHeadIcon")));
				info.setNoteTitle(cursor.getString(cursor.getColumnIndex("NoteTitle")));
				info.setRecentDateTimeString(cursor.getString(cursor.getColumnIndex("RecentDateTimeString")));
				info.setNoteFromUserName(cursor.getString(cursor.getColumnIndex("NoteFromUserName")));
				info.setReplayCount(cursor.getInt(cursor.getColumnIndex("ReplayCount")));
				info.setUpdateDatetime(cursor.getString(cursor.getColumnIndex("UpdateDatetime")));
				info.setIsDelete(cursor.getString(cursor.getColumnIndex("IsDelete")));
				info.setPhotoTypeName(cursor.getString(cursor.getColumnIndex("PhotoTypeName")));
				info.setAlbumCoverIcon(cursor.getString(cursor.getColumnIndex("AlbumCoverIcon")));
				info.setAppleCount(cursor.getString(cursor.getColumnIndex("AppleCount")));
				info.setXhHeadIcon(cursor.getString(cursor.getColumnIndex("XhHeadIcon")));
				info.setXhRealUserName(cursor.getString(cursor.getColumnIndex("XhRealUserName")));
				info.setSupportCount(cursor.getString(cursor.getColumnIndex("SupportCount")));
				info.setIsUserHasToped(cursor.getString(cursor.getColumnIndex("IsUserHasToped")));
				info.setSourceType(cursor.getString(cursor.getColumnIndex("SourceType")));
				info.setIsShowReadInfo(cursor.getString(cursor.getColumnIndex("IsShowReadInfo")));
				info.setSendFamilyCount(cursor.getString(cursor.getColumnIndex("SendFamilyCount")));
				info.setReadFamilyCount(cursor.getString(cursor.getColumnIndex("ReadFamilyCount")));
				info.setIsRead(cursor.getString(cursor.getColumnIndex("isRead")));
				info.setIsSoundPlaying(cursor.getString(cursor.getColumnIndex("isSoundPlaying")));
				info.setToGroupName(cursor.getString(cursor.getColumnIndex("ToGroupName")));

				info.setIsCurrentUserForward(cursor.getString(cursor.getColumnIndex("IsCurrentUserForward")));
				info.setNoteForwardCount(cursor.getString(cursor.getColumnIndex("NoteForwardCount")));
				info.setForwordFromNoteGuid(cursor.getString(cursor.getColumnIndex("ForwordFromNoteGuid")));
				info.setForwordFromUserGuid(cursor.getString(cursor.getColumnIndex("ForwordFromUserGuid")));
				info.setForwordFromUserName(cursor.getString(cursor.getColumnIndex("ForwordFromUserName")));
				info.setForwordFromUserHeadIcon(cursor.getString(cursor.getColumnIndex("ForwordFromUserHeadIcon")));
				info.setIsCurrentUserCollect(cursor.getString(cursor.getColumnIndex("IsCurrentUserCollect")));
				info.setSourceObjectContent(cursor.getString(cursor.getColumnIndex("SourceObjectContent")));

				// Children are loaded per post exactly as in queryPosts, so a page of 10 posts
				// costs 1 + 6 × 10 = 61 queries.
				info.setNoteRepays(queryPostReplies(info.getNoteGuid(), userguid, dataType));
				info.setNoteAttaches(queryNoteAttaches(info.getNoteGuid(), userguid, dataType));
				info.setNoteSupports(queryNoteSupports(info.getNoteGuid(), userguid, dataType));
				info.setNoteApples(queryNoteApples(info.getNoteGuid(), userguid, dataType));
				info.setNoteAttachesSound(queryNoteAttachesSound(info.getNoteGuid(), userguid, dataType));
				info.setNotePosition(queryLocationInfo(info.getNoteGuid(), userguid, dataType));
				data.add(info);
			}
		}
		// Closed after the nested child queries, each of which opens and closes its own cursor.
		if (cursor != null) {
			cursor.close();
		}

		// The list holds at most pageSize posts on the paged branch and every match otherwise.
		return data;
	}

	/**
	 * 插入位置信息
	 * 
	 * @param info
	 * @param noteGuid
	 * @param userGuid
	 * @param dataType
	 */

	public void insertLocationInfo(LocationInfo info, String noteGuid, String userGuid, String dataType) {
		// A null location writes nothing; otherwise exactly one row is inserted.
		if (info == null)
			return;
		ContentValues values = new ContentValues();
		values.put("NoteToObjectsGuid", info.getNoteToObjectsGuid());
		values.put("AttachFileName", info.getAttachFileName());
		values.put("AttachFileType", info.getAttachFileType());
		values.put("AttachSavePath", info.getAttachSavePath());
		values.put("CreateDateTime", info.getCreateDateTime());
		values.put("CreateUserGuid", info.getCreateUserGuid());
		values.put("AttachTNFileName", info.getAttachTNFileName());
		values.put("OrderID", info.getOrderID());
		values.put("IsCover", info.getIsCover());
		// Longitude and Latitude are stored as the bean returns them, and queryLocationInfo reads
		// both back as strings.
		values.put("Longitude", info.getLongitude());
		values.put("Latitude", info.getLatitude());

		// The scope columns come from the arguments, so the row can later be found by note, user
		// and DataType.
		values.put("NoteGuid", noteGuid);
		values.put("UserGuid", userGuid);
		values.put("DataType", dataType);

		resolver.insert(Uri.parse("content://com.quarolin.magicsales/LocationInfo/insert"), values);
	}

	/**
	 * 插入相册附件
	 * 
	 * @param attaches
	 * @param noteGuid
	 * @param userGuid
	 * @param dataType
	 */
	public void insertNoteAttaches(AlbumNoteAttaches attaches, String noteGuid, String userGuid, String dataType) {
		// Writes one album attachment row; attaches must be non-null because its getters are
		// called directly.
		ContentValues values = new ContentValues();
		values.put("NoteToObjectsGuid", attaches.getNoteToObjectsGuid());
		values.put("AttachFileName", attaches.getAttachFileName());
		values.put("AttachFileType", attaches.getAttachFileType());
		values.put("AttachSavePath", attaches.getAttachSavePath());
		values.put("CreateDateTime", attaches.getCreateDateTime());
		values.put("CreateUserGuid", attaches.getCreateUserGuid());
		values.put("AttachTNFileName", attaches.getAttachTNFileName());

		values.put("NoteGuid", noteGuid);
		values.put("UserGuid", userGuid);
		values.put("DataType", dataType);
		// IsCover is put after the scope columns, but ContentValues is keyed by name, so the row
		// still carries all eleven values.
		values.put("IsCover", attaches.getIsCover());

		// Written through the table path plus /insert; queryNoteAttaches reads the same table
		// through the bare path.
		resolver.insert(Uri.parse("content://com.quarolin.magicsales/NoteAttaches/insert"), values);
	}

	/**
	 * 插入点赞
	 * 
	 * @param supports
	 * @param noteGuid
	 * @param userGuid
	 * @param dataType
	 */
	public void insertNoteSupports(NoteSupports supports, String noteGuid, String userGuid, String dataType) {
		// Writes a single support row, so supports must be non-null; insertNoteSupportsList writes
		// the same bean columns for a whole list.
		ContentValues values = new ContentValues();
		values.put("NoteReplayGuid", supports.getNoteReplayGuid());
		values.put("ReplayContent", supports.getReplayContent());
		values.put("ReplayUserGuid", supports.getReplayUserGuid());
		values.put("ReplayUserName", supports.getReplayUserName());
		values.put("ReplayUserHeadIcon", supports.getReplayUserHeadIcon());
		values.put("RepalyDateTime", supports.getRepalyDateTime());
		values.put("RecentDateTimeString", supports.getRecentDateTimeString());
		values.put("FromNoteReplayGuid", supports.getFromNoteReplayGuid());
		values.put("FromNoteReplayUserGuid", supports.getFromNoteReplayUserGuid());
		values.put("FromNotePelayRealUserName", supports.getFromNotePelayRealUserName());
		values.put("NoteGuid", noteGuid);
		values.put("Userguid", userGuid);
		values.put("DataType", dataType);

		// One insert per call; insertPost uses the list method rather than this one.
		resolver.insert(Uri.parse("content://com.quarolin.magicsales/NoteSupports/insert"), values);
	}

	/**
	 * 插入文章信息
	 * 
	 * @param post
	 * @param userGuid
	 * @param dataType
	 */
	public void insertPost(Post post, String userGuid, String dataType) {
		// post must be non-null; its NoteGuid becomes the NoteGuid of every child row written
		// below.
		ContentValues values = new ContentValues();
		values.put("NoteGuid", post.getNoteGuid());
		values.put("NoteTypeName", post.getNoteTypeName());
		values.put("NoteContent", post.getNoteContent());
		values.put("NoteFromUserGuid", post.getNoteFromUserGuid());
		// NoteTypeID and ReplayCount are stored from the bean's getters; both query methods read
		// them back with getInt.
		values.put("NoteTypeID", post.getNoteTypeID());
		values.put("CreateDatetime", post.getCreateDatetime());
		values.put("IsSubscribe", post.getIsSubscribe());
		values.put("NoteFromUserHeadIcon", post.getNoteFromUserHeadIcon());
		values.put("NoteTitle", post.getNoteTitle());
		values.put("RecentDateTimeString", post.getRecentDateTimeString());
		values.put("NoteFromUserName", post.getNoteFromUserName());
		values.put("ReplayCount", post.getReplayCount());
		values.put("UpdateDatetime", post.getUpdateDatetime());

		// UserGuid and DataType come from the arguments, not the bean, and must match what
		// queryPosts and the delete methods are later called with.
		values.put("UserGuid", userGuid);
		values.put("DataType", dataType);
		values.put("IsDelete", post.getIsDelete());
		values.put("PhotoTypeName", post.getPhotoTypeName());
		values.put("AlbumCoverIcon", post.getAlbumCoverIcon());
		values.put("AppleCount", post.getAppleCount());
		values.put("XhHeadIcon", post.getXhHeadIcon());
		values.put("XhRealUserName", post.getXhRealUserName());
		values.put("SupportCount", post.getSupportCount());
		values.put("IsUserHasToped", post.getIsUserHasToped());
		values.put("SourceType", post.getSourceType());
		values.put("IsShowReadInfo", post.getIsShowReadInfo());
		values.put("SendFamilyCount", post.getSendFamilyCount());
		values.put("ReadFamilyCount", post.getReadFamilyCount());
		values.put("isRead", post.getIsRead());
		values.put("isSoundPlaying", post.getIsSoundPlaying());
		values.put("ToGroupName", post.getToGroupName());
		values.put("IsCurrentUserForward", post.getIsCurrentUserForward());
		values.put("NoteForwardCount", post.getNoteForwardCount());
		values.put("ForwordFromNoteGuid", post.getForwordFromNoteGuid());
		values.put("ForwordFromUserGuid", post.getForwordFromUserGuid());
		values.put("ForwordFromUserName", post.getForwordFromUserName());
		values.put("ForwordFromUserHeadIcon", post.getForwordFromUserHeadIcon());
		values.put("IsCurrentUserCollect", post.getIsCurrentUserCollect());
		values.put("SourceObjectContent", post.getSourceObjectContent());

		// The post row is inserted before its children; each child insert is its own call, so
		// children are written one at a time after the post.
		resolver.insert(Uri.parse("content://com.quarolin.magicsales/Post/insert"), values);
		// Each child collection is written only when present; replies and attachments are looped
		// here, and the other lists go to their list helpers.
		if (post.getNoteRepays() != null) {
			for (PostReply reply : post.getNoteRepays()) {
				insertPostReply(reply, post.getNoteGuid(), userGuid, dataType);
			}
		}
		if (post.getNoteAttaches() != null) {
			// Each attachment is passed to insertNoteAttaches as is, and that method calls its
			// getters directly.
			for (AlbumNoteAttaches attaches : post.getNoteAttaches()) {
				insertNoteAttaches(attaches, post.getNoteGuid(), userGuid, dataType);
			}
		}

		// The supports list goes through insertNoteSupportsList, which also skips any null
		// entries.
		if (post.getNoteSupports() != null) {
			insertNoteSupportsList(post.getNoteSupports(), post.getNoteGuid(), userGuid, dataType);
		}

		if (post.getNoteApples() != null) {
			insertNoteApples(post.getNoteApples(), post.getNoteGuid(), userGuid, dataType);
		}

		if (post.getNoteAttachesSound() != null) {
			insertNoteAttachesSound(post.getNoteAttachesSound(), post.getNoteGuid(), userGuid, dataType);
		}

		// The single location, when set, becomes one LocationInfo row under the same note.
		if (post.getNotePosition() != null) {
			insertLocationInfo(post.getNotePosition(), post.getNoteGuid(), userGuid, dataType);
		}
	}

	/**
	 * 插入回复信息
	 * 
	 * @param repiy
	 * @param noteGuid
	 * @param userGuid
	 * @param dataType
	 */
	public void insertPostReply(PostReply repiy, String noteGuid, String userGuid, String dataType) {
		// Writes one reply row, so the reply must be non-null; its columns match those
		// queryPostReplies reads back.
		ContentValues values = new ContentValues();
		values.put("NoteReplayGuid", repiy.getNoteReplayGuid());
		values.put("ReplayContent", repiy.getReplayContent());
		values.put("ReplayUserGuid", repiy.getReplayUserGuid());
		values.put("ReplayUserName", repiy.getReplayUserName());
		values.put("ReplayUserHeadIcon", repiy.getReplayUserHeadIcon());
		values.put("RepalyDateTime", repiy.getRepalyDateTime());
		values.put("RecentDateTimeString", repiy.getRecentDateTimeString());
		values.put("FromNotePelayRealUserName", repiy.getFromNotePelayRealUserName());
		values.put("FromNoteReplayGuid", repiy.getFromNoteReplayGuid());
		values.put("FromNoteReplayUserGuid", repiy.getFromNoteReplayUserGuid());

		// The note and scope columns from the arguments let deletePostRepliesByNote and
		// deletePostReplyByReplayGuid find this row later.
		values.put("NoteGuid", noteGuid);
		values.put("UserGuid", userGuid);
		values.put("DataType", dataType);

		resolver.insert(Uri.parse("content://com.quarolin.magicsales/PostReply/insert"), values);
	}

	/**
	 * 插入点赞信息列表
	 * 
	 * @param supportsList
	 * @param noteGuid
	 * @param userGuid
	 * @param dataType
	 */
	public void insertNoteSupportsList(ArrayList<NoteSupports> supportsList, String noteGuid, String userGuid,
			String dataType) {
		// A null list writes nothing and null entries are skipped, so [s1, null, s2] gives two
		// inserts.
		if (supportsList == null) {
			return;
		}
		for (int i = 0; i < supportsList.size(); ++i) {
			NoteSupports supports = supportsList.get(i);
			if (supports == null) {
				continue;
			}
			// Same bean columns as insertNoteSupports, built fresh for each element.
			ContentValues values = new ContentValues();
			values.put("NoteReplayGuid", supports.getNoteReplayGuid());
			values.put("ReplayContent", supports.getReplayContent());
			values.put("ReplayUserGuid", supports.getReplayUserGuid());
			values.put("ReplayUserName", supports.getReplayUserName());
			values.put("ReplayUserHeadIcon", supports.getReplayUserHeadIcon());
			values.put("RepalyDateTime", supports.getRepalyDateTime());
			values.put("RecentDateTimeString", supports.getRecentDateTimeString());
			values.put("FromNoteReplayGuid", supports.getFromNoteReplayGuid());
			values.put("FromNoteReplayUserGuid", supports.getFromNoteReplayUserGuid());
			values.put("FromNotePelayRealUserName", supports.getFromNotePelayRealUserName());

			values.put("NoteGuid", noteGuid);
			values.put("UserGuid", userGuid);
			values.put("DataType", dataType);

			// One provider insert per element, in list order.
			resolver.insert(Uri.parse("content://com.quarolin.magicsales/NoteSupports/insert"), values);
		}
	}

	/**
	 * 查询回复列表
	 * 
	 * @param noteGuid
	 * @param userGuid
	 * @param dataType
	 * @return
	 */
	public ArrayList<PostReply> queryPostReplies(String noteGuid, String userGuid, String dataType) {
		// Replies for one note; an empty list when there are none.
		ArrayList<PostReply> replyList = new ArrayList<PostReply>();

		// Read through the bare table path, while inserts and deletes on this table use /insert
		// and /delete.
		Cursor cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/PostReply"), null,
				"noteguid=? and userguid=? and DataType=?", new String[] { noteGuid, userGuid, dataType }, null);

		// Reads the same ten columns insertPostReply writes; with no sort order given, rows come
		// back in the provider's default order.
		while (cursor.moveToNext()) {
			PostReply reply = new PostReply();
			reply.setNoteReplayGuid(cursor.getString(cursor.getColumnIndex("NoteReplayGuid")));
			reply.setReplayContent(cursor.getString(cursor.getColumnIndex("ReplayContent")));
			reply.setReplayUserGuid(cursor.getString(cursor.getColumnIndex("ReplayUserGuid")));
			reply.setReplayUserName(cursor.getString(cursor.getColumnIndex("ReplayUserName")));
			reply.setReplayUserHeadIcon(cursor.getString(cursor.getColumnIndex("ReplayUserHeadIcon")));
			reply.setRepalyDateTime(cursor.getString(cursor.getColumnIndex("RepalyDateTime")));
			reply.setRecentDateTimeString(cursor.getString(cursor.getColumnIndex("RecentDateTimeString")));
			reply.setFromNotePelayRealUserName(cursor.getString(cursor.getColumnIndex("FromNotePelayRealUserName")));
			reply.setFromNoteReplayGuid(cursor.getString(cursor.getColumnIndex("FromNoteReplayGuid")));
			reply.setFromNoteReplayUserGuid(cursor.getString(cursor.getColumnIndex("FromNoteReplayUserGuid")));
			replyList.add(reply);
		}
		cursor.close();
		return replyList;
	}

	/**
	 * 删除文章列表
	 * 
	 * @param userguid
	 * @param dataType
	 */
	public void deletePosts(String userguid, String dataType) {
		// Removes only Post rows for the user and DataType; child tables keep their rows, and
		// deleteAllForUser is the method that also clears them.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/Post/delete"), "userguid=? and DataType=?",
				new String[] { userguid, dataType });
	}

	/**
	 * 查询附件列表
	 * 
	 * @param noteGuid
	 * @param userGuid
	 * @param dataType
	 * @return
	 */
	public ArrayList<AlbumNoteAttaches> queryNoteAttaches(String noteGuid, String userGuid, String dataType) {
		// An empty list when the note has no attachments.
		ArrayList<AlbumNoteAttaches> attachesList = new ArrayList<AlbumNoteAttaches>();

		Cursor cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/NoteAttaches"), null,
				"noteguid=? and userguid=? and DataType=?", new String[] { noteGuid, userGuid, dataType }, null);

		// Reads back eight of the columns insertNoteAttaches writes, leaving out the scope columns
		// the caller already has.
		while (cursor.moveToNext()) {
			AlbumNoteAttaches attaches = new AlbumNoteAttaches();
			attaches.setNoteToObjectsGuid(cursor.getString(cursor.getColumnIndex("NoteToObjectsGuid")));
			attaches.setAttachFileName(cursor.getString(cursor.getColumnIndex("AttachFileName")));
			attaches.setAttachFileType(cursor.getString(cursor.getColumnIndex("AttachFileType")));
			attaches.setAttachSavePath(cursor.getString(cursor.getColumnIndex("AttachSavePath")));
			attaches.setCreateDateTime(cursor.getString(cursor.getColumnIndex("CreateDateTime")));
			attaches.setCreateUserGuid(cursor.getString(cursor.getColumnIndex("CreateUserGuid")));
			attaches.setAttachTNFileName(cursor.getString(cursor.getColumnIndex("AttachTNFileName")));
			attaches.setIsCover(cursor.getString(cursor.getColumnIndex("IsCover")));
			attachesList.add(attaches);
		}
		cursor.close();

		return attachesList;
	}

	/**
	 * 删除所有信息，注意：将删除所有关联表中的内容。
	 * 
	 * @param userguid
	 * @param dataType
	 */
	public void deleteAllForUser(String userguid, String dataType) {
		// Posts go first, then the six child tables in turn, all filtered by the same user and
		// DataType; each step is its own call, so an exception midway leaves the later tables
		// untouched.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/Post/delete"), "userguid=? and DataType=?",
				new String[] { userguid, dataType });
		// Replies, attachments, supports, apples, sounds and location are the six child tables
		// that insertPost fills.
		deletePostReplies(userguid, dataType);
		deleteNoteAttaches(userguid, dataType);
		deleteNoteSupports(userguid, dataType);
		deleteNoteApples(userguid, dataType);
		deleteNoteAttachesSound(userguid, dataType);
		deleteLocationInfo(userguid, dataType);
	}

	/**
	 * 删除回复
	 * 
	 * @param userguid
	 * @param dataType
	 */
	public void deletePostReplies(String userguid, String dataType) {
		// Removes replies of every note for the user and DataType; deletePostRepliesByNote is the
		// per-note form.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/PostReply/delete"),
				"userguid=? and DataType=?", new String[] { userguid, dataType });
	}

	/**
	 * 根据noteguid删除信作相关信息
	 * 
	 * @param noteGuid
	 * @param userGuid
	 * @param dataType
	 */
	public void deletePostByNote(String noteGuid, String userGuid, String dataType) {
		// Deletes the one post row, then its rows in the six child tables for the same note, user
		// and DataType.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/Post/delete"),
				"NoteGuid=? and userguid=? and DataType=?", new String[] { noteGuid, userGuid, dataType });
		// The helpers take arguments in different orders: the reply and support deletes take user,
		// DataType, note, while the others take note first. Each call here matches its own
		// signature.
		deletePostRepliesByNote(userGuid, dataType, noteGuid);
		deleteNoteAttachesByNote(noteGuid, userGuid, dataType);
		deleteNoteSupportsByNote(userGuid, dataType, noteGuid);
		deleteNoteApplesByNote(noteGuid, userGuid, dataType);
		deleteNoteAttachesSoundByNote(noteGuid, userGuid, dataType);
		deleteLocationInfoByNote(noteGuid, userGuid, dataType);
	}

	/**
	 * 根据用户guid删除相册附件
	 * 
	 * @param userguid
	 * @param dataType
	 */
	public void deleteNoteAttaches(String userguid, String dataType) {
		// Removes attachments of every note for the user and DataType; called from
		// deleteAllForUser.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/NoteAttaches/delete"),
				"userguid=? and DataType=?", new String[] { userguid, dataType });
	}

	/**
	 * 根据相册noteguide删除相册
	 * 
	 * @param noteGuide
	 * @param userguid
	 * @param dataType
	 */
	public void deleteNoteAttachesByNote(String noteGuide, String userguid, String dataType) {
		// Note, user and DataType must all match, so attachments with the same NoteGuid under
		// another user or DataType are kept.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/NoteAttaches/delete"),
				"NoteGuid=? and UserGuid=? and DataType=?", new String[] { noteGuide, userguid, dataType });
	}

	/**
	 * 根据信作noteGuid删除点赞
	 * 
	 * @param userguid
	 * @param dataType
	 * @param noteGuid
	 */
	public void deleteNoteSupportsByNote(String userguid, String dataType, String noteGuid) {
		// Takes its parameters in user, DataType, note order, unlike most of the per-note helpers.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/NoteSupports/delete"),
				"userguid=? and DataType=? and NoteGuid=?", new String[] { userguid, dataType, noteGuid });
	}

	/**
	 * 根据信作noteguid删除回复
	 * 
	 * @param userguid
	 * @param dataType
	 * @param noteGuid
	 */
	public void deletePostRepliesByNote(String userguid, String dataType, String noteGuid) {
		// Removes all replies of one note within the scope; takes user, DataType, then note.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/PostReply/delete"),
				"userguid=? and DataType=? and noteGuid=?", new String[] { userguid, dataType, noteGuid });
	}

	/**
	 * 根据回复guid删除回复
	 * 
	 * @param userGuid
	 * @param dataType
	 * @param noteReplayGuid
	 */
	public void deletePostReplyByReplayGuid(String userGuid, String dataType, String noteReplayGuid) {
		// Removes a single reply by its NoteReplayGuid within the user and DataType, leaving the
		// note's other replies in place.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/PostReply/delete"),
				"userguid=? and DataType=? and NoteReplayGuid=?", new String[] { userGuid, dataType, noteReplayGuid });
	}

	/**
	 * 更新转发次数
	 * 
	 * @param userGuid
	 * @param noteGuid
	 * @param forwardcount
	 */
	public void updateNoteForwardCount(String userGuid, String noteGuid, String forwardcount) {
		// Only NoteForwardCount is put in the values, so the update changes that one column and
		// leaves every other post column as stored.
		ContentValues values = new ContentValues();
		values.put("NoteForwardCount", forwardcount);
		// Matches by user and note but not DataType, so a post stored under several DataType
		// values gets the new count in each of them.
		resolver.update(Uri.parse("content://com.quarolin.magicsales/Post/update"), values,
				"UserGuid = ?and NoteGuid = ? ", new String[] { userGuid, noteGuid });
	}
}
