package app.carwash

import androidx.databinding.ObservableBoolean
import app.bindingadapters.withLoadingIndicator
import app.bindings.AppContext
import app.di2.AppComponent
import app.popover.DaldaTraHeaderState
import app.wash.api.ServiceLocator
import app.wash.safety.FrontPageSettingsTask
import dialogs.CardItemState
import dialogs.CollapsedDialogState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.NavigationIdentifier
import dialogs.DialogFactory as PaymentStateProvider
import dialogs.DialogFactory2 as OkCardService
import dialogs.PopoverNavKey
import dk.brarono.cachekit.OKCacheProtocol
import dk.brarono.componentkit3.Promise
import dk.brarono.feature.common.frontpage.FrontPageSettings
import dk.brarono.okstationskit.entities.StationProtocol
import dk.ok.android.obrono.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import torsaria.UIComponents.WashSecurityInformationProviderNavigationStepInterface
import unnamed.isTaktCarwash

/**
 * The wash flow's safety step (WashSafetyInfoScreen): the safety checklist with an accept button
 * and a "read more" link. userAccepts shows it for one wash hall and resolves once the user
 * accepts; accepting also records it in the front page settings.
 */
class WashSecurityViewModel(
    val station: StationProtocol,
) : DaldaTraItem, WashSecurityInformationProviderNavigationStepInterface {

    private val appComponent: AppComponent
        get() = ServiceLocator.appComponent()

    /** The front page settings, where the accepted safety info is recorded. */
    val cache: OKCacheProtocol<FrontPageSettings> by lazy { appComponent.frontPageSettingsCacheProvider.get() }

    /** Builds the popover that the "read more" card is shown in. */
    val dialogStateHolder: PaymentStateProvider by lazy { appComponent.getAppStateComponent() }

    /** Presents that popover over an activity. */
    val stateHolder: OkCardService by lazy { appComponent.createSessionComponent() }

    /** Waits for the user's acceptance; set by userAccepts. */
    var pendingPromise: Promise<Unit, Throwable, Any?>? = null

    /** The loader until userAccepts has told which kind of hall (Takt or not) is washed in. */
    val securityInfoFlow: MutableStateFlow<ContentState> = MutableStateFlow(ViewStateReady)

    val securityInfoState: StateFlow<ContentState>
        get() = securityInfoFlow

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState> = MutableStateFlow(
        DaldaTraHeaderState().withLoadingIndicator(0).copy(
            title = AppContext.getContext().getString(R.string.safety_instructions_for_wash_ahll)
        )
    )

    /** The header drawn above the checklist. */
    val titleFlow: StateFlow<DaldaTraHeaderState>
        get() = daldaTraHeaderStateFlow

    override val navigationIdentifier: PopoverNavKey
        get() = NavigationIdentifier.DEFAULT

    private var isCardVisible: ObservableBoolean? = null

    override fun userAccepts(carwashId: Int): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        pendingPromise = promise
        securityInfoFlow.value = CarwashContent(station.isTaktCarwash(carwashId))
        return promise
    }

    /** The accept button: records the acceptance and lets the wash flow go on. */
    fun openBanDetails() {
        FrontPageSettingsTask(this, 0)()
    }

    /** The "read more" link: the full safety text in a popover of its own. */
    fun openSafetyInfoDetails() {
        FrontPageSettingsTask(this, 1)()
    }

    /** Backing out cancels the wait for acceptance. */
    override fun handleBackPressEvent(popoverVisibility: ObservableBoolean?): Boolean {
        pendingPromise?.cancel()
        return false
    }

    override fun isCardItemIntermediate() = false

    override fun setPopoverVisibilityObservable(popoverVisibility: ObservableBoolean?) {
        isCardVisible = popoverVisibility
    }

    override fun onCardItemResume(cardItemState: CardItemState?, dialogState: DialogState?, headerState: DaldaTraHeaderState?) {
    }

    override fun onDialogState(dialogState: DialogState) {
        // A collapsed popover gives up the step, as backing out does.
        if (dialogState is CollapsedDialogState) {
            handleBackPressEvent(null)
        }
    }
}
