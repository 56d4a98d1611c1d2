package dk.brarono.componentkit2.functions;

/**
 * Runs one piece of work that takes and gives nothing.
 */
public interface Performer {
    void perform();
}
