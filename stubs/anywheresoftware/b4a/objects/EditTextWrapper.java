// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

/**
 * A single line text field. Events: eventName_textchanged(old, new) on every change (setText
 * too), eventName_enterpressed on the keyboard's action key, eventName_focuschanged(hasFocus).
 */
public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	protected EditText createView(Context context) {
		EditText et = new EditText(context);
		et.setSingleLine(true);
		et.setInputType(InputType.TYPE_CLASS_TEXT);
		et.setImeOptions(EditorInfo.IME_ACTION_DONE);
		return et;
	}

	@Override
	protected void innerInitialize(BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		hookEvents(ba, eventName, getObject(), getObject());
	}

	/** Raises the text field events of et under eventName, with sender as the sender. */
	static void hookEvents(final BA ba, final String eventName, EditText et, final View sender) {
		et.addTextChangedListener(new TextWatcher() {
			private String old = "";

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				old = s.toString();
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				ba.raiseEvent(sender, eventName + "_textchanged", old, s.toString());
			}
		});
		if (ba.subExists(eventName + "_enterpressed"))
			et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (event != null && event.getAction() != KeyEvent.ACTION_DOWN)
						return true;
					ba.raiseEvent(sender, eventName + "_enterpressed");
					return true;
				}
			});
		if (ba.subExists(eventName + "_focuschanged"))
			et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					ba.raiseEvent(sender, eventName + "_focuschanged", hasFocus);
				}
			});
	}

	public void setHintColor(int color) {
		getObject().setHintTextColor(color);
	}

	public void SelectAll() {
		getObject().selectAll();
	}

	/** Puts the cursor before the character at position i. */
	public void setSelectionStart(int i) {
		getObject().setSelection(i);
	}
}
