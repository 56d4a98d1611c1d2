package app.zenrolio

/**
 * What the product list shows: one state object at a time, told apart by type.
 */
abstract class ZenroLioProductListState
