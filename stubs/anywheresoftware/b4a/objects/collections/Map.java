// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.util.LinkedHashMap;

/**
 * B4A's Map: keys keep their insertion order. The wrapped map is a MyMap, which app code
 * recognises by its type name (main._blinktimer_tick checks GetType(tag).contains("MyMap")).
 */
public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {

	/** The map B4A code wraps; a LinkedHashMap whose class name says MyMap. */
	public static class MyMap extends LinkedHashMap<Object, Object> {
	}

	public void Initialize() {
		setObject(new MyMap());
	}

	public void Put(Object key, Object value) {
		getObject().put(key, value);
	}

	/** The value of key, or null when the map has no such key. */
	public Object Get(Object key) {
		return getObject().get(key);
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}

	public void Clear() {
		getObject().clear();
	}

	public int getSize() {
		return getObject().size();
	}
}
