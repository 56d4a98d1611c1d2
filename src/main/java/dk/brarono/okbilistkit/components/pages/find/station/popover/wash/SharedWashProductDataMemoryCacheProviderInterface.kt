/*
 * Contract for a readable and writable in-memory slot of wash product data; null means nothing is
 * cached.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover.wash

import torsaria.flowcomponents.station.wash.WashProductData

interface SharedWashProductDataMemoryCacheProviderInterface {
    var memoryCachedWashProductData: WashProductData?
}
