package com.quarolin.magicsales.bean;

import java.io.Serializable;

/**
 * One picture of the device's gallery, as AlbumHelper reads it; isSelected is the picker's state.
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String imagePath;
	public String thumbnailPath;
	public int orientation;
	public boolean isSelected;
}
