// The generated-serializer factories below are the library's published-internal constructors
// (SealedClassSerializer with class annotations, ObjectSerializer), as the serialization plugin calls them.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.compose.callbacks

import dk.brarono.consumption_overview_domain.AppSheetElementType
import dk.brarono.consumption_overview_domain.BarChartColumn
import dk.brarono.consumption_overview_domain.BrareRixAppSheetElement
import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier
import dk.brarono.consumption_overview_domain.BrareRixAppSheetInfo
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod
import dk.brarono.consumption_overview_domain.BrareRixColorScheme
import dk.brarono.consumption_overview_domain.BrareRixSheetType
import dk.brarono.consumption_overview_domain.LineChartColumn
import dk.brarono.consumption_overview_domain.SerializerAnnotation
import dk.brarono.consumption_overview_domain.VisualisationData
import dk.brarono.evcharging.remote.entities.locationatokstation.EVLocationAtOKStationInfo
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.evcharging.shared.entities.PaymentStatus
import dk.brarono.okbilistkit.entities.payment_methods.GetCardsForImportResponse
import dk.brarono.okbilistkit.entities.payment_methods.ImportCardsRequest
import dk.brarono.okbilistkit.entities.payment_methods.ShallowPaymentMethod
import app.brarerix.serializers.BrareRixSheetVariantSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import dk.brarono.okdevicekit.entities.OkCard

// Produces the serializer (or Unit) selected by the index given at construction.
class SerializerProvider(@JvmField val index: Int) : Function0<Any> {
    /**
     * The value is built inside this when on each call and nothing is stored in the provider; the
     * result is typed Any, so a caller must cast it to the serializer type that matches its index.
     * Any index not listed, negatives included, reaches the else branch and gets Unit.
     */
    override fun invoke(): Any = when (index) {
        0 -> {
            // The class array and the serializer array are matched by position, so both must list
            // the four subclasses in the same order; a length mismatch makes the library
            // constructor throw. The first argument is the serial name of the base type, and the
            // empty last array attaches no class annotations.
            SealedClassSerializer(
                "dk.brarono.consumption_overview_domain.BrareRixAppSheetElement",
                BrareRixAppSheetElement::class,
                arrayOf(
                    BrareRixAppSheetElement.BrareRixSingleLineButton::class,
                    BrareRixAppSheetElement.BrareRixTextAndButtonAppSheetElement::class,
                    BrareRixAppSheetElement.BrareRixTextTitledImage::class,
                    BrareRixAppSheetElement.BrareRixTwoTextsAppSheetElement::class
                ),
                arrayOf(
                    BrareRixAppSheetElement.BrareRixSingleLineButton.serializer(),
                    BrareRixAppSheetElement.BrareRixTextAndButtonAppSheetElement.serializer(),
                    BrareRixAppSheetElement.BrareRixTextTitledImage.serializer(),
                    BrareRixAppSheetElement.BrareRixTwoTextsAppSheetElement.serializer(),
                ),
                arrayOf()
            )
        }
        // Indices 1 through 4 all return the same enum serializer, so any of them can be used for
        // that type.
        1 -> AppSheetElementType.serializer()
        2 -> AppSheetElementType.serializer()
        3 -> AppSheetElementType.serializer()
        4 -> AppSheetElementType.serializer()
        // Index 5 handles a single identifier; indices 10 and 11 give the list form of the same
        // type.
        5 -> BrareRixAppSheetIdentifier.serializer()
        // BrareRixSheetVariantSerializer is passed directly as an object, not from a serializer()
        // call, and encodes each element of the list.
        6 -> ListSerializer(BrareRixSheetVariantSerializer)
        7 -> {
            // Position 0 of the serializer array is built directly from the
            // BrareRixAppSheetPeriodAll object under the name "AllPeriod", not from
            // serializer(). It lines up with position 0 of the class array.
            SealedClassSerializer(
                "dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod",
                BrareRixAppSheetPeriod::class,
                arrayOf(
                    BrareRixAppSheetPeriod.BrareRixAppSheetPeriodAll::class,
                    BrareRixAppSheetPeriod.BrareRixAppSheetPeriodMonth::class,
                    BrareRixAppSheetPeriod.BrareRixAppSheetPeriodWeek::class,
                    BrareRixAppSheetPeriod.BrareRixAppSheetPeriodYear::class
                ),
                arrayOf(
                    ObjectSerializer("AllPeriod",
                                    BrareRixAppSheetPeriod.BrareRixAppSheetPeriodAll,
                                    arrayOf(SerializerAnnotation())
                    ),
                    BrareRixAppSheetPeriod.BrareRixAppSheetPeriodMonth.serializer(),
                    BrareRixAppSheetPeriod.BrareRixAppSheetPeriodWeek.serializer(),
                    BrareRixAppSheetPeriod.BrareRixAppSheetPeriodYear.serializer(),
                ),
                arrayOf(SerializerAnnotation())
            )
        }
        // Returns the same object serializer that index 7 places at position 0, with the same
        // "AllPeriod" name and annotation, so encoding the object alone or through the sealed base
        // uses the same serial name.
        8 -> ObjectSerializer(
            "AllPeriod",
            BrareRixAppSheetPeriod.BrareRixAppSheetPeriodAll,
            arrayOf(SerializerAnnotation())
        )
        // Each element of the list is encoded with the generated serializer of the info type.
        9 -> ListSerializer(BrareRixAppSheetInfo.serializer())
        // Gives the same list serializer as index 11.
        10 -> ListSerializer(BrareRixAppSheetIdentifier.serializer())
        11 -> ListSerializer(BrareRixAppSheetIdentifier.serializer())
        // Indices 12 and 13 each use their type's own generated serializer(), not a list.
        12 -> BrareRixColorScheme.serializer()
        13 -> BrareRixSheetType.serializer()
        14 -> {
            // As with index 0, the two chart subclasses and their serializers are paired by
            // position, with no class annotations attached.
            SealedClassSerializer(
                "dk.brarono.consumption_overview_domain.VisualisationData",
                VisualisationData::class,
                arrayOf(
                    VisualisationData.BarChartVisualisationData::class,
                    VisualisationData.LineChartVisualisationData::class
                ),
                arrayOf(
                    VisualisationData.BarChartVisualisationData.serializer(),
                    VisualisationData.LineChartVisualisationData.serializer(),
                ),
                arrayOf()
            )
        }
        // Indices 15 and 16 give list serializers for the bar and line column types.
        15 -> ListSerializer(BarChartColumn.serializer())
        16 -> ListSerializer(LineChartColumn.serializer())
        // Unit is returned here instead of a serializer, so casting the result to a serializer
        // type fails at runtime for this index.
        17 -> Unit
        // Indices 18 to 20 mix a list of station infos with single values for source and payment
        // status.
        18 -> ListSerializer(EVLocationAtOKStationInfo.serializer())
        19 -> EVSource.serializer()
        20 -> PaymentStatus.serializer()
        21 -> Unit
        // Indices 21, 22 and 26 to 28 also return Unit, the same value as the else branch.
        22 -> Unit
        // OkCard comes from the device package, unlike the other payment types here.
        23 -> ListSerializer(OkCard.serializer())
        // Uses the built-in String serializer, so this list holds plain strings.
        24 -> ListSerializer(String.serializer())
        // Encodes one payment method, not a list.
        25 -> ShallowPaymentMethod.serializer()
        26 -> Unit
        27 -> Unit
        28 -> Unit
        else -> Unit
    }
}
