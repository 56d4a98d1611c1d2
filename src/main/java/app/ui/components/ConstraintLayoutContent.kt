/*
 * Composes the body of a ConstraintLayout by hand, placing a popup card pinned to the top of the
 * parent and a round logo card 16dp below it. Each pass resets the scope and builds fresh
 * references before the children constrain against them. The scope's helpers hash is read before
 * the reset and compared after both children are placed. When it differs, onLayoutChanged runs
 * once the composition is applied.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

@Composable
fun ConstraintLayoutContent(
    state: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onLayoutChanged: () -> Unit,
    onCloseClicked: () -> Unit,
    header: @Composable () -> Unit,
    headerRightContent: @Composable () -> Unit,
    content: @Composable () -> Unit,
    logo: @Composable () -> Unit
) {
    state.value = Unit
    // Read before reset so the final check compares the previous pass's helpers with this pass's.
    val helpersHashCode = scope.helpersHashCode
    // Clears earlier references and helpers so createRefs starts from a clean scope on every
    // recomposition.
    scope.reset()
    val (logoRef, popupRef) = scope.createRefs()
    
    val popupCardShape = RoundedCornerShape(8.dp)
    val logoShape = RoundedCornerShape(35.dp)
    
    // Popup card with InlinePopupContent
    Card(
        modifier = with(scope) {
            Modifier.constrainAs(popupRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start, margin = 20.dp)
                end.linkTo(parent.end, margin = 20.dp)
            }
        }
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 14.dp, bottom = 10.dp),
        shape = popupCardShape,
        backgroundColor = Color.White,
        elevation = 10.dp
    ) {
        // Note the slot mapping: header fills startContent, headerRightContent fills
        // centerContent, content fills endContent, and the close callback is the anchor. The
        // lambdas are cast to Function2<Composer, Int, Unit>, and the returned value is invoked
        // with the current composer and 0.
        InlinePopupContent(
            anchor = onCloseClicked,
            startContent = header as Function2<Composer, Int, Unit>,
            centerContent = headerRightContent as Function2<Composer, Int, Unit>,
            endContent = content as Function2<Composer, Int, Unit>
        )(currentComposer, 0)
    }
    
    // Logo
    Card(
        modifier = with(scope) {
            // Anchored to the popup's bottom edge, so the logo moves whenever the popup's height
            // changes.
            Modifier.constrainAs(logoRef) {
                top.linkTo(popupRef.bottom, margin = 16.dp)
                start.linkTo(parent.start, margin = 16.dp)
            }
        }
            .padding(16.dp)
            .width(52.dp)
            .height(52.dp)
            .buildAdvancedShadow(
                color = Color.Black,
                alpha = 0.1f,
                cornersRadius = 35.dp,
                shadowBlurRadius = 20.dp,
                offsetY = 0.dp,
                offsetX = 0.dp
            ),
        shape = logoShape,
        backgroundColor = Color.White,
        elevation = 0.dp
    ) {
        logo()
    }
    
    // Side effect for layout changes
    if (helpersHashCode != scope.helpersHashCode) {
        // SideEffect defers the callback until the composition is applied, and it is scheduled
        // only on passes where the helpers hash changed.
        SideEffect {
            onLayoutChanged()
        }
    }
}
