// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a;

/**
 * Base of every wrapper: holds the wrapped Android or Java object.
 */
public abstract class AbsObjectWrapper<T> {
	private T object;

	public static Object ConvertToWrapper(AbsObjectWrapper<?> wrapper, Object o) {
		wrapper.setObjectUnchecked(o);
		return wrapper;
	}

	@SuppressWarnings("unchecked")
	public void setObjectUnchecked(Object o) {
		object = (T) o;
	}

	public void setObject(T o) {
		object = o;
	}

	public T getObject() {
		return object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	@Override
	public String toString() {
		return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : String.valueOf(object);
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof AbsObjectWrapper)
			o = ((AbsObjectWrapper<?>) o).getObject();
		return object == null ? o == null : object.equals(o);
	}

	@Override
	public int hashCode() {
		return object == null ? 0 : object.hashCode();
	}
}
