/*
 * Bundles seven captured values with an int selector into a one-argument function whose `invoke`
 * casts the fields back to the types the chosen branch needs and passes them, plus its argument,
 * on to a builder or handler. Branches 0 and 2 forward straight to other functions. Branch 1
 * registers three onboarding destinations on a `NavGraphBuilder`. Branch 3 fills a `LazyListScope`
 * with the wash list sections, and every other selector builds the front page list. The two
 * secondary constructors fix the selector at 3 or 4, and the field each one writes a value into
 * must match the field that branch later reads.
 */
package androidx.navigation.compose

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.onboarding.navigation.EVRestrictedOnboardingDestination
import dk.brarono.evcharging.onboarding.navigation.FinishedContent
import dk.brarono.evcharging.onboarding.navigation.ForwardingCallback
import dk.brarono.evcharging.onboarding.navigation.SelbeRixInvitationContent
import dk.brarono.okbilistdebug.ui.RetryItemContent
import dk.brarono.okbilistkit.components.models.user.address.UserAddressComponentInterface
import dk.brarono.okbilistkit.components.models.user.forgot_password.EnterNewPasswordError
import dk.brarono.okbilistkit.components.models.user.login.LoginUserComponent
import dk.brarono.okbilistkit.components.models.user.login_type.AdditionalLoginTypeInformation
import dk.brarono.okbilistkit.components.models.user.validation.UserValidationComponentInterface
import evonboarding.OnboardingModel
import headerlambdas.HeaderContent
import itemkeys.IndexedKey
import keyselect.KeySelector
import listlambdas.ContentTypeLambda
import listlambdas.ItemContentLambda
import app.common.ErrorState as Failed
import app.common.DarkTheme as InitialLoad
import app.common.ChargerLoaded as Loaded
import app.common.LoadingState2 as Loading
import paymentselection.paymentMethodSelectionScreen
import shape.dk.okbil.pages.frontpage.FrontPageUiState
import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActions
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelState
import shape.dk.okbil.pages.frontpage.buildFrontPageList
import typemaps.EmptyTypeMap
import washitems.ActiveWashItemContent
import washlist.VelteTecItemContent
import washlist.WashListSingletons
import washlist.WashListState

// Holds the captured values of several merged lambdas; [a] selects which body runs.
class g(
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val g: Any?,
    @JvmField val h: Any?,
    @JvmField val a: Int,
) : (Any?) -> Any? {

    /**
     * Fixes the selector at 3 and stores the values as e=state, f=onRetry, b=onActiveWashSelected,
     * c=onActiveWashEvent, d=onVelteTecSelected, g=onIncludedWashSelected and h=headerState. This
     * is not the parameter order, so branch 3 reads `onRetry` from `f`, and reordering either side
     * breaks the casts.
     */
    constructor(
        state: WashListState,
        onActiveWashSelected: Function1<*, *>,
        onActiveWashEvent: Function1<*, *>,
        onRetry: Function0<*>,
        onVelteTecSelected: Function1<*, *>,
        onIncludedWashSelected: Function1<*, *>,
        headerState: MutableState<*>,
    ) : this(
        state,
        onRetry,
        onActiveWashSelected,
        onActiveWashEvent,
        onVelteTecSelected,
        onIncludedWashSelected,
        headerState,
        3,
    )

    /**
     * Fixes the selector at 4, which has no branch of its own and falls into the `else` branch.
     * The values are stored as e=uiState, f=panelState, b=openCurrentWashDetails,
     * c=switchActivateTransaction, d=panelActions, g=scrollToActiveWash and
     * h=scrollFreeWashesProfileIcons, matching the casts in that branch.
     */
    constructor(
        frontPageUiState: FrontPageUiState,
        activeTransactionPanelState: ActiveTransactionPanelState,
        activeTransactionPanelActions: ActiveTransactionPanelActions,
        openCurrentWashDetails: (String) -> Unit,
        scrollToActiveWash: () -> Unit,
        switchActivateTransaction: (String) -> Unit,
        scrollFreeWashesProfileIcons: () -> Unit,
    ) : this(
        frontPageUiState,
        activeTransactionPanelState,
        openCurrentWashDetails,
        switchActivateTransaction,
        activeTransactionPanelActions,
        scrollToActiveWash,
        scrollFreeWashesProfileIcons,
        4,
    )

    /**
     * The generic casts are unchecked, so a field holding the wrong type of lambda or collection
     * fails only later, when it is called or iterated, not at this cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (a) {
            // Passes all seven fields and the transition scope, in field order, to the
            // package-level function `d` and returns whatever it returns.
            0 -> androidx.navigation.compose.d(
                e as MutableObjectFloatMap<Any?>,
                f as ComposeNavigator,
                b as Function1<*, *>,
                c as Function1<*, *>,
                d as Function1<*, *>,
                g as State<*>,
                h as MutableState<*>,
                p1 as AnimatedContentTransitionScope<NavBackStackEntry>,
            )

            // Registers the invitation screen, then the payment method selection, then the
            // finished screen on the given builder, and returns `Unit`.
            1 -> {
                val navController = e as NavHostController
                val onboardingModel = f as OnboardingModel
                val onPaymentSelected = b as Function1<*, *>
                val onInvitationEvent = c as Function1<*, *>
                val onPaymentTypeEvent = d as Function1<*, *>
                val onInvitationClose = g as Function0<*>
                val onFinish = h as Function0<*>
                val builder = p1 as NavGraphBuilder
                // The content takes the callbacks in a different order from the fields: the
                // invitation event comes before the payment callback, and the close callback comes
                // last.
                val invitationContent = composableLambdaInstance(
                    -1835088122,
                    true,
                    SelbeRixInvitationContent(
                        onboardingModel,
                        onInvitationEvent,
                        onPaymentSelected,
                        onPaymentTypeEvent,
                        onInvitationClose,
                    ),
                )
                // One empty deep-link list is shared by both direct `composable` registrations
                // below.
                val deepLinks = emptyList<NavDeepLink>()
                // The route is keyed by the destination class with an empty type map, and the five
                // `null` arguments are passed through unchanged.
                builder.composable(
                    EVRestrictedOnboardingDestination.SelbeRixInvitation::class,
                    EmptyTypeMap,
                    deepLinks,
                    null,
                    null,
                    null,
                    null,
                    null,
                    invitationContent as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
                )

                // The payment route is added through a shared helper that also receives the nav
                // controller, and the payment-type callback reaches it wrapped in a
                // `ForwardingCallback` rather than directly.
                paymentMethodSelectionScreen(
                    builder,
                    EVRestrictedOnboardingDestination.PaymentMethodSelection,
                    navController,
                    false,
                    onboardingModel,
                    onPaymentSelected,
                    ForwardingCallback(onPaymentTypeEvent, 0),
                )

                // The finished content captures only the model and `onFinish`; the other callbacks
                // are not used for this route.
                val finishedContent = composableLambdaInstance(
                    -657861137,
                    true,
                    FinishedContent(0, onboardingModel, onFinish),
                )
                builder.composable(
                    EVRestrictedOnboardingDestination.Finished::class,
                    EmptyTypeMap,
                    deepLinks,
                    null,
                    null,
                    null,
                    null,
                    null,
                    finishedContent as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
                )
                Unit
            }

            // Forwards the captured login component, the two strings, the promise and the three
            // helper objects, together with the incoming `EnterNewPasswordError`, and returns the
            // result of `handleNewPasswordError`.
            2 -> LoginUserComponent.handleNewPasswordError(
                e as LoginUserComponent,
                f as String,
                b as String,
                c as Promise<Unit, Throwable, Any?>,
                d as AdditionalLoginTypeInformation,
                g as UserAddressComponentInterface,
                h as UserValidationComponentInterface,
                p1 as EnterNewPasswordError,
            )

            // Emits the wash list in a fixed order: header, active washes, free washes, included
            // washes. Each section switches on its state being Loaded, Failed or Loading, and any
            // other state type throws.
            3 -> {
                val state = e as WashListState
                val onActiveWashSelected = b as Function1<*, *>
                val onActiveWashEvent = c as Function1<*, *>
                val onRetry = f as Function0<*>
                val onVelteTecSelected = d as Function1<*, *>
                val onIncludedWashSelected = g as Function1<*, *>
                val headerState = h as MutableState<*>
                val scope = p1 as LazyListScope

                // The header item has no key and is always emitted first, whatever the section
                // states are.
                scope.item(
                    content = composableLambdaInstance(
                        -61947249,
                        true,
                        HeaderContent(19, state, headerState),
                    ) as @Composable LazyItemScope.() -> Unit,
                )

                // For active washes, a non-empty Loaded list becomes a start marker, one item per
                // wash and an end marker; three washes give five items. An empty list emits
                // nothing.
                val activeWashes = state.activeWashes
                if (activeWashes is Loaded<*>) {
                    val activeList = activeWashes.value as List<*>
                    if (activeList.isNotEmpty()) {
                        scope.item(content = WashListSingletons.activeWashesStart)
                        // Items are keyed through `IndexedKey` over the list with this selector
                        // and typed per index by `ContentTypeLambda`, so list positions keep
                        // stable identities across recompositions.
                        val keySelector = KeySelector(22)
                        scope.items(
                            activeList.size,
                            IndexedKey(4, keySelector, activeList),
                            ContentTypeLambda(activeList, 8),
                            composableLambdaInstance(
                                802480018,
                                true,
                                ActiveWashItemContent(activeList, onActiveWashSelected, onActiveWashEvent),
                            ) as @Composable LazyItemScope.(Int) -> Unit,
                        )
                        scope.item(content = WashListSingletons.activeWashesEnd)
                    }
                } else if (activeWashes is Failed) {
                    // A failure shows a single retry item under a fixed key that calls `onRetry`;
                    // the free and included sections emit nothing when they fail.
                    scope.item(
                        key = "active_wash_error",
                        content = composableLambdaInstance(
                            683460023,
                            true,
                            RetryItemContent(4, onRetry),
                        ) as @Composable LazyItemScope.() -> Unit,
                    )
                } else {
                    // A state that is not Loaded, Failed or Loading cannot be rendered, so this
                    // throws instead of silently skipping the section.
                    if (activeWashes !is Loading) {
                        throw NoWhenBranchMatchedException()
                    }
                    // A loading placeholder appears only while the loading state is `InitialLoad`;
                    // any other loading state emits no item for this section.
                    if (activeWashes.loadingState is InitialLoad) {
                        scope.item(key = "active_wash_loading", content = WashListSingletons.activeWashLoading)
                    }
                }

                // `showVelteTecOthers` is read once and decides both whether the "others" header
                // appears and how each free wash item is drawn.
                val freeWashes = state.freeWashes
                val showVelteTecOthers = state.showVelteTecOthers
                if (freeWashes is Loaded<*>) {
                    val freeData = freeWashes.value
                    // Emptiness is checked on the value as a `Collection` before it is cast to
                    // `List`. An empty list adds nothing, not even the header.
                    if (!(freeData as Collection<*>).isEmpty()) {
                        if (showVelteTecOthers) {
                            scope.item(
                                key = "free_wash_others_header",
                                content = WashListSingletons.velteTecOthersHeader,
                            )
                        }
                        val freeList = freeData as List<*>
                        val keySelector = KeySelector(23)
                        // Unlike the active and included sections, this one has no end marker
                        // after its items.
                        scope.items(
                            freeList.size,
                            IndexedKey(5, keySelector, freeList),
                            ContentTypeLambda(freeList, 9),
                            composableLambdaInstance(
                                802480018,
                                true,
                                VelteTecItemContent(freeList, showVelteTecOthers, onVelteTecSelected, 0),
                            ) as @Composable LazyItemScope.(Int) -> Unit,
                        )
                    }
                } else if (freeWashes !is Failed) {
                    if (freeWashes !is Loading) {
                        throw NoWhenBranchMatchedException()
                    }
                    if (freeWashes.loadingState is InitialLoad) {
                        scope.item(key = "free_wash_loading", content = WashListSingletons.velteTecLoading)
                    }
                }

                // The included section alone shows an explicit empty item. With two washes it
                // emits a header, two items and an end marker, four entries in all.
                val includedWashes = state.includedWashes
                if (includedWashes is Loaded<*>) {
                    val includedData = includedWashes.value
                    if (!(includedData as Collection<*>).isEmpty()) {
                        scope.item(key = "included_wash_header", content = WashListSingletons.includedWashHeader)
                        val includedList = includedData as List<*>
                        val keySelector = KeySelector(21)
                        scope.items(
                            includedList.size,
                            IndexedKey(6, keySelector, includedList),
                            ContentTypeLambda(includedList, 10),
                            composableLambdaInstance(
                                802480018,
                                true,
                                ItemContentLambda(includedList, 2, onIncludedWashSelected),
                            ) as @Composable LazyItemScope.(Int) -> Unit,
                        )
                        scope.item(content = WashListSingletons.includedWashesEnd)
                    } else {
                        // Shown only when the Loaded list is empty, so the included section still
                        // renders something in that case.
                        scope.item(content = WashListSingletons.includedWashesEmpty)
                    }
                } else if (includedWashes !is Failed) {
                    // As in the sections above, a state type outside the three handled ones throws
                    // here.
                    if (includedWashes !is Loading) {
                        throw NoWhenBranchMatchedException()
                    }
                    if (includedWashes.loadingState is InitialLoad) {
                        scope.item(key = "included_wash_loading", content = WashListSingletons.includedWashLoading)
                    }
                }
                // The list is built by side effects on the scope, so the branch returns `Unit`.
                Unit
            }

            else -> buildFrontPageList(
                e as FrontPageUiState,
                f as ActiveTransactionPanelState,
                d as ActiveTransactionPanelActions,
                b as (String) -> Unit,
                g as () -> Unit,
                c as (String) -> Unit,
                h as () -> Unit,
                p1 as LazyListScope,
            )
        }
}
