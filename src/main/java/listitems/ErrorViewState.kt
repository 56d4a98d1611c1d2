package listitems

/**
 * The bottom-margin row that closes the vehicle and account picker lists (layout
 * view_model_bottom_margin, whose binding reads nothing from it).
 */
class ErrorViewState
