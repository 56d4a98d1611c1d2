package p3

/**
 * The companion of the app's codeless-events manager [f_2], placed in this package by the
 * shrinker. No member of it is read.
 */
class e_2
