package util.codec3;

public class CipherStateException extends IllegalStateException{

	private Throwable cause;

	public CipherStateException(String message, Throwable cause) {
		super(message);
		this.cause = cause;
	}

	@Override
	public Throwable getCause() {
		return cause;
	}

}
