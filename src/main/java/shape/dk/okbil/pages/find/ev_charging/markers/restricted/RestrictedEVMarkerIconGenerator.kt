/*
 * Builds Google Maps marker icons (BitmapDescriptor) for restricted EV charging locations: cluster
 * bubbles sized by item count, single-item markers chosen by type, selection, out-of-order status
 * and zoom level, and an arrival popup. Each icon is made by inflating a layout, binding the
 * EVMarkerItem, giving the view a shadow background in an IconGenerator and rendering it to a
 * bitmap. Small, medium, out-of-order and out-of-order-selected icons are stored in maps keyed by
 * the item's iconCacheKey, so only the first request per key renders. Selected, cluster and
 * arrival icons are rendered on every call. Logos come from the optional repository, and a text
 * view is shown when no logo bitmap is found.
 */
package shape.dk.okbil.pages.find.ev_charging.markers.restricted

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.ui.IconGenerator
import app.common.ShadowDrawables
import app.databinding2.BaseDataBinding2
import app.databinding2.EVMarkerItemDataBinding
import app.databinding2.EvChargingMarkerBinding
import app.databinding2.EvMarkerBaseBinding
import app.databinding2.EvMarkerItemBinding2
import app.databinding2.EvMarkerItemBinding4
import app.databinding2.EvMarkerItemIconBinding
import dk.ok.android.obrono.R
import dk.brarono.evcharging.remote.model.restricted.RestrictedLocationsLogosRepository
import app.logging2.Logger2
import java.util.HashMap
import shape.dk.okbil.pages.find.ev_charging.entities.Availability
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItemStatus
import shape.dk.okbil.pages.find.ev_charging.entities.EVZoomStatus

/**
 * The repository is nullable; when it is null, no logo is ever loaded and every restricted marker
 * shows its text view instead of an image.
 */
class RestrictedEVMarkerIconGenerator(
    private val context: Context,
    private val layoutInflater: LayoutInflater,
    private val restrictedLocationsLogosRepository: RestrictedLocationsLogosRepository?,
) {

    /**
     * The six cluster views are inflated once, with no parent, and reused by every getClusterIcon
     * call, which swaps one of them into the shared clusterIconGenerator.
     */
    private val clusterViewLarge = layoutInflater.inflate(R.layout.ev_cluster_large, null)
    private val clusterViewMedium = layoutInflater.inflate(R.layout.ev_cluster_medium, null)
    private val clusterViewSmall = layoutInflater.inflate(R.layout.ev_cluster_small, null)
    private val clusterViewLargeOutOfOrder =
        layoutInflater.inflate(R.layout.ev_cluster_large_outoforder, null)
    private val clusterViewMediumOutOfOrder =
        layoutInflater.inflate(R.layout.ev_cluster_medium_outoforder, null)
    private val clusterViewSmallOutOfOrder =
        layoutInflater.inflate(R.layout.ev_cluster_small_outoforder, null)

    /**
     * These caches have no eviction, so they hold one descriptor per distinct key for the
     * generator's lifetime; items with equal keys share the same rendered icon.
     */
    private val smallIconCache = HashMap<EVMarkerItem.IconCacheKey, BitmapDescriptor>()
    private val mediumIconCache = HashMap<EVMarkerItem.IconCacheKey, BitmapDescriptor>()
    private val outOfOrderIconCache = HashMap<EVMarkerItem.IconCacheKey, BitmapDescriptor>()
    private val outOfOrderSelectedIconCache = HashMap<EVMarkerItem.IconCacheKey, BitmapDescriptor>()

    /**
     * The background is cleared so cluster bubbles show only their layout's drawing, unlike item
     * icons, which get a shadow background; the initial small view is replaced on each
     * getClusterIcon call.
     */
    private val clusterIconGenerator = IconGenerator(context).apply {
        setContentView(clusterViewSmall)
        setBackground(null)
    }

    /**
     * Rendered on the first home-item request, then the same descriptor is returned for every
     * later home item at any zoom.
     */
    private val homeChargingIconDescriptorLarge: BitmapDescriptor by lazy {
        Logger2.d("[HomeCharging] creating home charging large icon")
        val binding = DataBindingUtil.inflate<BaseDataBinding2>(
            layoutInflater,
            R.layout.ev_cluster_item_home,
            null,
            false
        )
        val iconGenerator = IconGenerator(context)
        iconGenerator.setContentView(binding.root)
        iconGenerator.setBackground(ShadowDrawables.createShadowDrawable(intArrayOf(Color.BLACK, Color.TRANSPARENT)))
        BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
    }

    /**
     * Picks the layout by count band and status: 0..9 small, 10..50 medium, above 50 large, each
     * in an out-of-order variant when every item is OutOfOrder or Unavailable. For example, 12
     * items all OutOfOrder give the medium out-of-order view, while 12 items with one in another
     * status give the normal medium view; an empty cluster makes all() true and so gets the small
     * out-of-order view.
     */
    fun getClusterIcon(cluster: Cluster<RestrictedEVClusterItem>): BitmapDescriptor {
        // set correct cluster view
        val clusterSize = cluster.size
        // true when every item is out of order or unavailable
        val outOfOrder = cluster.items.all {
            listOf(EVMarkerItemStatus.OutOfOrder, EVMarkerItemStatus.Unavailable).contains(it.evMarkerItem.evMarkerItemStatus)
        }
        when (clusterSize) {
            in 0..9 -> clusterIconGenerator.setContentView(if (outOfOrder) clusterViewSmallOutOfOrder else clusterViewSmall)
            in 10..50 -> clusterIconGenerator.setContentView(if (outOfOrder) clusterViewMediumOutOfOrder else clusterViewMedium)
            else -> clusterIconGenerator.setContentView(if (outOfOrder) clusterViewLargeOutOfOrder else clusterViewLarge)
        }
        // makeIcon(text) puts the count into the content view's text field before rendering, so
        // the bubble shows the cluster size.
        val text = clusterSize.toString()
        return BitmapDescriptorFactory.fromBitmap(clusterIconGenerator.makeIcon(text))
    }

    /**
     * Home items get the one shared home icon; every other type goes through the restricted-marker
     * path.
     */
    fun getClusterItemIconDescriptor(
        evMarkerItem: EVMarkerItem,
        zoomStatus: EVZoomStatus?
    ): BitmapDescriptor {
        return when (evMarkerItem.type) {
            // Home station.
            EVMarkerItem.Type.Home -> getHomeClusterItemIconDescriptor(zoomStatus)
            else -> getRemoteClusterItemIconDescriptor(evMarkerItem, zoomStatus)
        }
    }

    /**
     * The zoom level is only logged here; it does not change the home icon.
     */
    private fun getHomeClusterItemIconDescriptor(zoomStatus: EVZoomStatus?): BitmapDescriptor {
        Logger2.d("[RennoFenMarker] ${zoomStatus?.zoomLevel}")
        return homeChargingIconDescriptorLarge
    }

    /**
     * Checks run in a fixed priority: Selected first, then OutOfOrder, then zoom, so a selected
     * item ignores zoom entirely. Unavailable items are not caught here and fall through to the
     * zoom choice.
     */
    fun getRemoteClusterItemIconDescriptor(
        evMarkerItem: EVMarkerItem,
        zoomStatus: EVZoomStatus?
    ): BitmapDescriptor {
        val evMarkerItemStatus = evMarkerItem.evMarkerItemStatus
        if (evMarkerItemStatus is EVMarkerItemStatus.Selected) {
            return getSelectedClusterImageDescriptor(evMarkerItem)
        }
        if (evMarkerItemStatus == EVMarkerItemStatus.OutOfOrder) {
            return getOutOfOrderIconDescriptor(evMarkerItem)
        }
        // Only zoom1 gives the medium icon; any other level, and a null zoomStatus, give the small
        // icon.
        return when (zoomStatus?.zoomLevel) {
            EVZoomStatus.EVMapZoomLevel.zoom1 -> {
                getMediumIconDescriptor(evMarkerItem)
            }
            else -> {
                getSmallIconDescriptor(evMarkerItem)
            }
        }
    }

    /**
     * A selected item whose availability is OutOfOrder uses the cached selected out-of-order icon;
     * any other selected item gets a freshly inflated large layout that is not cached. If the
     * status is not Selected, the safe cast yields null, outOfOrder is false, and the large layout
     * is still used.
     */
    private fun getSelectedClusterImageDescriptor(evMarkerItem: EVMarkerItem): BitmapDescriptor {
        val selected = evMarkerItem.evMarkerItemStatus as? EVMarkerItemStatus.Selected
        val outOfOrder = selected?.availability is Availability.OutOfOrder
        Logger2.d("[EVMarker] $selected")
        if (outOfOrder) {
            return getOutOfOrderIconDescriptorSelected(evMarkerItem)
        }
        val binding = DataBindingUtil.inflate<EvMarkerItemBinding4>(
            layoutInflater,
            R.layout.ev_item_restricted_large,
            null,
            false
        )
        binding.item = evMarkerItem


        //
        // visibility & image logic
        //
        val iconImage = binding.iconView

        // The bitmap stays null when there is no restricted data, no logo URL, no repository, or
        // getImage returns nothing; in each case the title is shown instead.
        val logoUrl = evMarkerItem.restrictedMarkerData?.logoLinkUrl
        var bitmap: Bitmap? = null
        logoUrl?.let {
            bitmap = restrictedLocationsLogosRepository?.getImage(it)
            bitmap?.let {
                iconImage.setImageBitmap(it)
            }
        }
        // Exactly one of the title and the logo image is visible, depending on whether a logo
        // bitmap was found.
        val visibleIfNoImage = if (bitmap != null) View.GONE else View.VISIBLE
        val visibleIfImage = if (bitmap != null) View.VISIBLE else View.GONE
        binding.titleView.visibility = visibleIfNoImage
        binding.iconView.visibility = visibleIfImage
        // Data binding normally applies values on a later frame; running them now makes the bound
        // text and state present before IconGenerator measures and draws the view.
        binding.executePendingBindings()
        val iconGenerator = IconGenerator(context)
        iconGenerator.setContentView(binding.root)
        iconGenerator.setBackground(ShadowDrawables.createShadowDrawable(intArrayOf(Color.BLACK, Color.TRANSPARENT)))
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
    }

    /**
     * On a cache miss the create method renders the icon and stores it under the same key.
     */
    private fun getSmallIconDescriptor(evMarkerItem: EVMarkerItem): BitmapDescriptor {
        return smallIconCache[evMarkerItem.iconCacheKey]
            ?: createSmallIconDescriptor(evMarkerItem)
    }

    private fun getMediumIconDescriptor(evMarkerItem: EVMarkerItem): BitmapDescriptor {
        return mediumIconCache[evMarkerItem.iconCacheKey]
            ?: createMediumIconDescriptor(evMarkerItem)
    }

    private fun getOutOfOrderIconDescriptor(evMarkerItem: EVMarkerItem): BitmapDescriptor {
        return outOfOrderIconCache[evMarkerItem.iconCacheKey]
            ?: createOutOfOrderIconDescriptor(evMarkerItem)
    }

    private fun getOutOfOrderIconDescriptorSelected(evMarkerItem: EVMarkerItem): BitmapDescriptor {
        return outOfOrderSelectedIconCache[evMarkerItem.iconCacheKey]
            ?: createOutOfOrderIconDescriptorSelected(evMarkerItem)
    }

    /**
     * Renders the small marker from the ev_item_restricted_small layout, preferring the repository
     * logo and falling back to the bound text.
     */
    private fun createSmallIconDescriptor(evMarkerItem: EVMarkerItem): BitmapDescriptor {
        val binding = DataBindingUtil.inflate<EvMarkerBaseBinding>(
            layoutInflater,
            R.layout.ev_item_restricted_small,
            null,
            false
        )
        binding.setItem(evMarkerItem)
        val iconImg = binding.icon

        //
        // visibility & image logic
        //
        var bitmap: Bitmap? = null
        val logoUrl = evMarkerItem.restrictedMarkerData?.logoLinkUrl
        logoUrl?.let {
            bitmap = restrictedLocationsLogosRepository?.getImage(it)
            bitmap?.let {
                iconImg.setImageBitmap(it)
            }
        }
        val visibleIfNoImage = if (bitmap != null) View.GONE else View.VISIBLE
        val visibleIfImage = if (bitmap != null) View.VISIBLE else View.GONE
        binding.text.visibility = visibleIfNoImage
        binding.icon.visibility = visibleIfImage

        binding.executePendingBindings()
        val iconGenerator = IconGenerator(context)
        iconGenerator.setContentView(binding.root)
        iconGenerator.setBackground(ShadowDrawables.createShadowDrawable(intArrayOf(Color.BLACK, Color.TRANSPARENT)))
        val iconDescriptor = BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
        // The icon is cached with whatever logo state it had at render time, so a logo that
        // becomes available later does not change the icon already stored for this key.
        smallIconCache[evMarkerItem.iconCacheKey] = iconDescriptor
        return iconDescriptor
    }

    /**
     * Same logo and text fallback as the small icon, using the ev_item_restricted_medium layout
     * and its titleView and iconView.
     */
    private fun createMediumIconDescriptor(evMarkerItem: EVMarkerItem): BitmapDescriptor {
        val binding = DataBindingUtil.inflate<EvMarkerItemIconBinding>(
            layoutInflater,
            R.layout.ev_item_restricted_medium,
            null,
            false
        )
        binding.item = evMarkerItem

        //
        // visibility & image logic
        //
        val iconImage = binding.iconView
        var bitmap: Bitmap? = null
        val logoUrl = evMarkerItem.restrictedMarkerData?.logoLinkUrl
        logoUrl?.let {
            bitmap = restrictedLocationsLogosRepository?.getImage(it)
            bitmap?.let {
                iconImage.setImageBitmap(it)
            }
        }
        val visibleIfNoImage = if (bitmap != null) View.GONE else View.VISIBLE
        val visibleIfImage = if (bitmap != null) View.VISIBLE else View.GONE
        binding.titleView.visibility = visibleIfNoImage
        binding.iconView.visibility = visibleIfImage

        binding.executePendingBindings()
        val iconGenerator = IconGenerator(context)
        iconGenerator.setContentView(binding.root)
        iconGenerator.setBackground(ShadowDrawables.createShadowDrawable(intArrayOf(Color.BLACK, Color.TRANSPARENT)))
        val iconDescriptor = BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
        // Stored so later medium requests for the same key reuse this bitmap.
        mediumIconCache[evMarkerItem.iconCacheKey] = iconDescriptor
        return iconDescriptor
    }

    /**
     * Out-of-order icons skip the logo lookup and depend only on the bound item.
     */
    private fun createOutOfOrderIconDescriptor(evMarkerItem: EVMarkerItem): BitmapDescriptor {
        val binding = DataBindingUtil.inflate<EvMarkerItemBinding2>(
            layoutInflater,
            R.layout.ev_cluster_item_outoforder,
            null,
            false
        )
        binding.setViewModel(evMarkerItem)
        binding.executePendingBindings()
        val iconGenerator = IconGenerator(context)
        iconGenerator.setContentView(binding.root)
        iconGenerator.setBackground(ShadowDrawables.createShadowDrawable(intArrayOf(Color.BLACK, Color.TRANSPARENT)))
        val iconDescriptor = BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
        // Stored so later out-of-order requests for the same key reuse this bitmap.
        outOfOrderIconCache[evMarkerItem.iconCacheKey] = iconDescriptor
        return iconDescriptor
    }

    /**
     * Used only by the selected path when the selected availability is OutOfOrder; like the
     * unselected variant, no logo is loaded.
     */
    private fun createOutOfOrderIconDescriptorSelected(evMarkerItem: EVMarkerItem): BitmapDescriptor {
        val binding = DataBindingUtil.inflate<EVMarkerItemDataBinding>(
            layoutInflater,
            R.layout.ev_cluster_item_out_of_order_selected,
            null,
            false
        )
        binding.markerItem = evMarkerItem
        binding.executePendingBindings()
        val iconGenerator = IconGenerator(context)
        iconGenerator.setContentView(binding.root)
        iconGenerator.setBackground(ShadowDrawables.createShadowDrawable(intArrayOf(Color.BLACK, Color.TRANSPARENT)))
        val iconDescriptor = BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
        outOfOrderSelectedIconCache[evMarkerItem.iconCacheKey] = iconDescriptor
        return iconDescriptor
    }

    /**
     * Renders a marker with the given index string as its label next to the bound item; a new
     * bitmap is made on each call and nothing is cached.
     */
    fun createArrivalPopupDescriptor(
        evMarkerItem: EVMarkerItem,
        index: String
    ): BitmapDescriptor {
        val binding = DataBindingUtil.inflate<EvChargingMarkerBinding>(
            layoutInflater,
            R.layout.ev_arrival2x_item_medium,
            null,
            false
        )
        binding.marker = evMarkerItem
        binding.label = index
        binding.executePendingBindings()
        val iconGenerator = IconGenerator(context)
        iconGenerator.setContentView(binding.root)
        iconGenerator.setBackground(ShadowDrawables.createShadowDrawable(intArrayOf(Color.BLACK, Color.TRANSPARENT)))
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon())
    }
}
