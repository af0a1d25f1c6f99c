/*
 * Robolectric tests of the balance screens. The builders list, tp, lt, raw and lb create B4A
 * objects initialized against main.processBA. synced stores these objects through starter._appdata
 * the way sync does: three partners, two carriers, partner 1 as main partner and two raw balance
 * rows. The tests open actsaldo through the balance button and actselecttp, read the row texts of
 * _lvsalden with rows, and open actlastbewegungen by picking a carrier row. A balance is always
 * seen from the main partner towards the chosen second partner, per carrier.
 */
package de.brivavo;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaldoTest {

	static List list(Object... items) {
		List l = new List();
		// A B4A List must be initialized before Add is called on it.
		l.Initialize();
		for (Object o : items)
			l.Add(o);
		return l;
	}

	static clstauschpartner tp(long key, String name) throws Exception {
		clstauschpartner t = new clstauschpartner();
		// Each object is initialized against main.processBA before any setter is called on it.
		t._initialize(main.processBA);
		t._setkey(key); t._setkurzbez(name); t._setbez1(name + " GmbH");
		return t;
	}

	static clsladungstraeger lt(long key, String name) throws Exception {
		clsladungstraeger l = new clsladungstraeger();
		l._initialize(main.processBA);
		l._setkey(key); l._setkurzbez(name);
		return l;
	}

	/** A raw balance row as sync stores it: counts of tp1 (in : out) towards tp2 for a carrier. */
	static clsrawsaldo raw(long tp1, long tp2, long lt, long in, long out) throws Exception {
		clsrawsaldo r = new clsrawsaldo();
		r._initialize(main.processBA);
		r._settp1key(tp1); r._settp2key(tp2); r._setltkey(lt); r._settp1lt(in); r._settp2lt(out);
		return r;
	}

	static clslastbewegungen lb(long tp1, long tp2, long lt, long in, long out, String beleg, int day) throws Exception {
		clslastbewegungen b = new clslastbewegungen();
		b._initialize(main.processBA);
		b._settpmainkey(tp1); b._settpslavekey(tp2); b._setltkey(lt); b._settpmainlt(in); b._settpslavelt(out);
		// day * 86400000L is computed as long, so day offsets cannot overflow int.
		b._setbelegnr(beleg); b._settext("Text " + beleg); b._setzeit(1765800000000L + day * 86400000L); // 15.12.2025 12:00 UTC + day days
		return b;
	}

	/** After a sync, stored through db as sync stores it. Main partner: Haupt. */
	static Host synced() throws Exception {
		Host host = Host.launch();
		db d = starter._appdata;
		d._savetp(list(tp(1, "Haupt"), tp(2, "Nord"), tp(3, "Sued")));
		d._savelt(list(lt(1, "EPAL"), lt(2, "GiBo")));
		// The first stored partner, key 1, is copied into _maintp and then saved as main partner;
		// every balance below is read from this partner's side.
		d._maintp._copyfrom((clstauschpartner) d._coltp.Get(0));
		d._savemaintp();
		// Partner 1 towards partner 2 has EPAL 10 in and 4 out, and GiBo 0 in and 5 out, which
		// gives the rows 6 and -5.
		d._saverawsalden(list(raw(1, 2, 1, 10, 4), raw(1, 2, 2, 0, 5)));
		d._savesyncdate("17.12.2025");
		return host;
	}

	static void pick(Host host, ListView lv, int pos) {
		// The position is passed as the id as well; the view argument is null.
		lv.performItemClick(null, pos, pos);
		host.settle();
	}

	static void tap(Host host, ViewWrapper<?> v) {
		v.getObject().performClick();
		host.settle();
	}

	static void choose(Host host, ViewWrapper<?> button, int partner) {
		tap(host, button);
		// Taps the button, then picks the partner at the given position in actselecttp's list.
		pick(host, actselecttp.mostCurrent._lvtp.getObject(), partner);
	}

	static String rows() {
		ListView lv = actsaldo.mostCurrent._lvsalden.getObject();
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			s.append(((TextView) ((ViewGroup) lv.getAdapter().getView(i, null, lv)).getChildAt(1)).getText()).append("|");
		return s.toString();
	}

	@Test
	public void balanceButtonShowsBalancesWithChosenPartner() throws Exception {
		Host host = synced();
		// Picking position 0 yields Nord as second partner, so the list offered here leaves out
		// the main partner.
		choose(host, main.mostCurrent._ibtnbalance, 0);
		assertEquals("Salden am 17.12.2025", host.top().getTitle().toString());
		assertEquals("Haupt\nHaupt GmbH", actsaldo.mostCurrent._lbltp1.getText());
		assertEquals("Nord\nNord GmbH", actsaldo.mostCurrent._btntp2.getText());
		assertEquals("EPAL: 6|GiBo: -5|", rows());
		choose(host, actsaldo.mostCurrent._btntp2, 1);
		assertEquals("Sued\nSued GmbH", actsaldo.mostCurrent._btntp2.getText());
		// Sued has no raw rows with Haupt, yet each carrier still gets a row showing 0.
		assertEquals("EPAL: 0|GiBo: 0|", rows());
	}

	@Test
	public void tapOnCarrierShowsLastMovementsNewestFirst() throws Exception {
		Host host = synced();
		// For Haupt and Nord with EPAL the rows are B1 on day 0, B3 on day 1 and B2 on day 2 in
		// both directions; G1 is GiBo on day 3.
		starter._appdata._savelastbewegungen(list(lb(1, 2, 1, 10, 4, "B1", 0), lb(1, 2, 1, 1, 3, "B2", 2), lb(2, 1, 1, 3, 1, "B2", 2),
				lb(1, 2, 1, 0, 2, "B3", 1), lb(1, 2, 2, 0, 5, "G1", 3)));
		// With the limit set to 2 only two entries are shown, the newest first, so the oldest
		// movement B1 is dropped. The reversed B2 row and the GiBo row do not appear among them.
		starter._gvmaxlbewegungen = 2;
		choose(host, main.mostCurrent._ibtnbalance, 0);
		// Row 0 is EPAL, so picking it opens the movements for EPAL with Nord.
		pick(host, actsaldo.mostCurrent._lvsalden.getObject(), 0);
		actlastbewegungen a = actlastbewegungen.mostCurrent;
		assertSame(a, host.top());
		assertEquals("Nord\nNord GmbH", a._lbltp2.getText());
		assertTrue(a._lbllt.getText().startsWith("EPAL"));
		ViewGroup p = a._svlbewegungen.getPanel().getObject();
		assertEquals(2, p.getChildCount());
		// Each entry shows the day, the beleg number, the text and the in : out counts in
		// brackets.
		assertEquals("17.12.2025   B2\nText B2\n[ 1 : 3 ]", ((TextView) p.getChildAt(0)).getText().toString());
		assertEquals("16.12.2025   B3\nText B3\n[ 0 : 2 ]", ((TextView) p.getChildAt(1)).getText().toString());
		// the list fills panel1 down to its bottom, below the carrier row
		assertEquals(a._panel1.getHeight(), a._svlbewegungen.getTop() + a._svlbewegungen.getHeight(), 1);
	}

	@Test
	public void timeStringOfMovementIsLocalTime() throws Exception {
		synced();
		// The default zone is saved and restored in finally, so other tests keep their zone.
		java.util.TimeZone zone = java.util.TimeZone.getDefault();
		java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Berlin"));
		try {
			// The expected string is one hour later than the UTC time lb builds, so the test
			// passes only if _getzeitstring formats in the default zone.
			assertEquals("20251215130000", lb(1, 2, 1, 1, 1, "B1", 0)._getzeitstring());
		} finally {
			java.util.TimeZone.setDefault(zone);
		}
	}

	@Test
	public void balanceButtonNeedsMainPartnerAndCarriers() throws Exception {
		Host host = synced();
		// The carrier check is met first: an empty carrier list gives its message while a main
		// partner is still set.
		starter._appdata._savelt(list());
		tap(host, main.mostCurrent._ibtnbalance);
		assertEquals("Sie ben\u00f6tigen mindestens einen Ladungstr\u00e4ger!", MainTest.message(MainTest.dialog()));
		MainTest.answer(host, DialogInterface.BUTTON_POSITIVE);
		// A main partner with key 0 counts as no main partner.
		starter._appdata._maintp._setkey(0);
		tap(host, main.mostCurrent._ibtnbalance);
		assertEquals("Legen Sie bitte einen Haupt-Tauchpartner fest!", MainTest.message(MainTest.dialog()));
		MainTest.answer(host, DialogInterface.BUTTON_POSITIVE);
		// Neither refusal opened a screen, so only main remains on the stack.
		assertEquals(1, host.stackSize());
	}

	@Test
	public void balanceAddsRowsOfBothDirectionsPerCarrier() throws Exception {
		Host host = synced();
		// EPAL with Nord: (10-4) + (2-0) + (1-3) stored the other way round; rows of others do not count
		starter._appdata._saverawsalden(list(raw(1, 2, 1, 10, 4), raw(1, 2, 1, 2, 0), raw(2, 1, 1, 3, 1),
				raw(1, 3, 1, 7, 0), raw(3, 2, 1, 9, 0), raw(2, 3, 2, 4, 0), raw(2, 1, 2, 5, 0), raw(3, 1, 2, 0, 2)));
		choose(host, main.mostCurrent._ibtnbalance, 0);
		// GiBo with Nord is -5: raw(2,1,2,5,0) read from the main partner's side is 0 minus 5.
		assertEquals("EPAL: 6|GiBo: -5|", rows());
		choose(host, actsaldo.mostCurrent._btntp2, 1);
		// For Sued, EPAL is 7 from raw(1,3,1,7,0), and GiBo is 2 from raw(3,1,2,0,2) read the
		// other way (2 minus 0). Rows between Nord and Sued do not involve the main partner and
		// are ignored.
		assertEquals("EPAL: 7|GiBo: 2|", rows());
	}
}
