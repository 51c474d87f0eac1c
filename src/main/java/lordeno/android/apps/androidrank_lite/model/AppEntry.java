/*
 * Row model plus static data access for myapps, all through AppDatabase.instance, so
 * AppDatabase.init must have run first. save picks update or insert from the id. getAll returns
 * rows sorted by package name. getById returns one row or null. deleteById returns the number of
 * rows removed.
 */
package lordeno.android.apps.androidrank_lite.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import lordeno.android.apps.androidrank_lite.database.AppDatabase;

public class AppEntry {

    private int id;
    private String packageName;

    public AppEntry(int id, String packageName) {
        this.id = id;
        this.packageName = packageName;
    }

    public static AppEntry save(AppEntry entry) {

        // A positive id updates that row and returns the same object. Zero or a negative id
        // inserts a row, so new AppEntry(0, "a.b") becomes a new row.
        if (entry.getId() > 0) {

            // Update existing item...
            ContentValues args = new ContentValues();
            args.put("PackageName", entry.getPackageName());
            AppDatabase.instance.getDatabase().update("myapps", args, "ID =" + String.valueOf(entry.getId()), null);

        } else {

            // Insert new item...
            ContentValues cv = new ContentValues();
            cv.put("PackageName", entry.getPackageName());
            // SQLiteDatabase.insert returns -1 on failure, so the returned entry then carries id
            // -1.
            long newId = AppDatabase.instance.getDatabase().insert("myapps", null, cv);
            // The caller's object is left unchanged; only the returned entry holds the generated
            // id.
            entry = new AppEntry((int) newId, entry.getPackageName());
        }
        return entry;
    }

    public static int deleteById(long id) {
        return AppDatabase.instance.getDatabase().delete("myapps", "ID=" + String.valueOf(id), null);
    }

    public static ArrayList<AppEntry> getAll() {

        ArrayList<AppEntry> entries = new ArrayList<AppEntry>();

        Cursor res = null;

        try {
            String[] cols = {"ID", "PackageName"};
            // Any exception is swallowed, so a failed query gives an empty or partial list instead
            // of an error.
            res = AppDatabase.instance.getDatabase().query("myapps", cols, null, null, null, null, "PackageName ASC");
            // On an empty result the cursor is already past the end, so the loop does not run and
            // the list stays empty.
            res.moveToFirst();
            while (!res.isAfterLast()) {
                entries.add(new AppEntry(res.getInt(0), res.getString(1)));
                res.moveToNext();
            }
            res.close();
        } catch (Exception ex) {
        }

        // Also closes a cursor that was opened when an exception skipped the close inside the try.
        if (res != null) {
            res.close();
        }

        return entries;
    }

    public static AppEntry getById(int id) {

        AppEntry entry = null;
        Cursor res = null;

        try {

            String[] cols = {"ID", "PackageName"};
            String[] selectionArgs = {String.valueOf(id)};
            // ID is the primary key, so at most one row matches. The method returns null when no
            // row matches or the query fails.
            res = AppDatabase.instance.getDatabase().query("myapps", cols, "ID=?", selectionArgs, null, null, null, null);
            res.moveToFirst();
            while (!res.isAfterLast()) {
                entry = new AppEntry(res.getInt(0), res.getString(1));
                res.moveToNext();
            }
            res.close();
        } catch (Exception ex) {
            ex.getMessage();
        }

        if (res != null) {
            res.close();
        }

        return entry;
    }

    public int getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String value) {
        this.packageName = value;
    }
}
