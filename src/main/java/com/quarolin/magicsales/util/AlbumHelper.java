/*
 * Reads the device's external image store into albums through one shared instance. init must run
 * first: it creates or empties the thumbnail and album maps and takes the ContentResolver.
 * getBuckets calls loadImages, which first fills thumbnailPaths (image id to thumbnail file)
 * through queryThumbnails. It then walks every image, files it under its bucket id and attaches
 * its thumbnail. For images with a nonzero orientation it writes upright JPEG copies under
 * AppPaths.ROOT_PATH + "AlbumRotate" and points the item at them. Only init clears the maps;
 * loadImages adds to whatever they already hold.
 */
package com.quarolin.magicsales.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.util.Log;

import com.quarolin.magicsales.AppPaths;
import com.quarolin.magicsales.bean.ImageBucket;
import com.quarolin.magicsales.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 获取相册对象类
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	final String TAG = getClass().getSimpleName();

	ContentResolver resolver;

	// 缩略图列表
	HashMap<String, String> thumbnailPaths;
	// 专辑列表
	HashMap<String, ImageBucket> buckets;

	private AlbumHelper() {
	}

	/**
	 * Lazily creates the shared instance; the second null check inside the lock stops two threads
	 * that both saw null from each creating one.
	 */
	public static AlbumHelper getInstance() {
		if (instance == null) {
			synchronized (AlbumHelper.class) {
				if (instance == null) {
					instance = new AlbumHelper();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 加载缩略图
	 */
	private void loadThumbnails(Cursor cur) {
		// Keys are the image id as a string so loadImages can look them up with its Media._ID
		// string; a later row for the same id overwrites an earlier one, and an empty cursor adds
		// nothing.
		if (cur.moveToFirst()) {
			int image_id;
			String image_path;
			int image_idColumn = cur
					.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
			int dataColumn = cur
					.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
			do {
				// Get the field values
				image_id = cur.getInt(image_idColumn);
				image_path = cur.getString(dataColumn);
				thumbnailPaths.put(String.valueOf(image_id), image_path);
			} while (cur.moveToNext());
		}
	}

	/**
	 * 获取缩略图
	 */
	private void queryThumbnails() {
		String[] projection = { MediaStore.Images.Thumbnails._ID,
				MediaStore.Images.Thumbnails.IMAGE_ID,
				MediaStore.Images.Thumbnails.DATA };
		// If query returns null, thumbnailPaths is left unchanged, so lookups in loadImages yield
		// null for images without an entry.
		Cursor cursor = resolver.query(
				MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection,
				null, null, null);
		if (cursor != null) {
			loadThumbnails(cursor);
			cursor.close();
		}
	}

	/**
	 * 得到图片集，每次都重新加载图片
	 */
	public List<ImageBucket> getBuckets(boolean refresh) {
		// Reloads from the store on each call and copies the album map's values into a new list,
		// in HashMap iteration order rather than by name or date.
		loadImages();
		List<ImageBucket> tmpList = new ArrayList<ImageBucket>();
		Iterator<Entry<String, ImageBucket>> itr = buckets.entrySet()
				.iterator();
		while (itr.hasNext()) {
			Map.Entry<String, ImageBucket> entry = itr
					.next();
			tmpList.add(entry.getValue());
		}
		return tmpList;
	}
	
	/**
	 * Set true at the end of every loadImages call, even when the query returned no cursor.
	 */
	boolean loaded = false;

	/**
	 * 初始化
	 */
	public void init(Context context) {
		// Must run before getBuckets, because queryThumbnails and loadImages use these maps and
		// the resolver without null checks.
		if (thumbnailPaths == null) {
			thumbnailPaths = new HashMap<String, String>();
		} else {
			thumbnailPaths.clear();
		}
		if (buckets == null) {
			buckets = new HashMap<String, ImageBucket>();
		} else {
			buckets.clear();
		}
		resolver = context.getContentResolver();
	}

	 /**
	  * Writes the bitmap as JPEG at quality 75 to ROOT_PATH + "AlbumRotate/" + rpath, where
	  * callers pass a path with its first character removed; an existing file counts as saved and
	  * is not rewritten, and any exception is printed and yields false.
	  */
	 public boolean saveRotatedBitmap(Bitmap doRotate , String rpath) {
         boolean saved = false;
         try {
             Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
             int quality = 75;
             File dest = new File(AppPaths.ROOT_PATH + "AlbumRotate" + File.separator
                     + rpath);
             if (dest.exists()) {
				return true;
			}
             // The directory is rpath up to and including its last "/", so "sdcard/DCIM/a.jpg"
             // creates AlbumRotate/sdcard/DCIM/; with no "/" the substring is empty and only
             // AlbumRotate/ is made.
             dest = new File(AppPaths.ROOT_PATH + "AlbumRotate" + File.separator
                     + rpath.substring(0, rpath.lastIndexOf("/") + 1));
             dest.mkdirs();
             if (dest.exists()) {
                 FileOutputStream out = new FileOutputStream(AppPaths.ROOT_PATH + "AlbumRotate" + File.separator
                         + rpath);
                 try {
                     saved = doRotate.compress(format, quality, out);
                 } finally {
                     out.close();
                 }
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         return saved;
     }
	 
	/**
	 * Rows come newest first (DATE_ADDED desc), so each album's imageList keeps that order. Only
	 * id, data path, bucket name, bucket id and orientation are read, and getColumnIndexOrThrow
	 * throws IllegalArgumentException if any of them is absent.
	 */
	void loadImages() {
		long loadStartTime = System.currentTimeMillis();
		queryThumbnails();
		String[] projection = { Media._ID, Media.BUCKET_ID,
				Media.PICASA_ID, Media.DATA, Media.DISPLAY_NAME, Media.TITLE,
				Media.SIZE, Media.BUCKET_DISPLAY_NAME, Media.DATE_ADDED,
				Media.ORIENTATION};
		Cursor cur = resolver.query(Media.EXTERNAL_CONTENT_URI, projection,
				null, null, Media.DATE_ADDED + " desc");
		if (cur != null && cur.moveToFirst()) {
			String image_id;
			String image_path;
			String bucket_id;
			String bucket_name;
			int image_idColumn = cur.getColumnIndexOrThrow(Media._ID);
			int image_pathColumn = cur.getColumnIndexOrThrow(Media.DATA);
			int bucket_nameColumn = cur
					.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME);
			int bucket_idColumn = cur.getColumnIndexOrThrow(Media.BUCKET_ID);
			//旋转角度
            int orientationColumn = cur
                    .getColumnIndexOrThrow(Media.ORIENTATION);
            int orientation = 0;
			do {
				// 获取图片ID
				image_id = cur.getString(image_idColumn);
				// 获取图片路径
				image_path = cur.getString(image_pathColumn);
				// 获取图库名称
				bucket_name = cur.getString(bucket_nameColumn);
				// 获取图库ID
				bucket_id = cur.getString(bucket_idColumn);

				// 获取旋转角度 
                orientation = cur.getInt(orientationColumn);
				
				// Albums are keyed by bucket id; the display name comes from the first row seen
				// for that id.
				ImageBucket bucket = buckets.get(bucket_id);
				if (bucket == null) {
					bucket = new ImageBucket();
					buckets.put(bucket_id, bucket);
					bucket.imageList = new ArrayList<ImageItem>();
					bucket.bucketName = bucket_name;
				}
				bucket.count++;
				ImageItem imageItem = new ImageItem();
				imageItem.orientation = orientation;
				imageItem.imageId = image_id;
				imageItem.imagePath = image_path;
				imageItem.thumbnailPath = thumbnailPaths.get(image_id);
				// The cached copy's path is AlbumRotate plus the original path without its first
				// character, e.g. "/sdcard/a.jpg" becomes ROOT_PATH + "AlbumRotate/sdcard/a.jpg".
				// An existing copy is reused; otherwise the file is decoded rotated and saved, and
				// the path switches only if saving succeeded, so a failure keeps the original
				// path.
				if (imageItem.orientation != 0) {
					if (!TextUtils.isEmpty(imageItem.thumbnailPath)) {
						if (new File(AppPaths.ROOT_PATH + "AlbumRotate" + File.separator
                                + imageItem.thumbnailPath.substring(1)).exists()) {
							imageItem.thumbnailPath = AppPaths.ROOT_PATH + "AlbumRotate" + File.separator
	                                + imageItem.thumbnailPath.substring(1);
						}else {
						    Bitmap doRotate=ImageUtil.loadRotatedBitmap(imageItem.thumbnailPath, imageItem.orientation);
						    boolean saved = false;
						    if (doRotate != null) {
						        saved = saveRotatedBitmap(doRotate,imageItem.thumbnailPath.substring(1));
                            }
						    if (saved) {
						        imageItem.thumbnailPath = AppPaths.ROOT_PATH + "AlbumRotate" + File.separator
                                        + imageItem.thumbnailPath.substring(1);
                            }
                        }
					}
					// The full image follows the same cache-or-create rule as the thumbnail but
					// decodes through ImageUtil.decodeSampledRotatedFile.
					if (!TextUtils.isEmpty(imageItem.imagePath)) {
					    if (new File(AppPaths.ROOT_PATH + "AlbumRotate" + File.separator
                                + imageItem.imagePath.substring(1)).exists()) {
                            imageItem.imagePath = AppPaths.ROOT_PATH + "AlbumRotate" + File.separator
                                    + imageItem.imagePath.substring(1);
                        }else{
                            Bitmap doRotate=ImageUtil.decodeSampledRotatedFile(imageItem.imagePath, imageItem.orientation);
                            boolean saved = false;
                            if (doRotate != null) {
                                saved = saveRotatedBitmap(doRotate,imageItem.imagePath.substring(1));
                            }
                            if (saved) {
                                imageItem.imagePath = AppPaths.ROOT_PATH + "AlbumRotate" + File.separator
                                        + imageItem.imagePath.substring(1);
                            }
                        }
                    }
				}
				bucket.imageList.add(imageItem);
			} while (cur.moveToNext());
		}
		if (cur != null) {
			cur.close();
		}
		loaded = true;
		long useTime = System.currentTimeMillis() - loadStartTime;
		Log.d(TAG, "use time: " + useTime + " ms");
	}

}
