/*
 * Parses a GPX time string by trying each pattern in turn and returns the first successful result.
 */
package dk.ok.okbenzin.location;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the UTC timestamps of GPX points ("2015-01-01T12:00:00Z", optionally with milliseconds)
 * as epoch milliseconds.
 */
public class GpxDateParser {

    /**
     * Order matters: a value with milliseconds before the Z matches the first pattern, while one
     * without fails it and matches the second.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"};

    public static long parseDate(String value) throws ParseException {
        ParseException last = null;
        for (String pattern : PATTERNS) {
            // A fresh format per pattern and call, because SimpleDateFormat keeps state;
            // non-lenient parsing rejects a month of 13 instead of rolling it over.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(value.trim()).getTime();
            } catch (ParseException e) {
                last = e;
            }
        }
        // When no pattern fits, the failure from the last pattern tried is thrown.
        throw last;
    }
}
