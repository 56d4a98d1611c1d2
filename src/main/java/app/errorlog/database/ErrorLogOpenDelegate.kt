/*
 * Manages the version 1 schema of the error log database. It creates or drops table_error, starts
 * invalidation tracking each time the database opens, and validates the table found on disk. The
 * two hash strings passed to RoomOpenDelegate are the expected schema identities. createAllTables
 * also records the first hash in room_master_table so it can be compared on later opens.
 * onValidateSchema compares the expected table layout with the actual one and returns a failure
 * result describing both when they differ.
 */
package app.errorlog.database

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import dk.brarono.apperrorlogging.database.LogErrorDataBase_Impl

class ErrorLogOpenDelegate(val database: LogErrorDataBase_Impl) : RoomOpenDelegate(1, "8f908e7355e26f0f6c2f728ea38b6078", "52140f0d6f149d7f3623a9ba818e3dd0") {
   override fun createAllTables(connection: SQLiteConnection) {
      // deviceLogTimestamp is a nullable INTEGER used as the primary key. In SQLite such a column
      // aliases the rowid, so a NULL timestamp receives an assigned row id rather than being
      // stored as NULL.
      connection.execSQL("CREATE TABLE IF NOT EXISTS `table_error` (`deviceLogTimestamp` INTEGER, `errorType` TEXT NOT NULL, `action` TEXT NOT NULL, `description` TEXT NOT NULL, `errorCode` INTEGER NOT NULL, `errorMessagePresentedToUser` TEXT, `apiCallUrl` TEXT, `locationType` TEXT, `locationIdentification` TEXT, PRIMARY KEY(`deviceLogTimestamp`))")
      connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
      // The fixed id 42 keeps exactly one identity row, and INSERT OR REPLACE overwrites it on
      // re-creation.
      connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f908e7355e26f0f6c2f728ea38b6078')")
   }

   override fun dropAllTables(connection: SQLiteConnection) {
      connection.execSQL("DROP TABLE IF EXISTS `table_error`")
   }

   override fun onCreate(connection: SQLiteConnection) = Unit

   override fun onOpen(connection: SQLiteConnection) {
      // The invalidation tracker is set up on each open, so observers of table_error are told when
      // it changes.
      database.initInvalidationTracker(connection)
   }

   /**
    * Before any migration runs, FTS sync triggers are dropped from the connection.
    */
   override fun onPreMigrate(connection: SQLiteConnection) = dropFtsSyncTriggers(connection)

   override fun onPostMigrate(connection: SQLiteConnection) = Unit

   override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
      val _columnsError: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
      // Each Column takes a name, a SQL type, a not-null flag, a primary key position, a default
      // value and an origin. deviceLogTimestamp has position 1 as the sole key column, and 0 marks
      // every other column as non-key.
      _columnsError.put("deviceLogTimestamp",
         TableInfo.Column("deviceLogTimestamp",
            "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
      _columnsError.put("errorType", TableInfo.Column("errorType",
         "TEXT", true, 0, null,
         TableInfo.CREATED_FROM_ENTITY))
      _columnsError.put("action", TableInfo.Column("action", "TEXT",
         true, 0, null,
         TableInfo.CREATED_FROM_ENTITY))
      _columnsError.put("description", TableInfo.Column("description",
         "TEXT", true, 0, null,
         TableInfo.CREATED_FROM_ENTITY))
      _columnsError.put("errorCode", TableInfo.Column("errorCode",
         "INTEGER", true, 0, null,
         TableInfo.CREATED_FROM_ENTITY))
      _columnsError.put("errorMessagePresentedToUser",
         TableInfo.Column("errorMessagePresentedToUser",
            "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
      _columnsError.put("apiCallUrl",
         TableInfo.Column("apiCallUrl",
            "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
      _columnsError.put("locationType",
         TableInfo.Column("locationType",
            "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
      _columnsError.put("locationIdentification",
         TableInfo.Column("locationIdentification",
            "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
      val _foreignKeysError: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
      val _indicesError: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
      val _infoError: TableInfo = TableInfo("table_error", _columnsError, _foreignKeysError,
         _indicesError)
      // The actual table layout is read from the open connection and must equal the expected one,
      // including nullability and key positions. If a column differs, validation fails with both
      // descriptions in the message.
      val _existingError: TableInfo = TableInfo.read(connection, "table_error")
      if (!_infoError.equals(_existingError)) {
         return ValidationResult(false,
            ("""
            |table_error(dk.brarono.apperrorlogging.model.AppErrorLog).
            | Expected:
            |${_infoError}
            | Found:
            |${_existingError}
            """.trimMargin()))
      }
      return ValidationResult(true, null)
   }
}
