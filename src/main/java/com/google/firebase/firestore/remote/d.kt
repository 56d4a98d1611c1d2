package com.google.firebase.firestore.remote

import android.content.ComponentCallbacks2
import android.content.res.Configuration

import com.google.android.gms.maps.MapView

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

import coil3.RealImageLoader
import coil3.util.AndroidSystemCallbacks

/**
 * [ComponentCallbacks2] that reacts to configuration and memory events for one of several
 * targets; [type] picks how [target] is handled.
 */
class d(@JvmField val target: Any, @JvmField val type: Int) : ComponentCallbacks2 {

  private fun ignoreConfigurationChange(configuration: Configuration) {}

  private fun ignoreLowMemory() {}

  /**
   * A cleared loader reference means the loader is gone, so type 1 shuts the callbacks down on any
   * configuration change.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    when (type) {
      0 -> {}
      1 -> {
        val callbacks = target as AndroidSystemCallbacks
        synchronized(callbacks) {
          if ((callbacks.imageLoader as WeakReference<*>).get() as RealImageLoader? == null) {
            callbacks.shutdown()
          }
        }
      }
      else -> {}
    }
  }

  override fun onLowMemory() {
    when (type) {
      0 -> {}
      // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE.
      1 -> onTrimMemory(80)
      else -> {
        // Any type other than 0 or 1 expects a MapView, which passes the call on to its map
        // delegate when it has one.
        (target as MapView).onLowMemory()
      }
    }
  }

  /**
   * Thresholds are checked from highest down. 40 or more clears the cache, 20–39 registers the
   * activity callbacks, 10–19 halves the cache, and below 10 does nothing.
   */
  override fun onTrimMemory(level: Int) {
    when (type) {
      0 -> {
        // 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN.
        if (level == 20) {
          (target as AtomicBoolean).set(true)
        }
      }
      1 -> {
        val callbacks = target as AndroidSystemCallbacks
        synchronized(callbacks) {
          val loader = (callbacks.imageLoader as WeakReference<*>).get() as RealImageLoader?
          if (loader != null) {
            val options = loader.options
            if (level >= 40) {
              // In the background: empty the memory cache.
              val memoryCache = loader.memoryCache
              if (memoryCache != null) {
                // Empties the strong and weak caches under the cache's own lock.
                memoryCache.clear()
              }
            } else if (level >= 20) {
              // Hidden UI: watch for the next started activity.
              callbacks.activityCallbacks.register(options.application)
            } else if (level >= 10) {
              // Running low: shrink the memory cache to half its current size.
              val memoryCache = loader.memoryCache
              if (memoryCache != null) {
                // The lock is released between reading the size and trimming, so the halving uses
                // the size as read. For example, 1000 becomes 500, even if entries changed in
                // between.
                val size: Long = memoryCache.size
                val targetSize = size / 2
                memoryCache.trimToSize(targetSize)
              }
            }
          } else {
            callbacks.shutdown()
          }
        }
      }
      else -> {
        (target as MapView).onLowMemory()
      }
    }
  }
}
