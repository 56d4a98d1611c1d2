package k0

/**
 * The app's own state type, placed in this package by the shrinker: ActionHandler case 18 hands it
 * back unchanged, so no member of it is read.
 */
class i
