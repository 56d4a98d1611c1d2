/*
 * Runs a camera-parking onboarding dialog as a sequence of steps: login, vehicle selection,
 * notification permission and a finished screen. start stores the caller's options and resets
 * state on the main thread, then present builds the step list from login state, push permission
 * and the cached settings, and shows the first step. Each step is pushed onto a popover navigator
 * that sits over a dialog card, and its callbacks either advance through presentNextOrFinish or
 * close everything through dismissWithReason and tearDown. stepsState, the shared
 * indicatorViewModel and dialogScope hold the run's state, and tearDown cancels dialogScope.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding

import app.ui.common.BaseActivity2
import app.bindings.AppContext
import app.deeplink.UniversalLinkComponent
import dialogs.DaldaTraController
import dialogs.DialogController
import dialogs.NavigationStack
import dialogs.NavigationEntry
import dialogs.NavigationPresenterCreator
import dialogs.PopoverNavKey
import dialogs.ScheduleState
import dk.brarono.cachekit.OKCacheProtocol
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.components.models.push.notification_permission.PushPermissionComponentInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserComponent
import dk.brarono.okbilistkit.components.models.user.flow.UserComponentInterface
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponentInterface
import dk.brarono.okbilistkit.components.models.user.login.LoginNavigationItemsCreatorProtocol
import dk.brarono.okbilistkit.entities.user.LoginReason
import dk.brarono.okbilistkit.entities.user_consent.UserConsentComponent
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import dk.brarono.parkingkit.components.CameraParkingComponent
import dk.brarono.parkingkit.entities.camera_parking.CameraParkingSettings
import app.dynamite.DynamiteLoaderUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.cache2.ComponentHolder
import app.logging2.Logger2
import navigation.NavigationHelper
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.find.parking.micro_onboarding.finished.CameraParkingFinishedViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.notification_permission.CameraParkingNotificationViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle.CameraParkingSelectVehicleViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.CameraParkingIndicatorViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.CameraParkingMicroOnboardingStep
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.CameraParkingOnboardingStepState

private const val TAG = "[ClassicCameraParkingOnboarding]"

class CameraParkingMicroOnboardingDialogComponent(
    private val userStoreComponent: UserStoreComponentInterface,
    private val pushPermissionComponent: PushPermissionComponentInterface,
    private val userComponentFactory: UserComponent.Factory,
    private val loginNavigationItemsCreator: LoginNavigationItemsCreatorProtocol,
    val deepLinkHandlingComponent: ComponentHolder,
    private val cameraParkingComponent: CameraParkingComponent,
    private val cameraParkingCache: OKCacheProtocol<CameraParkingSettings>,
    private val userConsentComponent: UserConsentComponent,
) : Component(), DialogController {

    /**
     * resetState cancels the previous promise and replaces it on every start, and tearDown
     * resolves it with Unit, so each run's caller gets exactly this run's promise.
     */
    override var completion: Promise<Unit, Throwable, Any?>? = null

    /**
     * These three are set by start and kept until the next start; onClosed is nulled in tearDown
     * so it fires once per run.
     */
    private var preSpecifiedVehicle: Vehicle? = null
    private var onAgreementCreated: (() -> Unit)? = null
    private var onClosed: (() -> Unit)? = null

    /**
     * Built once by createUserComponent and then reused by later login attempts, including ones
     * opened from a reset-password link.
     */
    private var userComponent: UserComponentInterface? = null
    /**
     * When true, initializeSteps yields only the vehicle step and present skips the reset-password
     * link listener.
     */
    private var showAgreementOnly: Boolean = false

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; tearDown cancels
     * the whole scope, which also stops the deep-link collector and any view model work launched
     * in it.
     */
    private val dialogScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Shared with dialogCardVM, so step and total updates made here show in the dialog card.
     */
    private val indicatorViewModel = CameraParkingIndicatorViewModel()
    var stepsState: CameraParkingOnboardingStepState = CameraParkingOnboardingStepState()

    /**
     * Returns the cached component, or creates one wired to the popover presenter and stores it
     * through also, so every call after the first gets the same instance.
     */
    private fun createUserComponent(): UserComponentInterface = userComponent ?: userComponentFactory.create(
        navigationPresenterCreator = onboardingPopOverPresenter,
        loginNavigationStepItemsCreator = loginNavigationItemsCreator,
        userCoordinatorStatusComponent = object : UserCoordinatorStatusComponentInterface {
            // The coordinator's completion signal is not used; the login result arrives through
            // the promise in presentLoginFlow.
            override fun userCoordinatorStatusComplete() {}
        },
    ).also { userComponent = it }

    /**
     * Always logs the reason but only tears down when shouldDismiss is true, so a failure reported
     * with false leaves the dialog on screen.
     */
    private fun dismissWithReason(reason: String, shouldDismiss: Boolean = true) {
        Logger2.debug("[ClassicCameraParkingOnboarding] Stopping presentation: $reason")
        if (shouldDismiss) tearDown()
    }

    /**
     * Each step's indicatorStep is the list size before it is added, which is its index. For a
     * logged-out user without push permission who has not seen the finished page: Login 0,
     * SelectVehicle 1, EnableNotifications 2, Done 3, total 4. For a logged-in user with
     * permission who has seen it, only SelectVehicle 0, total 1.
     */
    private suspend fun initializeSteps() {
        // Agreement-only mode shows the vehicle step alone, whatever the login, permission or
        // cache state.
        if (showAgreementOnly) {
            val steps = listOf(CameraParkingMicroOnboardingStep.SelectVehicle(indicatorStep = 0))
            indicatorViewModel.updateTotalSteps(steps.size)
            stepsState = CameraParkingOnboardingStepState(steps = steps)
            return
        }

        val steps = mutableListOf<CameraParkingMicroOnboardingStep>()

        val shouldAddLoginStep = shouldAddLoginStep()
        if (shouldAddLoginStep)
            steps.add(
                CameraParkingMicroOnboardingStep.Login(indicatorStep = 0)
            )

        steps.add(
            CameraParkingMicroOnboardingStep.SelectVehicle(indicatorStep = steps.size)
        )

        val hasPermission = pushPermissionComponent.isPermissionGranted()
        if (!hasPermission)
            steps.add(
                CameraParkingMicroOnboardingStep.EnableNotifications(indicatorStep = steps.size)
            )

        // The finished step appears only until onFinishedPresented has written the settings to
        // this cache.
        val hasShownConfetti = cameraParkingCache.readCache().isConfettiPageShown
        if (!hasShownConfetti)
            steps.add(
                CameraParkingMicroOnboardingStep.Done(indicatorStep = steps.size)
            )

        indicatorViewModel.updateTotalSteps(steps.size)
        stepsState = CameraParkingOnboardingStepState(steps = steps)
    }

    /**
     * Moves the indicator to the step's position before showing it, then gives each step a
     * callback that advances and one that closes the dialog; Done only has a finish callback,
     * which closes it.
     */
    private suspend fun presentAndMoveForward(stepToShow: CameraParkingMicroOnboardingStep) {
        indicatorViewModel.updateCurrentStep(stepToShow.indicatorStep)
        when (stepToShow) {
            is CameraParkingMicroOnboardingStep.Login -> {
                presentLoginFlow(
                    resetPasswordToken = stepToShow.resetPasswordToken,
                    onNext = { advanceAfterLoginSucceeded(this) },
                    onFail = { shouldDismiss ->
                        dismissWithReason("Login failed", shouldDismiss)
                    }
                )
            }

            is CameraParkingMicroOnboardingStep.SelectVehicle -> {
                presentSelectVehicle(
                    onNext = { advanceAfterVehicleSelected(this) },
                    onFail = { dismissVehicleRegistrationFailed(this) }
                )
            }

            is CameraParkingMicroOnboardingStep.EnableNotifications -> {
                presentNotificationPermission(
                    onNext = { advanceAfterNotificationsEnabled(this) },
                    onFail = { dismissNotificationDenied(this) }
                )
            }

            is CameraParkingMicroOnboardingStep.Done -> {
                presentFinished(
                    onFinish = { dismissFinished(this) }
                )
            }
        }
    }

    /**
     * The view model's done action runs onFinish first and then writes the cache, through
     * onFinishedPresented.
     */
    private fun presentFinished(onFinish: () -> Unit) {
        presentStep(
            CameraParkingFinishedViewModel(
                onDone = { onFinishedPresented(onFinish, this@CameraParkingMicroOnboardingDialogComponent) }
            )
        )
    }

    /**
     * Suspends until the user component's promise settles. On error, onFail receives true only
     * when a reset token was given, so an ordinary login failure is logged and the dialog stays
     * open. On cancellation the flow neither advances nor closes.
     */
    private suspend fun presentLoginFlow(
        resetPasswordToken: String? = null,
        onNext: () -> Unit,
        onFail: (Boolean) -> Unit
    ) {
        val userComponent = createUserComponent()
        // A reset-password token switches the login reason, so the login flow is told it was
        // opened from a reset link.
        val loginReason = if (resetPasswordToken != null) LoginReason.resetPassword(resetPasswordToken) else LoginReason.CameraParkingMicroOnboarding
        val loginReasonName = loginReason.javaClass.simpleName
        val userPromise = userComponent.user(
            requireAddress = false,
            requireValidation = false,
            loginReason = loginReason,
        ).waitForResult()

        when (userPromise) {
            is Result.Success -> {
                Logger2.info("[ClassicCameraParkingOnboarding] Login successful ($loginReasonName)")
                onNext()
            }

            is Result.Error -> {
                val exception = userPromise.error
                val exceptionName = exception.javaClass.simpleName
                val exceptionMessage = exception.message
                Logger2.error("[ClassicCameraParkingOnboarding] Login failed ($loginReasonName): $exceptionName - $exceptionMessage")
                onFail(resetPasswordToken != null)
            }

            is Result.Cancelled -> {
                Logger2.warn("[ClassicCameraParkingOnboarding] Login cancelled ($loginReasonName). Doing nothing.")
            }
        }
    }

    /**
     * Both a granted and a refused permission end in onDimiss and advance the flow, as the log
     * shows; only onFail closes the dialog.
     */
    private fun presentNotificationPermission(
        onNext: () -> Unit,
        onFail: () -> Unit,
    ) {
        presentStep(
            CameraParkingNotificationViewModel(
                pushPermissionComponent = pushPermissionComponent,
                onDimiss = {
                    Logger2.debug("[ClassicCameraParkingOnboarding] Notification permission ${if (it) "" else "not "}granted")
                    onNext()
                },
                onFail = onFail
            )
        )
    }

    /**
     * A successful registration advances first and then reports the agreement through
     * onVehicleAgreementCreated. Going back closes the dialog. The view model runs in dialogScope,
     * so its work ends with tearDown.
     */
    private fun presentSelectVehicle(
        onNext: () -> Unit,
        onFail: () -> Unit,
    ) {
        presentStep(
            CameraParkingSelectVehicleViewModel(
                onRegistrationSuccessful = { onVehicleAgreementCreated(onNext, this@CameraParkingMicroOnboardingDialogComponent) },
                onBackPressed = onFail,
                preSpecifiedVehicle = preSpecifiedVehicle,
                cameraParkingComponent = cameraParkingComponent,
                userConsentComponent = userConsentComponent,
                viewModelScope = dialogScope
            )
        )
    }

    /**
     * Each call asks the popover creator for a presenter and pushes the step under PopoverNavKey
     * without animation, replacing what the user sees with no transition.
     */
    private fun <T : NavigationEntry> presentStep(viewController: T) = onboardingPopOverPresenter.createPresenter().push(
        viewController = viewController,
        rootKey = PopoverNavKey::class,
        animated = false,
    )

    /**
     * Listens on the main thread for universal links. Null values and links without a token query
     * parameter are ignored. A tokenized link presents a login step at indicator 0 with that token
     * and then clears the event channel, so the same link is not handled twice. It does not change
     * stepsState, so a later advance continues from the stored index.
     */
    private fun registerResetPasswordDeepLink() {
        dialogScope.launch(Dispatchers.Main) {
            (deepLinkHandlingComponent as UniversalLinkComponent).stateFlow
                .collect { uriData ->
                    if (uriData == null) return@collect

                    val token = (uriData as? app.cache2.UriData)?.uri?.getQueryParameter("token") ?: return@collect
                    Logger2.debug("[ClassicCameraParkingOnboarding] Presenting login flow for reset password")
                    presentAndMoveForward(CameraParkingMicroOnboardingStep.Login(indicatorStep = 0, resetPasswordToken = token))
                    (deepLinkHandlingComponent as UniversalLinkComponent).eventChannel.value = null
                }
        }
    }

    /**
     * Logged-in users skip the login step; the check suspends because it reads the user store.
     */
    private suspend fun shouldAddLoginStep(): Boolean {
        return !userStoreComponent.getIsUserLoggedIn()
    }

    /**
     * resetState checks for the main thread, so start must be called there; present then works
     * asynchronously on dialogScope.
     */
    fun start(preSpecifiedVehicle: Vehicle? = null, onAgreementCreated: (() -> Unit)? = null, onClosed: (() -> Unit)? = null, showAgreementOnly: Boolean = false) {
        Logger2.debug("[ClassicCameraParkingOnboarding] Starting LPR micro-onboarding")
        this.preSpecifiedVehicle = preSpecifiedVehicle
        this.onAgreementCreated = onAgreementCreated
        this.onClosed = onClosed
        this.showAgreementOnly = showAgreementOnly
        resetState()
        present()
    }


    /**
     * onClosed runs before any UI work, and completion is resolved only after the dismiss has been
     * queued.
     */
    fun tearDown() {
        onClosed?.invoke()
        onClosed = null

        onboardingPresenterCreator.scheduleRefresh()
        // The card closes after that refresh (the main executor runs them in order).
        ComponentKit.getMainExecutor().execute(onboardingPresenterCreator::dismiss)
        completion?.returnValue(Unit)
        // After this, launches on dialogScope no longer run, including the pending step
        // presentations and the deep-link collector.
        dialogScope.cancel()
    }

    /**
     * Closing goes through tearDown, the onDismissCallback, rather than through this method, which
     * only logs.
     */
    override fun dismiss() {
        Logger2.error("[ClassicCameraParkingOnboarding] Dismiss invocation not allowed here")
    }

    /**
     * Created on first use, which needs a current activity of type BaseActivity2; the popover
     * presenter below is built on top of it.
     */
    private val onboardingPresenterCreator: DaldaTraController by lazy { createOnboardingPresenterCreator(this) }

    private val onboardingPopOverPresenter: NavigationPresenterCreator by lazy { createOnboardingPopOverPresenter(this) }

    /**
     * The card starts expanded and shares the indicator view model with the step logic.
     */
    private val dialogCardVM = CameraParkingNavigationViewModel(
        id = ScheduleState.CAMERA_PARKING_ONBOARDING,
        indicatorViewModel = indicatorViewModel
    ).apply {
        isExpanded.set(true)
    }

    override val id: ScheduleState = ScheduleState.CAMERA_PARKING_ONBOARDING
    /**
     * Forced priority, with id CAMERA_PARKING_ONBOARDING, which is also the card's id.
     */
    override val priority: DialogPriority = DialogPriority.forced
    override var onDismissCallback: (() -> Unit)? = this::tearDown
    override val isShowing: Boolean = true

    /**
     * Steps are built and shown on the main thread; an empty step list closes the dialog at once
     * with "No steps to present".
     */
    override fun present() {
        dialogScope.launch(Dispatchers.Main) {
            initializeSteps()
            if (!showAgreementOnly) registerResetPasswordDeepLink() // Avoid launching reset password flow when showing agreement only
            stepsState.currentStep()?.let {
                presentAndMoveForward(it)
            } ?: run { dismissWithReason("No steps to present") }
        }
    }

    /**
     * Leaves no leftovers from an earlier run: a fresh promise, the indicator at 0 of 0, and an
     * empty step state.
     */
    override fun resetState() {
        DynamiteLoaderUtil.checkMainThread()
        completion?.cancel()
        completion = Promise()
        indicatorViewModel.updateCurrentStep(0)
        indicatorViewModel.updateTotalSteps(0)
        stepsState = CameraParkingOnboardingStepState()
    }

    override fun toString(): String = "[ClassicCameraParkingOnboarding](id=${id}, priority=${priority})"

    /**
     * nextStep is read before currentStepIndex goes up by one, and a null result tears the dialog
     * down as "Finished". For example, with three steps and the index at 0, the step after index 0
     * is shown and the index becomes 1.
     */
    private fun presentNextOrFinish() {
        dialogScope.launch(Dispatchers.Main) {
            val nextStep = stepsState.nextStep()
            stepsState = stepsState.copy(currentStepIndex = stepsState.currentStepIndex + 1)
            nextStep?.let {
                presentAndMoveForward(it)
            } ?: run { dismissWithReason("Finished") }
        }
    }

    /**
     * Step callbacks and presenter builders that take the component as an explicit argument and
     * reach its private members from here.
     */
    companion object {
        // The step callbacks and presenter builders (CameraParkingMicroOnboardingSwitchFunction0's
        // cases 0 to 7).

        /** The login step succeeded: the next step shows, or the dialog closes as finished. */
        @JvmStatic
        fun advanceAfterLoginSucceeded(component: CameraParkingMicroOnboardingDialogComponent) = component.presentNextOrFinish()

        /** A vehicle was selected and its agreement registered: the next step. */
        @JvmStatic
        fun advanceAfterVehicleSelected(component: CameraParkingMicroOnboardingDialogComponent) = component.presentNextOrFinish()

        /** The vehicle step was left or its registration failed: the dialog closes. */
        @JvmStatic
        fun dismissVehicleRegistrationFailed(component: CameraParkingMicroOnboardingDialogComponent) =
            component.dismissWithReason("Vehicle registration failed")

        /** The notification step was answered: the next step. */
        @JvmStatic
        fun advanceAfterNotificationsEnabled(component: CameraParkingMicroOnboardingDialogComponent) = component.presentNextOrFinish()

        /** The notification step failed: the dialog closes. */
        @JvmStatic
        fun dismissNotificationDenied(component: CameraParkingMicroOnboardingDialogComponent) =
            component.dismissWithReason("Notification permission not granted")

        /** The finished step was closed: the dialog closes. */
        @JvmStatic
        fun dismissFinished(component: CameraParkingMicroOnboardingDialogComponent) = component.dismissWithReason("Finished")

        /**
         * The dialog card that holds the steps, on the current activity, which must be a
         * BaseActivity2; a touch outside doesn't close it.
         */
        @JvmStatic
        fun createOnboardingPresenterCreator(component: CameraParkingMicroOnboardingDialogComponent): DaldaTraController =
            OKDaldaTraCreator(AppContext.currentActivity.get()!! as BaseActivity2)
                .createDaldaTra(component.dialogCardVM, dissmissOnTouchOutside = false)

        /** The navigator the steps are pushed on, over the dialog card; it doesn't close by itself. */
        @JvmStatic
        fun createOnboardingPopOverPresenter(component: CameraParkingMicroOnboardingDialogComponent): NavigationPresenterCreator =
            NavigationPresenterCreator(
                navigationControllerCreator = component.onboardingPresenterCreator,
                callbacks = NavigationStack(),
                autoDismiss = false
            )

        /** The finished step's done button (CameraParkingMicroOnboardingWrapperFunction0 0). */
        @JvmStatic
        fun onFinishedPresented(onFinish: () -> Unit, component: CameraParkingMicroOnboardingDialogComponent) {
            onFinish()
            // Runs after onFinish, which tears the dialog down synchronously, so the settings are
            // written even though the scope is already cancelled; later runs read
            // isConfettiPageShown from this cache to decide whether to add the Done step.
            component.cameraParkingCache.cache(CameraParkingSettings(true))
        }

        /** A registered vehicle moves on and reports the agreement (the wrapper's other kinds). */
        @JvmStatic
        fun onVehicleAgreementCreated(onNext: () -> Unit, component: CameraParkingMicroOnboardingDialogComponent) {
            onNext()
            // onNext only launches the next step on dialogScope, so the caller's agreement
            // callback runs before that step is actually shown.
            component.onAgreementCreated?.invoke()
        }

        /** The login step's failure callback: closes the dialog as "Login failed". */
        @JvmStatic
        fun dismissLoginFailed(component: CameraParkingMicroOnboardingDialogComponent, shouldDismiss: Boolean) {
            component.dismissWithReason("Login failed", shouldDismiss)
        }
    }
}
