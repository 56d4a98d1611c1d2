/*
 * Keeps the club dialog card's views in step with a ClubDialog's observable fields. bindData or
 * setVariable stores the model and sets 0x80, onFieldChange sets one bit per changed observable,
 * and invalidateAll sets the full-rebind bit; each then asks for a rebind. executeBindings later
 * takes and clears the bits under the lock and rereads only the fields whose mask matches. It
 * re-registers them in their slots so further changes come back through onFieldChange, and writes
 * only the views those bits touch.
 */
package app.databinding5

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.TextViewBindingAdapter
import app.bindingadapters.setImageResourceId
import app.databinding3.ClickHandler3
import animation.DebouncedClickListener
import dialogs.ClubDialog
import dk.brarono.okbilistkit.R

/**
 * Binds a ClubDialog to the club dialog card (dialog_club). Dirty bits 0x1 to 0x40 are the seven observed
 * fields in slot order, 0x80 is a new view model and 0x100 is a full rebind.
 */
class ChargerCardBinding private constructor(
    view: View,
    component: DataBindingComponent?,
    bindings: Array<Any?>
) : ItemBinding(
    view,
    bindings[9] as View,
    bindings[7] as ImageView,
    bindings[3] as TextView,
    bindings[2] as TextView,
    component
) {
    /**
     * Made on the first pass with a non-null model, then reused; each later pass only swaps in the
     * current model as its value.
     */
    var highlightSportClickListener: ClickHandler3? = null
    /**
     * Starts with every bit set; the init block's invalidateAll then replaces it with just the
     * full-rebind bit.
     */
    var mDirtyFlags: Long = -1L
    val highlightSport: ImageView
    val actionContainer: LinearLayout
    val chargerType: TextView
    val highlightSportProgress: ProgressBar
    val clickRunnable: Runnable

    /**
     * Maps the inflated layout into 12 slots; the companion table places the id-bearing views in
     * slots 8 to 11, and slots 2, 3, 7 and 9 go to the parent class.
     */
    constructor(view: View, component: DataBindingComponent?) :
        this(view, component, ViewDataBinding.mapBindings(component, view, 12, null, sViewsWithIds))

    init {
        // Tags are cleared on each view the binding handles, and setRootTag ties this binding to
        // the root view.
        titleView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        highlightSport = bindings[1] as ImageView
        highlightSport.tag = null
        actionContainer = bindings[4] as LinearLayout
        actionContainer.tag = null
        chargerType = bindings[5] as TextView
        chargerType.tag = null
        highlightSportProgress = bindings[6] as ProgressBar
        highlightSportProgress.tag = null
        subtitleView.tag = null
        iconView.tag = null
        setRootTag(view)
        // Built once here. The container click listener attached on a full rebind runs it: the
        // dialog's button confirms.
        clickRunnable = Runnable { data?.onConfirm?.invoke() }
        invalidateAll()
    }

    override fun executeBindings() {
        // Taking and zeroing the bits in one locked step means a field that changes while this
        // pass runs sets a fresh bit for the next pass instead of being lost.
        var dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel = data
        var title: String? = null
        var description: String? = null
        var progressColor: Int? = null
        var containerClickable = false
        var buttonText: String? = null
        var clickListener: ClickHandler3? = null
        var iconRes = 0
        var progressVisibility = 0
        var buttonTextVisibility = 0
        var highlightSportVisibility = 0
        // 0x1ff covers all nine bits; each field below is reread when its own bit, the new-model
        // bit 0x80 or the full-rebind bit 0x100 is set, e.g. 0x181 for the logo slot.
        if (dirtyFlags and 0x1ffL != 0L) {
            if (dirtyFlags and 0x181L != 0L) {
                val iconResField: ObservableInt? = viewModel?.logo
                updateRegistration(0, iconResField)
                // With no model or no logo field the icon resource falls back to 0.
                iconRes = iconResField?.get() ?: 0
            }
            val loadingDirty = dirtyFlags and 0x182L
            // 8 and 0 are View.GONE and View.VISIBLE; the highlight icon starts hidden and is
            // shown only by the visible field below.
            highlightSportVisibility = 8
            if (loadingDirty != 0L) {
                val isLoadingField: ObservableBoolean? = viewModel?.dismissed
                updateRegistration(1, isLoadingField)
                val isLoading = isLoadingField?.get() ?: false
                if (loadingDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (isLoading) 86016L else 43008L
                }
                // Example: dismissed true gives a visible spinner, a hidden button caption and a
                // container that takes no clicks; false gives the reverse. A null model reads as
                // false.
                progressVisibility = if (isLoading) 0 else 8
                containerClickable = !isLoading
                buttonTextVisibility = if (isLoading) 8 else 0
            }
            // Without a model the listener stays null, so the write step removes the highlight
            // icon's click listener.
            if (dirtyFlags and 0x180L != 0L && viewModel != null) {
                var listener = highlightSportClickListener
                if (listener == null) {
                    listener = ClickHandler3(22)
                    highlightSportClickListener = listener
                }
                listener.value = viewModel
                clickListener = listener
            }
            if (dirtyFlags and 0x184L != 0L) {
                val buttonTextField: ObservableField<String>? = viewModel?.buttonCaption
                updateRegistration(2, buttonTextField)
                buttonText = buttonTextField?.get()
            }
            if (dirtyFlags and 0x188L != 0L) {
                val progressColorField: ObservableField<Int>? = viewModel?.backgroundColor
                updateRegistration(3, progressColorField)
                progressColor = progressColorField?.get()
            }
            if (dirtyFlags and 0x190L != 0L) {
                val titleField: ObservableField<String>? = viewModel?.title
                updateRegistration(4, titleField)
                title = titleField?.get()
            }
            // The highlight icon is shown only when the visible field is true; a null model or
            // field reads as false and leaves it GONE.
            val actionVisibleDirty = dirtyFlags and 0x1a0L
            if (actionVisibleDirty != 0L) {
                val isActionVisibleField: ObservableBoolean? = viewModel?.visible
                updateRegistration(5, isActionVisibleField)
                val isActionVisible = isActionVisibleField?.get() ?: false
                if (actionVisibleDirty != 0L) {
                    dirtyFlags = dirtyFlags or if (isActionVisible) 1024L else 512L
                }
                if (isActionVisible) {
                    highlightSportVisibility = 0
                }
            } else {
                highlightSportVisibility = 0
            }
            if (dirtyFlags and 0x1c0L != 0L) {
                val descriptionField: ObservableField<String>? = viewModel?.body
                updateRegistration(6, descriptionField)
                description = descriptionField?.get()
            }
        }
        // Views are written after all reads, each under the same mask its value was read under, so
        // no view is set from a value this pass did not reread.
        if (dirtyFlags and 0x190L != 0L) {
            titleView.text = title
        }
        if (dirtyFlags and 0x180L != 0L) {
            highlightSport.setOnClickListener(clickListener)
        }
        if (dirtyFlags and 0x1a0L != 0L) {
            highlightSport.visibility = highlightSportVisibility
        }
        if (dirtyFlags and 0x182L != 0L) {
            actionContainer.isClickable = containerClickable
            chargerType.visibility = buttonTextVisibility
            highlightSportProgress.visibility = progressVisibility
        }
        if (dirtyFlags and 0x100L != 0L) {
            // Debounced clicks on the container run the click runnable
            val container: View = actionContainer
            // Set only on a full rebind: the runnable reads data when clicked, so a later model is
            // used without setting the listener again.
            val runnable = clickRunnable
            container.setOnClickListener(DebouncedClickListener { runnable.run() })
        }
        if (dirtyFlags and 0x184L != 0L) {
            chargerType.text = buttonText
        }
        // The indeterminate tint is applied only on API 21 and up; a null colour becomes 0.
        if (dirtyFlags and 0x188L != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            highlightSportProgress.indeterminateTintList = Converters.convertColorToColorStateList(progressColor ?: 0)
        }
        if (dirtyFlags and 0x1c0L != 0L) {
            TextViewBindingAdapter.setText(subtitleView, description)
        }
        if (dirtyFlags and 0x181L != 0L) {
            setImageResourceId(iconView, iconRes)
        }
    }

    /**
     * Stores the model first so executeBindings reads it, sets the new-model bit so every field is
     * reread and re-registered against it, then notifies variable id 5 and schedules the rebind.
     */
    override fun bindData(viewModel: ClubDialog?) {
        data = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * True while any dirty bit still awaits executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces, rather than adds to, the pending bits with the full-rebind bit, which every field
     * mask includes, so all fields are reread and the container listener is set again.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x100L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot passed to updateRegistration in executeBindings, 0 for logo through
     * 6 for body, and sets that slot's bit. Only fieldId 0 marks anything, and an object of the
     * wrong type makes the cast throw.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as ObservableInt?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                `object` as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2L
                    }
                    return true
                }
                return false
            }
            2 -> {
                `object` as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x4L
                    }
                    return true
                }
                return false
            }
            3 -> {
                `object` as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x8L
                    }
                    return true
                }
                return false
            }
            4 -> {
                `object` as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                    }
                    return true
                }
                return false
            }
            5 -> {
                `object` as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20L
                    }
                    return true
                }
                return false
            }
            6 -> {
                `object` as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40L
                    }
                    return true
                }
                return false
            }
            else -> return false
        }
    }

    /**
     * Only id 5 is handled, and a value that is not a ClubDialog throws.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (5 == variableId) {
            bindData(variable as ClubDialog?)
            return true
        }
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // The parent class receives slot 9 from this table, while slots 8, 10 and 11 are
            // mapped but not read here.
            sViewsWithIds.put(R.id.mainContentContainer, 8)
            sViewsWithIds.put(R.id.bottomDivider, 9)
            sViewsWithIds.put(R.id.imageGuide, 10)
            sViewsWithIds.put(R.id.contentGuide, 11)
        }
    }
}
