package com.renririo.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The names database, made and filled from assets/names.txt (name,meaning,y or n) on first open.
 */
public class DBHelper extends SQLiteOpenHelper {
	// Kept for the static updateName.
	static SQLiteDatabase db;
	Context mContext;

	public DBHelper(Context context) {
		super(context, "names.db", null, 1);
		mContext = context;
	}

	public DBHelper open() {
		db = getWritableDatabase();
		return this;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE names (id INTEGER PRIMARY KEY, name TEXT, description TEXT, isBoy TEXT, isFavorite TEXT DEFAULT '0')");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open("names.txt")));
			String line;
			while ((line = reader.readLine()) != null) {
				database.execSQL("INSERT INTO names (name, description, isBoy) VALUES (?, ?, ?)", line.split(","));
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

	/**
	 * The names of one gender ("y" boy, "n" girl) that begin with id (all when it is null), by
	 * name, from row start on.
	 */
	public ArrayList<ItemName> getData(String id, String isBoy, String start) {
		return query("SELECT * FROM names WHERE isBoy = ? AND name LIKE ? ORDER BY name LIMIT -1 OFFSET ?",
				isBoy, (id == null ? "" : id) + "%", start);
	}

	public ArrayList<ItemName> getFavorites() {
		return query("SELECT * FROM names WHERE isFavorite = ? ORDER BY name", "1");
	}

	private ArrayList<ItemName> query(String sql, String... args) {
		ArrayList<ItemName> data = new ArrayList<>();
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		while (cursor.moveToNext()) {
			data.add(new ItemName(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(4)));
		}
		cursor.close();
		return data;
	}

	public static void updateName(ItemName item) {
		db.execSQL("UPDATE names SET isFavorite = ? WHERE id = ?", new String[]{item.isFavorite, item.id});
	}
}
