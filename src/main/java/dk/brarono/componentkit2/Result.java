/*
 * Carries the outcome of a promise: a value for SUCCESS, an error for ERROR, or neither for
 * CANCELLED, with one static factory per case and map to transform a success while keeping the
 * other cases.
 */
package dk.brarono.componentkit2;

import dk.brarono.componentkit2.functions.Transformer;

public class Result<SuccessType, ErrorType extends Throwable> {
    private SuccessType value;
    private ErrorType error;
    private final ResultType resultType;

    /**
     * The constructor does not check that the fields match the type; the static factories set the
     * unused fields to null.
     */
    public Result(SuccessType value, ErrorType error, ResultType result) {
        this.value = value;
        this.error = error;
        this.resultType = result;
    }

    public static <SuccessType, ErrorType extends Throwable> Result<SuccessType, ErrorType> cancelled() {
        return new Result<SuccessType, ErrorType>(null, null, ResultType.CANCELLED);
    }

    public static <SuccessType, ErrorType extends Throwable> Result<SuccessType, ErrorType> error(ErrorType error) {
        return new Result<SuccessType, ErrorType>(null, error, ResultType.ERROR);
    }

    public static <SuccessType, ErrorType extends Throwable> Result<SuccessType, ErrorType> success(SuccessType value) {
        return new Result<SuccessType, ErrorType>(value, null, ResultType.SUCCESS);
    }

    public ErrorType getError() {
        return error;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public SuccessType getValue() {
        return value;
    }

    /**
     * SUCCESS runs the transformer on the value, so success(2) with x -> x * 10 gives success(20);
     * ERROR carries the same error object over under the new value type, and CANCELLED falls out
     * of the switch to a new cancelled result.
     */
    public <TransformType> Result<TransformType, ErrorType> map(Transformer<SuccessType, TransformType> transformer) {
        switch (resultType) {
            case SUCCESS:
                SuccessType value = getValue();
                TransformType transformed = transformer.transform(value);
                Result<TransformType, ErrorType> mapped = success(transformed);
                return mapped;
            case ERROR:
                return error(error);

            case CANCELLED:
        }
        Result<TransformType, ErrorType> cancelled = cancelled();
        return cancelled;
    }

    public enum ResultType {
        SUCCESS, ERROR, CANCELLED;
    }

}
