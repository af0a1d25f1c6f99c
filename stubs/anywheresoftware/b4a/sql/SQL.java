// Stand-in for B4A's SQL library (not served by any registry): written from the callers in this app.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.File;

/**
 * A SQLite database file opened through android.database.sqlite. Values of ExecNonQuery2 are bound
 * as parameters; query parameters are strings, as SQLite compares them with its type affinity.
 */
public class SQL {
	private SQLiteDatabase db;

	/** Opens dir/fileName; with createIfNecessary the file (and its folder) are created. */
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		File file = new File(dir, fileName);
		int flags = SQLiteDatabase.OPEN_READWRITE;
		if (createIfNecessary) {
			flags |= SQLiteDatabase.CREATE_IF_NECESSARY;
			File parent = file.getParentFile();
			if (parent != null && !parent.exists())
				parent.mkdirs();
		}
		db = SQLiteDatabase.openDatabase(file.getPath(), null, flags);
	}

	public boolean IsInitialized() {
		return db != null && db.isOpen();
	}

	public void ExecNonQuery(String statement) {
		db.execSQL(statement);
	}

	/** args: one value for each "?" (String, numbers, Boolean, byte[] or null). */
	public void ExecNonQuery2(String statement, anywheresoftware.b4a.objects.collections.List args) {
		Object[] values = new Object[args.getSize()];
		for (int i = 0; i < values.length; i++)
			values[i] = args.Get(i);
		db.execSQL(statement, values);
	}

	public CursorWrapper ExecQuery2(String query, String[] stringArgs) {
		CursorWrapper cw = new CursorWrapper();
		cw.setObject(db.rawQuery(query, stringArgs));
		return cw;
	}

	/** The first column of the first row as a string; null when there is no row or the value is NULL. */
	public String ExecQuerySingleResult2(String query, String[] stringArgs) {
		Cursor c = db.rawQuery(query, stringArgs);
		try {
			if (!c.moveToFirst() || c.getColumnCount() == 0)
				return null;
			return c.getString(0);
		} finally {
			c.close();
		}
	}

	public void BeginTransaction() {
		db.beginTransaction();
	}

	public void TransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	public void EndTransaction() {
		db.endTransaction();
	}

	public void Close() {
		if (db != null)
			db.close();
		db = null;
	}

	/** The rows of a query; setPosition chooses the row the getters read, columns go by name. */
	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public void setPosition(int position) {
			getObject().moveToPosition(position);
		}

		private int col(String columnName) {
			return getObject().getColumnIndexOrThrow(columnName);
		}

		public String GetString(String columnName) {
			return getObject().getString(col(columnName));
		}

		public int GetInt(String columnName) {
			return getObject().getInt(col(columnName));
		}

		public long GetLong(String columnName) {
			return getObject().getLong(col(columnName));
		}

		public void Close() {
			getObject().close();
		}
	}
}
