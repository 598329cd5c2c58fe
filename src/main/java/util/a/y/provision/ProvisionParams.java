package util.a.y.provision;

import java.io.UnsupportedEncodingException;

import util.auth.common.sync.StateHolder;
import util.provision.AppGlobals;

public class ProvisionParams extends AuthTransaction {
    private static char[] table = new char[]{};

    public ProvisionParams(byte otpProtocol, int authType, int serverPort, int numberType, byte[] serverHost, byte[] userAgentAlgorithm) {
        super(AppGlobals.current(), otpProtocol, authType, serverPort, numberType, serverHost, userAgentAlgorithm);
        boolean ok = true;
        switch (otpProtocol) {
            case (byte) 1:
                if (userAgentAlgorithm.length != 16) {
                    throw new IllegalArgumentException(transform(false, new int[0], "").intern());
                } else if (serverPort != 16) {
                    throw new IllegalArgumentException(transform(false, new int[0], "").intern());
                } else {
                    return;
                }
            case (byte) 2:
                if (!((serverPort == 20 && userAgentAlgorithm.length == 32) || ((serverPort == 32 && userAgentAlgorithm.length == 32) || (serverPort == 64 && userAgentAlgorithm.length == 64)))) {
                    ok = false;
                }
                if (!ok) {
                    throw new IllegalArgumentException(transform(false, new int[0], "").intern());
                }
            default:
                return;
        }
    }

    // decodes a slice of the character table: unfold by the given bits, rotate, optionally reverse, then shift down
    private static String transform(boolean reverse, int[] lineNumbers, String description) {
        try {
            byte[] bytes;
            if (description != null) {
                bytes = description.getBytes("");
            } else {
                bytes = null;
            }
            synchronized (StateHolder.lock) {
                int offset;
                char[] beginIndex = new char[lineNumbers[1]];
                System.arraycopy(table, lineNumbers[0], beginIndex, 0, lineNumbers[1]);
                if (bytes != null) {
                    char[] data = new char[beginIndex.length];
                    char previousChar = '\u0000';
                    for (StateHolder.index = 0; StateHolder.index < data.length; StateHolder.index = StateHolder.index = StateHolder.index + 1) {
                        if (bytes[StateHolder.index] == (byte) 1) {
                            data[StateHolder.index] = (char) (((beginIndex[StateHolder.index] << 1) - previousChar) + 1);
                        } else {
                            data[StateHolder.index] = (char) ((beginIndex[StateHolder.index] << 1) - previousChar);
                        }
                        previousChar = data[StateHolder.index];
                    }
                    beginIndex = data;
                }
                if (lineNumbers[3] > 0) {
                    char[] data = new char[beginIndex.length];
                    System.arraycopy(beginIndex, 0, data, 0, beginIndex.length);
                    offset = beginIndex.length - lineNumbers[3];
                    System.arraycopy(data, 0, beginIndex, offset, lineNumbers[3]);
                    System.arraycopy(data, lineNumbers[3], beginIndex, 0, offset);
                }
                if (reverse) {
                    char[] data = new char[beginIndex.length];
                    for (StateHolder.index = 0; StateHolder.index < beginIndex.length; StateHolder.index = StateHolder.index + 1) {
                        data[StateHolder.index] = beginIndex[(beginIndex.length - StateHolder.index) - 1];
                    }
                    beginIndex = data;
                }
                if (lineNumbers[2] > 0) {
                    for (StateHolder.index = 0; StateHolder.index < beginIndex.length; StateHolder.index = StateHolder.index + 1) {
                        beginIndex[StateHolder.index] = (char) (beginIndex[StateHolder.index] - lineNumbers[2]);
                    }
                }
                offset = 0;
                int j = beginIndex.length;
                return new String(beginIndex, offset, j - offset);
            }
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
