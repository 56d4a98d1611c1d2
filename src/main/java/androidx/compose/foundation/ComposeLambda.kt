/*
 * Wraps one of three composables as a restartable (Composer, Int) function: an embedded external
 * surface, a flow confirmation header or TalleNor. Each secondary constructor fixes kind and
 * stores its arguments in the shared fields. invoke then picks the matching body and runs it with
 * the composer and the captured changed mask. packedValue holds a size for kind 0 and a colour's
 * bits for kinds 1 and 2.
 */
package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.unit.IntSize

import components.header.FlowConfirmationHeader
import product.confirm.TalleNor
import products.ViewState

/**
 * Private so that kind always matches the types one of the constructors below put in first and
 * second.
 */
class ComposeLambda private constructor(
    val kind: Int,
    val modifier: Modifier,
    val flag: Boolean,
    val packedValue: Long,
    val first: Any?,
    val second: Any?,
    val changed: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Any? {

    /**
     * Kind 0: a packedValue of 0x00000280000001E0 unpacks to a 640 by 480 surface, and a null
     * first passes no transform matrix.
     */
    constructor(
        modifier: Modifier,
        flag: Boolean,
        packedValue: Long,
        first: FloatArray?,
        second: AndroidExternalSurfaceScope.() -> Unit,
        changed: Int,
        defaultFlags: Int,
    ) : this(0, modifier, flag, packedValue, first, second, changed, defaultFlags)

    /**
     * Kind 1: the two strings go to the header in this order, and packedValue holds the colour's
     * bits.
     */
    constructor(
        first: String?,
        second: String?,
        packedValue: Long,
        modifier: Modifier,
        flag: Boolean,
        changed: Int,
        defaultFlags: Int,
    ) : this(1, modifier, flag, packedValue, first, second, changed, defaultFlags)

    /**
     * Kind 2 takes viewState first and stores it in first; second is the optional callback.
     */
    constructor(
        viewState: ViewState,
        modifier: Modifier,
        packedValue: Long,
        flag: Boolean,
        second: (() -> Unit)?,
        changed: Int,
        defaultFlags: Int,
    ) : this(2, modifier, flag, packedValue, viewState, second, changed, defaultFlags)

    // The embedded surface, its size unpacked from the captured Long (width high, height low)
    @Suppress("UNCHECKED_CAST")
    private val externalSurface: @Composable () -> Unit = {
        AndroidEmbeddedExternalSurface(
            modifier,
            flag,
            IntSize((packedValue shr 32).toInt(), (packedValue and 0xFFFFFFFFL).toInt()),
            (first as FloatArray?)?.let { Matrix(it) },
            second as AndroidExternalSurfaceScope.() -> Unit,
        )
    }

    private val header: @Composable () -> Unit = {
        FlowConfirmationHeader(first as String?, second as String?, Color(packedValue.toULong()), modifier, flag)
    }

    @Suppress("UNCHECKED_CAST")
    private val talleNor: @Composable () -> Unit = {
        TalleNor(first as ViewState, modifier, Color(packedValue.toULong()), flag, second as (() -> Unit)?)
    }

    override fun invoke(p1: Composer, p2: Int): Any? {
        // The casts of first and second hold only for the kind their constructor set. Bit 0 of the
        // captured mask is set before updateChangedFlags, so 4 becomes 5 and 5 stays 5.
        val content = when (kind) {
            0 -> externalSurface
            1 -> header
            else -> talleNor
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Any?).invoke(p1, updateChangedFlags(changed or 1))
        // Unit, whatever the chosen body returned.
        return Unit
    }
}
