/*
 * Builds pieces of an HTML diagnostics page. Each instance is passed as a callback to an HTML DSL
 * element, casts that element to the type its kind expects, and then either writes a fixed label
 * or nests more callbacks for child elements. Table kinds add a tbody whose rows get their cells
 * from other kind-selected builders. Kinds 11, 15, 16 and 25 block on a component's diagnostics,
 * write key/value strings into a map from a holder object, and emit one MapEntryRow per entry. If
 * the source yields null, those kinds use an empty LinkedHashMap, so the tbody gets no rows.
 */
package app.diagnostics2

import android.location.LocationManager
import app.bindings.AppContext
import app.factory2.ComponentFactory
import app.html.dsl.H3Scope
import app.html.dsl.HtmlA
import app.html.dsl.HtmlLi
import app.html.dsl.HtmlSpan
import app.html.dsl.HtmlTable
import app.html.dsl.HtmlTableCell
import app.html.dsl.HtmlTbody
import app.html.dsl.HtmlTh
import app.html.dsl.HtmlTr
import app.payment2.ActionHandler
import com.google.android.gms.internal.mlkit_vision_barcode.md_2
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.okbilistkit.components.models.arrival.debugAllowsActionsDescription
import dk.brarono.okbilistkit.components.models.arrival.debugDescription
import java.util.Date
import app.diagnostics2.ContentBlockLambda as DetailRow
import app.diagnostics2.EvReportSectionAction as SummaryRow
import app.diagnostics2.ReportBlockAction as DiagnosticsPart

// HTML builder for the parts of the diagnostics page; kind selects the part.
class DiagnosticsBuilder(
    @JvmField val kind: Int
) : (Any?) -> Unit {

    /**
     * The receiver's type must match the kind, or the cast throws ClassCastException. Any number
     * with no branch of its own, such as 29 or -1, falls through to the else branch and is treated
     * as a table cell.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val item = p1 as HtmlLi
                // Builds a list item holding a link. Kind 7 supplies the link text "UserDefaults",
                // and the href targets the in-page anchor "#userdefaults".
                item.a(DiagnosticsBuilder(7)).attributes["href"] = "#userdefaults"
            }
            // Empty span
            1 -> p1 as HtmlSpan
            2 -> (p1 as H3Scope).addText("Crashes")
            3 -> {
                val table = p1 as HtmlTable
                // Kind 3 nests a tbody from kind 22, which adds exactly one row built by
                // DiagnosticsPart(1).
                table.tbody(DiagnosticsBuilder(22))
            }
            // Empty span
            4 -> p1 as HtmlSpan
            5 -> (p1 as H3Scope).addText("Configuration")
            6 -> {
                val table = p1 as HtmlTable
                // Kind 6 nests a tbody from kind 8, which adds two rows.
                table.tbody(DiagnosticsBuilder(8))
            }
            7 -> (p1 as HtmlA).addText("UserDefaults")
            8 -> {
                val tbody = p1 as HtmlTbody
                tbody.tr(DiagnosticsPart(18))
                tbody.tr(DiagnosticsPart(24))
            }
            9 -> (p1 as HtmlA).addText("Crashes")
            10 -> {
                val row = p1 as HtmlTr
                row.th(DiagnosticsPart(8))
                row.td(DiagnosticsPart(9))
            }
            11 -> {
                val tbody = p1 as HtmlTbody
                val rows = ServiceTimeRows.rows
                val diagnostics = ComponentFactory.serviceTimeComponent.diagnostics()
                val usingServiceTime = diagnostics.isUsingServiceTime
                // Starts as the literal text "null", so a missing latest date is displayed as
                // "null" rather than left blank.
                var latestServerTime = "null"
                // A nullable Boolean becomes "true", "false" or "null".
                val usesServerTime = usingServiceTime?.toString() ?: "null"
                val latestDate = diagnostics.latestDate
                if (latestDate != null) {
                    latestServerTime = nd_2.f(latestDate)
                }
                // Comparing with true sends a null flag to the else branch. For example, a null
                // flag gives "Uses server time" = "null" plus a "Current device time" row, and no
                // "Latest server time" row.
                if (diagnostics.isUsingServiceTime == true) {
                    rows["Uses server time"] = usesServerTime
                    rows["Latest server time"] = latestServerTime
                } else {
                    rows["Uses server time"] = usesServerTime
                    rows["Current device time"] = nd_2.f(Date())
                }
                // Each entry becomes a row through MapEntryRow kind 0, with the key in a th and
                // the value in a td, in the map's iteration order.
                for (entry in rows.entries) {
                    tbody.tr(MapEntryRow(entry, 0))
                }
            }
            12 -> (p1 as HtmlA).addText("EV Charging")
            13 -> (p1 as HtmlA).addText("Location services")
            14 -> (p1 as HtmlA).addText("Configuration")
            15 -> {
                val tbody = p1 as HtmlTbody
                // If either blockForResult(2.0) returns null or its valueOrNull is null, appState
                // is null and the table stays empty.
                val appState = ComponentFactory.stateComponent.currentState().blockForResult(2.0)?.valueOrNull
                val rows: MutableMap<String, String>
                if (appState != null) {
                    rows = AppStateRows.rows
                    val appConfiguration = appState.appConfiguration
                    // The integer code 1 maps to "consumer" and 2 to "business". Any other value,
                    // such as 0, shows "unknown".
                    rows["App configuration"] = when (appConfiguration) {
                        1 -> "consumer"
                        2 -> "business"
                        else -> "unknown"
                    }
                    rows["Is first launch"] = appState.isFirstAppLaunch.toString()
                    rows["Is normal launch"] = appState.isNormalAppLaunch.toString()
                    rows["Number of app launches"] = appState.numberOfAppLaunches.toString()
                    rows["Has Coop membership"] = appState.hasCoopMembership.toString()
                    rows["Has payment method"] = appState.hasPaymentMethod.toString()
                    rows["Added payment methods"] = appState.numberOfAddedPaymentMethods.toString()
                    rows["Number of added Acme cards"] = appState.numberOfAddedOKCards.toString()
                    rows["Number of added payment cards"] = appState.numberOfAddedPaymentCards.toString()
                    // Codes 0 to 3 map to the four named states. Any other code, such as 4, shows
                    // "unknown".
                    val creditAgreementText = when (appState.creditAgreementState) {
                        0 -> "none"
                        1 -> "unvalidated"
                        2 -> "validated"
                        3 -> "didLogInWithValidatedAgreement"
                        else -> "unknown"
                    }
                    rows["Kundeforhold state"] = creditAgreementText
                    val lastOngoingMessage = appState.lastTriggeredOngoingCoopCampaignMessage
                    // A missing timestamp shows "never". Otherwise the value passed through md_2.f
                    // is shown.
                    val lastOngoingText: String = if (lastOngoingMessage == null) {
                        "never"
                    } else {
                        md_2.f(lastOngoingMessage)
                    }
                    rows["Last active Coop campaign message"] = lastOngoingText
                    val lastUpcomingMessage = appState.lastTriggeredUpcomingCoopCampaignMessage
                    var lastUpcomingText = "never"
                    if (lastUpcomingMessage != null) {
                        lastUpcomingText = md_2.f(lastUpcomingMessage)
                    }
                    rows["Last upcoming Coop campaign message"] = lastUpcomingText
                    // Calling toString on a nullable value yields "null" when it is absent.
                    rows["Last upcoming Coop campaign message identifier"] =
                        appState.lastTriggeredUpcomingCoopCampaignIdentifier.toString()
                    rows["Last parking area not supported message"] =
                        appState.lastTriggeredParkingAreaNotSupportedMessageDict.toString()
                } else {
                    // Without state, the tbody is emitted with no rows and no placeholder text.
                    rows = LinkedHashMap()
                }
                for (entry in rows.entries) {
                    // Rows are built through MapEntryRow kind 4, which produces the same key/value
                    // cell pair as kind 0.
                    tbody.tr(MapEntryRow(entry, 4))
                }
            }
            16 -> {
                val tbody = p1 as HtmlTbody
                // This blocks with 1.0 rather than the 2.0 used for app state. A null result
                // leaves the table empty.
                val device = ComponentFactory.deviceProviderComponent.device.blockForResult(1.0)?.valueOrNull
                val rows: MutableMap<String, String>
                if (device != null) {
                    rows = DeviceInfoRows.rows
                    rows["Friendly Device ID"] = device.publicId
                    // Falls back to "Not logged in" when either the user or the email is null.
                    rows["Login email"] = device.user?.email ?: "Not logged in"
                    rows["Number of kundeforhold"] = device.creditAgreements.size.toString()
                    rows["Number of manually added Acme cards"] = device.manuallyAddedOKCards.size.toString()
                    rows["Number of payment cards"] = device.paymentCards.size.toString()
                    // These rows report only whether each value is present, never the value
                    // itself.
                    rows["Has MobilePay"] = (device.mobilePayCard != null).toString()
                    rows["Has Coop membership"] = (device.coopMembershipNumber != null).toString()
                    rows["Has device sponsor club"] = (device.sponsorClubId != null).toString()
                    rows["Number of vehicles"] = device.vehicleList.size.toString()
                    rows["Is undercarriage rinse disabled"] = device.undercarriageRinseDisabled.toString()
                    // Flags are joined with single spaces. A null list shows "No features", but an
                    // empty list yields an empty string.
                    rows["Feature flags"] = device.featureFlags?.joinToString(" ") ?: "No features"
                } else {
                    rows = LinkedHashMap()
                }
                for (entry in rows.entries) {
                    tbody.tr(MapEntryRow(entry, 1))
                }
            }
            17 -> {
                val tbody = p1 as HtmlTbody
                // The call order here is the display order of the eight rows, which come from four
                // different builder classes.
                tbody.tr(SummaryRow(12))
                tbody.tr(SummaryRow(21))
                tbody.tr(DetailRow(2))
                tbody.tr(DetailRow(11))
                tbody.tr(ActionHandler(29))
                // Kinds 10, 21 and 27 of this class each add a th and a td, both built by
                // DiagnosticsPart.
                tbody.tr(DiagnosticsBuilder(10))
                tbody.tr(DiagnosticsBuilder(21))
                tbody.tr(DiagnosticsBuilder(27))
            }
            18 -> (p1 as HtmlA).addText("Information")
            19 -> (p1 as HtmlA).addText("App State")
            20 -> (p1 as HtmlA).addText("Logs")
            21 -> {
                val row = p1 as HtmlTr
                row.th(DiagnosticsPart(4))
                row.td(DiagnosticsPart(5))
            }
            22 -> {
                val tbody = p1 as HtmlTbody
                tbody.tr(DiagnosticsPart(1))
            }
            23 -> (p1 as HtmlA).addText("Parking")
            24 -> (p1 as HtmlA).addText("Push notifications")
            25 -> {
                val tbody = p1 as HtmlTbody
                // Both the arrival status and the location diagnostics must be present. If either
                // is null, the table is empty.
                val arrivalStatus =
                    ComponentFactory.productLocationStatusComponent.diagnostics.blockForResult(1.0)?.valueOrNull
                val rows: MutableMap<String, String>
                if (arrivalStatus != null) {
                    val locationDiagnostics =
                        ComponentFactory.locationComponent.diagnostics.blockForResult(1.0)?.valueOrNull
                    if (locationDiagnostics != null) {
                        // The string "location" is the value of Context.LOCATION_SERVICE, so the
                        // service is cast to LocationManager.
                        val manager = AppContext.get().getSystemService("location") as LocationManager
                        var gpsEnabled = false
                        try {
                            gpsEnabled = manager.isProviderEnabled("gps")
                        } catch (e: Exception) {
                            // Provider state unavailable; reported as disabled
                        }
                        // Each provider is queried in its own try block, so a failure for gps does
                        // not hide the network state.
                        var networkEnabled = false
                        try {
                            networkEnabled = manager.isProviderEnabled("network")
                        } catch (e: Exception) {
                            // Provider state unavailable; reported as disabled
                        }
                        // The map is filled only after both provider checks have finished.
                        rows = LocationInfoRows.rows
                        rows["Location services gps enabled"] = gpsEnabled.toString()
                        rows["Location services network enabled"] = networkEnabled.toString()
                        rows["At station status"] = arrivalStatus.debugDescription()
                        rows["At station payment status"] = arrivalStatus.debugAllowsActionsDescription()
                        // Shows the enum constant's name.
                        rows["LocationComponent internal mode"] = locationDiagnostics.internalMode.name
                        rows["LocationComponent num of location observers"] =
                            locationDiagnostics.numberOfLocationObservers.toString()
                        rows["LocationComponent num of location providers"] =
                            locationDiagnostics.numberOfLocationProviders.toString()
                    } else {
                        rows = LinkedHashMap()
                    }
                } else {
                    rows = LinkedHashMap()
                }
                for (entry in rows.entries) {
                    // Rows are built through MapEntryRow kind 11.
                    tbody.tr(MapEntryRow(entry, 11))
                }
            }
            26 -> (p1 as HtmlA).addText("App & System Details")
            27 -> {
                // Kind 27 builds one row with a header cell and a data cell, each from
                // DiagnosticsPart.
                val row = p1 as HtmlTr
                row.th(DiagnosticsPart(6))
                row.td(DiagnosticsPart(7))
            }
            // This header and the else branch's cell text form a label/value pair; kind 28 writes
            // the "App name" header.
            28 -> (p1 as HtmlTh).addText("App name")
            else -> (p1 as HtmlTableCell).addText("Drive Companion")
        }
    }
}
