// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/**
 * Tabs over a content area; each tab's content is a panel into which a layout file is loaded when
 * the tab is added. The tab row starts TAB_HEIGHT dip high (TabHostExtras.setTabHeight changes
 * it). Event: eventName_tabchanged.
 */
public class TabHostWrapper extends ViewWrapper<TabHost> {
	static final int TAB_HEIGHT = 48;

	/**
	 * A TabHost that keeps its own tabs: a row of indicator views (a TabWidget) over the pages,
	 * of which only the current one is visible. It replaces TabHost's tab specs with views added
	 * directly.
	 */
	static class PageTabHost extends TabHost {
		final TabWidget tabs;
		final FrameLayout content;
		private final ArrayList<View> pages = new ArrayList<View>();
		private int current = -1;
		private OnTabChangeListener listener;

		PageTabHost(Context context) {
			super(context, null);
			LinearLayout column = new LinearLayout(context);
			column.setOrientation(LinearLayout.VERTICAL);
			tabs = new TabWidget(context);
			tabs.setId(android.R.id.tabs);
			content = new FrameLayout(context);
			content.setId(android.R.id.tabcontent);
			int tabHeight = Math.round(TAB_HEIGHT * context.getResources().getDisplayMetrics().density);
			column.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
			column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
			addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}

		void addPage(View indicator, View page) {
			final int index = pages.size();
			tabs.addView(indicator);
			// TabWidget.addView gives each child its own click listener, which reports to a
			// listener that only TabHost.setup sets, and setup is never called here; setting this
			// listener after addView replaces that one.
			indicator.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setCurrentTab(index);
				}
			});
			pages.add(page);
			page.setVisibility(View.GONE);
			content.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			if (current < 0)
				setCurrentTab(0);
		}

		@Override
		public TabWidget getTabWidget() {
			return tabs;
		}

		@Override
		public int getCurrentTab() {
			return current;
		}

		@Override
		public void setCurrentTab(int index) {
			if (index < 0 || index >= pages.size() || index == current)
				return;
			current = index;
			for (int i = 0; i < pages.size(); i++)
				pages.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
			tabs.setCurrentTab(index);
			// Android's TabHost passes the tag of the tab spec; here there are no specs, so the id
			// is always "tab" followed by the index.
			if (listener != null)
				listener.onTabChanged("tab" + index);
		}

		@Override
		public void setOnTabChangedListener(OnTabChangeListener l) {
			listener = l;
		}
	}

	@Override
	protected TabHost createView(Context context) {
		return new PageTabHost(context);
	}

	@Override
	protected void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		final TabHost th = getObject();
		th.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {
				ba.raiseEvent(th, eventName + "_tabchanged");
			}
		});
	}

	/**
	 * Adds a tab whose indicator shows title and an icon (selectedBitmap while the tab is
	 * selected); layoutFile is loaded at once into the tab's panel, sized to the content area.
	 */
	public void AddTabWithIcon(BA ba, String title, Bitmap defaultBitmap, Bitmap selectedBitmap, String layoutFile) throws Exception {
		PageTabHost th = (PageTabHost) getObject();
		Context c = th.getContext();
		int width = getWidth();
		int height = getHeight() - Math.max(0, th.tabs.getLayoutParams().height);
		BALayout panel = new BALayout(c);
		panel.setLayoutParams(new BALayout.LayoutParams(0, 0, width, height));
		LayoutBuilder.loadLayout(layoutFile, ba, panel, width, height);

		LinearLayout indicator = new LinearLayout(c);
		indicator.setOrientation(LinearLayout.VERTICAL);
		indicator.setGravity(Gravity.CENTER);
		StateListDrawable icon = new StateListDrawable();
		icon.addState(new int[] { android.R.attr.state_selected }, new BitmapDrawable(c.getResources(), selectedBitmap));
		icon.addState(new int[0], new BitmapDrawable(c.getResources(), defaultBitmap));
		ImageView iv = new ImageView(c);
		iv.setImageDrawable(icon);
		iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		indicator.addView(iv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		if (title.length() > 0) {
			TextView tv = new TextView(c);
			tv.setText(title);
			tv.setGravity(Gravity.CENTER);
			indicator.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		th.addPage(indicator, panel);
	}

	public int getCurrentTab() {
		return getObject().getCurrentTab();
	}

	public void setCurrentTab(int index) {
		getObject().setCurrentTab(index);
	}
}
