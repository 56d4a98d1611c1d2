package definitions;

public final class ErrorFactory {

    /**
     * Creates an unknown-error TransactionError carrying the given code, or -1 when there is none.
     */
    public static TransactionError fromCode(Integer code) {
        // A null code becomes -1. Any other value, including a real -1, passes through unchanged.
        return new TransactionError(
                new TransactionError.Error.unknownError(),
                code != null ? code.intValue() : -1);
    }

}
