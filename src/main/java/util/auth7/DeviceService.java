package util.auth7;

import io.reactivex.Single;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.ActivationLockConfigEntity;
import prinera.hiq.ru.app.entities.AppSettingsEntity;
import prinera.hiq.ru.app.entities.DeviceInfoEntity;
import prinera.hiq.ru.app.entities.DeviceLimitStatusEntity;
import prinera.hiq.ru.app.entities.GetRootApisEntity;
import prinera.hiq.ru.app.entities.ServicesEntity;
import prinera.hiq.ru.app.network.SamlinkApi;

import util.mvp.LinkStore;

/**
 * The bank's device and settings requests for a registered device. Each call takes the link path
 * and its h and s signature parts, and adds the app key, version and user agent headers.
 */
public class DeviceService {

    public SamlinkApi api;

    public LinkStore linkStore;

    @Inject
    public DeviceService(SamlinkApi api, LinkStore linkStore) {
        this.api = api;
        this.linkStore = linkStore;
    }

    public Single<ServicesEntity> getServices() {
        return api.getLinkApiBank("YOUR_APP_KEY", "2.2.2-H", "Android");
    }

    public Single<DeviceInfoEntity> getDeviceInfo(String path, String userId, String deviceId, String clientId, String h, String s) {
        return api.getDeviceInfo(path, userId, deviceId, clientId, h, s, "YOUR_APP_KEY", "2.2.2-H", App.userAgent);
    }

    /**
     * No authorization header is sent; the h and s parts sign the request.
     */
    public Single<DeviceLimitStatusEntity> getDeviceLimitStatus(String path, String h, String s) {
        return api.getDeviceLimitStatus(path, h, s, "YOUR_APP_KEY", "2.2.2-H", App.userAgent, null);
    }

    public Single<ResponseBody> removeDevice(String path, String userId, String deviceId, String clientId, String h, String s) {
        return api.removeDevice(path, userId, deviceId, clientId, h, s, "YOUR_APP_KEY", "2.2.2-H", App.userAgent);
    }

    public Single<AppSettingsEntity> getAppSettings(String path, String h, String s) {
        return api.getAppSettings(path, h, s, "YOUR_APP_KEY", "2.2.2-H", App.userAgent);
    }

    public Single<GetRootApisEntity> getActivationLockConfigLink() {
        return api.getActivationLockConfigLink();
    }

    /**
     * The activation lock config link, split by its caller (the landing page) into its path and
     * its h and s signature parts.
     */
    public Single<ActivationLockConfigEntity> getActivationLockConfig(String path, String h, String s) {
        return api.getActivationLockConfig(path, h, s, "YOUR_APP_KEY");
    }
}
