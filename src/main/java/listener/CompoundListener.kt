package listener

/**
 * The app's merged holder-and-listener class: it keeps the object it was made for in source and
 * a kind telling its users apart. The wash preferences view model reads its vehicle service's
 * holder (a q whose slot b is the vehicles component) from source.
 */
class CompoundListener(@JvmField val source: Any, @JvmField val kind: Int)
