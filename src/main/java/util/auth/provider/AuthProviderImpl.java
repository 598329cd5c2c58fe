package util.auth.provider;

import com.sun.jna.Pointer;

import util.memory.AuthParams;
import util.memory.Authenticator;
import util.memory.Configurator;
import util.memory.CountReader;
import util.memory.FlagChecker;
import util.memory.NativeValueStore;
import util.memory.SessionHandle;
import util.memory.SessionResetter;
import util.memory.StatusReader;

/**
 * Adapter that implements AuthLibrary by building one util.memory request object per call, filling
 * it from the arguments and running it. Failures inside a call are caught and turned into a
 * default return value rather than thrown.
 */
public class AuthProviderImpl implements AuthLibrary {

    // Counters that drive the opaque branch conditions below.
    private static int flowSeed = 1;
    /**
     * Both counters are static, so every instance and every thread reads and writes the same two
     * values.
     */
    private static int flowState;

    /**
     * {@inheritDoc}
     */
    @Override
    public Pointer openSession(Pointer handler, String hitId) {
        // Stays null unless execute() reports 1 and getResult() succeeds, so callers must treat
        // null as "no session".
        Pointer pointer = null;
        SessionHandle sessionHandle;
        int status;
        try {
            sessionHandle = new SessionHandle();
            sessionHandle.init();
            sessionHandle.setHandle(handler);
            sessionHandle.setHitId(hitId);
            // Only an execute() result of exactly 1 counts as success. Any other value, including
            // 0 or a negative code, is mapped to 16 and skips getResult().
            status = sessionHandle.execute() == 1 ? 51 : 16;
        } catch (Exception e) {
            // A failure while building or running the session handle is swallowed and null is
            // returned.
            int next = flowSeed + 38 - 1;
            flowState = next % 128;
            int parity = next % 2;
            return pointer;
        }
        if (status != 16) {
            int seed = flowSeed;
            int low = seed & 0x71;
            int next = low - ~(seed ^ 0x71 | low) - 1;
            flowState = next % 128;
            int parity = next % 2;
            try {
                // If fetching the result throws, null is returned even though execute() reported
                // success.
                pointer = sessionHandle.getResult();
            } catch (Exception e) {
                int retry = flowSeed + 38 - 1;
                flowState = retry % 128;
                int retryParity = retry % 2;
                return pointer;
            }
            int after = flowSeed + 68 + 0 - 1;
            flowState = after % 128;
            int afterParity = after % 2;
        }
        int state = flowState;
        int next = ((state | 0x5f) << 1) - (state ^ 0x5f);
        flowSeed = next % 128;
        int parity = next % 2;
        int last = flowSeed + 38 - 1;
        flowState = last % 128;
        int lastParity = last % 2;
        return pointer;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int submitParams(Pointer handler, int sessionId, String hitId, String pathFile) {
        // Stays 1 when construction or execute() throws, so callers cannot tell a thrown failure
        // from a native result of 1.
        int result = 1;
        success: {
            try {
                AuthParams params = new AuthParams();
                params.setHandle(handler);
                params.setSessionId(sessionId);
                params.setHitId(hitId);
                params.setPathFile(pathFile);
                // The setters run in a fixed order before execute(), so every field is filled in
                // when the request runs.
                result = params.execute();
            } catch (Exception e) {
                break success;
            }
            int seed = flowSeed;
            int low = seed & 0x13;
            int next = low + (seed ^ 0x13 | low);
            flowState = next % 128;
            int parity = next % 2;
        }
        int seed = flowSeed;
        int next = ((seed | 0x2d) << 1) - (seed ^ 0x2d);
        flowState = next % 128;
        int parity = next % 2;
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetSession() {
        success: {
            try {
                // Any exception from the reset is swallowed, and the method gives no sign that the
                // reset failed.
                new SessionResetter().reset();
            } catch (Exception e) {
                break success;
            }
            int state = flowState;
            int low = state & 0x77;
            int next = low + (state ^ 0x77 | low);
            flowSeed = next % 128;
            int parity = next % 2;
        }
        int seed = flowSeed;
        int next = (seed & ~0x3d | ~seed & 0x3d) - ~((seed & 0x3d) << 1) - 1;
        flowState = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 0) {
            try {
                int trap = 59 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int queryStatus(Pointer handler, String sessionId) {
        // Defaults to 1 when the reader cannot be built or read() throws.
        int result = 1;
        success: {
            try {
                StatusReader reader = new StatusReader();
                reader.setHandle(handler);
                reader.setSessionId(sessionId);
                // The session id is passed through as a String here, while the other calls take an
                // int.
                result = reader.read();
            } catch (Exception e) {
                break success;
            }
            int shifted = flowState + 86;
            int next = (shifted & ~0) + (shifted | 0xffffffff);
            flowSeed = next % 128;
            int parity = next % 2;
        }
        int state = flowState;
        int diff = state ^ 0x1d;
        int carry = (state & 0x1d) << 1;
        int next = (diff & carry) + (carry | diff);
        flowSeed = next % 128;
        if ((next % 2 == 0 ? 35 : 15) == 15) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int checkFlags(Pointer handler, int sessionId, int status) {
        // Defaults to 1 if the checker throws. Otherwise this holds check()'s own return value
        // unchanged.
        int result = 1;
        success: {
            try {
                FlagChecker flagValues = new FlagChecker();
                flagValues.setHandle(handler);
                flagValues.setSessionId(sessionId);
                flagValues.setStatus(status);
                result = flagValues.check();
            } catch (Exception e) {
                break success;
            }
            int shifted = flowState + 70;
            int next = ((shifted | 0xffffffff) << 1) - ~shifted;
            flowSeed = next % 128;
            int parity = next % 2;
        }
        int seed = flowSeed;
        int sum = ((seed | 0x6c) << 1) - (seed ^ 0x6c);
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        flowState = next % 128;
        int parity = next % 2;
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int readCount(Pointer handler, int sessionId) {
        // Defaults to 1 on any exception from the count reader.
        int result = 1;
        success: {
            try {
                CountReader reader = new CountReader();
                reader.setHandle(handler);
                reader.setSessionId(sessionId);
                result = reader.read();
            } catch (Exception e) {
                break success;
            }
            int seed = flowSeed;
            int low = seed & 0x23;
            int next = ((seed ^ 0x23 | low) << 1) - ((seed | 0x23) & ~low);
            flowState = next % 128;
            int parity = next % 2;
        }
        int seed = flowSeed;
        int low = seed & 9;
        int high = seed | 9;
        int next = (low & high) + (high | low);
        flowState = next % 128;
        int parity = next % 2;
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Pointer authenticate(Pointer hitId, String connectionId, int socketId, byte[] mlrAttributesBuffer, int mlrLength, byte[] audioBuffer, int audioLength, String wavPath, String mrcpBuffer, int contentLength, int capturedFixAddr, AuthLibrary.AuthCallback callback) {
        // Null unless every setter succeeds, execute() returns exactly 1 and getResult() succeeds.
        Pointer handler = null;
        done: {
            failed: {
                Authenticator authenticator;
                int alwaysZero;
                int hasMlr;
                try {
                    authenticator = new Authenticator();
                    authenticator.init();
                    authenticator.setHandle(hitId);
                    authenticator.setConnectionId(connectionId);
                    authenticator.setSocketId(socketId);
                    alwaysZero = 0;
                    // Only null counts as missing. An empty array is passed on as is, together
                    // with the caller's mlrLength.
                    hasMlr = mlrAttributesBuffer == null ? 0 : 1;
                } catch (Exception e) {
                    break failed;
                }
                byte[] mlrAttributes;
                if (hasMlr != 1) {
                    int seed = flowSeed;
                    int low = seed & 0x33;
                    int high = -(-(seed ^ 0x33 | low));
                    int next = (low ^ high) + ((high & low) << 1);
                    int state = flowState = next % 128;
                    int parity = next % 2;
                    try {
                        // A missing buffer becomes a zero-length array, so setMlrAttributes never
                        // receives null.
                        mlrAttributes = new byte[0];
                    } catch (Exception e) {
                        break failed;
                    }
                    int sum = state + 79 - 1;
                    int after = ((sum | 0xffffffff) << 1) - ~sum;
                    flowSeed = after % 128;
                    int afterParity = after % 2;
                } else {
                    int seed = flowSeed;
                    int low = seed & 0xb;
                    int next = low + (seed ^ 0xb | low);
                    flowState = next % 128;
                    int parity = next % 2;
                    mlrAttributes = mlrAttributesBuffer;
                }
                int mlrMissing;
                try {
                    authenticator.setMlrAttributes(mlrAttributes);
                    mlrMissing = mlrAttributesBuffer == null ? 1 : 0;
                } catch (Exception e) {
                    break failed;
                }
                if (mlrMissing != 1) {
                    int seed = flowSeed;
                    int low = seed & 0x31;
                    int high = -(-(seed ^ 0x31 | low));
                    int next = (low & high) + (high | low);
                    flowState = next % 128;
                    int parity = next % 2;
                } else {
                    int state = flowState;
                    int sum = (state & 0x61) + (state | 0x61);
                    flowSeed = sum % 128;
                    int sumParity = sum % 2;
                    int low = state & 0x3d;
                    int next = low + (state ^ 0x3d | low);
                    flowSeed = next % 128;
                    int parity = next % 2;
                    // When the MLR buffer is null, the length is forced to -1 whatever the caller
                    // passed. For example, (null, 200) is sent as (empty array, -1).
                    mlrLength = -1;
                }
                int audioMissing;
                try {
                    // Runs after setMlrAttributes, so the length always matches the array that was
                    // set: either the caller's value or -1 for a missing buffer.
                    authenticator.setMlrLength(mlrLength);
                    audioMissing = audioBuffer == null ? 1 : 0;
                } catch (Exception e) {
                    break failed;
                }
                byte[] audio;
                if (audioMissing != 0) {
                    int state = flowState;
                    int sum = (state ^ 0x36) + ((state & 0x36) << 1);
                    int next = ~sum + ((sum & ~0) << 1);
                    int seed = next % 128;
                    flowSeed = seed;
                    int parity = next % 2;
                    try {
                        // A null audio buffer is replaced by an empty array before it reaches
                        // setAudio.
                        audio = new byte[0];
                    } catch (Exception e) {
                        break failed;
                    }
                    int low = seed & 0x23;
                    int high = (seed | 0x23) & ~low;
                    int carry = -(-(low << 1));
                    int after = (high & carry) + (high | carry);
                    flowState = after % 128;
                    int afterParity = after % 2;
                } else {
                    int next = flowSeed + 101;
                    flowState = next % 128;
                    int parity = next % 2;
                    audio = audioBuffer;
                }
                int hasAudio;
                try {
                    authenticator.setAudio(audio);
                    hasAudio = audioBuffer == null ? 0 : 1;
                } catch (Exception e) {
                    break failed;
                }
                if (hasAudio != 1) {
                    int sum = flowState + 46 - 1;
                    int seed = sum % 128;
                    flowSeed = seed;
                    int sumParity = sum % 2;
                    int low = seed & 0x5b;
                    int next = low - ~-(-(seed ^ 0x5b | low)) - 1;
                    flowState = next % 128;
                    int parity = next % 2;
                    // A missing audio buffer is sent with length -1. For example, (null, 8000)
                    // becomes (empty array, -1).
                    audioLength = -1;
                } else {
                    int seed = flowSeed;
                    int low = seed & 0x65;
                    int high = seed ^ 0x65 | low;
                    int next = ((low | high) << 1) - (high ^ low);
                    flowState = next % 128;
                    int parity = next % 2;
                }
                int wavState;
                wavSet: {
                    wavGiven: {
                        try {
                            authenticator.setAudioLength(audioLength);
                            // Only null selects the null-pointer path. An empty wav path is passed
                            // to setWavPath unchanged, unlike the empty-string handling in
                            // configure.
                            if ((wavPath != null ? 1 : 0) != 0) {
                                break wavGiven;
                            }
                            authenticator.setWavPathPointer((Pointer) null);
                        } catch (Exception e) {
                            break failed;
                        }
                        int seed = flowSeed;
                        int low = seed & 0x73;
                        int doubled = (seed ^ 0x73 | low) << 1;
                        int negated = -((seed | 0x73) & ~low);
                        wavState = (doubled & negated) + (negated | doubled);
                        flowState = wavState % 128;
                        break wavSet;
                    }
                    int sum = flowState + 115;
                    flowSeed = sum % 128;
                    int sumParity = sum % 2;
                    try {
                        authenticator.setWavPath(wavPath);
                    } catch (Exception e) {
                        break failed;
                    }
                    int state = flowState;
                    int low = state & 0x4b;
                    int high = state ^ 0x4b | low;
                    wavState = ((low | high) << 1) - (high ^ low);
                    flowSeed = wavState % 128;
                }
                int wavParity = wavState % 2;
                // A null MRCP buffer is sent as a null pointer. A non-null one, even an empty one,
                // goes through setMrcpBuffer.
                if ((mrcpBuffer != null ? 59 : 43) != 59) {
                    try {
                        authenticator.setMrcpBufferPointer((Pointer) null);
                    } catch (Exception e) {
                        break failed;
                    }
                    int state = flowState;
                    int sum = (state & 0x2e) + (state | 0x2e);
                    int next = ~sum + ((sum & ~0) << 1);
                    flowSeed = next % 128;
                    int parity = next % 2;
                } else {
                    int state = flowState;
                    int diff = state & ~0x23 | ~state & 0x23;
                    int carry = (state & 0x23) << 1;
                    int next = (diff ^ carry) + ((carry & diff) << 1);
                    flowSeed = next % 128;
                    int parity = next % 2;
                    try {
                        authenticator.setMrcpBuffer(mrcpBuffer);
                    } catch (Exception e) {
                        break failed;
                    }
                    int current = flowState;
                    int low = current & 0x69;
                    int high = (current | 0x69) & ~low;
                    int doubled = low << 1;
                    int after = (high ^ doubled) + ((high & doubled) << 1);
                    flowSeed = after % 128;
                    int afterParity = after % 2;
                }
                int succeeded;
                try {
                    // Content length, fix address and callback are set without null or range
                    // checks, so the native side receives the caller's values as given.
                    authenticator.setContentLength(contentLength);
                    authenticator.setCapturedFixAddr(capturedFixAddr);
                    authenticator.setCallback(callback);
                    // The result is read only when execute() returns exactly 1. Any other value
                    // leaves handler null.
                    succeeded = authenticator.execute() == 1 ? 1 : 0;
                } catch (Exception e) {
                    break failed;
                }
                if (succeeded == 1) {
                    int state = flowState;
                    int doubled = (state ^ 0x71 | state & 0x71) << 1;
                    int negated = -(~state & 0x71 | state & ~0x71);
                    int next = (doubled & negated) + (negated | doubled);
                    flowSeed = next % 128;
                    if ((next % 2 != 0 ? 1 : alwaysZero) == 0) {
                        try {
                            // getResult() is called on both branches after a successful execute,
                            // so a non-null result reaches the caller either way.
                            handler = authenticator.getResult();
                        } catch (Exception e) {
                            break failed;
                        }
                        try {
                            throw null;
                        } catch (Exception e) {
                            break done;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    try {
                        handler = authenticator.getResult();
                    } catch (Exception e) {
                        break failed;
                    }
                }
                int state = flowState;
                int low = state & 0x71;
                int high = -(-(state ^ 0x71 | low));
                int next = ((low | high) << 1) - (high ^ low);
                flowSeed = next % 128;
                int parity = next % 2;
            }
        }
        int state = flowState;
        int low = state & 0x63;
        int high = -(-(state ^ 0x63 | low));
        int next = (low & high) + (high | low);
        flowSeed = next % 128;
        int parity = next % 2;
        // Null here means either a thrown exception at some step or a non-1 execute() result.
        return handler;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void configure(Pointer handler, String ip, String port, String username, String password, String sipProxy) {
        // Sets each of ip, port, username, password and sipProxy in turn. A null value is sent
        // through the matching set...Pointer(null) call instead of the string setter.
        configured: {
            Configurator configurator;
            int alwaysZero;
            ipDone: {
                ipMissing: {
                    try {
                        configurator = new Configurator();
                        configurator.setHandle(handler);
                        alwaysZero = 0;
                        // A null ip goes straight to setIpPointer(null).
                        if ((ip != null ? 0 : 1) == 1) {
                            break ipMissing;
                        }
                    } catch (Exception e) {
                        break configured;
                    }
                    int sum = flowState + 8 - 1;
                    flowSeed = sum % 128;
                    int parity = sum % 2;
                    ipSet: {
                        try {
                            if ((parity == 0 ? 38 : 57) != 38) {
                                if ((!ip.isEmpty() ? 0 : 1) != 0) {
                                    break ipMissing;
                                }
                                configurator.setIp(ip);
                                break ipSet;
                            }
                            ip.isEmpty();
                        } catch (Exception e) {
                            break configured;
                        }
                        try {
                            try {
                                throw null;
                            } catch (Exception e) {
                                break configured;
                            }
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    int seed = flowSeed;
                    int combined = (seed ^ 0x6a) + ((seed & 0x6a) << 1);
                    int next = (combined & ~0) + (combined | 0xffffffff);
                    flowState = next % 128;
                    int nextParity = next % 2;
                    break ipDone;
                }
                try {
                    configurator.setIpPointer((Pointer) null);
                } catch (Exception e) {
                    break configured;
                }
                int state = flowState;
                int diff = state & ~0x2d | ~state & 0x2d;
                int carry = -(-((state & 0x2d) << 1));
                int next = ((diff | carry) << 1) - (carry ^ diff);
                flowSeed = next % 128;
                int parity = next % 2;
            }
            portDone: {
                portMissing: {
                    if ((port != null ? 29 : 39) == 29) {
                        int sum = flowState + 85;
                        flowSeed = sum % 128;
                        int sumParity = sum % 2;
                        try {
                            // An empty port is treated like a null one and sent as a null pointer.
                            if ((!port.isEmpty() ? 1 : 0) == 0) {
                                break portMissing;
                            }
                        } catch (Exception e) {
                            break configured;
                        }
                        int state = flowState;
                        int low = state & 7;
                        int high = (state | 7) & ~low;
                        int carry = -(-(low << 1));
                        int next = (high ^ carry) + ((high & carry) << 1);
                        flowSeed = next % 128;
                        int parity = next % 2;
                        try {
                            configurator.setPort(port);
                        } catch (Exception e) {
                            break configured;
                        }
                        int current = flowState;
                        int after = ((current | 0x2f) << 1) - ~-(current ^ 0x2f) - 1;
                        flowSeed = after % 128;
                        int afterParity = after % 2;
                        break portDone;
                    }
                }
                try {
                    configurator.setPortPointer((Pointer) null);
                } catch (Exception e) {
                    break configured;
                }
                int sum = flowState + 67;
                flowSeed = sum % 128;
                int parity = sum % 2;
            }
            usernameDone: {
                usernameMissing: {
                    // A null username skips the string setter and clears the field with
                    // setUsernamePointer(null).
                    if ((username != null ? 66 : 5) == 66) {
                        int state = flowState;
                        int low = state & 0x69;
                        int next = low - ~-(-(state ^ 0x69 | low)) - 1;
                        flowSeed = next % 128;
                        int parity = next % 2;
                        usernamePresent: {
                            try {
                                if ((parity == 0 ? 25 : 76) == 76) {
                                    if ((!username.isEmpty() ? 71 : 77) != 77) {
                                        break usernamePresent;
                                    }
                                    break usernameMissing;
                                }
                                username.isEmpty();
                            } catch (Exception e) {
                                break configured;
                            }
                            try {
                                try {
                                    throw null;
                                } catch (Exception e) {
                                    break configured;
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        int current = flowState;
                        int sum = (current & 0x45) + (current | 0x45);
                        flowSeed = sum % 128;
                        int sumParity = sum % 2;
                        try {
                            if ((sumParity == 0 ? 70 : 14) == 14) {
                                configurator.setUsername(username);
                                break usernameDone;
                            }
                            configurator.setUsername(username);
                        } catch (Exception e) {
                            break configured;
                        }
                        try {
                            try {
                                throw null;
                            } catch (Exception e) {
                                break configured;
                            }
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
                try {
                    configurator.setUsernamePointer((Pointer) null);
                } catch (Exception e) {
                    break configured;
                }
                int seed = flowSeed;
                int low = seed & 0x1b;
                int doubled = (seed ^ 0x1b | low) << 1;
                int negated = -((seed | 0x1b) & ~low);
                int next = (doubled & negated) + (negated | doubled);
                flowState = next % 128;
                int parity = next % 2;
            }
            passwordDone: {
                passwordMissing: {
                    // A null password is sent as a null pointer, never as an empty string.
                    if ((password != null ? 73 : 33) == 73) {
                        int seed = flowSeed;
                        int low = seed & 0x5f;
                        int high = seed ^ 0x5f | low;
                        int next = (low ^ high) + ((high & low) << 1);
                        flowState = next % 128;
                        int parity = next % 2;
                        passwordPresent: {
                            boolean empty;
                            try {
                                if ((parity != 0 ? 22 : 51) != 22) {
                                    if ((!password.isEmpty() ? 7 : 3) != 7) {
                                        break passwordMissing;
                                    }
                                    break passwordPresent;
                                }
                                empty = password.isEmpty();
                            } catch (Exception e) {
                                break configured;
                            }
                            int marker;
                            try {
                                try {
                                    int trap = 19 / 0;
                                    marker = !empty ? 68 : 66;
                                } catch (Exception e) {
                                    break configured;
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (marker == 66) {
                                break passwordMissing;
                            }
                        }
                        int state = flowState;
                        int diff = state ^ 0x3f;
                        int carry = -(-((state & 0x3f) << 1));
                        int sum = (diff & carry) + (carry | diff);
                        flowSeed = sum % 128;
                        int sumParity = sum % 2;
                        try {
                            if ((sumParity == 0 ? 58 : 75) == 75) {
                                configurator.setPassword(password);
                                break passwordDone;
                            }
                            configurator.setPassword(password);
                        } catch (Exception e) {
                            break configured;
                        }
                        try {
                            try {
                                int trap = 58 / 0;
                                break passwordDone;
                            } catch (Exception e) {
                                break configured;
                            }
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
                try {
                    configurator.setPasswordPointer((Pointer) null);
                } catch (Exception e) {
                    break configured;
                }
                int state = flowState;
                int doubled = (state ^ 0x37 | state & 0x37) << 1;
                int negated = -(~state & 0x37 | state & ~0x37);
                int next = ((doubled | negated) << 1) - (negated ^ doubled);
                flowSeed = next % 128;
                int parity = next % 2;
            }
            sipProxyDone: {
                sipProxyMissing: {
                    if ((sipProxy != null ? 1 : 0) == 1) {
                        int sum = flowState + 111;
                        flowSeed = sum % 128;
                        int sumParity = sum % 2;
                        try {
                            // An empty sipProxy is routed to setSipProxyPointer(null), the same as
                            // null.
                            if ((!sipProxy.isEmpty() ? 1 : alwaysZero) == 0) {
                                break sipProxyMissing;
                            }
                        } catch (Exception e) {
                            break configured;
                        }
                        int state = flowState;
                        int diff = state ^ 0x29;
                        int next = ((state & 0x29 | diff) << 1) - diff;
                        flowSeed = next % 128;
                        int parity = next % 2;
                        try {
                            if ((parity == 0 ? 63 : 37) != 63) {
                                configurator.setSipProxy(sipProxy);
                                break sipProxyDone;
                            }
                            configurator.setSipProxy(sipProxy);
                        } catch (Exception e) {
                            break configured;
                        }
                        try {
                            try {
                                throw null;
                            } catch (Exception e) {
                                break configured;
                            }
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
                try {
                    configurator.setSipProxyPointer(null);
                } catch (Exception e) {
                    break configured;
                }
                int state = flowState;
                int diff = state ^ 0x53;
                int carry = (state & 0x53) << 1;
                int next = (diff ^ carry) + ((carry & diff) << 1);
                flowSeed = next % 128;
                int parity = next % 2;
            }
            try {
                // Runs only after all five fields have been set. An exception at any earlier step
                // exits the block without calling apply(), and nothing reports the failure to the
                // caller.
                configurator.apply();
            } catch (Exception e) {
                break configured;
            }
            int seed = flowSeed;
            int sum = (seed & 0x59) + (seed | 0x59);
            flowState = sum % 128;
            int parity = sum % 2;
        }
        int seed = flowSeed;
        int diff = seed ^ 0x5b;
        int carry = (seed & 0x5b) << 1;
        int next = (diff ^ carry) + ((carry & diff) << 1);
        flowState = next % 128;
        if ((next % 2 != 0 ? 11 : 55) == 55) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int storeValue(Pointer audioId, int encryptionKey) {
        // Defaults to 1 if the store throws. Otherwise this holds store()'s return value.
        int result = 1;
        success: {
            try {
                NativeValueStore nativeValueStore = new NativeValueStore();
                nativeValueStore.setHandle(audioId);
                // The int is passed to the native store unchanged, with no range check.
                nativeValueStore.setValue(encryptionKey);
                result = nativeValueStore.store();
            } catch (Exception e) {
                break success;
            }
            int state = flowState;
            int low = state & 0x1b;
            int doubled = (state ^ 0x1b | low) << 1;
            int negated = -((state | 0x1b) & ~low);
            int next = (doubled ^ negated) + ((negated & doubled) << 1);
            flowSeed = next % 128;
            int parity = next % 2;
        }
        int state = flowState;
        int high = state | 0x6d;
        int next = (high << 1) - (~(state & 0x6d) & high);
        flowSeed = next % 128;
        if ((next % 2 == 0 ? 34 : 36) == 36) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AuthLibrary.AuthCallback getCallback() {
        // On the path that returns, this always yields null. Callers get no callback back from
        // this method.
        int state = flowState;
        int diff = state & ~0x17 | ~state & 0x17;
        int carry = (state & 0x17) << 1;
        int sum = (diff & carry) + (carry | diff);
        int seed = sum % 128;
        flowSeed = seed;
        if ((sum % 2 == 0 ? 32 : 58) == 58) {
            int next = ((seed | 0x21) << 1) - (seed ^ 0x21);
            flowState = next % 128;
            int parity = next % 2;
            // Null is returned even if a callback was passed to authenticate, because that
            // callback is not kept anywhere in this class.
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
