package evmapbounds

/**
 * A holder of one state flow of [T] that a screen writes and other components read; the EV map
 * is given its visible-bounds keeper under this type.
 */
interface StateFlowKeeper<T>
