package app.barcode.model;

/**
 * The session-info message that ScanSession holds under its first field bit; the field holds none
 * until setSessionInfo sets one.
 */
public final class ChartData {
}
