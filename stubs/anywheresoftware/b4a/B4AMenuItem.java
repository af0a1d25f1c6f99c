// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a;

/** An options-menu item added with Activity.AddMenuItem. */
public class B4AMenuItem {
	public final String title;
	public final android.graphics.drawable.Drawable drawable;
	public final String eventName;
	public final boolean addToBar;

	public B4AMenuItem(String title, android.graphics.drawable.Drawable drawable, String eventName, boolean addToBar) {
		this.title = title;
		this.drawable = drawable;
		this.eventName = eventName;
		this.addToBar = addToBar;
	}
}
