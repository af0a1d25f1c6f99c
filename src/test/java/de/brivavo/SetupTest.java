/*
 * Robolectric tests of setup: settings read from a QR code, and activation codes checked against a
 * ConnectorServer on a local port. code builds an activation code for a port in the format the
 * decoder expects, messages collects the texts of all dialogs shown so far in order, and openSetup
 * opens actsetup from the main screen. The test that starts the server stops it again in finally,
 * so the server does not outlive a failed test.
 */
package de.brivavo;

import static org.junit.Assert.*;

import anywheresoftware.b4a.objects.QRScanner;
import anywheresoftware.b4a.objects.collections.Map;

import connector.ConnectorServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {

	/** An activation code: the address as 8 hex digits, the port as 4 shifted hex digits, a 4-character token. */
	static String code(int port) {
		String p = "";
		for (char c : String.format("%04x", port).toCharArray())
			p += (char) (c <= '9' ? c - '0' + 'g' : c - 'a' + 'q');
		return "7f000001" + p + "AbCd";
	}

	static List<String> messages() {
		List<String> l = new ArrayList<>();
		// getShownDialogs returns every dialog shown in the test, dismissed ones included, and
		// each one is cast to AlertDialog.
		for (android.app.Dialog d : ShadowDialog.getShownDialogs())
			l.add(MainTest.message((android.app.AlertDialog) d));
		return l;
	}

	static actsetup openSetup(Host host) {
		main.mostCurrent._ibtnsettings.getObject().performClick();
		host.settle();
		return (actsetup) host.top();
	}

	@Test
	public void settingsFromQrCodeAndHelp() throws Exception {
		Host host = MainTest.launchInDemoMode();
		actsetup s = openSetup(host);
		assertEquals("QR-Code", s._ibtnreadqr.getText());
		assertEquals("Aktivierungscode", s._ibtnreadacode.getText());
		assertEquals("Hilfe", s._ibtnhelp.getText());
		s._ibtnhelp.getObject().performClick();
		host.settle();
		// Help starts an external intent whose data string is starter._gvurlhelp.
		assertEquals(starter._gvurlhelp, host.externalIntents.get(0).getDataString());

		s._ibtnreadqr.getObject().performClick();
		host.settle();
		// Finishing the scanner without a result returns to this setup screen and keeps demo mode
		// on.
		host.top().finish();
		host.settle();
		assertSame(s, host.top());
		assertTrue(starter._appdata._getdemoapp());

		// The next scan returns this text; with only ip and port=0 it is rejected, and demo mode
		// stays on.
		QRScanner.setSeenText("ip=127.0.0.1&port=0");
		s._ibtnreadqr.getObject().performClick();
		host.settle();
		assertEquals("Die Daten ergeben keine g\u00fcltigen Einstellungen.", MainTest.message(MainTest.dialog()));
		assertTrue(starter._appdata._getdemoapp());

		// The password is coded with mdlcrypt._codestring before it is put into the QR text, and
		// setup is expected to decode it back to the plain value.
		String pw = mdlcrypt._codestring(main.processBA, "geheim1", true, true);
		QRScanner.setSeenText("ip=127.0.0.1&port=17178&benutzer=tester&kennwort=" + pw + "&token=AbCd1234&enddate=20991231");
		s._ibtnreadqr.getObject().performClick();
		host.settle();
		assertTrue(host.top() instanceof main);
		assertTrue(starter._appdata._appsttngs._validsettings());
		assertEquals("geheim1", starter._appdata._appsttngs._getkennwort());
		// Valid settings end demo mode and leave no partners loaded.
		assertFalse(starter._appdata._getdemoapp());
		assertEquals(0, starter._appdata._coltp.getSize());
	}

	@Test
	public void activationCodeAgainstConnector() throws Exception {
		// Port 0 lets the server pick a free port, which start returns. DB_CLOSE_DELAY=-1 keeps
		// the H2 in-memory database open for as long as the JVM runs.
		int port = ConnectorServer.start(0, "jdbc:h2:mem:setuptest;DB_CLOSE_DELAY=-1");
		try {
			Host host = Host.launch();
			openSetup(host)._ibtnreadacode.getObject().performClick();
			host.settle();
			actactivationcode a = (actactivationcode) host.top();
			assertEquals("Aktivierungscode", a.getTitle());
			a._fledshorturl.setText(code(port));
			a._ibtnok.getObject().performClick();
			// The info label is visible while the check runs; the test then waits up to 10000 ms
			// for the first dialog.
			assertTrue(a._lblinfo.getVisible());
			host.waitUntil(() -> messages().size() == 1, 10000);
			// The running server's answer produces this one message, and the info label is hidden
			// again.
			assertEquals("[Aktivierungscode fehlerhaft]", messages().toString());
			assertFalse(a._lblinfo.getVisible());

			// Dropping the first character makes the code malformed. It is rejected right away,
			// since the second message is already there after settle.
			a._fledshorturl.setText(code(port).substring(1));
			a._ibtnok.getObject().performClick();
			host.settle();
			assertEquals(2, messages().size());
			assertEquals("Aktivierungscode fehlerhaft", messages().get(1));

			// With the server stopped the request fails: two more dialogs appear, the first
			// starting with "Fehler: ", and the settings remain invalid.
			ConnectorServer.stop();
			a._fledshorturl.setText(code(port));
			a._ibtnok.getObject().performClick();
			host.waitUntil(() -> messages().size() == 4, 10000);
			assertTrue(messages().get(2).startsWith("Fehler: "));
			assertFalse(starter._appdata._appsttngs._validsettings());

			a._ibtnexit.getObject().performClick();
			host.settle();
			// Exit returns to actsetup.
			assertTrue(host.top() instanceof actsetup);
		} finally {
			ConnectorServer.stop();
		}
	}

	@Test
	public void activationCodeDecoding() throws Exception {
		Host host = Host.launch();
		openSetup(host)._ibtnreadacode.getObject().performClick();
		host.settle();
		// 0x431a is 17178; a port given in shifted digits decodes with demo 0.
		Map m = actactivationcode._decodeactivationcode(code(0x431a));
		assertEquals("[127.0.0.1, 17178, AbCd, 0]", List.of(m.Get("ip"), m.Get("port"), m.Get("token"), m.Get("demo")).toString());
		// The same port in plain hex digits decodes with demo 1.
		m = actactivationcode._decodeactivationcode("c0a80a01431aAbCd");
		assertEquals("[192.168.10.1, 17178, AbCd, 1]", List.of(m.Get("ip"), m.Get("port"), m.Get("token"), m.Get("demo")).toString());
		// A code that is too short, too long or has a non-hex address yields an empty ip, port 0
		// and an empty token.
		for (String bad : new String[] { "7f000001431aAbC", "7f000001431aAbCde", "7f00zz01431aAbCd" }) {
			m = actactivationcode._decodeactivationcode(bad);
			assertEquals(bad, "[, 0, ]", List.of(m.Get("ip"), m.Get("port"), m.Get("token")).toString());
		}
	}
}
