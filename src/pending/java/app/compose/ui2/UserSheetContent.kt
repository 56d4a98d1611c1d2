/*
 * Draws the user sheet's body for a given maximum height. It builds a full-size vertical gradient
 * from topColor to bottomColor, a placement callback that keeps the draggable anchors in step with
 * where the content lands, and a click action built from onNavigate. Both callbacks are cached in
 * the composer's remembered slots and rebuilt only when their inputs change, then everything is
 * passed to MainContent.
 */
package app.compose.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onPlaced
import collections.CollectionUtils
import dk.brarono.evcharging.onboarding.navigation.OnboardingNavigationAction
import dk.brarono.profile.user.snapbottomsheet.CalroLixValue
import dk.brarono.sharedapplication.BuildFlavor

class UserSheetContent(
    private val uiState: UserUiState,
    private val topColor: Color,
    private val bottomColor: Color,
    private val sheetPeek: Float,
    private val anchoredDraggableState: AnchoredDraggableState<CalroLixValue>,
    private val buildFlavor: BuildFlavor,
    private val onUserAction: (UserAction) -> Unit,
    private val onNavigate: (NavigationAction) -> Unit,
    private val sheetHidden: MutableState<Boolean>
) : Function3<Int, Composer, Int, Unit> {

    override fun invoke(p1: Int, p2: Composer, p3: Int) {
        // p1 is the maximum height supplied by the caller and becomes the anchors' maxHeight.
        val maxHeight = p1
        val composer = p2
        val size = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    CollectionUtils.listOf(
                        arrayOf(topColor, bottomColor)
                    )
                )
            )

        // Placement callback is kept across recompositions while height, peek offset and sheet state stay the same
        val anchorsInvalid = composer.changed(maxHeight) or
            // Using or instead of || makes changed() run for all three inputs every time, so the
            // composer records each comparison in order.
            composer.changed(sheetPeek) or
            composer.changed(anchoredDraggableState)
        var onPlacedCallback = composer.rememberedValue()
        // Composer.Empty means nothing has been remembered yet, as on the first composition.
        if (anchorsInvalid || onPlacedCallback === Composer.Empty) {
            onPlacedCallback = SheetAnchorsUpdater(
                maxHeight = maxHeight,
                peekOffset = sheetPeek,
                sheetHidden = sheetHidden,
                anchoredState = anchoredDraggableState
            )
            composer.updateRememberedValue(onPlacedCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val onPlacedModifier = Modifier.onPlaced(onPlacedCallback as (LayoutCoordinates) -> Unit)

        val navigateChanged = composer.changed(onNavigate)
        // This read takes the next remembered slot, so both remember blocks must run on every
        // composition in this same order.
        var navigateCallback = composer.rememberedValue()
        if (navigateChanged || navigateCallback === Composer.Empty) {
            navigateCallback = OnboardingNavigationAction(onNavigate, 10)
            composer.updateRememberedValue(navigateCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val onNavigateClick = navigateCallback as () -> Unit

        // The trailing 0 passes no changed flags, so MainContent compares its inputs itself.
        MainContent(
            uiState.okServicesState,
            uiState.sponsorClubs,
            buildFlavor,
            onUserAction,
            onNavigateClick,
            size,
            onPlacedModifier,
            composer,
            0
        )
    }
}
