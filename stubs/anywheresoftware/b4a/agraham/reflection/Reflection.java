// Stand-in for the Reflection library for B4A (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import anywheresoftware.b4a.BA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Calls public methods by name on Target through Java reflection. */
public class Reflection {
	public Object Target;

	public Context GetContext(BA ba) {
		return ba.context;
	}

	/** Target.method() */
	public Object RunMethod(String method) throws Exception {
		return invoke(Target.getClass().getMethod(method), new Object[0]);
	}

	/** Target.method(arg) where the parameter has the class named type. */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		// arg is passed unconverted, so only a String parameter works; the Reflection library
		// converts it to the named type.
		return invoke(Target.getClass().getMethod(method, Class.forName(type)), new Object[] { arg });
	}

	private Object invoke(Method m, Object[] args) throws Exception {
		m.setAccessible(true);
		try {
			return m.invoke(Target, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			throw cause instanceof Exception ? (Exception) cause : new RuntimeException(cause);
		}
	}
}
