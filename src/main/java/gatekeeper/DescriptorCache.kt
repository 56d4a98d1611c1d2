/*
 * Keeps a concurrent map from serial descriptor to a per-key value map, and looks up one value by
 * descriptor and key.
 */
package gatekeeper

import camera.CameraStateInit
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Cache of values stored per descriptor and key.
 */
class DescriptorCache(mode: Int) {

    val cache: ConcurrentHashMap<SerialDescriptor, Map<CameraStateInit, Any>> =
        if (mode == 1) {
            ConcurrentHashMap(16)
        } else {
            ConcurrentHashMap()
        }

    operator fun get(descriptor: SerialDescriptor, key: CameraStateInit): Any? {
        // Yields null when the descriptor has no map or that map lacks the key.
        return cache[descriptor]?.get(key)
    }
}
