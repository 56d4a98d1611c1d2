/*
 * Keeps a sponsor club card's views in step with a ReceiptViewModel through Android data binding.
 * Each of the four observables and the view model itself own one bit of dirtyFlags. Change
 * callbacks set those bits, and executeBindings takes and clears them, then refreshes only the
 * views the set bits feed. Bit 0x20, set by invalidateAll, is part of every mask, so a full
 * invalidation refreshes everything. The views come from the array that mapBindings fills: some
 * are kept here and the rest are handed to AbstractCardBinding.
 */
package app.databinding3

import android.util.SparseIntArray
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.bindingadapters.loadImageWithListener
import app.bindingadapters.setVisible
import app.receipts2.ReceiptViewModel
import app.databinding3.ClickListener as BindingClickListener
import dk.ok.android.obrono.R
import ui.animation.LoadCallback
import ui.animation.VisibilityAnimationListener

/**
 * Indices 7, 5, 1, 4 and 3 of the mapped array go to the base class, and 0 and 2 are kept here.
 * Index 6 is mapped but not stored.
 */
class SponsorClubBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : AbstractCardBinding(bindingComponent, root, bindings.get(7) as View?, bindings.get(5) as ImageView?, bindings.get(1) as CardView?, bindings.get(4) as TextView?, bindings.get(3) as TextView?) {
    @JvmField
    val rootLayout: FrameLayout
    @JvmField
    val sponsorClubIconView: ImageView
    /**
     * Created on the first bind with a view model and then reused, with later binds only swapping
     * its viewModel.
     */
    @JvmField
    var clickHandler: BindingClickListener? = null
    /**
     * Starts at -1 with all bits set, but init's invalidateAll overwrites it with 0x20 before the
     * first bind.
     */
    @JvmField
    var dirtyFlags: Long = -1

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, NUM_BINDINGS, null, sViewsWithIds))

    public override fun executeBindings() {
        var dirtyFlags: Long
        // Taking and clearing the flags under the lock means a change arriving while binding runs
        // sets a fresh bit, which the next pass picks up instead of losing.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = this.mViewModel
        // These defaults are what the views get when the view model is null: false flags, null
        // text, a null URL and a null click listener.
        var viewModelShowClubLogoGet = false
        var viewModelShowSupportLocalClubGet = false
        var viewModelClickToAnonymousClub: View.OnClickListener? = null
        var viewModelSponsorClubIconUrlGet: String? = null
        var viewModelSponsorClubNameGet: String? = null
        var viewModelRequestListenerGet: LoadCallback? = null
        var viewModelSponsorClubNameGetViewNULL = false
        if ((dirtyFlags and 0x3fL) != 0L) {
            // Worked example: a change to sponsorClubName alone gives flags 0x8, which matches
            // only 0x38, so only the name text and root visibility are redone. A new view model
            // gives 0x10, which hits every mask except the bare 0x20 check.
            if ((dirtyFlags and 0x30L) != 0L) {
                if (viewModel != null) {
                    if (this.clickHandler == null) {
                        this.clickHandler = BindingClickListener(1)
                    }
                    this.clickHandler!!.viewModel = viewModel
                    viewModelClickToAnonymousClub = this.clickHandler
                }
            }
            if ((dirtyFlags and 0x31L) != 0L) {
                var showClubLogo: ObservableBoolean? = null
                if (viewModel != null) {
                    showClubLogo = viewModel.showClubLogo
                }
                // Registering under local id 0 routes this observable's changes to onFieldChange
                // case 0, and passing null drops any earlier registration.
                updateRegistration(0, showClubLogo)
                viewModelShowClubLogoGet = showClubLogo?.get() ?: false
            }
            if ((dirtyFlags and 0x32L) != 0L) {
                var sponsorClubIconUrl: ObservableField<*>? = null
                if (viewModel != null) {
                    sponsorClubIconUrl = viewModel.sponsorClubIconUrl
                    // The request listener is read only together with the URL, so it is refreshed
                    // whenever the icon reloads.
                    viewModelRequestListenerGet = viewModel.getRequestListener()
                }
                updateRegistration(1, sponsorClubIconUrl)
                viewModelSponsorClubIconUrlGet = sponsorClubIconUrl?.get() as String?
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                var showSupportLocalClub: ObservableBoolean? = null
                if (viewModel != null) {
                    showSupportLocalClub = viewModel.showSupportLocalClub
                }
                updateRegistration(2, showSupportLocalClub)
                viewModelShowSupportLocalClubGet = showSupportLocalClub?.get() ?: false
            }
            if ((dirtyFlags and 0x38L) != 0L) {
                var sponsorClubName: ObservableField<*>? = null
                if (viewModel != null) {
                    sponsorClubName = viewModel.sponsorClubName
                }
                updateRegistration(3, sponsorClubName)
                viewModelSponsorClubNameGet = sponsorClubName?.get() as String?
                viewModelSponsorClubNameGetViewNULL = viewModelSponsorClubNameGet != null
            }
        }
        if ((dirtyFlags and 0x34L) != 0L) {
            val imageView = this.imageView!!
            // When the flag is false, this pass leaves the image view alone and it keeps its
            // current visibility.
            if (viewModelShowSupportLocalClubGet) {
                // Hidden until the scale-up animation reveals it
                imageView.visibility = View.INVISIBLE
                val animation: Animation = AnimationUtils.loadAnimation(imageView.context, dk.brarono.okbilistkit.R.anim.scale_up)
                animation.setAnimationListener(VisibilityAnimationListener(imageView, 2))
                imageView.startAnimation(animation)
            }
        }
        if ((dirtyFlags and 0x20L) != 0L) {
            // Runs only on a full invalidation, not on view model or observable changes.
            imageView!!.bringToFront()
        }
        if ((dirtyFlags and 0x38L) != 0L) {
            // setVisible gets true exactly when the club name is non-null, and the same name,
            // possibly null, becomes the description text.
            rootLayout.setVisible(viewModelSponsorClubNameGetViewNULL)
            TextViewBindingAdapter.setText(this.descriptionView, viewModelSponsorClubNameGet)
        }
        if ((dirtyFlags and 0x32L) != 0L) {
            loadImageWithListener(sponsorClubIconView, viewModelSponsorClubIconUrlGet, viewModelRequestListenerGet)
        }
        if ((dirtyFlags and 0x31L) != 0L) {
            cardView.setVisible(viewModelShowClubLogoGet)
        }
        if ((dirtyFlags and 0x30L) != 0L) {
            // With a null view model the listener is null, which clears any earlier click handler
            // on the title.
            titleView.setOnClickListener(viewModelClickToAnonymousClub)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops other pending bits but loses nothing, because
            // 0x20 is in every mask.
            dirtyFlags = 0x20
        }
        requestRebind()
    }

    /**
     * Local ids 0 to 3 match the updateRegistration calls in executeBindings, and any other id
     * reports no change.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelShowClubLogo(`object`, fieldId)
            1 -> return onChangeViewModelSponsorClubIconUrl(`object`, fieldId)
            2 -> return onChangeViewModelShowSupportLocalClub(`object`, fieldId)
            3 -> return onChangeViewModelSponsorClubName(`object`, fieldId)
        }
        return false
    }

    // fieldId 0: the whole observable changed
    private fun onChangeViewModelShowClubLogo(`object`: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSponsorClubIconUrl(`object`: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelShowSupportLocalClub(`object`: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSponsorClubName(`object`: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8
            }
            return true
        }
        return false
    }

    // 5 is the binding variable id of the view model
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (5 == variableId) {
            setViewModel(variable as ReceiptViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * The view model field is assigned outside the lock, and only the flag update is synchronized.
     * notifyPropertyChanged(5) signals that binding variable 5 changed.
     */
    override fun setViewModel(viewModel: ReceiptViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * The fields are assigned before invalidateAll so that the scheduled first bind finds them.
     * setRootTag links this binding to its root view.
     */
    init {
        this.rootLayout = bindings.get(0) as FrameLayout
        this.rootLayout.setTag(null)
        this.sponsorClubIconView = bindings.get(2) as ImageView
        this.sponsorClubIconView.setTag(null)
        cardView!!.setTag(null)
        imageView!!.setTag(null)
        titleView.setTag(null)
        descriptionView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        private const val NUM_BINDINGS = 8

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.linearContentLayout, 6)
            sViewsWithIds.put(dk.brarono.okbilistkit.R.id.bottomDivider, 7)
        }
    }
}
