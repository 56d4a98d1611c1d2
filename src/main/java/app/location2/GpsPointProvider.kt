package app.location2

import dk.brarono.componentkit2.Promise

/**
 * A source of points that [IntervalGpsComponent] replays in place of the device's location: the
 * promise resolves with the points to play back, in order.
 */
interface GpsPointProvider {
    fun providePoint(): Promise<List<GeoLocation>, Throwable, Any?>
}
