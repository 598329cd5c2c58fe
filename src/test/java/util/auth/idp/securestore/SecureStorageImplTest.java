/*
 * Writes one value into SecureStorageImpl, saves it, reads it through a fresh instance, then
 * clears it and confirms that a third instance finds nothing.
 */
package util.auth.idp.securestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import util.auth.crypto.ByteBlob;
import util.context.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
// The SDK's own parts, without the app's Application.
@Config(application = android.app.Application.class)
public class SecureStorageImplTest {

    @Test
    public void savedValueIsReadAfterRestartAndGoneAfterClear() throws Exception {
        // Gives AppContextHolder the Robolectric application before any storage instance is built.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        SecureStorageImpl storage = new SecureStorageImpl();
        storage.open();
        storage.put("key_accounts", new ByteBlob("[{\"accountName\":\"a\"}]"));
        // The value must be saved here: the check below reads it through a new instance, not this
        // one.
        storage.save();

        // A new instance stands for the app after a restart: it reads the saved file.
        SecureStorageImpl restarted = new SecureStorageImpl();
        // The new instance is read without open(); get returns raw bytes, which are decoded here
        // as UTF-8.
        assertEquals("[{\"accountName\":\"a\"}]", new String(restarted.get("key_accounts"), StandardCharsets.UTF_8));

        restarted.clear();
        // A third instance is used so that the result reflects what clear left in storage, not one
        // instance's memory.
        assertNull(new SecureStorageImpl().get("key_accounts"));
    }
}
