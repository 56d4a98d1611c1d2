/*
 * Packs many unrelated one-argument functions into one function object. The integer given at
 * construction picks a branch of the when, and each call casts the argument to that branch's
 * expected type and returns the branch's result. Branches cover error mapping for transaction
 * components, serializer lookup and Json setup, Compose tooling predicates, and DataStore edits of
 * widget state. The selector is fixed, so an instance always runs the same branch, and an argument
 * of the wrong type fails at the cast.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, androidx.compose.ui.tooling.data.UiToolingDataApi::class)

package torsaria.flowcomponents.ev.transaction

import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.data.Group
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.config2.PurchaseOverview
import appwidgets.storage.clearEvState
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.serializerOrNull
import dk.brarono.profile.payment.ReceiptProtocolListSerializer
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import torsaria.definitions.PaymentAuthorizationError
import torsaria.flowcomponents.WashConfigurationError
import torsaria.flowcomponents.ev.progress.EVTeldeTraError
import torsaria.flowcomponents.parking.extend.ParkingExtendComponent
import torsaria.flowcomponents.parking.product_selection.end_time_validation.ParkingTransactionEndTimeValidationError
import torsaria.flowcomponents.station.pump.PumpOpenError
import torsaria.flowcomponents.station.pump.PumpTransactionResumeComponent
import torsaria.flowcomponents.station.wash.WashProductSelectionProviderError
import torsaria.flowcomponents.station.wash.WashTransactionResumeComponent
import torsaria.flowcomponents.station.wash.transaction.WashStartError
import torsaria.flowcomponents.station.wash.transaction.legacy.LegacyWashTransactionComponent
import torsaria.flowcomponents.station.wash.transaction.simple.SimpleWashTransactionComponent
import torsaria.flowcomponents.station.wash.transaction.subscription.JalveRexTransactionComponent

// Shared function object; the value passed to the constructor selects which mapping runs.
class DispatchFunction(@JvmField val switching_field: Int) : (Any?) -> Any? {

    /**
     * Builds an instance that runs branch 11 whatever serializer is passed; the argument is not
     * stored.
     */
    constructor(serializer: KSerializer<*>) : this(11)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // Any selector outside 0 to 28 falls through to else and returns true without reading the
        // argument.
        return when (switching_field) {
            // Branches 0 to 9 forward the cast argument to a static error mapper on the named
            // component and return the mapped error, so the selector must match the error type the
            // caller passes.
            0 -> EVChargingTransactionComponent.mapAuthorizeError(p as PaymentAuthorizationError)
            1 -> EVChargingTransactionResumeComponent.toChargerError(p as EVTeldeTraError)
            2 -> ParkingExtendComponent.mapEndTimeValidationError(p as ParkingTransactionEndTimeValidationError)
            3 -> PumpTransactionResumeComponent.toFuelTransactionError(p as PumpOpenError)
            4 -> WashTransactionResumeComponent.mapStartError(p as WashStartError)
            5 -> LegacyWashTransactionComponent.mapWashProductsError(p as WashConfigurationError)
            6 -> SimpleWashTransactionComponent.toProductsError(p as WashConfigurationError)
            7 -> JalveRexTransactionComponent.mapProductSelectionError(p as WashProductSelectionProviderError)
            8 -> JalveRexTransactionComponent.mapWashConfigurationError(p as WashConfigurationError)
            9 -> JalveRexTransactionComponent.mapStartWashError(p as WashStartError)
            // Scales by a tenth; for example, 5.0f gives 0.5f.
            10 -> (p as Float) * 0.1f
            11 -> {
                // Clears the annotations of the class descriptor being built; the branch returns
                // Unit.
                val builder = p as ClassSerialDescriptorBuilder
                builder.annotations = emptyList()
                Unit
            }
            12 -> {
                val getter = p as KClass<Any>
                // Looks up the generated serializer for the class; when none exists, an interface
                // falls back to a PolymorphicSerializer and any other class yields null.
                var serializer: KSerializer<Any>? = getter.serializerOrNull()
                if (serializer == null) {
                    serializer = if (getter.java.isInterface) PolymorphicSerializer(getter) else null
                }
                serializer
            }
            13 -> {
                val getter2 = p as KClass<Any>
                var serializer: KSerializer<Any>? = getter2.serializerOrNull()
                if (serializer == null) {
                    serializer = if (getter2.java.isInterface) PolymorphicSerializer(getter2) else null
                }
                // Same lookup as branch 12, but a found serializer is wrapped so it also accepts
                // null values, while a missing one still gives null.
                if (serializer != null) serializer.nullable else null
            }
            14 -> Unit
            15 -> (p as List<*>).isEmpty()
            16 -> (p as PurchaseOverview).receiptId
            17 -> Unit
            18 -> {
                // Sets up Json for receipt lists: the receipt serializers module, tolerance of
                // unknown keys, and receiptType as the polymorphic type discriminator.
                val builder = p as JsonBuilder
                builder.serializersModule = ReceiptProtocolListSerializer.serializersModule
                builder.ignoreUnknownKeys = true
                builder.classDiscriminator = "receiptType"
                Unit
            }
            19 -> Unit
            // Both branches answer true for any Group; the cast still throws for other types.
            20 -> { p as Group; true }
            21 -> { p as Group; true }
            // Matches a modifier element by its runtime class name, so the result is true only
            // while that class keeps exactly this fully qualified name.
            22 -> (p as Modifier.Element).javaClass.name == "androidx.compose.animation.SizeAnimationModifierElement"
            23 -> {
                // Resets the five parking widget preferences to empty strings and an area color of
                // 0; branch 28 writes the same keys.
                val mutablePreferences = p as MutablePreferences
                mutablePreferences.set(stringPreferencesKey("widgetParkingTokenKey"), "")
                mutablePreferences.set(stringPreferencesKey("widgetParkingExpirationTextKey"), "")
                mutablePreferences.set(stringPreferencesKey("widgetParkingAreaTextKey"), "")
                mutablePreferences.set(stringPreferencesKey("widgetParkingAreaCodeKey"), "")
                mutablePreferences.set(intPreferencesKey("widgetParkingAreaColorKey"), 0)
                Unit
            }
            24 -> {
                // Branches 24 to 27 each pass the preferences to clearEvState and return Unit.
                clearEvState(p as MutablePreferences)
                Unit
            }
            25 -> {
                clearEvState(p as MutablePreferences)
                Unit
            }
            26 -> {
                clearEvState(p as MutablePreferences)
                Unit
            }
            27 -> {
                clearEvState(p as MutablePreferences)
                Unit
            }
            28 -> {
                val mutablePreferences6 = p as MutablePreferences
                mutablePreferences6.set(stringPreferencesKey("widgetParkingTokenKey"), "")
                mutablePreferences6.set(stringPreferencesKey("widgetParkingExpirationTextKey"), "")
                mutablePreferences6.set(stringPreferencesKey("widgetParkingAreaTextKey"), "")
                mutablePreferences6.set(stringPreferencesKey("widgetParkingAreaCodeKey"), "")
                mutablePreferences6.set(intPreferencesKey("widgetParkingAreaColorKey"), 0)
                Unit
            }
            else -> true
        }
    }
}
