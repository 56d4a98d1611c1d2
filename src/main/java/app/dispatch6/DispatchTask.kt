@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch6

import coil3.memory.MemoryCache
import coil3.decode.BitmapFactoryDecoder
import com.appmattus.certificatetransparency.internal.utils.asn1.ASN1Boolean
import com.appmattus.certificatetransparency.internal.utils.asn1.ASN1Integer
import com.appmattus.certificatetransparency.internal.utils.asn1.ASN1Null
import com.appmattus.certificatetransparency.internal.utils.asn1.ASN1ObjectIdentifier
import com.appmattus.certificatetransparency.internal.utils.asn1.ASN1PrintableStringTeletex
import com.appmattus.certificatetransparency.internal.utils.asn1.ASN1PrintableStringUS
import com.appmattus.certificatetransparency.internal.utils.asn1.ASN1Sequence
import com.appmattus.certificatetransparency.internal.utils.asn1.ASN1Time
import com.appmattus.certificatetransparency.internal.utils.asn1.bytes.ByteBufferArray
import com.appmattus.certificatetransparency.internal.utils.asn1.x509.CertificateSerialNumber
import com.appmattus.certificatetransparency.internal.utils.asn1.x509.Extensions
import com.appmattus.certificatetransparency.internal.utils.asn1.x509.TbsCertificate
import com.appmattus.certificatetransparency.internal.utils.asn1.x509.Version
import com.google.android.gms.internal.mlkit_vision_barcode.ke_2
import app.bindings.AppContext
import app.evcharging.flow.ChargingPaymentFlow
import app.evcharging.flow.Confirmation
import app.ui.compose4.VehicleSelectionContinuation
import app.wash.api.ServiceLocator
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Vehicle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.payment2.PaymentMethodSelectionViewModel
import app.dialogs.MessageDialogPresenter as MessageDialog
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaMinimumConnectors
import dk.brarono.feature.common.faq.domain.FaqCategory
import app.daldatra.DaldaTraDialog as FaqPage
import app.faq.FaqDataEntity
import filterpanel.FilterPanel
import filterstate.FilterSelection
import app.dispatch6.CardDetailsViewModel as FormViewModel
import host.HostActivity
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.runBlocking
import paymenthelp.PaymentHelpAction
import profilehelp.ProfileHelpAction
import valuesource.ValueSource
import valuesource.ValueSourceAccessor

/**
 * Each kind but 18 (which reads no payload) casts payload to one fixed type, so a kind paired
 * with a payload of another type throws ClassCastException.
 */
class DispatchTask(@JvmField val payload: Any?, @JvmField val kind: Int) : Function0<Any?>
{
    override fun invoke(): Any?
    {
        return when (kind) {
            0 -> {
                (payload as FormViewModel).saveButtonPressed()
                Unit
            }
            // Kinds 1 to 8 are the certificate transparency library's lazy ASN.1 values; each
            // reads the value the library decodes from the element's bytes.
            1 -> (payload as ASN1Boolean).value
            2 -> (payload as ASN1Integer).value
            3 -> (payload as ASN1Null).value
            4 -> (payload as ASN1ObjectIdentifier).value
            5 -> (payload as ASN1PrintableStringTeletex).value
            6 -> (payload as ASN1PrintableStringUS).value
            7 -> (payload as ASN1Sequence).values
            8 -> (payload as ASN1Time).value
            9 -> {
                // Once a payment method is chosen, the flow goes on to confirm the chosen connector.
                val flow = payload as ChargingPaymentFlow
                val connector = flow.connector
                if (connector != null) {
                    flow.events.tryEmit(Confirmation(flow.station, connector))
                }
                Unit
            }
            10 -> {
                // The best scoring category wins once it reaches a score of 2
                val best = (payload as FaqDataEntity).categoryScores.entries
                    .maxByOrNull { (it.value as Number).toDouble() }
                if (best != null && (best.value as Number).toDouble() >= 2.0) {
                    best.key as FaqCategory
                } else {
                    FaqCategory.DEFAULT
                }
            }
            11 -> (payload as Array<*>).iterator()
            12 -> (payload as Iterable<*>).iterator()
            // The library's byte buffer array: its size is the sum of its buffers' sizes.
            13 -> (payload as ByteBufferArray).size
            // The payment method selection's request, built by the checkout factory for its
            // product type and restrictions on first use (the view model's lazy).
            14 -> (payload as PaymentMethodSelectionViewModel).paymentMethodProvider.value
            15 -> {
                val navigation = (payload as PaymentHelpAction).navigation
                val categories = ke_2.b(FaqCategory.PAYMENT)
                navigation.push(FaqPage(navigation, categories), true)
                Unit
            }
            16 -> {
                (payload as HostActivity).finish()
                Unit
            }
            17 -> fx.b_2.j(payload as Pair<*, *>)
            // Coil's image loader builder: the memory cache it builds when none was set, sized
            // as a share of the app's memory class (the builder's context is the application's).
            18 -> MemoryCache.Builder().maxSizePercent(AppContext.get()).build()
            // Kinds 19 to 22 are the library's lazy X.509 fields, read from the parsed certificate.
            19 -> (payload as CertificateSerialNumber).serialNumber
            20 -> (payload as Extensions).values
            21 -> (payload as TbsCertificate).extensions
            22 -> (payload as Version).value
            23 -> ValueSourceAccessor(payload as ValueSource)
            24 -> {
                val panel = payload as FilterPanel
                val selection = panel.model.selection as FilterSelection
                // Both selections are cleared before onCleared runs, so the callback sees the
                // emptied state.
                selection.primary.clear()
                selection.secondary.clear()
                panel.onCleared?.invoke()
                Unit
            }
            25 -> (payload as BrameZaMinimumConnectors).options
            26 -> {
                (payload as MessageDialog).dismiss()
                Unit
            }
            27 -> {
                val navigation = (payload as ProfileHelpAction).navigation
                val categories = ke_2.b(FaqCategory.PROFILE)
                navigation.push(FaqPage(navigation, categories), true, null, false)
                Unit
            }
            28 -> {
                // The vehicle picker's add-vehicle action: once the add-vehicle flow answers, its
                // vehicle is selected in the picker's view model (VehicleSelectionContinuation),
                // on the main thread in the picker's scope (slot d).
                val task = payload as com.google.firebase.messaging.q
                val promise = ServiceLocator.graph().createAddVehicleComponent().addVehicle()
                @Suppress("UNCHECKED_CAST")
                hz.i0_2.s(
                    task.d as CoroutineScope, Dispatchers.Main, null,
                    VehicleSelectionContinuation(promise as Promise<Vehicle, Throwable, Any?>, task)
                        as Function2<CoroutineScope, Continuation<Unit>, Any?>,
                    2
                )
                Unit
            }
            // Coil's bitmap decoder: decodes its source with its options (sampling, scaling and
            // the EXIF orientation applied), the body its decode runs under the parallelism lock.
            else -> runBlocking { (payload as BitmapFactoryDecoder).decode() }
        }
    }
}
