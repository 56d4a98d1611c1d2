package z7

/** A finished result that a state (p6.d) holds for its listeners, under the app's shrunk name. */
open class b_2
