// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

/** B4A's Exception object: wraps the Throwable handed to Application_Error. */
public class B4AException extends AbsObjectWrapper<Throwable> {
}
