package app.bindingadapters

/**
 * Marks which kind of inversion normalizePeriod found in a period; the subtypes in
 * consumption.overview add nothing to it.
 */
abstract class Offset
