package stacktrace;

/** Shortens a stack trace before it is kept; a short enough trace may come back as it is. */
public interface StackTraceTrimmer {
    StackTraceElement[] trimStack(StackTraceElement[] stackTraceElementArr);
}
