package dk.ok.okbenzin.utils;

/**
 * Provides well-known timing functionality which can be used across the app.
 */
public class Timing {

    /**
     * Used for getting the executing time of a piece of code.
     * @return The start time in milliseconds
     */
    public static long start() {
        return System.currentTimeMillis();
    }

    /**
     * Used for getting the executing time of a piece of code.
     * Assumes that the timer has started by calling start().
     * @param startTime The time the timer was initialized
     * @return The execution time in milliseconds
     */
    public static int millisecondsSinceStartTime(long startTime) {
        long endTime = start();
        long executionTime = endTime - startTime;
        // Narrowed to int, so spans are only exact below 2^31 ms, about 24.8 days.
        int executionTimeInMs = (int)executionTime;

        return executionTimeInMs;
    }

    /**
     * Helper method to easily convert seconds into milliseconds.
     * @param seconds The number of seconds that should be converted into milliseconds.
     * @return  Returns the number of seconds put in the parameter in milliseconds.
     */
    public static int secondsInMilliseconds(int seconds) {
        // The result is an int, so it only holds up to about 2,147,483 seconds.
        return 1000 * seconds;
    }

    /**
     * Helper method to easily convert minutes into milliseconds.
     * @param minutes The number of minutes that should be converted into milliseconds.
     * @return  Returns the number of minutes put in the parameter in milliseconds.
     */
    public static int minutesInMilliseconds(int minutes) {
        int seconds = 60;
        // 60 seconds is 60,000 ms, so 5 minutes gives 300,000.
        return secondsInMilliseconds(seconds) * minutes;
    }
}
