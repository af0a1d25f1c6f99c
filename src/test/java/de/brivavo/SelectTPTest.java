/*
 * Robolectric test of actselecttp, the partner list opened from the main screen, run in demo mode.
 * open taps a main screen button, confirms the given number of demo hints with ok, and asserts
 * that the list is on top; row reads the short name of a list item. The test filters the list,
 * sets the main partner by picking an item, checks that the booking list leaves that partner out,
 * and clears the main partner with a long press.
 */
package de.brivavo;

import static de.brivavo.MainTest.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectTPTest {

	static void ok(Host host, int times) {
		// answer asserts that a dialog is showing each time, so times must match the number of
		// hints exactly.
		for (int i = 0; i < times; i++)
			answer(host, DialogInterface.BUTTON_POSITIVE);
	}

	/** Opens the list with a tap on button after the given number of demo hints. */
	static actselecttp open(Host host, de.donmanfred.IconButtonWrapper button, int hints) {
		button.getObject().performClick();
		host.settle();
		ok(host, hints);
		assertTrue(host.top() instanceof actselecttp);
		return (actselecttp) host.top();
	}

	static String row(actselecttp a, int i) throws Exception {
		return ((clstauschpartner) a._lvtp.getObject().getItemAtPosition(i))._getkurzbez();
	}

	@Test
	public void pickSetAndClearMainPartner() throws Exception {
		Host host = launchInDemoMode();
		main m = main.mostCurrent;
		actselecttp a = open(host, m._ibtnsettp1, 2);
		assertEquals("Haupt-Tauschpartner w\u00e4hlen", String.valueOf(a.getTitle()));
		assertEquals(5, a._lvtp.getSize());
		// The filter "hamb" keeps one partner whose short name does not contain it, so matching
		// covers more than _getkurzbez.
		a._edttpfilter.setText("hamb");
		assertEquals(1, a._lvtp.getSize());
		assertEquals("Beispiel AG", row(a, 0));
		a._edttpfilter.setText("zzz");
		assertEquals(0, a._lvtp.getSize());
		a._edttpfilter.setText("");
		assertEquals(5, a._lvtp.getSize());
		// Back closes the list without a choice; after one hint the main partner button keeps its
		// previous text.
		a.onBackPressed();
		host.settle();
		ok(host, 1);
		assertTrue(host.top() instanceof main);
		assertEquals("[Muster GmbH]", m._ibtnsettp1.getText());

		a = open(host, m._ibtnsettp1, 2);
		a._edttpfilter.setText("hamb");
		ListView lv = a._lvtp.getObject();
		// Picking item 0 of the filtered list makes that partner the main partner.
		lv.performItemClick(null, 0, 0);
		host.settle();
		ok(host, 1);
		assertTrue(host.top() instanceof main);
		assertEquals("[Beispiel AG]", m._ibtnsettp1.getText());

		a = open(host, m._ibtnbuchung, 2);
		// The booking list shows 4 of the 5 partners, because the new main partner is left out.
		assertEquals(4, a._lvtp.getSize());
		for (int i = 0; i < 4; i++)
			assertNotEquals("Beispiel AG", row(a, i));
		a.onBackPressed();
		host.settle();
		assertTrue(host.top() instanceof main);

		// A long press clears the main partner; afterwards booking and balance both refuse with
		// the same message.
		m._ibtnsettp1.getObject().performLongClick();
		host.settle();
		assertEquals("Haupt-Tauschpartner gel\u00f6scht", ShadowToast.getTextOfLatestToast());
		for (de.donmanfred.IconButtonWrapper b : new de.donmanfred.IconButtonWrapper[] { m._ibtnbuchung, m._ibtnbalance }) {
			b.getObject().performClick();
			host.settle();
			assertEquals("Legen Sie bitte einen Haupt-Tauchpartner fest!", message(dialog()));
			ok(host, 1);
		}
	}
}
