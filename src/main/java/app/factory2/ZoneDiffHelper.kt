package app.factory2

/**
 * The zone diff helper the component factory holds.
 */
class ZoneDiffHelper
