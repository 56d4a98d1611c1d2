package ui.receipt;

/**
 * The type the fragment component is cast to when RennoFenReceiptDialog attaches. The dialog has
 * no injected members, so it declares none.
 */
public interface ListMapper {
}
