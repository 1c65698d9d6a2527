package com.jalrovan.iotradio.widgets.pic;

import android.widget.ImageView;

/**
 * 图片缩放(PhotoView)
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

	public PhotoViewAttacher(ImageView imageView) {
		super(imageView);
	}
}
