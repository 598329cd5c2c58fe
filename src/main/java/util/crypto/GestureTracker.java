package util.crypto;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import util.auth4.AuthException;
import util.auth.sync.StateHolderB;
import util.io2.SecureString;
import util.io2.Wipeable;

import java.util.Vector;

class GestureTracker extends AuthChecker implements Lifecycle {
    private static long keyLong;
    private static char[] cipherChars;
    // Counters that only steer the parity checks in the methods below.
    private static int stateA = 1;
    private static int stateB;
    private static int stateC;
    private static int stateD;
    private SecureString primary = ConfiguredKeySource.newSecureString();
    private SecureString secondary = null;
    private Vector<Item> items = new Vector<>();

    static {
        init();
        stateB = 0;
        stateC = 1;
        int sum = stateA + 7;
        stateD = sum % 128;
        if ((sum % 2 != 0 ? 2 : 96) == 2) {
            try {
                int quotient = 55 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    public SecureString getSecondary() {
        int counter = stateD;
        int sum = counter + 99;
        stateA = sum % 128;
        int parity = sum % 2;
        int nextSum = counter + 29;
        stateA = nextSum % 128;
        int nextParity = nextSum % 2;
        int base = stateB + 23 - 1;
        int mix = (base & ~0) + (base | 0xffffffff);
        stateC = mix % 128;
        int branch;
        if (mix % 2 == 0) {
            branch = 19;
        } else {
            counter += 55;
            stateA = counter % 128;
            int counterParity = counter % 2;
            branch = 17;
        }
        if (branch == 17) {
            return secondary;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public int count() {
        int sum = stateA + 1;
        int next = sum % 128;
        stateD = next;
        int parity = sum % 2;
        int base = stateC;
        int mix = (base ^ 0x45) + ((base & 0x45) << 1);
        stateB = mix % 128;
        int branch;
        if (mix % 2 != 0) {
            branch = 32;
        } else {
            next += 5;
            stateA = next % 128;
            int nextParity = next % 2;
            branch = 80;
        }
        if (branch == 80) {
            int size = items.size();
            int current = stateC;
            int sizeMix = (current ^ 0x5d) + ((current & 0x5d) << 1);
            stateB = sizeMix % 128;
            int sizeParity = sizeMix % 2;
            return size;
        }
        items.size();
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    @Override
    public String describe() {
        int base = stateC;
        int mix = (base & 0x21) + (base | 0x21);
        stateB = mix % 128;
        int mixParity = mix % 2;
        int flag = 1;
        int branch;
        if (mixParity != 0) {
            int sum = stateD + 5;
            stateA = sum % 128;
            int sumParity = sum % 2;
            branch = 1;
        } else {
            int sum = stateD + 85;
            stateA = sum % 128;
            int sumParity = sum % 2;
            branch = 0;
        }
        if (branch == 0) {
            int length = 27 - (android.os.Process.myTid() >> 22);
            int offset = ViewConfiguration.getTapTimeout() >> 16;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            String decoded = decodeChars(length, offset, (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 2234))
                    .intern();
            int current = stateC;
            int low = current & 0x45;
            int high = current ^ 0x45 | low;
            int resultMix = (low & high) + (high | low);
            stateB = resultMix % 128;
            if (resultMix % 2 != 0) {
                int sum = stateA + 43;
                stateD = sum % 128;
                int sumParity = sum % 2;
                flag = 0;
            }
            if (flag != 0) {
                return decoded;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        decodeChars(27 - (ViewConfiguration.getPressedStateDuration() >> 16), android.os.Process.myPid() >> 22,
                (char) (2235 - (ViewConfiguration.getTouchSlop() >> 8))).intern();
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public void setSecondary(SecureString secureString) {
        int sum = stateD + 89;
        int next = stateA = sum % 128;
        int parity = sum % 2;
        int nextSum = next + 59;
        int counter = nextSum % 128;
        stateD = counter;
        int nextParity = nextSum % 2;
        int counterSum = counter + 91;
        stateA = counterSum % 128;
        int branch;
        if ((counterSum % 2 == 0 ? 21 : 42) != 21) {
            int base = stateC;
            int low = base & 0x71;
            int mix = ((base | 0x71) & ~low) + (low << 1);
            stateB = mix % 128;
            if (mix % 2 == 0) {
                branch = 13;
            } else {
                branch = 8;
            }
        } else {
            int base = stateC;
            int flipped = base ^ 1;
            int mix = (flipped & (flipped | 0xffffffff)) >>> ((base | 1) << 0);
            stateB = mix % 2995;
            if (mix * 5 == 0) {
                branch = 13;
            } else {
                branch = 8;
            }
        }
        secondary = secureString;
        if (branch != 8) {
            int shifted = stateC + 64;
            int mix = ((shifted | 0xffffffff) << 1) - ~shifted;
            stateB = mix % 128;
            if (mix % 2 == 0) {
                counter += 43;
                stateA = counter % 128;
                int counterParity = counter % 2;
            }
            return;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public Item get(int index) throws AuthException {
        int counter = stateA;
        int sum = counter + 73;
        stateD = sum % 128;
        int branch;
        if ((sum % 2 != 0 ? 38 : 51) != 51) {
            int base = stateC;
            int flipped = base ^ 0x7d;
            int merged = base | 0x7d | flipped;
            int mix = (flipped | merged) + (merged & flipped);
            stateB = mix * 21734;
            if (mix >> 3 == 0) {
                counter += 105;
                stateD = counter % 128;
                branch = counter % 2 != 0 ? 31 : 84;
            } else {
                branch = 38;
            }
        } else {
            int base = stateC;
            int low = base & 0x3b;
            int merged = base ^ 0x3b | low;
            int mix = (low & merged) + (merged | low);
            stateB = mix % 128;
            if (mix % 2 == 0) {
                counter += 105;
                stateD = counter % 128;
                branch = counter % 2 != 0 ? 31 : 84;
            } else {
                branch = 38;
            }
        }
        if (branch != 38) {
            if (index >= items.size()) {
                throw new AuthException(1,
                        decodeChars(android.os.Process.getGidForName("") + 65, 26 - TextUtils.lastIndexOf("", '0'),
                        (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 8170)).intern());
            }
            Item itemElementAt = items.elementAt(index);
            int nextSum = stateD + 29;
            stateA = nextSum % 128;
            int nextParity = nextSum % 2;
            int base = stateC;
            int low = base & 0x73;
            int mix = low + (base ^ 0x73 | low);
            stateB = mix % 128;
            int mixParity = mix % 2;
            return itemElementAt;
        }
        items.size();
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    public void setPrimary(SecureString secureString) {
        int sum = stateA + 11;
        int next = sum % 128;
        stateD = next;
        int parity = sum % 2;
        int base = stateB;
        int low = base & 0x6f;
        int high = ~low & (base | 0x6f);
        int doubled = -(-(low << 1));
        int mix = ((high | doubled) << 1) - (doubled ^ high);
        stateC = mix % 128;
        if (mix % 2 == 0) {
            int firstSum = next + 63;
            stateA = firstSum % 128;
            int firstParity = firstSum % 2;
            int secondSum = next + 71;
            stateA = secondSum % 128;
            int secondParity = secondSum % 2;
        }
        primary = secureString;
        int toggled = base & ~0x71 | ~base & 0x71;
        int carry = (base & 0x71) << 1;
        int resultMix = ((toggled | carry) << 1) - (toggled ^ carry);
        stateC = resultMix % 128;
        if (resultMix % 2 != 0) {
            next += 45;
            stateA = next % 128;
            int nextParity = next % 2;
        }
    }

    public void add(Item item) {
        int counter = stateD;
        int sum = counter + 93;
        int next = sum % 128;
        stateA = next;
        int parity = sum % 2;
        int base = stateC;
        int mix = (base & 0xc) + (base | 0xc);
        int flag = 1;
        int adjusted = ~mix + ((mix & ~0) << 1);
        stateB = adjusted % 128;
        if (adjusted % 2 != 0) {
            counter += 13;
            stateA = counter % 128;
            int counterParity = counter % 2;
        } else {
            next += 91;
            stateD = next % 128;
            if ((next % 2 != 0 ? 57 : 63) != 57) {
                flag = 0;
            }
        }
        items.addElement(item);
        if (flag != 0) {
            try {
                int quotient = 34 / 0;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
    }

    // Decodes length chars of cipherChars starting at offset, masked with keyLong and key.
    private static String decodeChars(int length, int offset, char key) {
        char[] cArr = new char[length];
        synchronized (StateHolderB.lock) {
            StateHolderB.index = 0;
            while (StateHolderB.index < length) {
                cArr[StateHolderB.index] = (char)((int)((cipherChars[StateHolderB.index + offset]) ^ ((long)StateHolderB.index * keyLong) ^ (long)key));
                StateHolderB.index++;
            }
            return new String(cArr);
        }
    }

    public GestureTracker() {}

    public static void init() {
        cipherChars = new char[]{};
        keyLong = -4279483243961752569L;
    }

    public SecureString getPrimary() {
        int counter = stateA;
        int sum = counter + 101;
        stateD = sum % 128;
        int branch = sum % 2 != 0 ? 29 : 82;
        int zero = 0;
        if (branch != 82) {
            int shifted = stateC >> -1;
            int mix = (shifted & ~0) - (~shifted >>> 0);
            stateB = mix / 25084;
            int reduced = mix - 4;
        } else {
            int shifted = stateC + 88;
            int mix = ~shifted + ((shifted & ~0) << 1);
            stateB = mix % 128;
            int mixParity = mix % 2;
        }
        SecureString result = primary;
        counter += 115;
        stateD = counter % 128;
        int counterParity = counter % 2;
        int base = stateB;
        int low = base & 0x2b;
        int high = base | 0x2b;
        int mix = ((low | high) << 1) - (high ^ low);
        stateC = mix % 128;
        if ((mix % 2 == 0 ? 71 : zero) != 71) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    @Override
    public boolean isAuthenticatable() {
        int base = stateC;
        int mix = (base & ~0x17 | ~base & 0x17) + ((base & 0x17) << 1);
        stateB = mix % 128;
        int branch;
        if (mix % 2 != 0) {
            int sum = stateD + 17;
            stateA = sum % 128;
            int sumParity = sum % 2;
            branch = 35;
        } else {
            branch = 6;
        }
        int flag = 0;
        if (branch == 6) {
            String name = this.typeName;
            int length = 7 - View.resolveSize(0, 0);
            long threadTime = SystemClock.currentThreadTimeMillis();
            boolean matches = name.equals(decodeChars(length,
                    92 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                    (char) (View.MeasureSpec.getSize(0) + 13492)).intern());
            int current = stateB;
            int toggled = current & ~0x59 | ~current & 0x59;
            int carry = -(-((current & 0x59) << 1));
            int resultMix = ((toggled | carry) << 1) - (carry ^ toggled);
            stateC = resultMix % 128;
            if (resultMix % 2 == 0) {
                int sum = stateD + 55;
                int next = stateA = sum % 128;
                int sumParity = sum % 2;
                int nextSum = next + 103;
                stateD = nextSum % 128;
                int nextParity = nextSum % 2;
            } else {
                flag = 1;
            }
            if (flag == 1) {
                int sum = stateA + 105;
                stateD = sum % 128;
                int sumParity = sum % 2;
                return matches;
            }
            try {
                throw null;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        this.typeName.equals(decodeChars((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 7, Color.alpha(0) + 91,
                (char) (View.resolveSize(0, 0) + 13492)).intern());
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }

    @Override
    public void create() {
        int base = stateC;
        int merged = base | 0x17;
        int mix = (merged << 1) - ~-(~(base & 0x17) & merged) - 1;
        stateB = mix % 128;
        int branch;
        if (mix % 2 != 0) {
            branch = 1;
        } else {
            int sum = stateA + 21;
            stateD = sum % 128;
            int sumParity = sum % 2;
            branch = 0;
        }
        if (branch == 0) {
            Wipeable first = primary;
            if ((first != null ? 0 : 1) == 0) {
                first.wipe();
                int sum = stateA + 85;
                stateD = sum % 128;
                if ((sum % 2 != 0 ? 18 : 46) != 46) {
                    int current = stateC;
                    int shifted = ((current & 0x54) >> 1) - (current | 0x54);
                    stateB = shifted / 15854;
                    int reduced = shifted >>> 4;
                } else {
                    int current = stateC;
                    int shifted = ((current | 0x1f) << 1) - (current ^ 0x1f);
                    stateB = shifted % 128;
                    int shiftedParity = shifted % 2;
                }
            }
            Wipeable second = secondary;
            if ((second != null ? 29 : 14) == 29) {
                int current = stateB;
                int low = current & 0x5f;
                int high = (current | 0x5f) & ~low;
                int carry = low << 1;
                int wipeMix = (high & carry) + (high | carry);
                stateC = wipeMix % 128;
                int check = wipeMix % 2 == 0 ? 4 : 92;
                second.wipe();
                if (check == 4) {
                    try {
                        int quotient = 89 / 0;
                    } catch (Throwable thrown) {
                        throw thrown;
                    }
                }
                int latest = stateB;
                int left = (latest ^ 0x15 | latest & 0x15) << 1;
                int right = -(0x15 & ~latest | latest & ~0x15);
                int finalMix = (left ^ right) + ((right & left) << 1);
                stateC = finalMix % 128;
                int finalParity = finalMix % 2;
            }
            int sum = stateC + 124 - 1;
            stateB = sum % 128;
            int exit;
            if (sum % 2 != 0) {
                int nextSum = stateD + 119;
                stateA = nextSum % 128;
                int nextParity = nextSum % 2;
                exit = 10;
            } else {
                int nextSum = stateD + 25;
                stateA = nextSum % 128;
                exit = (nextSum % 2 == 0 ? 97 : 86) != 86 ? 91 : 15;
            }
            if (exit != 10) {
                return;
            }
            try {
                int quotient = 95 / 0;
                return;
            } catch (Throwable thrown) {
                throw thrown;
            }
        }
        try {
            throw null;
        } catch (Throwable thrown) {
            throw thrown;
        }
    }
}
