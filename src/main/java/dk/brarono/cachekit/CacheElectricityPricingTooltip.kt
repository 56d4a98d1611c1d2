/*
 * Marker annotation kept in class files but hidden from reflection.
 */
package dk.brarono.cachekit

@Retention(AnnotationRetention.BINARY)
annotation class CacheElectricityPricingTooltip
