package util.service;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import util.messaging.OobMessageManager;
import util.messaging.OobMessageManagerImpl;

/**
 * Makes the message managers of the clients registered at one out-of-band message server, all
 * calling it through one HTTP client.
 */
public class OobManagerFactoryImpl implements OobManagerFactory {

    private final OkHttpClient client;
    private final HttpUrl baseUrl;

    public OobManagerFactoryImpl(OkHttpClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = HttpUrl.get(baseUrl);
    }

    @Override
    public OobMessageManager getOobMessageManager(String clientId, String providerId) {
        return new OobMessageManagerImpl(client, baseUrl, clientId, providerId);
    }
}
