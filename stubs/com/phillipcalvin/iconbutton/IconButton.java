// Stand-in for the IconButton library (not served by any registry): written from the callers in this app.
package com.phillipcalvin.iconbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.Button;

/**
 * A button showing an icon beside its text (before it, or after it when iconRight), both centred
 * together; the icon keeps its
 * aspect ratio and shrinks to fit the button's inner height. iconPadding is the gap in pixels
 * between icon and text.
 */
public class IconButton extends Button {
	private Drawable icon;
	private int iconPadding;
	private boolean iconRight;

	public IconButton(Context context) {
		super(context);
		setAllCaps(false);
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
		invalidate();
	}

	public void setIconRight(boolean right) {
		iconRight = right;
		invalidate();
	}

	public void setIconPadding(int padding) {
		iconPadding = padding;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String text = getText().toString();
		Paint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		int innerW = getWidth() - getPaddingLeft() - getPaddingRight();
		int innerH = getHeight() - getPaddingTop() - getPaddingBottom();
		int iconW = 0, iconH = 0;
		if (icon != null && icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0) {
			iconW = icon.getIntrinsicWidth();
			iconH = icon.getIntrinsicHeight();
			float f = Math.min(1f, Math.min((float) innerH / iconH, (float) innerW / iconW));
			iconW = (int) (iconW * f);
			iconH = (int) (iconH * f);
		}
		float textW = text.length() == 0 ? 0 : paint.measureText(text);
		float gap = iconW > 0 && textW > 0 ? iconPadding : 0;
		float x = getPaddingLeft() + Math.max(0, (innerW - (iconW + gap + textW)) / 2);
		float centerY = getPaddingTop() + innerH / 2f;
		float iconX = iconRight ? x + textW + gap : x;
		float textX = iconRight ? x : x + iconW + gap;
		if (iconW > 0) {
			int top = (int) (centerY - iconH / 2f);
			icon.setBounds((int) iconX, top, (int) iconX + iconW, top + iconH);
			icon.draw(canvas);
		}
		if (textW > 0) {
			Paint.FontMetrics fm = paint.getFontMetrics();
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(text, textX, centerY - (fm.ascent + fm.descent) / 2, paint);
		}
	}
}
