package spacing

/**
 * A horizontal spacer row in the wash product list (layout view_model_horizontal_spacer, whose
 * binding reads nothing from it).
 */
class HorizontalSpacerItem
