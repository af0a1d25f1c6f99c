// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.keywords;

/** A screen's size in pixels and its scale (display density). */
public class LayoutValues {
	public int Width;
	public int Height;
	public float Scale;

	@Override
	public String toString() {
		return Width + " x " + Height + ", scale = " + Scale;
	}
}
