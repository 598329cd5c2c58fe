/*
 * Builds a FingerprintAuthenticator from the given security info and profile store, a new one on
 * each call.
 */
package util.di;

import javax.inject.Singleton;

import util.auth7.AccountStoreApi;
import util.auth7.FingerprintAuth;
import util.auth7.FingerprintAuthenticator;
import util.device.SecurityInfo;

/**
 * Fingerprint use of the selected profile.
 */
public class UseCaseModule {

    @Singleton
    public FingerprintAuth provideFingerprintUseCase(SecurityInfo securityInfo, AccountStoreApi profileStore) {
        return new FingerprintAuthenticator(securityInfo, profileStore);
    }
}
