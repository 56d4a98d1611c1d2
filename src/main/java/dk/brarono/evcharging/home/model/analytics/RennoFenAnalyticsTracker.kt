package dk.brarono.evcharging.home.model.analytics

/**
 * The home-charging analytics vocabulary: RennoFenAnalyticsTracker.Event and
 * RennoFenAnalyticsTracker.Screen name the enums of this package's events and screens (Java reaches
 * them as RennoFenAnalyticsTracker$Event and RennoFenAnalyticsTracker$Screen).
 */
object RennoFenAnalyticsTracker {
    typealias Event = `RennoFenAnalyticsTracker$Event`

    typealias Screen = `RennoFenAnalyticsTracker$Screen`
}
