/*
 * Builds the Compose UI for the home app switch screen: a full-screen scaffold with a back button
 * in the top bar, HomeAppSwitchContent as its body, and a snackbar host layered on top.
 * homeAppSwitchScreen gets HomeAppSwitchViewModel through Hilt, passes it and a resolved string to
 * the content, and hands onBackPress to the view model's interface on each resume. topBar reports
 * its measured height back to the screen through a callback.
 */
package app.compose.lambdas3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import dk.ok.android.obrono.R
import app.ui.components.buildAdvancedShadow
import app.compose5.OkSnackbarHostLayout
import app.theme.AppColors
import app.theme.OKThemeLocals

/**
 * Compose content of the home app switch screen.
 */
object HomeAppSwitchComposables {

    /**
     * Draws only a back button at the top start over the full-screen app background.
     */
    @Composable
    fun electricityPricesByZone(onBackPress: () -> Unit) {
        Box(
            modifier = Modifier.fillMaxSize().background(AppColors.background),
            contentAlignment = Alignment.TopStart
        ) {
            // Content for electricity prices by zone
            TopBarActions(
                Modifier,
                onBackPress
            )
        }
    }

    @Composable
    fun homeAppSwitchScreen(
        onBackPress: () -> Unit,
        modifier: Modifier = Modifier,
        viewModel: HomeAppSwitchViewModel = hiltViewModel()
    ) {
        val context = LocalContext.current
        // Resolved during composition, so it follows the current locale configuration; the content
        // receives text rather than a resource id.
        val stringResource = stringResource(R.string.APP_SWITCH_PLAY_STORE_LINK)

        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Holds the top bar's last measured height in pixels, for example 156 for 52.dp at
            // density 3; remember keeps it across recompositions.
            val current = remember { mutableIntStateOf(0) }
            val appCviColors = OKThemeLocals.appCviColors.current
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .background(appCviColors.background)
                    .navigationBarsPadding(),
                topBar = {
                    topBar(onBackPress) { height -> current.intValue = height }
                }
            ) {
                HomeAppSwitchContent(
                    viewModel,
                    stringResource,
                    context
                )
            }
            // Placed after the Scaffold inside the Box, so snackbars draw above the screen
            // content.
            OkSnackbarHostLayout()
        }

        // Keyed on Unit, so recomposition does not restart it; the block runs on every resume of
        // the lifecycle owner.
        LifecycleResumeEffect(Unit) {
            viewModel.appSwitchInterface.onScreenResumed(onBackPress)
            // LifecycleResumeEffect requires this result; nothing is undone on pause or when
            // leaving composition.
            onPauseOrDispose { }
        }
    }

    @Composable
    fun topBar(onBackPress: () -> Unit, onHeightChanged: (Int) -> Unit) {
        // Same fixed size for the navigation icon slot and the actions slot
        val sideModifier = Modifier.size(70.dp, 50.dp)
        val zero = 0

        // Elevation is zero, so the only shadow is the one from buildAdvancedShadow. The empty
        // actions box matches the navigation slot, so both sides take equal width.
        TopAppBar(
            title = {},
            modifier = Modifier
                .height(52.dp)
                .onGloballyPositioned { onHeightChanged(it.size.height) }
                .buildAdvancedShadow(
                    color = Color.Black,
                    alpha = 0.2f,
                    borderRadius = zero.dp,
                    shadowRadius = 8.dp,
                    offsetY = zero.dp,
                    offsetX = zero.dp
                ),
            navigationIcon = { TopBarActions(sideModifier, onBackPress) },
            actions = { Box(modifier = sideModifier) },
            backgroundColor = MaterialTheme.colors.surface,
            elevation = zero.dp
        )
    }

}
