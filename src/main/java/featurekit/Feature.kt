package featurekit

/**
 * A value of the app's feature tree (availability flags and the holders of its sub-features).
 * Builders wrap each one in a [FeatureHolder].
 */
interface Feature
