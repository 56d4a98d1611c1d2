/*
 * Binds an AppErrorLog entity to a parameterised insert-or-replace statement for table_error.
 * createQuery supplies nine positional placeholders, and bind fills them in that same column
 * order. Enum values are stored as their constant names, and every nullable field becomes SQL NULL
 * when absent.
 */
package app.errorlog.database

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import dk.brarono.apperrorlogging.model.AppErrorLogErrorType
import dk.brarono.apperrorlogging.model.AppErrorLogLocationType
import app.errorlog.AppErrorLog

class ErrorLogInsertAdapter(val converters: RoomStore) : EntityInsertAdapter<AppErrorLog>() {
   /**
    * Because deviceLogTimestamp is the table's primary key, inserting a second entry with the same
    * timestamp replaces the earlier row instead of failing.
    */
   override fun createQuery(): String = "INSERT OR REPLACE INTO `table_error` (`deviceLogTimestamp`,`errorType`,`action`,`description`,`errorCode`,`errorMessagePresentedToUser`,`apiCallUrl`,`locationType`,`locationIdentification`) VALUES (?,?,?,?,?,?,?,?,?)"

   override fun bind(statement: SQLiteStatement, entity: AppErrorLog) {
      // The timestamp is stored as the Long from its time property; a missing timestamp is bound
      // as NULL.
      val _tmpDeviceLogTimestamp: Long? = entity.deviceLogTimestamp?.time
      if (_tmpDeviceLogTimestamp == null) {
         statement.bindNull(1)
      } else {
         statement.bindLong(1, _tmpDeviceLogTimestamp)
      }

      // The when has no else branch, so adding an AppErrorLogErrorType constant stops this from
      // compiling until the new constant gets a stored name.
      statement.bindText(
         2,
         when (entity.errorType) {
            AppErrorLogErrorType.NetworkError -> "NetworkError"
            AppErrorLogErrorType.InternalAppError -> "InternalAppError"
            AppErrorLogErrorType.ExternalSystemError -> "ExternalSystemError"
         }
      )
      statement.bindText(3, entity.action)
      statement.bindText(4, entity.description)
      // errorCode is widened to Long because the statement binds integers only as Long.
      statement.bindLong(5, entity.errorCode.toLong())
      val _tmpErrorMessagePresentedToUser: String? = entity.errorMessagePresentedToUser
      if (_tmpErrorMessagePresentedToUser == null) {
         statement.bindNull(6)
      } else {
         statement.bindText(6, _tmpErrorMessagePresentedToUser)
      }

      val _tmpApiCallUrl: String? = entity.apiCallUrl
      if (_tmpApiCallUrl == null) {
         statement.bindNull(7)
      } else {
         statement.bindText(7, _tmpApiCallUrl)
      }

      // A null locationType maps to null and is bound as NULL below; each constant otherwise maps
      // to its own name.
      val _tmpLocationType: String? = when (entity.locationType) {
         null -> null
         AppErrorLogLocationType.Station -> "Station"
         AppErrorLogLocationType.CarWash -> "CarWash"
         AppErrorLogLocationType.ParkingZone -> "ParkingZone"
         AppErrorLogLocationType.ElectricCarCharger -> "ElectricCarCharger"
      }
      if (_tmpLocationType == null) {
         statement.bindNull(8)
      } else {
         statement.bindText(8, _tmpLocationType)
      }

      val _tmpLocationIdentification: String? = entity.locationIdentification
      if (_tmpLocationIdentification == null) {
         statement.bindNull(9)
      } else {
         statement.bindText(9, _tmpLocationIdentification)
      }
   }
}
