/*
 * Member injector that sets the token repository on a GetAccessTokenService.
 */
package util.auth7;

import prinera.hiq.ru.app.services.GetAccessTokenService;

import util.auth8.ActivityModel;

public final class GetAccessTokenServiceInjector {
    public static void inject(GetAccessTokenService injectee, ActivityModel repository) {
        injectee.tokenRepository = repository;
    }
}
