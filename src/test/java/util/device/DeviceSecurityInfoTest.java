package util.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import util.context.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceSecurityInfoTest {

    @Test
    public void accountsWrittenAreReadBackAndGoneAfterClear() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        DeviceSecurityInfo idpClient = new DeviceSecurityInfo(new DeviceInfo(app));
        idpClient.writeSecureString("[{\"accountName\":\"a\"}]", "key_accounts");
        assertEquals("[{\"accountName\":\"a\"}]", idpClient.readSecureString("key_accounts"));
        idpClient.clearSecureStorage();
        assertNull(idpClient.readSecureString("key_accounts"));
    }
}
