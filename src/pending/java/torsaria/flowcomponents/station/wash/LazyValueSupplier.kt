package torsaria.flowcomponents.station.wash

import torsaria.flowcomponents.station.wash.psp.di.PSPWashEntryPoint

/**
 * Lazily supplies a value, mostly a serializer, picked by [index].
 */
class LazyValueSupplier(val index: Int) : () -> Any? {
    /**
     * Each call evaluates its branch afresh and nothing here keeps the result, so any reuse is up
     * to the caller. The result type depends on the index, so callers must cast to what that slot
     * holds.
     */
    override fun invoke(): Any? {
        // Indexes are positional, so inserting or reordering a branch changes what every existing
        // index returns. Any index above 28 or below 0 falls through to the removeCable entry, so
        // an out-of-range index never fails here but quietly yields that value.
        return when (index) {
            0 -> WashStartComponent.defaultMobilePayRequestComponent()
            1 -> PSPWashEntryPoint.resolveEntry()
            // Slots 2 and 3 both return Unit rather than null, so a caller cannot tell them apart
            // by the result.
            2 -> Unit
            3 -> Unit
            4 -> dk.brarono.evcharging.shared.entities.EVSource.serializer()
            5 -> dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed.serializer()
            // Slot 6 passes the fully qualified name together with every EVChargerVisibility
            // constant from values(), so a new constant is picked up without editing this line.
            6 -> xz.c1_2.e("dk.brarono.evcharging.shared.entities.EVChargerVisibility",
                    dk.brarono.evcharging.shared.entities.EVChargerVisibility.values())
            7 -> xz.d(dk.brarono.evcharging.shared.entities.EVLocationSpot.serializer(), 0)
            8 -> xz.d(dk.brarono.evcharging.shared.entities.EVChargingLocation.serializer(), 0)
            // Slots 5 and 9 both refer to EVChargingPlugSpeed, through serializer() and
            // createSerializer() respectively.
            9 -> dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed.createSerializer()
            10 -> dk.brarono.evcharging.shared.entities.SessionStatus.serializer()
            11 -> dk.brarono.evcharging.shared.entities.PaymentStatus.serializer()
            // The class list and the entry list are matched by position. There are 11 of each,
            // both in alphabetical order by status name. Adding a status means adding it to both
            // arrays at the same place, and to the single-entry slots 13 to 23.
            12 -> tz.g("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus",
                    dk.brarono.evcharging.shared.entities.ConnectorStatus::class,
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
                    arrayOf(tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.available",
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.available, arrayOf()),
                            tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.charging",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.charging, arrayOf()),
                            tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.finishing",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.finishing, arrayOf()),
                            tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.noDocument",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.noDocument, arrayOf()),
                            tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.preparing",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.preparing, arrayOf()),
                            tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reinsertPlug",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reinsertPlug, arrayOf()),
                            tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reserved",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reserved, arrayOf()),
                            tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEV",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEV, arrayOf()),
                            tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEVSE",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEVSE, arrayOf()),
                            tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unavailable",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unavailable, arrayOf()),
                            tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unknown",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unknown, arrayOf())),
                    arrayOf())
            // Slots 13 to 23 build the same entries as the second array of slot 12, one per slot
            // and in the same order. A renamed status must be changed in both places.
            13 -> tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.available",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.available, arrayOf())
            14 -> tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.charging",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.charging, arrayOf())
            15 -> tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.finishing",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.finishing, arrayOf())
            16 -> tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.noDocument",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.noDocument, arrayOf())
            17 -> tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.preparing",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.preparing, arrayOf())
            18 -> tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reinsertPlug",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reinsertPlug, arrayOf())
            19 -> tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reserved",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.reserved, arrayOf())
            20 -> tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEV",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEV, arrayOf())
            21 -> tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEVSE",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.suspendedEVSE, arrayOf())
            22 -> tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unavailable",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unavailable, arrayOf())
            23 -> tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unknown",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unknown, arrayOf())
            // Twelve classes and twelve entries, again paired by position and sorted by name.
            // Charging, chargingSuspended, chargingSuspendedAwaitingAutomaticUnlock, error,
            // finished and scheduled supply their own serializer(). The other six use tz.b_2
            // entries, so each entry's kind has to move with its class when reordering.
            24 -> tz.g("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus",
                    dk.brarono.evcharging.shared.entities.SessionStatus::class,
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
                            tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.initial",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.initial, arrayOf()),
                            tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.pending",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.pending, arrayOf()),
                            tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.removeCable",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.removeCable, arrayOf()),
                            dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.scheduled.serializer(),
                            tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.unavailable",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.unavailable, arrayOf()),
                            tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.unknown",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.unknown, arrayOf()),
                            tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.waitingForCharge",
                                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.waitingForCharge, arrayOf())),
                    arrayOf())
            // Slots 25 and 26 return the same StopReason serializer.
            25 -> dk.brarono.evcharging.shared.entities.StopReason.serializer()
            26 -> dk.brarono.evcharging.shared.entities.StopReason.serializer()
            // Slots 27 and 28 and the else branch repeat the initial, pending and removeCable
            // entries from slot 24's list.
            27 -> tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.initial",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.initial, arrayOf())
            28 -> tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.pending",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.pending, arrayOf())
            else -> tz.b_2("dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.removeCable",
                    dk.brarono.evcharging.shared.entities.EVChargingStatus.SessionStatus.removeCable, arrayOf())
        }
    }
}
