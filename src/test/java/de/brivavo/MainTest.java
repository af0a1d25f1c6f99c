/*
 * Robolectric tests of the start screen: each test launches the app through Host, drives views by
 * clicks and long clicks, and checks dialogs, toasts and the state kept in starter._appdata. The
 * helpers dialog, message, answer and launchInDemoMode are reused by the other test classes
 * through static import. dialog and message read whichever alert dialog was shown last. answer
 * asserts that this dialog is still showing before it clicks, so a step that should have opened a
 * dialog but did not fails there.
 */
package de.brivavo;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	static AlertDialog dialog() {
		// Returns the last alert dialog even after it was dismissed, so callers check isShowing
		// themselves where that matters.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog d) {
		// String.valueOf turns a null message into the text "null", so contains and startsWith
		// checks fail instead of throwing.
		return String.valueOf(org.robolectric.Shadows.shadowOf(d).getMessage());
	}

	/** Answers the dialog that is open and lets the app go on. */
	static void answer(Host host, int button) {
		AlertDialog d = dialog();
		assertTrue(d.isShowing());
		// In these tests every click is followed by host.settle before anything is asserted.
		d.getButton(button).performClick();
		host.settle();
	}

	@Test
	public void startShowsMainScreen() {
		Host host = Host.launch();
		assertTrue(host.top() instanceof main);
		main m = main.mostCurrent;
		assertTrue(String.valueOf(m._lblversion.getText()).startsWith("Ver. "));
		assertEquals("0", m._lblsyncdate.getText());
		for (de.donmanfred.IconButtonWrapper b : new de.donmanfred.IconButtonWrapper[] { m._ibtnsync, m._ibtnbuchung, m._ibtnbalance, m._ibtnsettp1, m._ibtnsettings })
			assertTrue(b.getObject().isShown() && b.getObject().getWidth() > 0);
		for (anywheresoftware.b4a.objects.collections.Map icons : new anywheresoftware.b4a.objects.collections.Map[] { m._mibtnsync, m._mibtnbuchung, m._mibtnbalance, m._mibtnsettp1 })
			assertNotNull(icons.Get("1"));
	}

	/** Turns demo mode on as a user does: a tap on the logo of an empty app, then "Ja". */
	static Host launchInDemoMode() {
		Host host = Host.launch();
		// The test expects this logo tap to ask the demo question, so the helper is used only
		// right after a fresh launch, before any data is stored.
		main.mostCurrent._ivlogo.getObject().performClick();
		host.settle();
		answer(host, DialogInterface.BUTTON_POSITIVE);
		return host;
	}

	@Test
	public void logoOnEmptyAppOffersDemoMode() throws Exception {
		Host host = Host.launch();
		main.mostCurrent._ivlogo.getObject().performClick();
		host.settle();
		assertTrue(message(dialog()).contains("Soll der DEMO-Modus aktiviert werden?"));
		// No leaves the demo flag off, loads no partners and leaves the main partner button text
		// empty.
		answer(host, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(starter._appdata._getdemoapp());
		assertEquals(0, starter._appdata._coltp.getSize());
		assertEquals("", main.mostCurrent._ibtnsettp1.getText());

		main.mostCurrent._ivlogo.getObject().performClick();
		host.settle();
		// Yes loads the demo data (5 partners, 4 carriers), puts a partner name in brackets on the
		// main partner button and shows the demo toast.
		answer(host, DialogInterface.BUTTON_POSITIVE);
		assertTrue(starter._appdata._getdemoapp());
		assertEquals(5, starter._appdata._coltp.getSize());
		assertEquals(4, starter._appdata._collt.getSize());
		assertEquals("[Muster GmbH]", main.mostCurrent._ibtnsettp1.getText());
		assertEquals("* App befindet sich im DEMO-Modus *\n", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void longPressOnSyncDeletesLocalData() throws Exception {
		Host host = launchInDemoMode();
		// One dummy booking is stored so that deleting shows as the count going from 1 to 0.
		starter._appdata._savebuchung(mdldemo._generatedummybuchung(main.processBA));
		assertEquals(1, starter._appdata._getbuchungencount());
		// Neutral and Negative must each keep the booking; the loop reopens the dialog for every
		// button.
		for (int button : new int[] { DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE }) {
			main.mostCurrent._ibtnsync.getObject().performLongClick();
			host.settle();
			assertTrue(message(dialog()).startsWith("Lokale Daten (Buchungen, Tauschpartner, Ladungstr\u00e4ger) l\u00f6schen?"));
			answer(host, button);
			assertEquals(1, starter._appdata._getbuchungencount());
		}
		main.mostCurrent._ibtnsync.getObject().performLongClick();
		host.settle();
		// Only Positive deletes: bookings drop to 0 while _coltp still reports 5 partners
		// afterwards.
		answer(host, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, starter._appdata._getbuchungencount());
		assertEquals(5, starter._appdata._coltp.getSize());
		assertEquals("Lokale Daten wurden gel\u00f6scht", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void firstStartInDemoModeShowsHint() {
		// The second launch expects the demo hint dialog, so the demo setting from the first run
		// must outlast kill.
		launchInDemoMode().kill();
		Host.launch();
		assertTrue(message(dialog()).startsWith("Sie befinden sich im DEMO-Modus dieser App."));
		assertEquals("* App befindet sich im DEMO-Modus *\n", ShadowToast.getTextOfLatestToast());
	}
}
