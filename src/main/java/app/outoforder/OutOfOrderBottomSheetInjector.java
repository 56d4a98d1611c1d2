package app.outoforder;

/**
 * The fragment component as the out-of-order sheet's Hilt base sees it: the base casts its
 * component to this type when the sheet is attached.
 */
public interface OutOfOrderBottomSheetInjector {
}
