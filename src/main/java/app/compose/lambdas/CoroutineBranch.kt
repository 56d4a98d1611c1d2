/*
 * Runs one of many small suspend actions picked by an integer variant, so one class serves as the
 * body for many coroutines across the app. Each instance holds a receiver, a captured value and
 * the variant. invoke casts these, and for some variants its own argument, to the types that
 * branch expects, then runs that branch's work. Some branches build another CoroutineBranch or
 * task and pass it with a dispatcher to i0_2.x, as variant 9 does with variant 7. A mismatch
 * between the variant and the stored values shows up only when invoke runs, as a failed cast.
 */
package app.compose.lambdas

import accessgroups.AccessGroupTask
import accessgroups.AccessGroupViewModel
import accessgroupsui.AccessGroupDeleted
import accessgroupsui.AccessGroupUiState
import actions.DelayedAction
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.util.Log
import androidx.car.app.CarContext
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import api.ApiRequestBlock
import app.di2.NetworkStateCallback
import callbacks.ScreenAction
import carapp.ActionCollector
import carapp.CarHomeScreen
import carapp.CarOnboardingScreen
import caronboarding.CarOnboardingDependencies
import charging.TeldeTraPresenter
import app.car.EvChargingScreen
import charging.ChargingSessionManager
import charging.ChargingViewModel
import chargingdata.ChargingRepositoryImpl
import chargingdata.ChargingUpdatesBlock
import cleanup.CleanupAction
import collectors.ValueCollector
import com.google.firebase.FirebaseAppLifecycleListener
import com.google.firebase.sessions.SharedSessionRepositoryImpl
import com.google.firebase.sessions.api.FirebaseSessionsDependencies
import com.google.firebase.sessions.api.SessionSubscriber
import dbtasks.DaoTransaction
import dc.g0
import dk.brarono.apperrorlogging.worker.SyncErrorLogWorker
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.componentkit3.isSuccess
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.onboarding.navigation.EVRestrictedOnboardingDestination as NavigationEvent
import dk.brarono.okbilistkit.components.models.payment.car.CarOnboardingNavigator
import dk.brarono.okbilistkit.components.models.payment.car.CarPreferredPaymentMethodComponent
import app.errorlog.database.RoomStore as ErrorLogDaoImpl
import errorlogging.ErrorLogger
import app.errorlog.AppErrorLog as ErrorLogEntry
import events.AppEvent
import events.EventBus
import events.EventEnvelope
import app.rennofen.RennoFenTransactionRefresher as TransactionStore
import app.charging2.SaveTransactionLambda
import evonboarding.GuestInvitationViewModel
import restrictedonboarding.RestrictedOnboardingViewModel as OnboardingNavigationViewModel
import home.HomeViewModel
import hz.i0_2
import kz.y
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import loading.CachedLoader
import memory.MemoryCache
import org.json.JSONException
import org.json.JSONObject
import readiness.ReadinessState
import scrolling.ScrollRequests
import selection.SelectedItem
import storetasks.StoreTask
import sync.SyncViewModel
import sessions.SessionDataStore
import syncmodel.SyncRequest
import kotlinx.coroutines.flow.flow

/**
 * Suspend block whose body is chosen by [variant]. Variants 16, 18, 20, 25, 26, 28 and
 * above work on the invocation argument; the others work on [receiver].
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
class CoroutineBranch(
    private var receiver: Any?,
    private val captured: Any?,
    private val variant: Int,
) : suspend (Any?) -> Unit {

    /**
     * Builds an instance with no receiver. Branches that cast receiver to a non-null type fail on
     * it. Branches that never read receiver, such as 16, 18, 20, 25, 26 and 28, still run, as do
     * branches that read it as nullable, such as 13 and 15.
     */
    constructor(captured: Any?, variant: Int) : this(null, captured, variant)

    /** The form the launch sites build: [continuation] completes the launch and is not kept. */
    constructor(
        receiver: Any?,
        captured: Any?,
        @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
        variant: Int,
    ) : this(receiver, captured, variant)

    /**
     * Pairs a charging view model with an update callback under variant 8. That branch wraps the
     * view model's session manager and the callback in a CoroutineTask and passes it with the
     * manager's dispatcher to i0_2.x.
     */
    constructor(viewModel: ChargingViewModel, onUpdate: () -> Unit) : this(viewModel, onUpdate, 8)

    /**
     * Runs the branch for variant to completion. value is read only by variants 16, 18, 19, 20,
     * 25, 26, 28 and any value without its own branch. Exceptions from a branch reach the caller,
     * except where the branch catches them itself, as 12 does and 16 does for part of its parsing.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val swipeableState = captured as SwipeableState<Int>
                val res = receiver as AbstractHolder
                // Moves the swipe state back to anchor 0 over 300 ms at a linear rate, but only
                // when the receiver equals SwipeButtonStates. Any other holder leaves the state
                // untouched.
                if (res == SwipeButtonStates) {
                    swipeableState.animateTo(0, tween(300, easing = LinearEasing))
                }
            }
            1 -> {
                val scope = receiver as ErrorLogger
                val dao = scope.dao as ErrorLogDaoImpl
                val workState = captured as ErrorLogEntry
                // The entry is written inside a Room transaction first, so it is stored before the
                // sync work below is queued. performSuspending suspends until the transaction
                // block ends.
                performSuspending(dao.database, false, true, DaoTransaction(28, dao, workState))
                val context = scope.context as Context
                // The worker runs only while the device is charging and connected to a network.
                // Until both hold, WorkManager keeps the request pending.
                val constraints = Constraints.Builder()
                    .setRequiresCharging(true)
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val workRequest = OneTimeWorkRequest.Builder(SyncErrorLogWorker::class.java)
                    .setConstraints(constraints)
                    .build()
                val WORK_NAME = "sync_error_log_work"
                // KEEP leaves any queued or running job with this unique name in place. Logging
                // several errors in a row therefore still yields at most one sync request under
                // that name.
                WorkManager.getInstance(context).enqueueUniqueWork(
                    WORK_NAME,
                    ExistingWorkPolicy.KEEP,
                    workRequest
                )
            }
            2 -> {
                // Loops for the life of the coroutine, in arrival order: each number received is
                // turned into a Float and the list is scrolled by that many pixels. The loop ends
                // only when receive or scrollBy throws, for example on cancellation.
                while (true) {
                    val state = (receiver as ScrollRequests).deltas
                    val scrollVal = (state.receive() as Number).toFloat()
                    val lazyListState = captured as LazyListState
                    lazyListState.scrollBy(scrollVal)
                }
            }
            3 -> {
                val vmScope = receiver as CarHomeScreen
                val onboardingUseCase = vmScope.paymentMethods
                val component = onboardingUseCase.component as CarPreferredPaymentMethodComponent
                val context = captured as CarContext
                val hasPreferred = component.hasPreferredPaymentMethod() as Boolean
                // The onboarding screen is pushed at most once per CarHomeScreen. onboardingShown
                // is set before the push, so a later run of this branch does nothing, even if
                // there is still no preferred payment method.
                if (!hasPreferred && !vmScope.onboardingShown) {
                    vmScope.onboardingShown = true
                    val screenManager = vmScope.getScreenManager()
                    val startDelayer = vmScope.componentAccess
                    val bundle = ScreenAction(7)
                    val singletonComponent = startDelayer.parent.singletonComponent
                    // The navigator and dependencies are read from providers on the parent's
                    // singleton component each time this screen is built.
                    val navigator = singletonComponent.carOnboardingNavigatorProvider.get() as CarOnboardingNavigator
                    val component2 = singletonComponent.carOnboardingDependenciesProvider.get() as CarOnboardingDependencies
                    val screen = CarOnboardingScreen(context, bundle, navigator, component2)
                    screenManager.push(screen)
                }
            }
            4 -> {
                val scope = receiver as TeldeTraPresenter
                val fiCase = scope.uiState.stateFlow
                val vmScope = captured as EvChargingScreen
                // Each progress state the presenter reports redraws the screen's template.
                y.j(fiCase) { vmScope.invalidate() }
            }
            5 -> {
                val animatable = receiver as Animatable<Float, *>
                val animationSpec = captured as AnimationSpec<Float>
                // Animates from the value the animatable holds now to 1.0 using the captured spec.
                // animateTo suspends until the animation ends or is interrupted.
                animatable.animateTo(1.0f, animationSpec)
            }
            6 -> {
                val stateIndex = captured as MutableIntState
                // -1 means no pending request, and any value of 0 or more is a target position.
                // For example, 240 animates the scroll to 240, then resets the state to -1 so the
                // same request is not replayed.
                if (stateIndex.intValue > -1) {
                    val state = receiver as ScrollState
                    val index = stateIndex.intValue
                    state.animateScrollTo(index)
                    // The reset comes only after the animation returns. If the animation is
                    // cancelled midway, the target stays set and a later run tries again.
                    stateIndex.intValue = -1
                }
            }
            7 -> {
                val manager = receiver as ChargingSessionManager
                val repository = manager.repository
                val str = manager.sessionId
                val repositoryImpl = repository as ChargingRepositoryImpl
                // Builds the update flow for the manager's current session id. The trailing null
                // and 0 are passed to ChargingUpdatesBlock as given.
                val block = ChargingUpdatesBlock(repositoryImpl, str, null, 0)
                val updates = flow(block)
                val flow = updates as Flow<Any?>
                val onUpdate = captured as () -> Unit
                val collector = ValueCollector(4, manager, onUpdate)
                // collect suspends for as long as the update flow emits. Each value goes to
                // ValueCollector together with the manager and the update callback.
                flow.collect(collector)
            }
            8 -> {
                val manager = (receiver as ChargingViewModel).sessionManager
                val onUpdate = captured as () -> Unit
                val task = CoroutineTask(manager, onUpdate, null)
                i0_2.x(manager.dispatcher, task)
            }
            9 -> {
                val manager = (receiver as ChargingViewModel).sessionManager
                val onUpdate = captured as () -> Unit
                val job = manager.sessionId
                // Update collection (variant 7) starts only when the manager has a session id.
                // With none, the branch returns without launching anything.
                if (job != null) {
                    val branch = CoroutineBranch(manager, onUpdate, 7)
                    i0_2.x(manager.dispatcher, branch)
                }
            }
            10 -> {
                val events = (receiver as EventBus).events
                val event = captured as AppEvent
                // The event is wrapped in a new EventEnvelope, so collectors of events receive the
                // envelope rather than the bare event.
                val envelope = EventEnvelope(event)
                events.emit(envelope)
            }
            11 -> {
                val scope = receiver as dc.m
                val settings = scope.b
                val componentRegistrar = FirebaseSessionsDependencies.getRegisteredSubscribers()
                val components = componentRegistrar as Map<*, *>
                // Listening is set up only when three checks pass in this order. At least one
                // subscriber must be registered, at least one of them must have data collection
                // enabled, and the refreshed settings must report sessions as enabled. Each failed
                // check logs a message and goes no further.
                if (components.values.isEmpty()) {
                    Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                } else {
                    val subscriberFound = components.values.any {
                        (it as SessionSubscriber).isDataCollectionEnabled
                    }
                    if (!subscriberFound) {
                        Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                    } else {
                        // Settings are refreshed before sessionsEnabled is read, so the decision
                        // uses the values just fetched.
                        settings.updateSettings()
                        // Precedence is the local override first, then the remote settings, and
                        // true when both are unset, so an unset config leaves sessions enabled.
                        val enabled = settings.sessionsEnabled
                        if (!enabled) {
                            Log.d(
                                "FirebaseSessions",
                                "Sessions SDK disabled. Not listening to lifecycle events."
                            )
                        } else {
                            val firebaseApp = scope.a
                            // The listener only logs a warning when the app instance is deleted;
                            // it stops nothing itself.
                            val listenerAdder = FirebaseAppLifecycleListener { _, _ ->
                                Log.w(
                                    "FirebaseSessions",
                                    "FirebaseApp instance deleted. Sessions library will stop collecting data."
                                )
                            }
                            firebaseApp.addLifecycleEventListener(listenerAdder)
                        }
                    }
                }
            }
            12 -> {
                val event = captured as g0
                val b1Manager = receiver as SessionDataStore
                try {
                    val dataStore = b1Manager.dataStore
                    // A stored session that has expired is replaced by the next one; any other is
                    // kept as it is.
                    dataStore.updateData { current ->
                        if (b1Manager.isSessionExpired(current)) {
                            current.copy(sessionDetails = b1Manager.generator.generate(current.sessionDetails))
                        } else {
                            current
                        }
                    }
                } catch (e: Exception) {
                    Log.d(
                        "FirebaseSessions",
                        "App foregrounded, failed to update data. Message: ${e.message}"
                    )
                    // This runs only when the data store update throws. The captured session is
                    // checked instead. If it has expired, a new session is generated, stored in
                    // lock with the replaced details, logged, and saved with the FALLBACK
                    // notification type.
                    if (b1Manager.isSessionExpired(event)) {
                        val session = b1Manager.generator.generate(event.sessionDetails)
                        val update = event.copy(sessionDetails = session)
                        b1Manager.lock = update
                        // The publisher logs the session on its own background scope.
                        b1Manager.publisher.logSession(session)
                        val sessionId = session.sessionId
                        b1Manager.saveSession(sessionId, SharedSessionRepositoryImpl.NotificationType.FALLBACK)
                    }
                }
            }
            13 -> {
                // The sheet is shown only when the receiver string is non-null. show suspends
                // until the sheet's show animation finishes.
                if ((receiver as String?) != null) {
                    val drawerState = captured as SheetState
                    drawerState.show()
                }
            }
            14 -> {
                val actions = (receiver as HomeViewModel).actions
                val onAction = captured as () -> Unit
                val collector = ActionCollector(onAction, 6)
                // Collects home actions for as long as the coroutine runs, passing each to
                // ActionCollector with the onAction callback.
                actions.collect(collector)
            }
            15 -> {
                // Waits 600 ms before touching the flag or the snackbar. If the coroutine is
                // cancelled during the wait, neither changes. A null receiver skips the dismiss,
                // but the flag is still set.
                delay(600L)
                val isDismissed = captured as MutableState<Boolean>
                isDismissed.value = false
                val data = receiver as SnackbarData?
                data?.dismiss()
            }
            16 -> {
                val remoteSettings = captured as gc.d
                val obj = value as JSONObject
                Log.d("FirebaseSessions", "Fetched settings: $obj")
                // Every setting starts as null. A key missing from the response, or a missing
                // app_quality object, therefore passes null for that setting to the cache.
                var isEnabled: Boolean? = null
                var samplingRate: Double? = null
                var timeout: Int? = null
                var cacheDuration: Int? = null
                if (obj.has("app_quality")) {
                    val appQuality = obj.get("app_quality") as JSONObject
                    try {
                        isEnabled = if (appQuality.has("sessions_enabled")) {
                            appQuality.get("sessions_enabled") as Boolean
                        } else null
                        samplingRate = if (appQuality.has("sampling_rate")) {
                            appQuality.get("sampling_rate") as Double
                        } else null
                        timeout = if (appQuality.has("session_timeout_seconds")) {
                            appQuality.get("session_timeout_seconds") as Int
                        } else null
                        cacheDuration = if (appQuality.has("cache_duration")) {
                            appQuality.get("cache_duration") as Int
                        } else cacheDuration
                    } catch (e: JSONException) {
                        Log.e(
                            "FirebaseSessions",
                            "Error parsing the configs remotely fetched: ",
                            e
                        )
                    }
                }
                val settingsCache = remoteSettings.e
                // Cache duration falls back to gc.d.g_2 when the response gives none. The other
                // settings have no fallback.
                val finalDuration = cacheDuration ?: gc.d.g_2
                // The update time is currentTimeUs() divided by 1000 with integer division. For
                // example, 1,234,567 becomes 1,234.
                val currentTime = remoteSettings.a.currentTimeUs() / 1000
                // The cache is written only after parsing ends, with the update time written last.
                settingsCache.updateSettingsEnabled(isEnabled)
                settingsCache.updateSamplingRate(samplingRate)
                settingsCache.updateSessionRestartTimeout(timeout)
                settingsCache.updateSessionCacheDuration(finalDuration)
                settingsCache.updateSessionCacheUpdatedTime(currentTime)
            }
            17 -> {
                // After a 300 ms pause, the selected item is passed to the receiver callback.
                // Cancellation during the pause skips the call.
                delay(300L)
                val h2Data = captured as SelectedItem
                val callback = receiver as (SelectedItem) -> Unit
                callback.invoke(h2Data)
            }
            18 -> {
                val loader = captured as CachedLoader
                val workManager = value as ProducerScope<Any?>
                val cacheFlow = loader.cached
                // A cached value is sent straight into the producer channel, and no request is
                // made. With no cached value, the API request flow is collected, and each result
                // goes to a ValueCollector that holds the loader and the producer.
                if (cacheFlow != null) {
                    workManager.send(cacheFlow)
                } else {
                    val completionFlow = loader.params
                    val apiFlow = loader.api
                    val flowKey = ApiRequestBlock(apiFlow, completionFlow, null)
                    val flowStateIn = flow(flowKey)
                    val earthObserver = ValueCollector(10, loader, workManager)
                    flowStateIn.collect(earthObserver)
                }
            }
            // HomeChargingRepository.saveTransaction's block, kept once in its own class.
            19 -> SaveTransactionLambda(receiver as TransactionStore, captured as RennoFenTransaction, null)
                .invoke(value as kotlinx.coroutines.CoroutineScope)
            20 -> {
                val cmManager = captured as ConnectivityManager
                val callbackScope = value as ProducerScope<Boolean>
                // Registers a callback that reports to the producer scope, then suspends in
                // awaitClose until the producer is closed or cancelled. At that point awaitClose
                // runs the CleanupAction built with the same manager and callback.
                val callback = NetworkStateCallback(callbackScope, cmManager)
                val request = NetworkRequest.Builder().addCapability(12).build()
                cmManager.registerNetworkCallback(request, callback)
                val handler = CleanupAction(13, cmManager, callback)
                callbackScope.awaitClose(handler)
            }
            21 -> {
                val scope = receiver as SyncViewModel
                val vmScope = scope.store
                val request = captured as SyncRequest
                val prop = vmScope.dispatcher as CoroutineDispatcher
                // The store update is passed with the store's dispatcher to i0_2.x before the
                // memory cache is cleared. Both entries and keys are emptied, so neither keeps
                // items the other has dropped.
                val updateFn = StoreTask(vmScope, request, null, 9)
                i0_2.x(prop, updateFn)
                val rescueCore = scope.store.memory as MemoryCache
                rescueCore.entries.clear()
                rescueCore.keys.clear()
            }
            22 -> {
                val component = (receiver as GuestInvitationViewModel).invitationComponent
                val invitationData = captured as String
                val result = component.finalizeInvitation(invitationData) as Result2<*, *>
                // The data source is refreshed only when finalizeInvitation reports success. A
                // failed result leaves the data untouched and is not reported here.
                if (result.isSuccess) {
                    val flowOwner = (receiver as GuestInvitationViewModel).dataSource
                    flowOwner.refresh()
                }
            }
            23 -> {
                val viewModel = receiver as OnboardingNavigationViewModel
                val action = captured as NavigationEvent
                viewModel.navigate(action)
            }
            24 -> {
                delay(1000L)
                val scope = receiver as ReadinessState
                val callback = captured as DelayedAction
                // Both flags are read after the 1000 ms wait, not before it. A state that became
                // inactive or not ready during the wait therefore skips the action.
                if (scope.isActive && scope.isReady) {
                    callback.invoke()
                }
            }
            25 -> {
                val scope = value as ProducerScope<Any?>
                val sharedFlow = captured as SharedFlow<Any?>
                // Collecting a SharedFlow never completes normally, so this branch runs until its
                // coroutine is cancelled. Each value goes through kz.r_2, built with the producer
                // scope taken from the invocation argument.
                val collector = kz.r_2(scope, 0)
                sharedFlow.collect(collector)
            }
            26 -> {
                val scope = value as ProducerScope<Any?>
                val flow = captured as Flow<Any?>
                // Same shape as variant 25, but for a plain Flow, which can complete, and with 1
                // in place of 0.
                val collector = kz.r_2(scope, 1)
                flow.collect(collector)
            }
            27 -> {
                val scope = receiver as AccessGroupViewModel
                val component = scope.accessGroupComponent
                val dtoId = captured as String
                val deleteResult = component.deleteAccessGroup(dtoId) as Result2<*, *>
                // Both outcomes call onDeleteFinished first. Only success goes on to mark the
                // state as deleted, start AccessGroupTask and refresh the data source.
                when (deleteResult) {
                    is Result.Error -> {
                        scope.onDeleteFinished()
                    }
                    is Result.Success -> {
                        scope.onDeleteFinished()
                        val stateFlow = scope.uiState
                        // If another writer changes uiState between the read and compareAndSet,
                        // the loop reads again and retries. The replacement therefore always
                        // lands, even though the new state does not depend on current.
                        while (true) {
                            val current = stateFlow.value as AccessGroupUiState
                            val newVal = AccessGroupUiState(AccessGroupDeleted)
                            if (stateFlow.compareAndSet(current, newVal)) break
                        }
                        val vmScope = scope.viewModelScope
                        i0_2.s(vmScope, null, null, AccessGroupTask(scope, null), 3)
                        scope.dataSource.refresh()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            28 -> {
                // Every value of the captured flow goes into the producer's channel.
                val scope = value as ProducerScope<Any?>
                val channelFlow = captured as Flow<Any?>
                // send may suspend while the channel cannot take more. A slow consumer then slows
                // collection of the captured flow.
                channelFlow.collect { scope.send(it) }
            }
            else -> {
                // Any variant without its own branch, including negative values, forwards the
                // captured flow into the collector passed as the argument.
                val flowCollector = value as FlowCollector<Any?>
                val operator = captured as Flow<Any?>
                operator.collect(flowCollector)
            }
        }
    }
}
