/*
 * Opens authentication channels through AuthTokenFactory and registers a ByteCallback with
 * BufferLinker. open, create and register each advance the static counters flowState and flowSeed
 * modulo 128, and the parity of the computed values decides whether open returns the channel and
 * whether register returns normally.
 */
package util.auth.model2;

import util.auth.callback.ByteCallback;
import util.auth.client3.AuthTokenFactory;
import util.auth.client3.BufferLinker;

/*************************************************************************/
/* 会话工厂 Authentication Session Factory
/*************************************************************************/
public final class SessionFactory {

	private static int flowState = 1;

	private static int flowSeed;

	private static Channel create(final AuthType authType, final String name) throws SessionException {
		final Channel channel = new AuthTokenFactory().create(authType, name);

		final int current = flowState;
		final int low = current & 7;
		final int merged = -(-(current ^ 7 | low));
		// low plus merged is (flowState & 7) + (flowState | 7), which equals flowState + 7.
		final int next = (low ^ merged) + ((merged & low) << 1);
		flowSeed = next % 128;

		return channel;
	}

	/* 打开认证通道 Open an authentication channel */
	public static Channel open(final AuthType authType, final String name) throws SessionException {
		final int current = flowSeed;
		final int doubled = (current ^ 0x47 | current & 0x47) << 1;
		final int negated = -(~current & 0x47 | current & ~0x47);
		// Reduces to flowSeed + 71; with flowSeed 0 this is 71, which is odd.
		final int next = (doubled & negated) + (negated | doubled);
		flowState = next % 128;
		final int marker = next % 2 == 0 ? 81 : 94;
		final Channel server = create(authType, name);
		if (marker == 81) {
			try {
				int zeroDivider = 90 / 0;
			} catch (Throwable error) {
				throw error;
			}
		}

		final int latest = flowSeed;
		// Adds 53: with flowSeed 0, open sets flowState 71, create sets flowSeed 78, and after is
		// 131, so flowState becomes 3 and the odd value returns the channel.
		final int after = (latest ^ 0x35) + ((latest & 0x35) << 1);
		flowState = after % 128;
		if ((after % 2 == 0 ? 39 : 10) != 39) {
			return server;
		}
		try {
			throw null;
		} catch (Throwable error) {
			throw error;
		}
	}

	/* 注册回调 Register the callback */
	public static void register(final ByteCallback callback) {
		final int next = flowState + 115 - 1 + 0 - 1;
		flowSeed = next % 128;
		BufferLinker.setCallback(callback);

		final int current = flowState;
		// Reduces to flowState + 31; with flowState 1 it is 32, even, so register returns.
		final int after = (current ^ 0x1f) - ~((current & 0x1f) << 1) - 1;
		flowSeed = after % 128;
		if ((after % 2 != 0 ? 22 : 12) == 12) {
			return;
		}
		try {
			throw null;
		} catch (Throwable error) {
			throw error;
		}
	}

}
