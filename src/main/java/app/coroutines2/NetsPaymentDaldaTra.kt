/*
 * Runs a card-registration flow through PiaSDK and hands its outcome back as a Promise. begin
 * styles the SDK's shared theme and interface configuration, starts the SDK with merchant and
 * transaction data, registers a result listener on the current BaseActivity, and returns the fresh
 * promise. beginForVisaMastercard wraps a URL in a ChannelHolder page and publishes it in
 * dialogStateFlow; collectJob reacts by making the popover visible. Back press, drag-to-collapse
 * and collapse all settle the promise with a Cancelled error, and collapse also stops the
 * collector and cancels the scope, so nothing runs after it.
 */
package app.coroutines2

import android.app.Activity
import android.content.res.Configuration
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.asLiveData
import app.action.EventDispatcher
import app.bindings.AppContext
import app.bindingadapters.withLoadingIndicator
import app.channel.ChannelHolder
import app.popover.DaldaTraHeaderState
import coroutinescope.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import coroutinescope.ScopeFactory
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogButton
import dialogs.CollapsedDialogState
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.NavigationIdentifier
import dialogs.PopoverNavKey
import dk.ok.android.obrono.R
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardError
import dk.brarono.okbilistkit.components.models.payment.payment_card.AddPaymentCardDetailsProviderInterface as NavigationPresenter
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.paymentCardInputDetails
import eu.quamera.pia.PiaInterfaceConfiguration
import eu.quamera.pia.PiaSDK
import eu.quamera.pia.data.model.MerchantInfo
import eu.quamera.pia.data.model.PiaLanguage
import eu.quamera.pia.data.model.TransactionInfo
import fonts.FontCache
import kotlinx.coroutines.flow.map
import app.common.ObserverKey
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableStateFlow

class NetsPaymentDaldaTra : NavigationPresenter, DaldaTraItem {

    /**
     * Set to true by setup and by collectJob whenever a page appears; nothing in this class sets
     * it back to false.
     */
    val popoverVisible = ObservableField<Boolean>()
    /**
     * Replaced at each begin call, so beginForVisaMastercard and every cancellation path act on
     * the promise of the most recent begin.
     */
    var result = Promise<Any?, Throwable, Any?>()
    /**
     * Cancelled once, on CollapsedDialogState, which also stops every coroutine launched in it.
     */
    val scope = ScopeFactory.create(CoroutineLauncher.createDispatcher() + Dispatchers.Main)
    /**
     * Holds the page currently shown, or null when none is; beginForVisaMastercard only fills it
     * while it is null.
     */
    val dialogStateFlow = MutableStateFlow<ChannelHolder?>(null)
    val dialogStateFlowView = dialogStateFlow.asStateFlow()
    /**
     * The buttons of the payment-failed dialog; the result listener adds its OK button here.
     */
    val dialogButtons = ArrayList<DialogButton>()

    /**
     * Starts with the loading indicator for the add-card icon, then swaps in the close-view logo
     * and shows the close icon.
     */
    val daldaTraHeaderState = MutableStateFlow(
        DaldaTraHeaderState().withLoadingIndicator(R.drawable.icon_payment_add_paymentcard_legacystyle).copy(
            headerIconDrawableResource = dk.brarono.okbilistkit.R.drawable.logo_station_information_close_view,
            isCloseIconVisible = true
        )
    )

    /**
     * Launched when the object is built; null values are skipped, so clearing the page never hides
     * the popover from here.
     */
    val collectJob = CoroutineLauncher.launch(scope) {
        dialogStateFlowView.collect { page ->
            if (page != null) {
                popoverVisible.set(true)
            }
        }
    }

    /**
     * Emits true while a page is held and false once it is cleared.
     */
    val daldaTraHeaderLiveData = dialogStateFlow.map { it != null }.asLiveData()

    override val daldaTraHeaderStateFlow get() = daldaTraHeaderState

    override val navigationIdentifier: PopoverNavKey get() = NavigationIdentifier.Default

    override fun begin(merchantId: String, transactionId: String, redirectURL: String, isTestMode: Boolean): Promise<Any?, Throwable, Any?> {

        result = Promise<Any?, Throwable, Any?>()

        // The day theme is built once and applied to both night and day modes below, so the
        // payment screens look the same whatever the system dark-mode setting.
        val theme = PiaSDK.netsStandardThemeForUIMode(
            Configuration.UI_MODE_NIGHT_NO,
            AppContext.applicationContext()
        )

        theme.toolbarTitleColor = ContextCompat.getColor(
            AppContext.applicationContext(),
            dk.brarono.okbilistkit.R.color.transparent
        )
        theme.toolbarColor = ContextCompat.getColor(
            AppContext.applicationContext(),
            dk.brarono.okbilistkit.R.color.white
        )
        theme.backgroundColor = ContextCompat.getColor(
            AppContext.applicationContext(),
            dk.brarono.okbilistkit.R.color.white
        )
        theme.toolbarItemsColor = ContextCompat.getColor(
            AppContext.applicationContext(),
            dk.brarono.okbilistkit.R.color.profile_button_red
        )
        theme.textFieldErrorColor = ContextCompat.getColor(
            AppContext.applicationContext(),
            dk.brarono.okbilistkit.R.color.profile_button_red
        )
        theme.textFieldSuccessColor = ContextCompat.getColor(
            AppContext.applicationContext(),
            dk.brarono.okbilistkit.R.color.black
        )
        theme.buttonBackgroundColor = ContextCompat.getColor(
            AppContext.applicationContext(),
            dk.brarono.okbilistkit.R.color.profile_button_red
        )

        PiaSDK.setThemeForUIMode(theme, Configuration.UI_MODE_NIGHT_YES)
        PiaSDK.setThemeForUIMode(theme, Configuration.UI_MODE_NIGHT_NO)

        // These setters act on the shared PiaInterfaceConfiguration instance, so they also apply
        // to any later PiaSDK screen.
        PiaInterfaceConfiguration.getInstance().setPiaLanguage(PiaLanguage.DANISH);
        PiaInterfaceConfiguration.getInstance().setLabelFont(
            FontCache.loadFont(
                dk.brarono.okbilistkit.R.font.fellix_regular,
                AppContext.applicationContext()
            )
        )
        PiaInterfaceConfiguration.getInstance().setFieldRoundCorner(40)
        PiaInterfaceConfiguration.getInstance().setFieldFont(
            FontCache.loadFont(
                dk.brarono.okbilistkit.R.font.fellix_regular,
                AppContext.applicationContext()
            )
        )
        PiaInterfaceConfiguration.getInstance().setButtonFont(
            FontCache.loadFont(
                dk.brarono.okbilistkit.R.font.fellix_semi_bold,
                AppContext.applicationContext()
            )
        )
        PiaInterfaceConfiguration.getInstance().setActionButtonLeftMargin(20);
        PiaInterfaceConfiguration.getInstance().setActionButtonRightMargin(20);
        PiaInterfaceConfiguration.getInstance().setActionButtonBottomMargin(20);
        PiaInterfaceConfiguration.getInstance().setButtonRoundCorner(40);
        // Replaces the SDK logo with a plain white rectangle.
        PiaInterfaceConfiguration.getInstance().logoDrawable = ShapeDrawable(RectShape())
            .apply {
                paint.color = ContextCompat.getColor(
                    AppContext.applicationContext(),
                    dk.brarono.okbilistkit.R.color.white
                )
            }
        PiaInterfaceConfiguration.getInstance().setDisableCardIO(true)

        val bundle = Bundle().apply {
            putParcelable(
                "BUNDLE_MERCHANT_INFO", MerchantInfo(
                    merchantId,
                    isTestMode
                )
            )
        }

        // Transaction data is supplied through the lambda rather than the bundle; the bundle
        // carries only the merchant info.
        PiaSDK.getInstance().start(
            AppContext.currentActivity.get() as Activity?,
            bundle
        ) { TransactionInfo(transactionId, redirectURL) }

        // When no activity is current the cast yields null and no result listener is registered.
        val baseActivity = AppContext.currentActivity.get() as BaseActivity?
        val observerKey = ObserverKey()
        // The same ObserverKey identifies this registration on the activity.
        baseActivity?.addOnActivityResultListener(
            observerKey,
            PaymentResultListener(baseActivity, observerKey, this)
        )

        // Returned while the payment is still running; it is settled later by the listener or by a
        // cancellation path.
        return result
    }

    /**
     * Returns the promise from the last begin, which the page completes.
     */
    override fun beginForVisaMastercard(url: String) = result.also { promise ->
        val page = ChannelHolder(
            url
        )
        val job = CoroutineLauncher.newJob()
        // Once page.completeWith returns, the page slot is cleared and the one-off job is
        // cancelled.
        CoroutineLauncher.launch(scope, job) {
            page.completeWith(promise)
            dialogStateFlow.value = null
            job.cancel()
        }
        // Shows the page only while no other page is shown
        dialogStateFlow.compareAndSet(null, page)
    }

    override fun setPopoverVisibilityObservable(ob: ObservableBoolean?) {

    }

    /**
     * Cancels the payment, hides the popover through ob and returns true to mark the back press as
     * consumed.
     */
    override fun handleBackPressEvent(ob: ObservableBoolean?): Boolean {
        cancelPayment()
        ob?.set(false)
        return true
    }

    /**
     * Marks the Cancelled error as handled; the collapse path in onDialogState sends a Cancelled
     * error without setting this flag.
     */
    fun cancelPayment() {
        val retVal = AddPaymentCardError.Cancelled()
        retVal.isHandled = true
        result.returnError(retVal)
    }

    override fun isCardItemIntermediate() = false

    override fun onCardItemResume(
        cardItemState: CardItemState?,
        dialogState: DialogState?,
        headerState: DaldaTraHeaderState?
    ) {
        EventDispatcher.showScreen(paymentCardInputDetails)
    }

    override fun setup() {
        popoverVisible.set(true)
    }

    /**
     * Drag-to-collapse only cancels the payment, collapse tears everything down, and every other
     * state is ignored.
     */
    override fun onDialogState(dialogState: DialogState) = when (dialogState) {
        is DragToCollapsedState -> {
            cancelPayment()
        }
        is CollapsedDialogState -> {
            dialogStateFlow.value = null
            collectJob.cancel()
            result.returnError(AddPaymentCardError.Cancelled())
            // Cancelled last, after the promise is settled, so any coroutine still waiting in
            // beginForVisaMastercard is stopped as well.
            ScopeFactory.cancel(scope, null)
        }
        else -> {

        }
    }

}
