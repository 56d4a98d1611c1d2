package listui

/** A row of a station's product list: a product (GenericItem) or EV charging (EvItem). */
interface ListItem
