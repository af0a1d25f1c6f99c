// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;

/**
 * A horizontally scrolling view holding one panel (getPanel) as high as the view and as wide as
 * the panel's own width.
 */
public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {

	/** Measures the panel at its own width, so content wider than the view scrolls. */
	static class PanelScrollView extends HorizontalScrollView {
		PanelScrollView(Context context) {
			super(context);
		}

		@Override
		protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
			int w = child.getLayoutParams().width;
			child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightSpec), MeasureSpec.EXACTLY));
		}
	}

	/**
	 * This stub raises no scroll event and has no ScrollPosition, unlike B4A's
	 * HorizontalScrollView, which raises eventName_ScrollChanged(Position).
	 */
	@Override
	protected HorizontalScrollView createView(Context context) {
		HorizontalScrollView sv = new PanelScrollView(context);
		sv.addView(new BALayout(context), new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
		return sv;
	}

	public PanelWrapper getPanel() {
		return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject().getChildAt(0));
	}
}
