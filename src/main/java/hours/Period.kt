package hours

/**
 * A period of hours as the payment helper's hour label (ActionHandler case 16) takes it: the label
 * is the period's own text, so it adds nothing to what every object has.
 */
class Period
