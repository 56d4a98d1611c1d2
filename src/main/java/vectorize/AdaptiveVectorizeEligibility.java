package vectorize;

/** Decides whether an entered text has one of the accepted lengths. */
public interface AdaptiveVectorizeEligibility {
    boolean isValidLength(String text);
}
