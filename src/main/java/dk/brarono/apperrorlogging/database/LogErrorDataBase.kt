/*
 * Declares the Room database that stores AppErrorLog rows and hands out one shared instance per
 * process. Callers reach stored errors through errorDao once getInstance has built the database.
 */
package dk.brarono.apperrorlogging.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.net.HttpStackHelper
import app.errorlog.AppErrorLog
import app.errorlog.database.RoomStore

@Database(entities = [AppErrorLog::class], version = 1, exportSchema = false)
@TypeConverters(HttpStackHelper::class)
abstract class LogErrorDataBase : RoomDatabase() {
    abstract fun errorDao(): RoomStore

    companion object {
        /**
         * Volatile makes a write by one thread visible to threads that read instance outside the
         * lock.
         */
        @Volatile
        var instance: LogErrorDataBase? = null

        /** The app's one error log database, opened on first use. */
        fun getInstance(context: Context): LogErrorDataBase =
            instance ?: synchronized(this) {
                // Checked again inside the lock so two threads passing the first check build only
                // one database; the application context keeps no activity alive.
                instance ?: Room.databaseBuilder(context.applicationContext, LogErrorDataBase::class.java, "app_error_log")
                    .build()
                    .also { instance = it }
            }
    }
}
