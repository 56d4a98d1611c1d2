/*
 * Drives a message detail card whose steps appear as tabbed pages. It turns the message's steps
 * into MessageStepViewModel items and tracks one detail screen view when it is built. Data binding
 * reads the public observable fields, and only the tab listener changes them: selecting a tab
 * updates pageIndex, the finished state and the action button, while reselecting a tab either
 * advances nextIndex or hides the card. The card's visibility observable arrives later through
 * setPopoverVisibilityObservable, and both the reselect path and the action path use it to close
 * the card.
 */
package shape.dk.okbil.pages.messages

import dk.brarono.common.ui.layouts.dialogs.CloseMode
import app.action.EventDispatcher
import android.net.Uri
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import collections.CollectionUtils as ListUtils2
import com.google.android.material.tabs.TabLayout
import app.parking4.AppComponentRegistry
import dialogs.CardItemState
import dialogs.DaldaTraItem
import dialogs.DialogState
import dialogs.DragToCollapsedState
import dialogs.NavigationIdentifier
import dk.ok.android.obrono.R
import dialogs.DaldaTraViewModel
import dk.brarono.okbilistkit.components.models.url_scheme.UniversalLinkHandlingComponentInterface
import dk.brarono.okbilistkit.entities.messages.Message
import dk.brarono.trackingkit.tracking.AnalyticsTracker
import app.logging2.Logger2
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import app.popover.DaldaTraHeaderState
import shape.dk.okbil.CustomApplication
import kotlinx.coroutines.flow.MutableStateFlow

class MessageViewModel(private val message: Message) : DaldaTraItem {

    @JvmField
    val nextIndex = ObservableInt(-1)

    @JvmField
    val pageIndex = ObservableInt(0)

    @JvmField
    val completedView = ObservableInt(R.layout.custom_tab_finished_view)

    @JvmField
    val nextView = ObservableInt(R.layout.custom_tab_view)

    @JvmField
    val dotView = ObservableInt(R.layout.custom_tab_dot)

    @JvmField
    val showActionButton = ObservableBoolean(false)

    @JvmField
    val isFinished = ObservableBoolean(false)

    @JvmField
    val actionTitle = ObservableField<String>()

    @JvmField
    var items: ObservableList<MessageStepViewModel> = ObservableArrayList()

    /**
     * Last selected tab position, -1 before any selection; only the tab listener writes it.
     */
    private var currentIndex = -1

    override fun isCardItemIntermediate(): Boolean {
        return false
    }

    override val daldaTraHeaderStateFlow: MutableStateFlow<DaldaTraHeaderState>

    init {
        daldaTraHeaderStateFlow = MutableStateFlow(DaldaTraHeaderState().copy(
            smallTitle = CustomApplication.appContext.getString(dk.brarono.okbilistkit.R.string.title_message),
            showSubSubtitle = true,
            isSeparatorWhite = true,
            isLeftButtonPointingDown = false,
            leftButtonDrawableRes = dk.brarono.okbilistkit.R.drawable.logo_station_information_close_view,
            showSmallTitle = false))

        // Runs once per view model, so each opened message reports one detail screen under its
        // title.
        EventDispatcher.instance.showScreen(AnalyticsTracker.Screen.messageDetail(message.title))
    }

    override fun closeMode(): CloseMode {
        return CloseMode.CLOSE
    }

    private fun addSteps(message: Message) {
        for (step in message.steps) {
            items.add(MessageStepViewModel(step))
        }
    }

    // Tab clicks are ignored unless a listener is set
    var onTabClickListener: View.OnClickListener = View.OnClickListener { }

    // Every non-null step is bound to the step layout as binding variable 5
    @JvmField
    val itemView: OnItemBind<MessageStepViewModel> = OnItemBind { itemBinding, position, model -> bindStepItem(itemBinding, position, model) }

    @JvmField
    var onTabSelectedListener: TabLayout.OnTabSelectedListener? = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            currentIndex = tab.position
            // Example with three steps and no action: selecting tab 2 sets isFinished, going back
            // to tab 1 reaches the last branch and keeps it, and tab 0 clears it and hides the
            // button. When an action exists, the last tab shows the button and stores the url but
            // leaves pageIndex unchanged.
            if (currentIndex == message.steps.size - 1) {
                if (!message.action.isEmpty()) {
                    showActionButton.set(true)
                    actionTitle.set(ListUtils2.elementOrNull(message.action)?.title)
                    actionUrl = ListUtils2.elementOrNull(message.action)?.url
                } else {
                    isFinished.set(true)
                    pageIndex.set(tab.position)
                }
            } else if (currentIndex != message.steps.size - 2 || !isFinished.get()) {
                isFinished.set(false)
                pageIndex.set(tab.position)
                showActionButton.set(false)
            } else {
                pageIndex.set(tab.position)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // NOP
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            // Reselecting the last tab of a finished message closes the card; this needs
            // setPopoverVisibilityObservable to have supplied a non-null observable first.
            if (isFinished.get() && tab.position == message.steps.size - 1) {
                isCardVisible!!.set(false)
            } else {
                // ObservableInt.set only notifies on a changed value, so reselecting tab 0 twice
                // sets 1 both times and only notifyChange reaches observers the second time.
                // Before any selection currentIndex is -1, so this yields 0.
                nextIndex.set(currentIndex + 1)
                nextIndex.notifyChange()
            }
        }
    }

    override val navigationIdentifier: NavigationIdentifier = NavigationIdentifier.instance

    init {
        // items is declared above this block, so the list already exists when the steps are added
        // here.
        addSteps(message)
    }

    override fun onCardItemResume(cardItemState: CardItemState?, dialogState: DialogState?, headerState: DaldaTraHeaderState?) {
        // NOP
    }

    override fun handleBackPressEvent(isCardVisible: ObservableBoolean?): Boolean {
        return false
    }

    override fun isDraggable(): Boolean? {
        return null
    }

    override fun isFinishing(): Boolean? {
        return null
    }

    override fun onDialogState(dialogState: DialogState) {
        // Every dialog state is logged; DragToCollapsedState then goes through
        // handleBackPressEvent, which here returns false.
        Logger2.instance.log("[DaldaTraDialog] %s", dialogState)
        when (dialogState) {
            is DragToCollapsedState -> handleBackPressEvent(null)
        }
    }

    fun onActionPressed(view: View?) {
        // actionUrl is set only when the last tab is selected on a message with an action, so this
        // handler relies on that selection having happened.
        val uri = Uri.parse(actionUrl)
        // The universal link component comes from the registry's lazy holder and is cast to the
        // handler interface; the card is then hidden only if a visibility observable was supplied.
        val components: UniversalLinkHandlingComponentInterface = AppComponentRegistry.lazyUniversalLinks.value as UniversalLinkHandlingComponentInterface
        components.handleUniversalLinkUrl(uri!!)
        isCardVisible?.set(false)
    }

    private var actionUrl: String? = null

    override fun setPopoverVisibilityObservable(isCardVisible: ObservableBoolean?) {
        // Stores the card visibility observable that onTabReselected and onActionPressed use to
        // close the card.
        this.isCardVisible = isCardVisible
    }

    private var isCardVisible: ObservableBoolean? = null

    companion object {
        @JvmStatic
        fun bindStepItem(itemBinding: ItemBinding<*>, position: Int, model: MessageStepViewModel?) {
            if (model != null) {
                itemBinding.set(5, R.layout.view_message_step)
            }
        }
    }
}
