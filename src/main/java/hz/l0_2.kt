package hz

/** A list that a callback hands over (i0.b_2.c), under the app's shrunk name. */
interface l0_2
