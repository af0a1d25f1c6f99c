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
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog d) {
		return String.valueOf(org.robolectric.Shadows.shadowOf(d).getMessage());
	}

	/** Answers the dialog that is open and lets the app go on. */
	static void answer(Host host, int button) {
		AlertDialog d = dialog();
		assertTrue(d.isShowing());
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
}
