// Stand-in for the TabHostExtras library (not served by any registry): written from the callers in this app.
package uk.co.martinpearman.b4a.tabhostextras;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Extra access to a TabHost: the height of its tab row and its tab indicator views. */
public class TabHostExtras {

	/** The row of tab indicators of a TabHost. */
	public static class TabWidgetWrapper extends AbsObjectWrapper<TabWidget> {
		public int getTabCount() {
			return getObject().getTabCount();
		}

		public View GetChildTabViewAt(int index) {
			return getObject().getChildTabViewAt(index);
		}
	}

	/** Sets the height in pixels of the tab row and of each tab indicator. */
	public static void setTabHeight(TabHost tabHost, int height) {
		TabWidget tabs = tabHost.getTabWidget();
		ViewGroup.LayoutParams lp = tabs.getLayoutParams();
		lp.height = height;
		tabs.setLayoutParams(lp);
		for (int i = 0; i < tabs.getTabCount(); i++) {
			View tab = tabs.getChildTabViewAt(i);
			ViewGroup.LayoutParams tlp = tab.getLayoutParams();
			tlp.height = height;
			tab.setLayoutParams(tlp);
		}
	}

	public TabWidgetWrapper GetTagWidget(TabHost tabHost) {
		TabWidgetWrapper w = new TabWidgetWrapper();
		w.setObject(tabHost.getTabWidget());
		return w;
	}
}
