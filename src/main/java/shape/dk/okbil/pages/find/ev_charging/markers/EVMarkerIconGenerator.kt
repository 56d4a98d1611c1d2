/*
 * Turns EV charging map items into marker bitmaps and animates marker icons. generateIcon chooses
 * the route. Cluster items go either to a freshly bound local-cluster layout or to one shared
 * cluster IconGenerator that draws the count. Single items are chosen by type, status and the zoom
 * level read from the map-state delegate, with per-kind HashMaps caching bitmaps by the item's
 * iconCacheKey. animate takes that bitmap and either swaps it in after a delay or runs a short
 * scale-and-fade, caching each scaled frame as a descriptor. The shared cluster generator keeps
 * its content view between setContentView and makeIcon, so calls that use it must not interleave.
 */
package shape.dk.okbil.pages.find.ev_charging.markers

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.core.animation.doOnEnd
import androidx.databinding.DataBindingUtil

import app.databinding2.EvChargingMarkerBinding
import app.databinding2.EvMarkerItemBinding
import app.databinding2.EvMarkerItemBinding2
import app.databinding2.EVMarkerItemDataBinding as EvMarkerItemDataBinding
import app.databinding2.EvMarkerItemInfoBinding
import app.databinding2.EVMarkerItemBinding2 as EvSmallMarkerItemBinding
import app.databinding2.EVMarkerItemViewBinding
import app.databinding2.BaseDataBinding2

import dk.ok.android.obrono.R

import app.logging2.Logger2 as Logger

import com.google.android.gms.maps.model.BitmapDescriptorFactory

import app.common.ShadowDrawables

import kotlin.math.roundToInt

import com.google.maps.android.clustering.Cluster

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker

import com.google.maps.android.ui.IconGenerator

import shape.dk.okbil.pages.find.MapStateDelegateProtocol
import shape.dk.okbil.pages.find.ev_charging.entities.Availability
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItemStatus
import shape.dk.okbil.pages.find.ev_charging.entities.EVZoomStatus
import shape.dk.okbil.pages.find.ev_charging.markers.restricted.RestrictedEVClusterItem

import app.barcode.BarcodeScannerBase
import clusters.RemoteBarcodeScanner as BarcodeScannerRemote

class EVMarkerIconGenerator(
  private val context: Context,
  private val layoutInflater: LayoutInflater,
  private val mapStateDelegate: MapStateDelegateProtocol
) {
  /**
   * Bound to the main looper and used only to delay Update icon swaps, so applyMarkerIcon runs on
   * the main thread.
   */
  private val handler = Handler(Looper.getMainLooper())
  /**
   * Holds descriptors for scaled animation frames under the string key built in animateMarker, so
   * markers of the same kind share frames.
   */
  private val bitmapCache = BitmapCache.createBitmapCache()

  /**
   * The six cluster views are inflated once and swapped into clusterIconGenerator by
   * getClusterIcon and getIcon, instead of being inflated for each icon.
   */
  private val clusterViewLarge = layoutInflater.inflate(R.layout.ev_cluster_large, null)

  private val clusterViewMedium = layoutInflater.inflate(R.layout.ev_cluster_medium, null)

  private val clusterViewSmall = layoutInflater.inflate(R.layout.ev_cluster_small, null)
  private val clusterViewLargeOutOfOrder = layoutInflater.inflate(R.layout.ev_cluster_large_outoforder, null)

  private val clusterViewMediumOutOfOrder = layoutInflater.inflate(R.layout.ev_cluster_medium_outoforder, null)

  private val clusterViewSmallOutOfOrder = layoutInflater.inflate(R.layout.ev_cluster_small_outoforder, null)

  /**
   * Shared by getClusterIcon and getIcon, which replace its content view on each call; the null
   * background makes the cluster layout render without a frame.
   */
  private val clusterIconGenerator: IconGenerator =IconGenerator(context).also {
    it.setContentView(clusterViewSmall)
    it.setBackground(null)
  }

  /**
   * Keyed by iconCacheKey and filled only by the matching create methods; nothing shown removes
   * entries, so each distinct key stays for this generator's lifetime.
   */
  private val smallIconCache: HashMap<EVMarkerItem.IconCacheKey, Bitmap> = HashMap()
  private val mediumIconCache: HashMap<EVMarkerItem.IconCacheKey, Bitmap> = HashMap()
  private val outOfOrderIconCache: HashMap<EVMarkerItem.IconCacheKey, Bitmap> = HashMap()
  private val outOfOrderSelectedIconCache: HashMap<EVMarkerItem.IconCacheKey, Bitmap> = HashMap()

  /**
   * A new ARGB_8888 bitmap starts fully transparent, so this 90x90 descriptor draws nothing; it is
   * built once, on first access.
   */
  val emptyTransparentIcon: BitmapDescriptor by lazy {
    val bitmap = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888)
    BitmapDescriptorFactory.fromBitmap(bitmap)
  }

  /**
   * Built once on first access and then returned for every Home item, whatever the zoom level.
   */
  private val homeChargingIconDescriptorLarge:Bitmap by lazy {
    Logger.log("[HomeCharging] creating home charging large icon")
    val view = DataBindingUtil.inflate<BaseDataBinding2>(layoutInflater, R.layout.ev_cluster_item_home, null, false)
    val iconGenerator = IconGenerator(context)
    iconGenerator.setContentView(view.root)
    iconGenerator.setBackground(ShadowDrawables.createShadowDrawable(intArrayOf(Color.BLACK, 0)))
    iconGenerator.makeIcon()
  }

  /**
   * The icon is generated at once, before any delay. Update swaps it in 300 ms later without
   * animating and never calls onAnimationEnded; every other type goes through animateMarker.
   */
  fun animate(
    marker: Marker,
    markerItem: EVMarkerItem,
    animationType: AnimationType = AnimationType.Reveal,
    onAnimationEnded: () -> Unit = {}
  ) {
    val icon = generateIcon(markerItem)

    if(animationType == AnimationType.Update) {
      val iconDescriptor = BitmapDescriptorFactory.fromBitmap(icon)

      // If the marker is removed within the 300 ms, applyMarkerIcon sees a null map and leaves it
      // alone.
      handler.postDelayed({ applyMarkerIcon(marker, iconDescriptor) }, 300L)
    } else {
      animateMarker(animationType, icon, markerItem, marker, onAnimationEnded)
    }
  }

  private fun animateMarker(animationType: AnimationType, icon: Bitmap, markerItem: EVMarkerItem, marker: Marker, onAnimationEnded: () -> Unit) {
    // Hide shrinks from full size to a tenth while fading out, and Reveal does the reverse. Any
    // other type gets all zeros.
    val (startSizeFactor, endSizeFactor, startAlpha, endAlpha) = when (animationType) {
      AnimationType.Hide -> arrayOf(1.0f, 0.1f, 1.0f, 0.0f)
      AnimationType.Reveal -> arrayOf(0.1f, 1.0f, 0.0f, 1.0f)
      else -> arrayOf(0.0f, 0.0f, 0.0f, 0.0f)
    }

    val animator = ValueAnimator.ofFloat(startSizeFactor, endSizeFactor)

    animator.interpolator = LinearInterpolator()
    animator.addUpdateListener { animationState ->
      val value = (animationState.animatedValue as Float)
      // Snaps the value down to a 1/30 step, then rounds it to one decimal, so the scale takes
      // only a few values and frames repeat in the cache. For example, 0.537 gives 16/30 = 0.533,
      // which rounds to 0.5, and a 120x80 icon becomes 60x40.
      val castValue = (value * 30).toInt().toFloat() / 30
      val scaleFactor = (10 * castValue).roundToInt() / 10f

      val scaledWidth = (icon.width * scaleFactor).toInt()
      val scaledHeight = (icon.height * scaleFactor).toInt()

      // Items with the same source, speed, cluster size, status and scaled size share cached frames, so
      // any visual property outside this key must be added to it.
      val key = "${markerItem.source.value}-${markerItem.chargingSpeed}-${markerItem.clusterSize}-${markerItem.evMarkerItemStatus}-$scaledWidth-$scaledHeight"
      // On a hit, the frame made by any earlier animation with the same key is reused without
      // scaling again.
      var iconDescriptor = bitmapCache.getBitmapFromCache(key)

      if (iconDescriptor == null) {
        // Filter false scales by nearest neighbour, without smoothing.
        val scaledBitmap = Bitmap.createScaledBitmap(icon, scaledWidth, scaledHeight, false)
        iconDescriptor = BitmapDescriptorFactory.fromBitmap(scaledBitmap)
        bitmapCache.addBitmapToCache(key, iconDescriptor)
      }

      // After the marker leaves the map, frames stop touching it, but the animator still runs and
      // the end callback still fires.
      if (marker.map != null) {
        marker.setIcon(iconDescriptor)
        // Alpha is taken from the animation's progress, so it runs from the start alpha to the
        // end alpha.
        marker.alpha = startAlpha + (animationState.animatedFraction * (endAlpha - startAlpha))
      }
    }

    animator.doOnEnd {
      onAnimationEnded()
    }

    // At 125 ms the animation covers only a handful of frames, and most of them hit the frame
    // cache.
    animator.duration = 125
    animator.start()
  }


  /**
   * Called only on a cache miss. executePendingBindings applies the bound item to the views before
   * the generator measures and draws them, and the result is stored under the item's key so later
   * calls skip inflation.
   */
  private fun createMediumIconDescriptor(evMarkerItem: EVMarkerItem): Bitmap {
    val view = DataBindingUtil.inflate<EvMarkerItemBinding>(layoutInflater, R.layout.ev_cluster_item_medium, null, false)

    view.setItem(evMarkerItem)
    view.executePendingBindings()

    val generator = IconGenerator(context)
    generator.setContentView(view.root)
    generator.setBackground(ShadowDrawables.createShadowDrawable(intArrayOf(Color.BLACK, 0)))
    val bitmap = generator.makeIcon()
    mediumIconCache[evMarkerItem.iconCacheKey] = bitmap

    return bitmap
  }

  /**
   * Same build-and-store steps as the medium icon, using the out-of-order layout and its own
   * cache.
   */
  private fun createOutOfOrderIconDescriptor(evMarkerItem: EVMarkerItem): Bitmap {
    val view = DataBindingUtil.inflate<EvMarkerItemBinding2>(layoutInflater, R.layout.ev_cluster_item_outoforder, null, false)

    view.setViewModel(evMarkerItem)
    view.executePendingBindings()

    val generator = IconGenerator(context)
    generator.setContentView(view.root)
    generator.setBackground(ShadowDrawables.createShadowDrawable(intArrayOf(Color.BLACK, 0)))
    val bitmap = generator.makeIcon()
    outOfOrderIconCache[evMarkerItem.iconCacheKey] = bitmap
    return bitmap
  }

  /**
   * Renders the selected out-of-order layout and caches it separately from the unselected
   * out-of-order icon.
   */
  private fun createOutOfOrderIconDescriptorSelected(evMarkerItem: EVMarkerItem): Bitmap {
    val view = DataBindingUtil.inflate<EvMarkerItemDataBinding>(layoutInflater, R.layout.ev_cluster_item_out_of_order_selected, null, false)

    view.setMarkerItem(evMarkerItem)
    view.executePendingBindings()

    val generator = IconGenerator(context)
    generator.setContentView(view.root)
    generator.setBackground(ShadowDrawables.createShadowDrawable(intArrayOf(Color.BLACK, 0)))
    val bitmap = generator.makeIcon()
    outOfOrderSelectedIconCache[evMarkerItem.iconCacheKey] = bitmap
    return bitmap
  }

  /**
   * Renders the small layout used at every zoom level except zoom1, and stores it in
   * smallIconCache.
   */
  private fun createSmallIconDescriptor(evMarkerItem: EVMarkerItem): Bitmap {
    val view = DataBindingUtil.inflate<EvSmallMarkerItemBinding>(layoutInflater, R.layout.ev_cluster_item_small, null, false)

    view.setViewModel(evMarkerItem)
    view.executePendingBindings()

    val generator = IconGenerator(context)
    generator.setContentView(view.root)
    generator.setBackground(ShadowDrawables.createShadowDrawable(intArrayOf(Color.BLACK, 0)))
    val bitmap = generator.makeIcon()

    smallIconCache[evMarkerItem.iconCacheKey] = bitmap

    return bitmap
  }

  /**
   * Size bands are 0–9 small, 10–50 medium and above 50 large. The out-of-order variant is used
   * when no item has a status outside OutOfOrder and Unavailable, which includes an empty cluster.
   * For example, 12 items that are all OutOfOrder give the medium out-of-order view, and a
   * Selected item counts as available.
   */
  private fun getClusterIcon(cluster: Cluster<RestrictedEVClusterItem>): BitmapDescriptor {
    val count = cluster.size
    val markers = cluster.getItems()
    val filterOutStatuses = setOf<EVMarkerItemStatus>(EVMarkerItemStatus.OutOfOrder, EVMarkerItemStatus.Unavailable)
    val anyAvailable = markers.any { 
      !filterOutStatuses.contains(it.evMarkerItem.evMarkerItemStatus)
    }

    when (count) {
      in 0..9 -> clusterIconGenerator.setContentView(if (!anyAvailable) clusterViewSmallOutOfOrder else clusterViewSmall)
      in 10..50 -> clusterIconGenerator.setContentView(if (!anyAvailable) clusterViewMediumOutOfOrder else clusterViewMedium)
      else -> clusterIconGenerator.setContentView(if (!anyAvailable) clusterViewLargeOutOfOrder else clusterViewLarge)
    }

    val text = "${count}"
    // If the generator finds no text view, the count is not set and the layout's own text stays.
    val icon = clusterIconGenerator.makeIcon(text)
    return BitmapDescriptorFactory.fromBitmap(icon)
  }

  /**
   * Routes single items by type; Location icons depend on status and zoom, and Home icons ignore
   * zoom.
   */
  private fun getClusterItemIconDescriptor(evMarkerItem: EVMarkerItem, zoomStatus: EVZoomStatus?): Bitmap {
    return when (evMarkerItem.type) {
      EVMarkerItem.Type.Location -> getRemoteClusterItemIconDescriptor(evMarkerItem, zoomStatus)
      EVMarkerItem.Type.LocalCluster -> TODO()
      EVMarkerItem.Type.Home -> getHomeClusterItemIconDescriptor(zoomStatus)
      EVMarkerItem.Type.RemoteCluster -> TODO()
    }
  }

  /**
   * The zoom level is only logged; the same lazily built home bitmap is returned every time.
   */
  private fun getHomeClusterItemIconDescriptor(zoomStatus: EVZoomStatus?):Bitmap {
    Logger.log("[RennoFenMarker] ${zoomStatus?.zoomLevel}")
    return homeChargingIconDescriptorLarge
  }

  /**
   * Uses wider bands than getClusterIcon (0–99 small, 100–999 medium, 1000 and up large) and never
   * the out-of-order views. For example, a clusterSize of 150 is drawn on the medium view with the
   * text 150.
   */
  private fun getIcon(markerItem: EVMarkerItem): Bitmap {
    val clusterSize = markerItem.clusterSize

    when (clusterSize) {
      in 0..99 -> clusterIconGenerator.setContentView(clusterViewSmall)
      in 100..999 -> clusterIconGenerator.setContentView(clusterViewMedium)
      else -> clusterIconGenerator.setContentView(clusterViewLarge)
    }

    val text = "${markerItem.clusterSize}"
    val icon = clusterIconGenerator.makeIcon(text)
    return icon
  }

  /**
   * Built fresh on every call with no cache, and with a shadow that starts at 80% black instead of
   * solid black.
   */
  private fun getLocalClusterIcon(evMarkerItem: EVMarkerItem): Bitmap {
    val view = DataBindingUtil.inflate<EVMarkerItemViewBinding>(layoutInflater, R.layout.ev_local_cluster_item, null, false)

    view.markerItem = evMarkerItem
    view.executePendingBindings()

    val generator = IconGenerator(context)
    generator.setContentView(view.root)
    generator.setBackground(ShadowDrawables.createShadowDrawable(intArrayOf( Color.argb(0.8f, 0f, 0f, 0f), 0)))
    return generator.makeIcon()
  }

  /**
   * Null means a cache miss; the create method both builds the bitmap and stores it, so the next
   * lookup hits.
   */
  private fun getMediumIconDescriptor(evMarkerItem: EVMarkerItem): Bitmap {
    val result = mediumIconCache[evMarkerItem.iconCacheKey]

    if (result == null) {
      return createMediumIconDescriptor(evMarkerItem)
    }

    return result
  }

  private fun getOutOfOrderIconDescriptor(evMarkerItem: EVMarkerItem): Bitmap {
    val result = outOfOrderIconCache[evMarkerItem.iconCacheKey]

    if (result == null) {
      return createOutOfOrderIconDescriptor(evMarkerItem)
    }

    return result
  }

  private fun getOutOfOrderIconDescriptorSelected(evMarkerItem: EVMarkerItem): Bitmap {
    val result = outOfOrderSelectedIconCache[evMarkerItem.iconCacheKey]

    if (result == null) {
      return createOutOfOrderIconDescriptorSelected(evMarkerItem)
    }

    return result
  }

  /**
   * Selected is checked before OutOfOrder, so a selected out-of-order item takes the selected
   * path. Only zoom1 gives the medium icon; any other level, or a null zoom status, gives the
   * small one.
   */
  private fun getRemoteClusterItemIconDescriptor(evMarkerItem: EVMarkerItem, zoomStatus: EVZoomStatus?): Bitmap {
    val zoomLevel = zoomStatus?.zoomLevel

    if(evMarkerItem.evMarkerItemStatus is EVMarkerItemStatus.Selected) {
      return getSelectedClusterImageDescriptor(evMarkerItem)
    } else if(evMarkerItem.evMarkerItemStatus is EVMarkerItemStatus.OutOfOrder) {
      return getOutOfOrderIconDescriptor(evMarkerItem)
    } else {
      if (zoomLevel == EVZoomStatus.EVMapZoomLevel.zoom1) {
        return getMediumIconDescriptor(evMarkerItem)
      } else {
        return getSmallIconDescriptor(evMarkerItem)
      }
    }
  }

  /**
   * Only a Selected status whose availability is OutOfOrder uses the cached selected out-of-order
   * icon. Any other case, including a status that is not Selected, for which the safe cast gives
   * null, renders the large layout again on every call without caching.
   */
  private fun getSelectedClusterImageDescriptor(evMarkerItem: EVMarkerItem):Bitmap {
    val status = evMarkerItem.evMarkerItemStatus
    val availableStatus = (status as? EVMarkerItemStatus.Selected)
    val statusOfOutOfOrder = availableStatus?.availability is Availability.OutOfOrder
    Logger.log("[EVMarker] $availableStatus")
    if (statusOfOutOfOrder) {
      return getOutOfOrderIconDescriptorSelected(evMarkerItem)
    }

    val binding = DataBindingUtil.inflate<EvMarkerItemInfoBinding>(layoutInflater, R.layout.ev_cluster_item_large, null, false)

    binding.item = evMarkerItem
    binding.executePendingBindings()

    val iconGenerator = IconGenerator(context)
    iconGenerator.setContentView(binding.root)
    iconGenerator.setBackground(ShadowDrawables.createShadowDrawable(intArrayOf(Color.BLACK, 0)))
    val bitmap = iconGenerator.makeIcon()
    return bitmap
  }


  private fun getSmallIconDescriptor(evMarkerItem: EVMarkerItem): Bitmap {
    val result = smallIconCache[evMarkerItem.iconCacheKey]

    if (result == null) {
      return createSmallIconDescriptor(evMarkerItem)
    }
    return result
  }


  /**
   * Binds the item and the given label into the arrival layout and returns a new, uncached
   * descriptor on every call.
   */
  fun createArrivalPopupDescriptor(evMarkerItem: EVMarkerItem, index: String): BitmapDescriptor {
    val view = DataBindingUtil.inflate<EvChargingMarkerBinding>(layoutInflater, R.layout.ev_arrival2x_item_medium, null, false)

    view.marker = evMarkerItem
    view.label = index
    view.executePendingBindings()

    val generator = IconGenerator(context)
    generator.setContentView(view.root)
    generator.setBackground(ShadowDrawables.createShadowDrawable(intArrayOf(Color.BLACK, 0)))
    return BitmapDescriptorFactory.fromBitmap(generator.makeIcon())
  }

  /**
   * isCluster is compared with true, so null counts as a single item; when it is true,
   * evChargingCluster must be non-null or the !! throws. The zoom status is read from the delegate
   * on each call, so icons follow the current map state.
   */
  fun generateIcon(markerItem: EVMarkerItem): Bitmap {
    val icon = if (markerItem.isCluster == true) {
      val cluster = markerItem.evChargingCluster!!

      when(cluster.type) {
        is BarcodeScannerBase -> getLocalClusterIcon(markerItem)
        is BarcodeScannerRemote -> getIcon(markerItem)
        else -> throw NoWhenBranchMatchedException()
      }
    } else {
      getClusterItemIconDescriptor(markerItem, mapStateDelegate.evZoomStatus)
    }
    return icon
  }

  companion object {
    /** The home chargers' large marker icon (ActionHandler kind 22), built on first use. */
    @JvmStatic
    fun iconGeneratorCallback(generator: EVMarkerIconGenerator): Bitmap =
      generator.homeChargingIconDescriptorLarge

    /** Swaps the marker's icon, unless the marker has been removed from the map. */
    @JvmStatic
    fun applyMarkerIcon(marker: Marker, iconDescriptor: BitmapDescriptor) {
      if (marker.map != null) {
        marker.setIcon(iconDescriptor)
      }
    }
  }
}
