package app.expand

import android.view.View

/** A section whose content view can be expanded and collapsed. */
interface ExpandableSection {
    val content: View
}
