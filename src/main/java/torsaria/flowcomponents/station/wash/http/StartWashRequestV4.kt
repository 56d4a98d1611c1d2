/*
 * Holds the fields shared by V4 wash-start requests. StartWashRequestV4Serializer omits any
 * optional field that is null.
 */
package torsaria.flowcomponents.station.wash.http

open class StartWashRequestV4(
    val stationID: Int,
    val carwashId: Int,
    val productId: Int,
    val isUndercarriageRinseDisabled: Boolean,
    val coopMembershipID: Int?,
    val shouldCheckVelteTecLicensePlate: Boolean? = false,
    val odometer: Int? = null,
    val vehicle: String? = null,
)
