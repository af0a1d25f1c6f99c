/*
 * Tests creating a booking in actbuchung, from picking a partner through carrier movements, date
 * and time, to the signing question and saving. Every step goes through Host: tap clicks a view
 * and settles, and answer from MainTest presses a dialog button. The open helper reaches a fresh
 * actbuchung by passing a given number of OK dialogs before and after choosing the first partner.
 * The carrier helper fills the movement dialog and presses one of its buttons. The pick helper
 * queues its dialog handling before the tap, so the handling runs while Host settles the looper.
 * Each test starts from launchInDemoMode and checks the stored booking count through
 * starter._appdata.
 */
package de.brivavo;

import static de.brivavo.MainTest.*;
import static org.junit.Assert.*;

import android.app.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.view.*;
import android.widget.*;

import anywheresoftware.b4a.objects.collections.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BuchungTest {
	/**
	 * Button ids passed to answer and to AlertDialog.getButton.
	 */
	static final int OK = AlertDialog.BUTTON_POSITIVE, NO = AlertDialog.BUTTON_NEGATIVE;

	/** Booking button, hints, first of the 4 partners listed (no main partner), hints. */
	static actbuchung open(Host h, int before, int after) {
		tap(h, main.mostCurrent._ibtnbuchung.getObject());
		for (int i = 0; i < before; i++)
			answer(h, OK);
		ListView tps = ((actselecttp) h.top())._lvtp.getObject();
		// The partner list must hold exactly four entries before the first one is chosen.
		assertEquals(4, tps.getCount());
		tps.performItemClick(null, 0, 0);
		h.settle();
		for (int i = 0; i < after; i++)
			answer(h, OK);
		return (actbuchung) h.top();
	}

	/** Carrier row i: texts after "|", "+" for an image. */
	static String row(ListView lv, int i) {
		// getChildAt counts laid-out child views, not adapter positions, so i only reaches rows
		// that are currently drawn.
		ViewGroup r = (ViewGroup) lv.getChildAt(i);
		String s = "";
		for (int c = 0; c < r.getChildCount(); c++) {
			View v = r.getChildAt(c);
			// Every child that is not a TextView is cast to ImageView. An ImageView adds "+" when
			// it has a drawable and nothing otherwise.
			s += v instanceof TextView ? "|" + ((TextView) v).getText() : ((ImageView) v).getDrawable() != null ? "+" : "";
		}
		return s;
	}

	/** Tap on carrier row i, its dialog filled in and answered. */
	static void carrier(Host h, int i, String in, String out, String remark, String button) {
		actbuchung b = actbuchung.mostCurrent;
		b._lvbewegungen.getObject().performItemClick(null, i, i);
		h.settle();
		b._fletlt_in.setText(in);
		b._fletlt_out.setText(out);
		b._fletbemerkung.setText(remark);
		java.util.ArrayList<View> vs = new java.util.ArrayList<>();
		// The dialog's buttons are found by text rather than by id, and only Button matches are
		// clicked, so labels matching the text elsewhere are ignored.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(vs, button, View.FIND_VIEWS_WITH_TEXT);
		for (View v : vs)
			if (v instanceof Button) v.performClick();
		h.settle();
	}

	/** Taps a date or time button; its dialog gets values v and answer which. */
	static String pick(Host h, TextView button, int which, int... v) {
		// Posted before the tap, the runnable runs when tap settles the looper, and by then the
		// picker should be the latest dialog.
		new Handler(Looper.getMainLooper()).post(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			// Three values set a date and two set a time. With no values only the button is
			// pressed, so the text shown before stays.
			if (v.length == 3) ((DatePickerDialog) d).updateDate(v[0], v[1], v[2]);
			if (v.length == 2) ((TimePickerDialog) d).updateTime(v[0], v[1]);
			((AlertDialog) d).getButton(which).performClick();
		});
		tap(h, button);
		// The button's text is read after the dialog is closed, so it shows the value the app
		// accepted.
		return "" + button.getText();
	}

	static void tap(Host h, View v) {
		v.performClick();
		h.settle();
	}

	static String now(String format) {
		// Uses the default locale and time zone to build the text the date and time buttons are
		// expected to show.
		return new java.text.SimpleDateFormat(format).format(new java.util.Date());
	}

	@Test
	public void bookAMovement() throws Exception {
		Host h = launchInDemoMode();
		// Opening passes two hints on each side; leaving at once must ask a question mentioning
		// "Buchungsvorgang", and NO closes it.
		tap(h, open(h, 2, 2)._ibtnexit.getObject());
		assertTrue(message(dialog()).contains("Buchungsvorgang"));
		answer(h, NO);
		// Reopening passes only one hint after the partner is chosen.
		actbuchung b = open(h, 2, 1);
		assertEquals("Muster GmbH\nMuster GmbH", b._lbltp1.getText());
		assertEquals("Beispiel AG\nBeispiel AG", b._btntp2.getText());
		assertEquals(now("dd.MM.yyyy"), b._btndatum.getText());
		assertTrue(b._flettext.getObject().isShown());
		// Tab 1 holds the carrier list.
		tap(h, b._thbuchung.getObject().getTabWidget().getChildTabViewAt(1));
		ListView lv = b._lvbewegungen.getObject();
		assertEquals(4, lv.getCount());
		for (int i = 0; i < 4; i++)
			assertTrue(row(lv, i).startsWith("+|"));
		b._edtltfilter.setText("gi");
		h.settle();
		// The filter "gi" brings GiBo to the top of the list.
		assertEquals("+|GiBo|Gitterbox, Gitterboxpalette", row(lv, 0));
		tap(h, b._btnclear.getObject());
		carrier(h, 1, "3", "1", "kaputt", "OK");
		// Entering 3 in and 1 out at row 1 adds the text row "[ 3 : 1 ]" with its remark, one row
		// lower and without an image, and enables the OK button.
		assertEquals("|[ 3 : 1 ]|kaputt", row(lv, 2));
		assertTrue(b._ibtnok.getEnabled());
		// Cancelling with other values leaves the entered movement unchanged.
		carrier(h, 1, "7", "", "", "Abbruch");
		assertEquals("|[ 3 : 1 ]|kaputt", row(lv, 2));
		// The long-click listener is called directly; afterwards the list again holds four rows.
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(1), 1, 1);
		h.settle();
		assertEquals(4, lv.getCount());
		carrier(h, 1, "3", "1", "", "OK");
		// The picker's month is zero-based: 2024, 1, 29 gives 29 February, shown as 29.02.2024;
		// cancelling keeps today's date.
		assertEquals("29.02.2024", pick(h, b._btndatum.getObject(), OK, 2024, 1, 29));
		assertEquals(now("dd.MM.yyyy"), pick(h, b._btndatum.getObject(), NO));
		// Time 7:05 shows as 07:05:00, and cancelling shows the current time with seconds set to
		// 00.
		assertEquals("07:05:00", pick(h, b._btnzeit.getObject(), OK, 7, 5));
		assertEquals(now("HH:mm:00"), pick(h, b._btnzeit.getObject(), NO));
		tap(h, b._ibtnok.getObject());
		assertEquals("Buchung unterschreiben?", message(dialog()));
		answer(h, NO);
		// Answering NO to the signing question still records the booking.
		assertEquals("Buchung erfolgreicht erfasst", ShadowToast.getTextOfLatestToast());
		assertEquals(1, starter._appdata._getbuchungencount());
		BitmapDrawable badge = (BitmapDrawable) main.mostCurrent._mibtnsync.Get("1");
		// The sync button's badge must match, pixel for pixel, sync_1.png painted with a red ball
		// and the count 1.
		assertTrue(badge.getBitmap().sameAs(main._paintredball(main._getscaledbitmap("sync_1.png"), "1").getObject().getBitmap()));
	}

	@Test
	public void mandatoryReceiptNumberAndSigningQuestion() throws Exception {
		Host h = launchInDemoMode();
		// Saving the list with "belegnr" makes the receipt number mandatory before actbuchung
		// opens.
		List l = new List();
		l.Initialize();
		l.Add("belegnr");
		starter._appdata._savemandatoryfields(l);
		actbuchung b = open(h, 2, 1);
		assertEquals("* Belegnummer", b._fletbelegnr.getObject().editText.getHint().toString());
		b._thbuchung.setCurrentTab(1);
		carrier(h, 0, "2", "", "", "OK");
		// Both the empty and the blank receipt number are rejected, and each rejection switches
		// back to tab 0.
		for (String nr : new String[] { "", "  " }) {
			b._fletbelegnr.setText(nr);
			tap(h, b._ibtnok.getObject());
			assertTrue(message(dialog()).startsWith("Es sind nicht alle Pflichtfelder gef\u00fcllt"));
			answer(h, OK);
			assertEquals(0, b._thbuchung.getCurrentTab());
		}
		b._fletbelegnr.setText("LS-1");
		tap(h, b._ibtnok.getObject());
		assertEquals("Buchung unterschreiben?", message(dialog()));
		// The neutral answer stores nothing and leaves the booking open, so the next OK asks
		// again.
		answer(h, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(0, starter._appdata._getbuchungencount());
		tap(h, b._ibtnok.getObject());
		answer(h, NO);
		assertEquals("Buchung erfolgreicht erfasst", ShadowToast.getTextOfLatestToast());
		assertEquals(1, starter._appdata._getbuchungencount());
	}
}
