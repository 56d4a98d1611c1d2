/*
 * Wraps a list and a case number as a one-argument function, reusing one class for several
 * callbacks that each cast the argument to what their case needs, such as a database, a nullable
 * index, a semantics receiver or a lazy list scope.
 */
package androidx.work.impl.utils

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.work.impl.WorkDatabase
import dk.brarono.okbilistdebug.ui.ConfigVarsBottomSheet
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.addParkedVehicleItems

public class ListLambda(
    val items: List<*>,
    val caseIndex: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // Every index other than 0, 1 and 2 falls through to adding parked vehicle items.
        return when (this.caseIndex) {
            0 -> StatusRunnable.d(this.items, p1 as WorkDatabase)
            1 -> ConfigVarsBottomSheet.configVarKey(p1 as Int?, this.items)
            2 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Reports one row whose column count is the list size, so five items give one row
                // by five columns.
                receiver.collectionInfo = CollectionInfo(1, this.items.size)
                Unit
            }
            else -> addParkedVehicleItems(this.items, p1 as LazyListScope)
        }
    }
}
