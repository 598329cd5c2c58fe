package util.auth4;

import com.welrotec.idp.mobile.core.IdpRuntimeException;

public class CodedAuthRuntimeException extends IdpRuntimeException
{
    private static int stateA;
    private static int stateB = 1;
	private final int code;
	
    /**
     * Constructs an instance of this class with an error code and error message.
     * 
     * @param code    the error code.
     * @param message the error message.
     */
    public CodedAuthRuntimeException (int code, String message)
    {
        super (message);
		this.code = code;
    }

	public int getErrorCode ()
	{		
		int base = stateA;
		int sum = ((base | 6) << 1) - (base ^ 6);
		int next = ~sum + ((sum & ~0) << 1);
		int current = next % 128;
		stateB = current;
		int parity = next % 2;
		int result = code;
		int mixed = (current & 0x37) - ~(current | 0x37) - 1;
		stateA = mixed % 128;
		int check = mixed % 2;
		return result;
	}
}
