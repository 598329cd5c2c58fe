/*
 * Turns each registration step into a SamlinkApi call and returns the resulting Single untouched.
 * The link is looked up again on every call, so the LinkStore item must already hold the rel that
 * each method reads before that method runs. No method subscribes or caches, so nothing is sent
 * until the caller subscribes.
 */
package util.auth7;

import android.net.Uri;

import io.reactivex.Single;

import javax.inject.Inject;

import prinera.hiq.ru.app.entities.AuthenticationEntity;
import prinera.hiq.ru.app.entities.AuthenticationSecretsEntity;
import prinera.hiq.ru.app.entities.GenerateOtpEntity;
import prinera.hiq.ru.app.entities.VerifyOtpRequestEntity;
import prinera.hiq.ru.app.entities.UserEntity;
import prinera.hiq.ru.app.network.SamlinkApi;

import util.mvp.LinkStore;

/**
 * The key-card registration requests. Each one follows the link stored under its rel by the
 * security key index step; the link's path and state query parameter address the request.
 */
public class AuthRepository {

    public SamlinkApi api;

    public LinkStore linkStore;

    @Inject
    public AuthRepository(SamlinkApi api, LinkStore linkStore) {
        this.api = api;
        this.linkStore = linkStore;
    }

    public Single<UserEntity> verifySecurityKey(AuthenticationEntity body) {
        // getQueryParameter returns the decoded state value, or null when the link has no state
        // parameter, and that value is passed on as it is.
        Uri link = Uri.parse(linkStore.getItem().getValue("verifySecurityKey"));
        return api.verifySecurityKey(link.getPath(), link.getQueryParameter("state"), body);
    }

    public Single<GenerateOtpEntity> generateOtp() {
        // Unlike the other two steps, this request sends no body.
        Uri link = Uri.parse(linkStore.getItem().getValue("generateOtp"));
        return api.generateOTP(link.getPath(), link.getQueryParameter("state"));
    }

    public Single<AuthenticationSecretsEntity> verifyOtp(VerifyOtpRequestEntity body) {
        Uri link = Uri.parse(linkStore.getItem().getValue("verifyOtp"));
        // The verifyOtp rel is served by the api's confirmSmsOtp call.
        return api.confirmSmsOtp(link.getPath(), link.getQueryParameter("state"), body);
    }
}
