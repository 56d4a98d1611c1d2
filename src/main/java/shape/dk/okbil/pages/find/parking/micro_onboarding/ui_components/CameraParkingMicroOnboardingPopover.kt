/*
 * Draws the camera parking micro-onboarding popover: a card with an optional step header above the
 * card navigation content. It collects the navigation items and the card popover layout state from
 * the navigation view model. The header comes from a value pushed by card content through
 * updateHeaderState, or else from the header flow of the last item. Card rendering and back
 * presses are handed to CardPopoverNavigation and the view model.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bindingadapters.observeCardPopoverState
import dk.brarono.common.designsystem.theme.OKTheme
import app.popover.DaldaTraHeaderState
import popover.CardPopoverNavigation
import shape.dk.okbil.pages.find.parking.micro_onboarding.CameraParkingNavigationViewModel

/**
 * Card popover for the camera parking micro-onboarding, with the step header above the card content.
 */
@Composable
fun CameraParkingMicroOnboardingPopover(
    viewModel: CameraParkingNavigationViewModel,
    indicatorViewModel: CameraParkingIndicatorViewModel,
    modifier: Modifier = Modifier,
) {
    // Supplies the top margin, corner radius, background colour and the wrapHeight flag used
    // below.
    val daldaTraState = viewModel.observeCardPopoverState()
    val items by viewModel.items.collectAsStateWithLifecycle()
    
    // Header state of the last card in the back stack
    val activeHeaderState = remember(items) {
        // Keyed on items, so the header flow is picked again only when the list changes. An empty
        // list gives null, and no header is collected.
        items.lastOrNull()?.daldaTraHeaderStateFlow
    }?.collectAsStateWithLifecycle()

    // A header set by the card content takes precedence over the collected one
    val mutableHeaderState = remember {
        // Kept across recompositions and written only by updateHeaderState, so a pushed header
        // stays in force until content pushes null.
        mutableStateOf<DaldaTraHeaderState?>(null)
    }
    // If content has pushed a header, the last item's collected header is ignored. If both are
    // null, no header row is drawn.
    val headerState = mutableHeaderState.value ?: activeHeaderState?.value

    // When wrapHeight is set, card content sizes to itself vertically instead of filling the
    // available space.
    val contentModifier = if (daldaTraState.wrapHeight) {
        Modifier.fillMaxWidth()
    } else {
        Modifier.fillMaxSize()
    }

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the top corners are rounded.
        Card(
            modifier = Modifier.padding(top = daldaTraState.topMargin),
            shape = RoundedCornerShape(
                topStart = daldaTraState.cornerRadius,
                topEnd = daldaTraState.cornerRadius
            ),
            backgroundColor = colorResource(id = daldaTraState.cardBackgroundColorRes),
            elevation = 0.dp
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (headerState != null) {
                    // The indicator view model is passed so the header can show step progress.
                    CameraParkingMicroOnboardingHeader(headerState, indicatorViewModel)
                }

                CardPopoverNavigation(
                    daldaTraState = daldaTraState,
                    items = items,
                    renderCardItem = { cardItem ->
                        viewModel.CardItemContent(
                            cardItem,
                            0.dp,
                            modifier = contentModifier.background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        OKTheme.appCviColors.Surface,
                                        OKTheme.appCviColors.Sky100
                                    )
                                )
                            )
                        )
                    },
                    onBackPressed = {
                         viewModel.onBackPressed()
                    },
                    updateHeaderState = { newHeaderState ->
                        mutableHeaderState.value = newHeaderState
                    },
                    onDestinationChanged = null
                )
            }
        }
    }
}
