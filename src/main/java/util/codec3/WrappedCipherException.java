package util.codec3;

public class WrappedCipherException extends IllegalStateException {

	private Throwable cause;

	public WrappedCipherException(String message, Throwable cause) {
		super(message);
		this.cause = cause;
	}

	@Override
	public Throwable getCause() {
		return cause;
	}

}
