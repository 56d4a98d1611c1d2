package converters;

/** Turns one long value into another (flags.FlagValueProvider passes it through unchanged). */
public interface ValueConverter {
    long convert(long value);
}
