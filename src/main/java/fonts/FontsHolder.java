/*
 * Exposes LocaleContextWrapper.INSTANCE under the static name Companion.
 */
package fonts;

public abstract class FontsHolder {

    /**
     * The single LocaleContextWrapper.
     */
    public static final LocaleContextWrapper Companion = LocaleContextWrapper.INSTANCE;

}
