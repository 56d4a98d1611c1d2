/*
 * Runs a step-by-step onboarding flow inside one card: a welcome carousel, login, location,
 * marketing and push permission pages, and a finished screen. start records the launch type and
 * begins watching deep links for a password reset token. It then replaces the completion promise,
 * shows the carousel and returns that promise, which teardown resolves. The ordered step list in
 * OnboardingState is built lazily from the permissions granted at that moment, and onNextStep and
 * onPreviousStep walk it by index, with skips for guest users and declined marketing. Every page
 * is pushed through one shared popover presenter, and page callbacks reach the private navigation
 * through companion functions that take the controller.
 */
package shape.dk.okbil.pages.onboarding.redesign

import app.ui.common.BaseActivity2
import androidx.compose.runtime.internal.StabilityInferred
import app.bindings.AppContext
import app.cache2.UriData
import app.deeplink.UniversalLinkComponent
import dialogs.DialogController
import dialogs.DialogId
import dialogs.NavigationStack
import dialogs.DaldaTraController
import dialogs.NavigationDefaults
import dialogs.NavigationEntry
import dialogs.NavigationPresenterCreator
import dialogs.PopoverNavKey
import dialogs.PopoverRootKey
import dk.brarono.cachekit.OKCacheProtocol
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.location.LocationPermission
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface
import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponentInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserComponent
import dk.brarono.okbilistkit.components.models.user.flow.UserComponentInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.okdevicekit.entities.LocalUser
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.logging2.Logger2
import app.parking4.AppComponentRegistry
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel
import shape.dk.okbil.pages.onboarding.OnboardingSettings
import shape.dk.okbil.pages.onboarding.redesign.page1.OnboardingCarouselVM
import shape.dk.okbil.pages.onboarding.redesign.page2.OnboardingLocationPermissionVM
import shape.dk.okbil.pages.onboarding.redesign.page3.OnboardingMarketingVM
import shape.dk.okbil.pages.onboarding.redesign.page4.OnboardingPushPermissionDelegate
import shape.dk.okbil.pages.onboarding.redesign.page4.OnboardingPushPermissionVM
import shape.dk.okbil.pages.onboarding.redesign.page5.OnboardingFinishedVM
import app.dynamite.DynamiteLoaderUtil

/**
 * The coroutineScope used below is not declared here, so it comes from a supertype. dismiss
 * throws, so the flow is only closed through teardown.
 */
@StabilityInferred(parameters = 0)
class OnboardingFlowController(
    private val pushPermissionComponent: PushPermissionComponentInterface = AppComponentRegistry.instance.appState.pushPermissionComponent,
    private val locationPermissionComponent: LocationPermissionComponentInterface = AppComponentRegistry.instance.appState.getLocationPermissionComponent(),
    private val messagesPermissionComponent: MessagesPermissionComponentInterface = AppComponentRegistry.instance.appState.messagesPermissionComponent,
    private val onboardingCache: OKCacheProtocol<OnboardingSettings>,
    private val deepLinkHandlingComponent: UniversalLinkComponent,
    private val userComponentFactory: UserComponent.Factory,
    private val loginNavigationItemsCreator: LoginNavigationItemsCreatorProtocol
) : Component(), DialogController {
    /**
     * Card view model shared by every page. It starts expanded; the login step collapses it, and
     * the user coordinator status callback expands it again.
     */
    private val daldaTraViewModel = AnyNavigationViewModel(NavigationDefaults).apply {
        isExpanded.set(true)
        windowBackgroundColorRes.set(R.color.app_cvi_dynamic_white)
    }
    /**
     * Lazy, so the card is built on first presentation, when a current activity must exist. The
     * popover presenter below depends on it.
     */
    private val onboardingPresenterCreator by lazy {
        createOnboardingPresenterCreator(this@OnboardingFlowController)
    }
    /**
     * Every page is pushed through presenters made by this one creator, so all pages share its
     * NavigationStack.
     */
    private val onboardingPopOverPresenter by lazy {
        createOnboardingPopOverPresenter(this@OnboardingFlowController)
    }

    /**
     * Created on the first login step and reused afterwards, so a reset link that arrives later
     * continues in the same user component.
     */
    private var userComponent: UserComponentInterface? = null
    /**
     * Holds the running forgot-password promise so that a second reset link continues it. It is
     * cleared as soon as any result arrives.
     */
    private var forgotPasswordPromise: Promise<LocalUser, Throwable, Any?>? = null
    /**
     * Set by ensureFinishScreenIsSkipped and read only when the Finished step is presented.
     */
    private var shouldSkipConfettiScreen: Boolean = false

    /**
     * Only onWelcomeScreenDismissed reads this value.
     */
    private var launchType: OnboardingLaunchType = OnboardingLaunchType.Normal

    /**
     * Built on first access, which is the first goToStep call after the carousel has been pushed.
     * The step list therefore reflects permissions at that moment.
     */
    private val onboardingState: OnboardingState by lazy {
        createOnboardingState(this@OnboardingFlowController)
    }

    /**
     * Pushes the location page and asks it to evaluate the permission. The page's answer and its
     * back press both call back through companion functions.
     */
    private fun checkAndPresentLocationPermission(isBackAllowed: Boolean) {
        Logger2.AutoStartLogger.log("[NewOnboardingController] Location permission not granted. Presenting location permission page.")
        val vm = OnboardingLocationPermissionVM(
            permissionComponent = locationPermissionComponent,
            onPermissionSpecified = { onLocationPermissionResult(this@OnboardingFlowController, it) },
            onBackPressed = { goBackFromLocationPermission(this@OnboardingFlowController) },
            isBackAllowed = isBackAllowed
        )
        // presentPermissionScreen returns the entry that push returned, so evaluatePermission runs
        // on the pushed page.
        presentPermissionScreen(vm, isBackAllowed).evaluatePermission()
    }

    private fun checkAndPresentMarketingPermission(isBackAllowed: Boolean) {
        val vm = OnboardingMarketingVM(
            messagesPermissionComponent = messagesPermissionComponent,
            onPermissionSpecified = { onMarketingPermissionResult(this@OnboardingFlowController, it) },
            onBackPressed = { goBackFromMarketingPermission(this@OnboardingFlowController) },
            isBackAllowed = isBackAllowed
        )
        // As with location, the page's answer goes to onMarketingPermissionResult, which also
        // records whether marketing was granted.
        presentPermissionScreen(vm, isBackAllowed).evaluatePermission()
    }

    /**
     * The push page takes no isBackAllowed of its own. The flag only decides how the page is
     * pushed.
     */
    private fun checkAndPresentPushPermission(isBackAllowed: Boolean) {
        val vm = OnboardingPushPermissionVM(
            delegate = OnboardingPushPermissionDelegate(),
            onPermissionSpecified = { onPushPermissionResult(this@OnboardingFlowController, it) },
            onBackPressed = { goBackFromPushPermission(this@OnboardingFlowController) }
        )
        presentPermissionScreen(vm, isBackAllowed).evaluatePermission()
    }

    /**
     * Returns the cached component if there is one. Otherwise it creates one with the popover
     * presenter and stores it. The status object is built on every call but is used only on
     * creation.
     */
    private fun createUserComponent(): UserComponentInterface {
        val userCoordinatorStatusComponent = object : UserCoordinatorStatusComponentInterface {
            override fun userCoordinatorStatusComplete() {
                // Undoes the collapse made in presentLoginFlow once the user flow reports it is
                // complete.
                daldaTraViewModel.isExpanded.set(true)
            }
        }
        return userComponent
            ?: userComponentFactory.create(
                navigationPresenterCreator = onboardingPopOverPresenter,
                loginNavigationStepItemsCreator = loginNavigationItemsCreator,
                userCoordinatorStatusComponent = userCoordinatorStatusComponent
            ).also {
                userComponent = it
            }
    }

    /**
     * Presents the page for a step, then records it as current. The carousel, login and finished
     * pages ignore isBackAllowed, and only Login uses resetPasswordToken.
     */
    private fun goToStep(step: OnboardingStep, isBackAllowed: Boolean = true, resetPasswordToken: String? = null) {
        when (step) {
            OnboardingStep.Carousel -> presentWelcomeScreen()
            OnboardingStep.Login -> presentLoginFlow(resetPasswordToken)
            OnboardingStep.LocationPermission -> checkAndPresentLocationPermission(isBackAllowed = isBackAllowed)
            OnboardingStep.MarketingPermission -> checkAndPresentMarketingPermission(isBackAllowed = isBackAllowed)
            OnboardingStep.PushPermission -> checkAndPresentPushPermission(isBackAllowed = isBackAllowed)
            OnboardingStep.Finished -> presentFinishedScreen()
        }
        // onNextStep compares its target with this value, so a repeated callback does not push the
        // same page twice.
        onboardingState.currentStep = step
    }

    /**
     * Collection lasts as long as coroutineScope does, and teardown cancels it.
     */
    private fun initFlow() {
        coroutineScope.launch {
            deepLinkHandlingComponent.stateFlow.collect { event ->
                // Only a plain link carries a URI; Branch links have no reset token to read.
                if (event is UriData) {
                    // getQueryParameter gives null when the link has no token, so such links are
                    // left alone.
                    val passwordToken: String? = event.uri.getQueryParameter("token")
                    if (passwordToken != null) {
                        // A reset link jumps straight to Login from whatever page is showing, with
                        // back allowed.
                        goToStep(
                            step = OnboardingStep.Login,
                            isBackAllowed = true,
                            resetPasswordToken = passwordToken
                        )
                        // Emits null to the component's event channel once the token has been
                        // acted on. tryEmit does not suspend, and its result is ignored.
                        deepLinkHandlingComponent.eventChannel.tryEmit(null)
                    }
                }
            }
        }
    }

    /**
     * Read-modify-write of the cached settings. It runs after a successful login and again on the
     * Finished step, which is harmless since it only ever sets the flag to true.
     */
    private fun markOnboardingAsCompleted() {
        val onboardingSettings: OnboardingSettings = onboardingCache.readCache()
        onboardingCache.cache(
            onboardingSettings.copy(
                isOnboardingCompleted = true
            )
        )
    }


    /**
     * Finds fromStep in the list and takes the next entry, skipping one place when that entry is
     * Login with skipLogin set, or PushPermission with skipPushPermissions set. Example with the
     * full list [Carousel, Login, Location, Marketing, Push, Finished]: a guest at Carousel (index
     * 0) gets Login, which is skipped to index 2, Location. If fromStep is missing from the list,
     * indexOf gives -1 and the next entry is the first one.
     */
    private fun onNextStep(
        fromStep: OnboardingStep,
        skipLogin: Boolean = false,
        skipPushPermissions: Boolean = false
    ) {
        // Finished has nothing after it, so moving on from it ends the flow.
        if (fromStep == OnboardingStep.Finished) {
            teardown()
            return
        }
        val currentStepIndex: Int =
            onboardingState.steps.indexOf(element = fromStep)
        var nextStep: OnboardingStep? =
            onboardingState.steps.getOrNull(
                index = currentStepIndex + 1
            )
        // The two checks run in turn. With steps [Carousel, Login, Push, Finished], a guest skips
        // Login to land on Push, which stays because skipPushPermissions is false on that path.
        if (nextStep == OnboardingStep.Login && skipLogin) {
            nextStep = onboardingState.steps.getOrNull(
                index = currentStepIndex + 2
            )
        }
        // Example: a declined marketing page at index 3 of the full list gives Push at 4, which is
        // skipped to Finished at 5.
        if (nextStep == OnboardingStep.PushPermission && skipPushPermissions) {
            nextStep = onboardingState.steps.getOrNull(
                index = currentStepIndex + 2
            )
        }
        // currentStep is set only after a page is presented, so this stops a second identical
        // callback from pushing the same page again.
        if (nextStep == onboardingState.currentStep) {
            return
        }
        // If it's coming from login and the user did log in, we don't want them to go back to the login
        val isBackAllowed: Boolean =
            fromStep != OnboardingStep.Login || !onboardingState.loggedInSuccessfully
        // A null next step means the list has run out, so the flow falls back to Finished. Back
        // not allowed pushes the page with the PopoverNavKey root key.
        goToStep(
            step = nextStep ?: OnboardingStep.Finished,
            isBackAllowed = isBackAllowed
        )
    }

    /**
     * Takes the entry before fromStep. A push page is skipped when marketing was not granted, and
     * Login is always replaced by Carousel. Example with the full list: back from Location (index
     * 2) gives Login, which becomes Carousel.
     */
    private fun onPreviousStep(fromStep: OnboardingStep) {
        val currentStepIndex: Int =
            onboardingState.steps.indexOf(
                element = fromStep
            )
        var previousStep: OnboardingStep? = onboardingState
            .steps.getOrNull(
                index = currentStepIndex - 1
            )
        if (previousStep == OnboardingStep.PushPermission && !onboardingState
                .userDidGrantMarketingPermission
        ) {
            // Moves one further back, past the push page, to the entry two places before fromStep.
            previousStep = onboardingState.steps.getOrNull(currentStepIndex - 2)
        }
        // Going back never reopens login, which has no page of its own to return to.
        if (previousStep == OnboardingStep.Login) {
            previousStep = OnboardingStep.Carousel
        }
        // Going back pushes the earlier step's page again through goToStep rather than popping. A
        // null result, from an index before the start, falls back to Carousel.
        goToStep(
            step = previousStep ?: OnboardingStep.Carousel
        )
    }

    private fun presentFinishedScreen() {
        // Completion is recorded before the skip check, so skipping the confetti screen still
        // marks onboarding as done.
        markOnboardingAsCompleted()
        if (shouldSkipConfettiScreen) {
            Logger2.AutoStartLogger.log("[NewOnboardingController] Skipping confetti screen due to external request")
            teardown()
        } else {
            // Pushed with the same root key used for permission pages shown without back. Both of
            // its callbacks lead to teardown.
            onboardingPopOverPresenter.createPresenter().push(
                viewController = OnboardingFinishedVM(
                    onFinalized = { teardownFromFinishedScreen(this@OnboardingFlowController) },
                    onBackPressed = { onFinishedScreenClosed(this@OnboardingFlowController) }
                ),
                rootKey = PopoverNavKey::class
            )
        }
    }

    /**
     * Collapses the card, then suspends on either a normal login or a forgot-password flow, and
     * acts on the result once it arrives.
     */
    private fun presentLoginFlow(resetPasswordToken: String?) {
        val userComponent: UserComponentInterface = createUserComponent()
        coroutineScope.launch {
            daldaTraViewModel.isExpanded.set(
                false
            )
            val userPromise: Promise<LocalUser, Throwable, Any?>
            // Without a token this is a plain onboarding login that requires neither an address
            // nor validation.
            if (resetPasswordToken == null) {
                userPromise = userComponent.user(
                    requireAddress = false,
                    requireValidation = false,
                    loginReason = LoginReason.onboarding
                )
                userPromise
            } else {
                // pop back to the popover root before continuing the forgot password flow
                val onboardingPresenter = onboardingPopOverPresenter.createPresenter()
                val rootKey = PopoverRootKey::class
                (onboardingPresenter.navigationCallbacks as NavigationStack).popTo(rootKey)
                onboardingPresenter.navigatorReference?.get()?.popTo(rootKey, false)
                // Passing the stored promise lets a second reset link continue an unfinished
                // reset. The new promise is stored right after.
                userPromise = userComponent.startOrContinueForgotPasswordFlow(
                    requireAddress = false,
                    requireValidation = false,
                    resetPasswordToken = resetPasswordToken,
                    currentPromise = forgotPasswordPromise
                )
                forgotPasswordPromise = userPromise
                userPromise
            }.waitForResult().let { result ->
                    forgotPasswordPromise = null
                    // Success moves on without back to login. Error goes back, which resolves
                    // Login's previous entry to Carousel. Cancelled leaves the current page as it
                    // is.
                    when (result) {
                        is Result.Success -> {
                            // Must be set before onNextStep, which reads it to forbid going back
                            // to login.
                            onboardingState.loggedInSuccessfully = true
                            markOnboardingAsCompleted()
                            onNextStep(fromStep = OnboardingStep.Login)
                        }

                        is Result.Error -> {
                            onPreviousStep(fromStep = OnboardingStep.Login)
                        }

                        is Result.Cancelled -> {}
                    }
                }
        }
    }

    /**
     * Generic so that callers get their own page type back and can chain evaluatePermission.
     * Without back, the page is pushed with the PopoverNavKey root key.
     */
    private fun <T : NavigationEntry> presentPermissionScreen(
        viewController: T,
        isBackAllowed: Boolean
    ): T {
        // A fresh presenter is made for each push, but all of them share the same creator and
        // stack.
        val onboardingPresenter = onboardingPopOverPresenter.createPresenter()
        return if (isBackAllowed) {
            onboardingPresenter.push(
                viewController = viewController
            )
        } else {
            onboardingPresenter.push(
                viewController = viewController,
                rootKey = PopoverNavKey::class
            )
        }
    }

    private fun presentWelcomeScreen() {
        onboardingPopOverPresenter.createPresenter().push(
            // Continuing as a guest skips the login step; login or sign-up goes on to it.
            viewController = OnboardingCarouselVM(
                onContinueAsGuestClick = { onWelcomeScreenSkipped(this@OnboardingFlowController) },
                onLoginOrSignUpClick = { advanceFromCarousel(this@OnboardingFlowController) },
                onBackPressed = { onWelcomeScreenDismissed(this@OnboardingFlowController) }
            )
        ).also {
            // Runs resetState on the pushed carousel each time it is shown, including when going
            // back to it.
            it.resetState()
        }
    }

    /**
     * Cancelling the scope stops the deep link collection started in initFlow. The completion call
     * then resolves the promise returned by start, and the onboarding card closes.
     */
    private fun teardown() {
        // Cancelling stops the deep link collector and any pending login wait. When teardown is
        // called from inside the login coroutine, the lines after this one still run
        // synchronously.
        coroutineScope.cancel()
        // Does nothing if start never set a completion promise, and the card is still dismissed.
        completion?.returnValue(Unit)
        // Dismisses the card through its own controller, not this class's dismiss, which throws.
        onboardingPresenterCreator.dismiss()
    }


    /**
     * Replaced by resetState and handed out by start. teardown resolves it with Unit.
     */
    override var completion: Promise<Unit, Throwable, Any?>? = null

    override val id: DialogId = DialogId.DEFAULT

    override val priority = DialogPriority.forced

    // never try to dismiss this, as it will not wrap up or teardown
    override fun dismiss() {
        // teardown closes the card through onboardingPresenterCreator, so the flow never needs
        // this method.
        throw IllegalStateException("[ConsumerOnboardingMessageFlowController] you are not supposed to call dismiss on this flow controller")
    }

    /**
     * A dismissal from outside still resolves completion and closes the card through teardown.
     */
    override var onDismissCallback: (() -> Unit)? = { onDismissTeardown(this@OnboardingFlowController) }

    override fun present() {
        // Must run on the main thread. It always starts from the carousel, whatever the launch
        // type.
        DynamiteLoaderUtil.checkMainThread()
        goToStep(OnboardingStep.Carousel)
    }

    override fun resetState() {
        DynamiteLoaderUtil.checkMainThread()
        // Cancels any previous completion before replacing it, so an earlier caller's promise is
        // not left pending.
        completion?.cancel()
        completion = Promise()
    }

    /**
     * Constant, so the flow always reports itself as showing.
     */
    override val isShowing: Boolean = true

    override fun toString(): String {
        return "ConsumerOnboardingMessageFlowController(id='$id')"
    }

    /**
     * Takes effect if it is called any time before the Finished step is presented.
     */
    fun ensureFinishScreenIsSkipped() {
        Logger2.AutoStartLogger.log("[NewOnboardingController] Settings the skip confetti screen flag to true")
        shouldSkipConfettiScreen = true
    }

    fun start(onboardingLaunchType: OnboardingLaunchType): Promise<Unit, Throwable, Any?> {
        // Each call launches another deep link collector in the same scope. The completion is
        // non-null on return, since resetState has just assigned it.
        launchType = onboardingLaunchType
        initFlow()
        resetState()
        present()
        return completion!!
    }

    companion object {
        /** ControllerActionLambda 0: the finished screen's final button. */
        @JvmStatic
        fun teardownFromFinishedScreen(controller: OnboardingFlowController) {
            controller.teardown()
        }

        /**
         * ControllerActionLambda 1: the onboarding card. Requires the current activity to be a
         * BaseActivity2 on first use, otherwise the cast or !! throws. Because it is lazy, that
         * activity is captured once for this controller.
         */
        @JvmStatic
        fun createOnboardingPresenterCreator(controller: OnboardingFlowController): DaldaTraController =
            OKDaldaTraCreator(AppContext.currentActivity.get()!! as BaseActivity2)
                .createDaldaTra(daldaTraViewModel = controller.daldaTraViewModel)

        /** ControllerActionLambda 2: the card's navigation. */
        @JvmStatic
        fun createOnboardingPopOverPresenter(controller: OnboardingFlowController): NavigationPresenterCreator =
            NavigationPresenterCreator(controller.onboardingPresenterCreator, NavigationStack(), false)

        /**
         * ControllerActionLambda 3: the steps, built once, on first access. Steps for permissions
         * already granted at that moment are removed, and later permission changes do not alter
         * the list.
         */
        @JvmStatic
        fun createOnboardingState(controller: OnboardingFlowController): OnboardingState {
            // Order defines navigation: index arithmetic in onNextStep and onPreviousStep depends
            // on it. With location and push already granted, the list is [Carousel, Login,
            // Marketing, Finished].
            val steps = listOf(
                OnboardingStep.Carousel,
                OnboardingStep.Login,
                OnboardingStep.LocationPermission,
                OnboardingStep.MarketingPermission,
                OnboardingStep.PushPermission,
                OnboardingStep.Finished
            )
                .toMutableList()
            // Only an exact granted value removes the step; any other state keeps the location
            // page.
            if (controller.locationPermissionComponent.currentPermission == LocationPermission.granted) {
                steps.remove(OnboardingStep.LocationPermission)
            }
            if (controller.messagesPermissionComponent.isPermissionGranted()) {
                steps.remove(OnboardingStep.MarketingPermission)
            }
            if (controller.pushPermissionComponent.isPermissionGranted()) {
                steps.remove(OnboardingStep.PushPermission)
            }
            return OnboardingState(
                steps = steps
            )
        }

        /** ControllerActionLambda 4. */
        @JvmStatic
        fun goBackFromPushPermission(controller: OnboardingFlowController) {
            // Back from push goes to the entry before it in the list.
            controller.onPreviousStep(OnboardingStep.PushPermission)
        }

        /** ControllerActionLambda 5: the finished screen's back button. */
        @JvmStatic
        fun onFinishedScreenClosed(controller: OnboardingFlowController) {
            // Back on the finished screen ends the flow rather than returning to a permission
            // page.
            controller.teardown()
        }

        /** ControllerActionLambda 6. */
        @JvmStatic
        fun goBackFromMarketingPermission(controller: OnboardingFlowController) {
            // With location removed, Marketing sits at index 2, so back finds Login there and
            // lands on Carousel.
            controller.onPreviousStep(OnboardingStep.MarketingPermission)
        }

        /** ControllerActionLambda 7: login or sign-up goes on to the login step. */
        @JvmStatic
        fun advanceFromCarousel(controller: OnboardingFlowController) {
            controller.onNextStep(fromStep = OnboardingStep.Carousel)
        }

        /** ControllerActionLambda 8: continuing as a guest skips the login step. */
        @JvmStatic
        fun onWelcomeScreenSkipped(controller: OnboardingFlowController) {
            // Passes skipLogin, so from index 0 the flow jumps to index 2.
            controller.onNextStep(
                fromStep = OnboardingStep.Carousel,
                skipLogin = true,
                skipPushPermissions = false
            )
        }

        /**
         * ControllerActionLambda 9: closing the carousel finishes the activity only for a Normal
         * launch; teardown runs in every case.
         */
        @JvmStatic
        fun onWelcomeScreenDismissed(controller: OnboardingFlowController) {
            // A null activity skips finishing. A current activity that is not a BaseActivity makes
            // the cast throw before teardown.
            if (controller.launchType == OnboardingLaunchType.Normal) {
                (AppContext.currentActivity.get() as BaseActivity?)?.finish()
            }
            controller.teardown()
        }

        /** ControllerActionLambda 10. */
        @JvmStatic
        fun goBackFromLocationPermission(controller: OnboardingFlowController) {
            // From index 2, back finds Login and lands on Carousel.
            controller.onPreviousStep(OnboardingStep.LocationPermission)
        }

        /** ControllerActionLambda's other kinds: an outside dismissal tears the flow down. */
        @JvmStatic
        fun onDismissTeardown(controller: OnboardingFlowController) {
            // Runs the same teardown as the finished screen's buttons.
            controller.teardown()
        }

        /** ControllerToggleLambda 0: the push permission screen's answer moves on. */
        @JvmStatic
        fun onPushPermissionResult(controller: OnboardingFlowController, granted: Boolean) {
            // granted is ignored: the flow moves on whatever the user chose.
            controller.onNextStep(OnboardingStep.PushPermission)
        }

        /** ControllerToggleLambda 1: a declined marketing permission skips the push step. */
        @JvmStatic
        fun onMarketingPermissionResult(controller: OnboardingFlowController, granted: Boolean) {
            // Stored for onPreviousStep, which skips the push page when marketing was declined.
            controller.onboardingState.userDidGrantMarketingPermission = granted
            if (granted) {
                controller.onNextStep(OnboardingStep.MarketingPermission)
            } else {
                // Declining skips push: from Marketing at index 3 of the full list, the flow goes
                // to Finished at index 5.
                controller.onNextStep(OnboardingStep.MarketingPermission, skipPushPermissions = true)
            }
        }

        /** ControllerToggleLambda's other kinds: the location permission screen's answer moves on. */
        @JvmStatic
        fun onLocationPermissionResult(controller: OnboardingFlowController, granted: Boolean) {
            // granted is ignored here too, so the flow moves on to the next entry either way.
            controller.onNextStep(OnboardingStep.LocationPermission)
        }
    }
}
