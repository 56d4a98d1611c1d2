/*
 * Opens the cache's SQLite database and creates its single table. When the version rises,
 * onUpgrade drops and recreates the table, so every cached row is lost.
 */
package dk.brarono.library.network.caching.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "CacheDB";
    /**
     * Raising this number triggers onUpgrade, which wipes the cache.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Tables.Cache.TABLE_CREATE_STATEMENT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(Tables.Cache.TABLE_DROP_STATEMENT);
        onCreate(db);
    }

}
