// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

/** The soft keyboard: hiding it, and limiting what a text field accepts. */
public class IME {
	private static InputMethodManager imm(Context c) {
		return (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public void HideKeyboard(BA ba) {
		Activity a = anywheresoftware.b4a.keywords.Common.currentActivity(ba);
		if (a == null)
			return;
		View focus = a.getCurrentFocus();
		View v = focus != null ? focus : a.getWindow().getDecorView();
		imm(a).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/** Sets the keyboard type (an InputType value) and accepts only the characters in acceptedChars. */
	public void SetCustomFilter(EditText editText, final int inputType, String acceptedChars) {
		final char[] chars = acceptedChars.toCharArray();
		editText.setKeyListener(new NumberKeyListener() {
			@Override
			protected char[] getAcceptedChars() {
				return chars;
			}

			public int getInputType() {
				return inputType;
			}
		});
	}
}
