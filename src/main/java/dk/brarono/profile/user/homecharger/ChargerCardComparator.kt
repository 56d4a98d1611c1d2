package dk.brarono.profile.user.homecharger

/**
 * Orders home charger cards by station name, then by charger name (chargers without a name
 * last), so the list keeps the same order between loads.
 */
object ChargerCardComparator : Comparator<ChargerCard> {
    override fun compare(a: ChargerCard, b: ChargerCard): Int =
        compareBy<ChargerCard>({ it.data.station.name }, { it.data.charger.name == null }, { it.data.charger.name })
            .compare(a, b)
}
