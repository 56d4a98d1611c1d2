// ASN1Query is internal to the certificate transparency library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.diagnostics2

import android.content.Context
import android.net.Uri

import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope

import app.html.dsl.H3Scope
import app.html.dsl.HtmlP
import app.html.dsl.HtmlTable
import app.html.dsl.HtmlTr

import app.sponsor.SponsorSupportViewModel

import app.ui.compose4.ActiveWashProduct
import app.ui.compose4.VelteTecProduct
import app.ui.compose4.IncludedInSubscriptionProduct

import collections.CollectionUtils

import androidx.work.impl.utils.ReportLambda

import com.appmattus.certificatetransparency.internal.utils.asn1.query.ASN1Query
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2

import dk.brarono.evcharging.remote.entities.onboarding.EVInvitationDetails

import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle

/**
 * Shared function object; [variant] selects which of the bundled lambdas runs.
 */
class ContentBlockLambda(@JvmField val variant: Int) : Function1<Any?, Any?> {

    constructor(viewModel: SponsorSupportViewModel, variant: Int) : this(variant)

    /**
     * Each variant casts p1 to the type it expects, so an argument of another type throws
     * ClassCastException. Variants that only act on p1 return Unit, and the rest return a String,
     * nullable String, Boolean or query result.
     */
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            // Fills the table body with the block from DiagnosticsBuilder(15). Variants 7 and 10
            // do the same with 17 and 16.
            0 -> {
                (p1 as HtmlTable).tbody(DiagnosticsBuilder(15))
                Unit
            }
            // Adds one fixed paragraph of Danish text to the given paragraph scope.
            1 -> {
                (p1 as HtmlP).addText("Denne diagnoserapport kan hj\u00e6lpe vores supportteam til at l\u00f8se de problemer, du oplever. Den inkluderer oplysninger om din enhed, indstillinger, logfiler og specifikke brugerdata, der giver vores udviklere mulighed for at finde ud af hvad der foreg\u00e5r.")
                Unit
            }
            // Header cell first, then data cell, so the row reads as a label and its value.
            2 -> {
                val row = p1 as HtmlTr
                row.th(DiagnosticsBuilder(28))
                row.td(DiagnosticsBuilder(29))
                Unit
            }
            // Variants 3, 5, 8 and 17 to 19 receive their argument and do nothing with it.
            3 -> Unit
            4 -> {
                (p1 as H3Scope).addText("Logs")
                Unit
            }
            5 -> Unit
            6 -> {
                (p1 as H3Scope).addText("App & System Details")
                Unit
            }
            7 -> {
                (p1 as HtmlTable).tbody(DiagnosticsBuilder(17))
                Unit
            }
            8 -> Unit
            9 -> {
                val header = p1 as H3Scope
                DeviceInfoRows.rows
                header.addText("Device")
                Unit
            }
            10 -> {
                (p1 as HtmlTable).tbody(DiagnosticsBuilder(16))
                Unit
            }
            // If the two hb_2 values read X and Y, the data cell shows "X (Y)".
            11 -> {
                val row = p1 as HtmlTr
                row.th(ReportBlockAction(0))
                val versionText = "${hb_2.c} (${hb_2.d})"
                row.td(ReportLambda(versionText, 6))
                Unit
            }
            // These three branches return the call's result unchanged rather than Unit.
            // The certificate transparency trust managers' common name query: the value of the
            // subject's common name (OID 2.5.4.3), or null without one.
            12 -> (p1 as ASN1Query).seq().firstOrNull { it.seq().first().seq().first().oid() == "2.5.4.3" }
                ?.seq()?.first()?.seq()?.get(1)?.string()
            // Same query as variant 12. For each entry, the first element of its first pair is
            // read as an OID. On a match, element 1 of that pair is returned as a string, and with
            // no match the result is null.
            13 -> (p1 as ASN1Query).seq().firstOrNull { it.seq().first().seq().first().oid() == "2.5.4.3" }
                ?.seq()?.first()?.seq()?.get(1)?.string()
            // Returns whatever the text-processing activity query gives for the context passed in.
            14 -> ProcessTextApi23Impl.processTextActivitiesQuery(p1 as Context)
            // Places nothing.
            15 -> Unit
            // Keyframes over 1000 ms. Each easing governs the segment that starts at its frame.
            // Between 0 and 180 ms the value rises linearly from 0.92 to 1.2, so at 90 ms it is
            // 1.06. It then falls to 0.99 at 740 ms and reaches 1.0 at 780 ms, where it holds
            // through 860 ms.
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val config = p1 as KeyframesSpec.KeyframesSpecConfig<Float>
                config.durationMillis = 1000
                with(config) {
                    0.92f at 0 using LinearEasing
                    1.2f at 180 using LinearEasing
                    0.99f at 740 using LinearEasing
                    1.0f at 780 using LinearEasing
                    1.0f at 860
                }
                Unit
            }
            17 -> Unit
            18 -> Unit
            19 -> Unit
            20 -> (p1 as OKCardVehicleProviderVehicle).name
            21 -> (p1 as IncludedInSubscriptionProduct).title
            // Joins registration number, title and start date with hyphens. For example, parts R,
            // T and S give "R-T-S". Each part is turned to text by joinToString, so a null part
            // appears as "null".
            22 -> {
                val item = p1 as ActiveWashProduct
                val parts = arrayOf(item.vehicleRegistrationNumber, item.title, item.startDate)
                CollectionUtils.arrayToList(parts).joinToString("-")
            }
            23 -> (p1 as VelteTecProduct).productId
            // A null Uri is skipped here. Variant 25 casts to a non-null Uri, so null there throws
            // NullPointerException.
            24 -> {
                val uri = p1 as Uri?
                if (uri != null) {
                    SponsorSupportViewModel.shareUri(uri)
                }
                Unit
            }
            25 -> {
                SponsorSupportViewModel.shareUri(p1 as Uri)
                Unit
            }
            // Forces the layer to render offscreen before compositing.
            26 -> {
                (p1 as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
                Unit
            }
            // True when no invitation details are present.
            27 -> (p1 as EVInvitationDetails?) == null
            // Variant 28 and every unlisted variant return the same null check as variant 27.
            28 -> (p1 as EVInvitationDetails?) == null
            else -> (p1 as EVInvitationDetails?) == null
        }
    }
}
