// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a;

/** Marks an activity generated from a B4A activity module. */
public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
