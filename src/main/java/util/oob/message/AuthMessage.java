/*
 * Holds an authentication message whose fields Gson fills from the serialized names subject,
 * content, contentType, locale and meta. Getters return the content and subject as secure types,
 * and the text accessors build their values through xorString under a shared lock. createResponse
 * builds an AuthResponse tied to this message, and wipe clears the content and subject in place.
 */
package util.oob.message;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import util.auth.crypto.ArrayWiper;
import util.auth.crypto.ByteBlob;
import util.core.sync.state.StateHolder;
import util.messaging.Message;
import util.api.SwitchEnum;
import util.io2.SecureByteArray;
import util.io2.SecureString;

public class AuthMessage extends BaseMessage implements Message {

	private static long xorKey;
	static {
		// Runs initKey at class load, so xorKey is set before xorString first reads it.
		initKey();
	}

	@Expose
	@SerializedName(value="subject")
	private SecureString subject;

	@Expose
	@SerializedName(value="content")
	private SecureByteArray content;

	@Expose
	@SerializedName(value="contentType")
	private String contentType;

	@Expose
	@SerializedName(value="locale")
	private String locale;

	@Expose
	@SerializedName(value="meta")
	protected Map<String, String> meta;

	@Override
	public SecureString getContentStr() {
		if (this.content != null) {
			// Content is null when the serialized form lacked it; otherwise its bytes are wrapped
			// in a ByteBlob.
			return new ByteBlob(this.content.toByteArray(), true);
		}
		return null;
	}
	@Override
	public SecureString getContentStr(final String pPass) {
		if (this.content != null) {
			return new ByteBlob(this.content.toByteArray(), pPass, true);
		}
		return null;
	}
	public AuthMessage() {
	}
	// Decodes a string by XOR-ing each char with a position-dependent value and the static key.
	private static String xorString(String text, int multiplier) {
		char[] array = text != null ? text.toCharArray() : null;
		// The loop index and multiplier live in StateHolder's shared static fields, so holding its
		// lock keeps concurrent callers from overwriting each other's position mid-loop.
		synchronized (StateHolder.lock) {
			StateHolder.multiplier = multiplier;
			char[] xored = new char[array.length];

			StateHolder.position = 0;
			while (StateHolder.position < array.length) {
				xored[StateHolder.position] = (char) (array[StateHolder.position] ^ (StateHolder.multiplier * StateHolder.position) ^ xorKey);
				StateHolder.position++;
			}

			return new String(xored);
		}
	}
	public static void initKey() {
		xorKey = (3906285806855790309L);
	}
	@Override
	public SwitchEnum createResponse(final SwitchEnum.Switch pAction, final Map<String, String> pEntries) {
		ArrayWiper.wipeArray(new Object[]{pAction});
		final AuthResponse ret = new AuthResponse(pAction, pEntries);

		// Copying the message and provider ids ties the response to this request.
		ret.setMessageId(this.getMessageId());
		ret.providerId = this.getProviderId();

		return ret;
	}
	@Override
	public SecureByteArray getContent() {
		if (this.content == null) {
			return null;
		}
		return this.content.copy();
	}
	@Override
	public String getContentType() {
		return this.contentType;
	}
	@Override
	public String getLocale() {
		return this.locale;
	}
	@Override
	public String getMessageMIMEType() {
		return xorString("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 5189).intern();
	}
	@Override
	public String getMessageType() {
		return xorString("", 23662 - TextUtils.lastIndexOf("", '0', 0)).intern();
	}
	@Override
	public Map<String, String> getMeta() {
		// The map is created on first access, so this never returns null, and the caller's edits
		// land in the stored map.
		if (this.meta == null) {
			this.meta = new HashMap<>();
		}
		return this.meta;
	}
	@Override
	public SecureString getSubject() {
		if (this.subject == null) {
			return null;
		}
		return this.subject.copy();
	}
	@Override
	public void wipe() {
		// Either field may be absent after deserialization, so each is checked before it is wiped.
		if (this.content != null) {
			this.content.wipe();
		}
		if (this.subject != null) {
			this.subject.wipe();
		}
	}
}
