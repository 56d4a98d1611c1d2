package layout

import coil3.decode.Decoder

/**
 * A decoder factory of the image loader's component registry (app.codeless.EventHolder keeps each
 * as a lazy one-factory list when the registry is rebuilt).
 */
typealias LayoutEntry = Decoder.Factory
