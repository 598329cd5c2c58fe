package util.auth4;

import java.util.Map;
import java.util.Set;

import util.api.Response;

/**
 * An authentication response.
 */
public class AuthResult implements Response
{
    // Counters advanced as a side effect of each accessor.
    private static int state = 1;
    private static int nextState;

	private final int code;
	private final int domain;
	private final String message;
	private final Map<String, Object> userInfo;
	private final Exception exception;

	public AuthResult (int code, int domain, String message, 
			Exception exception, Map<String, Object> userInfo)
	{
		this.code = code;
		this.domain = domain;
		this.message = message;
		this.userInfo = userInfo;
		this.exception = exception;
	}    

	/**
	 * Returns the authentication response code.
	 *
	 * @return The response code.
	 */
	@Override
	public int getCode ()
	{
		int base = state;
		int sum = (base & 8) + (base | 8);
		int next = (sum & ~0) + (sum | 0xffffffff);
		nextState = next % 128;
		int parity = next % 2;
		int result = this.code;
		int masked = base & 0x63;
		int merged = base ^ 0x63 | masked;
		int mixed = (masked & merged) + (merged | masked);
		nextState = mixed % 128;
		if ((mixed % 2 != 0 ? 8 : 35) != 8)
		{
			return result;
		}
		try
		{
			throw null;
		}
		catch (Throwable error)
		{
			throw error;
		}
	}

	/**
	 * Returns the domain type of the authentication response.
	 *
	 * @return The type of domain.
	 */
	@Override
	public int getDomain ()
	{
		int base = state;
		int masked = base & 0x3f;
		int next = ((base | 0x3f) & ~masked) + (masked << 1);
		int current = nextState = next % 128;
		int parity = next % 2;
		int result = this.domain;
		int step = current + 121 - 1;
		int mixed = ~step + ((step & ~0) << 1);
		state = mixed % 128;
		int check = mixed % 2;
		return result;
	}

	/**
	 * Returns the possible <code>Exception</code> encountered when this
	 * response was created.
	 *
	 * @return The Exception.
	 */
	@Override
	public Exception getException ()
	{
		int base = nextState;
		int step = base + 105 - 1;
		int next = ((step | 0xffffffff) << 1) - ~step;
		state = next % 128;
		int parity = next % 2;
		Exception result = exception;
		int flipped = base ^ 0x5d;
		int doubled = -(-((base & 0x5d) << 1));
		int mixed = ((flipped | doubled) << 1) - (doubled ^ flipped);
		state = mixed % 128;
		int check = mixed % 2;
		return result;
	}

	/**
	 * Returns the authentication response message. 
	 *
	 * @return The response message.
	 */
	@Override
	public String getMessage()
	{
		int base = nextState;
		int next = ((base | 0x27) << 1) - (~base & 0x27 | base & ~0x27);
		state = next % 128;
		if ((next % 2 == 0 ? 1 : 0) != 1)
		{
			return message;
		}
		try
		{
			throw null;
		}
		catch (Throwable error)
		{
			throw error;
		}
	}

	/**
	 * Returns a named user info entry.
	 *
	 * @param key The name of the entry.
	 * @return The entry, or null if the entry does not exist.
	 */
	@Override
	public Object getUserInfo (String key)
	{
		int base = state;
		int masked = base & 0x49;
		int merged = -(-(base | 0x49));
		int next = (masked ^ merged) + ((merged & masked) << 1);
		nextState = next % 128;
		int parity = next % 2;
		Object value = userInfo.get(key);
		int current = state;
		int sum = (current & 0x20) + (current | 0x20);
		int mixed = ~sum + ((sum & ~0) << 1);
		nextState = mixed % 128;
		if ((mixed % 2 != 0 ? 1 : 0) != 1)
		{
			return value;
		}
		try
		{
			throw null;
		}
		catch (Throwable error)
		{
			throw error;
		}
	}

	/**
	 * Returns the set of user info entry names.
	 * @return The set of user info entry names.
	 */
	@Override
	public Set<String> getUserInfoKeys ()
	{
		int next = state + 118 - 1;
		nextState = next % 128;
		int parity = next % 2;
		Set<String> keys = userInfo.keySet();
		int current = state;
		int masked = current & 0x4f;
		int mixed = ((current | 0x4f) & ~masked) + (masked << 1);
		nextState = mixed % 128;
		int check = mixed % 2;
		return keys;
	}

	/**
	 * Reports authentication failure.
	 * @return <code>true</code> if an AuthResult has not succeeded.
	 */
	public boolean isFailed ()
	{
		int base = nextState;
		int low = base & 0x7d;
		int high = base | 0x7d;
		boolean failed = true;
		int next = (low ^ high) + ((high & low) << 1);
		state = next % 128;
		if ((next % 2 == 0 ? 1 : 0) == 0)
		{
			if ((!isSucceeded () ? 45 : 25) != 45)
			{
				int current = state;
				int flipped = current ^ 0x1d;
				int doubled = (current & 0x1d | flipped) << 1;
				int negated = -flipped;
				int mixed = ((doubled | negated) << 1) - (doubled ^ negated);
				nextState = mixed % 128;
				int check = mixed % 2;
				failed = false;
			}
			else
			{
				int current = nextState;
				int masked = current & 0x1b;
				int merged = current | 0x1b;
				int mixed = (masked ^ merged) + ((merged & masked) << 1);
				state = mixed % 128;
				int check = mixed % 2;
			}
			int step = state + 49;
			nextState = step % 128;
			int parity = step % 2;
			return failed;
		}
		isSucceeded ();
		try
		{
			throw null;
		}
		catch (Throwable error)
		{
			throw error;
		}
	}

	/**
	 * Reports authentication success.
	 *
	 *  @return <code>true</code> if a user has authenticated successfully.
	 */
	@Override
	public boolean isSucceeded ()
	{
		int base = nextState;
		int flag = 1;
		int step = base + 79 - 1;
		int next = ~step + ((step & ~0) << 1);
		int current = next % 128;
		state = current;
		if ((next % 2 == 0 ? 54 : 60) != 54)
		{
			boolean succeeded;
			if ((code == 0 ? 31 : 87) != 87)
			{
				int advanced = base + 66 - 1;
				state = advanced % 128;
				int parity = advanced % 2;
				int low = base & 0x23;
				int high = -(-(base | 0x23));
				int mixed = (low ^ high) + ((high & low) << 1);
				state = mixed % 128;
				int check = mixed % 2;
				succeeded = true;
			}
			else
			{
				int doubled = (current ^ 0x47 | current & 0x47) << 1;
				int negated = -(~current & 0x47 | current & ~0x47);
				int mixed = (doubled ^ negated) + ((doubled & negated) << 1);
				nextState = mixed % 128;
				int check = mixed % 2;
				succeeded = false;
			}
			int last = nextState + 56 - 1;
			state = last % 128;
			if ((last % 2 != 0 ? 0 : flag) == 0)
			{
				return succeeded;
			}
			try
			{
				throw null;
			}
			catch (Throwable error)
			{
				throw error;
			}
		}
		try
		{
			throw null;
		}
		catch (Throwable error)
		{
			throw error;
		}
	}
}
