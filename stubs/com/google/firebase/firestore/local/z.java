// Stand-in for Firestore's SQLite persistence (shrunk to local.z; Firestore is not served here):
// SQL run on the store's database (n(sql) for a query, m(sql, args) for a change, named
// transactions), the cached server documents (f), and each user's parts (a: overlays, b: index
// manager, c: mutation queue), which the database's owner provides.
package com.google.firebase.firestore.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.auth.UserAccount;
import app.util.WorkRequestContext;

import com.google.android.gms.internal.mlkit_vision_barcode.wb_2;

import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class z implements wb_2 {
    public final d0 f;
    private final SQLiteDatabase db;

    protected z(SQLiteDatabase db, d0 remoteDocuments) {
        this.db = db;
        this.f = remoteDocuments;
    }

    /** The user's document overlays. */
    public abstract WorkRequestContext a(UserAccount user);

    /** The user's index manager. */
    public abstract wb_2.Part b(UserAccount user);

    /** The user's mutation queue, indexed by the index manager. */
    public abstract v_2 c(UserAccount user, wb_2.Part indexManager);

    /** A query on the database. */
    public Query n(String sql) {
        return new Query(db, sql);
    }

    /** Runs a statement that changes the database, with its arguments bound. */
    public void m(String sql, Object... args) {
        db.execSQL(sql, args);
    }

    @Override
    public void j(String action, Runnable operation) {
        i(action, () -> {
            operation.run();
            return null;
        });
    }

    @Override
    public <T> T i(String action, Supplier<T> query) {
        db.beginTransaction();
        try {
            T result = query.get();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** A query and its arguments. */
    public static final class Query {
        private final SQLiteDatabase db;
        private final String sql;

        Query(SQLiteDatabase db, String sql) {
            this.db = db;
            this.sql = sql;
        }

        /** The query's rows; the caller closes the cursor. */
        public Cursor D() {
            return db.rawQuery(sql, null);
        }

        /** Hands each row to the callback, then closes the rows. */
        public void n(Consumer<Cursor> rowCallback) {
            try (Cursor cursor = D()) {
                while (cursor.moveToNext()) {
                    rowCallback.accept(cursor);
                }
            }
        }
    }
}
