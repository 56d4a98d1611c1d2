package app.evcharging.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import dk.brarono.evcharging.home.entities.RennoFenConnector
import shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations.SearchLocationsAndClustersLoading

/**
 * The connector field holds an RennoFenConnector when type is 0 and a String when type is 1; invoke
 * casts it accordingly. Restarts ConnectorDescription (type 0) or the map's loading banner
 * (type 1) with the captured arguments; a set bit 4 of defaultFlags leaves the fifth argument at
 * its default.
 */
class ConnectorRowContent private constructor(
    @JvmField val connector: Any?,
    @JvmField val loading: Boolean,
    @JvmField val selected: Boolean,
    @JvmField val expanded: Boolean,
    @JvmField val modifier: Modifier,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int,
    @JvmField val type: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * This constructor always sets type 0, matching the RennoFenConnector cast in invoke.
     */
    constructor(rennoFenConnector: RennoFenConnector, z: Boolean, z2: Boolean, modifier: Modifier, z3: Boolean, i: Int, i2: Int) :
        this(rennoFenConnector, z, z2, z3, modifier, i, i2, 0)

    /**
     * Type 1 keeps the String in connector, and its boolean parameters come in a different order
     * than the type 0 constructor's.
     */
    constructor(z: Boolean, z2: Boolean, z3: Boolean, str: String, modifier: Modifier, i: Int, i2: Int) :
        this(str, z, z2, z3, modifier, i, i2, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as Composer
        val incoming = (obj2 as Int).toInt()
        val fifthIsDefault = defaultFlags and 0b10000 != 0
        val content: @Composable () -> Unit = when (type) {
            0 -> {
                val rennoFenConnector = connector as RennoFenConnector
                {
                    if (fifthIsDefault) ConnectorDescription(rennoFenConnector, loading, selected, modifier)
                    else ConnectorDescription(rennoFenConnector, loading, selected, modifier, expanded)
                }
            }
            else -> {
                val str3 = connector as String
                {
                    if (fifthIsDefault) SearchLocationsAndClustersLoading(loading, selected, expanded, str3)
                    else SearchLocationsAndClustersLoading(loading, selected, expanded, str3, modifier)
                }
            }
        }
        // Type 0 sets the force bit on changedFlags; type 1 passes the incoming flags through.
        val changed = if (type == 0) updateChangedFlags(changedFlags or 1) else incoming
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
        return Unit
    }
}
