/*
 * Binds a route panel layout to a JalvoRioMapViewModel through its viewState: seven observables
 * (stops, route type, start and end hints, subtitle, loading, title) each own a dirty bit, next to
 * a view model bit 128 and a full rebind bit 256. Observable callbacks and setViewModel only OR
 * bits into dirtyFlags and request a rebind. executeBindings takes and clears those bits, reads
 * only the values whose mask matches, then writes only the affected views. The loading flag
 * switches between the content views and the progress row, the route type supplies two drawables,
 * and the stops list feeds a RecyclerView adapter using the view model's item binding.
 */
package app.navigation.ui

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import dk.ok.android.obrono.R
import dk.brarono.smartdirectionskit.ui.views.DrawablePair
import dk.brarono.smartdirectionskit.ui.views.RouteFormState as MapViewState
import dk.brarono.smartdirectionskit.ui.views.JalvoRioMapViewModel
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass

class RouteDetailsBinding: ListPanelBinding {
    /**
     * Three views are held here; the text views, icon image, content layout and list come from
     * ListPanelBinding.
     */
    @JvmField
    val iconView: ImageView
    @JvmField
    val loadingRow: RelativeLayout
    @JvmField
    val progressBar: ProgressBar
    /**
     * Kind 1 handler, created on the first bind that has a view model and then reused; its clicks
     * dispatch MapCleared to the view model's mapInteractor.
     */
    @JvmField
    var clickListener: ViewClickHandler? = null
    /**
     * Bits: 1 stops, 2 routeType, 4 startHint, 8 endHint, 16 subtitle, 32 loading, 64 title, 128
     * view model, 256 full rebind; the constructor's invalidateAll replaces the initial all-ones
     * value with 256.
     */
    @JvmField
    var dirtyFlags: Long = -1
    /**
     * The layout has 20 views: slots 0 to 12 are bound and passed on, slots 13 to 19 are the rows
     * and icons listed in sViewsWithIds, which are located but not kept; there are no includes.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?):
            this(bindingComponent, view, ViewDataBinding.mapBindings(
                bindingComponent,
                view,
                20,
                null,
                sViewsWithIds
            ))

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ): super(
        bindingComponent,
        root,
        bindings[12] as TextView,
        bindings[11] as ImageView,
        bindings[7] as TextView,
        bindings[9] as LinearLayout,
        bindings[10] as TextView,
        bindings[5] as TextView,
        bindings[6] as RecyclerView
    ) {
        // setTag(null) clears each view's layout tag once mapBindings has used it to locate the
        // view.
        this.titleText.setTag(null)
        this.iconImage.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        (bindings[1] as LinearLayout).setTag(null)
        this.loadingRow = bindings[2] as RelativeLayout
        this.loadingRow.setTag(null)
        this.progressBar = bindings[3] as ProgressBar
        this.progressBar.setTag(null)
        this.iconView = bindings[4] as ImageView
        this.iconView.setTag(null)
        (bindings[8] as LinearLayout).setTag(null)
        this.subtitleText.setTag(null)
        this.contentLayout.setTag(null)
        this.emptyText.setTag(null)
        this.footerText.setTag(null)
        this.listView.setTag(null)
        setRootTag(root)
        // Sets bit 256 so the first pass fills every view and configures the list.
        invalidateAll()
    }

    public override fun executeBindings() {
        var viewsVisibility = 0
        var viewVisibility2 = 0
        var viewState: MapViewState?
        var viewStateMStops: ObservableArrayList<*>? = null
        var clickListenerViewClickHandler: ViewClickHandler? = null
        var itemBindingClass: OnItemBindClass<Any>? = null
        var stringRes: String? = null
        var subtitleAny: String? = null
        var stringRes1: String? = null
        var pairEndIcon: Drawable? = null
        var pairStartIcon: Drawable? = null
        var followText: String? = null
        // Flags are taken and reset under the lock, so changes made during this pass queue a new
        // one.
        var followTextBooleanVar = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0
            flags
        }
        val viewModel = this.mViewModel
        // Mask 511 is all nine bits; when nothing is dirty the view model is not read and every
        // view write below is skipped, since each write mask lies inside 511.
        if (followTextBooleanVar and 511L != 0L) {
            // Mask 385 (stops, view model, full rebind) guards both this read of itemBinding and
            // the stops registration below, so item binding and items are refreshed together.
            if (followTextBooleanVar and 385L != 0L && viewModel != null) {
                itemBindingClass = viewModel.itemBinding
            }
            if (viewModel != null) {
                viewState = viewModel.viewState
            } else {
                viewState = null
            }
            if (followTextBooleanVar and 385L != 0L) {
                viewStateMStops = viewState?.stops
                // updateRegistration ties each observable to a fixed local id, 0 to 6 in the order
                // of this block, which onFieldChange uses to choose the matching bit.
                updateRegistration(0, viewStateMStops)
            }
            if (followTextBooleanVar and 386L != 0L) {
                val viewStateRouteType = viewState?.routeType
                updateRegistration(1, viewStateRouteType)
                val routeType: DrawablePair?
                if (viewStateRouteType != null) {
                    // A null field or null value leaves both drawables null, so the background and
                    // image below are cleared.
                    routeType = viewStateRouteType.get() as DrawablePair?
                } else {
                    routeType = null
                }
                pairEndIcon = routeType?.endIcon
                pairStartIcon = routeType?.startIcon
            }
            if (followTextBooleanVar and 388L != 0L) {
                val field = viewState?.startHint
                updateRegistration(2, field)
                stringRes = field?.get() as String?
            }
            if (followTextBooleanVar and 392L != 0L) {
                val stringField = viewState?.endHint
                updateRegistration(3, stringField)
                stringRes1 = stringField?.get() as String?
            }
            if (followTextBooleanVar and 400L != 0L) {
                val subtitleField = viewState?.subtitle
                updateRegistration(4, subtitleField)
                subtitleAny = subtitleField?.get() as String?
            }
            if (followTextBooleanVar and 416L != 0L) {
                val loadingField = viewState?.loading
                updateRegistration(5, loadingField)
                val followTextBoolean = loadingField?.get() ?: false
                // Records the outcome in bits above the nine input bits, 5120 when loading and
                // 2560 otherwise, so they cannot collide with the dirty bits.
                followTextBooleanVar = followTextBooleanVar or if (followTextBoolean) 5120L else 2560L
                // while loading, the content is invisible and the progress views are shown
                if (followTextBoolean) {
                    // 4 is View.INVISIBLE, which hides a view but keeps its space, and 0 is
                    // View.VISIBLE. Example: loading false gives 0 to the content views and 4 to
                    // loadingRow and progressBar.
                    viewsVisibility = 4
                } else {
                    viewsVisibility = 0
                }
                if (followTextBoolean) {
                    viewVisibility2 = 0
                } else {
                    viewVisibility2 = 4
                }
            }
            if (followTextBooleanVar and 448L != 0L) {
                val titleField = viewState?.title
                updateRegistration(6, titleField)
                followText = titleField?.get() as String?
            }
            // Mask 384 means a new view model or full rebind; with a null view model the local
            // handler stays null and contentLayout gets a null listener below.
            if (followTextBooleanVar and 384L != 0L && viewModel != null) {
                val clickListenerVar = clickListener
                if (clickListenerVar == null) {
                    clickListenerViewClickHandler = ViewClickHandler(
                        1
                    )
                    clickListener = clickListenerViewClickHandler
                } else {
                    clickListenerViewClickHandler = clickListenerVar
                }
                clickListenerViewClickHandler.viewModel = viewModel
            }
        }
        // loadingRow and progressBar always take the opposite visibility of the other five views.
        if (followTextBooleanVar and 416L != 0L) {
            titleText.setVisibility(viewsVisibility)
            iconImage.setVisibility(viewsVisibility)
            loadingRow.setVisibility(viewVisibility2)
            progressBar.setVisibility(viewVisibility2)
            iconView.setVisibility(viewsVisibility)
            subtitleText.setVisibility(viewsVisibility)
            listView.setVisibility(viewsVisibility)
        }
        if (followTextBooleanVar and 400L != 0L) {
            // Values land by position, not by name: subtitle goes to titleText, endHint to
            // subtitleText, title to emptyText and startHint to footerText.
            TextViewBindingAdapter.setText(titleText, subtitleAny)
        }
        if (followTextBooleanVar and 386L != 0L) {
            // The route type's endIcon becomes loadingRow's background and its startIcon the
            // iconView image.
            ViewBindingAdapter.setBackground(loadingRow, pairEndIcon)
            ImageViewBindingAdapter.setImageDrawable(iconView, pairStartIcon)
        }
        if (followTextBooleanVar and 392L != 0L) {
            TextViewBindingAdapter.setText(subtitleText, stringRes1)
        }
        if (followTextBooleanVar and 384L != 0L) {
            contentLayout.setOnClickListener(clickListenerViewClickHandler)
        }
        if (followTextBooleanVar and 448L != 0L) {
            TextViewBindingAdapter.setText(emptyText, followText)
        }
        if (followTextBooleanVar and 388L != 0L) {
            TextViewBindingAdapter.setText(footerText, stringRes)
        }
        // Runs only on a full rebind: it turns off the list's state-list animator, which exists
        // from API 21, and its item animator, so changes to the stops list are not animated.
        if (followTextBooleanVar and 256L != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                listView.setStateListAnimator(null)
            }
            listView.setItemAnimator(null)
        }
        // Re-run for a changed stops list, a new view model or a full rebind, pairing the view
        // model's item binding with the current stops; the four trailing arguments are null.
        if (followTextBooleanVar and 385L != 0L) {
            @Suppress("UNCHECKED_CAST")
            BindingRecyclerViewAdapters.setAdapter(
                listView,
                BindingCollectionAdapters.toItemBinding(itemBindingClass),
                viewStateMStops as ObservableArrayList<Any>?,
                null,
                null,
                null,
                null
            )
        }
    }

    /**
     * Only this binding's own flags count, as it holds no included bindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L)
                true
            else
                false
        }
    }

    /**
     * Overwrites with 256, which every write mask in executeBindings contains, so no other bit is
     * needed.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 256
        }
        requestRebind()
    }

    /**
     * localFieldId is the updateRegistration slot, 0 to 6 for stops, routeType, startHint,
     * endHint, subtitle, loading, title; each handler sets bit 1 shl slot. Example: a loading
     * change arrives as slot 5 and sets bit 32.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, localFieldId1: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewStateMStops(obj as ObservableArrayList<*>?, localFieldId1)
            1 -> return onChangeViewStateRouteType(obj as ObservableField<*>?, localFieldId1)
            2 -> return onChangeViewStateStartHint(obj as ObservableField<*>?, localFieldId1)
            3 -> return onChangeViewStateEndHint(obj as ObservableField<*>?, localFieldId1)
            4 -> return onChangeViewStateSubtitle(obj as ObservableField<*>?, localFieldId1)
            5 -> return onChangeViewStateLoading(obj as ObservableBoolean?, localFieldId1)
            6 -> return onChangeViewStateTitle(obj as ObservableField<*>?, localFieldId1)
        }
        return false
    }

    /**
     * Only property id 0, a change reported for the whole observable, marks the bit and returns
     * true; other ids are ignored, and the six handlers below follow the same rule.
     */
    private fun onChangeViewStateMStops(
        fieldRef: ObservableArrayList<*>?,
        fieldId: Int
    ): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1
                }
                return true
            }
            else -> return false
        }
    }

    private fun onChangeViewStateRouteType(fieldRef: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2
                }
                return true
            }
            else -> return false
        }
    }

    private fun onChangeViewStateStartHint(fieldRef: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 4
                }
                return true
            }
            else -> return false
        }
    }

    private fun onChangeViewStateEndHint(fieldRef: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 8
                }
                return true
            }
            else -> return false
        }
    }

    private fun onChangeViewStateSubtitle(fieldRef: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 16
                }
                return true
            }
            else -> return false
        }
    }

    private fun onChangeViewStateLoading(fieldRef: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 32
                }
                return true
            }
            else -> return false
        }
    }

    private fun onChangeViewStateTitle(fieldRef: ObservableField<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 64
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Only variable id 5, the view model, is accepted.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (5 == variableId) {
            setViewModel(variable as JalvoRioMapViewModel?)
            return true
        }
        return false
    }

    /**
     * Sets bit 128 and asks for a rebind; the views change on the next executeBindings.
     */
    override fun setViewModel(viewModel: JalvoRioMapViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 128
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    companion object {

        /**
         * Maps the ids of the seven unbound rows and icons to slots 13 to 19 so that mapBindings
         * finds them.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.currentLocationRow, 13)
            sViewsWithIds.put(R.id.leadingIconCurrent, 14)
            sViewsWithIds.put(R.id.textCurrentLocation, 15)
            sViewsWithIds.put(R.id.stationRow, 16)
            sViewsWithIds.put(R.id.leadingIconStation, 17)
            sViewsWithIds.put(R.id.destinationRow, 18)
            sViewsWithIds.put(R.id.leadingIconDestination, 19)
        }
    }
}
