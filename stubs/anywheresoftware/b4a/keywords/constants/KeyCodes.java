// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.keywords.constants;

import android.view.KeyEvent;

/** B4A's KeyCodes: the Android key codes under B4A's names. */
public class KeyCodes {
	/**
	 * Only KEYCODE_BACK is defined in this stub, unlike B4A's KeyCodes, which holds many more key
	 * codes.
	 */
	public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
}
