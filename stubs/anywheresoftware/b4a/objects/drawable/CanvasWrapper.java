// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Draws on a bitmap. Text sizes are in sp (scaled by the display), coordinates in pixels.
 */
public class CanvasWrapper {
	private Canvas canvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * A bitmap. Every bitmap made here is mutable, so a canvas can draw on it.
	 */
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		/** Loads an image file; dir File.getDirAssets() means the app's assets. */
		public void Initialize(String dir, String fileName) throws IOException {
			InputStream in = open(dir, fileName);
			try {
				Initialize2(in);
			} finally {
				in.close();
			}
			if (getObject() == null)
				throw new IOException("Not an image: " + fileName);
		}

		private static InputStream open(String dir, String fileName) throws IOException {
			if (!anywheresoftware.b4a.objects.streams.File.getDirAssets().equals(dir))
				return new FileInputStream(new File(dir, fileName));
			try {
				return BA.applicationContext.getAssets().open(fileName);
			} catch (FileNotFoundException e) {
				return BA.applicationContext.getAssets().open(fileName.toLowerCase(BA.cul));
			}
		}

		/** Decodes an image from the stream; an unreadable image leaves this wrapper uninitialized. */
		public void Initialize2(InputStream in) {
			BitmapFactory.Options o = new BitmapFactory.Options();
			// Setting inMutable lets a canvas draw on a bitmap loaded from a file in this stub. In
			// B4A a loaded bitmap is immutable, so Canvas.Initialize2 on it fails with an
			// IllegalStateException.
			o.inMutable = true;
			setObject(BitmapFactory.decodeStream(in, null, o));
		}

		public void InitializeMutable(int width, int height) {
			setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
		}

		/** A new bitmap of the given size; with keepAspectRatio it fits inside it instead. */
		public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
			Bitmap b = getObject();
			if (keepAspectRatio) {
				float f = Math.min(width / b.getWidth(), height / b.getHeight());
				width = b.getWidth() * f;
				height = b.getHeight() * f;
			}
			Bitmap scaled = Bitmap.createBitmap(Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), Bitmap.Config.ARGB_8888);
			new Canvas(scaled).drawBitmap(b, new Rect(0, 0, b.getWidth(), b.getHeight()),
					new Rect(0, 0, scaled.getWidth(), scaled.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
			BitmapWrapper w = new BitmapWrapper();
			w.setObject(scaled);
			return w;
		}

		/** A new bitmap, this one turned clockwise by degrees. */
		public BitmapWrapper Rotate(float degrees) {
			Matrix m = new Matrix();
			m.postRotate(degrees);
			Bitmap b = getObject(), r = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
			BitmapWrapper w = new BitmapWrapper();
			w.setObject(r.isMutable() ? r : r.copy(Bitmap.Config.ARGB_8888, true));
			return w;
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}

		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) throws IOException {
			if (!getObject().compress(format, quality, out))
				throw new IOException("Bitmap could not be written");
			out.flush();
		}
	}

	/** Draws on the bitmap itself (it must be mutable). */
	public void Initialize2(Bitmap bitmap) {
		canvas = new Canvas(bitmap);
	}

	private void font(Typeface typeface, float textSize) {
		paint.setTypeface(typeface);
		paint.setTextSize(textSize * BA.applicationContext.getResources().getDisplayMetrics().scaledDensity);
	}

	public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
		font(typeface, textSize);
		return paint.measureText(text);
	}

	public float MeasureStringHeight(String text, Typeface typeface, float textSize) {
		font(typeface, textSize);
		Rect r = new Rect();
		paint.getTextBounds(text, 0, text.length(), r);
		return r.height();
	}

	/** Fills the whole bitmap with the color. */
	public void DrawColor(int color) {
		canvas.drawColor(color, android.graphics.PorterDuff.Mode.SRC);
	}

	/** A line with round ends, so a line of length 0 is a dot. */
	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setStrokeCap(Paint.Cap.ROUND);
		canvas.drawLine(x1, y1, x2, y2, paint);
		paint.setStrokeCap(Paint.Cap.BUTT);
	}

	public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
		paint.setColor(color);
		paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		canvas.drawCircle(x, y, radius, paint);
	}

	/** Draws text with its baseline at y, aligned to x as align says. */
	public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
		font(typeface, textSize);
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(align);
		canvas.drawText(text, x, y, paint);
		paint.setTextAlign(Paint.Align.LEFT);
	}
}
