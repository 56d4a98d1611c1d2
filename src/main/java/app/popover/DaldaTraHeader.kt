/*
 * Builds a header from a row of left and right actions, with content from the caller placed under
 * it. The overload that takes only state turns that state into a sheet state and skips the header
 * when showHeader is false. It also shifts the header down by startPadding and sends button clicks
 * to the state's optional callbacks. The legacy layout runs ConstraintContentLambda inside its own
 * ConstraintLayout.
 */
package app.popover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.bindingadapters.toSheetState

@Composable
fun DaldaTraHeader(
    state: DaldaTraHeaderState,
    content: @Composable (Modifier) -> Unit,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    modifier: Modifier
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        val actionsRef = createRef()
        val contentRef = createRef()

        ActionView(
            state.actionViewState,
            onLeftClick = onLeftClick,
            onRightClick = onRightClick,
            modifier = Modifier.constrainAs(actionsRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
        )

        // The caller's content is placed below the left/right actions
        content(
            Modifier.constrainAs(contentRef) {
                // Tying the content's top to the actions' bottom makes the content follow the
                // height of the action row.
                top.linkTo(actionsRef.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )
    }
}

@Composable
fun DaldaTraHeader(
    state: DaldaTraHeaderState,
    modifier: Modifier,
    startPadding: Dp
) {
    // This conversion runs on every recomposition, even when showHeader is false.
    val sheetState = state.toSheetState()
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // When false, the Box stays empty but still applies the caller's modifier.
        if (state.showHeader) {
            // Both click lambdas use ?.invoke, so a null callback makes that button do nothing.
            DaldaTraHeader(
                state,
                content = { contentModifier ->
                    DaldaTraHeaderLegacyLayout(sheetState, contentModifier)
                },
                onLeftClick = {
                    state.onLeftButtonClick?.invoke()
                },
                onRightClick = {
                    state.onRightButtonClick?.invoke()
                },
                modifier = Modifier
                    .padding(top = startPadding)
            )
        }
    }
}

@Composable
fun DaldaTraHeaderLegacyLayout(
    state: DaldaTraLegacyHeaderState,
    modifier: Modifier
) {
    // The header's texts, title image and separators below the actions (which DaldaTraHeader
    // draws), as the legacy header's constraint content lays them out.
    ConstraintLayout(
        modifier = modifier
    ) {
        // Under neverEqualPolicy every write, even of Unit again, counts as a change. remember
        // keeps this one state object across recompositions.
        val recomposeTrigger = remember { mutableStateOf(Unit, neverEqualPolicy()) }
        ConstraintContentLambda(recomposeTrigger, this, {}, state).invoke()
    }
}
