/*
 * Draws the shown sheet row into the composer it is invoked with, from the held text, icon, click
 * handler, size, selection and modifier. Its changed flags always go in with bit 0 set.
 */
package app.consumption.overview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class ContentLambda(
    @JvmField val text: String,
    @JvmField val icon: Int,
    @JvmField val onClick: Function0<Unit>,
    @JvmField val width: Float,
    @JvmField val height: Float,
    @JvmField val selected: Boolean,
    @JvmField val modifier: Modifier,
    @JvmField val changed: Int,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as Composer
        // width is held as a plain Float and only wrapped as Dp here, while height goes on as a
        // Float.
        val content: @Composable () -> Unit = {
            ShownSheetComposable(text, icon, onClick, Dp(width), height, selected, modifier)
        }
        (content as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(changed or 1))
        return Unit
    }
}
