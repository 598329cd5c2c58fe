package util.keystore;

import android.text.TextUtils;
import android.view.KeyEvent;

import util.auth.sync.SboxTables;
import util.provision.ValueStore;

public class KeyValueStore extends ValueStore {
    // Rolling counters behind the integrity checks; an unexpected parity state aborts the call.
    private static int outerSeed = 1;
    private static int[] tables;
    private static int innerSeed;
    private static int innerStep;
    private static int outerStep;
    private int AuthPermission = 0;
    private int AuthReturn = 0;
    private int AuthlibCallScheme = 0;
    private int AuthRet = 0;
    private int AuthTid = 0;
    private int AuthDevSN = 0;
    private int AuthLibVer = 0;
    private int AuthCkeyId = 0;
    private int serType = 0;
    private int AuthResultCode = 0;
    private int AuthHWVer = 0;
    private int AuthPid = 0;
    private int AuthSWVer = 0;
    private int AuthErrNo = 0;
    private int AuthBleActiveState = 0;
    private int AuthScanTime = 0;
    private int AuthScanTimeEx = 0;

    static {
        initTables();
        innerSeed = 0;
        innerStep = 1;
        int step = outerSeed + 11;
        outerStep = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    public static void initTables() {
        tables = new int[]{};
    }

    public void setValue(ValueStore.Key key, int value) {
        innerStep = (innerSeed + 57) % 128;
        int step;
        switch (key) {
            case AUTH_PERMISSION:
                this.AuthPermission = value;
                innerSeed = (innerStep + 93) % 128;
                break;
            case AUTH_RETURN:
                this.AuthReturn = value;
                step = outerStep + 107;
                outerSeed = step % 128;
                if (step % 2 == 0) {
                    innerSeed = 0;
                } else {
                    innerSeed = (innerStep + 71) % 128;
                }
                break;
            case AUTH_LIB_CALL_SCHEME:
                this.AuthlibCallScheme = value;
                step = outerStep + 63;
                outerSeed = step % 128;
                if (step % 2 == 0) {
                    int low = innerStep & 0x2a;
                    int mixed = (innerStep | 0x2a) ^ ~low;
                    innerSeed = ((mixed | low) >>> ((mixed ^ low) >> 1)) - 30583;
                } else {
                    innerSeed = (innerStep + 63) % 128;
                }
                break;
            case AUTH_RET:
                this.AuthRet = value;
                innerSeed = (innerStep + 93) % 128;
                break;
            case AUTH_TID:
                this.AuthTid = value;
                innerStep = (innerSeed + 57) % 128;
                break;
            case AUTH_DEV_SN:
                this.AuthDevSN = value;
                innerSeed = (innerStep + 89) % 128;
                break;
            case AUTH_LIB_VER:
                this.AuthLibVer = value;
                outerStep = (outerSeed + 71) % 128;
                innerSeed = (innerStep + 79) % 128;
                break;
            case AUTH_CKEY_ID:
                this.AuthCkeyId = value;
                innerStep = (innerSeed + 67) % 128;
                break;
            case SER_TYPE:
                this.serType = value;
                step = outerStep + 109;
                outerSeed = step % 128;
                if (step % 2 == 0) {
                    innerSeed = ((((innerStep | 0xffffff87) >> 1) - (innerStep & ~0x78)) * -1 >>> 0) - 19408;
                } else {
                    innerSeed = (innerStep + 79) % 128;
                }
                break;
            case AUTH_RESULT_CODE:
                this.AuthResultCode = value;
                step = innerStep + 17;
                innerSeed = step % 128;
                if (step % 2 != 0) {
                    outerStep = (outerSeed + 13) % 128;
                }
                break;
            case AUTH_HW_VER:
                this.AuthHWVer = value;
                step = innerSeed + 7;
                innerStep = step % 128;
                if (step % 2 != 0) {
                    outerSeed = (outerStep + 13) % 128;
                }
                break;
            case AUTH_PID:
                this.AuthPid = value;
                innerSeed = (innerStep + 31) % 128;
                break;
            case AUTH_SW_VER:
                this.AuthSWVer = value;
                innerSeed = (innerStep + 117) % 128;
                outerStep = (outerSeed + 37) % 128;
                break;
            case AUTH_ERR_NO:
                this.AuthErrNo = value;
                innerSeed = (innerStep + 33) % 128;
                break;
            case AUTH_BLE_ACTIVE_STATE:
                this.AuthBleActiveState = value;
                step = innerStep + 67;
                innerSeed = step % 128;
                if (step % 2 == 0) {
                    outerSeed = (outerStep + 69) % 128;
                }
                break;
            case AUTH_SCAN_TIME:
                this.AuthScanTime = value;
                innerSeed = (innerStep + 89) % 128;
                break;
            case AUTH_SCAN_TIME_EX:
                this.AuthScanTimeEx = value;
                step = outerStep + 43;
                outerSeed = step % 128;
                if (step % 2 == 0) {
                    int bit = innerStep & 1;
                    int divisor = bit << 1 >>> bit;
                    innerSeed = 0 / divisor;
                } else {
                    innerSeed = (innerStep + 7) % 128;
                }
                break;
            default:
                throw new IllegalArgumentException(decode(new int[]{}, KeyEvent.keyCodeFromString("") + 30).intern() + key);
        }
        int check = innerSeed + 91;
        innerStep = check % 128;
        if (check % 2 == 0) {
            int step2 = outerStep + 87;
            outerSeed = step2 % 128;
            if (step2 % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }
        }
    }

    // Deciphers 32-bit words in two-word blocks with the key schedule in tables.
    private static String decode(int[] iArr, int i) {
        synchronized (SboxTables.lock) {
            char[] cArr = new char[4];
            char[] cArr2 = new char[(iArr.length << 1)];
            int[] iArr2 = (int[]) tables.clone();
            SboxTables.position = 0;
            while (true) {
                int i2 = SboxTables.position;
                if (i2 < iArr.length) {
                    cArr[0] = (char) (iArr[i2] >> 16);
                    cArr[1] = (char) iArr[i2];
                    cArr[2] = (char) (iArr[i2 + 1] >> 16);
                    cArr[3] = (char) iArr[i2 + 1];
                    SboxTables.left = (cArr[0] << 16) + cArr[1];
                    SboxTables.right = (cArr[2] << 16) + cArr[3];
                    SboxTables.reverse(iArr2);
                    for (int i3 = 0; i3 < 16; i3++) {
                        SboxTables.right = SboxTables.sboxLookup(SboxTables.left ^= iArr2[i3]) ^ SboxTables.right;
                        int i4 = SboxTables.left;
                        SboxTables.left = SboxTables.right;
                        SboxTables.right = i4;
                    }
                    int i5 = SboxTables.left;
                    SboxTables.left = SboxTables.right;
                    SboxTables.right = i5;
                    SboxTables.right ^= iArr2[16];
                    SboxTables.left ^= iArr2[17];
                    cArr[0] = (char) (SboxTables.left >>> 16);
                    cArr[1] = (char) SboxTables.left;
                    cArr[2] = (char) (SboxTables.right >>> 16);
                    cArr[3] = (char) SboxTables.right;
                    SboxTables.reverse(iArr2);
                    int i7 = SboxTables.position;
                    cArr2[i7 << 1] = cArr[0];
                    cArr2[(i7 << 1) + 1] = cArr[1];
                    cArr2[(i7 << 1) + 2] = cArr[2];
                    cArr2[(i7 << 1) + 3] = cArr[3];
                    SboxTables.position = i7 + 2;
                } else {
                    return new String(cArr2, 0, i);
                }
            }
        }
    }

    @Override // util.provision.ValueStore
    public int getValue(ValueStore.Key key) {
        outerStep = (outerSeed + 107) % 128;
        innerStep = (innerSeed + 119) % 128;
        int n;
        int step;
        switch (key) {
            case AUTH_PERMISSION:
                n = this.AuthPermission;
                innerStep = (innerSeed + 75) % 128;
                break;
            case AUTH_RETURN:
                n = this.AuthReturn;
                innerStep = (innerSeed + 77) % 128;
                break;
            case AUTH_LIB_CALL_SCHEME:
                n = this.AuthlibCallScheme;
                innerSeed = (innerStep + 45) % 128;
                break;
            case AUTH_RET:
                n = this.AuthRet;
                innerSeed = (innerStep + 111) % 128;
                break;
            case AUTH_TID:
                n = this.AuthTid;
                outerStep = (outerSeed + 107) % 128;
                innerSeed = (innerStep + 11) % 128;
                break;
            case AUTH_DEV_SN:
                n = this.AuthDevSN;
                step = outerStep + 57;
                outerSeed = step % 128;
                if (step % 2 == 0) {
                    innerStep = 0;
                } else {
                    innerStep = (innerSeed + 3) % 128;
                }
                break;
            case AUTH_LIB_VER:
                n = this.AuthLibVer;
                innerSeed = (innerStep + 67) % 128;
                break;
            case AUTH_CKEY_ID:
                n = this.AuthCkeyId;
                step = innerSeed + 45;
                innerStep = step % 128;
                if (step % 2 != 0) {
                    outerSeed = (outerStep + 7) % 128;
                }
                break;
            case SER_TYPE:
                n = this.serType;
                step = innerStep + 11;
                innerSeed = step % 128;
                if (step % 2 != 0) {
                    outerSeed = (outerStep + 25) % 128;
                } else {
                    outerStep = (outerSeed + 21) % 128;
                }
                break;
            case AUTH_RESULT_CODE:
                n = this.AuthResultCode;
                innerStep = (innerSeed + 47) % 128;
                break;
            case AUTH_HW_VER:
                n = this.AuthHWVer;
                step = innerStep + 53;
                innerSeed = step % 128;
                if (step % 2 == 0) {
                    outerSeed = (outerStep + 79) % 128;
                }
                break;
            case AUTH_PID:
                n = this.AuthPid;
                outerSeed = (outerStep + 23) % 128;
                innerSeed = (innerStep + 57) % 128;
                break;
            case AUTH_SW_VER:
                n = this.AuthSWVer;
                innerSeed = (innerStep + 55) % 128;
                break;
            case AUTH_ERR_NO:
                n = this.AuthErrNo;
                step = outerStep + 83;
                outerSeed = step % 128;
                if (step % 2 == 0) {
                    innerSeed = -2084;
                } else {
                    innerSeed = (innerStep + 99) % 128;
                }
                break;
            case AUTH_BLE_ACTIVE_STATE:
                n = this.AuthBleActiveState;
                outerSeed = (outerStep + 125) % 128;
                innerSeed = (innerStep + 11) % 128;
                break;
            case AUTH_SCAN_TIME:
                n = this.AuthScanTime;
                innerSeed = (innerStep + 69) % 128;
                break;
            case AUTH_SCAN_TIME_EX:
                n = this.AuthScanTimeEx;
                innerStep = (innerSeed + 67) % 128;
                break;
            default:
                throw new IllegalArgumentException(decode(new int[]{}, TextUtils.indexOf("", "", 0, 0) + 30).intern() + key);
        }
        int check = innerStep + 55;
        innerSeed = check % 128;
        if (check % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return n;
    }

}
