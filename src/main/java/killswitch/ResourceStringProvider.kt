/*
 * Implements the resource provider by delegating to the given Android context, spreading any
 * format arguments into its getString call.
 */
package killswitch

import android.content.Context
import androidx.annotation.StringRes
import resources.ResourceProvider

class ResourceStringProvider(val context: Context) : ResourceProvider {
    override fun getString(@StringRes stringId: Int): String {
        return context.getString(stringId)
    }

    override fun getFormattedString(@StringRes stringId: Int, vararg formatArgs: Any?): String {
        return context.getString(stringId, *formatArgs)
    }
}
