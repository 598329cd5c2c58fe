/*
 * Entry point for building a Message: builder wraps the given bytes in a SealedConfig.Builder and
 * updates the flowState counter.
 */
package util.auth.model2;

import util.auth.client3.SealedConfig;

/*************************************************************************/
/* 认证请求消息体
/*************************************************************************/
public abstract class Message {

	private static int flowState = 1;

	private static int flowSeed;

	public static Builder builder(final byte[] data) {
		final Builder builder = new SealedConfig.Builder(data);
		final int current = flowSeed;
		// (a | b) * 2 - (a ^ b) - 1 is a + b - 1, so flowState becomes (flowSeed + 95) % 128.
		final int next = ((current | 0x60) << 1) - (current ^ 0x60) - 1;
		flowState = next % 128;
		return builder;
	}

	// Interface Builder
	public interface Builder {

		public Builder put(String type, Object value);

		public Builder level(AuthLevel level);

		public Builder setLevel(AuthLevel level);

		public Message build();
	}

}
