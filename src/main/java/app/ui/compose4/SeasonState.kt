package app.ui.compose4

/**
 * The season a free-wash product is in: one state object at a time, told apart by type.
 */
abstract class SeasonState
