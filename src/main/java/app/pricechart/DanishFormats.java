/*
 * Shares one Danish-locale number formatter that always shows exactly two decimals, so 1234.5
 * renders as 1.234,50.
 */
package app.pricechart;

import java.text.NumberFormat;
import java.util.Locale;

public abstract class DanishFormats {
   public static final NumberFormat formatter;

   static {
      NumberFormat instance = NumberFormat.getInstance(new Locale("da", "DK"));
      instance.setMaximumFractionDigits(2);
      instance.setMinimumFractionDigits(2);
      formatter = instance;
   }
}
