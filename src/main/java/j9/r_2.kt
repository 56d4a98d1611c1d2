package j9

/**
 * A Tink primitive registry, the app's own class placed in this package by the shrinker: [a] the
 * primitive constructors by [q] (key class and primitive class), [b] the primitive wrappers by the
 * primitive class they wrap.
 */
class r_2(
    @JvmField val a: Map<Any, Any>,
    @JvmField val b: Map<Any, Any>
)
