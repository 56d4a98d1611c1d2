/*
 * Renders the service detail screen. A private stateless composable lays out a horizontal pager of
 * OK cards, a section title, and then either a wash promotion card or one card per subscription,
 * with a bottom sheet and a dialog host beside the scaffold. The public overload collects UI state
 * from a Hilt-provided view model and passes that state and the model's handlers into the
 * stateless one. It also navigates back once fetching has finished with no cards. Tapping a
 * subscription stores a dialog id in local state, and DialogHost shows that dialog until dismissal
 * clears the id.
 */
package app.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.brarono.common.designsystem.theme.OKTheme
import dialogs.DialogId
import app.ui.components.TopBarScaffold
import app.ui.dialogs.DialogHost
import app.ui.pager.CardPageSize
import dk.ok.android.obrono.R
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.profile.user.okservices.service_detail_page.TitleType
import dk.brarono.sharedapplication.BuildFlavor

@Composable
private fun AdditionalProductTitle(modifier: Modifier) {
    Text(
        text = stringResource(R.string.additional_product),
        modifier = modifier,
        style = OKTheme.cviTypography.sectionTitle,
        color = OKTheme.appCviColors.primaryText,
    )
}

@Composable
private fun VelteTecSubscriptionColumn(
    velteTecPrice: Double?,
    velteTecSubscriptions: List<VelteTecSubscriptionInfo>,
    onVelteTecEditClick: () -> Unit,
    onReadMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
    onSubscriptionClick: (VelteTecSubscriptionInfo) -> Unit,
) {
    // The promotion appears only when the list is empty and a price is known. With an empty list
    // and a null price, the else branch runs and renders a Column with no children.
    if (velteTecSubscriptions.isEmpty() && velteTecPrice != null) {
        // No subscription yet: promote the free wash offer instead
        PromoteVelteTecCard(
            velteTecPrice,
            onReadMoreClick,
            modifier.fillMaxWidth().padding(horizontal = 20.dp),
        )
    } else {
        Column(
            modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each card's title is the localized free-wash string, one space, then the
            // subscription title. Every card shares the same edit callback, while each card click
            // passes its own subscription.
            for (subscription in velteTecSubscriptions) {
                VelteTecCard(
                    stringResource(R.string.free_wash) + " " + subscription.title,
                    subscription.description,
                    subscription.carName,
                    onVelteTecEditClick,
                    onCardClick = { onSubscriptionClick(subscription) },
                )
            }
        }
    }
}

@Composable
private fun OkCardRow(
    okCards: List<OkCard>,
    onOkCardClick: (OkCard) -> Unit,
    modifier: Modifier,
) {
    // The page count is read through a lambda, so the pager follows the current size of okCards
    // when the list changes.
    val pagerState = rememberPagerState(pageCount = { okCards.size })
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 20.dp),
        pageSize = CardPageSize(),
        pageSpacing = 16.dp,
    ) { page ->
        CardPagerContent(okCards, 0, onOkCardClick)(this, page)
    }
}

@Composable
private fun ServiceDetailScreen(
    velteTecPrice: Double?,
    okCards: List<OkCard>,
    velteTecSubscriptions: List<VelteTecSubscriptionInfo>,
    onOkCardEditClick: (OkCard) -> Unit,
    onBackClick: () -> Unit,
    onVelteTecEditClick: () -> Unit,
    onWashPromotionReadMoreClick: () -> Unit,
    showVelteTecBottomSheet: Boolean,
    onDismissVelteTecBottomSheet: () -> Unit,
    onManageVelteTecClick: () -> Unit,
    buildFlavor: BuildFlavor,
    modifier: Modifier,
) {
    // Dialog state lives in this composable and survives recomposition. Null means no dialog is
    // shown.
    val dialogState = remember { mutableStateOf<DialogId?>(null) }
    TopBarScaffold(true, onBackClick, modifier) {
        Column {
            OkCardRow(okCards, onOkCardEditClick, Modifier.fillMaxWidth())
            AdditionalProductTitle(Modifier)
            VelteTecSubscriptionColumn(
                velteTecPrice,
                velteTecSubscriptions,
                onVelteTecEditClick,
                onWashPromotionReadMoreClick,
                onSubscriptionClick = { subscription ->
                    dialogState.value = DialogId.VelteTecSubscription(subscription, buildFlavor)
                },
            )
        }
    }
    // The bottom sheet sits outside the scaffold, and the caller's flag decides whether it is
    // shown. TitleType.EDIT is fixed for this screen.
    EditVelteTecBottomSheet(
        TitleType.EDIT,
        showVelteTecBottomSheet,
        onDismissVelteTecBottomSheet,
        onManageVelteTecClick,
    )
    // Dismissal sets the id back to null, which removes the dialog on the next recomposition.
    DialogHost(dialogState.value, { dialogState.value = null })
}

@Composable
fun ServiceDetailScreen(
    onBackClick: () -> Unit,
    onWashPromotionReadMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ServiceDetailsViewModel = hiltViewModel(),
) {
    // The context is captured during composition so the manage click lambda can hand it to the
    // view model later.
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The effect restarts whenever the flavor, the fetching flag or the card list changes. It
    // closes the screen only when fetching is explicitly false and no cards came back. For
    // example, a finished fetch with zero cards triggers onBackClick, while an empty list during
    // fetching does nothing.
    LaunchedEffect(viewModel.flavor, uiState.isFetchingOkCards, uiState.okCards) {
        if (uiState.isFetchingOkCards == false && uiState.okCards.isEmpty()) {
            onBackClick()
        }
    }
    // View model handlers are passed as method references so the stateless screen never touches
    // the view model directly. The modifier is extended to fill the whole available size.
    ServiceDetailScreen(
        velteTecPrice = uiState.cheapestVelteTecProductPrice,
        okCards = uiState.okCards,
        velteTecSubscriptions = uiState.velteTecSubscriptions,
        onOkCardEditClick = viewModel::onOkCardEditClick,
        onBackClick = onBackClick,
        onVelteTecEditClick = viewModel::onVelteTecEditClick,
        onWashPromotionReadMoreClick = onWashPromotionReadMoreClick,
        showVelteTecBottomSheet = uiState.showEditVelteTecBtsFlow,
        onDismissVelteTecBottomSheet = viewModel::onDismissVelteTecBts,
        onManageVelteTecClick = { viewModel.onManageVelteTecClick(context) },
        buildFlavor = viewModel.flavor,
        modifier = modifier.fillMaxSize(),
    )
}
