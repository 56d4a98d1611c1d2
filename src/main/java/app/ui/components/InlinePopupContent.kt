package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlin.Unit

/**
 * Content of an inline popup: a box holding a constraint layout with the popup's parts.
 */
class InlinePopupContent(
    private val anchor: Function0<Unit>,
    private val startContent: Function2<Composer, Int, Unit>,
    private val centerContent: Function2<Composer, Int, Unit>,
    private val endContent: Function2<Composer, Int, Unit>
) : Function2<Composer, Int, Unit> {
    /**
     * The three parts are emitted in this order inside one ConstraintLayout; a click on the box runs
     * anchor.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Box(modifier = Modifier.wrapContentHeight().clickable(onClick = anchor).padding(0.dp)) {
                ConstraintLayout {
                    // Passing 0 as the change flags gives the parts no stability information, so
                    // they cannot skip based on their parameters.
                    startContent.invoke(currentComposer, 0)
                    centerContent.invoke(currentComposer, 0)
                    endContent.invoke(currentComposer, 0)
                }
            }
        }
        // A composable lambda runs as a function of the composer and the change flags.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}
