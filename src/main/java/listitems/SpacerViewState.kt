package listitems

/**
 * The top-margin row of the vehicle and account picker lists (layout view_model_header_margin,
 * whose binding reads nothing from it).
 */
class SpacerViewState
