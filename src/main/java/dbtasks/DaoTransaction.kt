package dbtasks

import androidx.sqlite.SQLiteConnection
import app.errorlog.AppErrorLog
import app.errorlog.database.RoomStore

/**
 * A block the error log database runs on one of its connections; [kind] 28 (the only one) writes
 * [entry] into the error table through [dao]'s insert adapter.
 */
class DaoTransaction(
    private val kind: Int,
    private val dao: RoomStore,
    private val entry: AppErrorLog,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        dao.helper.insert(connection, entry)
    }
}
