/*
 * Adapts plain content messages in both directions: deserialize wraps the name and raw bytes in a
 * ContentMessage, and serialize takes the secure content out of a ContentPayload as a byte array,
 * or null when there is none. The two static counters are shared by both methods. Each call
 * rewrites them modulo 128, and their parity picks the branch taken, so a call to one method
 * changes the path the other takes next.
 */
package util.auth.codec;

import com.welrotec.idp.mobile.oob.OobException;

import util.oob.message.ContentMessage;
import util.message.AuthInput;
import util.message.ContentPayload;
import util.oobmessage.OobMessage2;
import util.io2.SecureByteArray;
import util.serialization.Deserializer;
import util.serialization.Serializer;

public class PayloadCodec implements Deserializer, Serializer {

	private static int index = 1;

	private static int counter;

	@Override
	public OobMessage2 deserialize(String s, byte[] data) throws OobException {
		ContentMessage message = new ContentMessage(s, data);
		int current = index;
		// (a & b) + (a | b) equals a + b, so next is index + 1. From the initial index of 1 it is
		// 2, so counter becomes 2 and the even value returns the message directly.
		int next = (current & 2) + (current | 2) - 0 - 1;
		counter = next % 128;
		if ((next % 2 == 0 ? 0 : 1) != 0) {
			try {
				int quotient = 27 / 0;
				return message;
			} catch (Throwable e) {
				throw e;
			}
		}
		return message;
	}

	@Override
	public byte[] serialize(AuthInput message) throws OobException {
		int start = counter + 71;
		index = start % 128;
		int startParity = start % 2;
		// The cast throws ClassCastException for any AuthInput that is not a ContentPayload.
		SecureByteArray secureByteArray = ((ContentPayload) message).getContent();
		// If the content is not available, null is returned
		byte[] content;
		if ((secureByteArray != null ? 1 : 0) != 0) {
			int current = counter;
			int next = (current & 0x30) + (current | 0x30) - 1;
			index = next % 128;
			int failFast = next % 2 == 0 ? 1 : 0;
			content = secureByteArray.toByteArray();
			if (failFast == 1) {
				try {
					int quotient = 1 / 0;
				} catch (Throwable e) {
					throw e;
				}
			}
			int latest = counter;
			int doubled = (latest | 0x77) << 1;
			int negated = -(~latest & 0x77 | latest & ~0x77);
			int sum = (doubled & negated) + (negated | doubled);
			index = sum % 128;
			int sumParity = sum % 2;
		} else {
			content = null;
		}
		int last = index;
		// (x ^ 0x37) + 2(x & 0x37) equals x + 55, so counter becomes (index + 55) modulo 128.
		int mixed = (last & ~0x37 | ~last & 0x37) + ((last & 0x37) << 1);
		counter = mixed % 128;
		if ((mixed % 2 != 0 ? 20 : 50) != 20) {
			return content;
		}
		try {
			int quotient = 73 / 0;
			return content;
		} catch (Throwable e) {
			throw e;
		}
	}

}
