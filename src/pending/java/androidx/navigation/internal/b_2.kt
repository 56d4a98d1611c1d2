/*
 * A one-argument function object whose int selector picks a body that usually casts the argument
 * and passes it to a static helper from the navigation, Room, saved-state or WorkManager code,
 * returning that helper's result. Selectors 26 and 27 instead change a `JsonConfigBuilder` in
 * place and return `Unit`. Selector 28 and every unmatched value, including negatives, halve an
 * `Int`.
 */
package androidx.navigation.internal

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.room.RoomRawQuery
import androidx.room.TriggerBasedInvalidationTracker
import androidx.savedstate.serialization.serializers.SparseArraySerializer
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.Data
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.model.SystemIdInfoDao_Impl
import androidx.work.impl.model.WorkProgressDao_Impl
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.utils.PreferenceUtils
import dk.brarono.oknetwork.error.GeoMobilityErr
import jsonconfig.JsonConfigBuilder
import kotlinx.serialization.KSerializer

// Several merged single-argument lambdas; [a] selects which body runs.
class b_2(@JvmField val a: Int) : (Any?) -> Any? {
    /**
     * A mismatched argument type fails here with `ClassCastException`; the generic casts are not
     * checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (a) {
            0 -> NavControllerImpl.m(p1 as NavDestination)
            1 -> NavControllerImpl.e(p1 as NavBackStackEntry)
            2 -> NavControllerImpl.l(p1 as NavOptionsBuilder)
            3 -> NavGraphImpl.a(p1 as NavDestination)
            // The argument is passed on without a cast, so no type check is made at this point.
            4 -> EntryProviderScope.b(p1)
            // Also forwarded uncast, exactly as it was received.
            5 -> NavEntryDecorator.a(p1)
            6 -> RoomRawQuery.a(p1 as SQLiteStatement)
            // Declared in TransactorKt.
            7 -> androidx.room.a(p1 as SQLiteStatement)
            8 -> TriggerBasedInvalidationTracker.c(p1 as SQLiteStatement)
            // Declared in SavedStateConfigurationKt.
            9 -> androidx.savedstate.serialization.a(p1 as List<*>)
            // The SparseArray serializer lambda of SavedStateConfiguration_androidKt, over the
            // first element serializer.
            10 -> SparseArraySerializer((p1 as List<*>).first() as KSerializer<Any?>)
            // Receives a single map entry, so the caller is expected to apply this once per entry.
            11 -> Data.a(p1 as Map.Entry<*, *>)
            12 -> WorkConstraintsTracker.a(p1 as ConstraintController)
            // Selectors 13 through 24 each take an open `SQLiteConnection` and return the result
            // of the matching DAO helper.
            13 -> SystemIdInfoDao_Impl.c(p1 as SQLiteConnection)
            14 -> WorkProgressDao_Impl.c(p1 as SQLiteConnection)
            15 -> WorkSpecDao_Impl.x(p1 as SQLiteConnection)
            16 -> WorkSpecDao_Impl.c(p1 as SQLiteConnection)
            17 -> WorkSpecDao_Impl.H(p1 as SQLiteConnection)
            18 -> WorkSpecDao_Impl.E(p1 as SQLiteConnection)
            19 -> WorkSpecDao_Impl.a(p1 as SQLiteConnection)
            20 -> WorkSpecDao_Impl.z(p1 as SQLiteConnection)
            21 -> WorkSpecDao_Impl.l(p1 as SQLiteConnection)
            22 -> WorkSpecDao_Impl.B(p1 as SQLiteConnection)
            23 -> WorkSpecDao_Impl.i(p1 as SQLiteConnection)
            24 -> WorkSpecDao_Impl.v(p1 as SQLiteConnection)
            25 -> PreferenceUtils.a(p1 as Long)
            // Sets `enabled` to true and returns `Unit`; selector 27 does the same to the builder.
            26 -> {
                val settings = p1 as JsonConfigBuilder
                val companion = GeoMobilityErr.Companion
                settings.enabled = true
                Unit
            }
            27 -> {
                val settings = p1 as JsonConfigBuilder
                settings.enabled = true
                Unit
            }
            // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3. The `else`
            // branch computes the same value.
            28 -> (p1 as Int) / 2
            else -> (p1 as Int) / 2
        }
}
