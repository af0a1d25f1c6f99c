/*
 * Drives the app's sync screen end to end under Robolectric, against a connector server that runs
 * in the same process on a named in-memory H2 database. Setup starts the server, launches the app,
 * seeds partners, carriers and a user straight into H2, and saves matching connection settings in
 * the app; teardown stops the server. Tests book movements locally, open the sync screen from the
 * main screen, start a run and wait for it to end. They then check the last log line, the app's
 * local data and the server tables. open must come before run or lastLine, since those read
 * actsync.mostCurrent.
 */
package de.brivavo;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.TextView;

import connector.ConnectorServer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes.
	 * Without it, each sql call closing its connection would drop the data that the server is
	 * meant to see.
	 */
	static final String DB = "jdbc:h2:mem:synctest;DB_CLOSE_DELAY=-1";
	int port;
	Host host;

	@Before
	public void start() throws Exception {
		// The port the server returns, not the 0 passed in, is the one written into the app's
		// settings below.
		port = ConnectorServer.start(0, DB);
		host = Host.launch();
		// Keys matter to the assertions: partners 1 and 2 are the booking's two sides, partner 3
		// is the one locked in the last test, and carrier 10 is the one book uses.
		sql("INSERT INTO partners (c_key, c_kurzbez) VALUES (1, 'Muster'), (2, 'Kunde'), (3, 'Lager')");
		sql("INSERT INTO carriers (c_key, c_kurzbez) VALUES (10, 'EUR'), (11, 'GB')");
		// The password is stored as the app's own mdlcrypt encoding of geheim1, while the settings
		// carry the plain geheim1. stoppedWrongPasswordOrNoConnectorChangesNothing overwrites the
		// stored value with X to make the login fail.
		sql("INSERT INTO users (benutzer, kennwort) VALUES ('anna', ?)", mdlcrypt._codestring(main.processBA, "geheim1", true, true));
		// The app's shared settings object is changed in place and then saved. The assert stops
		// setup at once if saving fails.
		clssettings s = starter._appdata._appsttngs;
		s._setip("127.0.0.1");
		s._setip2("localhost");
		s._setport("" + port);
		s._setbenutzer("anna");
		s._setkennwort("geheim1");
		s._settoken("T0K3N123");
		s._setenddate("20991231");
		s._setdemo("0");
		assertTrue(starter._appdata._saveappsttngs());
	}

	@After
	public void stop() {
		ConnectorServer.stop();
	}

	/**
	 * Runs one statement on a connection of its own, binding values in order from index 1. A
	 * statement not starting with the upper-case word SELECT returns its update count; a SELECT
	 * returns the first column of its first row as a long, for example 2 for COUNT(*) over two
	 * rows.
	 */
	static long sql(String sql, Object... values) throws Exception {
		try (Connection c = DriverManager.getConnection(DB, "sa", "")) {
			java.sql.PreparedStatement st = c.prepareStatement(sql);
			for (int i = 0; i < values.length; i++)
				st.setObject(i + 1, values[i]);
			if (!sql.startsWith("SELECT"))
				return st.executeUpdate();
			ResultSet rs = st.executeQuery();
			rs.next();
			return rs.getLong(1);
		}
	}

	/**
	 * Saves one local booking from partner 1 to partner 2 with a single movement of count units on
	 * carrier 10. book(3) followed by book(2) gives two bookings with 5 units in all.
	 */
	static void book(int count) throws Exception {
		clsladungstraeger lt = new clsladungstraeger();
		lt._initialize(main.processBA);
		lt._setkey(10);
		clsbewegung bw = new clsbewegung();
		bw._initialize(main.processBA, lt, count, 0, "");
		clsbuchung b = new clsbuchung();
		b._initialize(main.processBA, tp(1), tp(2), count * 1000L, "anna", 0);
		b._bewegungen.Add(bw);
		assertTrue(starter._appdata._savebuchung(b));
	}

	static clstauschpartner tp(long key) throws Exception {
		clstauschpartner tp = new clstauschpartner();
		tp._initialize(main.processBA);
		tp._setkey(key);
		return tp;
	}

	/** The sync screen, opened from the main screen. */
	actsync open() {
		// Clicks the main screen's sync button and runs the looper until idle. The sync activity
		// must then be on top; its mostCurrent instance is what run and lastLine use.
		main.mostCurrent._ibtnsync.getObject().performClick();
		host.settle();
		assertTrue(host.top() instanceof actsync);
		return actsync.mostCurrent;
	}

	/** Start, and the last line once the run has ended. */
	String run() {
		actsync.mostCurrent._ibtnstartstop.getObject().performClick();
		// Blocks until the static in-progress flag drops, with 20000 as the limit given to
		// Host.waitUntil.
		host.waitUntil(() -> !actsync._syncinprogress, 20000);
		return lastLine();
	}

	static String lastLine() {
		ViewGroup lines = actsync.mostCurrent._scrlview.getPanel().getObject();
		// The newest log line is the panel's last child. This needs at least one line, because on
		// an empty panel getChildAt(-1) gives null.
		return String.valueOf(((TextView) lines.getChildAt(lines.getChildCount() - 1)).getText());
	}

	void back() {
		host.top().finish();
		host.settle();
	}

	@Test
	public void syncExchangesBookingsAndMasterData() throws Exception {
		book(3);
		book(2);
		actsync a = open();
		assertEquals("127.0.0.1", a._rbip1.getText());
		assertEquals("localhost", a._rbip2.getText());
		assertTrue(a._rbip1.getChecked());
		assertTrue(run().startsWith("Synchronisation beendet"));
		// A full run with these two bookings leaves 16 lines in the log panel. The run stopped at
		// once in stoppedWrongPasswordOrNoConnectorChangesNothing leaves 2.
		assertEquals(16, actsync.mostCurrent._scrlview.getPanel().getSize());
		String token = starter._appdata._appsttngs._getmobiletoken();
		// The first successful run stores an 8-character token from the server. The second run
		// below must keep the same token and leave only one device row.
		assertEquals(8, token.length());
		assertEquals(3, starter._appdata._coltp.getSize());
		assertEquals(2, starter._appdata._collt.getSize());
		// After sync no booking is left locally, and the server holds both bookings under this
		// device's token.
		assertEquals(0, starter._appdata._getbuchungencount());
		assertEquals(2, sql("SELECT COUNT(*) FROM bookings WHERE mobile_token = ?", token));
		clsrawsaldo rs = (clsrawsaldo) starter._appdata._getrawsalden().Get(0);
		// The 3 and 2 units booked on carrier 10 come back as 5 in the first raw balance.
		assertEquals(5, rs._gettp1lt());
		assertEquals(2, starter._appdata._getlastbewegungen(2, 1, 10).getSize());
		assertEquals(1, sql("SELECT COUNT(*) FROM logs"));
		back();
		String date = main.mostCurrent._lblsyncdate.getText();
		// 0 is the sync date the app keeps while no run has succeeded (see the last assert of
		// stoppedWrongPasswordOrNoConnectorChangesNothing).
		assertNotEquals("0", date);

		// Choosing the second address must uncheck the first, so the second run connects through
		// localhost.
		open()._rbip2.getObject().performClick();
		assertFalse(actsync.mostCurrent._rbip1.getChecked());
		assertTrue(run().startsWith("Synchronisation beendet"));
		assertEquals(token, starter._appdata._appsttngs._getmobiletoken());
		assertEquals(1, sql("SELECT COUNT(*) FROM devices"));
	}

	@Test
	public void versionsAreChecked() throws Exception {
		sql("UPDATE system_values SET svalue = '3.0' WHERE skey = 'connectorversion'");
		open();
		assertEquals("Abbruch: Connector-Version 3.0 zu alt (mindestens 3.1)", run());
		sql("UPDATE system_values SET svalue = '3.1' WHERE skey = 'connectorversion'");
		sql("UPDATE system_values SET svalue = '3.3.0.9' WHERE skey = 'dbversion'");
		assertEquals("Abbruch: Datenbank-Version 3.3.0.9 zu alt (mindestens 3.3.1.0)", run());
		// A run stopped by a version check has not stored a token.
		assertEquals("", starter._appdata._appsttngs._getmobiletoken());
	}

	@Test
	public void stoppedWrongPasswordOrNoConnectorChangesNothing() throws Exception {
		book(1);
		// Two clicks in a row start the run and stop it at once. The sleep and settle give the
		// stopped run time to post its lines before the last one is read.
		open()._ibtnstartstop.getObject().performClick();
		actsync.mostCurrent._ibtnstartstop.getObject().performClick();
		Thread.sleep(300);
		host.settle();
		assertEquals("Abbruch: durch Benutzer beendet", lastLine());
		assertEquals(2, actsync.mostCurrent._scrlview.getPanel().getSize());
		sql("UPDATE users SET kennwort = 'X'");
		assertEquals("Abbruch: Benutzer oder Kennwort falsch", run());
		// Neither the stopped run nor the failed login wrote a booking or registered a device on
		// the server.
		assertEquals(0, sql("SELECT COUNT(*) FROM bookings") + sql("SELECT COUNT(*) FROM devices"));
		ConnectorServer.stop();
		// With the server stopped the connection is refused, and the log line carries the
		// exception's class name.
		assertTrue(run().startsWith("Abbruch: java.net.ConnectException"));
		// None of the three failed runs changed local state: the token is empty, the booking is
		// still local, no partners were fetched and the sync date is still 0.
		assertEquals("", starter._appdata._appsttngs._getmobiletoken());
		assertEquals(1, starter._appdata._getbuchungencount());
		assertEquals(0, starter._appdata._coltp.getSize());
		assertEquals("0", starter._appdata._getsyncdate());
	}

	@Test
	public void userAccessLockedPartnerBlockedDeviceAndFailingStep() throws Exception {
		// anna is locked to partner 3 and may access partners 1 and 3 only. Sync therefore fetches
		// 2 of the 3 partners, and after returning, the main partner is 3.
		sql("UPDATE users SET lockedtp = 3");
		sql("INSERT INTO user_access VALUES ('anna', 1), ('anna', 3)");
		open();
		assertTrue(run().startsWith("Synchronisation beendet"));
		assertEquals(2, starter._appdata._coltp.getSize());
		back();
		assertEquals(3, starter._appdata._maintp._getkey());
		// The marker value shows whether the failing runs below overwrite the sync date.
		starter._appdata._savesyncdate("x");
		sql("UPDATE devices SET activated = FALSE");
		open();
		assertEquals("Abbruch: Ger\u00e4t ist gesperrt", run());
		sql("UPDATE devices SET activated = TRUE");
		// Without the carriers table a sync step fails with an error naming CARRIERS, as H2
		// upper-cases unquoted names, and the marker sync date stays unchanged.
		sql("DROP TABLE carriers");
		assertTrue(run().contains("CARRIERS"));
		assertEquals("x", starter._appdata._getsyncdate());
	}
}
