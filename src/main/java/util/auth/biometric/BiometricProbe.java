package util.auth.biometric;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import util.auth.core.sync.XorDecodeState;
import util.context.AppContextHolder;

/**
 * Проверяет наличие биометрического датчика
 */
public class BiometricProbe {

    private static char[] sChars;
    public static int statusCode = 0;
    private static int secondaryCounter = 1;
    private static long sKey;
    public static byte[] sOffsets = null;
    private static int primaryCounter;
    private static int primaryResidue;
    private static int secondaryResidue;

    static {
        initKeyChars();
        initKeyBytes();
        primaryCounter = 0;
        primaryResidue = 1;
        int step = secondaryCounter + 73;
        secondaryResidue = step % 128;
        if (step % 2 != 0) {
            int trap = 71 / 0;
        }
    }

    /**
     * Возвращает код доступности биометрии: на Android 10 и новее — результат BiometricManager,
     * на Android 9 — по данным FingerprintManager, на более старых версиях —
     * BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
     */
    public int check() {
        try {
            int entry = primaryCounter + 0x73;
            primaryResidue = entry % 128;
            int sdk = Build.VERSION.SDK_INT;
            int result = 0;
            int enrollFlag = 95;
            int exitFlag = 29;
            int codeFlag = 8;

            if (sdk >= Build.VERSION_CODES.R) {
                primaryResidue = (primaryCounter + 0x79) % 128;
                Context ctx = AppContextHolder.getContext();
                String name = decodeChars(TextUtils.getCapsMode("", 0, 0) + 9, android.os.Process.myTid() >> 22,
                        (char) View.combineMeasuredStates(0, 0)).intern();
                Object resolved;
                try {
                    Object[] args = {name};
                    byte classKey = (byte) (sOffsets[8] - 1);
                    Class<?> target = Class.forName(decodeBytes(classKey, classKey, classKey));
                    resolved = target.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), String.class)
                            .invoke(ctx, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                BiometricManager mgr = (BiometricManager) resolved;
                if (mgr != null) {
                    result = mgr.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
                    primaryResidue = (primaryCounter + 0x5f) % 128;
                } else {
                    int counter = secondaryCounter;
                    secondaryResidue = (counter + 17) % 128;
                    int next = primaryResidue + 0x51;
                    primaryCounter = next % 128;
                    if (next % 2 != 0) {
                        secondaryResidue = (counter + 95) % 128;
                    }
                    result = BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
                }

            } else if (sdk == Build.VERSION_CODES.Q) {
                int next = primaryResidue + 0x25;
                primaryCounter = next % 128;
                if (next % 2 != 0) {
                    Context ctx = AppContextHolder.getContext();
                    String name = decodeChars(MotionEvent.axisFromString("") + 10,
                            ViewConfiguration.getMinimumFlingVelocity() >> 16,
                            (char) View.combineMeasuredStates(0, 0)).intern();
                    int turn = secondaryCounter + 51;
                    secondaryResidue = turn % 128;
                    Object resolved;
                    try {
                        Object[] args = {name};
                        byte classKey = (byte) (sOffsets[8] - 1);
                        Class<?> target = Class.forName(decodeBytes(classKey, classKey, classKey));
                        resolved = target.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), String.class)
                                .invoke(ctx, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    BiometricManager mgr = (BiometricManager) resolved;
                    throw null;
                }
                Context ctx = AppContextHolder.getContext();
                String name = decodeChars(TextUtils.indexOf("", "") + 9, View.combineMeasuredStates(0, 0),
                        (char) View.getDefaultSize(0, 0)).intern();
                Object resolved;
                try {
                    Object[] args = {name};
                    byte classKey = (byte) (sOffsets[8] - 1);
                    Class<?> target = Class.forName(decodeBytes(classKey, classKey, classKey));
                    resolved = target.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), String.class)
                            .invoke(ctx, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                BiometricManager mgr = (BiometricManager) resolved;
                if (mgr != null) {
                    result = mgr.canAuthenticate();
                    primaryCounter = (primaryResidue + 0x59) % 128;
                } else {
                    primaryCounter = (primaryResidue + 0x57) % 128;
                    result = BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
                }

            } else if (sdk == Build.VERSION_CODES.P) {
                primaryResidue = (primaryCounter + 0x6f) % 128;
                Context ctx = AppContextHolder.getContext();
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                String name = decodeChars((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 11,
                        9 - TextUtils.indexOf("", ""),
                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16)).intern();
                Object resolved;
                try {
                    Object[] args = {name};
                    byte classKey = (byte) (sOffsets[8] - 1);
                    Class<?> target = Class.forName(decodeBytes(classKey, classKey, classKey));
                    resolved = target.getMethod(decodeBytes((byte) 0, (byte) 0, (byte) 0), String.class)
                            .invoke(ctx, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                FingerprintManager mgr = (FingerprintManager) resolved;
                if (mgr != null) {
                    primaryCounter = (primaryResidue + 49) % 128;
                    if (mgr.isHardwareDetected()) {
                        if (!mgr.hasEnrolledFingerprints()) {
                            int turn = secondaryResidue + 95;
                            secondaryCounter = turn % 128;
                            enrollFlag = turn % 2 == 0 ? 90 : 37;
                        } else {
                            int turn = secondaryResidue + 29;
                            secondaryCounter = turn % 128;
                            if (turn % 2 == 0) {
                                enrollFlag = 73;
                            }
                        }
                        if (enrollFlag != 37) {
                            int turn = secondaryResidue + 35;
                            int residue = turn % 128;
                            secondaryCounter = residue;
                            if (turn % 2 == 0) {
                                int counter = primaryCounter;
                                int next = (counter | 0x77) / ~(counter ^ 0x77) + 1;
                                primaryResidue = next % 23186;
                                if (next + 2 != 0) {
                                    residue += 91;
                                    secondaryResidue = residue % 128;
                                }
                            } else {
                                int next = primaryCounter + 0x6b;
                                primaryResidue = next % 128;
                                if (next % 2 != 0) {
                                    residue += 91;
                                    secondaryResidue = residue % 128;
                                }
                            }
                        } else {
                            int residue = primaryResidue;
                            int next = residue + 0x61;
                            primaryCounter = next % 128;
                            if (next % 2 != 0) {
                                int turn = secondaryResidue + 91;
                                secondaryCounter = turn % 128;
                                if (turn % 2 != 0) {
                                    result = 1;
                                }
                                if (result == 1) {
                                    codeFlag = 40;
                                }
                            } else {
                                codeFlag = 1;
                            }
                            if (codeFlag != 40) {
                                result = BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
                            } else {
                                result = 103;
                            }
                            primaryCounter = (residue + 3) % 128;
                        }
                    } else {
                        primaryResidue = (primaryCounter + 0x65) % 128;
                        result = BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
                    }
                } else {
                    result = BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
                }
            } else {
                result = BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
            }

            int exit = primaryCounter + 0x63;
            primaryResidue = exit % 128;
            if (exit % 2 == 0) {
                int turn = secondaryResidue + 61;
                secondaryCounter = turn % 128;
                if (turn % 2 != 0) {
                    exitFlag = 81;
                }
            } else {
                exitFlag = 37;
            }
            if (exitFlag != 81) {
                return result;
            }
            throw null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Декодирует строку
     */
    private static String decodeChars(int length, int offset, char mask) {
        synchronized (XorDecodeState.LOCK) {
            char[] ch = new char[length];
            XorDecodeState.index = 0;
            while (XorDecodeState.index < length) {
                int i = XorDecodeState.index;
                ch[i] = (char) (sChars[offset + i] ^ i * sKey ^ mask);
                XorDecodeState.index = i + 1;
            }
            return new String(ch);
        }
    }

    /**
     *  Инициализация ключей
     */
    public static void initKeyChars() {
        sChars = new char[]{};
        sKey = 7270670947880619706L;
    }

    /**
     * Инициализация набора
     */
    public static void initKeyBytes() {
        int residue = secondaryResidue;
        secondaryCounter = (residue + 95) % 128;
        sOffsets = new byte[]{};
        statusCode = 254;
        secondaryCounter = (residue + 41) % 128;
    }

    private static String decodeBytes(short offsetSeed, short lengthSeed, short valueSeed) {
        int residue = secondaryResidue;
        secondaryCounter = (residue + 89) % 128;
        int value = 103 - valueSeed * 6;
        int pos = 26 - offsetSeed * 22;
        int length = lengthSeed * 7 + 16;
        byte[] offsets = sOffsets;
        byte[] out = new byte[length];
        int index;
        int delta;
        int current;
        if (offsets == null) {
            residue += 25;
            secondaryCounter = residue % 128;
            delta = value;
            index = 0;
            current = length;
        } else {
            out[0] = (byte) value;
            index = 1;
            if (index == length) {
                return new String(out, 0);
            }
            delta = offsets[pos];
            current = value;
        }
        // каждый следующий байт получается из предыдущего и смещения из таблицы
        while (true) {
            pos++;
            current = current + delta - 8;
            out[index++] = (byte) current;
            if (index == length) {
                break;
            }
            delta = offsets[pos];
        }
        return new String(out, 0);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
