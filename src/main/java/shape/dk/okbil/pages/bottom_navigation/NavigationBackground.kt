package shape.dk.okbil.pages.bottom_navigation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** Fills the navigation area with [background], then draws its content over it. */
fun drawNavigationBackground(background: Color, scope: ContentDrawScope) {
    scope.drawRect(color = background)
    scope.drawContent()
}
