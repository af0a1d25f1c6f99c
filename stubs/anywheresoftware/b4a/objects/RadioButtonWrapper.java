// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/** A radio button; the radio buttons with the same parent form one group (one checked at most). */
public class RadioButtonWrapper extends TextViewWrapper<RadioButton> {
	@Override
	protected RadioButton createView(Context context) {
		RadioButton rb = new RadioButton(context);
		rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				if (!checked || !(button.getParent() instanceof ViewGroup))
					return;
				ViewGroup parent = (ViewGroup) button.getParent();
				for (int i = 0; i < parent.getChildCount(); i++) {
					View v = parent.getChildAt(i);
					if (v != button && v instanceof RadioButton)
						((RadioButton) v).setChecked(false);
				}
			}
		});
		return rb;
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	public boolean getChecked() {
		return getObject().isChecked();
	}
}
