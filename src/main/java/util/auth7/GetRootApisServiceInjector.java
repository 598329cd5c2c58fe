/*
 * Member injector that sets the API repository on a GetRootApisService.
 */
package util.auth7;

import prinera.hiq.ru.app.services.GetRootApisService;

import util.auth8.ActivityModel;

public final class GetRootApisServiceInjector {
    public static void inject(GetRootApisService injectee, ActivityModel repository) {
        injectee.apiRepository = repository;
    }
}
