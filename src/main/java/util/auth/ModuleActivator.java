/*
 * Singleton that forwards one activation request to a native module through a fresh JnaModule. It
 * sets every handle, buffer, length and option, runs the module, and writes the resulting module
 * handle into the caller's reference. The return value is the execute result, or -100 if the
 * module throws IOException.
 */
package util.auth;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.IOException;

import util.sdk.idp.jna.JnaModule;

public class ModuleActivator {

    private static int flowSeed = 1;
    public static ModuleActivator INSTANCE = new ModuleActivator();
    private static int flowIndex;

    static {
        // With flowSeed 1 the expression is seed plus 0xb, giving flowIndex 12.
        int seed = flowSeed;
        int common = seed & 0xb;
        int doubled = (seed ^ 0xb | common) << 1;
        int negated = -((seed | 0xb) & ~common);
        flowIndex = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
    }

    private ModuleActivator() {}

    /**
     * The lengths are passed separately from their arrays and are not compared with them here.
     */
    public int activate(Pointer authenticatorHandle, Pointer codeSourceHandle, byte[] signedSessionBlob, int signedSessionBlobLength, byte[] sessionPublicKey, int sessionPublicKeyLength, byte[] sessionPrivateKeyAttributes, int sessionPrivateKeyAttributesLength, byte inputModality, byte[] challenge, int challengeLength, byte salt, byte challengeTypeID, PointerByReference authModuleHandle) {
        int activatedModes;

        try {
            JnaModule module = new JnaModule();
            module.begin();
            module.setAuthenticatorHandle(authenticatorHandle);
            module.setCodeSourceHandle(codeSourceHandle);
            module.setSignedSessionBlob(signedSessionBlob);
            module.setSignedSessionBlobLength(signedSessionBlobLength);
            module.setSessionPublicKey(sessionPublicKey);
            module.setSessionPublicKeyLength(sessionPublicKeyLength);
            module.setSessionPrivateKeyAttributes(sessionPrivateKeyAttributes);
            module.setSessionPrivateKeyAttributesLength(sessionPrivateKeyAttributesLength);
            module.setInputModality(inputModality);
            module.setChallenge(challenge);
            module.setChallengeLength(challengeLength);
            module.setSalt(salt);
            module.setChallengeTypeId(challengeTypeID);
            activatedModes = module.execute();
            // The caller's reference is set only after execute returns, so an IOException thrown
            // by execute leaves it unchanged.
            authModuleHandle.setValue(module.getModuleHandle());
            int seed = flowSeed;
            int common = seed & 0x5d;
            int either = seed | 0x5d;
            flowIndex = ((common ^ either) + ((either & common) << 1)) % 128;
        } catch (IOException e) {
            activatedModes = -100;
        }

        // flowSeed is never changed after its initializer, so step is 1 + 124 - 1, which is 124;
        // that is even, and the result is returned.
        int step = flowSeed + 124 - 1;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            return activatedModes;
        }
        throw null;
    }
}
