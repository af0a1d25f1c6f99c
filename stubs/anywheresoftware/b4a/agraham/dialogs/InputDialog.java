// Stand-in for the Dialogs library for B4A (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;

/**
 * Dialogs of the Dialogs library. DateDialog and TimeDialog block: Show returns the answer.
 * CustomLayoutDialog does not: its panel and its answer come as the events dialog_ready and
 * dialog_result. Button answers are DialogResponse values: POSITIVE, CANCEL (the middle text,
 * also for the back key or a closed dialog) and NEGATIVE.
 */
public class InputDialog {

	/** The activity the dialog belongs to: ba's own, or the current one of ba's component. */
	static Activity activity(BA ba) {
		Activity a = Common.currentActivity(ba);
		if (a == null)
			throw new IllegalStateException("No activity to show a dialog on");
		return a;
	}

	static void setTexts(AlertDialog d, String message, String title, Bitmap icon) {
		d.setTitle(title);
		if (message.length() > 0)
			d.setMessage(message);
		if (icon != null)
			d.setIcon(new BitmapDrawable(d.getContext().getResources(), icon));
	}

	/**
	 * Shows the dialog and returns once answered[0] is set or the dialog is closed.
	 * <p>
	 * The caller runs on the main thread, which must keep running its messages meanwhile (button
	 * clicks, drawing). So this runs them itself, in the steps of Looper.loop(): take the next
	 * message of the main looper's queue (MessageQueue.next(), hidden in the SDK, so called by
	 * reflection; it is on the list of non-SDK members that apps may still call) and dispatch it to
	 * its handler, until the answer is there. On a device the user's taps arrive as such messages.
	 * <p>
	 * Under Robolectric (paused looper) the queue is the real one too, and next() returns the
	 * messages that are due; it blocks when none is. A test answers by posting a runnable to the
	 * main looper before the click that opens the dialog: this loop runs it, and it clicks a button
	 * of ShadowDialog.getLatestDialog() (a DatePickerDialog / TimePickerDialog whose updateDate /
	 * updateTime it may call first).
	 * <p>
	 * Not used: Looper.loop() left by throwing from a posted message. Robolectric's shadow of
	 * loop() catches what the main looper throws and keeps it as an uncaught failure of the test.
	 */
	static void showAndWait(Dialog d, boolean[] answered) {
		Msgbox.show(d);
		MessageQueue queue = Looper.myQueue();
		Method next;
		try {
			next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException("MessageQueue.next() is not reachable", e);
		}
		while (!answered[0] && d.isShowing()) {
			Message m;
			try {
				m = (Message) next.invoke(queue);
			} catch (InvocationTargetException e) {
				throw new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			if (m == null)
				return; // the looper quits
			m.getTarget().dispatchMessage(m);
		}
	}

	/** A date picker that waits for the answer. Months are 1 to 12. */
	public static class DateDialog {
		private int year, month, dayOfMonth;
		private int response = Common.DialogResponse.CANCEL;

		public DateDialog() {
			Calendar now = Calendar.getInstance();
			SetDate(now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR));
		}

		public void SetDate(int dayOfMonth, int month, int year) {
			this.dayOfMonth = dayOfMonth;
			this.month = month;
			this.year = year;
		}

		/** Shows the picker with the buttons whose texts are not empty; returns the answer. */
		public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			final DatePickerDialog d = new DatePickerDialog(activity(ba), null, year, month - 1, dayOfMonth);
			final boolean[] answered = { false };
			DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					DatePicker p = d.getDatePicker();
					p.clearFocus();
					SetDate(p.getDayOfMonth(), p.getMonth() + 1, p.getYear());
					response = which;
					answered[0] = true;
				}
			};
			setTexts(d, message, title, icon);
			d.setButton(DialogInterface.BUTTON_POSITIVE, positive, answer);
			d.setButton(DialogInterface.BUTTON_NEUTRAL, cancel, answer);
			d.setButton(DialogInterface.BUTTON_NEGATIVE, negative, answer);
			response = Common.DialogResponse.CANCEL;
			showAndWait(d, answered);
			return response;
		}

		public int getResponse() {
			return response;
		}

		public int getYear() {
			return year;
		}

		public int getMonth() {
			return month;
		}

		public int getDayOfMonth() {
			return dayOfMonth;
		}
	}

	/** A time picker that waits for the answer. */
	public static class TimeDialog {
		private int hour, minute;
		private boolean is24Hours = true;
		private int response = Common.DialogResponse.CANCEL;

		public void SetTime(int hour, int minute, boolean is24Hours) {
			this.hour = hour;
			this.minute = minute;
			this.is24Hours = is24Hours;
		}

		/** Shows the picker with the buttons whose texts are not empty; returns the answer. */
		public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
			final boolean[] answered = { false };
			// The positive button goes through the dialog's own onClick, which checks the typed
			// time and hands it to onTimeSet.
			TimePickerDialog.OnTimeSetListener set = new TimePickerDialog.OnTimeSetListener() {
				public void onTimeSet(android.widget.TimePicker view, int hourOfDay, int minuteOfHour) {
					hour = hourOfDay;
					minute = minuteOfHour;
					response = Common.DialogResponse.POSITIVE;
					answered[0] = true;
				}
			};
			DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					response = which;
					answered[0] = true;
				}
			};
			TimePickerDialog d = new TimePickerDialog(activity(ba), set, hour, minute, is24Hours);
			setTexts(d, message, title, icon);
			d.setButton(DialogInterface.BUTTON_POSITIVE, positive, d);
			d.setButton(DialogInterface.BUTTON_NEUTRAL, cancel, answer);
			d.setButton(DialogInterface.BUTTON_NEGATIVE, negative, answer);
			response = Common.DialogResponse.CANCEL;
			showAndWait(d, answered);
			return response;
		}

		public int getResponse() {
			return response;
		}

		public int getHour() {
			return hour;
		}

		public int getMinute() {
			return minute;
		}
	}

	/**
	 * A dialog around a panel that the caller fills. ShowAsync returns the sender of the events:
	 * dialog_ready(panel) once the panel has its size, dialog_result(DialogResponse) on a button.
	 */
	public static class CustomLayoutDialog {
		private Dialog dialog;
		private int width = ViewGroup.LayoutParams.WRAP_CONTENT, height = ViewGroup.LayoutParams.WRAP_CONTENT;

		public Object ShowAsync(String title, String positive, String cancel, String negative, final BA ba, Bitmap icon, boolean cancelable) {
			final Dialog d = new Dialog(activity(ba));
			dialog = d;
			d.requestWindowFeature(Window.FEATURE_NO_TITLE);
			int pad = Common.DipToCurrent(8);
			LinearLayout root = new LinearLayout(d.getContext());
			root.setOrientation(LinearLayout.VERTICAL);
			root.setPadding(pad, pad, pad, pad);

			LinearLayout header = new LinearLayout(d.getContext());
			header.setGravity(Gravity.CENTER_VERTICAL);
			if (icon != null) {
				ImageView iv = new ImageView(d.getContext());
				iv.setImageBitmap(icon);
				header.addView(iv);
			}
			TextView tv = new TextView(d.getContext());
			tv.setText(title);
			tv.setPadding(pad, 0, pad, 0);
			header.addView(tv);
			root.addView(header);

			final PanelWrapper panel = new PanelWrapper();
			panel.Initialize(ba, "");
			root.addView(panel.getObject(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

			LinearLayout buttons = new LinearLayout(d.getContext());
			buttons.setGravity(Gravity.END);
			addButton(buttons, cancel, Common.DialogResponse.CANCEL, ba);
			addButton(buttons, negative, Common.DialogResponse.NEGATIVE, ba);
			addButton(buttons, positive, Common.DialogResponse.POSITIVE, ba);
			root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			d.setContentView(root);
			d.setCancelable(cancelable);
			d.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface di) {
					ba.raiseEvent2(d, true, "dialog_result", false, Common.DialogResponse.CANCEL);
				}
			});
			Msgbox.show(d);
			// Runs after the caller's SetSize and WaitFor: lays the window out at its size, so the
			// panel has a fixed size before the caller loads a layout into it.
			BA.handler.post(new Runnable() {
				public void run() {
					View decor = d.getWindow().getDecorView();
					android.util.DisplayMetrics dm = d.getContext().getResources().getDisplayMetrics();
					decor.measure(spec(width, dm.widthPixels), spec(height, dm.heightPixels));
					decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
					View p = panel.getObject();
					p.setLayoutParams(new LinearLayout.LayoutParams(p.getMeasuredWidth(), p.getMeasuredHeight()));
					ba.raiseEvent2(d, true, "dialog_ready", false, panel);
				}
			});
			return d;
		}

		private static int spec(int size, int screen) {
			return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
					: View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
		}

		private void addButton(LinearLayout row, String text, final int response, final BA ba) {
			if (text.length() == 0)
				return;
			Button b = new Button(row.getContext());
			b.setText(text);
			b.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
					ba.raiseEvent2(dialog, true, "dialog_result", false, response);
				}
			});
			row.addView(b);
		}

		/** The dialog's window size in pixels. */
		public void SetSize(int width, int height) {
			this.width = width;
			this.height = height;
			dialog.getWindow().setLayout(width, height);
		}
	}
}
