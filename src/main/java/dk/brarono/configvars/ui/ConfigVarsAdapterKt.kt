@file:JvmName("ConfigVarsAdapterKt")

package dk.brarono.configvars.ui

import android.view.ViewGroup
import dk.brarono.configvars.ConfigVar

// View holder factories keyed by the view type from resolveViewType
internal val viewHolderCreators = mapOf<Int, (parent: ViewGroup) -> ConfigVarsViewHolder<*>>(
    0 to createConfigBooleanViewHolder(),
    1 to createDefaultConfigVarsViewHolder(),
)

/**
 * Boolean values get the switch row (0). Every other value, including null, gets the spinner row
 * (1).
 */
internal fun resolveViewType(configVar: ConfigVar<*>): Int {
    return when (configVar.value) {
        is Boolean -> 0
        else -> 1
    }
}
