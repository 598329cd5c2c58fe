package util.auth7;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import util.device.DeviceInfo;
import util.device.DeviceSecurityInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecurityCheckerImplTest {

    @Test
    public void deviceWithoutSecureLockScreenIsInsecure() {
        Application app = RuntimeEnvironment.getApplication();
        SecurityCheckerImpl checker = new SecurityCheckerImpl();
        checker.securityInfo = new DeviceSecurityInfo(new DeviceInfo(app));
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);

        shadowOf(keyguard).setIsDeviceSecure(false);
        assertTrue(checker.isDeviceInsecure());
        shadowOf(keyguard).setIsDeviceSecure(true);
        assertFalse(checker.isDeviceInsecure());
    }
}
