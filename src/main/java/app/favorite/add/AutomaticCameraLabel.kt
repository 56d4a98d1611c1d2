package app.favorite.add

/**
 * Marks the component that holds what the add-favorite-location flow reads; no file calls a
 * member through it.
 */
interface AutomaticCameraLabel
