package app.ui.components

/**
 * Where a price block is placed: StartAlignedLayout or EndAlignedLayout, each one shared
 * instance. The two carry no members, so callers tell them apart by type.
 */
abstract class UiHelpers
