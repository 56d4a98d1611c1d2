package app.galvezo

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.compose.rememberNavController
import app.dorletix.NavGraph
import app.dorletix.RennoFenStateBase
import app.ui.components.ComposeBottomSheetDialogFragment
import app.ui.components.PopoverHeader
import dk.ok.android.obrono.R
import io.reactivex.internal.functions.e_2

/**
 * The home-charging flow as a bottom sheet: confirmation, connector overview, progress and quick
 * receipt. The show functions in app.bindingadapters put the station, charger, connector, tokens
 * and screen name in its arguments; ChargingFlowViewModel reads them back and picks the start
 * route.
 */
class RennoFenChargingFlowDialog : ComposeBottomSheetDialogFragment() {

    companion object : RennoFenChargingFlowDialogCompanion()

    private val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }

    // The view model is scoped to this dialog, so the arguments are its saved state.
    private val viewModel: ChargingFlowViewModel by createViewModelLazy(
        ChargingFlowViewModel::class,
        { owner.value.viewModelStore },
        DefaultCreationExtrasProvider(owner),
        DefaultFactoryProvider(this, owner),
    )

    override val matchParentHeight = true

    override fun getTheme(): Int = dk.brarono.okbilistkit.R.style.LegacyBottomSheetDialog

    /**
     * The flow's view models come from the host activity's Hilt view-model factory, which holds
     * the app's view model keys; this dialog's arguments still reach them through its creation
     * extras.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(requireActivity(), super.defaultViewModelProviderFactory)

    @Composable
    override fun ComposeContent(modifier: Modifier) {
        // Nothing shows until the view model has built the start route.
        val route = viewModel.routeFlow.collectAsState().value ?: return
        DialogContent(stringResource(R.string.EV_HOME_CHARGER_SINGLE_TITLE), viewModel.address, route, modifier)
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        PopoverHeader(
            dismissAction = ::dismissAllowingStateLoss,
            modifier = modifier,
            text = stringResource(R.string.EV_HOME_CHARGER_SINGLE_TITLE).uppercase(),
        )
    }

    /**
     * The header (title, and the station address when there is one) over the flow's navigation
     * graph, which starts at route. Closing the header or finishing the flow dismisses the dialog.
     */
    @Composable
    fun DialogContent(title: String, address: String, route: RennoFenStateBase, modifier: Modifier) {
        val navController = rememberNavController()
        // The flow's callbacks: the nav controller and this dialog's view model.
        val callbacks = remember(navController) { e_2(28, navController, viewModel) }
        Column(modifier) {
            PopoverHeader(dismissAction = ::dismissAllowingStateLoss, text = title.uppercase())
            if (address.isNotEmpty()) {
                Text(address, Modifier.padding(horizontal = 14.dp))
            }
            NavGraph(route, callbacks, ::dismissAllowingStateLoss, Modifier)
        }
    }
}
