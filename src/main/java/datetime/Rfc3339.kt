package datetime

/**
 * The RFC 3339 date-time form that ModeSerializer reads. Groups: 1-3 year, month, day; 4 the time
 * part, with 5-7 hour, minute, second and 8 the fraction with its dot; 9 the zone, either Z or an
 * offset with 10 its sign and 11-12 its hours and minutes.
 */
object Rfc3339 {
    val regex = Regex(
        "^(\\d{4})-(\\d{2})-(\\d{2})([Tt](\\d{2}):(\\d{2}):(\\d{2})(\\.\\d+)?)?([Zz]|([+-])(\\d{2}):(\\d{2}))?"
    )
}
