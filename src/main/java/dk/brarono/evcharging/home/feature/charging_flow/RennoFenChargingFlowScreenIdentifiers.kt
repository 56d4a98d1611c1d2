/*
 * Names the three charging-flow screens; the empty companion lets extensions attach to the type
 * itself.
 */
package dk.brarono.evcharging.home.feature.charging_flow

enum class RennoFenChargingFlowScreenIdentifiers {
    Overview,
    Progress,
    OverviewStartCharge;

    companion object
}
