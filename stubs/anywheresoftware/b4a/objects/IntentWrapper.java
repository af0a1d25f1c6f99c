// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

/** B4A's Intent object: wraps an android.content.Intent (the starter service gets its start intent so). */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
}
