// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * A text field with a floating label: the hint shows inside the empty field and moves to a small
 * label above it once there is text. Raises the EditText events (textchanged, enterpressed,
 * focuschanged) under this view's event name, with this view as sender.
 */
public class FloatLabeledEditTextWrapper extends ViewWrapper<FloatLabeledEditTextWrapper.FloatLabeledEditText> {

	/** The view: a vertical pair of a small label and the EditText below it. */
	public static class FloatLabeledEditText extends LinearLayout {
		public final TextView label;
		public final EditText editText;

		public FloatLabeledEditText(Context context) {
			super(context);
			setOrientation(VERTICAL);
			label = new TextView(context);
			label.setTextSize(12);
			label.setSingleLine(true);
			label.setVisibility(INVISIBLE);
			editText = new EditText(context);
			editText.setSingleLine(true);
			addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
			editText.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					floatLabel();
				}
			});
		}

		void floatLabel() {
			label.setVisibility(editText.length() > 0 && label.length() > 0 ? VISIBLE : INVISIBLE);
		}

		void setHint(CharSequence hint) {
			editText.setHint(hint);
			label.setText(hint);
			label.setTextColor(editText.getCurrentHintTextColor());
			floatLabel();
		}
	}

	@Override
	protected FloatLabeledEditText createView(Context context) {
		return new FloatLabeledEditText(context);
	}

	@Override
	protected void innerInitialize(BA ba, String eventName) {
		super.innerInitialize(ba, eventName);
		EditTextWrapper.hookEvents(ba, eventName, getObject().editText, getObject());
	}

	public EditTextWrapper getEditText() {
		return (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), getObject().editText);
	}

	/** Sets the text; numbers and other objects are shown as their string form. */
	public void setText(Object text) {
		getObject().editText.setText(TextViewWrapper.toText(text));
	}

	public String getText() {
		return getObject().editText.getText().toString();
	}

	public void setHint(String hint) {
		getObject().setHint(hint);
	}

	@Override
	public boolean RequestFocus() {
		return getObject().editText.requestFocus();
	}
}
