/*
 * Implements one `Function1` whose behaviour is chosen per instance by an integer `id` and a
 * captured `receiver`, so a single class can serve as many different one-argument callbacks. On
 * `invoke`, the receiver and argument are cast to the types the selected branch expects and handed
 * to that branch's work. That work can be scheduling on a component, writing observable state,
 * building strings for collections and types, comparing entries, or launching navigation and
 * coroutine tasks. Each `id` must be paired with a receiver and argument of matching types; a
 * mismatch fails with a `ClassCastException` at the cast before any work happens. Most branches
 * return `Unit`, while the comparison, formatting and factory branches return their Boolean,
 * String, list or created object.
 */
package dk.brarono.evcharging.remote.model.ev_at_okstations

import app.bindings.AppContext as ActivityTracker
import android.view.View
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import androidx.navigation3.runtime.NavEntry
import androidx.compose.foundation.content.internal.dragAndDropRequestPermission
import bindings.ItemLayoutBinding
import callbacks.PromiseResultCallback
import app.carplay.evcharging.EvChargerScreen
import app.car.actions.PaymentMethodSelectionAction
import coop.CoopMembershipLoader
import coopresult.CoopMembershipResultHandler
import coordinator.BackHandlingScreen
import coordinator.BackPressForwarder
import coordinator.CoordinatorEntry
import dialogs.NavigationStack as CoordinatorOptions
import dialogs.NavigationPresenterCreator as CoordinatorSession
import dialogs.AccountSource as DefaultPresentation
import creditagreements.CreditAgreementCardItem
import creditagreements.CreditAgreementCardsModel
import app.di.AppDependenciesImpl as AppDispatchers
import dk.brarono.componentkit3.Promise
import dk.brarono.configvars.ConfigVarContext
import dk.brarono.evcharging.onboarding.navigation.EVRestrictedOnboardingDestination
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsComponent
import dk.brarono.okbilistdebug.ConfigVariables
import dk.brarono.okbilistdebug.ui.ConfigVarsBottomSheet
import dk.brarono.okbilistkit.components.models.arrival.ProductLocationStatusComponent
import dk.brarono.okbilistkit.components.models.process_indicator.ProcessIndicatorComponent
import dk.brarono.okbilistkit.components.models.transaction.StationActivityLedgerSubscriber
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okbilistkit.components.pages.settings.faq.FAQPageComponentInterface
import dk.brarono.okbilistkit.components.pages.user.coop.CoopPageComponentInterface
import dk.brarono.okbilistkit.entities.credit_agreement.AppCreditAgreement
import dk.brarono.okdevicekit.entities.RalriTecMethod
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.okstationskit.entities.Station
import dk.brarono.okstationskit.models.resolvers.StationsPartnerPairingResolverComponent
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.configvars.value
import dk.brarono.sharedapplication.buildtypeconfig.CertificateTransparencyConfig
import app.ui.lambdas.FaqViewModel
import dk.brarono.feature.common.faq.domain.FaqCategory
import app.favoritelocations.FavoriteLocationItemViewModel as FavoriteLocationItem
import favorites.FavoriteLocationsModel
import favorites.FavoriteLocationsState
import inputs.TextInputModel
import items.ItemViewModel
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.launch
import navigation.NavigationRegistry
import app.dispatch6.CardDetailsViewModel
import restrictedonboarding.CompleteAction
import restrictedonboarding.ProceedAction
import restrictedonboarding.ProceedTask
import restrictedonboarding.RestrictedOnboardingAction
import restrictedonboarding.RestrictedOnboardingViewModel
import screens.ScreenController
import screens.ScreenPauseEffectResult
import stations.StationSelectionHandler
import tasks.NavigateTask
import usercoordinator.StartFlowDestination
import usercoordinator.StartUserFlowAction
import app.payment2.DaldaTraDialog as UserCoordinatorConfig
import usercoordinator.UserCoordinatorEvent
import usercoordinator.UserCoordinatorImpl
import usercoordinator.UserCoordinatorRouter

/**
 * Single-argument callback that routes its argument, together with [receiver],
 * to one of several handlers chosen by [id].
 */
class ActionDispatcher(
    @JvmField val receiver: Any?,
    @JvmField val id: Int,
) : Function1<Any?, Any?> {

    /**
     * The receiver is read once into a local so every branch works on the same reference; any `id`
     * other than 0 through 28 falls to the else branch.
     */
    override fun invoke(arg: Any?): Any? {
        val receiver = this.receiver
        return when (id) {
            // Ids 0, 1, 4 and 6 pass the argument, cast to a no-argument function, straight to the
            // receiver's `async`.
            0 -> (receiver as EVLocationAtOkStationComponent).async(arg as () -> Unit)
            1 -> (receiver as EVRestrictedLocationsComponent).async(arg as () -> Unit)
            2 -> {
                // Branch 2 returns a list of looked-up values rather than `Unit`.
                val variables = receiver as ConfigVariables
                val context = arg as ConfigVarContext
                // The certificate transparency choices: only "Off" where the platform checks
                // certificate transparency itself, else every config in declaration order.
                if (variables.hasNativeCTSupport) {
                    // Even when only `Off` is offered, the value is looked up with the config's
                    // name both as the key and as the fallback, exactly as in the other path.
                    val config = CertificateTransparencyConfig.Off
                    listOf(context.value(config.name) { config.name })
                } else {
                    // With N enum entries this yields N values, while the native path always
                    // yields a one-element list.
                    CertificateTransparencyConfig.entries.map { config ->
                        context.value(config.name) { config.name }
                    }
                }
            }
            3 -> {
                // The restart flag goes into a StateFlow so the sheet's content collects it.
                (receiver as ConfigVarsBottomSheet).restartRequiredFlow.value = arg as Boolean
                Unit
            }
            4 -> (receiver as ProductLocationStatusComponent).async(arg as () -> Unit)
            // The argument is invoked inside a fresh lambda, so its cast happens when `async` runs
            // that lambda, not when this dispatcher is called.
            5 -> (receiver as ProcessIndicatorComponent).async { (arg as () -> Unit)() }
            6 -> (receiver as StationActivityLedgerSubscriber).async(arg as () -> Unit)
            // The truck already paired is dropped from the trucks still to pair.
            7 -> (arg as Station).id == (receiver as Station).id
            8 -> {
                val model = receiver as TextInputModel
                // The String replaces the model's whole text; a non-String argument throws at the
                // cast before anything is written.
                model.text.value = arg as String
                Unit
            }
            9 -> {
                val viewModel = receiver as ItemViewModel
                val binding = arg as ItemLayoutBinding
                // The view model is bound before the container is hidden; if `contentView` has no
                // parent, or its parent is not a `View`, the safe cast yields null and nothing is
                // hidden.
                binding.setViewModel(viewModel)
                // Hide the container that holds the bound content view
                (binding.contentView.parent as? View)?.visibility = View.GONE
                Unit
            }
            // A null receiver is accepted here: the nullable cast and safe call turn hiding into a
            // no-op when no keyboard controller was captured.
            10 -> {
                (receiver as SoftwareKeyboardController?)?.hide()
                Unit
            }
            // An entry matches the one looked for when their content keys are equal.
            11 -> (arg as NavEntry<*>).contentKey == (receiver as NavEntry<*>).contentKey
            12 -> {
                // A popped entry's movable content is dropped from the map.
                (receiver as MutableMap<*, *>).remove(arg)
                Unit
            }
            13 -> {
                // The loader's page must be a `CoopPageComponentInterface`; when
                // `coopMembershipNumber` returns null, no handler is attached and nothing else
                // happens.
                val loader = receiver as CoopMembershipLoader
                (loader.page as CoopPageComponentInterface).coopMembershipNumber()
                    ?.onMainResult(CoopMembershipResultHandler(loader, null))
                Unit
            }
            14 -> {
                val model = receiver as CardDetailsViewModel
                val paymentMethods = arg as List<*>
                // Stop observing once the method is no longer offered
                if (paymentMethods.any { (it as PaymentMethod).id == model.paymentMethod.id }) {
                    return Unit
                }
                model.isVisible?.set(false)
                model.registeredPaymentMethodComponent.removePaymentMethodsObserver(model.paymentMethodsObserver)
                Unit
            }
            15 -> {
                (receiver as StationSelectionHandler).onStationSelected(arg as EVChargingStation, false)
                Unit
            }
            // Formats one element for a collection's string form; the collection itself prints as
            // "(this Collection)" so a collection containing itself does not recurse, and a null
            // element prints as "null".
            16 -> if (arg === receiver as AbstractCollection<*>) "(this Collection)" else arg.toString()
            17 -> {
                val map = receiver as AbstractMap<*, *>
                val entry = arg as Map.Entry<*, *>
                val key = entry.key
                // For example, an entry with key "a" and value 1 yields "a=1"; if the key or value
                // is the map itself, "(this Map)" is printed in its place.
                val builder = StringBuilder().append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            // The FAQ view model is made by its assisted factory with the categories it opens with.
            18 -> (arg as FaqViewModel.Factory).create(receiver as Set<FaqCategory>)
            19 -> {
                val router = receiver as UserCoordinatorRouter
                val event = arg as UserCoordinatorEvent
                // Only `StartFlowDestination` events build and start a new user flow here; every
                // other event is forwarded unchanged to `router.onEvent`.
                if (event.destination is StartFlowDestination) {
                    val navigator = router.navigatorFactory.create(DefaultPresentation)
                    val navigationContext = NavigationRegistry.currentContext()
                    // The `!!` throws if no current activity is held, and the cast throws if the
                    // activity is not a `BaseActivity`.
                    val activity = ActivityTracker.currentActivity.get()!! as BaseActivity
                    val empty = emptyList<Nothing>()
                    val config = UserCoordinatorConfig(navigator, true, navigationContext, activity, empty, empty, empty, false, 0)
                    // The same config instance feeds both the status component and the session, so
                    // they share one navigator, navigation context and activity.
                    val component = UserCoordinatorStatusComponent(config)
                    val session = CoordinatorSession(config, CoordinatorOptions(), false)
                    val coordinator = router.coordinator.value as UserCoordinatorImpl
                    // The promise is handed to `StartUserFlowAction`, and the router's result
                    // callback is attached to it after the action is passed to `async`.
                    val promise = Promise<Any?, Throwable, Any?>()
                    coordinator.async(StartUserFlowAction(coordinator, session, component, promise, null))
                    promise.onMainResult(PromiseResultCallback(router, null, 11))
                } else {
                    router.onEvent(event)
                }
                Unit
            }
            20 -> {
                val model = receiver as CreditAgreementCardsModel
                for (agreement in arg as List<AppCreditAgreement>) {
                    // `isLastCard` is a model field rewritten for each card. For example, an
                    // agreement with three cards adds items flagged false, false, true, and an
                    // agreement with no cards adds nothing. Cards are appended, since existing
                    // items are never cleared here.
                    val size = agreement.creditAgreement.okCards.size
                    for (index in 0 until size) {
                        model.isLastCard = index == agreement.creditAgreement.okCards.size - 1
                        model.cards.add(
                            CreditAgreementCardItem(
                                agreement.creditAgreement.okCards[index] as OkCard,
                                agreement.isValidated,
                                false,
                                model.isLastCard,
                            )
                        )
                    }
                }
                Unit
            }
            21 -> {
                (receiver as ReceiveContentNode).dragAndDropRequestPermission(arg as DragAndDropEvent)
                Unit
            }
            22 -> {
                val viewModel = receiver as RestrictedOnboardingViewModel
                // `ProceedAction` launches `ProceedTask` in the view model's scope with its
                // default context. `CompleteAction` launches navigation to `Finished` on the main
                // dispatcher taken from the app dependencies. Any other action type does nothing.
                when (arg as RestrictedOnboardingAction) {
                    is ProceedAction -> viewModel.viewModelScope.launch(block = ProceedTask(viewModel, null, 0))
                    is CompleteAction -> {
                        val finished = EVRestrictedOnboardingDestination.Finished
                        viewModel.viewModelScope.launch(
                            (viewModel.dispatchers as AppDispatchers).main,
                            block = NavigateTask(viewModel, finished, null, 23),
                        )
                    }
                }
                Unit
            }
            23 -> {
                (receiver as BackHandlingScreen).onBackPressed()
                Unit
            }
            // Matching here compares only the two hash codes; `equals` is not consulted.
            24 -> (arg as CoordinatorEntry).hashCode() == (receiver as CoordinatorEntry).hashCode()
            25 -> {
                (receiver as BackPressForwarder).screen.onBackPressed()
                Unit
            }
            26 -> {
                // The receiver is only type-checked by the cast and is not used further.
                receiver as TypeReference
                val projection = arg as KTypeProjection
                val variance = projection.variance
                val type = projection.type
                // A null variance marks a star projection, printed as "*". Otherwise the prefix
                // follows the variance: an `IN` projection of a type whose text is T prints as "in
                // T", and an invariant one prints as T alone.
                if (variance == null) {
                    "*"
                } else {
                    // The type's own text (TypeReference's asString is private to the library).
                    val text = type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> text
                        KVariance.IN -> "in ".plus(text)
                        KVariance.OUT -> "out ".plus(text)
                    }
                }
            }
            27 -> {
                val model = receiver as FavoriteLocationsModel
                val items = model.items
                val state = model.state
                val locations = arg as List<FavoriteLocation>
                // An empty list only switches the state to `EMPTY`; `items` is cleared only on the
                // non-empty path, just before it is refilled.
                if (locations.isEmpty()) {
                    state.set(FavoriteLocationsState.EMPTY)
                } else {
                    // Clearing first replaces the previous entries rather than appending, and the
                    // state becomes `CONTENT` before the new items are added, one wrapper per
                    // location in list order.
                    items.clear()
                    state.set(FavoriteLocationsState.CONTENT)
                    for (location in locations) {
                        items.add(FavoriteLocationItem(location))
                    }
                }
                Unit
            }
            28 -> {
                val screen = receiver as EvChargerScreen
                val method = arg as RalriTecMethod
                val viewModel = screen.paymentPresenter
                // The payment selection is built and run inside a coroutine launched on the
                // presenter's scope; this call returns `Unit` without waiting for it.
                viewModel.scope.launch { PaymentMethodSelectionAction(method, viewModel)() }
                Unit
            }
            else -> {
                (receiver as ScreenController).refresh()
                ScreenPauseEffectResult()
            }
        }
    }
}
