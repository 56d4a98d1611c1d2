package app.callbacks

import androidx.compose.foundation.lazy.LazyListItemInfo

/**
 * One visible item of a snapping lazy list, as the snap and fling logic reads it: the list's own
 * item info, wrapped so that each visible item is one value.
 */
class AutomaticCameraLabel(val itemInfo: LazyListItemInfo)
