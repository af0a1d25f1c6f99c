/*
 * Tests the picker screen that opens for a user-defined field on the booking screen. The test
 * stores field settings in demo mode and restarts the app so they are loaded, answers the first
 * dialog with its positive button, and opens a booking. Focusing field 1 then opens the picker,
 * which filters its list as text is typed. A picked or accepted value is written back into field
 * 1, and focus moves on to field 2. The helpers wrap the steps that need the looper run until idle
 * before the result is checked.
 */
package de.brivavo;

import static de.brivavo.MainTest.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.widget.EditText;

import anywheresoftware.b4a.objects.collections.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserListTest {

	/**
	 * Focusing the field's inner edit text is what opens the picker. settle lets the new activity
	 * come to the top before it is checked and returned.
	 */
	static actuserlist focus(Host host, anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper f) {
		f.getObject().editText.requestFocus();
		host.settle();
		assertTrue(host.top() instanceof actuserlist);
		return (actuserlist) host.top();
	}

	static void enter(Host host, actuserlist u, String text) {
		u._edtfilter.setText(text);
		// 6 is EditorInfo.IME_ACTION_DONE, so this acts like the user confirming the typed text on
		// the keyboard.
		u._edtfilter.getObject().onEditorAction(6);
		host.settle();
	}

	/** User field 1 with a list of three values, as sync stores it; field 2 plain. */
	@Test
	public void pickValueForUserField() throws Exception {
		Host host = launchInDemoMode();
		clsuserfields uf = starter._appdata._userfields;
		List l = new List();
		l.Initialize();
		for (String v : new String[] { "Alpha", "Beta", "Gamma" })
			l.Add(v);
		uf._setuserfieldname(1, "Kostenstelle");
		uf._setuserfieldactive(1, true);
		uf._setuserfieldlistactive(1, true);
		uf._setuserfieldbound(1, true);
		uf._setuserfieldlist(1, l);
		uf._setuserfieldname(2, "Fahrer");
		uf._setuserfieldactive(2, true);
		assertTrue(starter._appdata._saveuserfields());
		host.kill();
		host = Host.launch();
		answer(host, DialogInterface.BUTTON_POSITIVE);
		actbuchung b = BuchungTest.open(host, 2, 1);
		EditText uf1 = b._fletuf1.getObject().editText, uf2 = b._fletuf2.getObject().editText;
		assertTrue(uf1.isShown());
		assertEquals("Kostenstelle", String.valueOf(uf1.getHint()));

		actuserlist u = focus(host, b._fletuf1);
		assertEquals("Kostenstelle", String.valueOf(u.getTitle()));
		assertEquals(3, u._listview.getSize());
		// The filter matches substrings regardless of case: et keeps only Beta, and later gam
		// keeps Gamma.
		u._edtfilter.setText("et");
		assertEquals(1, u._listview.getSize());
		// While the field is bound to its list, a value not in the list is not accepted and the
		// picker stays open.
		enter(host, u, "Delta");
		assertSame(u, host.top());
		u._edtfilter.setText("gam");
		// Position 0 of the list filtered by gam is Gamma. Picking it closes the picker, fills
		// field 1 and moves focus to field 2.
		u._listview.getObject().performItemClick(null, 0, 0);
		host.settle();
		assertSame(b, host.top());
		assertEquals("Gamma", uf1.getText().toString());
		assertTrue(uf2.hasFocus());

		// Unbound, the field takes free text. The picker opens with the current value as its
		// filter, and a typed Delta is accepted.
		starter._appdata._userfields._setuserfieldbound(1, false);
		u = focus(host, b._fletuf1);
		assertEquals("Gamma", u._edtfilter.getText());
		enter(host, u, "Delta");
		assertEquals("Delta", uf1.getText().toString());
		assertTrue(uf2.hasFocus());

		u = focus(host, b._fletuf1);
		// Back closes the picker and keeps the current value, and focus still moves on to field 2.
		u.onBackPressed();
		host.settle();
		assertEquals("Delta", uf1.getText().toString());
		assertTrue(uf2.hasFocus());
	}
}
