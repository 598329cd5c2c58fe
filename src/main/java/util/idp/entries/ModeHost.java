package util.idp.entries;

import java.nio.charset.StandardCharsets;

/**
 * A keyed primitive that turns its text value into the bytes that are signed, in its {@link Mode}.
 */
public interface ModeHost {

    /** How a keyed value becomes bytes. */
    enum Mode {
        /** Each character as one US-ASCII byte. */
        ASCII {
            @Override
            public byte[] encode(String text) {
                return text.getBytes(StandardCharsets.US_ASCII);
            }
        },
        /** Packed BCD: two digits a byte, an odd count padded with 0xF. */
        BCD {
            @Override
            public byte[] encode(String text) {
                byte[] out = new byte[(text.length() + 1) / 2];
                for (int i = 0; i < text.length(); i++) {
                    int digit = Character.digit(text.charAt(i), 10);
                    if (digit < 0) {
                        throw new IllegalArgumentException("not a digit at " + i);
                    }
                    out[i / 2] |= (byte) (i % 2 == 0 ? digit << 4 : digit);
                }
                if (text.length() % 2 != 0) {
                    out[out.length - 1] |= 0x0f;
                }
                return out;
            }
        };

        public abstract byte[] encode(String text);
    }

    byte[] encode(String text);
}
