/*
 * Keeps wash product data in a plain mutable property that stays null until set, with no expiry or
 * locking.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover.wash

import torsaria.flowcomponents.station.wash.WashProductData

class SharedWashProductDataMemoryCacheProvider : SharedWashProductDataMemoryCacheProviderInterface {
    override var memoryCachedWashProductData: WashProductData? = null
}
