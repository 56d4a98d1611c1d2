package listeners

import coil3.fetch.Fetcher

/**
 * A fetcher factory waiting in the image loader's component registry with the data type it serves
 * (app.codeless.EventHolder.addPendingListener keeps each as a lazy one-pair list).
 */
typealias PendingListener = Fetcher.Factory<*>
