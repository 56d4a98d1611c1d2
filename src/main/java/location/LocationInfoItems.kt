package location

import android.content.Context
import android.location.Location
import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import java.time.Instant

/**
 * The points of a recorded GPX track that the debug location replay plays back: the asset at
 * [path] (the name exactly as stored, e.g. "gpx/point-njalsgade"), read on first use of [items].
 * Each track or route point (`trkpt`/`rtept`/`wpt`) becomes a Location with its latitude and
 * longitude, and its elevation and time where the file gives them.
 */
class LocationInfoItems(val path: String, context: Context) {

    private val appContext = context.applicationContext

    val items: List<Location> by lazy {
        appContext.assets.open(path).use { input ->
            val parser = Xml.newPullParser()
            parser.setInput(input, null)
            val points = mutableListOf<Location>()
            var current: Location? = null
            var field: String? = null
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> when (parser.name) {
                        "trkpt", "rtept", "wpt" -> current = Location(path).apply {
                            latitude = parser.getAttributeValue(null, "lat").toDouble()
                            longitude = parser.getAttributeValue(null, "lon").toDouble()
                        }
                        "ele", "time" -> field = parser.name
                    }
                    XmlPullParser.TEXT -> {
                        val point = current
                        val text = parser.text.trim()
                        if (point != null && text.isNotEmpty()) {
                            when (field) {
                                "ele" -> point.altitude = text.toDouble()
                                "time" -> point.time = Instant.parse(text).toEpochMilli()
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> when (parser.name) {
                        "trkpt", "rtept", "wpt" -> {
                            current?.let(points::add)
                            current = null
                        }
                        "ele", "time" -> field = null
                    }
                }
            }
            points
        }
    }
}
