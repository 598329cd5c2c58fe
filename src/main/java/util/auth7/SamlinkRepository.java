/*
 * Calls the bank's REST API and keeps the links it returns in LinkStore for later requests.
 * Registration chains three requests: an authorization link request carrying a fresh state and a
 * SHA-256 code challenge, a post of the identification data to the returned "authorize" link, and
 * a fetch of the security key index from the "getSecurityKeyIndex" link in that reply. The index
 * response's links are then saved by rel name, and getContactDetails reads its address from the
 * "contactDetails" entry, so that entry must be stored before it is called.
 */
package util.auth7;

import android.net.Uri;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import javax.inject.Inject;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.AuthenticatedEntity;
import prinera.hiq.ru.app.entities.ContactEntity;
import prinera.hiq.ru.app.entities.IdentificationEntity;
import prinera.hiq.ru.app.entities.LinkEntity;
import prinera.hiq.ru.app.entities.ProvidersEntity;
import prinera.hiq.ru.app.entities.SecurityKeyIndexEntity;
import prinera.hiq.ru.app.entities.ServicesEntity;
import prinera.hiq.ru.app.network.SamlinkApi;

import util.errors.SecureTokenGenerator;
import util.errors.SecureTokenUtils;
import util.mvp.LinkStore;

public class SamlinkRepository implements SamlinkDataSource {

    public SamlinkApi api;

    public LinkStore linkStore;

    @Inject
    public SamlinkRepository(SamlinkApi api, LinkStore linkStore) {
        this.api = api;
        this.linkStore = linkStore;
    }

    private void saveLinks(SecurityKeyIndexEntity ar) throws Exception {
        if (ar.getLinks() != null)
            for (LinkEntity link : ar.getLinks()) {
                // A later link with the same rel overwrites an earlier one; a null link list saves
                // nothing.
                linkStore.getItem().put(link.getRel(), link.getHref());
            }
    }

    private SingleSource fetchSecurityKeyIndex(AuthenticatedEntity mpe) throws Exception {
        LinkEntity linkEntity = ProvidersEntity.findLinkWithRelName(mpe.getLinks(), "getSecurityKeyIndex");

        Uri tmp = Uri.parse(linkEntity.getHref());

        // Each linked call sends only the path of the href plus its "state" query value.
        return api.getSecurityKey(tmp.getPath(), tmp.getQueryParameter("state")).doOnSuccess(securityKeyIndexEntity -> saveLinks(securityKeyIndexEntity));

    }

    private SingleSource postIdentification(IdentificationEntity ci, ProvidersEntity mp) throws Exception {
        LinkEntity link = ProvidersEntity.findLinkWithRelName(mp.getProviders().getCustomerPasswordSecurityKeyOtp().getLinks(), "authorize");

        Uri tmp = Uri.parse(link.getHref());

        return api.postSecIndentification(tmp.getPath(), tmp.getQueryParameter("state"), ci).flatMap(mpe -> fetchSecurityKeyIndex(mpe));
    }

    @Override
    public Single<ServicesEntity> getServices() {
        return api.getLinkApiBank("YOUR_APP_KEY", "2.2.2-H", "Android");
    }

    @Override
    public Single<ContactEntity> getContactDetails(String bankID, String photosSize) {
        // The stored link's path and its "h" and "s" query values are forwarded separately.
        Uri tmp = Uri.parse(linkStore.getItem().getValue("contactDetails"));

        // If either value is null or empty, both are sent as null, e.g. a bank ID with an empty
        // photo size sends neither.
        if (bankID == null || photosSize == null || bankID.isEmpty() || photosSize.isEmpty())
            return api.getContactDetails(tmp.getPath(), null, null, tmp.getQueryParameter("h"), tmp.getQueryParameter("s"), "YOUR_APP_KEY", "2.2.2-H", App.userAgent);
        else
            return api.getContactDetails(tmp.getPath(), bankID, photosSize, tmp.getQueryParameter("h"), tmp.getQueryParameter("s"), "YOUR_APP_KEY", "2.2.2-H", App.userAgent);

    }

    @Override
    public Single<SecurityKeyIndexEntity> startRegistration(IdentificationEntity ci) {
        SecureTokenGenerator secureTokenGenerator = new SecureTokenGenerator();
        // The generator is registered on App before its challenge is taken.
        App.setHandler(secureTokenGenerator);
        String codeChallenge = secureTokenGenerator.sha256Token();
        String state = SecureTokenUtils.generateToken();

        return api.getAutorizationLink("api-device-registration", "codeapp-activation-pop", "urn:fi:samlink:oidc:redirect:sink", state, codeChallenge, "s256").flatMap(mp -> postIdentification(ci, mp));
    }

}
