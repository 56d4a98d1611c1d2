package app.logs;

/**
 * A store for the crash log's lines: lines are written with their time and read back as one text.
 */
public interface LogStore {
    void writeToLog(long timestamp, String message);

    String getLogAsString();

    void closeLogFile();
}
