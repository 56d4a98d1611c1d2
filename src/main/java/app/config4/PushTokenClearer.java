package app.config4;

/**
 * Declares one operation, clearPushToken, with no arguments or result.
 */
public interface PushTokenClearer {
    void clearPushToken();
}
