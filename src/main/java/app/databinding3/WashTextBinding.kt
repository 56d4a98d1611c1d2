/*
 * Binds a WashConfirmStartViewModel to a layout made of a header, footer, view switcher, slider,
 * web view and error view. Each observable the view model exposes is registered under its own
 * local id, and a change to it sets one bit in dirtyFlags and asks for a rebind. executeBindings
 * then takes a snapshot of those bits, reads only the values whose masks match, and pushes them
 * into the views through binding adapters. Setting the view model or calling invalidateAll sets a
 * bit that every mask contains, so either one refreshes every view. The security text is put into
 * an HTML asset template that the web view then loads.
 */
package app.databinding3

import android.graphics.drawable.AnimationDrawable
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.animation.AnimationWrapper
import app.animation.FrameAnimationStateListener
import app.animation.RotateAnimation
import app.animation.ScaleAnimation
import app.bindingadapters.SwitcherBindings
import app.bindingadapters.setButtonTextRes
import app.bindingadapters.setOnButtonClickListener
import app.bindingadapters.setTitleRes
import app.bindingadapters.slideDown
import app.bindingadapters.slideUp
import app.carwash.ViewIdHolder
import app.carwash.WashConfirmStartViewModel
import app.logging2.Logger2
import dk.ok.android.obrono.R
import dk.brarono.common.ui.layouts.ui.ErrorView
import dk.brarono.common.ui.layouts.ui.ViewSwitcher
import dk.brarono.feature.common.ui.view.SliderView
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * The views found by mapBindings are passed to the superclass by slot index: slot 0 is the
 * switcher, kept here, slot 1 is the web view, and slot 6 is the loading view that sViewsWithIds
 * maps.
 */
class WashTextBinding private constructor(
    view: View,
    bindingComponent: DataBindingComponent?,
    objects: Array<Any>
) :
    SliderWebBinding(
        bindingComponent,
        view,
        (objects[3] as LinearLayout),
        (objects[2] as LinearLayout),
        (objects[4] as SliderView),
        (objects[6] as View),
        (objects[1] as WebView),
        (objects[5] as ErrorView)

    ) {
    /**
     * Bits 0x1 to 0x80 mark changed observables (local ids 0 to 7), 0x100 marks a new view model
     * and 0x200 a full invalidation. It is read and written only under the instance lock, except
     * in executeBindings, which works on a local copy.
     */
    var dirtyFlags: Long = -1L
    val viewSwitcher: ViewSwitcher

    /**
     * Kept across rebinds so the same handler object is reused and only its value is pointed at
     * the current view model.
     */
    var clickListenerImpl: ClickHandler3? = null

    /**
     * Finds 8 views in the inflated tree and passes them to the private constructor, which casts
     * each slot to its view type.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        view,
        bindingComponent,
        ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds)
    )

    /**
     * Clears the tags that were used to locate the views, tags the root, and schedules the first
     * full bind.
     */
    init {

        this.headerLayout.tag = null
        this.footerLayout.tag = null
        this.viewSwitcher = (objects[0] as ViewSwitcher).apply {
            this.tag = null
        }
        this.sliderView.tag = null
        this.webView.tag = null
        this.errorView.tag = null

        setRootTag(view)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing into them, because 0x200 is part of every mask
            // that executeBindings checks, so all views are refreshed anyway.
            dirtyFlags = 0x200
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Also true before the first bind, since init has just set 0x200.
            return dirtyFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Variable id 5 is the view model; any other id is reported as not handled.
        if (5 == variableId) {
            setViewModel(variable as WashConfirmStartViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setViewModel(viewModel: WashConfirmStartViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            // 0x100 is in every mask, so a new view model re-reads every observable and moves
            // every registration over to the new instance's fields.
            dirtyFlags = dirtyFlags or 0x100L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    @Suppress("DUPLICATE_BRANCH_CONDITION_IN_WHEN")
    public override fun onFieldChange(localFieldId: Int, observable: Any, fieldId: Int): Boolean {
        // The localFieldId is the index given to updateRegistration in executeBindings, so each
        // case must match the slot under which that observable was registered.
        return when (localFieldId) {
            0 -> onChangeViewModelWashReady(observable as ObservableBoolean, fieldId)

            1 -> onChangeViewModelDensity(observable as ObservableField<*>, fieldId)

            2 -> onChangeViewModelSecurityTextState(observable as ObservableField<*>, fieldId)
            3 -> onChangeViewModelHeaderHidden(observable as ObservableBoolean, fieldId)

            4 -> onChangeViewModelSlideUpShown(observable as ObservableBoolean, fieldId)

            5 -> onChangeViewModelErrorState(observable as ObservableField<*>, fieldId)
            6 -> onChangeViewModelSpinnerDrawable(observable as ObservableField<*>, fieldId)

            7 -> onChangeViewModelWashState(observable as ObservableField<*>, fieldId)
            else -> false
        }
    }

    private fun onChangeViewModelWashReady(viewModelWashReady: ObservableBoolean, fieldId: Int): Boolean {
        // Only fieldId 0, a whole-value change, marks the field dirty; any other id returns false
        // and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelDensity(viewModelDensity: ObservableField<*>, fieldId: Int): Boolean {
        // Marks density dirty (0x2); density feeds both the slide-down and slide-up animations.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSecurityTextState(viewModelSecurityTextState: ObservableField<*>, fieldId: Int): Boolean {
        // Marks the security text dirty (0x4), which causes the web view to be reloaded.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelHeaderHidden(viewModelHeaderHidden: ObservableBoolean, fieldId: Int): Boolean {
        // Marks headerHidden dirty (0x8), which drives the header's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSlideUpShown(viewModelSlideUpShown: ObservableBoolean, fieldId: Int): Boolean {
        // Marks slideUpShown dirty (0x10).
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelErrorState(viewModelErrorState: ObservableField<*>, fieldId: Int): Boolean {
        // Marks errorState dirty (0x20), which drives the switcher's view ids.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSpinnerDrawable(viewModelSpinnerDrawable: ObservableField<*>, fieldId: Int): Boolean {
        // Marks the spinner drawable dirty (0x40), which is used as the slider thumb.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelWashState(viewModelWashState: ObservableField<*>, fieldId: Int): Boolean {
        // Marks washState dirty (0x80), which sizes and shows or hides the footer.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x80L
            }
            return true
        }
        return false
    }

    @Suppress("INACCESSIBLE_TYPE", "UNCHECKED_CAST")
    public override fun executeBindings() {
        var washState: AnimationWrapper? = null
        var localWashReady = 0
        var washReady: Boolean = false
        var headerHidden: Boolean = false
        var slideUpShown: Boolean = false
        var density: Float = 0f
        var errorState: ViewIdHolder? = null
        var tryAgainResId = 0
        var localErrorState: IntArray? = null
        var titleResId = 0
        var viewModelSpinnerDrawable: AnimationDrawable? = null
        var securityTextState: String? = null
        var slideUpShownCallback: FrameAnimationStateListener? = null
        var washReadySlideDownListener: FrameAnimationStateListener? = null
        var clickListener: ClickHandler3? = null

        var dirtyFlags = 0L
        // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
        // during binding sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        val viewModel = this.viewModel

        // 0x3FF covers every bit from 0x1 to 0x200, so this block runs whenever anything is dirty.
        if (dirtyFlags and 0x3FF != 0L) {

            // 0x303 is washReady, density, view model or invalidate, which are the inputs of
            // slideDown further below.
            if (dirtyFlags and 0x303L != 0L) {

                val viewModelWashReady = viewModel?.washReady
                washReadySlideDownListener = viewModel?.slideDownListener
                // Registering under slot 0 routes later changes to onChangeViewModelWashReady;
                // with a null view model the slot is given null.
                updateRegistration(0, viewModelWashReady)

                if (viewModelWashReady != null) {
                    washReady = viewModelWashReady.get()
                }
            }

            // When there is no view model, the error view and switcher values fall back to null or
            // 0, and the click listener is detached.
            if (dirtyFlags and 0x300L != 0L && viewModel != null) {
                localErrorState = viewModel.errorVisibilities
                tryAgainResId = viewModel.tryAgainResId
                titleResId = viewModel.titleResId
                // The handler is built once and then only repointed, so the error view keeps
                // getting the same listener object.
                clickListenerImpl = (clickListenerImpl ?: ClickHandler3(3)).apply {
                    this.value = viewModel
                }
                clickListener = clickListenerImpl
            } else {
                localErrorState = null
                tryAgainResId = 0
                titleResId = 0
                clickListener = null
            }

            if (dirtyFlags and 0x313L != 0L) {
                val viewModelDensity = viewModel?.density
                updateRegistration(1, viewModelDensity)
                // safeUnbox turns a null density, or a missing view model, into 0f.
                density = ViewDataBinding.safeUnbox(viewModelDensity?.get())
            }

            if (dirtyFlags and 0x304L != 0L) {
                val viewModelSecurityTextState = viewModel?.securityTextState
                updateRegistration(2, viewModelSecurityTextState)
                securityTextState = viewModelSecurityTextState?.get()
            }

            if (dirtyFlags and 0x308L != 0L) {
                val viewModelHeaderHidden = viewModel?.headerHidden
                updateRegistration(3, viewModelHeaderHidden)
                // A null observable or a null value both count as not hidden.
                headerHidden = viewModelHeaderHidden?.get() == true
                if (dirtyFlags and 0x308L != 0L) {
                    dirtyFlags = dirtyFlags or if (headerHidden) 0x800L else 0x400L
                }
                // For example, headerHidden true gives VISIBLE and false gives INVISIBLE for the
                // header.
                localWashReady = if (!headerHidden) android.view.View.INVISIBLE else android.view.View.VISIBLE
            }

            // 0x312 is slideUpShown, density, view model or invalidate, the inputs of slideUp.
            if (dirtyFlags and 0x312L != 0L) {
                val viewModelSlideUpShown = viewModel?.slideUpShown
                updateRegistration(4, viewModelSlideUpShown)
                slideUpShown = viewModelSlideUpShown?.get() == true
                slideUpShownCallback = viewModel?.slideUpShowListener
            }

            if (dirtyFlags and 0x320L != 0L) {
                val viewModelErrorState = viewModel?.errorState
                updateRegistration(5, viewModelErrorState)
                errorState = viewModelErrorState?.get()
            }

            if (dirtyFlags and 0x340L != 0L) {
                val viewModelSpinnerDrawable1 = viewModel?.spinnerDrawable
                updateRegistration(6, viewModelSpinnerDrawable1)
                viewModelSpinnerDrawable = viewModelSpinnerDrawable1?.get()
            }

            if (dirtyFlags and 0x380L != 0L) {
                val viewModelWashState = viewModel?.washState
                updateRegistration(7, viewModelWashState)
                washState = viewModelWashState?.get()
            }
        }
        if (dirtyFlags and 0x0308L != 0L) {
            this.headerLayout.visibility = localWashReady
        }
        // slideDown and slideUp both act on headerLayout; they run in this order whenever both
        // masks match.
        if (dirtyFlags and 0x303L != 0L) {
            slideDown(this.headerLayout, washReady, washReadySlideDownListener, density)
        }
        if (dirtyFlags and 0x312L != 0L) {
            slideUp(this.headerLayout, slideUpShown, slideUpShownCallback, density)
        }
        if (dirtyFlags and 0x200L != 0L) {
            // Only a full invalidation hides the footer; later it becomes visible only through a
            // ScaleAnimation wash state.
            this.footerLayout.visibility = View.INVISIBLE
        }
        if (dirtyFlags and 0x380L != 0L) {
            val footer: View = this.footerLayout
            // A washState that is neither of these, or is null, leaves the footer as it is.
            if (washState is ScaleAnimation) {
                // Reserve the height of the bottom popup below the content
                val parent = footer.parent.parent.parent.parent as ViewGroup
                val bottomPopup: View? = parent.findViewById<LinearLayout>(R.id.bottomPopup)
                // If no bottomPopup is found in that ancestor, the footer is left untouched.
                if (bottomPopup != null) {
                    footer.minimumHeight = bottomPopup.height
                    footer.visibility = View.VISIBLE
                }
            } else if (washState is RotateAnimation) {
                footer.minimumHeight = 0
                footer.visibility = View.INVISIBLE
            }
        }
        if (dirtyFlags and 0x300L != 0L) {
            // A null list of error visibilities is passed as an empty array.
            this.viewSwitcher.setInfluencedViews(localErrorState ?: intArrayOf())
            // The view model itself serves as the slider's listener, and is null when no view
            // model is set.
            this.sliderView.setListener(viewModel)
            setButtonTextRes(this.errorView, tryAgainResId)
            setTitleRes(this.errorView, titleResId)
            setOnButtonClickListener(this.errorView, clickListener)
        }
        if (dirtyFlags and 0x320L != 0L) {
            SwitcherBindings.setViewIds(this.viewSwitcher, errorState)
        }
        if (dirtyFlags and 0x340L != 0L) {
            this.sliderView.setThumbDrawable(viewModelSpinnerDrawable)
        }
        if (dirtyFlags and 0x304L != 0L) {
            val webView = this.webView
            // A null text skips the load, so the web view keeps whatever it last showed.
            if (securityTextState != null) {
                // Insert the security text into the HTML template in place of the "$body" placeholder
                val builder = StringBuilder()
                try {
                    // The template is read line by line with '\n' added back; on an IOException
                    // the error is logged and the lines read so far are used.
                    val stream = webView.context.resources.assets.open("webpages/wash_text.html")
                    val reader = BufferedReader(InputStreamReader(stream))
                    while (true) {
                        val line = reader.readLine() ?: break
                        builder.append(line)
                        builder.append('\n')
                    }
                    reader.close()
                } catch (e: IOException) {
                    Logger2.error("[WebViewBinding] Could not find the wash security text file.")
                }
                val lastIndexOf = builder.lastIndexOf("\$body")
                // 5 is the length of "$body"; only its last occurrence is replaced.
                builder.replace(lastIndexOf, lastIndexOf + 5, securityTextState)
                // Using the asset file as the base URL lets relative references in the template
                // resolve against the asset folder.
                webView.loadDataWithBaseURL(
                    "file:///android_asset/webpages/wash_text.html",
                    builder.toString(),
                    "text/html",
                    null,
                    null
                )
            }
        }
    }
    companion object {
        /**
         * Maps ids of views that have no binding expressions to their slots in the mapBindings
         * array: slot 6 becomes the superclass's loading view, and slot 7 is mapped but not passed
         * to the superclass.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.view_loading, 6)
            sViewsWithIds.put(R.id.ssoViewerLayout, 7)
        }
    }

}
