package util.auth.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sun.jna.ptr.PointerByReference;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthBridgeTest {

  static {
    // The build passes -Djna.library.path=target/native; a run without it looks there too.
    if (System.getProperty("jna.library.path") == null) {
      System.setProperty("jna.library.path", new File("target/native").getAbsolutePath());
    }
  }

  @Test
  public void callReachesTheIdpSharedStandInThroughJna() {
    // 0 is the stand-in's answer; -100 would mean the call never reached a native library.
    assertEquals(0, AuthBridge.INSTANCE.call(new PointerByReference(), null, 7));
  }
}
