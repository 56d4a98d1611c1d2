package app.errorlog.database;

import androidx.room.RoomDatabase;

import app.net.HttpStackHelper;

public final class RoomStore {
    public final RoomDatabase database;
    public final ErrorLogInsertAdapter helper;
    public final HttpStackHelper pool;
    public static final RoomStoreCompanion Companion = new RoomStoreCompanion();

    /**
     * The adapter is built last and receives this store, so database and pool are already assigned
     * when it sees the store.
     */
    public RoomStore(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.pool = new HttpStackHelper(2);
        this.helper = new ErrorLogInsertAdapter(this);
    }
}
