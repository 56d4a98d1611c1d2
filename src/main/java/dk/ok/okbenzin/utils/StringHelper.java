package dk.ok.okbenzin.utils;

import android.text.TextUtils;

import dk.ok.okbenzin.entities.Card;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;

/**
 * Helper class dealing with String manipulation.
 */

public class StringHelper {

    private static StringHelper _instance = null;
    public static final String DATE_FORMAT_STRING = "dd-MM-yyyy' 'HH:mm:ss";
    /**
     * Shared by both formatNumber overloads, so settings left by one call carry into the next.
     */
    private NumberFormat _numberFormat;

    public static StringHelper getInstance() {

        if (_instance == null) {
            _instance = new StringHelper();
        }

        return _instance;
    }

    /**
     * Formats numbers in the Danish locale.
     * @param number The number that should be formatted
     * @param useSeperator Should number be grouped with seperators?
     * @param showDecimals Should decimals be used or should integers be returned?
     * @return The formatted number.
     */
    public String formatNumber(double number, boolean useSeperator, boolean showDecimals) {
        if (_numberFormat == null) {
            _numberFormat = NumberFormat.getInstance(new Locale("da", "DK"));
        }

        _numberFormat.setGroupingUsed(useSeperator);

        if (showDecimals) {
            _numberFormat.setMinimumFractionDigits(2);
            _numberFormat.setMaximumFractionDigits(2);
        } else {
            // Only a positive fractional part counts. For example, 12.5 gets two digits and 12.0
            // gets none.
            boolean hasDecimalDigits = (number - (int)number > 0);
            _numberFormat.setMinimumFractionDigits(hasDecimalDigits ? 2 : 0);
            _numberFormat.setMaximumFractionDigits(hasDecimalDigits ? 2 : 0);
        }

        return _numberFormat.format(number);
    }

    /**
     * Formats numbers in the Danish locale, and adds "m" or "km" depending on whether or not the number is above 1000.
     * @param number The number that should be formatted
     * @return The formatted number.
     */
    public String formatNumber(double number) {
        if (_numberFormat == null) {
            _numberFormat = NumberFormat.getInstance(new Locale("da", "DK"));
        }

        String t = " m";
        // Exactly 1000 stays in metres. Above it, 1500 becomes 1.5 with " km". At 1000 or less,
        // the fraction and grouping settings are whatever the last call set.
        if (number > 1000) {
            number /= 1000;
            t = " km";

            // Get one decimal
            _numberFormat.setMinimumFractionDigits(1);
            _numberFormat.setMaximumFractionDigits(1);
        }

        return _numberFormat.format(number) + t;
    }

    /**
     * Creates a formatted card number in blocks of four, masking the third block
     * @param cardNumber The card number to format
     * @param wildcardLowercase Should the lowercase 'xxxx' wildcard be used?
     * @return The formatted card number.
     */
    public String formatCardNumber(String cardNumber, boolean wildcardLowercase) {

        // Needs at least 16 characters. Characters 8 to 11 are replaced by the wildcard, so
        // "1234567890123456" gives "1234 5678 XXXX 3456".
        String begin = cardNumber.substring(0,4);
        String mid = cardNumber.substring(4,8);
        String end = cardNumber.substring(12,16);

        StringBuilder sb = new StringBuilder(20);
        sb.append(begin);
        sb.append(" ");
        sb.append(mid);
        sb.append(" ");

        if (wildcardLowercase) {
            sb.append("xxxx");
        } else {
            sb.append("XXXX");
        }

        sb.append(" ");
        sb.append(end);
        return sb.toString();
    }

    /**
     * Gets the name of a given card. Uses the card text if available, otherwise the card number.
     * @param card The card to get the name from
     * @param wildcardLowercase Should the lowercase 'xxxx' wildcard be used in the card number?
     * @return The card name.
     */
    public String getCardName(Card card, boolean wildcardLowercase) {
        // An empty or null text falls back to the masked card number.
        return TextUtils.isEmpty(card.getText()) == true ? formatCardNumber(card.getCardNumber(), wildcardLowercase) : card.getText();
    }

    /**
     * Takes a date and formats it in the order "dd. MMM yyyy HH:mm"
     * @param d The date to format
     * @return The formatted date string
     */
    public String getDateWithLongMonthString(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd. MMM yyyy HH:mm", new Locale("da", "DK"));
        // Formats in Copenhagen time whatever the device time zone is.
        sdf.setTimeZone(SimpleTimeZone.getTimeZone("Europe/Copenhagen"));

        String result = sdf.format(d);
        // First letter should be an uppercase
        result = uppercaseFirstLetter(result);
        return result;
    }

    /**
     * Takes a date and formats it in the order "dd. MMM HH:mm"
     * @param d The date to format
     * @return The formatted date string
     */
    public String getDateWithShortMonthString(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd. MMM HH:mm", new Locale("da", "DK"));
        sdf.setTimeZone(SimpleTimeZone.getTimeZone("Europe/Copenhagen"));

        String result = sdf.format(d);
        // First letter should be an uppercase
        result = uppercaseFirstLetter(result);
        return result;
    }

    /**
     * Takes a date and formats it in the order "dd. MMM yyyy"
     * @param d The date to format
     * @return The formatted date string
     */
    public String getShortDateWithNoTimeString(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd. MMM yyyy", new Locale("da", "DK"));
        sdf.setTimeZone(SimpleTimeZone.getTimeZone("Europe/Copenhagen"));

        String result = sdf.format(d);
        // First letter should be an uppercase
        result = uppercaseFirstLetter(result);
        return result;
    }

    /**
     * Helper to make the first letter of any given string uppercase
     * @param s The string to modify
     * @return The modified string
     */
    public String uppercaseFirstLetter(String s) {
        // Needs a non-empty string, since charAt(0) throws on an empty one.
        StringBuilder sb = new StringBuilder(s);
        sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
        return sb.toString();
    }
}
