// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

/** The activity as the generated code sees it (its content view): layouts, title and finishing. */
public class ActivityWrapper extends anywheresoftware.b4a.AbsObjectWrapper<anywheresoftware.b4a.BALayout> {
	/** Actions of touch events (Panel_Touch). */
	public static final int ACTION_DOWN = 0, ACTION_UP = 1, ACTION_MOVE = 2;
	private final BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		setObject(ba.vg);
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}

	public LayoutValues LoadLayout(String layoutFile, BA ba) throws Exception {
		return LayoutBuilder.loadLayout(layoutFile, ba, ba.vg, ba.vg.getWidth(), ba.vg.getHeight());
	}

	public void setTitle(CharSequence title) {
		ba.activity.setTitle(title);
	}

	public void Finish() {
		ba.activity.finish();
	}
}
