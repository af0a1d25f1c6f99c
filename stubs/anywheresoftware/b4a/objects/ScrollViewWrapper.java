// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BALayout;

/**
 * A vertically scrolling view holding one panel (getPanel) as wide as the view and as high as
 * the panel's own height.
 */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {

	/** Measures the panel at its own height, so content taller than the view scrolls. */
	static class PanelScrollView extends ScrollView {
		PanelScrollView(Context context) {
			super(context);
		}

		@Override
		protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
			int h = child.getLayoutParams().height;
			// Unlike Android's ScrollView, which gives the child an unspecified height and takes
			// padding, margins and widthUsed off its width, this ignores all of those and sets the
			// height exactly.
			child.measure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected ScrollView createView(Context context) {
		ScrollView sv = new PanelScrollView(context);
		sv.addView(new BALayout(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		return sv;
	}

	public PanelWrapper getPanel() {
		return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject().getChildAt(0));
	}

	/** Scrolls to y (pixels) once the pending layout is done, so content added just now counts. */
	public void setScrollPosition(final int y) {
		final ScrollView sv = getObject();
		sv.post(new Runnable() {
			public void run() {
				sv.scrollTo(0, y);
			}
		});
	}
}
