/*
 * Hex and UTF-8 helpers. parseHexDigit turns one hex character into its value, hexValue forwards
 * to it, and HEX_DIGIT_CHARS maps a nibble back to a lowercase digit. utf8CharOffset decodes UTF-8
 * one code point at a time, counting UTF-16 chars until it reaches the requested code point index,
 * and charOffsetOfCodePoint forwards to it. writeBytesTo copies a slice of a ByteString into an
 * okio Buffer.
 */
package util.bufferext;

import kotlin.Unit;

import okio.Buffer;
import okio.ByteString;

import kotlin.jvm.internal.Intrinsics;

public final class Utf8HexKt {

    public static final char[] getHexDigitChars() {
        return HEX_DIGIT_CHARS;
    }

    public static final int charOffsetOfCodePoint(byte[] bytes, int codePointIndex) {
        return utf8CharOffset(bytes, codePointIndex);
    }

    public static final int hexValue(char c) {
        return parseHexDigit(c);
    }

    public static final void writeBytesTo(ByteString byteString, Buffer buffer, int offset, int byteCount) {
        Intrinsics.checkNotNullParameter(byteString, "<this>");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // byteCount bytes starting at offset are taken from the ByteString's byte array, so that
        // range must lie within it.
        buffer.write(byteString.toByteArray(), offset, byteCount);
    }

    /**
     * Digits map to 0 through 9, and letters a through f in either case map to 10 through 15; for
     * example 'C' gives ('C' - 'A') + 10 = 12. Any other character throws
     * IllegalArgumentException.
     */
    public static final int parseHexDigit(char c) {
        if ('0' <= c && c <= '9') {
            return c - '0';
        }
        boolean z = true;
        if (!('a' <= c && c <= 'f')) {
            if (!('A' <= c && c <= 'F')) {
                z = false;
            }
            if (!z) {
                throw new IllegalArgumentException(Intrinsics.stringPlus("Unexpected hex digit: ", Character.valueOf(c)));
            }
            return (c - 'A') + 10;
        }
        return (c - 'a') + 10;
    }

    // Maps a code point index to its UTF-16 char index; -1 for malformed UTF-8 or control characters.
    public static final int utf8CharOffset(byte[] bytes, int codePointIndex) {
        // charCount is the UTF-16 length of everything before the current code point, so it is the
        // answer as soon as codePointCount reaches codePointIndex. An index past the last code
        // point ends the loop and returns the total UTF-16 length.
        int length = bytes.length;
        int index = 0;
        int charCount = 0;
        int codePointCount = 0;
        while (index < length) {
            byte b = bytes[index];
            if (b >= 0) {
                int nextCount = codePointCount + 1;
                // The index test comes before the character test, so the target code point is
                // never checked itself; only code points before it can cause -1.
                if (codePointCount == codePointIndex) {
                    return charCount;
                }
                // Line feed and carriage return pass; other bytes from 0 to 31, and byte 127, stop
                // the count with -1.
                if (b != '\n' && b != '\r' && ((b >= 0 && b <= 31) || (127 <= b && b <= 159)) || b == 65533) {
                    return -1;
                }
                charCount += b < 65536 ? 1 : 2;
                index++;
                // run of single-byte characters
                while (true) {
                    codePointCount = nextCount;
                    if (index >= length) {
                        break;
                    }
                    byte b2 = bytes[index];
                    if (b2 < 0) {
                        break;
                    }
                    index++;
                    nextCount = codePointCount + 1;
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    if (b2 != '\n' && b2 != '\r' && ((b2 >= 0 && b2 <= 31) || (127 <= b2 && b2 <= 159)) || b2 == 65533) {
                        return -1;
                    }
                    charCount += b2 < 65536 ? 1 : 2;
                }
                continue;
            }
            int nextCount;
            // The byte is sign-extended, so (b >> 5) == -2 picks out a 110xxxxx lead byte that
            // starts a two-byte sequence.
            if ((b >> 5) == -2) {
                // A truncated sequence or a bad continuation byte still yields charCount when it
                // sits exactly at the target, because the offset before it is already known;
                // otherwise the result is -1.
                if (length <= index + 1) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                byte b2 = bytes[index + 1];
                if ((b2 & 192) != 128) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                // For bytes C3 A9, b is -61 and b2 is -87, and the XORs leave 233, which passes
                // the checks and adds one char.
                int codePoint = (b2 ^ 3968) ^ (b << 6);
                // A value under 128 in two bytes is an overlong form and is accepted only as the
                // target position itself.
                if (codePoint < 128) {
                    return codePointCount == codePointIndex ? charCount : -1;
                }
                nextCount = codePointCount + 1;
                if (codePointCount == codePointIndex) {
                    return charCount;
                }
                if (codePoint != '\n' && codePoint != '\r' && ((codePoint >= 0 && codePoint <= 31) || (127 <= codePoint && codePoint <= 159)) || codePoint == 65533) {
                    return -1;
                }
                charCount += codePoint < 65536 ? 1 : 2;
                Unit unit = Unit.INSTANCE;
                index += 2;
            } else if ((b >> 4) == -2) {
                if (length <= index + 2) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                byte b2 = bytes[index + 1];
                if ((b2 & 192) != 128) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                byte b3 = bytes[index + 2];
                if ((b3 & 192) != 128) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                int codePoint = (((-123008) ^ b3) ^ (b2 << 6)) ^ (b << 12);
                // Under 2048 is overlong for three bytes, and the surrogate range 55296 to 57343
                // is not a valid scalar value; both end the scan unless they sit at the target.
                if (codePoint < 2048) {
                    return codePointCount == codePointIndex ? charCount : -1;
                }
                if (55296 <= codePoint && codePoint <= 57343) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                nextCount = codePointCount + 1;
                if (codePointCount == codePointIndex) {
                    return charCount;
                }
                if (codePoint != '\n' && codePoint != '\r' && ((codePoint >= 0 && codePoint <= 31) || (127 <= codePoint && codePoint <= 159)) || codePoint == 65533) {
                    return -1;
                }
                charCount += codePoint < 65536 ? 1 : 2;
                Unit unit2 = Unit.INSTANCE;
                index += 3;
            } else {
                // Anything other than a 11110xxx lead byte, such as a stray continuation byte, is
                // malformed.
                if ((b >> 3) != -2) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                if (length <= index + 3) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                byte b2 = bytes[index + 1];
                if ((b2 & 192) != 128) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                byte b3 = bytes[index + 2];
                if ((b3 & 192) != 128) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                byte b4 = bytes[index + 3];
                if ((b4 & 192) != 128) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                int codePoint = (((3678080 ^ b4) ^ (b3 << 6)) ^ (b2 << 12)) ^ (b << 18);
                // A four-byte value must lie between 65536 and the Unicode maximum 1114111, and
                // outside the surrogate range.
                if (codePoint > 1114111) {
                    return codePointCount == codePointIndex ? charCount : -1;
                }
                if (55296 <= codePoint && codePoint <= 57343) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                if (codePoint < 65536) {
                    if (codePointCount == codePointIndex) {
                        return charCount;
                    }
                    return -1;
                }
                nextCount = codePointCount + 1;
                if (codePointCount == codePointIndex) {
                    return charCount;
                }
                if (codePoint != '\n' && codePoint != '\r' && ((codePoint >= 0 && codePoint <= 31) || (127 <= codePoint && codePoint <= 159)) || codePoint == 65533) {
                    return -1;
                }
                // Four-byte code points are at least 65536, so each one adds a surrogate pair of
                // two UTF-16 chars.
                charCount += codePoint < 65536 ? 1 : 2;
                Unit unit3 = Unit.INSTANCE;
                index += 4;
            }
            codePointCount = nextCount;
        }
        return charCount;
    }

    public static final char[] HEX_DIGIT_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
}
