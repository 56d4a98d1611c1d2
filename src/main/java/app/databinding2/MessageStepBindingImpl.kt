/*
 * Keeps a scrollable message-step screen (header, description, image, shimmer placeholder and a
 * player button) in step with a MessageStepViewModel built from ObservableFields. Each observed
 * field owns one dirty bit, 0x1 through 0x40 by its local field id; setting the view model owns
 * 0x80 and invalidateAll owns 0x100. Field callbacks and setVariable only OR bits in under the
 * object lock and request a rebind. executeBindings then takes and clears all bits, re-reads and
 * re-registers only the fields whose masks match, and writes only the matching views. The player
 * button sends clicks back to the view model through onButtonClick.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.bindingadapters.setImageResourceId
import com.facebook.shimmer.ShimmerFrameLayout
import dk.ok.android.obrono.R
import app.listeners.AppDeprecationClickHandler
import app.listeners.BindingClickListener
import shape.dk.okbil.pages.messages.MessageStepViewModel
import ui.animation.LoadCallback

/**
 * os holds the views found by mapBindings in index order: 0 is the ScrollView root; 1 to 3 are the
 * shimmer, image and button passed to the base class; 4 and 5 are the two TextViews; 6 is the
 * LinearLayout.
 */
class MessageStepBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any>
) : MessageStepBindingBase(component, view, os[1] as ShimmerFrameLayout, os[2] as ImageView, os[3] as ImageButton), AppDeprecationClickHandler {

    /**
     * Starts at -1, so every bit reads as pending until invalidateAll in init replaces it with
     * 0x100.
     */
    private var dirtyFlags: Long = -1

    private val headerView: TextView
    private val descriptionView: TextView
    /**
     * A single listener object for the life of the binding, created in init with this binding as
     * its handler and 1 as its id.
     */
    private val playerButtonListener: BindingClickListener

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Asks mapBindings for 7 views, and viewIdIndex gives the slot for the view located by its id.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, viewIdIndex))

    init {

        // The LinearLayout is only looked up here and is not kept. setTag(null) on each view
        // clears the tag that mapBindings used to find it.
        val layout = os[6] as LinearLayout
        (os[0] as ScrollView).setTag(null)
        headerView = os[4] as TextView
        headerView.setTag(null)
        descriptionView = os[5] as TextView
        descriptionView.setTag(null)
        shimmerView.setTag(null)
        imageView.setTag(null)
        button.setTag(null)
        setRootTag(view)
        // listeners
        playerButtonListener = BindingClickListener(this, 1)
        // Sets the full-rebind bit and schedules the first executeBindings.
        invalidateAll()
    }

    /**
     * viewId is ignored, so every click routed here opens the player. With a null view model the
     * click does nothing.
     */
    override fun onButtonClick(viewId: Int) {
        val viewModel = this.viewModel as MessageStepViewModel?
        viewModel?.onOpenPlayerButtonClicked()

    }

    /**
     * Works in two passes. First, each masked block reads one field from the view model,
     * re-registers it under its local id and unboxes its value; then only the views whose masks
     * match are written. Each mask is the field's own bit plus 0x80 and 0x100. For example, a
     * headerText change sets 0x10, so flags is 0x10 and only the 0x190 blocks run: headerView gets
     * new text, and no other field is read or written.
     */
    public override fun executeBindings() {
        var flags: Long = 0
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        var viewModelDoesMessageStepHaveVideoJavaLangBooleanFalse: Boolean = false
        var viewModelShimmerVisibility: ObservableField<Boolean>? = null
        var viewModelShimmerVisibilityGetBoolean: Boolean = false
        var viewModelImage: ObservableField<Int>? = null
        var viewModelImageGetInt: Int = 0
        var viewModelHeaderText: ObservableField<String>? = null
        var viewModelHeaderTextGet: String? = null
        var viewModelUrlImage: ObservableField<String>? = null
        var viewModelUrlImageGet: String? = null
        var viewModelStartShimmer: ObservableField<Boolean>? = null
        var viewModelStartShimmerGetBoolean: Boolean = false
        var viewModelDescriptionText: ObservableField<String>? = null
        var viewModelRequestListener: LoadCallback? = null
        var viewModelDescriptionTextGet: String? = null
        var viewModelDoesMessageStepHaveVideo: ObservableField<Boolean>? = null

        // With a null view model, every field stays null and its value stays at the default
        // (false, 0 or null), so views are cleared rather than left stale.
        val viewModel = this.viewModel as MessageStepViewModel?

        if ((flags and 0x1ffL) != 0L) {


            if ((flags and 0x181L) != 0L) {

                if (viewModel != null) {
                    //read viewModel.shimmerVisibility
                    viewModelShimmerVisibility = viewModel.shimmerVisibility
                }
                // updateRegistration moves the listener from any previously observed field to this
                // one, or drops it when null, so later changes reach onFieldChange with local id
                // 0.
                updateRegistration(0, viewModelShimmerVisibility)


                if (viewModelShimmerVisibility != null) {
                    //read viewModel.shimmerVisibility.get()
                    viewModelShimmerVisibilityGetBoolean = ViewDataBinding.safeUnbox(viewModelShimmerVisibility.get())
                }
                // The 0x400 and 0x200 bits record which branch the value took, but only on the
                // local copy; no mask tested below includes them.
                if ((flags and 0x181L) != 0L) {
                    if (viewModelShimmerVisibilityGetBoolean) {
                        flags = flags or 0x400L
                    } else {
                        flags = flags or 0x200L
                    }
                }
            }
            if ((flags and 0x182L) != 0L) {

                if (viewModel != null) {
                    //read viewModel.image
                    viewModelImage = viewModel.image
                }
                updateRegistration(1, viewModelImage)


                if (viewModelImage != null) {
                    //read viewModel.image.get()
                    viewModelImageGetInt = ViewDataBinding.safeUnbox(viewModelImage.get())
                }
            }
            if ((flags and 0x190L) != 0L) {

                if (viewModel != null) {
                    //read viewModel.headerText
                    viewModelHeaderText = viewModel.headerText
                }
                updateRegistration(4, viewModelHeaderText)


                if (viewModelHeaderText != null) {
                    //read viewModel.headerText.get()
                    viewModelHeaderTextGet = viewModelHeaderText!!.get()
                }
            }
            // The URL and the request listener are read together under 0x20. A urlImage change
            // therefore reloads with whatever listener the view model holds at that moment, and
            // requestListener itself is not observed.
            if ((flags and 0x1a0L) != 0L) {

                if (viewModel != null) {
                    //read viewModel.urlImage
                    viewModelUrlImage = viewModel.urlImage
                    //read viewModel.requestListener
                    viewModelRequestListener = viewModel.requestListener
                }
                updateRegistration(5, viewModelUrlImage)


                if (viewModelUrlImage != null) {
                    //read viewModel.urlImage.get()
                    viewModelUrlImageGet = viewModelUrlImage!!.get()
                }
            } else {
                viewModelRequestListener = null
            }
            if ((flags and 0x188L) != 0L) {

                if (viewModel != null) {
                    //read viewModel.startShimmer
                    viewModelStartShimmer = viewModel.startShimmer
                }
                updateRegistration(3, viewModelStartShimmer)


                if (viewModelStartShimmer != null) {
                    //read viewModel.startShimmer.get()
                    viewModelStartShimmerGetBoolean = ViewDataBinding.safeUnbox(viewModelStartShimmer.get())
                }
            }
            if ((flags and 0x184L) != 0L) {

                if (viewModel != null) {
                    //read viewModel.descriptionText
                    viewModelDescriptionText = viewModel.descriptionText
                }
                updateRegistration(2, viewModelDescriptionText)


                if (viewModelDescriptionText != null) {
                    //read viewModel.descriptionText.get()
                    viewModelDescriptionTextGet = viewModelDescriptionText!!.get()
                }
            }
            if ((flags and 0x1c0L) != 0L) {

                if (viewModel != null) {
                    //read viewModel.doesMessageStepHaveVideo
                    viewModelDoesMessageStepHaveVideo = viewModel.doesMessageStepHaveVideo
                }
                updateRegistration(6, viewModelDoesMessageStepHaveVideo)


                if (viewModelDoesMessageStepHaveVideo != null) {
                    //read viewModel.doesMessageStepHaveVideo.get()
                    viewModelDoesMessageStepHaveVideoJavaLangBooleanFalse = ViewDataBinding.safeUnbox(viewModelDoesMessageStepHaveVideo.get())
                }
                if ((flags and 0x1c0L) != 0L) {
                    if (viewModelDoesMessageStepHaveVideoJavaLangBooleanFalse) {
                        flags = flags or 0x1000L
                    } else {
                        flags = flags or 0x800L
                    }
                }
            }
        }
        // batch finished
        if ((flags and 0x190L) != 0L) {
            TextViewBindingAdapter.setText(this.headerView, viewModelHeaderTextGet)
        }
        if ((flags and 0x184L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionView, viewModelDescriptionTextGet)
        }
        if ((flags and 0x181L) != 0L) {
            // safeUnbox turns a null value into false, so a missing or null shimmerVisibility
            // hides the shimmer with GONE.
            this.shimmerView.setVisibility(if (viewModelShimmerVisibilityGetBoolean) View.VISIBLE else View.GONE)
        }
        if ((flags and 0x188L) != 0L) {
            // startShimmer or stopShimmer runs on every pass where 0x8, 0x80 or 0x100 is set, even
            // if the value did not change.
            val shimmer = this.shimmerView as ShimmerFrameLayout
            if (viewModelStartShimmerGetBoolean) {
                // start the shimmer animation only when it is attached and not already running
                // (startShimmer checks both itself)
                shimmer.startShimmer()
            } else {
                shimmer.stopShimmer()
            }
        }
        // The resource image (0x2) and the URL image (0x20) target the same imageView. On a full
        // rebind, the resource is set first and the URL load runs after it.
        if ((flags and 0x182L) != 0L) {
            setImageResourceId(this.imageView, viewModelImageGetInt)
        }
        if ((flags and 0x1a0L) != 0L) {
            app.bindingadapters.loadImageWithListener(this.imageView, viewModelUrlImageGet, viewModelRequestListener)
        }
        // The listener is attached only on a full rebind (0x100) because it never changes;
        // onButtonClick reads the current view model at click time.
        if ((flags and 0x100L) != 0L) {
            this.button.setOnClickListener(playerButtonListener)
        }
        // The button is GONE when doesMessageStepHaveVideo is null or false, and shown when it is
        // true.
        if ((flags and 0x1c0L) != 0L) {
            this.button.setVisibility(if (viewModelDoesMessageStepHaveVideoJavaLangBooleanFalse) View.VISIBLE else View.GONE)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning is enough because 0x100 is part of every mask in executeBindings, so all
            // views refresh.
            dirtyFlags = 0x100L
        }
        requestRebind()
    }

    /**
     * localFieldId is the index passed to updateRegistration. Ids outside 0 to 6 return false as
     * unhandled.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelShimmerVisibility((observable as ObservableField<Boolean>?), fieldId)
            }
            1 -> {
                return onChangeViewModelImage((observable as ObservableField<Int>?), fieldId)
            }
            2 -> {
                return onChangeViewModelDescriptionText((observable as ObservableField<String>?), fieldId)
            }
            3 -> {
                return onChangeViewModelStartShimmer((observable as ObservableField<Boolean>?), fieldId)
            }
            4 -> {
                return onChangeViewModelHeaderText((observable as ObservableField<String>?), fieldId)
            }
            5 -> {
                return onChangeViewModelUrlImage((observable as ObservableField<String>?), fieldId)
            }
            6 -> {
                return onChangeViewModelDoesMessageStepHaveVideo((observable as ObservableField<Boolean>?), fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelShimmerVisibility(ViewModelShimmerVisibility: ObservableField<Boolean>?, fieldId: Int): Boolean {
        // fieldId 0 is the whole-object change that ObservableField.set reports, and any other id
        // is ignored. The other six handlers follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelImage(ViewModelImage: ObservableField<Int>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelDescriptionText(ViewModelDescriptionText: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelStartShimmer(ViewModelStartShimmer: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelHeaderText(ViewModelHeaderText: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelUrlImage(ViewModelUrlImage: ObservableField<String>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelDoesMessageStepHaveVideo(ViewModelDoesMessageStepHaveVideo: ObservableField<Boolean>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    /**
     * Only variable id 5 is accepted; any other id returns false. It replaces the view model and
     * sets 0x80, so every field is re-read from the new model and re-registered.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (5 == variableId) {
            this.viewModel = variable as MessageStepViewModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x80L
            }
            notifyPropertyChanged(5)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {

        /**
         * Gives the view with id messageText slot 6 in the os array.
         */
        private val viewIdIndex = SparseIntArray().apply {
            put(R.id.messageText, 6)
        }
    }
}
