/*
 * Debug settings for the app: each AppSettings getter and public property reads the current value
 * of a configuration variable, and shaking the device opens a debug menu. initializeDebugSettings
 * must run first, because it fills the lateinit configVarsContext that nearly every member reads.
 * It also registers change callbacks that clear the push token, show or clear messages, or reset a
 * stored flag. onActivityResumed and onActivityPaused are meant as a pair: the first starts a
 * shake detector for the resumed activity, and the second stops and drops it. A shake leads
 * through showDebugDialog to a three-item menu whose indices onDebugOptionSelected maps to bottom
 * sheets or further list dialogs.
 */
package dk.brarono.okbilistdebug

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AppCompatActivity

import dk.brarono.cachekit.Prefs
import dk.brarono.okbilistdebug.di.OkBilistDebugEntryPoint
import dk.brarono.okbilistdebug.ui.ConfigVarListSelectionBottomSheet
import dk.brarono.okbilistdebug.ui.ConfigVarsBottomSheet
import dk.brarono.sharedapplication.ParkingInfoCardTestState
import dk.brarono.sharedapplication.buildtypeconfig.CertificateTransparencyConfig
import dk.brarono.sharedapplication.featureflags.FeatureFlagRepository

import app.bindings.AppContext
import app.config4.AltServiceUrlsI
import app.config4.AltServiceUrlsJ
import app.config4.AltServiceUrlsK
import app.config4.AltServiceUrlsL
import app.config4.AltServiceUrlsN
import app.config4.AltServiceUrlsR
import app.config4.AltServiceUrlsU
import app.config4.PriceConstraint as AppEnvironment
import app.config4.AppSettings
import config.OnReplayListener
import app.config4.ProductionServiceUrls
import app.config4.PushTokenClearer
import app.config4.SingletonProvider
import app.config4.TokenValue
import app.factory2.ComponentFactory
import location.LocationInfoItems

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import java.lang.ref.WeakReference

object Debug : AppSettings {
    /**
     * Set only in initializeDebugSettings. Reading any getter, or calling setOnReplay or
     * showEVDebugButton before that, throws because the lateinit is still uninitialised.
     */
    private lateinit var configVarsContext: ConfigVariables

    /**
     * Optional. While it is null, environment changes clear no push token.
     */
    private var _pushTokenClearer: PushTokenClearer? = null

    /**
     * Holds at most one detector, for the activity resumed most recently. onActivityPaused stops
     * it and sets this back to null.
     */
    private var shakeDetector: ShakeDetector? = null

    /**
     * Stored by initializeDebugSettings and invoked only from onClearOsDeviceTokenClick.
     */
    private var osDeviceTokenClearer: (() -> Unit)? = null

    /**
     * Weak, so the menu can be garbage-collected along with its activity. showDebugDialog reads it
     * only to avoid opening a second menu over a visible one.
     */
    private var currentDebugDialog: WeakReference<Dialog>? = null

    val locationReplay: TokenValue
        get() = configVarsContext.locationReplay.value

    val locationReplaySpeed: Float
        get() = configVarsContext.locationReplaySpeed.value.toFloat()

    val enableOnDeviceClustering: Boolean
        get() = configVarsContext.enableOnDeviceClustering.value

    val accuracyTestValue: Double
        get() = configVarsContext.accuracyTestValueState.value.toDouble()

    val displayAllBranchLinkInfo: Boolean
        get() = configVarsContext.displayAllBranchLinkInfo.value

    val displayBranchLinkInfo: Boolean
        get() = configVarsContext.displayBranchLinkInfo.value

    val useTestStationForWashProduct: Boolean
        get() = configVarsContext.useTestStationForWashProduct.value

    val showShareSponsorPopupInMessages: Boolean
        get() = configVarsContext.showShareSponsorPopupInMessages.value

    val forceFreeChargingSuccess: Boolean
        get() = configVarsContext.forceFreeChargingSuccess.value

    val enableDynamicParkingAreaAccuracyTest: Boolean
        get() = configVarsContext.enableDynamicParkingAreaAccuracyTest.value


    override fun getAllFeaturesEnabled(): Boolean = configVarsContext.alwaysAllowAllFeatures.value

    override fun getEnableDeleteUser(): Boolean = configVarsContext.enableDeleteUserFeature.value

    override fun getEnableRoamingFiltering(): Boolean = configVarsContext.enableRoaming.value

    override fun getForceTaktWashFlow(): Boolean = configVarsContext.forceTaktWashFlow.value

    override fun getParkingInfoCardTestState(): ParkingInfoCardTestState = configVarsContext.parkingInfoCardTestState.value

    override fun getUrlProvider(): AppEnvironment = configVarsContext.environment.value

    /**
     * Several environments share the production push endpoints, so each of those cases returns a
     * fresh ProductionServiceUrls. AltServiceUrlsR gets the prod-test URL set, and any other
     * environment gets the test URL set. The `is` checks run in order, so the first type that
     * matches wins.
     */
    override fun getPushUrlProvider(): AppEnvironment = when (configVarsContext.environment.value) {
            is ProductionServiceUrls -> ProductionServiceUrls()
            is AltServiceUrlsU -> ProductionServiceUrls()
            is AltServiceUrlsL -> ProductionServiceUrls()
            is AltServiceUrlsI -> ProductionServiceUrls()
            is AltServiceUrlsJ -> ProductionServiceUrls()
            is AltServiceUrlsK -> ProductionServiceUrls()
            is AltServiceUrlsR -> {
                AltServiceUrlsN(
                    "https://app-push-notification-service.prod-test.cloud.example/api/v1/",
                    "https://app-push-notification-service.prod-test.cloud.example/api/v1/push-token",
                    "https://appdata.emsp-tst.company.example/",
                    "https://geo-emobility.test.cloud.example/",
                    "https://vehicle-accounting-service.prod-test.cloud.example/api/v1/",
                    "https://user-communication-service.prod-test.cloud.example/api/appmessages/v1/",
                    SingletonProvider.presenterThree.value,
                )
            }
            else -> {
                AltServiceUrlsN(
                    "https://app-push-notification-service.test.cloud.example/api/v1/",
                    "https://app-push-notification-service.test.cloud.example/api/v1/push-token",
                    "https://appdata.emsp-tst.company.example/",
                    "https://geo-emobility.test.cloud.example/",
                    "https://vehicle-accounting-service.test.cloud.example/api/v1/",
                    "https://user-communication-service.test.cloud.example/api/appmessages/v1/",
                    SingletonProvider.getPresenterTwo(),
                )
            }
        }

    override fun isHomeChargingSchedulingFeatureEnabled(): Boolean = configVarsContext.isHomeChargingSchedulingFeatureEnabled.value

    override fun getDisableArrivalVerification(): Boolean = configVarsContext.disableArrivalVerification.value

    override fun getRecommendedAmountGiftcardRemainingAmountLowerLimit(): Boolean = configVarsContext.recommendedAmountGiftCardLowerLimitFiveDKK.value

    override fun getShowParkWithAreaCode(): Boolean = configVarsContext.showParkWithAreaCode.value

    override fun isParkingForBusinessEnabled(): Boolean = configVarsContext.enableParkingForBusiness.value

    /**
     * Matches the stored string exactly, case included, against the enum constant names. A string
     * that matches no constant falls back to Off.
     */
    override fun getCertificateTransparencyConfig(): CertificateTransparencyConfig {
            val value = configVarsContext.certificateTransparencyConfig.value
            return CertificateTransparencyConfig.entries
                .firstOrNull { it.name == value }
                ?: CertificateTransparencyConfig.Off
        }

    override fun isQREnabled(): Boolean = configVarsContext.isQREnabled.value

    /**
     * Registered in initializeDebugSettings. Every environment switch clears the push token,
     * provided a clearer was set.
     */
    private fun onEnvironmentChanged(env: AppEnvironment) {
        _pushTokenClearer?.clearPushToken()
    }

    /**
     * Only SHOW and CLEAR trigger a callback. Any other state of MessagesDebugState is ignored.
     */
    private fun onMessageVisibilityChanged(showMessages: () -> Unit, clearMessages: () -> Unit, state: MessagesDebugState) {
        when (state) {
            MessagesDebugState.SHOW -> showMessages()
            MessagesDebugState.CLEAR -> clearMessages()
            else -> {}
        }
    }

    fun initializeDebugSettings(
        context: Context,
        onShowMessages: () -> Unit,
        onClearMessages: () -> Unit,
        onClearOSDeviceToken: () -> Unit,
    ) {
        configVarsContext = OkBilistDebugEntryPoint.entry.configVariables()
        configVarsContext.showMessages.onValueChanged {
            // The stored value is an ordinal into MessagesDebugState.entries. An index outside
            // that range throws inside the callback.
            onMessageVisibilityChanged(onShowMessages, onClearMessages, MessagesDebugState.entries[it])
        }

        configVarsContext.environment.onValueChanged { onEnvironmentChanged(it) }

        configVarsContext.resetShareSponsorPopupInMessagesDismissalValue.onValueChanged { resetSponsorSupportDismissal(it) }

        // Kept only as a reference here and run later from the clear-data list, not during
        // initialisation.
        osDeviceTokenClearer = onClearOSDeviceToken
    }

    /**
     * Each call registers another listener on locationReplay. Whether earlier listeners are
     * replaced depends on onValueChanged.
     */
    fun setOnReplay(onReplay: OnReplayListener) {
        configVarsContext.locationReplay.onValueChanged { onLocationReplayChanged(onReplay, it) }
    }

    fun showEVDebugButton(cb: (Boolean) -> Unit) {
        configVarsContext.showEVDebugButton.onValueChanged(cb)
    }

    /**
     * Whatever the new toggle value is, the stored dismissal flag is written back to false.
     */
    private fun resetSponsorSupportDismissal(boolean: Boolean) {
        Prefs.putBoolean("userHasDismissedSponsorSupportKey", false)
    }

    /**
     * A null token means there is no replay source, so the listener is notified without building
     * LocationInfoItems. A non-null token is passed to LocationInfoItems together with the
     * application context first. Both branches end by calling onReplay.
     */
    private fun onLocationReplayChanged(onReplay: OnReplayListener, tokenValue: TokenValue) {
        val lr = tokenValue.token
        if (lr == null) {
            configVarsContext.locationReplaySpeed.value.toFloat()
            onReplay.onReplay()
        } else {
            LocationInfoItems(lr, AppContext.app)
            configVarsContext.locationReplaySpeed.value.toFloat()
            onReplay.onReplay()
        }
    }

    fun showDebugDialogOnResume(activity: Activity) {
        // The menu uses the AppCompatActivity overload, so shakes in any other kind of activity
        // are ignored.
        if (activity is AppCompatActivity) showDebugDialog(activity)
    }

    fun onActivityResumed(activity: Activity) {
        val showDebugDialogOnResume = Runnable { showDebugDialogOnResume(activity) }

        // A new detector is created for each resume and bound to the activity being resumed, so
        // the shake listener always opens the menu over that activity.
        shakeDetector = ShakeDetector(activity).apply {
            setOnShakeListener { showDebugDialogOnResume.run() }
            onResume()
        }
    }

    fun onActivityPaused(activity: Activity) {
        // Stops sensor callbacks. Clearing the field also keeps this object from holding on to the
        // paused activity.
        shakeDetector?.onPause()
        shakeDetector = null
    }

    fun setPushTokenClearer(pushTokenClearer: PushTokenClearer) {
        _pushTokenClearer = pushTokenClearer
    }

    fun showDebugDialog(activity: AppCompatActivity) {
        // Returns early while a menu is still on screen, so repeated shakes don't stack dialogs.
        if (currentDebugDialog?.get()?.isShowing == true) return
        // Also returns early while either configuration bottom sheet is open.
        if (ConfigVarsBottomSheet.isShowing(activity) || ConfigVarListSelectionBottomSheet.isShowing(activity)) return

        // The array order defines the indices onDebugOptionSelected switches on: 0 configuration
        // variables, 1 enabled features, 2 clear data.
        val debugMenuOptions = arrayOf(
            "Konfigurationsvariabler",
            "Enabled Features",
            "Clear Data"
        )

        val dialog = AlertDialog.Builder(activity)
            .setTitle("Debug menu")
            .setItems(
                debugMenuOptions,
                DialogInterface.OnClickListener(handleDebugOptionSelected(activity))
            )
            .create()
        currentDebugDialog = WeakReference(dialog)
        dialog.show()
    }

    internal fun onDebugOptionSelected(activity: AppCompatActivity, dialog: DialogInterface, which: Int) {
        // An index outside 0 to 2 matches no branch and does nothing.
        when (which) {
            0 -> ConfigVarsBottomSheet.show(activity)
            // Runs on the main thread because it waits for the first value of the feature-flag
            // flow and then builds a dialog from it. If the flow completes without emitting, an
            // empty list is shown.
            1 -> CoroutineScope(Dispatchers.Main).launch {
                // A cast that throws ClassCastException if lazyFeatureAD's value is not a
                // FeatureFlagRepository.
                val features = (ComponentFactory.lazyFeatureAD.value as FeatureFlagRepository)
                    .featureFlagsFlow(true)
                    .firstOrNull() ?: emptyList()
                val featureNames = features.map { it.stringValue }
                AlertDialog.Builder(activity)
                    .setTitle("Enabled Features")
                    .setItems(featureNames.toTypedArray(), DebugDialogClickListener2(0))
                    .create().show()
            }
            2 -> {
                // The only entry is at index 0, which matches onClearOsDeviceTokenClick's one
                // branch.
                val options = arrayOf("Clear OSDeviceToken")

                AlertDialog.Builder(activity)
                    .setTitle("Clear Data")
                    .setItems(options, DebugDialogClickListener2(1))
                    .create().show()
            }
        }
    }

    /**
     * A debug list's click, handed to the list's own handler (DebugDialogClickListener's first kind).
     */
    fun onDebugDialogOptionClicked(handler: (DialogInterface, Int) -> Unit, dialog: DialogInterface?, which: Int) {
        // Casting a null dialog to the non-null type throws before the handler runs.
        handler(dialog as DialogInterface, which)
    }

    /**
     * Binds the activity into the two-argument click lambda that showDebugDialog wraps as a
     * DialogInterface.OnClickListener.
     */
    private fun handleDebugOptionSelected(activity: AppCompatActivity): (DialogInterface, Int) -> Unit {
        return { dialog, which ->
            onDebugOptionSelected(activity, dialog, which)
        }
    }

    /**
     * A row of the enabled-features list (DebugDialogClickListener2 0): the list only shows the
     * features, so a tap just closes it, as every list dialog closes on a tap.
     */
    @JvmStatic
    fun onEnabledFeaturesDialogClick(dialog: DialogInterface, which: Int) = Unit

    /**
     * The clear-data list (DebugDialogClickListener2 1). Index 0 is the only option. It does
     * nothing if no clearer was passed to initializeDebugSettings.
     */
    @JvmStatic
    fun onClearOsDeviceTokenClick(dialog: DialogInterface, which: Int) {
        // Any index other than 0 does nothing.
        when (which) {
            0 -> osDeviceTokenClearer?.invoke()
        }
    }
}
