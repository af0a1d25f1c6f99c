/*
 * Drives the app through Host to browse and edit bookings, checking both what the screens show and
 * what starter._appdata stores. The test first long-clicks the booking button with no data, then
 * taps the logo and answers a dialog. It asks twice for demo bookings, refusing once, and lands in
 * actbrowsebuchung with 30 bookings. It then opens the first booking, changes one movement's
 * tp1_lt to 77 and saves. Afterwards the browse list and the store must hold the new value. The
 * helpers texts and button walk a view tree depth-first, so the test reads rows and dialogs
 * without knowing their layout ids.
 */
package de.brivavo;

import static de.brivavo.MainTest.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/** The texts of a view and its children, joined. */
	static String texts(View v) {
		// Any TextView subclass counts, so Buttons and EditTexts add their text too; each text
		// gets a trailing space so neighbouring texts stay apart.
		String s = v instanceof TextView ? ((TextView) v).getText() + " " : "";
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				s += texts(((ViewGroup) v).getChildAt(i));
		return s;
	}

	/**
	 * Depth-first search for the first Button whose text equals the given text exactly; it returns
	 * null when none matches.
	 */
	static View button(View v, String text) {
		if (v instanceof android.widget.Button && text.equals(String.valueOf(((TextView) v).getText())))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View b = button(((ViewGroup) v).getChildAt(i), text);
				if (b != null)
					return b;
			}
		return null;
	}

	@Test
	public void browseDemoBookingsAndEditOne() throws Exception {
		Host host = Host.launch();
		main m = main.mostCurrent;
		m._ibtnbuchung.getObject().performLongClick();
		host.settle();
		// With no bookings yet, a long-click only shows this toast and opens nothing.
		assertEquals("Keine Buchungen vorhanden", ShadowToast.getTextOfLatestToast());
		m._ivlogo.getObject().performClick();
		host.settle();
		answer(host, DialogInterface.BUTTON_POSITIVE);
		// Both answers must produce the same question, so refusing does not stop it from being
		// asked again; only the second, positive answer opens the browse activity.
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			m._ibtnbuchung.getObject().performLongClick();
			host.settle();
			assertEquals("DEMO-Buchungen generieren?", String.valueOf(org.robolectric.Shadows.shadowOf(dialog()).getTitle()));
			answer(host, button);
		}
		actbrowsebuchung a = (actbrowsebuchung) host.top();
		assertEquals("Buchungen bearbeiten", String.valueOf(a.getTitle()));
		assertEquals(30, starter._appdata._getbuchungencount());
		ListView lv = a._lvbuchungen.getObject();
		assertEquals(30, lv.getCount());
		clsbuchung b = (clsbuchung) lv.getItemAtPosition(0);
		String row = texts(lv.getAdapter().getView(0, null, lv));
		// A row must show the partner's short name, the receipt number and a date of the form
		// dd.mm.yyyy.
		assertTrue(row, row.contains(b._gettp2()._getkurzbez()) && row.contains(b._getbelegnr()) && row.matches(".*\\d\\d\\.\\d\\d\\.\\d{4}.*"));

		lv.performItemClick(null, 0, 0);
		host.settle();
		answer(host, DialogInterface.BUTTON_POSITIVE);
		actbuchung u = (actbuchung) host.top();
		assertTrue(String.valueOf(u._btntp2.getText()).startsWith(b._gettp2()._getkurzbez()));
		assertEquals(b._getbelegnr(), u._fletbelegnr.getText());
		// The photo panel holds one more child than the booking has photos.
		assertEquals(b._photoscount() + 1, u._hsvphoto.getPanel().getObject().getChildCount());
		ListView lb = u._lvbewegungen.getObject();
		int pos = 0;
		// Skips leading movements whose tp1_lt is 0, so the loop needs at least one movement with
		// a non-zero value.
		while (((clsbewegung) lb.getItemAtPosition(pos))._gettp1_lt() == 0)
			pos++;
		clsbewegung changed = (clsbewegung) lb.getItemAtPosition(pos);
		// The row drawn at pos + 1 shows the values of item pos, and the assertion depends on that
		// one-row offset.
		assertTrue(texts(lb.getAdapter().getView(pos + 1, null, lb)).contains("[ " + changed._gettp1_lt() + " : "));
		lb.performItemClick(null, pos, pos);
		host.settle();
		u._fletlt_in.setText("77");
		// The OK button is found by its text in the dialog opened by the item click.
		button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();
		host.settle();
		u._ibtnok.getObject().performClick();
		host.settle();
		// The negative answer to the question after saving returns to the browse activity, which
		// the next line checks.
		answer(host, DialogInterface.BUTTON_NEGATIVE);

		assertSame(a, host.top());
		assertEquals(30, lv.getCount());
		assertEquals(30, starter._appdata._getbuchungencount());
		// The change must reach both the list's first item and the first stored booking,
		// identified by the same kopf key.
		for (clsbuchung shown : new clsbuchung[] { (clsbuchung) lv.getItemAtPosition(0), (clsbuchung) starter._appdata._getbuchungen().Get(0) }) {
			assertEquals(b._getkopf_key(), shown._getkopf_key());
			for (int i = 0; i < shown._bewegungen.getSize(); i++) {
				clsbewegung bw = (clsbewegung) shown._bewegungen.Get(i);
				if (bw._getlt()._getkey() == changed._getlt()._getkey())
					assertEquals(77, bw._gettp1_lt());
			}
		}
	}
}
