// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects;

import android.view.View;

/** Any view, e.g. a child of a panel read through the panel's list of views. */
public class ConcreteViewWrapper extends ViewWrapper<View> {
}
