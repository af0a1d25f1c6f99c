// Stand-in for the IconButton library's B4A wrapper (not served by any registry): written from the callers in this app.
package de.donmanfred;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.phillipcalvin.iconbutton.IconButton;

import anywheresoftware.b4a.objects.TextViewWrapper;

/** A button with an icon (see IconButton); eventName_click / eventName_longclick as any view. */
public class IconButtonWrapper extends TextViewWrapper<IconButton> {
	@Override
	protected IconButton createView(Context context) {
		return new IconButton(context);
	}

	/** Sets the icon drawable, shown after the text when onRight, else before it. */
	public void setIcon(boolean onRight, Object drawable) {
		getObject().setIconRight(onRight);
		getObject().setIcon((Drawable) drawable);
	}

	public void setIconPadding(int padding) {
		getObject().setIconPadding(padding);
	}

	public void setBackgroundColor(int color) {
		getObject().setBackgroundColor(color);
	}
}
