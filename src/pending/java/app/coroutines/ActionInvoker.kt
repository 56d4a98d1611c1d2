/*
 * Packs thirty zero-argument bodies into one function type: caseIndex picks the body, captured is
 * its only input, and invoke returns the body's result, or Unit where the body only acts. Most low
 * indices run private lambda bodies of AndroidX libraries through reflection in libraryLambda. The
 * rest validate and save a membership number, launch onboarding work, close an action sheet,
 * record a user prompt, or build values such as a random UUID or a date range filter. Nothing is
 * stored between calls beyond the two constructor values.
 */
package app.coroutines

import androidx.activity.result.ActivityResultCallerLauncher
import androidx.camera.video.internal.workaround.DefaultEncoderProfilesProvider
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.ripple.AndroidRippleIndicationInstance
import androidx.compose.material.ripple.AndroidRippleNode
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.coroutines.PassthroughConnectionPool
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.PreferenceUtils

import app.action.EventDispatcher as Analytics
import analytics.UserTrackingAction

import backpress.BackPressHandler

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2

import app.di2.AppComponent as AppComponentImpl

import dk.ok.android.obrono.R
import dk.brarono.okbilistdebug.ui.ConfigVarListSelectionBottomSheet
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface
import dk.brarono.okbilistkit.components.models.remote_config.RemoteConfigFeatureAvailabilityComponent
import dk.brarono.okdevicekit.components.os_device_token.OSDeviceTokenComponent
import dk.brarono.trackingkit.tracking.AnalyticsTracker

import filter.DateRangeFilter
import filter.FilterValue

import app.bindings.AppContext

import handlers.ViewModelResultHandler

import host.HostActivity

import injection.Injection

import java.util.Date
import java.util.UUID
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.util.concurrent.Callable

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import membership.CoopMembershipViewModel

import app.payment.onboarding.MicroOnboardingViewModel

import prompt.UserPrompt

import reducers.MembershipStateReducer

import search.SearchContext

import session.SessionStoreImpl

import sheet.ActionBottomSheet

import tasks.ViewModelTask

class ActionInvoker(val captured: Any?, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            // Closes the presenter with the result it already holds.
            0 -> { val presenter = captured as PaymentMethodPresenter; presenter.finish(presenter.result); return Unit }
            1 -> return libraryLambda(ActivityResultCallerLauncher::class.java, "resultContract_delegate\$lambda\$0", captured as ActivityResultCallerLauncher<*, *>)
            // The class is looked up by name on each call; Class.forName throws
            // ClassNotFoundException if it is not on the classpath, and captured is passed on
            // without a cast.
            2 -> return libraryLambda(Class.forName("androidx.camera.core.featuregroup.GroupableFeature"), "featureType_delegate\$lambda\$0", captured)
            3 -> return libraryLambda(DefaultEncoderProfilesProvider::class.java, "supportedSizes_delegate\$lambda\$0", captured as DefaultEncoderProfilesProvider)
            4 -> return libraryLambda(TextAnnotatedStringNode::class.java, "applySemantics\$lambda\$8", captured as TextAnnotatedStringNode)
            5 -> return libraryLambda(TextStringSimpleNode::class.java, "applySemantics\$lambda\$5", captured as TextStringSimpleNode)
            6 -> return libraryLambda(AndroidRippleIndicationInstance::class.java, "onInvalidateRipple\$lambda\$0", captured as AndroidRippleIndicationInstance)
            7 -> return libraryLambda(AndroidRippleNode::class.java, "addRipple_12SF9DM\$lambda\$4\$lambda\$3\$lambda\$2", captured as AndroidRippleNode)
            8 -> return libraryLambda(SnapshotStateObserver::class.java, "sendNotifications\$lambda\$5", captured as SnapshotStateObserver)
            9 -> return libraryLambda(NavBackStackEntry::class.java, "savedStateHandle_delegate\$lambda\$0", captured as NavBackStackEntry)
            // The owner is RoomDatabase, yet captured is cast to Runnable here and to Callable in
            // case 11, not to a database.
            10 -> return libraryLambda(RoomDatabase::class.java, "runInTransaction\$lambda\$10", captured as Runnable)
            11 -> return libraryLambda(RoomDatabase::class.java, "runInTransaction\$lambda\$11", captured as Callable<*>)
            12 -> return libraryLambda(SharedSQLiteStatement::class.java, "stmt_delegate\$lambda\$0", captured as SharedSQLiteStatement)
            13 -> return libraryLambda(PassthroughConnectionPool::class.java, "connection\$lambda\$0", captured as PassthroughConnectionPool)
            // Unlike its neighbours this calls public API directly, building a new
            // SavedStateRegistryController for the captured owner on each call.
            14 -> return SavedStateRegistryController.create(captured as SavedStateRegistryOwner)
            15 -> return libraryLambda(FrameworkSQLiteOpenHelper::class.java, "lazyDelegate\$lambda\$0", captured as FrameworkSQLiteOpenHelper)
            16 -> return libraryLambda(WorkContinuationImpl::class.java, "lambda\$enqueue\$0", captured as WorkContinuationImpl)
            17 -> return (captured as PreferenceUtils).getLastCancelAllTimeMillis()
            18 -> return libraryLambda(Class.forName("androidx.work.impl.utils.PruneWorkRunnableKt"), "pruneWork\$lambda\$0", captured as WorkDatabase)
            19 -> { val viewModel: MicroOnboardingViewModel = captured as MicroOnboardingViewModel
                // Throws NullPointerException when no activity is current and ClassCastException
                // when it is not a HostActivity, before anything is launched.
                val activity = AppContext.currentActivity.get()!! as HostActivity
                // The task runs on the view model's scope, so it is cancelled when the view model
                // is cleared; invoke returns without waiting for it.
                viewModel.viewModelScope.launch(block = ViewModelTask(viewModel, activity, null, 6))
                return Unit }

            20 -> { val prompt = captured as UserPrompt
                // The tracking event is sent before the prompt's promise is parked on the session
                // store as pending.
                Analytics.sendEvent(AnalyticsTracker.Event.user(UserTrackingAction))
                (prompt.sessionStore as SessionStoreImpl).pendingPromise = prompt.promise

                return Unit }
            // Hands back captured as it is, null included.
            21 -> return captured
            22 -> { val sheet = captured as ActionBottomSheet
                // The sheet closes first, with state loss allowed so this still works after the
                // host has saved its state; the action then runs, or an IllegalStateException is
                // thrown if none is selected, with the sheet already gone.
                sheet.dismissAllowingStateLoss()
                val viewModel = sheet.viewModel
                val onClick = viewModel.selectedAction.value?.onClick
                if (onClick != null) {
                    onClick()
                    return Unit
                }
                throw IllegalStateException(viewModel.missingActionMessage)
            }
            // Ignores captured; each call yields a new random UUID string.
            23 -> return UUID.randomUUID().toString()
            24 -> return ConfigVarListSelectionBottomSheet.createLazyValue(captured as ConfigVarListSelectionBottomSheet)
            25 -> return RemoteConfigFeatureAvailabilityComponent.createLazyValue(captured as RemoteConfigFeatureAvailabilityComponent)
            26 -> return OSDeviceTokenComponent.createLazyValue(captured as OSDeviceTokenComponent)
            27 -> { (captured as BackPressHandler).handleBackPressEvent(null); return Unit }
            28 -> { val searchContext = captured as SearchContext
                // The filter spans FilterValue 0 to 1000 for the given search context.
                return DateRangeFilter(FilterValue(0), FilterValue(1000), nd_2.a(Date(), 10), searchContext) }
            else -> { val viewModel: CoopMembershipViewModel = (captured as CoopMembershipViewModel)
                val repeatedNumber = viewModel.repeatedMembershipNumber
                val number = viewModel.membershipNumber
                // State is set to loading with no error before any check runs, so each path below
                // starts from that state.
                viewModel.state.update { MembershipStateReducer.withError(MembershipStateReducer.withLoading(it, true), null) }
                // Both fields must be filled in and hold the same number before it is saved
                if ((number.get() != null) && (repeatedNumber.get() != null)) {
                    // The raw values are compared with equals, so "0123" and "123" count as
                    // different even though both would parse to 123.
                    if (number.get() != repeatedNumber.get()) {
                        viewModel.showError(AppContext.context().getString(R.string.membership_numbers_do_not_match))
                    } else {
                        // The membership component is fetched from the app's dependency graph only
                        // once both fields agree.
                        val coopMembership = (Injection.component() as AppComponentImpl).coopMembershipComponentProvider.get() as CoopMembershipComponentInterface
                        // toIntOrNull gives null for text that is not a whole number
                        // or lies outside Int, e.g. "2147483648".
                        val membershipNumber = (number.get() as String).toIntOrNull()
                        // Example: both fields hold "12a", so they match but do not parse, and the
                        // required-in-both-fields message is shown, the same one as for an empty
                        // field.
                        if (membershipNumber == null) {
                            viewModel.showError(AppContext.context().getString(R.string.membership_number_required_in_both_fields))
                        } else {
                            // The save's outcome is passed through onMainResult to
                            // ViewModelResultHandler with case index 9.
                            coopMembership.saveCoopMembership(membershipNumber).onMainResult(ViewModelResultHandler(viewModel, null, 9))
                        }
                    }
                } else {
                    // Reached when either field is null.
                    viewModel.showError(AppContext.context().getString(R.string.membership_number_required_in_both_fields))
                }
                return Unit }
        }
    }

    /**
     * Cases 1 to 18 (but 14 and 17) are library lambda bodies the shrunk build gathered here. This
     * runs the served library's own body [lambdaName], private to [owner]: a static body takes
     * [captured] as its argument, an instance body runs on it. What the body throws is thrown
     * unwrapped.
     */
    private fun libraryLambda(owner: Class<*>, lambdaName: String, captured: Any?): Any? {
        // Matches by name alone; if no declared method has that name, first throws
        // NoSuchElementException, and among overloads the first one listed wins.
        val method = owner.declaredMethods.first { it.name == lambdaName }
        // Needed because the bodies are private to their owner; without it invoke throws
        // IllegalAccessException.
        method.isAccessible = true
        return try {
            if (Modifier.isStatic(method.modifiers)) method.invoke(null, captured) else method.invoke(captured)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
