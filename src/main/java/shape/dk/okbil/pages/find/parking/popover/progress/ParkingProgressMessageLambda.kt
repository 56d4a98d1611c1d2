package shape.dk.okbil.pages.find.parking.popover.progress

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import product.confirm.Selector

/**
 * The constructor used fixes kind. The first constructor sets 0 and renders
 * ParkingProgressMessageWithButton; the second sets 1 and renders Selector. The two constructors
 * take title, message and modifier in different orders.
 */
class ParkingProgressMessageLambda private constructor(
    val kind: Int,
    val title: String,
    val message: String?,
    val modifier: Modifier,
    val onClick: (() -> Unit)?,
    val color: Long,
    // The composable content for the message with button, the icon Int for the selector
    val content: Any?,
    val enabled: Boolean,
    val selected: Boolean,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Any? {

    constructor(
        title: String,
        modifier: Modifier,
        message: String?,
        onClick: () -> Unit,
        color: Long,
        content: @Composable ColumnScope.() -> Unit,
        enabled: Boolean,
        selected: Boolean,
        changed: Int,
        defaults: Int,
    ) : this(0, title, message, modifier, onClick, color, content, enabled, selected, changed, defaults)

    constructor(
        title: String,
        message: String?,
        modifier: Modifier,
        content: Int?,
        color: Long,
        enabled: Boolean,
        selected: Boolean,
        onClick: (() -> Unit)?,
        changed: Int,
        defaults: Int,
    ) : this(1, title, message, modifier, onClick, color, content, enabled, selected, changed, defaults)

    private val messageWithButton: @Composable () -> Unit = {
        @Suppress("UNCHECKED_CAST")
        ParkingProgressMessageWithButton(
            title,
            modifier,
            message,
            onClick!!,
            Color(color.toULong()),
            content as @Composable ColumnScope.() -> Unit,
            enabled,
            selected,
        )
    }

    private val selector: @Composable () -> Unit = {
        Selector(title, message, modifier, content as Int?, Color(color.toULong()), enabled, selected, onClick)
    }

    override fun invoke(composer: Composer, flags: Int): Any? {
        // Both kinds replay their call with the captured changed value, 1 ORed in so the call
        // recomposes.
        @Suppress("UNCHECKED_CAST")
        return when (kind) {
            0 -> (messageWithButton as (Composer, Int) -> Any?).invoke(composer, updateChangedFlags(changed or 1))
            else -> {
                (selector as (Composer, Int) -> Any?).invoke(composer, updateChangedFlags(changed or 1))
                Unit
            }
        }
    }
}
