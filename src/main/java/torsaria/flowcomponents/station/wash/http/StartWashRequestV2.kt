/*
 * Holds the fields shared by V2 wash-start requests; subclasses add payment details for
 * StartWashRequestV2Serializer.
 */
package torsaria.flowcomponents.station.wash.http

open class StartWashRequestV2(
        val stationID: Int,
        val carwashId: Int,
        val productId: Int,
        val isUndercarriageRinseDisabled: Boolean,
        val coopMembershipID: Int?) {
}
