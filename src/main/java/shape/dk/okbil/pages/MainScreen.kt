/*
 * Builds the main tabbed screen, stacking a tooltip, a non-swipeable pager of routes with a bottom
 * navigation bar, two bottom sheets and a snackbar host in one Box. The selected tab is held in
 * saveable state here and is written only from the view model's bottomNavEvent flow, while bar
 * taps go to onMenuItemSelected. Each change of that state scrolls the pager, sends two analytics
 * events and switches keep-screen-on. When hb_2.c() is true, it also sets the status bar icon
 * appearance.
 */
package shape.dk.okbil.pages

import android.view.WindowManager
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import dk.brarono.sharedapplication.AppConfiguration
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.compose5.OkSnackbarHostLayout as SnackbarHostLayout
import app.theme.ThemeLocals
import app.action.AssistancePage
import app.action.EventDispatcher
import app.action.FindPage
import app.action.FrontpagePage
import app.action.MessagesPage
import app.action.NavRoute
import app.tooltip2.TooltipNearbyServices
import app.parking.search.EVSearchBottomSheet
import ev.filter.ui.BrameZaBottomSheet
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationBadgeState
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationBar
import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem
import shape.dk.okbil.pages.find.nearby_services.NearbyServicesButtonViewModel

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MainScreen(viewModel: MainViewModel, modifier: Modifier = Modifier) {
    // The same view model feeds the tooltip and the touch filter, so a touch anywhere on the
    // screen can dismiss the tooltip it shows.
    val nearbyServicesButtonViewModel: NearbyServicesButtonViewModel =
        viewModel.findViewModelPager.mapViewModel.nearbyServicesButtonViewModel
    Box(
        modifier.pointerInteropFilter { // Any touch event dismisses the tooltip if it is showing; the event is not consumed.
            nearbyServicesButtonViewModel.dismissTooltipIfShowing()
            false
        },
        contentAlignment = Alignment.TopStart
    ) {
        val tooltipViewModel = nearbyServicesButtonViewModel.composeNearbyServicesTooltipViewModel
        TooltipNearbyServices(tooltipViewModel)
        // rememberSaveable keeps the selected tab across configuration changes and starts on
        // FrontPage.
        val current = rememberSaveable { mutableStateOf(BottomNavigationMenuItem.FrontPage) }
        // The consumer configuration passes no tint, and every other configuration passes the
        // theme's Primary colour.
        val tabTint =
            if (viewModel.appConfiguration == AppConfiguration.consumer) null else
                ThemeLocals.LocalCustomColors.current.Primary
        // A fresh Modifier is passed, so the caller's modifier applies only to the outer Box.
        MainScreenContent(
            viewModel.items,
            { item -> viewModel.ItemContent(item) },
            viewModel.smoothScroll.collectAsStateWithLifecycle().value,
            current.value,
            tabTint,
            viewModel.bottomNavigationBadgeState.collectAsStateWithLifecycle(null).value,
            viewModel::onMenuItemSelected,
            Modifier
        )
        BrameZaBottomSheet(viewModel.brameZaViewModel)
        EVSearchBottomSheet(viewModel.evSearchViewModel)
        SnackbarHostLayout()
        val lifecycleOwner = LocalLifecycleOwner.current
        // Collection runs only while the lifecycle is at least STARTED and restarts on each return
        // to STARTED; each emitted item becomes the selected tab.
        LaunchedEffect(lifecycleOwner) {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.bottomNavEvent.collect { current.value = it }
            }
        }
        // Keyed on the tab, this runs on first composition (sending events for FrontPage) and
        // again on every tab change. Profile maps to NavRoute.root rather than a page object.
        LaunchedEffect(current.value) {
            val destination = when (current.value) {
                BottomNavigationMenuItem.FrontPage -> FrontpagePage.INSTANCE
                BottomNavigationMenuItem.Find -> FindPage.INSTANCE
                BottomNavigationMenuItem.Messages -> MessagesPage.INSTANCE
                BottomNavigationMenuItem.Profile -> NavRoute.root
                BottomNavigationMenuItem.Assistance -> AssistancePage.INSTANCE
            }
            EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.tabChanged(destination))
            EventDispatcher.instance.sendEvent(AnalyticsTracker.Event.checkoutSource(destination))
        }

        val window = LocalActivity.current?.window
        // The screen is kept on only for FrontPage and Find. When no activity is present, window
        // is null and the flags are left unchanged.
        LaunchedEffect(current.value) {
            when (current.value) {
                BottomNavigationMenuItem.FrontPage,
                BottomNavigationMenuItem.Find -> {
                    window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }

                else -> {
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        }
        val insetsController = window?.let {
            WindowCompat.getInsetsController(it, it.decorView)
        }

        // When hb_2.c() is true, status bar icons use the light-status-bar appearance on every tab
        // except FrontPage.
        if (hb_2.c()) {
            LaunchedEffect(current.value) {
                insetsController?.isAppearanceLightStatusBars =
                    current.value != BottomNavigationMenuItem.FrontPage
            }
        }
    }
}

/**
 * Lays out the pager above the bottom bar and keeps the visible page in step with the selected
 * menu item. The z flag chooses an animated or an immediate scroll.
 */
@Composable
private fun MainScreenContent(
    list: List<MainRoute>,
    function: @Composable (MainRoute) -> Unit,
    z: Boolean,
    menuItem: BottomNavigationMenuItem,
    color: Color?,
    bottomNavigationBadgeState: BottomNavigationBadgeState?,
    function2: (BottomNavigationMenuItem, Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The page count lambda reads list.size, so the pager follows the size of the list passed in.
    val state = rememberPagerState { list.size }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With user scrolling off, pages change only through the effect below.
        // beyondViewportPageCount keeps up to five pages on each side of the current one composed.
        HorizontalPager(
            state = state,
            Modifier.weight(1f),
            beyondViewportPageCount = 5,
            userScrollEnabled = false
        ) {
            function(list[it])
        }
        BottomNavigationBar(menuItem, color, bottomNavigationBadgeState, function2)
    }

    // The page index is the tab's position in BottomNavigationMenuItem.entries, so the list must
    // be in enum order. For example, the third entry shows page 2.
    LaunchedEffect(menuItem) {
        // Falls back to the first page when the tab is not found
        val i = BottomNavigationMenuItem.entries.indexOf(menuItem).takeIf { it != -1 } ?: 0
        if (z) state.animateScrollToPage(i) else state.scrollToPage(i)
    }
}
