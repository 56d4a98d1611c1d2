/*
 * Names and creation and drop statements for the single cache table, used by the open helper and
 * by DbHelper.
 */
package dk.brarono.library.network.caching.database;

public class Tables {

    public class Cache {
        public static final String TABLE_NAME = "cache";
        public static final String ID = "_id";
        public static final String URL = "url";
        /**
         * The column is named cached_object, so queries must go through this constant.
         */
        public static final String CACHED_RESPONSE = "cached_object";
        public static final String CLASS_NAME = "class_name";

        /**
         * _id is an integer primary key. url has no unique constraint, so one row per URL relies
         * on callers deleting before they insert.
         */
        public static final String TABLE_CREATE_STATEMENT =
                "CREATE TABLE " + TABLE_NAME + "( " +
                        ID + " INTEGER PRIMARY KEY, " +
                        URL + " VARCHAR(150), " +
                        CLASS_NAME + " VARCHAR(200), " +
                        CACHED_RESPONSE + " BLOB  );";
        public static final String TABLE_DROP_STATEMENT = "DROP TABLE IF EXISTS " + TABLE_NAME + ";";

    }
}
