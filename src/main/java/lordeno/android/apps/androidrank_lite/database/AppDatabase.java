/*
 * SQLite helper for the app's single table, myapps, which holds an autoincrement ID and a non-null
 * package name. init must run before anything uses the static instance. The constructor opens the
 * writable database at once, which runs onCreate the first time, and keeps that handle for
 * getDatabase callers.
 */
package lordeno.android.apps.androidrank_lite.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppDatabase extends SQLiteOpenHelper {

    public static AppDatabase instance;

    private static Context context;
    private final SQLiteDatabase db;

    public AppDatabase(Context context) {
        super(context, "db.sqlite", null, 1);
        this.db = this.getWritableDatabase();
    }

    public static void init(Context context) {
        AppDatabase.context = context;
        AppDatabase.instance = new AppDatabase(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table myapps (" +
                "ID integer primary key autoincrement, " +
                " PackageName Text not null " +
                ");";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so every stored package name is lost.
        db.execSQL("DROP TABLE IF EXISTS myapps");
        onCreate(db);
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }
}
