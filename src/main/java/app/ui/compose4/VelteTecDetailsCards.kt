package app.ui.compose4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.screens.VelteTecSubscriptionInfo
import app.ui.common.VSpacer
import app.veltetec.ui.CardText
import app.veltetec.ui.includedInSubscriptionWashCard
import app.veltetec.ui.loadingWashCard
import app.veltetec.ui.retryWashCard
import app.veltetec.ui.washCard
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R

/** The size of the circle in the wash subscription header. */
val header_circle_size: Dp = 96.dp

/** Draws [content] on a white circle that casts a shadow while [enabled]. */
@Composable
fun CircleShadowHelper(enabled: Boolean, content: @Composable () -> Unit) {
    Box(
        Modifier
            .shadow(if (enabled) 8.dp else 0.dp, CircleShape)
            .clip(CircleShape)
            .background(OKTheme.appCviColors.Surface),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

/** The user's wash subscription: its title, description and car; a loading card until it is known. */
@Composable
fun VelteTecSubscriptionCard(state: VelteTecSubscriptionInfo?) {
    if (state == null) {
        loadingWashCard(Modifier.fillMaxWidth())
        return
    }
    washCard(modifier = Modifier.fillMaxWidth()) {
        CardText(title = state.title, subtitle = state.description, badge = state.carName)
    }
}

/** The campaign message of the wash subscription products; nothing while there is no campaign. */
@Composable
fun DealScrambleMessage(state: String?, onClick: () -> Unit) {
    if (state == null) {
        return
    }
    Text(
        text = state,
        style = OKTheme.cviTypography.body,
        color = OKTheme.appCviColors.White,
        modifier = Modifier
            .fillMaxWidth()
            .clip(OKTheme.shapes.Round15)
            .background(OKTheme.appCviColors.Blue100)
            .clickable(onClick = onClick)
            .padding(horizontal = 15.dp, vertical = 12.dp),
    )
}

/** What the subscription covers at the car wash; nothing until it is known. */
@Composable
fun CarwashInfoCard(state: String?) {
    if (state == null) {
        return
    }
    washCard(modifier = Modifier.fillMaxWidth()) {
        CardText(title = stringResource(R.string.free_wash_subscription), subtitle = state, badge = null)
    }
}

/**
 * How many of the user's vehicles have the subscription, with the way to unsubscribe
 * ([onSetState] opens the unsubscribe sheet); while loading a spinner, after a failure a retry
 * ([onFetch]).
 */
@Composable
fun VelteTecUsageCard(
    usageCardUIState: UsageCardUIState,
    onSetState: (Boolean) -> Unit,
    onFetch: () -> Unit,
) {
    when (usageCardUIState) {
        UsageCardUIState.Loading -> loadingWashCard(Modifier.fillMaxWidth())
        UsageCardUIState.Failed -> retryWashCard(onRetryClick = onFetch, modifier = Modifier.fillMaxWidth())
        is UsageCardUIState.Loaded -> washCard(modifier = Modifier.fillMaxWidth()) {
            CardText(
                title = stringResource(R.string.free_wash_subscription),
                subtitle = stringResource(R.string.free_wash_sheet_info),
                badge = usageCardUIState.activeCount.toString(),
            )
            if (usageCardUIState.activeCount > 0) {
                TextButton(
                    onClick = { onSetState(true) },
                    modifier = Modifier.padding(horizontal = 5.dp),
                ) {
                    Text(text = stringResource(R.string.free_wash_active_unsubscribe_cta))
                }
            }
        }
    }
}

/** The subscription's remark; a tap on it loads the subscriptions again ([onFetch]). Nothing until it is known. */
@Composable
fun StreamingVelteTecInfoText(infoTextUIState: String?, onFetch: () -> Unit) {
    if (infoTextUIState == null) {
        return
    }
    Text(
        text = infoTextUIState,
        style = OKTheme.cviTypography.body,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onFetch),
    )
}

/** Offers to add a wash subscription to another car; [onAddEntryToCarClick] gets the number of products on offer. */
@Composable
fun AddVelteTecAvailableEntryCard(availableCount: Int, onAddEntryToCarClick: (Int) -> Unit) {
    washCard(
        modifier = Modifier.fillMaxWidth(),
        onInfoClick = { onAddEntryToCarClick(availableCount) },
    ) {
        CardText(
            title = stringResource(R.string.free_wash_available_add_cta),
            subtitle = stringResource(R.string.free_wash_sheet_info),
            badge = availableCount.toString(),
        )
    }
}

/** The wash programs the subscription includes, one card each; a tap opens the program's details. */
@Composable
fun ListOfIncludedWashPrograms(
    uiState: VelteTecSubscriptionsDetailsState,
    onIncludedClick: (IncludedInSubscriptionProduct) -> Unit,
) {
    val programs = uiState.includedWashesUIState.programs
    if (programs.isEmpty()) {
        return
    }
    Column {
        Text(text = stringResource(R.string.free_wash_included_header), style = OKTheme.cviTypography.title)
        for (program in programs) {
            VSpacer(12.dp)
            includedInSubscriptionWashCard(
                title = program.title,
                description = program.description,
                ctaText = program.price,
                modifier = Modifier.fillMaxWidth(),
                onClick = { onIncludedClick(program) },
            )
        }
    }
}

/** The note that the car wash recognises the car by the camera's reading of its license plate. */
@Composable
fun FotoKodeInfoText() {
    Text(
        text = stringResource(R.string.free_wash_fotokode_info),
        style = OKTheme.cviTypography.body,
        modifier = Modifier.fillMaxWidth(),
    )
}

/** One vehicle with an active subscription, at [index] in the list; a tap opens its info ([onActiveWashItem] gets the registration). */
@Composable
fun UsedFreeWasherCard(index: Int, item: ActiveWashProduct, onActiveWashItem: (String) -> Unit) {
    if (index > 0) {
        VSpacer(12.dp)
    }
    washCard(
        modifier = Modifier.fillMaxWidth(),
        onInfoClick = { onActiveWashItem(item.vehicleRegistrationNumber) },
    ) {
        CardText(title = item.title, subtitle = item.startDate, badge = item.carName)
    }
}
