/*
 * Reads a manifest from an XML pull parser in one forward pass. parseDocument finds the root and
 * reads its attributes, then walks its children: ProtectionHeader goes to readText and each
 * StreamIndex to parseStream, which walks its QualityLevel and c children the same way. Each
 * reader takes its attributes while the parser stands on its element's start tag. It returns only
 * after that element's end tag, so the calling loop resumes after it. Every numeric attribute goes
 * through parseInt or parseLong.
 */
package xmlmanifest

import android.util.Base64
import com.google.android.exoplayer2.ParserException
import org.xmlpull.v1.XmlPullParser

/**
 * Reads a Smooth Streaming manifest (the SmoothStreamingMedia document) found at [baseUri]: the
 * presentation's attributes, its protection header, and each StreamIndex with its QualityLevels
 * and chunk ("c") times. A chunk without a start time starts where the one before it ended; a
 * repeat count ("r") stands for that many chunks of the same duration. A required attribute that
 * is missing, or a number that can't be read, fails with a ParserException.
 */
class ManifestParser(private val baseUri: String) {

    /**
     * Returns a ParsedManifest, typed as Any. The parser may stand at the document start or
     * anywhere before the root element. On return it has consumed events up to the root's end tag
     * or the end of the document.
     */
    fun parseDocument(parser: XmlPullParser): Any {
        var event = parser.eventType
        // Skips every event before the first start tag. A document with no element at all fails
        // here rather than yielding an empty manifest.
        while (event != XmlPullParser.START_TAG) {
            if (event == XmlPullParser.END_DOCUMENT) {
                throw ParserException.createForMalformedManifest("No SmoothStreamingMedia element", null)
            }
            event = parser.next()
        }
        if (parser.name != "SmoothStreamingMedia") {
            throw ParserException.createForMalformedManifest("Unexpected root element: ${parser.name}", null)
        }
        // Attributes are read now, while the current event is the root start tag. After the next
        // call to next(), getAttributeValue would refer to a different event.
        val majorVersion = requiredInt(parser, "MajorVersion")
        val minorVersion = requiredInt(parser, "MinorVersion")
        val timescale = optionalLong(parser, "TimeScale", DEFAULT_TIMESCALE)
        val duration = requiredLong(parser, "Duration")
        val dvrWindowLength = optionalLong(parser, "DVRWindowLength", 0L)
        val lookAheadCount = optionalInt(parser, "LookaheadCount", -1)
        // A missing IsLive gives null, and Kotlin's nullable equals returns false for it. Only a
        // value such as "true" or "TRUE" marks the manifest live.
        val isLive = parser.getAttributeValue(null, "IsLive").equals("true", ignoreCase = true)

        var protectionSystemId: String? = null
        var protectionData: ByteArray? = null
        val streams = ArrayList<ParsedManifest.Stream>()
        while (true) {
            event = parser.next()
            // If the document ends before the root's end tag, the loop stops without an error and
            // the streams read so far are returned.
            if (event == XmlPullParser.END_DOCUMENT ||
                (event == XmlPullParser.END_TAG && parser.name == "SmoothStreamingMedia")
            ) {
                break
            }
            if (event != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                "ProtectionHeader" -> {
                    // Surrounding braces are trimmed from the system id, so "{A-B}" becomes "A-B".
                    // A header with no SystemID keeps a null id, and a second ProtectionHeader
                    // replaces the first.
                    protectionSystemId = parser.getAttributeValue(null, "SystemID")?.trim('{', '}')
                    val text = readText(parser, "ProtectionHeader")
                    // Android's Base64 decoder throws IllegalArgumentException, not
                    // ParserException, on text it cannot decode.
                    protectionData = Base64.decode(text, Base64.DEFAULT)
                }
                "StreamIndex" -> streams.add(parseStream(parser, timescale))
            }
        }
        return ParsedManifest(
            baseUri, majorVersion, minorVersion, timescale, duration, dvrWindowLength,
            lookAheadCount, isLive, protectionSystemId, protectionData, streams
        )
    }

    private fun parseStream(parser: XmlPullParser, parentTimescale: Long): ParsedManifest.Stream {
        val type = parser.getAttributeValue(null, "Type")
            ?: throw ParserException.createForMalformedManifest("Missing required field: Type", null)
        val subType = parser.getAttributeValue(null, "Subtype")
        val name = parser.getAttributeValue(null, "Name")
        val language = parser.getAttributeValue(null, "Language")
        val urlTemplate = parser.getAttributeValue(null, "Url")
            ?: throw ParserException.createForMalformedManifest("Missing required field: Url", null)
        val timescale = optionalLong(parser, "TimeScale", parentTimescale)
        val maxWidth = optionalInt(parser, "MaxWidth", -1)
        val maxHeight = optionalInt(parser, "MaxHeight", -1)
        val displayWidth = optionalInt(parser, "DisplayWidth", -1)
        val displayHeight = optionalInt(parser, "DisplayHeight", -1)

        val qualities = ArrayList<ParsedManifest.Quality>()
        val startTimes = ArrayList<Long>()
        // Holds the d of the most recent c element, or -1 when that element had none. It is used
        // to infer the next chunk's start, and it ends up as the stream's lastChunkDuration.
        var lastChunkDuration = -1L
        while (true) {
            val event = parser.next()
            if (event == XmlPullParser.END_DOCUMENT ||
                (event == XmlPullParser.END_TAG && parser.name == "StreamIndex")
            ) {
                break
            }
            if (event != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                "QualityLevel" -> qualities.add(
                    ParsedManifest.Quality(
                        optionalInt(parser, "Index", -1),
                        requiredInt(parser, "Bitrate"),
                        parser.getAttributeValue(null, "FourCC"),
                        parser.getAttributeValue(null, "CodecPrivateData"),
                        optionalInt(parser, "MaxWidth", -1),
                        optionalInt(parser, "MaxHeight", -1),
                        optionalInt(parser, "SamplingRate", -1),
                        optionalInt(parser, "Channels", -1),
                    )
                )
                "c" -> {
                    val count = startTimes.size
                    // For example, c t=100 d=10 r=3 gives 100, 110 and 120, and a following c
                    // without t starts at 120 + 10 = 130. A chunk without t that follows a chunk
                    // without d fails.
                    val startTime = optionalLong(parser, "t", -1L).let { given ->
                        when {
                            given != -1L -> given
                            count == 0 -> 0L
                            lastChunkDuration != -1L -> startTimes[count - 1] + lastChunkDuration
                            else -> throw ParserException.createForMalformedManifest(
                                "Unable to infer start time", null
                            )
                        }
                    }
                    startTimes.add(startTime)
                    lastChunkDuration = optionalLong(parser, "d", -1L)
                    // An absent r counts as one chunk. An r of 1, 0 or any negative number adds no
                    // repeats, since the loop below then runs no times.
                    val repeatCount = optionalLong(parser, "r", 1L)
                    if (repeatCount > 1L && lastChunkDuration == -1L) {
                        throw ParserException.createForMalformedManifest("Repeated chunk with unspecified duration", null)
                    }
                    for (i in 1 until repeatCount) {
                        startTimes.add(startTime + lastChunkDuration * i)
                    }
                }
            }
        }
        return ParsedManifest.Stream(
            type, subType, name, language, urlTemplate, timescale, maxWidth, maxHeight,
            displayWidth, displayHeight, qualities, startTimes, lastChunkDuration
        )
    }

    /** The text inside the element [tag] the parser stands on, up to its end tag. */
    private fun readText(parser: XmlPullParser, tag: String): String {
        val text = StringBuilder()
        while (true) {
            val event = parser.next()
            if (event == XmlPullParser.END_DOCUMENT || (event == XmlPullParser.END_TAG && parser.name == tag)) {
                return text.toString().trim()
            }
            if (event == XmlPullParser.TEXT) {
                text.append(parser.text)
            }
        }
    }

    private fun requiredInt(parser: XmlPullParser, name: String): Int =
        parseInt(name, parser.getAttributeValue(null, name)
            ?: throw ParserException.createForMalformedManifest("Missing required field: $name", null))

    private fun requiredLong(parser: XmlPullParser, name: String): Long =
        parseLong(name, parser.getAttributeValue(null, name)
            ?: throw ParserException.createForMalformedManifest("Missing required field: $name", null))

    /**
     * Only an absent attribute takes the default. A present value that does not parse still
     * throws, for example MaxWidth="wide".
     */
    private fun optionalInt(parser: XmlPullParser, name: String, default: Int): Int =
        parser.getAttributeValue(null, name)?.let { parseInt(name, it) } ?: default

    private fun optionalLong(parser: XmlPullParser, name: String, default: Long): Long =
        parser.getAttributeValue(null, name)?.let { parseLong(name, it) } ?: default

    /**
     * toIntOrNull rejects values with surrounding spaces, fractions such as "1.5", and numbers
     * beyond the Int range such as "3000000000".
     */
    private fun parseInt(name: String, value: String): Int =
        value.toIntOrNull() ?: throw ParserException.createForMalformedManifest("Malformed $name: $value", null)

    private fun parseLong(name: String, value: String): Long =
        value.toLongOrNull() ?: throw ParserException.createForMalformedManifest("Malformed $name: $value", null)

    companion object {
        /** Ticks a second when the manifest names no time scale: 100 ns units. */
        const val DEFAULT_TIMESCALE = 10_000_000L
    }
}
