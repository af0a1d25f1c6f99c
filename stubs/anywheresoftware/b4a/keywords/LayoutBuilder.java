// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.keywords;

/*
 * Layout files
 * ------------
 * LoadLayout("Name") reads the asset "Name.bal.txt" (or, when that is missing, "name.bal.txt") from
 * src/main/assets. Plain text, one view per line; blank lines and lines starting with '#' are skipped:
 *
 *   TYPE NAME PARENT LEFT TOP WIDTH HEIGHT [key=value ...]
 *
 * TYPE    Panel, Label, Button, EditText, FloatLabeledEditText, ImageView, ListView, ScrollView,
 *         HorizontalScrollView, TabHost: the wrapper anywheresoftware.b4a.objects.<TYPE>Wrapper;
 *         IconButton: de.donmanfred.IconButtonWrapper; a name with dots: that wrapper class
 *         (nested classes with '$').
 * NAME    the view's name: its events are NAME_click etc., and it is bound to the public field
 *         _name (lower case) of the component that loads the layout, if it has one.
 * PARENT  root (the activity or panel the layout is loaded into), or the NAME of a Panel,
 *         ScrollView or HorizontalScrollView on an earlier line (scroll views: their inner panel).
 * LEFT TOP WIDTH HEIGHT
 *         in dip, or "N%x" / "N%y": N percent of the parent's width / height.
 * keys    text, hint, tag: text (in double quotes when it has spaces; \n is a line break)
 *         textsize: sp; textcolor, color (background): #RRGGBB or #AARRGGBB
 *         gravity: center, fill, left, right, top, bottom, center_horizontal, center_vertical,
 *                  joined with '|'
 *         typeface: bold | normal; visible, enabled: true | false
 *         inputtype: text | number | decimal | phone | password | multiline
 *         hanchor: left (default) | right | both; vanchor: top (default) | bottom | both
 *                  (what scaleAll keeps: with both, the distances to both parent edges)
 *         inner: ScrollView: its panel's height; HorizontalScrollView: its panel's width
 *                (dip or %; default: the scroll view's own height / width)
 *
 * After the views are made, the designer script de.brivavo.designerscripts.LS_<name lower case>
 * runs, if it exists: LS_480x320_1 on a landscape screen, LS_320x480_1 on a portrait one, else
 * LS_general. The script gets the parent's size in pixels and the display scale.
 */

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

/** Builds views from layout files, binds them to the component's fields and runs the designer script. */
public class LayoutBuilder {
	/** Reference screen (dip) that layout files are drawn for. */
	private static final double REFERENCE_DIAGONAL = Math.sqrt(320 * 320 + 480 * 480);
	private static double scaleRate;

	/** A view of a layout with what scaleAll needs: anchors, parent and distances to its far edges. */
	public static class ViewWrapperAndAnchor {
		public static final int LEFT = 0, TOP = 0, RIGHT = 1, BOTTOM = 1, BOTH = 2;
		public ViewWrapper<?> vw;
		public int hanchor, vanchor;
		View parent;
		int right, bottom;
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/**
	 * Scales position, size and text size of every view by 1 + rate * (d / d0 - 1), where d is the
	 * screen diagonal in dip and d0 that of a 320 x 480 screen. A view anchored at both edges keeps
	 * its (scaled) distances to both; one anchored right or bottom keeps its distance to that edge.
	 */
	public static void scaleAll(Map views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double diagonal = Math.hypot(dm.widthPixels / dm.density, dm.heightPixels / dm.density);
		double f = 1 + scaleRate * (diagonal / REFERENCE_DIAGONAL - 1);
		for (Object o : views.values()) {
			ViewWrapperAndAnchor a = (ViewWrapperAndAnchor) o;
			ViewWrapper<?> vw = a.vw;
			int pw = ViewWrapper.sizeOf(a.parent, true), ph = ViewWrapper.sizeOf(a.parent, false);
			int[] h = scale(vw.getLeft(), vw.getWidth(), a.right, pw, a.hanchor, f);
			int[] v = scale(vw.getTop(), vw.getHeight(), a.bottom, ph, a.vanchor, f);
			vw.setLeft(h[0]);
			vw.setWidth(h[1]);
			vw.setTop(v[0]);
			vw.setHeight(v[1]);
			TextView tv = textView(vw);
			if (tv != null)
				tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * f));
		}
	}

	/** New start and size along one axis. */
	private static int[] scale(int start, int size, int far, int parentSize, int anchor, double f) {
		if (anchor == ViewWrapperAndAnchor.BOTH) {
			int s = (int) (start * f);
			return new int[] { s, parentSize - s - (int) (far * f) };
		}
		int newSize = (int) (size * f);
		if (anchor == ViewWrapperAndAnchor.RIGHT)
			return new int[] { parentSize - (int) (far * f) - newSize, newSize };
		return new int[] { (int) (start * f), newSize };
	}

	private static TextView textView(ViewWrapper<?> vw) {
		if (vw instanceof FloatLabeledEditTextWrapper)
			return ((FloatLabeledEditTextWrapper.FloatLabeledEditText) vw.getObject()).editText;
		return vw.getObject() instanceof TextView ? (TextView) vw.getObject() : null;
	}

	/**
	 * Loads the layout file into parent (parentWidth x parentHeight pixels), binds the views to
	 * ba's component and runs the designer script. Returns the device's layout values.
	 */
	public static LayoutValues loadLayout(String name, BA ba, ViewGroup parent, int parentWidth, int parentHeight) throws Exception {
		Context context = ba.context;
		float density = context.getResources().getDisplayMetrics().density;
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		int lineNo = 0;
		for (String line : readLines(context, name)) {
			lineNo++;
			ArrayList<String> t = tokens(line);
			if (t.isEmpty() || t.get(0).startsWith("#"))
				continue;
			if (t.size() < 7)
				throw new IllegalArgumentException(name + " line " + lineNo + ": type name parent left top width height expected");
			String viewName = t.get(1);
			ViewGroup container = parent;
			int pw = parentWidth, ph = parentHeight;
			if (!t.get(2).equalsIgnoreCase("root")) {
				ViewWrapperAndAnchor p = views.get(t.get(2).toLowerCase(BA.cul));
				if (p == null)
					throw new IllegalArgumentException(name + " line " + lineNo + ": unknown parent " + t.get(2));
				container = container(p.vw.getObject());
				pw = ViewWrapper.sizeOf(container, true);
				ph = ViewWrapper.sizeOf(container, false);
			}
			int left = size(t.get(3), pw, ph, density), top = size(t.get(4), pw, ph, density);
			int width = size(t.get(5), pw, ph, density), height = size(t.get(6), pw, ph, density);

			ViewWrapper<?> vw = newWrapper(t.get(0));
			vw.Initialize(ba, viewName);
			View view = vw.getObject();
			container.addView(view, new BALayout.LayoutParams(left, top, width, height));
			if (view instanceof ScrollView || view instanceof HorizontalScrollView) {
				View panel = ((ViewGroup) view).getChildAt(0);
				ViewGroup.LayoutParams lp = panel.getLayoutParams();
				if (view instanceof ScrollView)
					lp.height = height;
				else
					lp.width = width;
				panel.setLayoutParams(lp);
			}
			ViewWrapperAndAnchor a = new ViewWrapperAndAnchor();
			a.vw = vw;
			a.parent = container;
			a.right = pw - left - width;
			a.bottom = ph - top - height;
			for (int i = 7; i < t.size(); i++) {
				String kv = t.get(i);
				int eq = kv.indexOf('=');
				if (eq < 0)
					throw new IllegalArgumentException(name + " line " + lineNo + ": key=value expected: " + kv);
				applyProperty(a, kv.substring(0, eq).toLowerCase(BA.cul), kv.substring(eq + 1), pw, ph, density);
			}
			views.put(viewName.toLowerCase(BA.cul), a);
			bind(ba, viewName, vw);
		}
		LayoutValues device = deviceValues(context);
		runScript(name, ba, parent, device, views, parentWidth, parentHeight, density);
		return device;
	}

	/**
	 * Reads the plain-text asset name.bal.txt; B4A's LoadLayout reads the binary .bal file made by
	 * its designer.
	 */
	private static ArrayList<String> readLines(Context context, String name) throws Exception {
		InputStream in;
		try {
			in = context.getAssets().open(name + ".bal.txt");
		} catch (FileNotFoundException e) {
			in = context.getAssets().open(name.toLowerCase(BA.cul) + ".bal.txt");
		}
		ArrayList<String> lines = new ArrayList<String>();
		BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			for (String s = r.readLine(); s != null; s = r.readLine())
				lines.add(s);
		} finally {
			r.close();
		}
		return lines;
	}

	/** Splits at blanks; double quotes group (and are dropped), \n inside quotes is a line break. */
	private static ArrayList<String> tokens(String line) {
		ArrayList<String> out = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		boolean quoted = false, any = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '"') {
				quoted = !quoted;
				any = true;
			} else if (quoted && c == '\\' && i + 1 < line.length() && line.charAt(i + 1) == 'n') {
				sb.append('\n');
				i++;
			} else if (!quoted && Character.isWhitespace(c)) {
				if (any || sb.length() > 0)
					out.add(sb.toString());
				sb.setLength(0);
				any = false;
			} else
				sb.append(c);
		}
		if (any || sb.length() > 0)
			out.add(sb.toString());
		return out;
	}

	/** dip, or N%x / N%y of the parent, in pixels. */
	private static int size(String s, int pw, int ph, float density) {
		if (s.endsWith("%x"))
			return (int) (Double.parseDouble(s.substring(0, s.length() - 2)) / 100 * pw);
		if (s.endsWith("%y"))
			return (int) (Double.parseDouble(s.substring(0, s.length() - 2)) / 100 * ph);
		return (int) Math.round(Double.parseDouble(s) * density);
	}

	private static ViewWrapper<?> newWrapper(String type) throws Exception {
		String cls;
		if (type.equals("IconButton"))
			cls = "de.donmanfred.IconButtonWrapper";
		else if (type.indexOf('.') >= 0)
			cls = type;
		else
			cls = "anywheresoftware.b4a.objects." + type + "Wrapper";
		return (ViewWrapper<?>) Class.forName(cls).getDeclaredConstructor().newInstance();
	}

	/** Where children of a view named as parent go: a panel itself, or a scroll view's panel. */
	private static ViewGroup container(View v) {
		if (v instanceof ScrollView || v instanceof HorizontalScrollView)
			return (ViewGroup) ((ViewGroup) v).getChildAt(0);
		if (v instanceof BALayout)
			return (ViewGroup) v;
		throw new IllegalArgumentException("A " + v.getClass().getSimpleName() + " cannot hold views");
	}

	private static void applyProperty(ViewWrapperAndAnchor a, String key, String value, int pw, int ph, float density) {
		ViewWrapper<?> vw = a.vw;
		View view = vw.getObject();
		TextView tv = textView(vw);
		if (key.equals("text"))
			tv.setText(value);
		else if (key.equals("hint")) {
			if (vw instanceof FloatLabeledEditTextWrapper)
				((FloatLabeledEditTextWrapper) vw).setHint(value);
			else
				tv.setHint(value);
		} else if (key.equals("tag"))
			view.setTag(value);
		else if (key.equals("textsize"))
			tv.setTextSize(Float.parseFloat(value));
		else if (key.equals("textcolor"))
			tv.setTextColor(Color.parseColor(value));
		else if (key.equals("color"))
			view.setBackgroundColor(Color.parseColor(value));
		else if (key.equals("gravity"))
			tv.setGravity(gravity(value));
		else if (key.equals("typeface"))
			tv.setTypeface(value.equalsIgnoreCase("bold") ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		else if (key.equals("visible"))
			view.setVisibility(Boolean.parseBoolean(value) ? View.VISIBLE : View.GONE);
		else if (key.equals("enabled"))
			view.setEnabled(Boolean.parseBoolean(value));
		else if (key.equals("inputtype"))
			inputType((EditText) tv, value);
		else if (key.equals("hanchor"))
			a.hanchor = anchor(value, "right");
		else if (key.equals("vanchor"))
			a.vanchor = anchor(value, "bottom");
		else if (key.equals("inner")) {
			View panel = ((ViewGroup) view).getChildAt(0);
			ViewGroup.LayoutParams lp = panel.getLayoutParams();
			if (view instanceof HorizontalScrollView)
				lp.width = size(value, pw, ph, density);
			else
				lp.height = size(value, pw, ph, density);
			panel.setLayoutParams(lp);
		} else
			throw new IllegalArgumentException("Unknown layout key: " + key);
	}

	private static int anchor(String value, String far) {
		if (value.equalsIgnoreCase("both"))
			return ViewWrapperAndAnchor.BOTH;
		return value.equalsIgnoreCase(far) ? ViewWrapperAndAnchor.RIGHT : ViewWrapperAndAnchor.LEFT;
	}

	private static int gravity(String value) {
		int g = 0;
		for (String part : value.toLowerCase(BA.cul).split("\\|")) {
			if (part.equals("center")) g |= Gravity.CENTER;
			else if (part.equals("fill")) g |= Gravity.FILL;
			else if (part.equals("left")) g |= Gravity.LEFT;
			else if (part.equals("right")) g |= Gravity.RIGHT;
			else if (part.equals("top")) g |= Gravity.TOP;
			else if (part.equals("bottom")) g |= Gravity.BOTTOM;
			else if (part.equals("center_horizontal")) g |= Gravity.CENTER_HORIZONTAL;
			else if (part.equals("center_vertical")) g |= Gravity.CENTER_VERTICAL;
			else throw new IllegalArgumentException("Unknown gravity: " + part);
		}
		return g;
	}

	private static void inputType(EditText et, String value) {
		String v = value.toLowerCase(BA.cul);
		if (v.equals("number"))
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
		else if (v.equals("decimal"))
			et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		else if (v.equals("phone"))
			et.setInputType(InputType.TYPE_CLASS_PHONE);
		else if (v.equals("password"))
			et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		else if (v.equals("multiline")) {
			et.setSingleLine(false);
			et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		} else if (v.equals("text"))
			et.setInputType(InputType.TYPE_CLASS_TEXT);
		else
			throw new IllegalArgumentException("Unknown input type: " + value);
	}

	/**
	 * Sets the field _name of the component: a class instance (ba.eventsTarget) or the activity
	 * (mostCurrent of ba.className). A field of another wrapper type gets a new wrapper of its type.
	 */
	private static void bind(BA ba, String name, ViewWrapper<?> vw) throws Exception {
		Object target = ba.eventsTarget;
		if (target == null) {
			try {
				target = Class.forName(ba.className).getField("mostCurrent").get(null);
			} catch (ReflectiveOperationException e) {
				target = null;
			}
			if (target == null)
				target = ba.activity;
		}
		if (target == null)
			return;
		Field f;
		try {
			f = target.getClass().getField("_" + name.toLowerCase(BA.cul));
		} catch (NoSuchFieldException e) {
			return;
		}
		Class<?> type = f.getType();
		if (type.isInstance(vw))
			f.set(target, vw);
		else if (AbsObjectWrapper.class.isAssignableFrom(type)) {
			AbsObjectWrapper<?> w = (AbsObjectWrapper<?>) type.getDeclaredConstructor().newInstance();
			w.setObjectUnchecked(vw.getObject());
			f.set(target, w);
		} else if (type.isInstance(vw.getObject()))
			f.set(target, vw.getObject());
	}

	private static LayoutValues deviceValues(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	/** Runs the orientation's variant of the layout's designer script, else its general one. */
	private static void runScript(String name, BA ba, View parent, LayoutValues device, Map<String, ViewWrapperAndAnchor> views,
			int width, int height, float density) throws Exception {
		String pkg = BA.packageName != null ? BA.packageName : ba.className.substring(0, ba.className.lastIndexOf('.'));
		Class<?> script;
		try {
			script = Class.forName(pkg + ".designerscripts.LS_" + name.toLowerCase(BA.cul));
		} catch (ClassNotFoundException e) {
			return;
		}
		// Only these two variant names are tried, chosen by orientation alone; B4A picks the
		// variant that best fits the device's size and scale.
		Method m = scriptMethod(script, device.Width > device.Height ? "LS_480x320_1" : "LS_320x480_1");
		if (m == null)
			m = scriptMethod(script, "LS_general");
		if (m == null)
			return;
		try {
			m.invoke(null, ba, parent, device, new HashMap<Object, Object>(), views, width, height, density);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			throw c instanceof Exception ? (Exception) c : new RuntimeException(c);
		}
	}

	private static Method scriptMethod(Class<?> script, String name) {
		for (Method m : script.getMethods())
			if (m.getName().equals(name) && m.getParameterTypes().length == 8)
				return m;
		return null;
	}
}
