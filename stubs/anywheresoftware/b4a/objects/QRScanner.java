// Stand-in for a QR-code scanner library (a device; not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * A camera view that looks for QR codes while scanning and raises eventName_found(text) on the main
 * thread for a code it reads. There is no camera here: it sees no code, unless a test holds one
 * before it with setSeenText; a code is read once.
 */
public class QRScanner extends ViewWrapper<View> {
	private static String seenText;
	private static QRScanner scanning;

	/** Only for tests: the text of the QR code the scanner sees from now on (null: none). */
	public static void setSeenText(String text) {
		seenText = text;
		if (scanning != null)
			scanning.lookSoon();
	}

	@Override
	protected View createView(Context context) {
		View v = new View(context);
		v.setBackgroundColor(Color.BLACK);
		return v;
	}

	public void StartScan() {
		scanning = this;
		lookSoon();
	}

	public void StopScan() {
		if (scanning == this)
			scanning = null;
	}

	private void lookSoon() {
		getObject().post(new Runnable() {
			public void run() {
				if (scanning != QRScanner.this || seenText == null)
					return;
				String text = seenText;
				seenText = null;
				scanning = null;
				ba.raiseEvent(getObject(), eventName + "_found", text);
			}
		});
	}
}
