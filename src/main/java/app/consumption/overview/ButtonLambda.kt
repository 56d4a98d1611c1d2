/*
 * Draws one of four button composables into the composer it is invoked with, picked by kind: the
 * hidden sheet row, a shortcut card, a gray button or a green button. Both constructors store the
 * same six values; the second only takes them in a different order.
 */
package app.consumption.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.vehicle.ShortCutCard
import shape.dk.okbil.pages.onboarding.redesign.commonui.GrayButton
import shape.dk.okbil.pages.onboarding.redesign.commonui.GreenButton

class ButtonLambda(
    @JvmField val text: String,
    @JvmField val icon: Int,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val modifier: Modifier,
    @JvmField val flags: Int,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    constructor(text: String, modifier: Modifier, onClick: Function0<Unit>, icon: Int, flags: Int, kind: Int) :
        this(text, icon, onClick, modifier, flags, kind)

    /**
     * Kinds 0 and 1 force execution through bit 0 and ignore obj2. Kinds 2 and up pass obj2
     * unchanged, so obj2 must be a non-null Integer there.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as Composer
        val changed = when (kind) {
            // With flags 4 this hands updateChangedFlags the value 5; flags that are already odd
            // go in unchanged.
            0, 1 -> updateChangedFlags(flags or 1)
            else -> obj2 as Int
        }
        // Every kind other than 0, 1 and 2, negative ones too, falls to the green button.
        val content: @Composable () -> Unit = when (kind) {
            0 -> { { HiddenSheetComposable(text, icon, onClick, modifier) } }
            1 -> { { ShortCutCard(text, icon, onClick, modifier) } }
            2 -> { { GrayButton(text, modifier, onClick) } }
            else -> { { GreenButton(text, modifier, onClick) } }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
        return Unit
    }
}
