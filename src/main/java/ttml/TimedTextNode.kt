package ttml

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.util.Pair
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.text.Cue
import java.util.TreeSet

/**
 * One node of a TTML document: a `p`, `span`, `div` (which may show an image), `br`, or an
 * anonymous text node ([tag] null, [text] set). A node shows from [startTimeUs] until
 * [endTimeUs]; either may be [C.TIME_UNSET]. Its text goes to the cue of [regionId], or of the
 * region it inherits when [regionId] is [ANONYMOUS_REGION_ID].
 */
class TimedTextNode(
    @JvmField val tag: String?,
    @JvmField val text: String?,
    @JvmField val startTimeUs: Long,
    @JvmField val endTimeUs: Long,
    @JvmField val styleIds: Array<String>?,
    @JvmField val regionId: String,
    @JvmField val imageId: String?
) {
    private val children = ArrayList<TimedTextNode>()

    // Where this node's text starts and ends in each region's cue text, as of the last collectText.
    private val nodeStartsByRegion = HashMap<String, Int>()
    private val nodeEndsByRegion = HashMap<String, Int>()

    fun addChild(child: TimedTextNode) {
        children.add(child)
    }

    /** Whether the node shows at [timeUs]: the start is inclusive, the end exclusive. */
    fun isActive(timeUs: Long): Boolean =
        (startTimeUs == C.TIME_UNSET || startTimeUs <= timeUs) &&
            (endTimeUs == C.TIME_UNSET || timeUs < endTimeUs)

    /**
     * Adds the start and end times of every `p` node, of what lies inside one, and of every `div`
     * that shows an image.
     */
    fun collectEventTimes(out: TreeSet<Long>, descendsPNode: Boolean) {
        val isPNode = tag == TAG_P
        if (descendsPNode || isPNode || (tag == TAG_DIV && imageId != null)) {
            if (startTimeUs != C.TIME_UNSET) {
                out.add(startTimeUs)
            }
            if (endTimeUs != C.TIME_UNSET) {
                out.add(endTimeUs)
            }
        }
        for (child in children) {
            child.collectEventTimes(out, descendsPNode || isPNode)
        }
    }

    /** Adds (region, image id) for each image `div` shown at [timeUs]. */
    fun collectImages(timeUs: Long, inheritedRegion: String, out: MutableList<Pair<String, String>>) {
        val resolvedRegionId = resolveRegion(inheritedRegion)
        if (isActive(timeUs) && tag == TAG_DIV && imageId != null) {
            out.add(Pair(resolvedRegionId, imageId))
            return
        }
        for (child in children) {
            child.collectImages(timeUs, resolvedRegionId, out)
        }
    }

    /**
     * Appends the text shown at [timeUs] to the cue of its region (one cue builder per region,
     * its text a [SpannableStringBuilder]), and notes where each node's text lies for
     * [applyStyles]. Text counts only inside a `p` node; each `p` ends its line.
     */
    fun collectText(
        timeUs: Long,
        descendsPNode: Boolean,
        inheritedRegion: String,
        regionOutputs: MutableMap<String, Cue.Builder>
    ) {
        nodeStartsByRegion.clear()
        nodeEndsByRegion.clear()
        val resolvedRegionId = resolveRegion(inheritedRegion)
        if (tag == null && text != null) {
            if (descendsPNode) {
                regionText(resolvedRegionId, regionOutputs).append(text)
            }
        } else if (tag == TAG_BR && descendsPNode) {
            regionText(resolvedRegionId, regionOutputs).append('\n')
        } else if (isActive(timeUs)) {
            for ((region, builder) in regionOutputs) {
                nodeStartsByRegion[region] = builder.text?.length ?: 0
            }
            val isPNode = tag == TAG_P
            for (child in children) {
                child.collectText(timeUs, descendsPNode || isPNode, resolvedRegionId, regionOutputs)
            }
            if (isPNode) {
                endParagraph(regionText(resolvedRegionId, regionOutputs))
            }
            for ((region, builder) in regionOutputs) {
                nodeEndsByRegion[region] = builder.text?.length ?: 0
            }
        }
    }

    /**
     * Lays the styles named by each node shown at [timeUs] over the text that node added in
     * [collectText] (call that first). A style is a [CharacterStyle] or a list of them; ids that
     * [globalStyles] lacks are skipped. Only regions that [regionMap] knows are styled.
     */
    fun applyStyles(
        timeUs: Long,
        globalStyles: Map<String, Any?>,
        regionMap: Map<String?, TextRegion>,
        inheritedRegion: String,
        regionOutputs: Map<String, Cue.Builder>
    ) {
        if (!isActive(timeUs)) {
            return
        }
        val resolvedRegionId = resolveRegion(inheritedRegion)
        for ((region, end) in nodeEndsByRegion) {
            val start = nodeStartsByRegion[region] ?: 0
            val output = regionOutputs[region]
            if (start != end && output != null && regionMap.containsKey(region)) {
                val spannable = output.text as SpannableStringBuilder
                for (styleId in styleIds ?: emptyArray()) {
                    applyStyle(globalStyles[styleId], spannable, start, end)
                }
            }
        }
        for (child in children) {
            child.applyStyles(timeUs, globalStyles, regionMap, resolvedRegionId, regionOutputs)
        }
    }

    private fun applyStyle(style: Any?, spannable: SpannableStringBuilder, start: Int, end: Int) {
        when (style) {
            // Wrapped so that one style can cover several ranges at once.
            is CharacterStyle -> spannable.setSpan(
                CharacterStyle.wrap(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            is Iterable<*> -> for (part in style) {
                applyStyle(part, spannable, start, end)
            }
        }
    }

    private fun resolveRegion(inheritedRegion: String): String =
        if (regionId == ANONYMOUS_REGION_ID) inheritedRegion else regionId

    companion object {
        const val TAG_P = "p"
        const val TAG_DIV = "div"
        const val TAG_BR = "br"
        const val ANONYMOUS_REGION_ID = ""

        private fun regionText(region: String, regionOutputs: MutableMap<String, Cue.Builder>): SpannableStringBuilder =
            regionOutputs.getOrPut(region) { Cue.Builder().setText(SpannableStringBuilder()) }
                .text as SpannableStringBuilder

        /** Ends the line, unless the text (trailing spaces aside) is empty or ends one already. */
        private fun endParagraph(builder: SpannableStringBuilder) {
            var position = builder.length - 1
            while (position >= 0 && builder[position] == ' ') {
                position--
            }
            if (position >= 0 && builder[position] != '\n') {
                builder.append('\n')
            }
        }
    }
}
