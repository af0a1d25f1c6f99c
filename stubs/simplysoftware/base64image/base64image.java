// Stand-in for the base64image library for B4A (not served by any registry): written from the callers in this app.
package simplysoftware.base64image;

import android.util.Base64;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.ByteArrayInputStream;

/** Turns a Base64 string of an encoded image (JPEG, PNG) back into a bitmap. */
public class base64image {

	/** The image of a Base64 string; an unreadable image gives an uninitialized bitmap. */
	public CanvasWrapper.BitmapWrapper _decodetoimage(String base64) {
		CanvasWrapper.BitmapWrapper bmp = new CanvasWrapper.BitmapWrapper();
		bmp.Initialize2(new ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT)));
		return bmp;
	}
}
