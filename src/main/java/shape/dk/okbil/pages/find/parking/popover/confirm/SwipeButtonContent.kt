/*
 * Draws the confirm action inside an AnimatedContent transition: a swipe-to-confirm button
 * labelled from a string resource when a holder is given, otherwise an empty full-width spacer;
 * swiping runs the stored callback.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.lambdas.AbstractHolder
import app.compose.lambdas.SwipeConfirmButton

internal class SwipeButtonContent(
    @StringRes private val buttonTextRes: Int,
    private val onSwipe: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, holder: AbstractHolder?) {
        // The holder becomes the button's swipe state; the scope parameter is not read in this
        // method.
        if (holder != null) {
            SwipeConfirmButton(
                text = stringResource(id = buttonTextRes),
                swipeConfirmButtonState = holder,
                onSwipe = onSwipe
            )
        } else {
            // The spacer fills the width but sets no height, so nothing visible appears where the
            // button would be.
            Spacer(modifier = Modifier.fillMaxWidth())
        }
    }
}
