/*
 * Binds a MessageViewModel to a tabbed message screen: a ViewPager fed from the model's item list,
 * a TabLayout linked to that pager, and an action card shown in place of the tabs. Nine observable
 * model fields are registered in slots 0 to 8, and each sets one dirty bit when it changes;
 * setViewModel sets 0x200 and invalidateAll sets 0x400. executeBindings takes and clears the bits
 * under the lock, reads the fields whose masks match, then writes the views in a fixed order:
 * listeners, visibility, title, pager adapter, tab selection, pager linking, and finally each
 * tab's custom view. That last step picks a layout per tab from the page index and the finished
 * flag, and it may start a frame animation inside the current tab.
 */
package app.databinding2

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import dk.ok.android.obrono.R
import dk.brarono.allanaction.demo.FrameAnimationImageView
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters
import me.tatarka.bindingcollectionadapter2.OnItemBind
import shape.dk.okbil.pages.messages.MessageStepViewModel
import shape.dk.okbil.pages.messages.MessageViewModel
import app.di2.AppContextProvider
import app.animation2.AnimationListLoader

class MessageTabsBindingImpl private constructor(
    component: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : MessageTabsBinding
        (component, root, os[0] as RelativeLayout, os[1] as ViewPager, os[2] as TabLayout) {
    // Created on the first pass that has a model and afterwards only retargeted, so the card keeps
    // the same listener object across model changes.
    var clickListener: BindingClickListener? = null
    // Bit layout: 1 page index, 2 action title, 4 dot view, 8 show action button, 16 next view, 32
    // items, 64 finished, 128 next index, 256 completed view, 512 new model, 1024 full pass.
    var dirtyFlags = -1L
    val actionButtonCard: CardView
    val actionText: TextView

    constructor(root: View, component: DataBindingComponent?) :
            this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, null))

    // Views beyond the three handed to the superclass come from mapBindings slots 3 and 4.
    // invalidateAll then schedules the first full pass.
    init {
        contentLayout.tag = null
        actionButtonCard = os[3] as CardView
        actionButtonCard.tag = null
        actionText = os[4] as TextView
        actionText.tag = null
        viewPager.tag = null
        tabLayout.tag = null
        setRootTag(root)
        invalidateAll()
    }

    // 0x200 is in every mask of executeBindings except the full-pass-only 0x400. A new model
    // therefore re-reads and re-registers all nine slots but does not relink the pager to the
    // tabs.
    override fun setViewModel(viewModel: MessageViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x200L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (5 == variableId) {
            setViewModel(variable as MessageViewModel?)
            return true
        }
        return false
    }

    // 1024 alone is enough because every mask includes 0x400. It is also the only bit that runs
    // setupWithViewPager.
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1024
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) return false
        }
        return true
    }

    // The slot number matches the first argument of updateRegistration in executeBindings. Each
    // handler below sets bit 1 shl slot for fieldId 0 and returns false for any other id.
    override fun onFieldChange(localFieldId: Int, obj: Any?, i: Int): Boolean =
        when (localFieldId) {
            0 -> onChangeViewModelPageIndex(obj as ObservableInt, i)
            1 -> onChangeViewModelActionTitle(obj as ObservableField<*>, i)
            2 -> onChangeViewModelDotView(obj as ObservableInt, i)
            3 -> onChangeViewModelShowActionButton(obj as ObservableBoolean, i)
            4 -> onChangeViewModelNextView(obj as ObservableInt, i)
            5 -> onChangeViewModelItems(obj as ObservableList<*>, i)
            6 -> onChangeViewModelIsFinished(obj as ObservableBoolean, i)
            7 -> onChangeViewModelNextIndex(obj as ObservableInt, i)
            8 -> onChangeViewModelCompletedView(obj as ObservableInt, i)
            else -> false
        }

    private fun onChangeViewModelPageIndex(
        viewModelPageIndex: ObservableInt,
        fieldId: Int
    ): Boolean =
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                true
            }
            else -> false
        }

    private fun onChangeViewModelActionTitle(
        viewModelActionTitle: ObservableField<*>,
        fieldId: Int
    ): Boolean =
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                }
                true
            }
            else -> false
        }

    private fun onChangeViewModelDotView(viewModelDotView: ObservableInt, fieldId: Int): Boolean =
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 4L
                }
                true
            }
            else -> false
        }

    private fun onChangeViewModelShowActionButton(
        viewModelShowActionButton: ObservableBoolean,
        fieldId: Int
    ): Boolean =
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 8L
                }
                true
            }
            else -> false
        }

    private fun onChangeViewModelNextView(viewModelNextView: ObservableInt, fieldId: Int): Boolean =
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 16L
                }
                true
            }
            else -> false
        }

    private fun onChangeViewModelItems(viewModelItems: ObservableList<*>, fieldId: Int): Boolean =
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 32L
                }
                true
            }
            else -> false
        }

    private fun onChangeViewModelIsFinished(
        viewModelIsFinished: ObservableBoolean,
        fieldId: Int
    ): Boolean =
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 64L
                }
                true
            }
            else -> false
        }

    private fun onChangeViewModelNextIndex(
        viewModelNextIndex: ObservableInt,
        fieldId: Int
    ): Boolean =
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 128L
                }
                true
            }
            else -> false
        }

    private fun onChangeViewModelCompletedView(
        viewModelCompletedView: ObservableInt,
        fieldId: Int
    ): Boolean =
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 256L
                }
                true
            }
            else -> false
        }

    // Example: a nextIndex change leaves bits = 128, so only the 0x680 read and the tab selection
    // run. A finished change gives 64, which re-reads the five tab fields and reruns the
    // custom-view loop.
    override fun executeBindings() {
        var localDirtyFlags = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val viewModel = this.viewModel
        var pageIndex = 0
        var dotViewLayout = 0
        var nextViewLayout = 0
        var finished = false
        var completedViewLayout = 0
        var actionTitle: String? = null
        var listener: BindingClickListener? = null
        var onTabSelectedListener: TabLayout.OnTabSelectedListener? = null
        var tabLayoutVisibility = 0
        var itemView: OnItemBind<MessageStepViewModel>? = null
        var items: ObservableList<MessageStepViewModel>? = null
        var nextIndex = 0
        var actionButtonVisibility = 0
        if ((localDirtyFlags and 0x7ffL) != 0L) {
            // 0x755 joins page index, dot view, next view, finished and completed view with the
            // model and full-pass bits. A change to any one of them re-reads and re-registers all
            // five, because the tab loop needs them together.
            if ((localDirtyFlags and 0x755L) != 0L) {
                val pageIndexField = viewModel?.pageIndex
                val dotViewField = viewModel?.dotView
                val nextViewField = viewModel?.nextView
                val isFinishedField = viewModel?.isFinished
                val completedViewField = viewModel?.completedView
                updateRegistration(0, pageIndexField)
                updateRegistration(2, dotViewField)
                updateRegistration(4, nextViewField)
                updateRegistration(6, isFinishedField)
                updateRegistration(8, completedViewField)
                // When the model or a field is missing, the layout ids and page index fall back to
                // 0 and finished falls back to false.
                pageIndex = pageIndexField?.get() ?: 0
                dotViewLayout = dotViewField?.get() ?: 0
                nextViewLayout = nextViewField?.get() ?: 0
                finished = isFinishedField?.get() ?: false
                completedViewLayout = completedViewField?.get() ?: 0
            }
            if ((localDirtyFlags and 0x602L) != 0L) {
                val actionTitleField = viewModel?.actionTitle
                updateRegistration(1, actionTitleField)
                actionTitle = actionTitleField?.get()
            }
            // Needs a model: without one, listener and onTabSelectedListener stay null and the
            // setters below receive null.
            if ((localDirtyFlags and 0x600L) != 0L && viewModel != null) {
                listener = clickListener
                if (listener == null) {
                    listener = BindingClickListener(11)
                    clickListener = listener
                }
                listener.target = viewModel
                onTabSelectedListener = viewModel.onTabSelectedListener
            }
            val actionButtonFlags = localDirtyFlags and 0x608L
            if (actionButtonFlags != 0L) {
                val showActionButtonField = viewModel?.showActionButton
                updateRegistration(3, showActionButtonField)
                val showActionButton = showActionButtonField?.get() ?: false
                if (actionButtonFlags != 0L) {
                    localDirtyFlags = localDirtyFlags or (if (showActionButton) 20480L else 10240L)
                }
                // The tabs and the action button are shown in turn
                tabLayoutVisibility = if (showActionButton) View.GONE else View.VISIBLE
                actionButtonVisibility = if (!showActionButton) View.GONE else View.VISIBLE
            }
            if ((localDirtyFlags and 0x620L) != 0L) {
                if (viewModel != null) {
                    itemView = viewModel.itemView
                    items = viewModel.items
                }
                // Registers the list itself, so adding or removing items sets bit 32 and the pager
                // receives a fresh setAdapter call. With no model, null is registered.
                updateRegistration(5, items)
            }
            if ((localDirtyFlags and 0x680L) != 0L) {
                val nextIndexField = viewModel?.nextIndex
                updateRegistration(7, nextIndexField)
                nextIndex = nextIndexField?.get() ?: 0
            }
        }
        if ((localDirtyFlags and 0x600L) != 0L) {
            actionButtonCard.setOnClickListener(listener)
            tabLayout.setOnTabSelectedListener(onTabSelectedListener)
        }
        if ((localDirtyFlags and 0x608L) != 0L) {
            actionButtonCard.visibility = actionButtonVisibility
            tabLayout.visibility = tabLayoutVisibility
        }
        if ((localDirtyFlags and 0x602L) != 0L) {
            TextViewBindingAdapter.setText(actionText, actionTitle)
        }
        // toItemBinding turns the model's OnItemBind into the item binding the pager adapter uses
        // for each MessageStepViewModel.
        if ((localDirtyFlags and 0x620L) != 0L) {
            BindingCollectionAdapters.setAdapter(
                viewPager, BindingCollectionAdapters.toItemBinding(itemView), items, null,
                null
            )
        }
        if ((localDirtyFlags and 0x680L) != 0L) {
            // getTabAt returns null for an index outside 0 until tabCount, so an out-of-range
            // nextIndex selects nothing.
            tabLayout.getTabAt(nextIndex)?.select()
        }
        if ((localDirtyFlags and 0x400L) != 0L) {
            // Comes after setAdapter so the TabLayout builds its tabs from the pager's current
            // adapter. The custom-view loop that follows then decorates those tabs.
            tabLayout.setupWithViewPager(viewPager)
        }
        // Example with 4 tabs and pageIndex 1: tabs 0, 2 and 3 get the dot layout and tab 1 gets
        // the next layout. With pageIndex 3 and finished, tab 3 gets the completed layout and
        // plays disclosure-to-checkmark. With pageIndex 2 and finished, tab 2 plays
        // checkmark-to-disclosure. With pageIndex 3 and not finished, tab 3 keeps whatever custom
        // view it already had.
        if ((localDirtyFlags and 0x755L) != 0L) {
            // Gives every tab its custom view; once finished, the current tab animates its loader
            val tabLayout = this.tabLayout
            val tabCount = tabLayout.tabCount
            for (index in 0 until tabCount) {
                if (index == pageIndex) {
                    if (index == tabLayout.tabCount - 1) {
                        if (finished) {
                            // Clearing first drops the old custom view; setCustomView with a
                            // layout id then inflates a new copy, so the loader found below is a
                            // fresh view on each pass.
                            tabLayout.getTabAt(index)?.setCustomView(null)
                            tabLayout.getTabAt(index)?.setCustomView(completedViewLayout)
                            val customView = tabLayout.getTabAt(index)?.customView
                            val loader: View? = customView?.findViewById(R.id.loader)
                            // The completed layout must hold a FrameAnimationImageView with id
                            // loader; if it is missing, this cast throws.
                            val loaderView = loader as FrameAnimationImageView
                            val context: Context = AppContextProvider.getContext()
                            loaderView.setFramesDataSource(
                                AnimationListLoader(
                                    context,
                                    dk.brarono.okbilistkit.R.raw.anim_message_disclosure_to_checkmark
                                )
                            )
                            loaderView.startAnimation()
                        }
                    } else if (index == tabLayout.tabCount - 2 && finished) {
                        tabLayout.getTabAt(index)?.setCustomView(null)
                        tabLayout.getTabAt(index)?.setCustomView(completedViewLayout)
                        val customView = tabLayout.getTabAt(index)?.customView
                        val loader: View? = customView?.findViewById(R.id.loader)
                        val loaderView = loader as FrameAnimationImageView
                        val context: Context = AppContextProvider.getContext()
                        loaderView.setFramesDataSource(
                            AnimationListLoader(
                                context,
                                dk.brarono.okbilistkit.R.raw.anim_message_checkmark_to_disclosure
                            )
                        )
                        loaderView.startAnimation()
                    } else {
                        tabLayout.getTabAt(index)?.setCustomView(null)
                        tabLayout.getTabAt(index)?.setCustomView(nextViewLayout)
                    }
                } else {
                    // Every tab other than pageIndex gets the dot layout; a pageIndex outside the
                    // tab range leaves all tabs as dots.
                    tabLayout.getTabAt(index)?.setCustomView(null)
                    tabLayout.getTabAt(index)?.setCustomView(dotViewLayout)
                }
            }
        }
    }
}
