package util.auth4;

import util.auth.crypto.ErrorCodeMapper;

public class NativeReader
{
    private static int state;
    private static int nextState = 1;

	/**
	 * Reads the first value from the loader.
	 *
	 * @return the value as an unsigned int, or 0 if the read failed
	 */
	public static long readPrimary ()
	{
		int step = state + 101;
		nextState = step % 128;
		int parity = step % 2;
		int[] buffer = new int[1];
		int status = Loader.source.readFirst (buffer);
		try
		{
			ErrorCodeMapper.check (status);
			int next = state + 27;
			nextState = next % 128;
			int check = next % 2;
		}
		catch (Exception exception)
		{
			buffer[0] = 0;
		}
		long result = buffer[0] & 0xFFFFFFFFL;
		int current = state;
		int flipped = current ^ 0x6d;
		int doubled = (current & 0x6d) << 1;
		int mixed = (flipped & doubled) + (doubled | flipped);
		nextState = mixed % 128;
		int check = mixed % 2;
		return result;
	}

	/**
	 * Reads the second value from the loader.
	 *
	 * @return the value as an unsigned int, or 0 if the read failed
	 */
	public static long readSecondary ()
	{
		int base = nextState;
		int masked = base & 0x1d;
		int rest = (base | 0x1d) & ~masked;
		int doubled = -(-(masked << 1));
		int next = ((rest | doubled) << 1) - (rest ^ doubled);
		state = next % 128;
		int parity = next % 2;
		int[] buffer = new int[1];
		int status = Loader.source.readSecond (buffer);
		try
		{
			ErrorCodeMapper.check (status);
			int current = nextState;
			int flipped = current ^ 0x37;
			int mixed = ((current & 0x37 | flipped) << 1) - flipped;
			state = mixed % 128;
			int check = mixed % 2;
		}
		catch (Exception exception)
		{
			buffer[0] = 0;
		}
		long result = buffer[0] & 0xFFFFFFFFL;
		int last = nextState + 37;
		state = last % 128;
		int check = last % 2;
		return result;
	}
}
