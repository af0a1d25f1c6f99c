/*
 * Robolectric tests of the photo strip in the booking screen. booking sets the camera feature
 * before launching in demo mode and then opens a booking through BuchungTest.open. The tests tap
 * tiles in actbuchung's horizontal panel, which opens actcamera or actphotoviewer, and check the
 * tile count and the photos held by actbuchung._mybuchung. In the assertions the tile count is one
 * more than the photo count, because the last tile is the one tapped to take a new photo.
 */
package de.brivavo;

import static de.brivavo.MainTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	/** In demo mode, a new booking with the first partner, on a device with or without a camera. */
	static Host booking(boolean camera) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The feature has to be set before launch, so that the booking screen sees it when a tile
		// is tapped.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, camera);
		Host host = launchInDemoMode();
		BuchungTest.open(host, 2, 1);
		return host;
	}

	static ViewGroup tiles() {
		return actbuchung.mostCurrent._hsvphoto.getPanel().getObject();
	}

	static ImageView tile(int i) {
		return (ImageView) tiles().getChildAt(i);
	}

	static void tap(Host host, ImageView v, boolean longPress) {
		if (longPress)
			v.performLongClick();
		else
			v.performClick();
		host.settle();
	}

	static void takePhoto(Host host) {
		// The last tile is tapped, since it is the one that opens the camera once photos exist.
		tap(host, tile(tiles().getChildCount() - 1), false);
		actcamera c = (actcamera) host.top();
		c._btntakephoto.getObject().performClick();
		host.settle();
		assertTrue(host.top() instanceof actbuchung);
	}

	@Test
	public void photosAreTakenTurnedAndRemoved() throws Exception {
		Host host = booking(true);
		// The permission is granted before the first tap, so the tile opens actcamera instead of
		// asking for it.
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		tap(host, tile(0), false);
		// Leaving the camera with back takes no photo, so the strip still holds only one tile.
		host.top().onBackPressed();
		host.settle();
		assertEquals(1, tiles().getChildCount());
		tap(host, tile(0), false);
		actcamera c = (actcamera) host.top();
		c._btnflash.getObject().performClick();
		// Flash, zoom 5 and the front camera are set through the controls before the shot; the
		// assertions check that each control reached _camera.
		c._sbzoom.getObject().setProgress(5);
		assertTrue(c._camera.getFlashOn());
		assertEquals(5, c._camera.getZoom());
		c._btnchangecamera.getObject().performClick();
		assertTrue(c._camera.getFront());
		c._btntakephoto.getObject().performClick();
		host.settle();
		assertTrue(host.top() instanceof actbuchung);
		takePhoto(host);
		// Two shots give two photos plus the camera tile, which makes three tiles.
		assertEquals(3, tiles().getChildCount());
		assertEquals(2, actbuchung._mybuchung._photoscount());

		tap(host, tile(0), false);
		actphotoviewer v = (actphotoviewer) host.top();
		assertEquals("Bild betrachten", String.valueOf(v.getTitle()));
		v._btnturn.getObject().performClick();
		// After one turn the stored photo at index 1 is expected to be 480 wide, and the thumbnail
		// in tile 0 is expected to be taller than wide.
		v.onBackPressed();
		host.settle();
		assertEquals(480, actbuchung._mybuchung._getphotoasbmp(1).getWidth());
		Bitmap shown = ((BitmapDrawable) tile(0).getDrawable()).getBitmap();
		assertTrue(shown.getWidth() < shown.getHeight());

		tap(host, tile(0), false);
		((actphotoviewer) host.top())._btndelete.getObject().performClick();
		host.settle();
		assertEquals(2, tiles().getChildCount());
		tap(host, tile(0), true);
		assertEquals(1, tiles().getChildCount());
		assertEquals(0, actbuchung._mybuchung._photoscount());
	}

	@Test
	public void withoutCameraOrPermissionTheTileSaysWhy() throws Exception {
		// Without the camera feature a tap only shows a message. The host is killed so that the
		// next booking starts from a new launch.
		Host host = booking(false);
		tap(host, tile(0), false);
		assertEquals("Ihr Ger\u00e4t scheint nicht mit einer Kamera ausgestattet zu sein.", message(dialog()));
		answer(host, DialogInterface.BUTTON_POSITIVE);
		host.kill();

		host = booking(true);
		// With a camera but no permission, the tap must request CAMERA from actbuchung.
		// Robolectric does not answer the request, so the denial with request code 1 is delivered
		// to onRequestPermissionsResult by hand.
		shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
		tap(host, tile(0), false);
		actbuchung b = (actbuchung) host.top();
		assertEquals(Manifest.permission.CAMERA, shadowOf(b).getLastRequestedPermission().requestedPermissions[0]);
		b.onRequestPermissionsResult(1, new String[] { Manifest.permission.CAMERA }, new int[] { PackageManager.PERMISSION_DENIED });
		host.settle();
		assertTrue(message(dialog()).startsWith("Es muss der App gestattet werden die Kamera zu nutzen."));
		// After a denial a hint dialog is shown and actbuchung stays on top, with no camera
		// screen.
		assertTrue(host.top() instanceof actbuchung);
	}
}
