package util.auth.crypto.store;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import util.auth.sync.shared.StateHolder;
import util.io2.SecureString;
import util.io2.Wipeable;

public class Requester extends BaseKeyStore implements Lifecycle {
	// lookup table and settings used by decrypt()
	private static char[] keyChars;
	private static boolean useChars;
	// counters that drive the opaque branch checks in every method
	private static int stepCounter;
	private static int keyOffset;
	private static boolean useBytes;
	private static int guardCounter;
	private static int guardState;
	private static int stepState;

	private SecureString input = null;
	private SecureString secret = null;
	private int mode = 10;
	private SecureString code = null;
	private SecureString domain = SecureStringFactory.newInstance();

	static {
		stepState = 1;
		initKeys();
		guardCounter = 0;
		guardState = 1;
		int next = stepCounter + 15;
		stepState = next % 128;
		int parity = next % 2;
	}

	public SecureString getSecret() {
		int guard = Requester.guardCounter;
		int xored = guard & ~5 | ~guard & 5;
		int carry = -(-((guard & 5) << 1));
		int sum = (xored ^ carry) + ((carry & xored) << 1);
		int state = sum % 128;
		guardState = state;
		int parity = sum % 2;
		SecureString secret = this.secret;
		int mixed = state ^ 0x4d;
		int doubled = (state & 0x4d | mixed) << 1;
		int negated = -mixed;
		int total = (doubled & negated) + (doubled | negated);
		Requester.guardCounter = total % 128;
		int totalParity = total % 2;
		int ready = 0;
		if (totalParity == 0) {
			int next = stepState + 15;
			int counter = next % 128;
			stepCounter = counter;
			if ((next % 2 != 0 ? 25 : 80) == 80) {
				ready = 1;
			}
			counter += 103;
			stepState = counter % 128;
			int counterParity = counter % 2;
		}
		if (ready == 1) {
			return secret;
		}
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	public void setSecret(SecureString secret) {
		int counter = Requester.stepCounter;
		int next = counter + 7;
		stepState = next % 128;
		int parity = next % 2;
		int state = Requester.guardState;
		int done = 1;
		int shifted = state + 115 - 1;
		int sum = (shifted & ~0) + (shifted | 0xffffffff);
		guardCounter = sum % 128;
		int branch;
		if (sum % 2 != 0) {
			counter += 125;
			stepState = counter % 128;
			int counterParity = counter % 2;
			branch = 49;
		} else {
			branch = 3;
		}
		this.secret = secret;
		if (branch == 3) {
			int masked = state & 0x4d;
			int total = masked + (state ^ 0x4d | masked);
			guardCounter = total % 128;
			if (total % 2 != 0) {
				done = 0;
			} else {
				int step = stepState + 109;
				Requester.stepCounter = step % 128;
				int stepParity = step % 2;
			}
			if (done != 0) {
				return;
			}
			try {
				int crash = 40 / 0;
				return;
			} catch (Throwable e) {
				throw e;
			}
		}
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	public SecureString getInput() {
		int next = stepState + 29;
		int counter = next % 128;
		stepCounter = counter;
		int parity = next % 2;
		int state = Requester.guardState;
		int masked = state & 0x4b;
		int sum = masked - ~-(-(state ^ 0x4b | masked)) - 1;
		guardCounter = sum % 128;
		int sumParity = sum % 2;
		SecureString value = input;
		int step = counter + 35;
		stepState = step % 128;
		int stepParity = step % 2;
		int guard = state + 72 - 1;
		guardCounter = guard % 128;
		if (guard % 2 == 0) {
			counter += 61;
			stepState = counter % 128;
			int counterParity = counter % 2;
		}
		return value;
	}

	@Override
	public String getName() {
		int counter = Requester.stepCounter;
		int next = counter + 3;
		int state = next % 128;
		stepState = state;
		int branch;
		decided: {
			if ((next % 2 == 0 ? 0 : 1) != 1) {
				int guard = Requester.guardCounter | 1;
				int sum = guard - (guard << 0);
				guardState = sum % 5402;
				if (sum * 4 != 0) {
					counter += 95;
					stepState = counter % 128;
					branch = counter % 2 == 0 ? 7 : 25;
					break decided;
				}
			} else {
				int guard = Requester.guardCounter;
				int sum = (guard ^ 1) + ((guard & 1) << 1);
				guardState = sum % 128;
				if (sum % 2 != 0) {
					counter += 95;
					stepState = counter % 128;
					branch = counter % 2 == 0 ? 7 : 25;
					break decided;
				}
			}
			state += 79;
			Requester.stepCounter = state % 128;
			int stateParity = state % 2;
			branch = 72;
		}
		if (branch == 25) {
			return decrypt("",
					null, null, 127 - (ViewConfiguration.getScrollBarSize() >> 8)).intern();
		}
		decrypt("",
				null, null, Color.alpha(0) + 127).intern();
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	public SecureString getCode() {
		int next = stepState + 49;
		int counter = next % 128;
		stepCounter = counter;
		int parity = next % 2;
		int guard = Requester.guardCounter;
		int sum = (guard ^ 0x25) + ((guard & 0x25) << 1);
		int state = guardState = sum % 128;
		int sumParity = sum % 2;
		SecureString value = code;
		int step = counter + 17;
		int stepped = step % 128;
		stepState = stepped;
		int stepParity = step % 2;
		int guardNext = state + 3;
		Requester.guardCounter = guardNext % 128;
		if (guardNext % 2 != 0) {
			stepped += 117;
			stepCounter = stepped % 128;
			int steppedParity = stepped % 2;
		} else {
			counter += 105;
			stepState = counter % 128;
			int counterParity = counter % 2;
		}
		return value;
	}

	public void setCode(SecureString code) {
		int state = Requester.guardState;
		int masked = state & 0x5d;
		int mixed = state ^ 0x5d | masked;
		int sum = (masked & mixed) + (mixed | masked);
		int guard = sum % 128;
		guardCounter = guard;
		int parity = sum % 2;
		int done = 0;
		int branch;
		if (parity != 0) {
			int next = stepCounter + 25;
			stepState = next % 128;
			int nextParity = next % 2;
			branch = 1;
		} else {
			branch = 0;
		}
		this.code = code;
		if (branch != 1) {
			int total = (guard & ~0x15 | ~guard & 0x15) + ((guard & 0x15) << 1);
			Requester.guardState = total % 128;
			if (total % 2 == 0) {
				int step = stepState + 51;
				stepCounter = step % 128;
				int stepParity = step % 2;
			} else {
				done = 1;
			}
			if (done == 1) {
				return;
			}
			try {
				throw null;
			} catch (Throwable e) {
				throw e;
			}
		}
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	public int getMode() {
		int state = stepState;
		int one = 1;
		int next = state + 1;
		int counter = stepCounter = next % 128;
		int parity = next % 2;
		int step = counter + 17;
		int stepped = step % 128;
		stepState = stepped;
		if ((step % 2 == 0 ? 1 : 0) != 1) {
			int guard = Requester.guardCounter;
			int masked = guard & 0x3f;
			int sum = masked - ~-(-(guard ^ 0x3f | masked)) - 1;
			guardState = sum % 128;
			if (sum % 2 == 0) {
				stepped += 41;
				stepCounter = stepped % 128;
				int steppedParity = stepped % 2;
			}
		} else {
			int guard = Requester.guardCounter;
			int masked = guard & 0x58;
			int sum = masked / (-(-(guard | 0x58 | masked)) | 0xffffffff) / 0;
			guardState = sum >>> 4312;
			if (sum << 2 == 0) {
				stepped += 41;
				stepCounter = stepped % 128;
				int steppedParity = stepped % 2;
			}
		}
		int value = mode;
		int check = stepCounter + 1;
		stepState = check % 128;
		if ((check % 2 == 0 ? 0 : one) != 0) {
			int guard = Requester.guardCounter;
			int combined = guard | 0x6b;
			int doubled = combined << 1;
			int negated = -(~(guard & 0x6b) & combined);
			int total = (doubled & negated) + (negated | doubled);
			guardState = total % 128;
			int totalParity = total % 2;
		} else {
			int guard = Requester.guardCounter;
			int mixed = guard ^ 0x7e;
			int remainder = mixed % 1;
			int negated = -(~(guard & 0x7e) | mixed);
			guardState = (remainder ^ negated) >>> (negated & remainder) >>> 9347;
		}
		return value;
	}

	public void setCodeFromText(String text) {
		int guard = Requester.guardCounter;
		int failed = 0;
		int sum = (guard & 0x78) + (guard | 0x78) - 0 - 1;
		Requester.guardState = sum % 128;
		if (sum % 2 == 0) {
			int next = stepCounter + 39;
			stepState = next % 128;
			if ((next % 2 == 0 ? 0 : 1) != 0) {
				failed = 1;
			}
		} else {
			int next = stepCounter + 63;
			stepState = next % 128;
			int parity = next % 2;
		}
		if (failed != 1) {
			storeValue(decrypt("", null, null,
					(ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127).intern(), text);
			int state = Requester.guardState;
			int doubled = (state | 0x47) << 1;
			int negated = -(~state & 0x47 | state & ~0x47);
			int total = (doubled ^ negated) + ((negated & doubled) << 1);
			Requester.guardCounter = total % 128;
			int totalParity = total % 2;
			int step = stepState + 101;
			stepCounter = step % 128;
			int stepParity = step % 2;
			return;
		}
		storeValue(decrypt("", null, null,
				(ViewConfiguration.getScrollBarSize() >> 8) + 127).intern(), text);
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	public void setInput(SecureString input) {
		int counter = Requester.stepCounter;
		int next = counter + 75;
		stepState = next % 128;
		int branch = next % 2 == 0 ? 96 : 17;
		int done = 0;
		if (branch != 96) {
			int guard = Requester.guardCounter;
			int masked = guard & 0x35;
			int sum = ((guard ^ 0x35 | masked) << 1) - ~-((guard | 0x35) & ~masked) - 1;
			Requester.guardState = sum % 128;
			int parity = sum % 2;
		} else {
			int guard = Requester.guardCounter;
			int combined = guard | 0xa;
			int sum = ((combined ^ combined) << 0) % (-(guard & 0xa | 0xffffffff | combined) & ~0) - 1;
			Requester.guardState = sum / 10816;
			int shifted = sum >>> 5;
		}
		this.input = input;
		int step = counter + 111;
		int stepped = step % 128;
		stepState = stepped;
		int stepParity = step % 2;
		int state = Requester.guardState;
		int doubled = (state ^ 0x65 | state & 0x65) << 1;
		int negated = -(~state & 0x65 | state & ~0x65);
		int total = (doubled ^ negated) + ((negated & doubled) << 1);
		Requester.guardCounter = total % 128;
		if (total % 2 != 0) {
			stepped += 71;
			int updated = Requester.stepCounter = stepped % 128;
			int steppedParity = stepped % 2;
			int last = updated + 119;
			stepState = last % 128;
			int lastParity = last % 2;
		} else {
			counter += 53;
			stepState = counter % 128;
			int counterParity = counter % 2;
			done = 1;
		}
		if (done != 0) {
			return;
		}
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	public void setDomain(SecureString domain) {
		int next = stepState + 89;
		int counter = next % 128;
		stepCounter = counter;
		int parity = next % 2;
		int failed = 0;
		if ((parity != 0 ? 1 : 0) != 1) {
			int state = Requester.guardState;
			int sum = ((state | 0x37) << 1) - (state ^ 0x37);
			guardCounter = sum % 128;
			if (sum % 2 == 0) {
				counter += 97;
				stepState = counter % 128;
				int counterParity = counter % 2;
			} else {
				failed = 1;
			}
		} else {
			int state = Requester.guardState;
			int sum = (state & 0x10) % 1 * (state ^ 0x10);
			guardCounter = sum + 16957;
			if (sum - 3 == 0) {
				counter += 97;
				stepState = counter % 128;
				int counterParity = counter % 2;
			} else {
				failed = 1;
			}
		}
		this.domain = domain;
		if (failed == 0) {
			return;
		}
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	public void setMode(int mode) {
		int next = stepState + 27;
		int counter = next % 128;
		stepCounter = counter;
		int parity = next % 2;
		int state = Requester.guardState;
		int sum = (state & 0x39) + (state | 0x39);
		guardCounter = sum % 128;
		int branch;
		if (sum % 2 != 0) {
			branch = 20;
		} else {
			int step = counter + 3;
			stepState = step % 128;
			int stepParity = step % 2;
			int check = counter + 61;
			stepState = check % 128;
			branch = check % 2 == 0 ? 69 : 42;
		}
		this.mode = mode;
		if (branch == 42) {
			state += 37;
			guardCounter = state % 128;
			int outcome;
			if (state % 2 != 0) {
				outcome = 79;
			} else {
				int step = counter + 81;
				stepState = step % 128;
				outcome = (step % 2 == 0 ? 54 : 20) != 20 ? 113 : 66;
			}
			if (outcome != 79) {
				counter += 31;
				stepState = counter % 128;
				if (counter % 2 != 0) {
					return;
				}
				try {
					throw null;
				} catch (Throwable e) {
					throw e;
				}
			}
			try {
				throw null;
			} catch (Throwable e) {
				throw e;
			}
		}
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	public void setModeFromText(String text) {
		int state = stepState;
		int next = state + 117;
		stepCounter = next % 128;
		int parity = next % 2;
		int step = state + 51;
		int stepped = step % 128;
		stepCounter = stepped;
		int stepParity = step % 2;
		int guard = Requester.guardCounter;
		int masked = guard & 0x21;
		int mixed = guard ^ 0x21 | masked;
		int sum = (masked & mixed) + (mixed | masked);
		guardState = sum % 128;
		int branch;
		if (sum % 2 == 0) {
			stepped += 49;
			stepState = stepped % 128;
			int steppedParity = stepped % 2;
			branch = 15;
		} else {
			state += 49;
			stepCounter = state % 128;
			int stateParity = state % 2;
			branch = 5;
		}
		if (branch == 5) {
			storeValue(decrypt("", null, null,
					127 - KeyEvent.getDeadChar(0, 0)).intern(), text);
			int guardNow = Requester.guardCounter;
			int total = (guardNow & 5) + (guardNow | 5);
			guardState = total % 128;
			int totalParity = total % 2;
			return;
		}
		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
		storeValue(decrypt("", null, null,
				(zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 126).intern(), text);
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	/* Decodes a string by reading the encoded input backwards and mapping each entry through the key table. */
	private static String decrypt(String domainCode, int[] domain_code, String input_key, int mode) {
		try {
			char[] new_key;
			if (input_key != null) {
				new_key = input_key.toCharArray();
			} else {
				new_key = null;
			}

			byte[] domainData;
			if (domainCode != null) {
				domainData = domainCode.getBytes("");
			} else {
				domainData = null;
			}
			String result;
			synchronized (StateHolder.lock) {
				char[] defaultNativeKeychars = keyChars;
				int defaultNativeKeyoffset = keyOffset;
				if (useBytes) {
					char[] decrypted = new char[StateHolder.length = domainData.length];
					for (StateHolder.index = 0; StateHolder.index < StateHolder.length; StateHolder.index = 1 + StateHolder.index)
						decrypted[StateHolder.index] = (char) (defaultNativeKeychars[domainData[StateHolder.length - 1 - StateHolder.index] + mode] - defaultNativeKeyoffset);
					return new String(decrypted);
				}
				if (useChars) {
					char[] decrypted = new char[StateHolder.length = new_key.length];
					for (StateHolder.index = 0; StateHolder.index < StateHolder.length; StateHolder.index = 1 + StateHolder.index)
						decrypted[StateHolder.index] = (char) (defaultNativeKeychars[new_key[StateHolder.length - 1 - StateHolder.index] - mode] - defaultNativeKeyoffset);
					return new String(decrypted);
				}
				char[] decrypted = new char[StateHolder.length = domain_code.length];
				for (StateHolder.index = 0; StateHolder.index < StateHolder.length; StateHolder.index = 1 + StateHolder.index)
					decrypted[StateHolder.index] = (char) (defaultNativeKeychars[domain_code[StateHolder.length - 1 - StateHolder.index] - mode] - defaultNativeKeyoffset);
				result = new String(decrypted);
			}
			return result;
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	public Requester() {}

	public static void initKeys() {
		useBytes = true;
		char[] new_key = new char[0];
		keyChars = new_key;
		useChars = true;
		keyOffset = 148;
	}

	@Override
	public boolean isEnabled() {
		int next = stepCounter + 21;
		int state = stepState = next % 128;
		int parity = next % 2;
		int step = state + 33;
		int counter = step % 128;
		stepCounter = counter;
		int branch = step % 2 != 0 ? 54 : 57;
		boolean enabled = false;
		int outcome;
		if (branch != 54) {
			int guard = Requester.guardState;
			int mixed = guard ^ 0x5f;
			int carry = -(-((guard & 0x5f) << 1));
			int sum = (mixed ^ carry) + ((carry & mixed) << 1);
			guardCounter = sum % 128;
			if (sum % 2 == 0) {
				outcome = 51;
			} else {
				outcome = 53;
			}
		} else {
			int guard = Requester.guardState;
			int combined = guard | 0xf;
			int divided = -(-((guard ^ 0xf) / 0));
			int sum = (combined | divided) - ((divided & combined) >>> 0);
			guardCounter = sum / 24143;
			if (sum * 2 == 0) {
				outcome = 51;
			} else {
				outcome = 53;
			}
		}
		if (outcome == 53) {
			enabled = true;
		}
		int guard = Requester.guardState;
		int sum = (guard ^ 4) + ((guard & 4) << 1);
		int total = (sum & ~0) + (sum | 0xffffffff);
		guardCounter = total % 128;
		if (total % 2 == 0) {
			counter += 31;
			stepState = counter % 128;
			int counterParity = counter % 2;
		}
		return enabled;
	}

	@Override
	public void create() {
		int next = stepState + 123;
		int counter = next % 128;
		stepCounter = counter;
		int branch;
		decided: {
			if ((next % 2 != 0 ? 59 : 15) != 15) {
				int state = Requester.guardState;
				int mixed = (state ^ 0x1d) % (state & 0x1d | (state | 0x1d));
				Requester.guardCounter = mixed % 7164;
				if (mixed >>> 2 != 0) {
					branch = 40;
					break decided;
				}
			} else {
				int state = Requester.guardState;
				int masked = state & 0x39;
				int sum = masked + (state ^ 0x39 | masked);
				Requester.guardCounter = sum % 128;
				if (sum % 2 != 0) {
					branch = 40;
					break decided;
				}
			}
			counter += 61;
			stepState = counter % 128;
			int counterParity = counter % 2;
			branch = 79;
		}
		if (branch != 40) {
			Wipeable first = input;
			int skip;
			if (first != null) {
				skip = 0;
			} else {
				int step = stepState + 47;
				stepCounter = step % 128;
				int stepParity = step % 2;
				skip = 1;
			}
			if (skip != 1) {
				int guard = Requester.guardCounter;
				int masked = guard & 0x29;
				int sum = masked - ~(guard ^ 0x29 | masked) - 1;
				Requester.guardState = sum % 128;
				int sumParity = sum % 2;
				first.wipe();
				int state = stepState;
				int step = state + 111;
				stepCounter = step % 128;
				int stepParity = step % 2;
				int guardNow = Requester.guardState;
				int bits = guardNow & 0x79;
				int total = ((guardNow | 0x79) & ~bits) - ~(bits << 1) - 1;
				Requester.guardCounter = total % 128;
				if (total % 2 != 0) {
					state += 41;
				} else {
					state += 53;
				}
				stepCounter = state % 128;
				int stateParity = state % 2;
			}
			Wipeable secret = this.secret;
			if ((secret != null ? 99 : 31) != 31) {
				int guard = Requester.guardCounter;
				int masked = guard & 0x27;
				int rest = (guard | 0x27) & ~masked;
				int carry = -(-(masked << 1));
				int sum = ((rest | carry) << 1) - (rest ^ carry);
				Requester.guardState = sum % 128;
				int sumParity = sum % 2;
				secret.wipe();
				int state = Requester.guardState;
				int doubled = (state | 0x61) << 1;
				int negated = -(~state & 0x61 | state & ~0x61);
				int total = (doubled & negated) + (negated | doubled);
				Requester.guardCounter = total % 128;
				int totalParity = total % 2;
			}
			Wipeable code = this.code;
			int absent = 8;
			if ((code != null ? 75 : 8) != 8) {
				int guard = Requester.guardCounter;
				int masked = guard & 0x71;
				int sum = masked - ~(guard ^ 0x71 | masked) - 1;
				Requester.guardState = sum % 128;
				int sumParity = sum % 2;
				code.wipe();
				int step = stepState + 105;
				stepCounter = step % 128;
				int stepParity = step % 2;
				int guardNow = Requester.guardCounter;
				int doubled = ((guardNow | 0x7c) << 1) - (guardNow ^ 0x7c);
				int total = ((doubled | 0xffffffff) << 1) - ~doubled;
				Requester.guardState = total % 128;
				int totalParity = total % 2;
			}
			Wipeable domain = this.domain;
			if ((domain == null ? 83 : absent) != 83) {
				int guard = Requester.guardCounter;
				int masked = guard & 0x39;
				int doubled = (guard ^ 0x39 | masked) << 1;
				int negated = -((guard | 0x39) & ~masked);
				int sum = (doubled ^ negated) + ((negated & doubled) << 1);
				Requester.guardState = sum % 128;
				int outcome = sum % 2 == 0 ? 67 : 12;
				domain.wipe();
				if (outcome == 67) {
					try {
						throw null;
					} catch (Throwable e) {
						throw e;
					}
				}
			}
			int guard = Requester.guardCounter + 105;
			Requester.guardState = guard % 128;
			int guardParity = guard % 2;
			return;
		}
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	public SecureString getDomain() {
		int counter = Requester.stepCounter;
		int next = counter + 65;
		stepState = next % 128;
		int parity = next % 2;
		int state = Requester.guardState;
		int done = 0;
		int sum = (state & 0x44) + (state | 0x44) - 0 - 1;
		int guard = sum % 128;
		guardCounter = guard;
		int branch;
		if (sum % 2 != 0) {
			counter += 123;
			stepState = counter % 128;
			int counterParity = counter % 2;
			branch = 1;
		} else {
			branch = 0;
		}
		if (branch == 0) {
			SecureString value = domain;
			int masked = guard & 0x41;
			int total = masked - ~(guard ^ 0x41 | masked) - 1;
			Requester.guardState = total % 128;
			if (total % 2 != 0) {
				int step = stepState + 61;
				Requester.stepCounter = step % 128;
				int stepParity = step % 2;
				done = 1;
			}
			if (done == 1) {
				return value;
			}
			try {
				throw null;
			} catch (Throwable e) {
				throw e;
			}
		}
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	// rethrows any throwable, checked or not, without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
