/*
 * Reads and deletes rows of table_error in a Room database, and each call runs synchronously on
 * the caller's thread through DBUtil.performBlocking. getAllErrors maps every row to an
 * AppErrorLog in deviceLogTimestamp order, and deleteErrorsUntil removes rows up to a cut-off, so
 * a caller can read and then delete up to the latest timestamp it read. The constructor also
 * builds an HttpStackHelper with 2 and an ErrorLogInsertAdapter bound to this store.
 */
package app.errorlog.database;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.errorlog.AppErrorLog;
import app.net.HttpStackHelper;
import dk.brarono.apperrorlogging.model.AppErrorLogErrorType;
import dk.brarono.apperrorlogging.model.AppErrorLogLocationType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class RoomStore {
    public final RoomDatabase database;
    public final ErrorLogInsertAdapter helper;
    public final HttpStackHelper pool;
    public static final RoomStoreCompanion Companion = new RoomStoreCompanion();

    public RoomStore(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.pool = new HttpStackHelper(2);
        this.helper = new ErrorLogInsertAdapter(this);
    }

    /** The logged errors, oldest first (the sync worker sends them). */
    public List<AppErrorLog> getAllErrors() {
        final String sql = "SELECT * FROM `table_error` ORDER BY `deviceLogTimestamp`";
        // Runs read-only and outside a transaction. SQLite sorts NULL before other values in
        // ascending order, so rows without a timestamp come first.
        return DBUtil.performBlocking(database, true, false, connection -> {
            final SQLiteStatement statement = connection.prepare(sql);
            try {
                // Column positions are resolved once, before stepping through the rows.
                // getColumnIndexOrThrow throws if the table lacks any of the named columns.
                final int timestamp = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "deviceLogTimestamp");
                final int errorType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "errorType");
                final int action = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "action");
                final int description = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
                final int errorCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "errorCode");
                final int message = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "errorMessagePresentedToUser");
                final int apiCallUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "apiCallUrl");
                final int locationType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "locationType");
                final int locationIdentification = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "locationIdentification");
                final List<AppErrorLog> result = new ArrayList<>();
                while (statement.step()) {
                    // The error type and location type names go through Enum.valueOf, which throws
                    // on a stored name that is not a constant. errorCode keeps only the low 32
                    // bits of the stored long, so 4294967297 becomes 1. action and description are
                    // read with no null check.
                    result.add(new AppErrorLog(
                            statement.isNull(timestamp) ? null : new Date(statement.getLong(timestamp)),
                            AppErrorLogErrorType.valueOf(statement.getText(errorType)),
                            statement.getText(action),
                            statement.getText(description),
                            (int) statement.getLong(errorCode),
                            statement.isNull(message) ? null : statement.getText(message),
                            statement.isNull(apiCallUrl) ? null : statement.getText(apiCallUrl),
                            statement.isNull(locationType) ? null : AppErrorLogLocationType.valueOf(statement.getText(locationType)),
                            statement.isNull(locationIdentification) ? null : statement.getText(locationIdentification)));
                }
                return result;
            } finally {
                // Runs on success and on exception, so the prepared statement is released even
                // when row mapping throws.
                statement.close();
            }
        });
    }

    /** Deletes the errors logged at or before {@code timestamp} (those a sync has sent). */
    public void deleteErrorsUntil(long timestamp) {
        final String sql = "DELETE FROM `table_error` WHERE `deviceLogTimestamp` <= ?";
        // Runs with write access inside a transaction. The cut-off is inclusive, so a row logged
        // exactly at timestamp is removed too. A row whose deviceLogTimestamp is NULL never
        // matches <= and stays.
        DBUtil.performBlocking(database, false, true, connection -> {
            final SQLiteStatement statement = connection.prepare(sql);
            try {
                // SQLite parameters are counted from 1, so index 1 is the single placeholder.
                statement.bindLong(1, timestamp);
                statement.step();
                // The block has to return a value, and a delete has nothing to report.
                return null;
            } finally {
                statement.close();
            }
        });
    }
}
