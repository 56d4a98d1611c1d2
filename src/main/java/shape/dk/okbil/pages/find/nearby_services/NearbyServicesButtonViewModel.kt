/*
 * Backs the nearby services button: it holds the current NearbyServices, mirrors its icons into a
 * diffed list for a binding adapter, and forwards presses to the onPress callback. It also runs a
 * tooltip above the button. showingNearbyServices places the tooltip and may show it, and any
 * touch routed through dismissTooltipIfShowing hides it. A count of dismissals is persisted and
 * caps how often the tooltip appears across sessions.
 */
package shape.dk.okbil.pages.find.nearby_services

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.bindings.AppContext
import app.logging2.Logger2
import app.parking.ui.AutomaticCameraLabel
import app.parking.ui.TouchTargetView
import app.tooltip.TooltipState2
import app.tooltip.TooltipPosition as TooltipTarget
import dk.ok.android.obrono.R
import dk.brarono.cachekit.OKCacheWithDefault
import dk.brarono.common.ui.components.tooltip.TooltipAnchor
import dk.brarono.okbilistkit.components.models.arrival.ProductArrivalStatus
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import kotlinx.serialization.builtins.serializer
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList

class NearbyServicesButtonViewModel(private val onPress: (NearbyServices) -> Unit) {

    /**
     * Each assignment adds one to the persisted count, whatever value is assigned. The field
     * itself blocks the tooltip for the rest of this instance's life once it is true.
     */
    var hasShownTooltipThisSession: Boolean = false
        set(value) {
            field = value
            val cachedCount = hasShownTooltipCache.readCache()
            val newCount = cachedCount + 1
            hasShownTooltipCache.cache(newCount)
        }
    /**
     * Stored under KEY_TOOLTIP, the count reads as 0 until something has been cached.
     */
    private val hasShownTooltipCache: OKCacheWithDefault<Int> =
            OKCacheWithDefault(KEY_TOOLTIP, true, Int.serializer(), 0)

    // 5 is the binding variable id used by the facility item layout
    val itemView: OnItemBind<Any> = OnItemBind { itemBinding, position, item -> bindItemView(itemBinding, position, item) }

    /**
     * Updates are diffed with itemDiffCallback, so only changed icon positions rebind.
     */
    val items: DiffObservableList<Int> = DiffObservableList(itemDiffCallback)

    val composeNearbyServicesTooltipViewModel = TooltipState2()

    var nearbyServices: NearbyServices =
            NearbyServices(ProductArrivalStatus.atNothing(emptyList(), emptyList()))
        set(value) {
            field = value
            // Setting a new value replaces the list with the icon ids in the set's insertion
            // order.
            items.update(value.detailImages.toList())
        }

    /**
     * True for every status except atNothing, including the multiple-location ones.
     */
    val isArrived: Boolean
        get() = nearbyServices.productArrivalStatus !is ProductArrivalStatus.atNothing

    /**
     * Both handlers return false, so touches are only observed to hide the tooltip and still reach
     * other handlers.
     */
    val dismissTooltipIfShowing = object : AutomaticCameraLabel {

        override fun onInterceptTouchEvent(view: TouchTargetView, ev: MotionEvent?, disallowIntercept: Boolean): Boolean {
            dismissTooltipIfShowing()
            return false
        }

        override fun onTouchEvent(view: TouchTargetView, event: MotionEvent?): Boolean {
            dismissTooltipIfShowing()
            return false
        }
    }

    /**
     * The shown flag is set only when the tooltip was actually visible, so a touch while it is
     * hidden does not raise the persisted count. For example, a count of 2 becomes 3 here, and no
     * later session shows the tooltip.
     */
    fun dismissTooltipIfShowing() {
        if (composeNearbyServicesTooltipViewModel.visibleState.value) {
            composeNearbyServicesTooltipViewModel.visibleState.value = false
            hasShownTooltipThisSession = true
        }
    }

    fun onNearbyButtonPressed(view: View) {
        onPress(nearbyServices)
    }

    /**
     * If there is no current activity, it is not a BaseActivity, or it has no such button view,
     * nothing happens and the tooltip stays as it was.
     */
    fun showingNearbyServices() {
        (AppContext.currentActivity.get() as BaseActivity?)?.findViewById<View>(R.id.nearby_services_button)?.let { view ->
            val location = IntArray(2)
            view.getLocationOnScreen(location)

            val x = location[0].toFloat()
            val y = location[1].toFloat()
            // Measured sizes are 0 if the button has not been laid out yet.
            val width = view.measuredWidth
            val height = view.measuredHeight

            val position = TooltipTarget(x, y, width, height, TooltipAnchor.top)
            composeNearbyServicesTooltipViewModel.position = position
            val tooltipPositionString = "[Tooltip] x: $x, y: $y, width: $width, height: $height"
            Logger2.AutoStartLogger.log(tooltipPositionString)

            // The tooltip opens only for stored counts 0, 1 and 2, and only if it has not been
            // dismissed in this instance.
            if (!hasShownTooltipThisSession && hasShownTooltipCache.readCache() < MAX_TIMES_TOOLTIP_SHOW) {
                composeNearbyServicesTooltipViewModel.visibleState.value = true
            }
        }
    }

    companion object {
        @JvmStatic
        fun bindItemView(itemBinding: ItemBinding<*>, position: Int, item: Any?) {
            // Every item gets binding variable 5 and the same layout, whatever its position or
            // value.
            itemBinding.set(5, R.layout.nearby_services_button_facility)
        }

        private const val KEY_TOOLTIP = "tooltip_nearby_services"
        private const val MAX_TIMES_TOOLTIP_SHOW = 3
        /**
         * Items are plain icon ids, so identity and content are both value equality.
         */
        private val itemDiffCallback = object : DiffUtil.ItemCallback<Int>() {
            override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
                return oldItem == newItem
            }
        }
    }
}
