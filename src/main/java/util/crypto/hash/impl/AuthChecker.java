package util.crypto.hash.impl;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import util.crypto.text.codec.DecoderState;
import util.a.y.m.HashBase;

/**
 * Message digest over 32-bit words that starts from the SHA-256 initial hash values.
 */
public final class AuthChecker extends HashBase {
    private static char gridWidth;
    // Counters behind the branch guards; every method steps them.
    private static int flowCounter = 1;
    private static char[] keyGrid;
    private static int guardCounter;
    private static int guardShadow;
    private static final int[] ROUND_CONSTANTS;
    private static int flowShadow;
    private int h2;
    private int h4;
    private int h3;
    private int h7;
    private int wordOffset;
    private int h6;
    private int h5;
    private int h1;
    private int h0;
    private int[] words = new int[64];

    static {
        initKeyGrid();
        guardCounter = 0;
        guardShadow = 1;
        ROUND_CONSTANTS = new int[]{};
        int i = 1 & 3;
        int i1 = -(-(1 ^ 3 | i));
        int i2 = ((i | i1) << 1) - (i ^ i1);
        guardCounter = i2 % 128;
        int i3;
        if (i2 % 2 != 0) {
            int i4 = flowCounter + 69;
            flowShadow = i4 % 128;
            int i5 = i4 % 2;
            i3 = 66;
        } else {
            int i4 = flowCounter + 39;
            flowShadow = i4 % 128;
            int i5 = i4 % 2;
            i3 = 59;
        }
        if (i3 == 66) {
            try {
                int i4 = 39 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public String getAlgorithm() {
        int i = flowCounter + 43;
        int i1 = AuthChecker.flowShadow = i % 128;
        int i2 = i % 2;
        int i3 = i1 + 109;
        int i4 = i3 % 128;
        flowCounter = i4;
        int i5 = i3 % 2;
        int shadow = AuthChecker.guardShadow;
        int i6 = 1;
        int i7 = (shadow ^ 0x40) + ((shadow & 0x40) << 1);
        int i8 = (i7 & ~0) + (i7 | 0xffffffff);
        AuthChecker.guardCounter = i8 % 128;
        int i9;
        if (i8 % 2 != 0) {
            i4 += 93;
            AuthChecker.flowShadow = i4 % 128;
            int i10 = i4 % 2;
            i9 = 1;
        } else {
            i9 = 0;
        }
        String s;
        if (i9 != 1) {
            byte b = (byte) (16 - Drawable.resolveOpacity(0, 0));
            float complexToFloat = TypedValue.complexToFloat(0);
            s = decode(b, "",
                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 7).intern();
        } else {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            s = decode((byte) (16 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                    "",
                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 6).intern();
            try {
                int i10 = 48 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int guard = AuthChecker.guardCounter;
        int i10 = (guard ^ 0x50) + ((guard & 0x50) << 1);
        int i11 = ~i10 + ((i10 & ~0) << 1);
        AuthChecker.guardShadow = i11 % 128;
        int i12;
        if (i11 % 2 == 0) {
            int flow = AuthChecker.flowShadow;
            int i13 = flow + 9;
            flowCounter = i13 % 128;
            int i14 = i13 % 2;
            int i15 = flow + 31;
            flowCounter = i15 % 128;
            int i16 = i15 % 2;
            i12 = 82;
        } else {
            int i13 = flowCounter;
            int i14 = i13 + 87;
            AuthChecker.flowShadow = i14 % 128;
            int i15 = i14 % 2;
            int i16 = i13 + 63;
            AuthChecker.flowShadow = i16 % 128;
            i12 = (i16 % 2 == 0 ? 0 : i6) != 0 ? 122 : 75;
        }
        if (i12 != 82) {
            return s;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void reset() {
        int i = flowShadow + 47;
        flowCounter = i % 128;
        int i1 = i % 2;
        int guard = AuthChecker.guardCounter;
        int i2 = guard & 0x27;
        int i3 = guard ^ 0x27 | i2;
        int i4 = (i2 & i3) + (i3 | i2);
        AuthChecker.guardShadow = i4 % 128;
        int i5 = i4 % 2;
        super.reset();
        h0 = 1779033703;
        h1 = -1150833019;
        h2 = 1013904242;
        h3 = -1521486534;
        h4 = 1359893119;
        h5 = -1694144372;
        h6 = 528734635;
        h7 = 1541459225;
        wordOffset = 0;
        int i6 = flowCounter + 65;
        flowShadow = i6 % 128;
        if ((i6 % 2 != 0 ? 1 : 0) != 1) {
            int shadow = AuthChecker.guardShadow;
            int i7 = (shadow & 0x20) + (shadow | 0x20) - 1;
            AuthChecker.guardCounter = i7 % 128;
            int i8 = i7 % 2;
        } else {
            int i7 = AuthChecker.guardShadow ^ 0x5f;
            AuthChecker.guardCounter = i7 - i7 >>> 1 << 26005;
        }
        int i7 = 0;
        while (true) {
            int[] words = this.words;
            int i8;
            if (i7 != words.length) {
                int i9 = flowCounter + 31;
                flowShadow = i9 % 128;
                if ((i9 % 2 != 0 ? 10 : 13) == 13) {
                    i8 = 1;
                } else {
                    i8 = 0;
                }
            } else {
                i8 = 0;
            }
            if (i8 != 1) {
                int i9 = flowShadow + 105;
                int i10 = i9 % 128;
                flowCounter = i10;
                int i11;
                decide: {
                    if (i9 % 2 == 0) {
                        int i12 = AuthChecker.guardCounter / 21 - 0;
                        AuthChecker.guardShadow = i12 >> 25183;
                        if (i12 % 3 != 0) {
                            i10 += 93;
                            flowShadow = i10 % 128;
                            i11 = i10 % 2 != 0 ? 126 : 73;
                            break decide;
                        }
                    } else {
                        int i12 = AuthChecker.guardCounter + 6 - 1;
                        AuthChecker.guardShadow = i12 % 128;
                        if (i12 % 2 != 0) {
                            i10 += 93;
                            flowShadow = i10 % 128;
                            i11 = i10 % 2 != 0 ? 126 : 73;
                            break decide;
                        }
                    }
                    i10 += 43;
                    flowShadow = i10 % 128;
                    int i12 = i10 % 2;
                    i11 = 32;
                }
                if (i11 != 32) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int guardNow = AuthChecker.guardCounter;
            int i9 = guardNow & 0xb;
            int i10 = 11;
            int i11 = (guardNow | 0xb) & ~i9;
            int i12 = -(-(i9 << 1));
            int i13 = ((i11 | i12) << 1) - (i11 ^ i12);
            AuthChecker.guardShadow = i13 % 128;
            if (i13 % 2 == 0) {
                int i14 = flowCounter + 25;
                flowShadow = i14 % 128;
                if (i14 % 2 != 0) {
                    i10 = 36;
                }
            } else {
                i10 = 86;
            }
            if (i10 != 86) {
                words[i7] = 0;
                i7 = (i7 & ~0x33 | ~i7 & 0x33) - ~((i7 & 0x33) << 1) - 1;
                continue;
            }
            words[i7] = 0;
            int i14 = i7 & 0xa;
            int i15 = i7 ^ 0xa | i14;
            int i16 = ((i14 | i15) << 1) - (i15 ^ i14);
            int i17 = i16 & ~8;
            int i18 = ~i17 & (i16 | 0xfffffff7);
            int i19 = i17 << 1;
            i7 = ((i18 | i19) << 1) - (i19 ^ i18);
        }
    }

    @Override
    public void processBlock(byte[] bytes, int i) {
        int i1 = flowCounter + 79;
        int i2 = AuthChecker.flowShadow = i1 % 128;
        int i3 = i1 % 2;
        int shadow = AuthChecker.guardShadow;
        int i4 = shadow & 0x21;
        int i5 = 1;
        int i6 = (shadow ^ 0x21 | i4) << 1;
        int i7 = -(~i4 & (shadow | 0x21));
        int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
        AuthChecker.guardCounter = i8 % 128;
        int i9 = i8 % 2;
        int i10 = bytes[i] << 24;
        int i11 = i + 3 - 1 - 1;
        int i12 = (bytes[i11] & 0xff) << 16;
        int i13 = ~i12 & i10 | ~i10 & i12;
        int i14 = i10 & i12;
        int i15 = i14 & i13 | i13 ^ i14;
        int i16 = i11 & 0x67;
        int i17 = ((i11 ^ 0x67 | i16) << 1) - ((i11 | 0x67) & ~i16);
        int i18 = i17 & ~0x65;
        int i19 = i17 ^ 0xffffff9a | i18;
        int i20 = ((i18 | i19) << 1) - (i18 ^ i19);
        int i21 = (bytes[i20] & 0xff) << 8;
        int i22 = i15 & i21;
        int i23 = (i21 | i15) & ~i22;
        int i24 = i23 & i22 | i23 ^ i22;
        int i25 = i20 & ~0x21;
        int i26 = i20 ^ 0xffffffde | i25;
        int i27 = (i25 ^ i26) + ((i25 & i26) << 1);
        int i28 = i27 & 0x23;
        int i29 = bytes[((i27 ^ 0x23 | i28) << 1) - (~i28 & (i27 | 0x23))] & 0xff;
        int i30 = i24 & i29;
        int i31 = (i29 | i24) & ~i30;
        int[] words = this.words;
        int i32 = wordOffset;
        words[i32] = i31 & i30 | i31 ^ i30;
        if (((wordOffset = (i32 & 1) + (i32 | 1)) == 16 ? 64 : 77) == 64) {
            int i33 = shadow ^ 0x51;
            int i34 = (shadow & 0x51) << 1;
            int i35 = (i33 ^ i34) + ((i33 & i34) << 1);
            AuthChecker.guardCounter = i35 % 128;
            if (i35 % 2 != 0) {
                int i36 = i2 + 77;
                flowCounter = i36 % 128;
                int i37 = i36 % 2;
            }
            compress();
            int i36 = AuthChecker.guardShadow + 112 - 0 - 1;
            AuthChecker.guardCounter = i36 % 128;
            int i37 = i36 % 2;
        }
        int flow = AuthChecker.flowShadow;
        int i33 = flow + 57;
        flowCounter = i33 % 128;
        if ((i33 % 2 == 0 ? 1 : 0) != 1) {
            int guard = AuthChecker.guardCounter;
            int i34 = (guard & ~0x6b | ~guard & 0x6b) - ~((guard & 0x6b) << 1)
                    - 1;
            AuthChecker.guardShadow = i34 % 128;
            if (i34 % 2 != 0) {
                flow += 79;
                flowCounter = flow % 128;
                int i35 = flow % 2;
            } else {
                i5 = 0;
            }
        } else {
            int guard = AuthChecker.guardCounter;
            int i34 = (guard ^ 0x2d | (guard | 0xffffffff) & 0x2d)
                    * ((guard & 0x2d) + 1 | 0xffffffff) - 0;
            AuthChecker.guardShadow = i34 << 16;
            if (i34 * 2 != 0) {
                flow += 79;
                flowCounter = flow % 128;
                int i35 = flow % 2;
            } else {
                i5 = 0;
            }
        }
        if (i5 != 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void appendLength(long length) {
        int guard = AuthChecker.guardCounter;
        int i = guard & 0x5d;
        int i1 = i + (guard ^ 0x5d | i);
        int i2 = i1 % 128;
        AuthChecker.guardShadow = i2;
        int i3 = i1 % 2;
        if ((wordOffset > 14 ? 0 : 1) == 0) {
            int i4 = (i2 ^ 0x53 | i2 & 0x53) << 1;
            int i5 = -(~i2 & 0x53 | i2 & ~0x53);
            int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
            AuthChecker.guardCounter = i6 % 128;
            int i7 = i6 % 2;
            compress();
            int flow = AuthChecker.flowShadow;
            int i8 = flow + 89;
            flowCounter = i8 % 128;
            int i9 = i8 % 2;
            int guardNow = AuthChecker.guardCounter;
            int i10 = ((guardNow ^ 0x61 | guardNow & 0x61) << 1)
                    - ~-(~guardNow & 0x61 | guardNow & ~0x61) - 1;
            AuthChecker.guardShadow = i10 % 128;
            if (i10 % 2 == 0) {
                flow += 73;
                flowCounter = flow % 128;
                int i11 = flow % 2;
            }
        }
        int[] words = this.words;
        words[14] = (int) (length >>> 32);
        words[15] = (int) (length & ~0L);
        int i4 = AuthChecker.flowShadow + 17;
        flowCounter = i4 % 128;
        int i5 = i4 % 2;
        int shadow = AuthChecker.guardShadow;
        int i6 = shadow & 0xd;
        int i7 = (shadow | 0xd) & ~i6;
        int i8 = i6 << 1;
        int i9 = (i7 & i8) + (i7 | i8);
        AuthChecker.guardCounter = i9 % 128;
        int i10 = i9 % 2;
    }

    private int bigSigma1(int i) {
        int shadow = AuthChecker.guardShadow;
        int i1 = (shadow & ~0x11 | ~shadow & 0x11) + ((shadow & 0x11) << 1);
        int i2 = i1 % 128;
        guardCounter = i2;
        if (i1 % 2 != 0) {
            int i3 = flowCounter + 91;
            flowShadow = i3 % 128;
            int i4 = i3 % 2;
        }
        int i3 = i >>> 6;
        int i4 = i << 26;
        int i5 = i3 & i4 | i3 ^ i4;
        int i6 = i >>> 11;
        int i7 = i << 21;
        int i8 = i6 ^ i7;
        int i9 = i6 & i7;
        int i10 = i9 & i8 | i8 ^ i9;
        int i11 = ~i5 & i10 | (i10 & 0 | ~i10 & ~0) & i5;
        int i12 = i >>> 25;
        int i13 = i << 7;
        int i14 = i13 & i12 | i12 ^ i13;
        int i15 = ~(i14 & ~0) & (i14 | 0xffffffff) & i11;
        int i16 = i14 & ~i11;
        int i17 = i16 & i15 | i15 ^ i16;
        int i18 = flowCounter + 33;
        flowShadow = i18 % 128;
        int i19 = i18 % 2;
        int i20 = (i2 ^ 0x51 | i2 & 0x51) << 1;
        int i21 = -(~i2 & 0x51 | i2 & ~0x51);
        int i22 = ((i20 | i21) << 1) - (i21 ^ i20);
        AuthChecker.guardShadow = i22 % 128;
        int i23 = i22 % 2;
        return i17;
    }

    @Override
    public int doFinal(byte[] out, int i) {
        int i1 = flowCounter + 39;
        flowShadow = i1 % 128;
        int i2 = i1 % 2;
        int shadow = AuthChecker.guardShadow;
        int i3 = shadow & 0x1b;
        int i4 = -(-(shadow ^ 0x1b | i3));
        int i5 = (i3 & i4) + (i4 | i3);
        AuthChecker.guardCounter = i5 % 128;
        int i6 = i5 % 2;
        pad();
        WordPacker.putInt(h0, out, i);
        int state1 = this.h1;
        int i7 = ~i;
        int i8 = i & ~4 | i7 & 4;
        int i9 = -(-((i & 4) << 1));
        WordPacker.putInt(state1, out, (i8 ^ i9) + ((i8 & i9) << 1));
        WordPacker.putInt(h2, out, (i ^ 9) + ((i & 9) << 1) - 1);
        WordPacker.putInt(h3, out, ((i | 0xc) << 1) - ~-(i ^ 0xc) - 1);
        int i10 = h4;
        int i11 = i & 0x10;
        WordPacker.putInt(i10, out, i11 + (i ^ 0x10 | i11));
        WordPacker.putInt(h5, out, ((i | 0x14) << 1) - ~-(i7 & 0x14 | i & ~0x14) - 1);
        WordPacker.putInt(h6, out, ((i | 0x18) << 1) - (i ^ 0x18));
        int i12 = h7;
        int i13 = i & 0x1c;
        int i14 = (i ^ 0x1c | i13) << 1;
        int i15 = -((i | 0x1c) & ~i13);
        WordPacker.putInt(i12, out, (i14 & i15) + (i15 | i14));
        reset();
        int guard = AuthChecker.guardCounter;
        int i16 = guard ^ 0xf;
        int i17 = ((guard & 0xf | i16) << 1) - i16;
        AuthChecker.guardShadow = i17 % 128;
        if (i17 % 2 == 0) {
            int i18 = flowCounter + 43;
            flowShadow = i18 % 128;
            int i19 = i18 % 2;
        }
        return 32;
    }

    private int smallSigma1(int i) {
        int i1 = flowCounter + 125;
        int i2 = i1 % 128;
        flowShadow = i2;
        int i3 = i1 % 2;
        int shadow = AuthChecker.guardShadow;
        int i4 = (shadow & 0x33) + (shadow | 0x33);
        guardCounter = i4 % 128;
        int i5;
        if (i4 % 2 != 0) {
            int i6 = i2 + 49;
            flowCounter = i6 % 128;
            int i7 = i6 % 2;
            i5 = 1;
        } else {
            int i6 = i2 + 23;
            flowCounter = i6 % 128;
            int i7 = i6 % 2;
            i5 = 0;
            if ((i7 == 0 ? 1 : 0) == 1) {
                i5 = 1;
            }
        }
        int i6;
        if (i5 != 1) {
            int i7 = i >>> 17;
            int i8 = i << 15;
            int i9 = i7 & i8;
            int i10 = (i7 | i8) & ~i9;
            int i11 = i10 & i9 | i10 ^ i9;
            int i12 = i >>> 19;
            int i13 = i << 13;
            int i14 = i12 ^ i13;
            int i15 = i12 & i13;
            int i16 = i15 & i14 | i14 ^ i15;
            int i17 = (~i11 & ~0 | i11 & 0) & i16 | (i16 & 0 | ~i16 & ~0) & i11;
            int i18 = i >>> 10;
            i6 = i18 & ~i17 | ~i18 & i17;
        } else {
            int i7 = i >>> 107;
            int i8 = i >>> 70;
            int i9 = (i7 | i8) & ~(i7 & i8);
            int i10 = i >> 121;
            int i11 = i << 88;
            int i12 = ~i11 & i10 | ~i10 & i11;
            int i13 = i10 & i11;
            int i14 = i13 & i12 | i12 ^ i13;
            int i15 = i9 & i14;
            int i16 = (i9 ^ i14 | i15) & (i15 & 0 | ~i15 & ~0);
            int i17 = i * 111;
            int i18 = i16 ^ i17;
            int i19 = i17 & i16;
            i6 = i19 & i18 | i18 ^ i19;
        }
        int i7 = i2 + 37;
        flowCounter = i7 % 128;
        if ((i7 % 2 == 0 ? 37 : 81) != 37) {
            return i6;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    private int choose(int i, int i1, int i2) {
        int i3 = flowShadow + 55;
        int i4 = i3 % 128;
        flowCounter = i4;
        int i5 = i3 % 2;
        int i6 = 1;
        decide: {
            if ((i5 == 0 ? 1 : 0) != 0) {
                int guard = AuthChecker.guardCounter;
                int i7 = guard & 0x38;
                int i8 = (i7 + ~-(-(guard ^ 0x38 ^ i7))) / 1;
                guardShadow = i8 >>> 9572;
                if (i8 << 4 != 0) {
                    break decide;
                }
            } else {
                int guard = AuthChecker.guardCounter;
                int i7 = guard & 0x11;
                int i8 = i7 - ~-(-(guard ^ 0x11 | i7)) - 1;
                guardShadow = i8 % 128;
                if (i8 % 2 != 0) {
                    break decide;
                }
            }
            i4 += 107;
            flowShadow = i4 % 128;
            int i7 = i4 % 2;
            i6 = 0;
        }
        int i7;
        int i8;
        int i9;
        int i10;
        if (i6 != 0) {
            i7 = i1 & i;
            int i11 = i & 0;
            int i12 = (~i & ~0 | i11) & ~0;
            i8 = (i12 & i11 | i11 ^ i12) & i2;
            i9 = i7 & i8;
            i10 = ~i9;
        } else {
            int i11 = ~i;
            int i12 = ~i1 & i | i1 & i11;
            int i13 = i1 & i;
            i7 = i13 & i12 | i12 ^ i13;
            int i14 = i & 0 | i11 & ~0;
            int i15 = i & ~0;
            i8 = (i15 & i14 | i14 ^ i15) & i2;
            i9 = i7 & i8;
            i10 = ~(i9 & ~0) & (i9 | 0xffffffff);
        }
        return (i8 ^ i7 | i9) & i10;
    }

    private int bigSigma0(int i) {
        int i1 = flowCounter;
        int i2 = i1 + 71;
        flowShadow = i2 % 128;
        int i3 = i2 % 2;
        int i4 = i1 + 37;
        int i5 = i4 % 128;
        flowShadow = i5;
        int i6;
        if ((i4 % 2 != 0 ? 1 : 0) != 0) {
            int guard = AuthChecker.guardCounter;
            int i7 = guard | 0x76;
            int i8 = i7 % ((guard ^ 0x76) & i7);
            guardShadow = i8 >> 5098;
            if (i8 % 5 != 0) {
                i6 = 64;
            } else {
                i6 = 95;
            }
        } else {
            int guard = AuthChecker.guardCounter;
            int i7 = guard & 0x15;
            int i8 = i7 + (guard ^ 0x15 | i7);
            guardShadow = i8 % 128;
            if (i8 % 2 != 0) {
                i6 = 64;
            } else {
                i6 = 95;
            }
        }
        int i7;
        if (i6 != 64) {
            int i8 = i & 4;
            int i9 = -(-(i ^ 4 | i8));
            int i10 = (i8 & i9) + (i8 | i9);
            int i11 = i >>> 80;
            int i12 = ~i11 & i10;
            int i13 = i11 & ~i10;
            int i14 = i13 & i12 | i12 ^ i13;
            int i15 = (i ^ 0xffffffbb) + ((i & ~0x44) << 1) & i >> 53;
            int i16 = i14 & i15;
            int i17 = (i14 | i15) & ~i16;
            i7 = i >>> 76 & i >>> 81 & (i17 & i16 | i17 ^ i16);
        } else {
            int i8 = i >>> 2;
            int i9 = i << 30;
            int i10 = i8 & i9;
            int i11 = (i8 | i9) & ~i10;
            int i12 = i11 & i10 | i11 ^ i10;
            int i13 = i >>> 13;
            int i14 = i << 19;
            int i15 = ~i14 & i13 | ~i13 & i14;
            int i16 = i13 & i14;
            int i17 = i16 & i15 | i15 ^ i16;
            int i18 = i12 & i17;
            int i19 = (i12 ^ i17 | i18) & (~(i18 & ~0) & (i18 | 0xffffffff));
            int i20 = i >>> 22;
            int i21 = i << 10;
            int i22 = i20 & i21;
            int i23 = (i21 | i20) & ~i22;
            int i24 = i23 & i22 | i23 ^ i22;
            int i25 = ~i24 & i19;
            int i26 = i24 & ((i19 | 0xffffffff) & ~(i19 & ~0));
            i7 = i26 & i25 | i25 ^ i26;
            i5 += 109;
            flowCounter = i5 % 128;
            int i27 = i5 % 2;
        }
        return i7;
    }

    // Decodes a stored string: character pairs are mapped through the key grid,
    // then every character is XOR-masked.
    private static String decode(byte key, String encoded, int length) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String result;
        synchronized (DecoderState.lock) {
            char[] grid = AuthChecker.keyGrid;
            char width = gridWidth;
            char[] decoded = new char[length];
            int pairEnd;
            if (length % 2 != 0) {
                pairEnd = length - 1;
                decoded[pairEnd] = (char) (chars[pairEnd] - key);
            } else {
                pairEnd = length;
            }
            int i = 0;
            if (pairEnd > 1) {
                DecoderState.index = 0;
                while (true) {
                    int position = DecoderState.index;
                    if (position >= pairEnd) {
                        break;
                    }
                    DecoderState.first = chars[position];
                    DecoderState.second = chars[DecoderState.index + 1];
                    if (DecoderState.first == DecoderState.second) {
                        decoded[DecoderState.index] = (char) (DecoderState.first - key);
                        decoded[DecoderState.index + 1] = (char) (DecoderState.second - key);
                    } else {
                        DecoderState.firstRow = DecoderState.first / width;
                        DecoderState.firstColumn = DecoderState.first % width;
                        DecoderState.secondRow = DecoderState.second / width;
                        DecoderState.secondColumn = DecoderState.second % width;
                        if (DecoderState.firstColumn == DecoderState.secondColumn) {
                            DecoderState.firstRow = (DecoderState.firstRow + width - 1) % width;
                            DecoderState.secondRow = (DecoderState.secondRow + width - 1) % width;
                            int firstCell = DecoderState.firstRow * width + DecoderState.firstColumn;
                            int secondCell = DecoderState.secondRow * width + DecoderState.secondColumn;
                            int at = DecoderState.index;
                            decoded[at] = grid[firstCell];
                            decoded[at + 1] = grid[secondCell];
                        } else if (DecoderState.firstRow == DecoderState.secondRow) {
                            DecoderState.firstColumn = (DecoderState.firstColumn + width - 1) % width;
                            DecoderState.secondColumn = (DecoderState.secondColumn + width - 1) % width;
                            int firstCell = DecoderState.firstRow * width + DecoderState.firstColumn;
                            int secondCell = DecoderState.secondRow * width + DecoderState.secondColumn;
                            int at = DecoderState.index;
                            decoded[at] = grid[firstCell];
                            decoded[at + 1] = grid[secondCell];
                        } else {
                            int firstCell = DecoderState.firstRow * width + DecoderState.secondColumn;
                            int secondCell = DecoderState.secondRow * width + DecoderState.firstColumn;
                            int at = DecoderState.index;
                            decoded[at] = grid[firstCell];
                            decoded[at + 1] = grid[secondCell];
                        }
                    }
                    DecoderState.index += 2;
                }
            }
            for (; i < length; i++) {
                decoded[i] ^= 0x359a;
            }
            result = new String(decoded);
        }
        return result;
    }

    @Override
    public void compress() {
        int i = guardShadow + 72 - 1;
        int i1 = i % 128;
        AuthChecker.guardCounter = i1;
        int i2;
        if (i % 2 == 0) {
            int i3 = flowShadow + 109;
            flowCounter = i3 % 128;
            if (i3 % 2 != 0) {
                i2 = 1;
            } else {
                i2 = 0;
            }
        } else {
            i2 = 0;
        }
        int i3;
        if (i2 != 1) {
            i3 = 37;
        } else {
            i3 = 16;
        }
        int i4 = (i1 ^ 1 | i1 & 1) << 1;
        int i5 = -(~i1 & 1 | i1 & ~1);
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        guardShadow = i6 % 128;
        int i7 = i6 % 2;
        while ((i3 <= 63 ? 82 : 29) == 82) {
            int guard = AuthChecker.guardCounter;
            int i8 = (guard ^ 0x11 | guard & 0x11) << 1;
            int i9 = -(~guard & 0x11 | guard & ~0x11);
            int i10 = (i8 & i9) + (i9 | i8);
            guardShadow = i10 % 128;
            int i11 = i10 % 2;
            int[] dest = this.words;
            int i12 = i3 & ~1;
            int i13 = (i3 ^ 0xfffffffe | i12) << 1;
            int i14 = -(~i12 & (i3 | 0xfffffffe));
            int sigma1 = smallSigma1(dest[(i13 ^ i14) + ((i13 & i14) << 1)]);
            int[] src = this.words;
            int i15 = -(-src[(i3 ^ 0xfffffff9) + ((i3 & ~6) << 1)]);
            int i16 = (sigma1 ^ i15) + ((sigma1 & i15) << 1);
            int i17 = i3 ^ 0xfffffff1;
            int i18 = -(-((i3 & ~0xe) << 1));
            int i19 = -(-smallSigma0(src[((i17 | i18) << 1) - (i17 ^ i18)]));
            int i20 = ~i19 & i16 | ~i16 & i19;
            int i21 = -(-((i19 & i16) << 1));
            int i22 = (i20 & i21) + (i21 | i20);
            int[] src2 = this.words;
            int i23 = i3 & ~0xf;
            int i24 = src2[(~i23 & (i3 | 0xfffffff0)) + (i23 << 1)];
            dest[i3] = (i22 & i24) + (i24 | i22);
            int i25 = i3 ^ 0xffffffcd;
            int i26 = (i3 & ~0x32 | i25) << 1;
            int i27 = -i25;
            int i28 = ((i26 | i27) << 1) - (i26 ^ i27);
            int i29 = (i28 ^ 0x34 | i28 & 0x34) << 1;
            int i30 = -(i28 & ~0x34 | ~i28 & 0x34);
            i3 = ((i29 & i30) << 1) + (i29 ^ i30);
            int i31 = flowShadow + 1;
            flowCounter = i31 % 128;
            int i32 = i31 % 2;
            int guardNow = AuthChecker.guardCounter;
            int i33 = guardNow & 0x25;
            int i34 = i33 - ~(guardNow ^ 0x25 | i33) - 1;
            guardShadow = i34 % 128;
            int i35 = i34 % 2;
        }
        int a = this.h0;
        int b = this.h1;
        int c = h2;
        int d = h3;
        int e = h4;
        int f = this.h5;
        int g = this.h6;
        int h = h7;
        int guard = AuthChecker.guardCounter;
        int i12 = guard ^ 0x5b;
        int i13 = (guard & 0x5b | i12) << 1;
        int i14 = -i12;
        int i15 = (i13 & i14) + (i13 | i14);
        guardShadow = i15 % 128;
        if (i15 % 2 == 0) {
            int i16 = flowCounter + 11;
            flowShadow = i16 % 128;
            int i17 = i16 % 2;
        }
        int i16 = 0;
        int i17 = 0;
        while (true) {
            int i18;
            if (i16 < 8) {
                int i19 = flowShadow + 61;
                flowCounter = i19 % 128;
                int i20 = i19 % 2;
                i18 = 1;
            } else {
                i18 = 0;
            }
            if (i18 == 0) {
                break;
            }
            int i19 = guardShadow + 72 - 1;
            AuthChecker.guardCounter = i19 % 128;
            int i20 = i19 % 2;
            int i21 = bigSigma1(e);
            int i22 = -(-choose(e, f, g));
            int i23 = ((i21 | i22) << 1) - (i21 ^ i22);
            int[] constants = ROUND_CONSTANTS;
            int i24 = constants[i17];
            int i25 = i23 & i24;
            int i26 = ((i23 | i24) & ~i25) - ~(i25 << 1) - 1;
            int i27 = -(-this.words[i17]);
            int i28 = i26 & i27;
            int i29 = h + (((i26 ^ i27 | i28) << 1) - ~-((i27 | i26) & ~i28) - 1);
            int i30 = -(-i29);
            int i31 = ((d | i30) << 1) - (i30 ^ d);
            int i32 = bigSigma0(a);
            int i33 = -(-majority(a, b, c));
            int i34 = -(-((i32 ^ i33) + ((i32 & i33) << 1)));
            int i35 = i29 - ((i34 | 0xffffffff) & ~(i34 & ~0)) - 1;
            int i36 = (i17 ^ 0xffffffce | i17 & ~0x31) << 1;
            int i37 = -(i17 & 0x31 | ~i17 & ~0x31);
            int i38 = (i36 ^ i37) + ((i36 & i37) << 1);
            int i39 = (i38 ^ 0x34) + ((i38 & 0x34) << 1) - 0 - 1;
            int i40 = bigSigma1(i31) + choose(i31, e, f);
            int i41 = constants[i39];
            int i42 = (i40 & i41) + (i40 | i41);
            int i43 = -(-this.words[i39]);
            int i44 = i42 ^ i43;
            int i45 = (i43 & i42) << 1;
            int i46 = -(-(((i44 | i45) << 1) - (i45 ^ i44)));
            int i47 = -(~i46 & ~0 | i46 & 0);
            int i48 = ((g | i47) << 1) - (i47 ^ g) - 0 - 1;
            int i49 = c ^ i48;
            int i50 = ((c & i48 | i49) << 1) - ~-i49 - 1;
            int i51 = bigSigma0(i35);
            int i52 = -(-majority(i35, a, b));
            int i53 = ~i52 & i51 | ~i51 & i52;
            int i54 = (i51 & i52) << 1;
            int i55 = -(-((i53 & i54) + (i54 | i53)));
            int i56 = i48 & i55;
            int i57 = i56 + (i55 ^ i48 | i56);
            int i58 = i39 & 1;
            int i59 = i39 | 1;
            int i60 = ((i58 | i59) << 1) - (i59 ^ i58);
            int i61 = bigSigma1(i50);
            int i62 = -(-choose(i50, i31, e));
            int i63 = (i61 & i62) + (i61 | i62);
            int i64 = -(-constants[i60]);
            int i65 = (i63 | i64) << 1;
            int i66 = -(i64 ^ i63);
            int i67 = ((i65 | i66) << 1) - (i66 ^ i65);
            int i68 = this.words[i60];
            int i69 = i67 & i68;
            int i70 = i68 ^ i67 | i69;
            int i71 = -(-((i69 ^ i70) + ((i70 & i69) << 1)));
            int i72 = f & i71;
            int i73 = -(-(i71 ^ f | i72));
            int i74 = (i72 & i73) + (i73 | i72);
            int i75 = (~i74 & b | ~b & i74) - ~-(-((b & i74) << 1)) - 1;
            int i76 = bigSigma0(i57);
            int i77 = -(-majority(i57, i35, a));
            int i78 = i76 & i77;
            int i79 = i74 - ~-(-(((i76 ^ i77 | i78) << 1) - ~-((i76 | i77) & ~i78) - 1)) - 1;
            int i80 = i60 & 1;
            int i81 = (~i80 & (i60 | 1)) + (i80 << 1);
            int i82 = bigSigma1(i75);
            int i83 = choose(i75, i50, i31);
            int i84 = ((i82 | i83) << 1) - (i82 ^ i83);
            int i85 = -(-constants[i81]);
            int i86 = (i84 ^ i85) + ((i85 & i84) << 1);
            int i87 = this.words[i81];
            int i88 = i86 | i87;
            int i89 = -(-((i88 << 1) - ~-(~(i87 & i86) & i88) - 1));
            int i90 = (e & i89) + (i89 | e);
            int i91 = -(-i90);
            int i92 = a & i91;
            int i93 = i92 + (a ^ i91 | i92);
            int i94 = bigSigma0(i79);
            int i95 = -(-majority(i79, i57, i35));
            int i96 = -~-(-(((i94 | i95) << 1) - (i94 ^ i95)));
            int i97 = ((i90 | i96) << 1) - (i96 ^ i90);
            int i98 = (i97 & ~0) + (i97 | 0xffffffff);
            int i99 = i81 & ~1 | ~i81 & 1;
            int i100 = (i81 & 1) << 1;
            int i101 = (i99 ^ i100) + ((i99 & i100) << 1);
            int i102 = bigSigma1(i93) + choose(i93, i75, i50);
            int i103 = -(-constants[i101]);
            int i104 = i102 & i103;
            int i105 = (i102 ^ i103 | i104) << 1;
            int i106 = -((i102 | i103) & ~i104);
            int i107 = (i105 & i106) + (i106 | i105);
            int i108 = -(-this.words[i101]);
            int i109 = ((i107 ^ i108 | i107 & i108) << 1) - (i108 & ~i107 | ~i108 & i107);
            int i110 = (i31 ^ i109 | i31 & i109) << 1;
            int i111 = -(~i31 & i109 | ~i109 & i31);
            int i112 = (i110 & i111) + (i110 | i111);
            int i113 = -(-i112);
            int i114 = i35 | i113;
            int i115 = i114 << 1;
            int i116 = -(~(i113 & i35) & i114);
            h = (i115 & i116) + (i116 | i115);
            int i117 = bigSigma0(i98);
            int i118 = -(-majority(i98, i79, i57));
            int i119 = ((i117 | i118) << 1) - (i117 ^ i118);
            d = ((i112 | i119) << 1) - (~i119 & i112 | ~i112 & i119);
            int i120 = (i101 & 2) + (i101 | 2);
            int i121 = ((i120 | 0xffffffff) << 1) - ~i120;
            int i122 = bigSigma1(h);
            int i123 = -(-choose(h, i93, i75));
            int i124 = i122 ^ i123;
            int i125 = (i122 & i123) << 1;
            int i126 = (i124 & i125) + (i125 | i124);
            int i127 = -(-constants[i121]);
            int i128 = i126 & i127;
            int i129 = i128 + (i127 ^ i126 | i128);
            int i130 = this.words[i121];
            int i131 = i129 & i130;
            int i132 = i130 ^ i129 | i131;
            int i133 = ((i131 | i132) << 1) - (i132 ^ i131);
            int i134 = -(i133 & 0 | ~i133 & ~0);
            int i135 = ((i50 | i134) << 1) - (i134 ^ i50);
            int i136 = ~i135 + ((i135 & ~0) << 1);
            g = i57 - (~(i136 & ~0) & (i136 | 0xffffffff)) - 1;
            c = bigSigma0(d) - ~-(-majority(d, i98, i79)) - 1 + i136;
            int i137 = (i121 & ~0x72) + (i121 | 0xffffff8d) - 1;
            int i138 = i137 & 0x75;
            int i139 = (i137 ^ 0x75 | i138) << 1;
            int i140 = -((i137 | 0x75) & ~i138);
            int i141 = (i139 & i140) + (i140 | i139);
            int i142 = bigSigma1(g);
            int i143 = -(-choose(g, h, i93));
            int i144 = i142 | i143;
            int i145 = i144 << 1;
            int i146 = -(~(i142 & i143) & i144);
            int i147 = (i145 ^ i146) + ((i146 & i145) << 1) + constants[i141];
            int i148 = -(-this.words[i141]);
            int i149 = -((i148 | 0xffffffff) & ~(i148 & ~0));
            int i150 = (i147 ^ i149) + ((i149 & i147) << 1) - 0 - 1;
            int i151 = ((i75 ^ i150 | i75 & i150) << 1) - ~-(~i75 & i150 | ~i150 & i75) - 1;
            f = i79 - (i151 & 0 | ~i151 & ~0) - 1;
            int i152 = bigSigma0(c) - ~-(-majority(c, d, i98)) - 1;
            b = ((i152 & i151) << 1) + (i151 ^ i152);
            int i153 = i141 + 2 - 1;
            int i154 = bigSigma1(f);
            int i155 = -(-choose(f, g, h));
            int i156 = i154 & i155;
            int i157 = (i154 ^ i155 | i156) << 1;
            int i158 = -((i154 | i155) & ~i156);
            int i159 = ((i157 | i158) << 1) - (i158 ^ i157);
            int i160 = constants[i153];
            int i161 = ~i160 & i159 | ~i159 & i160;
            int i162 = (i160 & i159) << 1;
            int i163 = (i161 & i162) + (i162 | i161);
            int i164 = this.words[i153];
            int i165 = i163 | i164;
            int i166 = i165 << 1;
            int i167 = -(~(i164 & i163) & i165);
            int i168 = -(-(((i166 | i167) << 1) - (i167 ^ i166)));
            int i169 = (i93 | i168) << 1;
            int i170 = -(i168 ^ i93);
            int i171 = ((i169 | i170) << 1) - (i170 ^ i169);
            e = ((i98 | i171) << 1) - ~-(~i98 & i171 | ~i171 & i98) - 1;
            int i172 = bigSigma0(b);
            int i173 = majority(b, c, d);
            int i174 = i172 & i173;
            int i175 = -(-(i172 | i173));
            int i176 = (i174 & i175) + (i175 | i174);
            int i177 = i171 & i176;
            a = i177 - ~-(-(i176 ^ i171 | i177)) - 1;
            int i178 = ((i153 | 2) << 1) - (i153 ^ 2);
            i17 = (i178 & ~0) + (i178 | 0xffffffff);
            i16++;
            int guardNow = AuthChecker.guardCounter;
            int i179 = guardNow & 0x29;
            int i180 = -(-(guardNow ^ 0x29 | i179));
            int i181 = ((i179 | i180) << 1) - (i180 ^ i179);
            guardShadow = i181 % 128;
            if (i181 % 2 == 0) {
                int i182 = flowShadow + 7;
                flowCounter = i182 % 128;
                int i183 = i182 % 2;
            }
        }
        this.h0 += a;
        int i18 = this.h1 - ((b | 0xffffffff) & ~(b & ~0));
        this.h1 = ~i18 + ((i18 & ~0) << 1);
        int i19 = h2;
        int i20 = i19 & c;
        h2 = ((i19 | c) & ~i20) - ~(i20 << 1) - 1;
        int i21 = h3;
        int i22 = ~d & i21 | ~i21 & d;
        int i23 = (i21 & d) << 1;
        h3 = ((i22 | i23) << 1) - (i23 ^ i22);
        h4 += e;
        int oldF = this.h5;
        int i24 = -(-f);
        int i25 = oldF & i24;
        int i26 = oldF ^ i24 | i25;
        this.h5 = (i25 ^ i26) + ((i26 & i25) << 1);
        int oldG = this.h6;
        int i27 = -(-g);
        this.h6 = ((oldG | i27) << 1) - (oldG ^ i27);
        h7 = h7 - ~-(-h) - 1;
        wordOffset = 0;
        int i28 = flowShadow + 65;
        flowCounter = i28 % 128;
        int i29 = i28 % 2;
        int i30 = AuthChecker.guardCounter + 120;
        int i31 = ((i30 | 0xffffffff) << 1) - ~i30;
        guardShadow = i31 % 128;
        int i32 = i31 % 2;
        int i33 = 0;
        while ((i33 < 16 ? 1 : 0) == 1) {
            int guardNow = AuthChecker.guardCounter;
            int i34 = ((guardNow ^ 0xf | guardNow & 0xf) << 1)
                    - (~guardNow & 0xf | guardNow & ~0xf);
            int i35 = i34 % 128;
            guardShadow = i35;
            if ((i34 % 2 == 0 ? 37 : 57) != 57) {
                this.words[i33] = 0;
                i33 = (i33 ^ 0x77) + ((i33 & 0x77) << 1) - 118 - 1;
            } else {
                this.words[i33] = 0;
                i33++;
            }
            i35 += 94;
            int i36 = i35 - 1;
            AuthChecker.guardCounter = i36 % 128;
            if (i36 % 2 != 0) {
                continue;
            }
            int i37 = flowCounter + 89;
            flowShadow = i37 % 128;
            int i38 = i37 % 2;
        }
        int guardNow = AuthChecker.guardCounter;
        int i34 = guardNow & 1;
        int i35 = guardNow ^ 1 | i34;
        int i36 = ((i34 | i35) << 1) - (i35 ^ i34);
        guardShadow = i36 % 128;
        int i37 = i36 % 2;
    }

    private int smallSigma0(int i) {
        int i1 = guardCounter + 84;
        int i2 = 1;
        int i3 = i1 - 1;
        guardShadow = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = flowCounter + 69;
            flowShadow = i4 % 128;
            int i5 = i4 % 2;
            i2 = 0;
        } else {
            int i4 = flowShadow + 59;
            flowCounter = i4 % 128;
            int i5 = i4 % 2;
        }
        int i4;
        if (i2 != 0) {
            int i5 = i >>> 7;
            int i6 = i << 25;
            int i7 = i5 & i6;
            int i8 = (i5 | i6) & ~i7;
            int i9 = i8 & i7 | i8 ^ i7;
            int i10 = i >>> 18;
            int i11 = i << 14;
            int i12 = ~i11 & i10 | ~i10 & i11;
            int i13 = i10 & i11;
            int i14 = i13 & i12 | i12 ^ i13;
            int i15 = i9 & i14;
            int i16 = (i9 ^ i14 | i15) & (~(i15 & ~0) & (i15 | 0xffffffff));
            int i17 = i >>> 3;
            i4 = i17 & ((i16 | 0xffffffff) & ~(i16 & ~0)) | ~i17 & i16;
        } else {
            int i5 = i * 78 & i >>> 112;
            int i6 = i % 85;
            int i7 = i - 37;
            int i8 = (i7 & 0 | ~i7 & ~0) & i6;
            int i9 = (~i6 & ~0 | i6 & 0) & i7;
            int i10 = i9 & i8 | i8 ^ i9;
            int i11 = i5 & i10;
            int i12 = (i5 | i10) & ~i11 | i11;
            int i13 = i << 4;
            int i14 = i12 & i13;
            i4 = (i13 ^ i12 | i14) & (i14 & 0 | ~i14 & ~0);
        }
        int i5 = flowShadow + 91;
        flowCounter = i5 % 128;
        if ((i5 % 2 == 0 ? 43 : 47) == 47) {
            return i4;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public AuthChecker() {
        reset();
    }

    private int majority(int i, int i1, int i2) {
        int i3 = flowShadow + 107;
        int i4 = i3 % 128;
        flowCounter = i4;
        int i5 = i3 % 2;
        int shadow = AuthChecker.guardShadow;
        int i6 = shadow & 0x27;
        int i7 = ((shadow ^ 0x27 | i6) << 1) - ~-(~i6 & (shadow | 0x27)) - 1;
        guardCounter = i7 % 128;
        if (i7 % 2 != 0) {
            int i8 = i4 + 49;
            flowShadow = i8 % 128;
            int i9 = i8 % 2;
            int i10 = i4 + 91;
            flowShadow = i10 % 128;
            int i11 = i10 % 2;
        }
        int i8 = i & i1;
        int i9 = i & i2;
        int i10 = i9 & ~i8 | ~i9 & i8;
        int i11 = i1 & i2;
        int i12 = i10 & i11;
        int i13 = (i10 ^ i11 | i12) & (~(i12 & ~0) & (i12 | 0xffffffff));
        i4 += 117;
        flowShadow = i4 % 128;
        int i14 = i4 % 2;
        int i15 = ((shadow | 0x3d) << 1) - (shadow ^ 0x3d);
        guardCounter = i15 % 128;
        int i16 = i15 % 2;
        return i13;
    }

    public static void initKeyGrid() {
        keyGrid = new char[]{};
        gridWidth = '\u0003';
    }

    @Override
    public int getDigestSize() {
        int i = flowCounter + 73;
        int i1 = i % 128;
        flowShadow = i1;
        int i2 = i % 2;
        int shadow = AuthChecker.guardShadow;
        int i3 = (shadow ^ 0x6d | shadow & 0x6d) << 1;
        int i4 = -(~shadow & 0x6d | shadow & ~0x6d);
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        guardCounter = i5 % 128;
        int i6;
        if (i5 % 2 != 0) {
            i6 = 1;
        } else {
            i1 += 87;
            flowCounter = i1 % 128;
            int i7 = i1 % 2;
            i6 = 0;
        }
        return i6 != 1 ? 32 : 67;
    }
}
