/*
 * Robolectric tests of actsignatur, which is reached from a demo-mode booking by OK and a Yes to
 * the signing question. stroke sends a down, move, up touch sequence to the pad, shown renders the
 * pad into a new bitmap, and dark counts pixels whose red channel is under 100. The tests
 * therefore measure ink by counting pixels, not by the pad's state. A saved booking must carry the
 * name and a signature bitmap with ink, while an empty, cleared or abandoned pad stores no
 * booking.
 */
package de.brivavo;

import static de.brivavo.MainTest.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignaturTest {

	/** A booking with the first partner, OK, and "Ja" to "Buchung unterschreiben?". */
	static actsignatur sign(Host host) {
		// After a refused or abandoned signature the booking screen is still on top, so a new
		// booking is opened only when it is not.
		if (!(host.top() instanceof actbuchung))
			BuchungTest.open(host, 2, 1);
		actbuchung.mostCurrent._ibtnok.getObject().performClick();
		host.settle();
		assertEquals("Buchung unterschreiben?", message(dialog()));
		answer(host, DialogInterface.BUTTON_POSITIVE);
		assertTrue(host.top() instanceof actsignatur);
		return actsignatur.mostCurrent;
	}

	/** A finger stroke on the pad: down, moves, up. */
	static void stroke(Host host, View pad) {
		int[][] p = { { 20, 30 }, { 60, 50 }, { 120, 40 }, { 160, 90 } };
		for (int i = 0; i < p.length; i++) {
			// The first point is ACTION_DOWN, the last is ACTION_UP and the two in between are
			// ACTION_MOVE; event times step by 10 ms.
			int a = i == 0 ? MotionEvent.ACTION_DOWN : i == p.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(0, i * 10, a, p[i][0], p[i][1], 0);
			pad.dispatchTouchEvent(e);
			// Each event from obtain is recycled after it is dispatched.
			e.recycle();
		}
		host.settle();
	}

	static int dark(Bitmap b) {
		int n = 0;
		for (int x = 0; x < b.getWidth(); x++)
			for (int y = 0; y < b.getHeight(); y++)
				n += Color.red(b.getPixel(x, y)) < 100 ? 1 : 0;
		return n;
	}

	static Bitmap shown(View pad) {
		// createBitmap throws for a zero width or height, so the pad must already be laid out.
		Bitmap b = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
		pad.draw(new Canvas(b));
		return b;
	}

	@Test
	public void drawnSignatureAndNameAreSaved() throws Exception {
		Host host = launchInDemoMode();
		actsignatur s = sign(host);
		stroke(host, s._signpad.getObject());
		// More than 100 dark pixels show that the stroke reached the pad.
		assertTrue(dark(shown(s._signpad.getObject())) > 100);
		s._etname.setText("Max Muster");
		s._ibtnok.getObject().performClick();
		host.settle();
		assertTrue(host.top() instanceof main);
		assertEquals("Buchung erfolgreicht erfasst", ShadowToast.getTextOfLatestToast());
		assertEquals(1, starter._appdata._getbuchungencount());
		clsbuchung b = (clsbuchung) starter._appdata._getbuchungen().Get(0);
		assertEquals("Max Muster", b._getsignaturename());
		// The stored bitmap must hold ink as well, not only the name.
		assertTrue(dark(b._getsignaturbmp().getObject()) > 100);
	}

	@Test
	public void emptyClearedOrLeftPadSavesNothing() throws Exception {
		Host host = launchInDemoMode();
		actsignatur s = sign(host);
		// OK on an untouched pad only shows a message.
		s._ibtnok.getObject().performClick();
		host.settle();
		assertEquals("Die Unterschrift ist nicht erfolgt!", message(dialog()));
		answer(host, DialogInterface.BUTTON_POSITIVE);

		s = sign(host);
		stroke(host, s._signpad.getObject());
		s._ibtnclear.getObject().performClick();
		host.settle();
		// Clear must leave no dark pixel at all.
		assertEquals(0, dark(shown(s._signpad.getObject())));
		s._ibtnok.getObject().performClick();
		host.settle();
		assertEquals("Die Unterschrift ist nicht erfolgt!", message(dialog()));
		answer(host, DialogInterface.BUTTON_POSITIVE);

		s = sign(host);
		stroke(host, s._signpad.getObject());
		// Exit after drawing returns to actbuchung with no dialog open, and no booking is stored.
		s._ibtnexit.getObject().performClick();
		host.settle();
		assertTrue(host.top() instanceof actbuchung);
		assertFalse(dialog().isShowing());
		assertEquals(0, starter._appdata._getbuchungencount());
	}
}
