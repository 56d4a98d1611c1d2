package fonts;

public abstract class FontsHolder {

    /**
     * The single LocaleContextWrapper, created when FontsHolder initializes.
     */
    public static final LocaleContextWrapper Companion = new LocaleContextWrapper();

}
