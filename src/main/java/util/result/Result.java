package util.result;

import java.util.NoSuchElementException;

/**
 * A value that may be absent (the SDK's own optional, for API levels without java.util.Optional).
 */
public final class Result<T> {

    private static final Result<?> EMPTY = new Result<>(null);

    private final T value;

    private Result(T value) {
        this.value = value;
    }

    /** A null value gives the empty result. */
    public static <T> Result<T> of(T value) {
        return value == null ? Result.<T>empty() : new Result<>(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Result<T> empty() {
        return (Result<T>) EMPTY;
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException();
        }
        return value;
    }
}
