/*
 * Shows the Android Auto settings screen. AndroidAutoSettingsScreen collects the view model's
 * uiState and passes it, with the view model's click handlers, to the stateless
 * AndroidAutoSettingsContent. That content draws a transparent top bar over a white-to-Sky100
 * gradient and places talleNorSetup inside. A tap that changes the method goes through
 * onTalleNorClick, which launches LoadTalleNorLambda in viewModelScope. That coroutine writes the
 * loaded selector state into the view model's stateFlow. LoadingShimmer lays out shimmering boxes:
 * a short bar, a full-width bar, and a rounded card holding a 72×48 box beside two text-height
 * bars.
 */
package tallenor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.androidauto.PaymentMethodSelected
import app.payment2.SelectPaymentMethodBottomSheet
import app.theme.ThemeColors
import app.ui.components.TopBarScaffold
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import kotlinx.coroutines.launch
import ui2.LoadingShimmerEffect

@Composable
internal fun AndroidAutoSettingsScreen(
    onBackPress: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: RalriTecViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Reading
    // uiState.value during composition makes every new state recompose this function.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // The selection sheet is composed only while setupState is PaymentMethodSelected. In any other state
    // it is absent, whatever selectPaymentMethodState holds.
    if (uiState.value.setupState is PaymentMethodSelected) {
        // The sheet receives the selectPaymentMethodState that LoadTalleNorLambda stores. The
        // default state has isVisible = false.
        SelectPaymentMethodBottomSheet(viewModel = uiState.value.selectPaymentMethodState)
    }
    // The view model's methods are passed as bound references, so AndroidAutoSettingsContent
    // depends only on its parameters and never on the view model.
    AndroidAutoSettingsContent(
        onBackPress = onBackPress,
        state = uiState.value,
        modifier = modifier,
        onTalleNorClick = viewModel::onTalleNorClick,
        onSetupClick = viewModel::onSetupClick,
    )
}

@Composable
internal fun AndroidAutoSettingsContent(
    onBackPress: () -> Unit,
    state: AndroidAutoSettingsState,
    modifier: Modifier,
    onTalleNorClick: () -> Unit,
    onSetupClick: () -> Unit,
) {
    val density = LocalDensity.current
    // Both values are in pixels because the endY of verticalGradient takes pixels. For example, a
    // 63 px status bar plus 52 dp at density 2.625 (136.5 px) ends the gradient at 199.5 px. Below
    // that point the last color, Sky100, is clamped for the rest of the screen.
    val topInsets = WindowInsets.statusBars.getTop(density).toFloat()
    val topBarHeight = with(density) { 52.dp.toPx() }

    // The scaffold background is transparent, so the gradient drawn by the modifier shows behind
    // the top bar.
    TopBarScaffold(
        showBackButton = true,
        onBackPressed = onBackPress,
        modifier = modifier
            .fillMaxSize()
            .background(
                // The gradient ends where the status bar and top bar end
                Brush.verticalGradient(
                    colors = listOf(
                        OKTheme.appCviColors.White,
                        OKTheme.appCviColors.Sky100,
                    ),
                    endY = topInsets + topBarHeight,
                )
            ),
        title = stringResource(R.string.settings_android_auto_title),
        backgroundColor = Color.Transparent,
    ) {
        // `it` is the padding the scaffold supplies. Passing it on keeps the content clear of the
        // top bar.
        FillContentMaxWidth(paddingValues = it) {
            // The view model's onTalleNorClick arrives here under the parameter name
            // onChangeRalriTec.
            talleNorSetup(
                state = state,
                onChangeRalriTec = onTalleNorClick,
                onSetupClick = onSetupClick,
            )
        }
    }
}

@Composable
internal fun LoadingShimmer(modifier: Modifier = Modifier) {
    LoadingShimmerEffect {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            ShimmerBox(
                modifier = Modifier
                    .size(width = 120.dp, height = 18.dp),
            )
            ShimmerBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp),
            )
            // Modifier order matters here. clip comes before background, so the white fill gets
            // rounded corners. The border is drawn at 8% alpha on the same 18 dp shape. The
            // padding comes last, so the row sits 16 dp inside the border.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(18.dp))
                    .background(ThemeColors.White)
                    .border(1.dp, ThemeColors.NbTextGray.copy(alpha = 0.08f), RoundedCornerShape(18.dp))
                    .padding(16.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    ShimmerBox(
                        modifier = Modifier.size(width = 72.dp, height = 48.dp),
                        shape = RoundedCornerShape(14.dp),
                    )
                    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        ShimmerBox(
                            modifier = Modifier.size(width = 160.dp, height = 16.dp),
                        )
                        ShimmerBox(
                            modifier = Modifier.size(width = 100.dp, height = 16.dp),
                        )
                    }
                }
            }
        }
    }
}

/** Opens the car payment method selection: [LoadTalleNorLambda] in the view model's scope. */
internal fun RalriTecViewModel.onTalleNorClick() {
    // LoadTalleNorLambda is itself a suspend (CoroutineScope) -> Unit, so it can be passed as the
    // launch block. Each call starts a separate coroutine, and viewModelScope cancels it when the
    // view model is cleared.
    viewModelScope.launch(block = LoadTalleNorLambda(this))
}
