package app.carwash

import android.graphics.drawable.AnimationDrawable
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.animation.AnimationWrapper
import app.animation.FrameAnimationStateListener
import app.animation.RotateAnimation
import app.animation.ScaleAnimation
import app.bindings.AppContext
import app.wash.api.ServiceLocator
import dialog.SliderListener
import dialogs.DaldaTraViewModel
import dialogs.NavigationIdentifier
import dialogs.PopoverNavKey
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.pages.find.station.popover.wash.WashConfirmStartComponentInterface
import dk.brarono.okstationskit.entities.StationProtocol
import dk.ok.android.obrono.R
import torsaria.UIComponents.WashConfirmStartProviderNavigationStepInterface

/**
 * The legacy wash confirm-start step (view_page_navigation_step_wash_confirmation_legacy, bound by
 * SliderWebBinding): the wash hall's security text in a web view between a header and a footer
 * holding the slider.
 *
 * startConfirmation loads the security text for the hall and resolves once the user has slid the
 * slider to its end (SliderView completes [promise]). washReadyToStart slides the header down and
 * resolves once the slider's spinner has turned into the rotating loading spinner.
 */
class WashConfirmStartViewModel(
    val stationPurchaseCardItem: DaldaTraViewModel?,
    val station: StationProtocol,
) : WashConfirmStartProviderNavigationStepInterface, SliderListener {

    override val navigationIdentifier: PopoverNavKey
        get() = NavigationIdentifier.DEFAULT

    private val washConfirmStartComponent: WashConfirmStartComponentInterface by lazy {
        ServiceLocator.appComponent().washConfirmStartComponentProvider.get() as WashConfirmStartComponentInterface
    }

    //
    // Header
    //

    /** True once the hall is ready: the header slides down (slide_down). */
    val washReady = ObservableBoolean(false)
    val headerHidden = ObservableBoolean(false)
    val slideUpShown = ObservableBoolean(false)

    /** The slide distance factor of the header animations. */
    val density = ObservableField(AppContext.context().resources.displayMetrics.density)

    private val headerAnimationState = ObservableField<Any>()
    private val headerAnimationRepeating = ObservableBoolean(false)
    private val headerAnimationRunning = ObservableBoolean(false)
    private val headerAnimationEnded = ObservableBoolean(false)

    val slideDownListener = FrameAnimationStateListener(
        headerAnimationState, headerAnimationRepeating, headerAnimationRunning, headerAnimationEnded
    )
    val slideUpShowListener = FrameAnimationStateListener(
        headerAnimationRepeating, headerAnimationState, headerAnimationRunning, headerAnimationEnded
    )

    //
    // Security text
    //

    /** Whether the hall being confirmed is a Takt carwash; set by startConfirmation. */
    var isTaktWash: Boolean = false

    val securityTextState = ObservableField<String>()

    /** Which of the content, error and loading views shows. */
    val errorState = ObservableField<ViewIdHolder>(WashSecurityViewIds.loading)

    /** All the views errorState switches between. */
    val errorVisibilities: IntArray = WashSecurityViewIds.washSecurityContent.viewIds +
        WashSecurityViewIds.washSecurityError.viewIds +
        WashSecurityViewIds.loading.viewIds

    val tryAgainResId: Int = R.string.try_again
    val titleResId: Int = R.string.error_general_message

    //
    // Slider
    //

    val startEnabled = ObservableBoolean(true)
    val confirmEnabled = ObservableBoolean(true)

    /** The slider's thumb; SliderView starts it and swaps in the loading spinner at its last frame. */
    @JvmField
    val spinnerDrawable = ObservableField<AnimationDrawable>()

    /** ScaleAnimation while the footer with the slider shows, RotateAnimation once the spinner turns. */
    @JvmField
    val washState = ObservableField<AnimationWrapper>()

    /** Set by the slider when its thumb reaches the end. */
    var slider: SliderController? = null

    /** Completed by the slider when its thumb reaches the end. */
    var promise = Promise<Unit, Throwable, Any?>()

    init {
        // The slider swaps in the loading spinner once its own animation has played; from then on
        // the wash state is rotating.
        spinnerDrawable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (slider != null && spinnerDrawable.get() != null) {
                    washState.set(RotateAnimation(spinnerRotation()))
                }
            }
        })
    }

    /**
     * Shows the loader, then the security text for a Takt or a normal carwash, or the error view
     * (whose try-again button calls this again) when the text can't be had.
     */
    fun loadSecurityText(isTakt: Boolean) {
        errorState.set(WashSecurityViewIds.loading)
        washConfirmStartComponent.washSecurityText(isTakt)
            .onMainValue { text ->
                securityTextState.set(text)
                errorState.set(WashSecurityViewIds.washSecurityContent)
            }
            .onMainError {
                errorState.set(WashSecurityViewIds.washSecurityError)
            }
    }

    override fun startConfirmation(carwashId: Int): Promise<Unit, Throwable, Any?> {
        isTaktWash = station.washHalls.firstOrNull { it.number == carwashId }?.isTaktCarwash ?: false
        loadSecurityText(isTaktWash)
        slider = null
        startEnabled.set(true)
        confirmEnabled.set(true)
        washState.set(ScaleAnimation(footerScaleIn()))
        promise = Promise()
        return promise
    }

    override fun washReadyToStart(): Promise<Unit, Throwable, Any?> {
        val ready = Promise<Unit, Throwable, Any?>()
        if (washState.get() is RotateAnimation) {
            ready.returnValue(Unit)
        } else {
            washState.addOnPropertyChangedCallback(ContentReadyCallback(this, ready))
        }
        washReady.set(true)
        return ready
    }

    private fun footerScaleIn(): Animation =
        android.view.animation.ScaleAnimation(0f, 1f, 0f, 1f).apply { duration = 300 }

    private fun spinnerRotation(): Animation =
        android.view.animation.RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
}
