/*
 * Shares one DecimalFormat that groups whole numbers with Danish symbols, so 1234567 formats as
 * "1.234.567".
 */
package app.formatting;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class DanishNumberFormat {
    public static final DecimalFormat numberFormat;

    static {
        Locale locale = new Locale("da", "DK");
        numberFormat = new DecimalFormat("#,###", new DecimalFormatSymbols(locale));
    }
}
