/*
 * Adds an emptiness check that also treats a null FrontPageNearbyServices as empty.
 */
@file:JvmName("FrontPageNearbyServicesKt")

package shape.dk.okbil.pages.frontpage.nearby_services

val FrontPageNearbyServices?.isNullOrEmpty: Boolean
    inline get() = this == null || isEmpty
