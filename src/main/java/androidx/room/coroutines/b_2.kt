package androidx.room.coroutines

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.brarono.componentkit3.Promise
import java.util.Collections

/**
 * The app's shared helpers (the shrinker placed them in this package): a vertical gap, a string
 * resource read in its own group, and ending a pending promise by cancelling it.
 */
object b_2 {

    /** A vertical gap of the given height in dp. */
    @Composable
    fun q(height: Int, modifier: Modifier) {
        Spacer(modifier.height(height.dp))
    }

    @Composable
    fun q(height: Float, modifier: Modifier) {
        Spacer(modifier.height(height.dp))
    }

    /**
     * A string resource read in its own replace group ([key]), as lowered Compose code reads
     * stringResource inside a branch: the text of [id] in the composition's context.
     */
    @JvmStatic
    fun f(composer: Composer, key: Int, id: Int, @Suppress("UNUSED_PARAMETER") owner: Composer, @Suppress("UNUSED_PARAMETER") changed: Int): String {
        composer.startReplaceGroup(key)
        val text = composer.consume(LocalContext).resources.getString(id)
        composer.endReplaceGroup()
        return text
    }

    /** Cancels the pending promise (the user left the step). */
    @JvmStatic
    fun t(promise: Promise<*, *, *>) {
        promise.cancel()
    }

    /**
     * Registers two layouts in a data-binding tag lookup: each "layout/<name>_0" tag maps to its
     * layout id.
     */
    @JvmStatic
    fun s(firstLayoutId: Int, map: HashMap<Any?, Any?>, firstTag: String, secondLayoutId: Int, secondTag: String) {
        map[firstTag] = Integer.valueOf(firstLayoutId)
        map[secondTag] = Integer.valueOf(secondLayoutId)
    }

    /**
     * The properties of one encoder field, as the field descriptor keeps them: a copy that can't be
     * changed afterwards.
     */
    /** [first], [second], [third] and [fourth] joined in that order (a null one as "null"). */
    @JvmStatic
    fun h(first: String?, second: String?, third: String?, fourth: String?): String = "$first$second$third$fourth"

    /** Ends [builder] with [value] and [end]: the tail of a data class's toString. */
    @JvmStatic
    fun j(builder: StringBuilder, value: Int, end: Char): String = builder.append(value).append(end).toString()

    @JvmStatic
    fun <K, V> v(properties: Map<K, V>): Map<K, V> = Collections.unmodifiableMap(HashMap(properties))

    /** Ends the response without a value: it is cancelled, not failed. */
    @JvmStatic
    fun z(promise: Promise<*, *, *>) {
        promise.cancel()
    }
}
