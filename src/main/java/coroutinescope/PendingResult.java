package coroutinescope;

/**
 * A result that is not finished yet (ResultProvider.getResult); its holder hands it on whole.
 */
public interface PendingResult {
}
