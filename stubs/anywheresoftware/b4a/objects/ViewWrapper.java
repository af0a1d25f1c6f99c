// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Base of the view wrappers. Position and size live in the view's LayoutParams (absolute positions
 * in a BALayout), so a value that was set reads back at once, before any layout pass.
 * Initialize creates the view and raises eventName_click / eventName_longclick with the view as
 * sender.
 */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	/** The id given to the last view created; each activity resets it to 0 when it is created. */
	public static int lastId;

	protected BA ba;
	protected String eventName;

	/** Creates the view of this wrapper type; only concrete view types can do that. */
	protected T createView(Context context) {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot create a view");
	}

	public void Initialize(BA ba, String eventName) {
		setObject(createView(ba.context));
		innerInitialize(ba, eventName.toLowerCase(BA.cul));
	}

	/** Keeps ba and the event name and hooks the listeners; subclasses add their own events. */
	protected void innerInitialize(final BA ba, final String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		final T v = getObject();
		v.setId(++lastId);
		if (ba.subExists(eventName + "_click"))
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(view, eventName + "_click");
				}
			});
		if (ba.subExists(eventName + "_longclick"))
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					ba.raiseEvent(view, eventName + "_longclick");
					return true;
				}
			});
	}

	private ViewGroup.LayoutParams params() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null)
			lp = new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return lp;
	}

	/** LayoutParams that carry left and top; views in other containers keep their own kind. */
	private BALayout.LayoutParams absParams() {
		ViewGroup.LayoutParams lp = params();
		if (lp instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) lp;
		if (getObject().getParent() != null && !(getObject().getParent() instanceof BALayout))
			return null;
		return new BALayout.LayoutParams(0, 0, lp.width, lp.height);
	}

	public void setLeft(int left) {
		BALayout.LayoutParams lp = absParams();
		if (lp != null) {
			lp.left = left;
			getObject().setLayoutParams(lp);
		}
	}

	public int getLeft() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : getObject().getLeft();
	}

	public void setTop(int top) {
		BALayout.LayoutParams lp = absParams();
		if (lp != null) {
			lp.top = top;
			getObject().setLayoutParams(lp);
		}
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : getObject().getTop();
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = params();
		lp.width = width;
		getObject().setLayoutParams(lp);
	}

	public int getWidth() {
		return sizeOf(getObject(), true);
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = params();
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	public int getHeight() {
		return sizeOf(getObject(), false);
	}

	/**
	 * The size a view has or will have: its LayoutParams size when fixed, else its laid out size,
	 * else (MATCH_PARENT before layout) the inner size of its parent.
	 */
	public static int sizeOf(View v, boolean horizontal) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int s = lp == null ? -1 : horizontal ? lp.width : lp.height;
		if (s >= 0)
			return s;
		int real = horizontal ? v.getWidth() : v.getHeight();
		if (real > 0 || lp == null || s != ViewGroup.LayoutParams.MATCH_PARENT || !(v.getParent() instanceof View))
			return real;
		View p = (View) v.getParent();
		return sizeOf(p, horizontal) - (horizontal ? p.getPaddingLeft() + p.getPaddingRight() : p.getPaddingTop() + p.getPaddingBottom());
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setBackground(Drawable drawable) {
		getObject().setBackground(drawable);
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public boolean RequestFocus() {
		return getObject().requestFocus();
	}

	/** Redraws the view (e.g. after drawing on the bitmap it shows). */
	public void Invalidate() {
		getObject().invalidate();
	}
}
