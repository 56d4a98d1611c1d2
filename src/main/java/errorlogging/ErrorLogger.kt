package errorlogging

import android.content.Context
import app.errorlog.database.RoomStore

/**
 * The app's error log: each entry is written through [dao] (the error log database's store) and
 * then handed to the upload worker, which [context] schedules.
 */
class ErrorLogger(val context: Context, val dao: RoomStore)
