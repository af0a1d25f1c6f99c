// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * A list of rows of three kinds: one line, two lines, two lines with a bitmap on the left. Each kind
 * takes its look from a template (getSingleLineLayout, getTwoLinesLayout, getTwoLinesAndBitmap):
 * item height and template labels whose text size, typeface, colours, padding, gravity and height
 * are copied to every row built later. Events: eventName_itemclick(position, value) and
 * eventName_itemlongclick(position, value), with the ListView as sender.
 */
public class ListViewWrapper extends ViewWrapper<ListView> {

	/** The look of one-line rows. */
	public static class SingleLineLayout {
		public LabelWrapper Label;
		public int ItemHeight;

		public void setItemHeight(int height) {
			ItemHeight = height;
		}
	}

	/** The look of two-line rows: SecondLabel sits below Label. */
	public static class TwoLinesLayout extends SingleLineLayout {
		public LabelWrapper SecondLabel;
	}

	/** The look of two-line rows with a bitmap on the left. */
	public static class TwoLinesAndBitmapLayout extends TwoLinesLayout {
		public ImageViewWrapper ImageView;
	}

	private static final int SINGLE = 0, TWO = 1, TWO_BITMAP = 2;

	private static class Item {
		int kind;
		CharSequence text1, text2;
		Bitmap bitmap;
		Object value;
	}

	private class Adapter extends BaseAdapter {
		final ArrayList<Item> items = new ArrayList<Item>();

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position).value;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			return buildRow(items.get(position), parent.getContext());
		}
	}

	/** The list view, holding its rows and templates so every wrapper of it sees the same. */
	static class StateListView extends ListView {
		ListState state;

		StateListView(Context context) {
			super(context);
		}
	}

	@Override
	protected ListView createView(Context context) {
		return new StateListView(context);
	}

	@Override
	protected void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		final ListView lv = getObject();
		Context c = lv.getContext();
		ListState state = new ListState();
		state.adapter = new Adapter();
		state.single = new SingleLineLayout();
		state.single.ItemHeight = dip(c, 50);
		state.single.Label = templateLabel(c, 0, ViewGroup.LayoutParams.MATCH_PARENT, 18);
		state.two = new TwoLinesLayout();
		state.two.ItemHeight = dip(c, 60);
		state.two.Label = templateLabel(c, 0, dip(c, 35), 18);
		state.two.SecondLabel = templateLabel(c, dip(c, 35), dip(c, 25), 14);
		state.twoBitmap = new TwoLinesAndBitmapLayout();
		state.twoBitmap.ItemHeight = dip(c, 60);
		state.twoBitmap.Label = templateLabel(c, 0, dip(c, 35), 18);
		state.twoBitmap.SecondLabel = templateLabel(c, dip(c, 35), dip(c, 25), 14);
		state.twoBitmap.ImageView = new ImageViewWrapper();
		state.twoBitmap.ImageView.setObject(new ImageView(c));
		state.twoBitmap.ImageView.getObject().setScaleType(ImageView.ScaleType.FIT_CENTER);
		state.twoBitmap.ImageView.getObject().setLayoutParams(new BALayout.LayoutParams(dip(c, 5), dip(c, 5), dip(c, 50), dip(c, 50)));
		((StateListView) lv).state = state;
		lv.setAdapter(state.adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(lv, eventName + "_itemclick", position, parent.getItemAtPosition(position));
			}
		});
		if (ba.subExists(eventName + "_itemlongclick"))
			lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					ba.raiseEvent(lv, eventName + "_itemlongclick", position, parent.getItemAtPosition(position));
					return true;
				}
			});
	}

	private static class ListState {
		Adapter adapter;
		SingleLineLayout single;
		TwoLinesLayout two;
		TwoLinesAndBitmapLayout twoBitmap;
	}

	private ListState state() {
		return ((StateListView) getObject()).state;
	}

	private static int dip(Context c, int dip) {
		return Math.round(dip * c.getResources().getDisplayMetrics().density);
	}

	private static LabelWrapper templateLabel(Context c, int top, int height, float textSize) {
		TextView tv = new TextView(c);
		tv.setTextSize(textSize);
		tv.setTextColor(0xFF000000);
		tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		tv.setSingleLine(true);
		tv.setLayoutParams(new BALayout.LayoutParams(dip(c, 5), top, ViewGroup.LayoutParams.MATCH_PARENT, height));
		return (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), tv);
	}

	/** A new TextView looking like the template, at left/top with the template's height. */
	private static TextView copyLabel(Context c, TextView t, CharSequence text, int left, int top) {
		TextView tv = new TextView(c);
		tv.setText(text);
		tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, t.getTextSize());
		tv.setTypeface(t.getTypeface());
		tv.setTextColor(t.getTextColors());
		tv.setGravity(t.getGravity());
		tv.setPadding(t.getPaddingLeft(), t.getPaddingTop(), t.getPaddingRight(), t.getPaddingBottom());
		tv.setSingleLine(true);
		tv.setEllipsize(android.text.TextUtils.TruncateAt.END);
		Drawable bg = t.getBackground();
		if (bg != null && bg.getConstantState() != null)
			tv.setBackground(bg.getConstantState().newDrawable());
		tv.setLayoutParams(new BALayout.LayoutParams(left, top, ViewGroup.LayoutParams.MATCH_PARENT, t.getLayoutParams().height));
		return tv;
	}

	private View buildRow(Item item, Context c) {
		ListState s = state();
		BALayout row = new BALayout(c);
		SingleLineLayout look = item.kind == SINGLE ? s.single : item.kind == TWO ? s.two : s.twoBitmap;
		row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, look.ItemHeight));
		int left = 0;
		if (item.kind == TWO_BITMAP) {
			ImageView t = s.twoBitmap.ImageView.getObject();
			BALayout.LayoutParams lp = (BALayout.LayoutParams) t.getLayoutParams();
			ImageView iv = new ImageView(c);
			iv.setScaleType(t.getScaleType());
			iv.setImageBitmap(item.bitmap);
			row.addView(iv, new BALayout.LayoutParams(lp.left, lp.top, lp.width, lp.height));
			left = lp.left + lp.width;
		}
		TextView first = look.Label.getObject();
		BALayout.LayoutParams flp = (BALayout.LayoutParams) first.getLayoutParams();
		row.addView(copyLabel(c, first, item.text1, left + flp.left, flp.top));
		if (item.kind != SINGLE) {
			TextView second = ((TwoLinesLayout) look).SecondLabel.getObject();
			BALayout.LayoutParams slp = (BALayout.LayoutParams) second.getLayoutParams();
			row.addView(copyLabel(c, second, item.text2, left + slp.left, flp.top + flp.height));
		}
		return row;
	}

	private void add(int kind, CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
		Item item = new Item();
		item.kind = kind;
		item.text1 = text1;
		item.text2 = text2;
		item.bitmap = bitmap;
		item.value = value;
		state().adapter.items.add(item);
		state().adapter.notifyDataSetChanged();
	}

	public SingleLineLayout getSingleLineLayout() {
		return state().single;
	}

	public TwoLinesLayout getTwoLinesLayout() {
		return state().two;
	}

	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return state().twoBitmap;
	}

	public void AddSingleLine(CharSequence text) {
		add(SINGLE, text, null, null, text);
	}

	public void AddSingleLine2(CharSequence text, Object value) {
		add(SINGLE, text, null, null, value);
	}

	public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) {
		add(TWO, text1, text2, null, value);
	}

	public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
		add(TWO_BITMAP, text1, text2, bitmap, value);
	}

	public void Clear() {
		state().adapter.items.clear();
		state().adapter.notifyDataSetChanged();
	}

	public int getSize() {
		return state().adapter.items.size();
	}
}
