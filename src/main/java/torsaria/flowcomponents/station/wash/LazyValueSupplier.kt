// The serializer constructors below are the library's published-internal ones (SealedClassSerializer
// and ObjectSerializer with class annotations), as the serialization plugin calls them.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package torsaria.flowcomponents.station.wash

import app.bindings.AppContext
import dagger.hilt.android.EntryPointAccessors
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import torsaria.flowcomponents.mobilepay.di.MobilePayEntryPoint
import torsaria.flowcomponents.station.wash.psp.di.PSPWashEntryPoint

/**
 * Lazily supplies a value, mostly a serializer, picked by [index].
 */
class LazyValueSupplier(val index: Int) : () -> Any? {
    /**
     * Nothing is cached, since index is the only state: each call runs its branch again. Slots
     * built from constructors (EnumSerializer, ListSerializer, SealedClassSerializer,
     * ObjectSerializer) return a new instance on every call. The result is typed Any?, so each
     * caller has to cast it to the serializer or component type it expects for its slot.
     */
    override fun invoke(): Any? {
        // The when covers slots 0 through 28 exactly. Any other index, including negatives and
        // values above 28, falls to the else branch rather than failing, so an out-of-range index
        // quietly yields the removeCable object serializer.
        return when (index) {
            // Slot 0 reads the component off a statically reached entry at the moment invoke runs
            // instead of building one here, so the value returned is whatever that entry holds at
            // that time.
            0 -> MobilePayEntryPoint.entry.mobilePayPumpRequestComponent
            // Hilt's EntryPointAccessors.fromApplication looks the entry point up on the
            // application-level component, so the context from AppContext.get() must belong to an
            // application that Hilt has set up before this slot is invoked.
            1 -> EntryPointAccessors.fromApplication(AppContext.get(), PSPWashEntryPoint::class.java)
            // Slots 2 and 3 return the Unit object, not null, so a caller testing these slots for
            // null sees a non-null value.
            2 -> Unit
            3 -> Unit
            // Slots 4, 5, 9, 10, 11, 25 and 26 take the serializer from the class's own
            // serializer() function rather than building one in this file.
            4 -> dk.brarono.evcharging.shared.entities.EVSource.serializer()
            5 -> dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed.serializer()
            // EnumSerializer pairs the serial name with the constants from values() in declaration
            // order, and a constant's position there is its element index. Reordering the enum
            // changes which index each constant gets, while name-based formats such as JSON still
            // write the constant's name.
            6 -> EnumSerializer("dk.brarono.evcharging.shared.entities.EVChargerVisibility",
                    dk.brarono.evcharging.shared.entities.EVChargerVisibility.values())
            // ListSerializer wraps the element serializer, so an empty list encodes as an empty
            // collection and each element goes through the EVLocationSpot serializer in order.
            7 -> ListSerializer(dk.brarono.evcharging.shared.entities.EVLocationSpot.serializer())
            // Same wrapping as slot 7, with EVChargingLocation as the element type.
            8 -> ListSerializer(dk.brarono.evcharging.shared.entities.EVChargingLocation.serializer())
            // Slots 5 and 9 both return EVChargingPlugSpeed's serializer.
            9 -> dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed.serializer()
            // Slot 10 uses SessionStatus's own serializer(), while slot 24 builds a sealed
            // serializer for the same type by hand; the two are separate objects.
            10 -> dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.serializer()
            // PaymentStatus supplies its serializer through its companion, the same way as the
            // slots that precede it.
            11 -> dk.brarono.evcharging.shared.entities.PaymentStatus.serializer()
            // SealedClassSerializer pairs the subclass array with the serializer array by
            // position, and the library requires the two arrays to be of equal length. Here both
            // hold the eleven ConnectorStatus objects in name order. When encoding, each entry's
            // serial name becomes the value that identifies the subclass, and on decoding that
            // name selects the subclass, so two entries sharing a serial name are rejected. The
            // final empty array means no class annotations.
            12 -> SealedClassSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus::class,
                    arrayOf(dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.available::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.charging::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.finishing::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.noDocument::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.preparing::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reinsertPlug::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reserved::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEV::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEVSE::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unavailable::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unknown::class),
                    arrayOf(ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.available",
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.available, arrayOf()),
                            ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.charging",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.charging, arrayOf()),
                            ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.finishing",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.finishing, arrayOf()),
                            ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.noDocument",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.noDocument, arrayOf()),
                            ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.preparing",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.preparing, arrayOf()),
                            ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reinsertPlug",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reinsertPlug, arrayOf()),
                            ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reserved",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reserved, arrayOf()),
                            ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEV",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEV, arrayOf()),
                            ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEVSE",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEVSE, arrayOf()),
                            ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unavailable",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unavailable, arrayOf()),
                            ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unknown",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unknown, arrayOf())),
                    arrayOf())
            // Slots 13 to 23 each give one ConnectorStatus object serializer on its own, with the
            // same serial name and instance as the matching entry in slot 12. Each is a new
            // ObjectSerializer: it encodes the object as an empty structure and decodes back to
            // the single instance passed in. The trailing empty array means no annotations.
            13 -> ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.available",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.available, arrayOf())
            // Slot 14 matches the second entry of slot 12, charging. The following slots continue
            // through that array in the same order.
            14 -> ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.charging",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.charging, arrayOf())
            15 -> ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.finishing",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.finishing, arrayOf())
            // Slot 16 matches noDocument. The serial name string has to stay identical to the one
            // in slot 12, or a value written through one serializer won't be recognised by the
            // other.
            16 -> ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.noDocument",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.noDocument, arrayOf())
            17 -> ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.preparing",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.preparing, arrayOf())
            18 -> ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reinsertPlug",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reinsertPlug, arrayOf())
            // Slot 19 matches reserved, the seventh entry of slot 12.
            19 -> ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reserved",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reserved, arrayOf())
            20 -> ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEV",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEV, arrayOf())
            // Slot 21 matches suspendedEVSE. It is a separate object from suspendedEV in slot 20
            // even though the names share a prefix.
            21 -> ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEVSE",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEVSE, arrayOf())
            22 -> ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unavailable",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unavailable, arrayOf())
            // Slot 23 ends the run with unknown, the last of the eleven, so slots 13 to 23 map one
            // to one onto positions 0 to 10 of slot 12's arrays.
            23 -> ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unknown",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unknown, arrayOf())
            // Twelve classes and twelve entries, again paired by position and sorted by name.
            // Charging, chargingSuspended, chargingSuspendedAwaitingAutomaticUnlock, error,
            // finished and scheduled supply their own serializer(). The other six use ObjectSerializer
            // entries, so each entry's kind has to move with its class when reordering.
            24 -> SealedClassSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus::class,
                    arrayOf(dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.charging::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.chargingSuspended::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.chargingSuspendedAwaitingAutomaticUnlock::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.error::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.finished::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.initial::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.pending::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.removeCable::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.scheduled::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.unavailable::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.unknown::class,
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.waitingForCharge::class),
                    arrayOf(dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.charging.serializer(),
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.chargingSuspended.serializer(),
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.chargingSuspendedAwaitingAutomaticUnlock.serializer(),
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.error.serializer(),
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.finished.serializer(),
                            ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.initial",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.initial, arrayOf()),
                            ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.pending",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.pending, arrayOf()),
                            ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.removeCable",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.removeCable, arrayOf()),
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.scheduled.serializer(),
                            ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.unavailable",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.unavailable, arrayOf()),
                            ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.unknown",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.unknown, arrayOf()),
                            ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.waitingForCharge",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.waitingForCharge, arrayOf())),
                    arrayOf())
            // Slot 25 takes StopReason's serializer from its companion.
            25 -> dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason.serializer()
            // Slot 26 also returns StopReason's companion serializer, so slots 25 and 26 are
            // interchangeable for callers.
            26 -> dk.brarono.evcharging.shared.entities.EVChargingStatus.StopReason.serializer()
            // Slots 27, 28 and the else branch produce object serializers for initial, pending and
            // removeCable. These are positions 5, 6 and 7 of slot 24's arrays, with the same
            // serial names and instances as the entries built there.
            27 -> ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.initial",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.initial, arrayOf())
            // The else branch serves every index not listed, including 29, so removeCable's
            // serializer is the fallback value for any unmatched index.
            28 -> ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.pending",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.pending, arrayOf())
            else -> ObjectSerializer("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.removeCable",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.removeCable, arrayOf())
        }
    }
}
