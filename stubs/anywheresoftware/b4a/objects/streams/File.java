// Stand-in for the B4A runtime (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * B4A's File object: files are named by a folder and a file name. The folder "AssetsDir" stands
 * for the app's assets, read through the AssetManager.
 */
public class File {
	private static final String ASSETS_DIR = "AssetsDir";

	/** The marker folder of the app's assets. */
	public static String getDirAssets() {
		return ASSETS_DIR;
	}

	/** The app's private files folder. */
	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getAbsolutePath();
	}

	/** Whether external storage is mounted for writing. */
	public static boolean getExternalWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Opens a file for reading; in "AssetsDir" it is an asset (B4A keeps asset names lower case). */
	private static InputStream open(String dir, String fileName) throws IOException {
		if (!ASSETS_DIR.equals(dir))
			return new FileInputStream(new java.io.File(dir, fileName));
		try {
			return BA.applicationContext.getAssets().open(fileName);
		} catch (FileNotFoundException e) {
			return BA.applicationContext.getAssets().open(fileName.toLowerCase(BA.cul));
		}
	}

	/** The lines of a UTF-8 text file, without their line ends. */
	public static anywheresoftware.b4a.objects.collections.List ReadList(String dir, String fileName) throws IOException {
		anywheresoftware.b4a.objects.collections.List lines = new anywheresoftware.b4a.objects.collections.List();
		lines.Initialize();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(open(dir, fileName), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null)
				lines.Add(line);
		}
		return lines;
	}

	/** A stream to read from. */
	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		/** Reads length bytes of the array from start on. */
		public void InitializeFromBytesArray(byte[] buffer, int start, int length) {
			setObject(new ByteArrayInputStream(buffer, start, length));
		}
	}

	/** A stream to write to. */
	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		/** Writes into memory; ToBytesArray returns what was written. */
		public void InitializeToBytesArray(int startSize) {
			setObject(new ByteArrayOutputStream(Math.max(startSize, 32)));
		}

		public byte[] ToBytesArray() {
			return ((ByteArrayOutputStream) getObject()).toByteArray();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
