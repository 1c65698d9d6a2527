/*
 * Stand-in for afinal's FinalBitmap (the afinal library is served by no registry):
 * shows the loading image, loads the picture (http, file or content uri) on a thread of its own,
 * then shows it, or the fail image.
 */
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class FinalBitmap {

	private final Context cxt;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int loadingImage, loadfailImage;

	private FinalBitmap(Context cxt) {
		this.cxt = cxt.getApplicationContext();
	}

	public static FinalBitmap create(Context cxt) {
		return new FinalBitmap(cxt);
	}

	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public FinalBitmap configLoadfailImage(int resId) {
		loadfailImage = resId;
		return this;
	}

	public void display(final ImageView iv, final String uri) {
		if (loadingImage != 0) {
			iv.setImageResource(loadingImage);
		}
		// Each call decodes afresh on a new thread; afinal's FinalBitmap caches pictures in memory
		// and on disk.
		new Thread() {
			@Override
			public void run() {
				Bitmap bmp = null;
				try {
					InputStream in = uri.startsWith("http") ? new URL(uri).openStream()
							: cxt.getContentResolver().openInputStream(Uri.parse(uri));
					bmp = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap result = bmp;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							iv.setImageBitmap(result);
						} else if (loadfailImage != 0) {
							iv.setImageResource(loadfailImage);
						}
					}
				});
			}
		}.start();
	}
}
