/*
 * Builds the diagnostics report's HTML sections as callbacks: each instance carries a kind code,
 * and invoke casts its receiver to the DSL scope that kind expects and fills it. Kinds nest by
 * creating further actions with other codes, so a chapter is a chain such as kind 1 adding a div
 * whose body is kind 17, which adds the device anchor, heading and table. The finished page is the
 * tree these callbacks grow, together with ReportBlockAction, ContentBlockLambda and
 * DiagnosticsBuilder. Kind 6 does the heaviest work: it blocks on three repository cache reads,
 * serializes the results to JSON and stores them in a shared map before listing every map entry.
 */
package app.diagnostics2

import androidx.work.impl.utils.ReportLambda
import app.html.dsl.DivScope
import app.html.dsl.H1Scope
import app.html.dsl.H3Scope
import app.html.dsl.H4Scope
import app.html.dsl.HtmlSpan
import app.html.dsl.HtmlTable
import app.html.dsl.HtmlTr
import app.html.dsl.ListScope
import app.payment2.ActionHandler
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The kind picks one branch of invoke; any value without its own branch, including 29, falls to
 * the else branch, which needs an H3Scope.
 */
class EvReportSectionAction(
    val kind: Int
) : (Any?) -> Unit {
    /**
     * The receiver is untyped, so each branch's cast is its precondition: handing a branch a scope
     * of another type throws ClassCastException before anything is added.
     */
    override fun invoke(receiver: Any?) {
        when (kind) {
            // Kinds 0 to 5 only wrap a section in a div tagged chapter-content: 0 wraps 8 (app
            // state), 1 wraps 17 (device), 2 wraps 9 (location services), 3 wraps 6 (EV charging),
            // 4 wraps 11 (parking) and 5 wraps 18 (crashes).
            0 -> {
                val chapter = receiver as DivScope

                val div = chapter.div(EvReportSectionAction(8))
                // The class attribute is set on the element that div returns, after the nested
                // action has been passed in.
                div.attributes["class"] = "chapter-content"
            }
            1 -> {
                val scope = receiver as DivScope
                val chapter = scope.div(EvReportSectionAction(17))
                chapter.attributes["class"] = "chapter-content"
            }
            2 -> {
                val scope = receiver as DivScope
                val chapter = scope.div(EvReportSectionAction(9))
                chapter.attributes["class"] = "chapter-content"
            }
            3 -> {
                val scope = receiver as DivScope
                val chapter = scope.div(EvReportSectionAction(6))
                chapter.attributes["class"] = "chapter-content"
            }
            4 -> {
                val scope = receiver as DivScope
                val chapter = scope.div(EvReportSectionAction(11))
                chapter.attributes["class"] = "chapter-content"
            }
            5 -> {
                val scope = receiver as DivScope
                val chapter = scope.div(EvReportSectionAction(18))
                chapter.attributes["class"] = "chapter-content"
            }
            6 -> {
                val chapter = receiver as DivScope

                // Each section starts with a span that carries only an id, so a fragment link can
                // jump to it, followed by the h3 title; kind 19 adds nothing to the span.
                val anchor = chapter.span(EvReportSectionAction(19))
                anchor.attributes["id"] = "ev-charging"
                chapter.h3(EvReportSectionAction(20))

                // The three cache reads are each blocked on before any stream value is taken, so
                // the values read below come after all three reads have returned.
                EvChargingRepository.repository().readLocationsCache().blockForResult(1.0)
                EvChargingRepository.repository().readSessionsCache().blockForResult(1.0)
                EvChargingRepository.repository().readStationsCache().blockForResult(1.0)

                // A null stream value yields an empty string instead of JSON, so a dump entry is
                // still written; an empty list serializes to [].
                val file = EvChargingRepository.repository().locationsStream
                    .value as List<EVChargingLocation>?

                val locations = if (file != null) {
                    Json.encodeToString(ListSerializer(EVChargingLocation.Companion.serializer()),
                        file
                    )
                    } else {
                        ""
                    }

                val body = EvChargingRepository.repository().sessionsStream
                    .value
                    as List<EVChargingSession>?

                val data = if (body != null) {
                    Json.encodeToString(ListSerializer(EVChargingSession.Companion.serializer()),
                        body
                    )
                    } else {
                        ""
                    }

                val directives = EvChargingRepository.repository().stationsStream
                    .value
                    as List<EVChargingStation>?

                val createEvent = if (directives != null) {
                    Json.encodeToString(ListSerializer(EVChargingStation.Companion.serializer()),
                        directives
                    )
                    } else {
                        ""
                    }

                // These writes replace whatever the shared cacheDumps map held for the three keys;
                // createEvent holds the station JSON and data the session JSON.
                EvChargingRepository.cacheDumps["locations"] = locations
                EvChargingRepository.cacheDumps["stations"] = createEvent
                EvChargingRepository.cacheDumps["sessions"] = data

                // The loop walks the whole map, not only the three keys set above, adding an h4
                // title (MapEntryRow code 12) and a paragraph (code 13) per entry.
                EvChargingRepository.cacheDumps.forEach { evStation ->
                    chapter.addElement(H4Scope("h4"), MapEntryRow(evStation, 12))
                    chapter.p(MapEntryRow(evStation, 13))
                }

            }
            7 -> {
                val chapter = receiver as DivScope

                // Kind 7 is the configuration section; its anchor, heading and table all come from
                // DiagnosticsBuilder codes 4, 5 and 6.
                val anchor = chapter.span(DiagnosticsBuilder(4))
                anchor.attributes["id"] = "configuration"
                chapter.h3(DiagnosticsBuilder(5))
                chapter.table(DiagnosticsBuilder(6))
            }
            8 -> {
                val chapter = receiver as DivScope

                val anchor = chapter.span(EvReportSectionAction(28))
                anchor.attributes["id"] = "app-state"
                chapter.h3(EvReportSectionAction(29))
                // The app-state table body comes from ContentBlockLambda(0), while its heading is
                // kind 29, which reaches the else branch.
                chapter.table(ContentBlockLambda(0))
            }
            9 -> {
                val chapter = receiver as DivScope

                val anchor = chapter.span(EvReportSectionAction(25))
                anchor.attributes["id"] = "location-services"
                chapter.h3(EvReportSectionAction(26))
                chapter.table(EvReportSectionAction(27))
            }
            10 -> {
                val chapter = receiver as DivScope

                val anchor = chapter.span(ContentBlockLambda(5))
                anchor.attributes["id"] = "app-&-system-details"
                chapter.h3(ContentBlockLambda(6))
                chapter.table(ContentBlockLambda(7))
            }
            11 -> {
                val chapter = receiver as DivScope

                val anchor = chapter.span(EvReportSectionAction(22))
                anchor.attributes["id"] = "parking"
                chapter.h3(EvReportSectionAction(23))
                chapter.table(EvReportSectionAction(24))
            }
            12 -> {
                // Kind 12 is one table row: the App Display Name label from ReportBlockAction 19
                // and the label value from ReportBlockAction 20.
                val scope = receiver as HtmlTr
                scope.th(ReportBlockAction(19))

                scope.td(ReportBlockAction(20))
            }
            13 -> {
                val scope = receiver as ListScope

                // Kind 13 fills the navigation list with eleven items in menu order;
                // DiagnosticsBuilder(0) is tenth and ActionHandler(20) comes last.
                scope.li(ActionHandler(19))
                scope.li(ActionHandler(21))
                scope.li(ActionHandler(22))
                scope.li(ActionHandler(23))
                scope.li(ActionHandler(24))
                scope.li(ActionHandler(25))
                scope.li(ActionHandler(26))
                scope.li(ActionHandler(27))
                scope.li(ActionHandler(28))
                scope.li(DiagnosticsBuilder(0))
                scope.li(ActionHandler(20))
            }
            14 -> {
                // Kinds 14, 19, 22, 25 and 28 only check the receiver type, leaving their span
                // empty so it serves purely as an anchor.
                receiver as HtmlSpan
            }
            15 -> {
                val scope = receiver as H1Scope
                scope.addText("Roadmate - app rapport")
            }
            16 -> {
                val chapter = receiver as DivScope

                // Kind 16 is the body of the information chapter: a paragraph from
                // ContentBlockLambda(1), then one stating when the report was made.
                chapter.p(ContentBlockLambda(1))


                // The timestamp is taken when this callback runs and formatted as four-digit year,
                // month, day, 24-hour hour and minute under the device's default locale, then
                // passed to ReportLambda with code 11.
                chapter.p(
                    ReportLambda(
                        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                            .format(
                                Date()
                            ),
                        11
                    )
                )
            }
            17 -> {
                val chapter = receiver as DivScope

                val anchor = chapter.span(ContentBlockLambda(8))
                anchor.attributes["id"] = "device"
                chapter.h3(ContentBlockLambda(9))
                chapter.table(ContentBlockLambda(10))
            }
            18 -> {
                val chapter = receiver as DivScope

                val anchor = chapter.span(DiagnosticsBuilder(1))
                anchor.attributes["id"] = "crashes"
                chapter.h3(DiagnosticsBuilder(2))
                chapter.table(DiagnosticsBuilder(3))
            }
            19 -> {
                receiver as HtmlSpan
            }
            20 -> {
                val scope = receiver as H3Scope
                // Accessing the object initializes it; the value itself is unused
                EvChargingRepository.repositoryHolder
                scope.addText("EVCharging")
            }
            21 -> {
                val scope = receiver as HtmlTr
                // Kind 21 is the App Language row, pairing ReportBlockAction 12 (label) with 13
                // (value).
                scope.th(ReportBlockAction(12))

                scope.td(ReportBlockAction(13))
            }
            22 -> {
                receiver as HtmlSpan
            }
            23 -> {
                val scope = receiver as H3Scope
                // Accessing the object initializes it; the value itself is unused
                ParkingSection.rows
                scope.addText("Parking")
            }
            24 -> {
                val table = receiver as HtmlTable

                // Kind 24 is the parking table, whose body comes entirely from
                // DiagnosticsBuilder(11).
                table.tbody(DiagnosticsBuilder(11))
            }
            25 -> {
                receiver as HtmlSpan
            }
            26 -> {
                val scope = receiver as H3Scope
                // Accessing the object initializes it; the value itself is unused
                LocationInfoRows.rows
                scope.addText("Location services")
            }
            27 -> {
                val table = receiver as HtmlTable

                // Kind 27 is the location-services table, whose body comes from
                // DiagnosticsBuilder(25).
                table.tbody(DiagnosticsBuilder(25))
            }
            28 -> {
                receiver as HtmlSpan
            }
            else -> {
                // Kind 8 relies on this branch by building its heading as
                // EvReportSectionAction(29), which has no case of its own.
                val scope = receiver as H3Scope
                // Accessing the object initializes it; the value itself is unused
                AppStateRows.rows
                scope.addText("App State")
            }
        }
    }
}
