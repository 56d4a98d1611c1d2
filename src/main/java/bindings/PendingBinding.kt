package bindings

import coil3.map.Mapper

/**
 * A mapper waiting in the image loader's component registry with the data type it maps
 * (app.codeless.EventHolder.addPendingPair keeps each as a pair with that type).
 */
typealias PendingBinding = Mapper<*, *>
