package k0

import androidx.compose.ui.graphics.painter.Painter

/**
 * An image request that is loading, the app's own image state placed in this package by the
 * shrinker: [a] paints the request's placeholder meanwhile (null without one).
 */
class g(@JvmField val a: Painter?)
