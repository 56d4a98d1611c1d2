package app.evcharging.colorcodes;

/**
 * The fragment component as the colour codes dialog's Hilt base sees it: the base casts its
 * component to this type when the dialog is attached.
 */
public interface RennoFenColorCodesDialog_GeneratedInjector {
}
