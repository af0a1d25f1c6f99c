// Stand-in for a device camera library (a device; not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * A camera that "takes" a plain JPEG frame. There is no lens here: the frame is drawn from the
 * camera's state (the back camera sees grey-blue, the front one brown; the flash lightens it; the
 * zoom enlarges the square in its middle). Its preview shows that frame behind the other views of
 * the container it opens in. TakePicture raises eventName_picturetaken(jpegBytes) on a later message.
 */
public class CameraStandIn {
	private static final int WIDTH = 640, HEIGHT = 480, MAX_ZOOM = 10;
	private BA ba;
	private String eventName;
	private ImageView preview;
	private boolean front, flashOn;
	private int zoom;

	/** Opens the back or the front camera, with flash off and no zoom, its preview in container. */
	public void Initialize(BA ba, String eventName, ViewGroup container, boolean front) {
		Release();
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		this.front = front;
		flashOn = false;
		zoom = 0;
		preview = new ImageView(ba.context);
		preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
		container.addView(preview, 0, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		showFrame();
	}

	public boolean getFront() {
		return front;
	}

	public boolean getFlashOn() {
		return flashOn;
	}

	public void setFlashOn(boolean on) {
		flashOn = on;
		showFrame();
	}

	public int getMaxZoom() {
		return MAX_ZOOM;
	}

	public int getZoom() {
		return zoom;
	}

	public void setZoom(int value) {
		zoom = Math.max(0, Math.min(MAX_ZOOM, value));
		showFrame();
	}

	/** Degrees the frame must be turned clockwise to stand upright on the display as it is now held. */
	public int getOrientation() {
		int sensor = front ? 270 : 90;
		int rotation = ((WindowManager) ba.context.getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		int display = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
		return front ? (sensor + display) % 360 : (sensor - display + 360) % 360;
	}

	public void TakePicture() {
		if (preview == null)
			throw new IllegalStateException("The camera is not open");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		frame().compress(Bitmap.CompressFormat.JPEG, 90, out);
		ba.raiseEventFromUI(this, eventName + "_picturetaken", new Object[] { out.toByteArray() });
	}

	/** Closes the camera and takes its preview away. */
	public void Release() {
		if (preview != null && preview.getParent() != null)
			((ViewGroup) preview.getParent()).removeView(preview);
		preview = null;
	}

	private void showFrame() {
		if (preview != null)
			preview.setImageBitmap(frame());
	}

	private Bitmap frame() {
		Bitmap b = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(front ? Color.rgb(141, 110, 99) : Color.rgb(84, 110, 122));
		if (flashOn)
			c.drawColor(Color.argb(110, 255, 255, 255));
		float half = 60 * (1 + zoom / 5f);
		Paint p = new Paint();
		p.setColor(Color.rgb(240, 200, 60));
		c.drawRect(WIDTH / 2f - half, HEIGHT / 2f - half, WIDTH / 2f + half, HEIGHT / 2f + half, p);
		return b;
	}
}
