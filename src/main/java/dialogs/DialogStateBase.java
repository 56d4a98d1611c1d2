/*
 * Abstract DaldaTraViewModel subtype that DialogFactory.create returns; it adds only the $stable
 * constant.
 */
package dialogs;

public abstract class DialogStateBase extends DaldaTraViewModel {
    public static final int $stable = 8;
}
