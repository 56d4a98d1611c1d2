/*
 * Supplies the concrete Room database behind LogErrorDataBase. It builds one RoomStore on the
 * first errorDao call and hands schema opening to ErrorLogOpenDelegate. It names table_error as
 * the table for change tracking and clearing. No auto migrations or migration specs are declared.
 */
package dk.brarono.apperrorlogging.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.errorlog.database.ErrorLogOpenDelegate
import app.errorlog.database.RoomStore
import kotlin.reflect.KClass

class LogErrorDataBase_Impl : LogErrorDataBase() {
  /**
   * Kotlin's default lazy is synchronized, so threads racing on the first errorDao call still
   * share one RoomStore.
   */
  private val daoLazy: Lazy<RoomStore> = lazy {
    RoomStore(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegateMarker {
    return ErrorLogOpenDelegate(this)
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList<Migration> ()

  /**
   * Only table_error is watched; the two empty maps register no shadow tables and no views.
   */
  public override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "table_error")

  public override fun clearAllTables() {
    // False tells Room there are no foreign key constraints to handle while the table is emptied.
    performClear(false, "table_error")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // RoomStore is listed with an empty list, so no converter instances have to be supplied for
    // it.
    _typeConvertersMap.put(RoomStore::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    return mutableSetOf()
  }

  public override fun errorDao(): RoomStore = daoLazy.value

  // The open delegate stands outside this class, so it starts change tracking through here.
  internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  companion object {
    const val zero: Int = 0
  }
}
