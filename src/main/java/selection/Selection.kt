package selection

/**
 * What the user has picked on the overview; while there is none, the overview prompts for one
 * (overview.OverviewViewModel).
 */
class Selection
