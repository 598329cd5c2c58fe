package util.oob.convert;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import util.auth.crypto.ByteBlob;
import util.auth.crypto.SecureBytes;
import util.message.Attachment;
import util.oob.message.MailMessage;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdapterRegistryTest {

    @Test
    public void answerIsEncodedWithSecureFieldsAsPlainJsonValues() throws Exception {
        MailMessage answer = new MailMessage("fi", new Date(1700000000000L), new ByteBlob("Login"), "device", "bank",
                null, "t-1", "text/plain", new SecureBytes("123456".getBytes("UTF-8"), false), new Attachment[0],
                Collections.singletonMap("messageId", "m-1"));

        JsonObject json = new JsonParser().parse(AdapterRegistry.codecRegistry().toJson(answer)).getAsJsonObject();

        assertEquals("123456", json.get("content").getAsString());
        assertEquals("Login", json.get("subject").getAsString());
        assertEquals(1700000000000L, json.get("createTime").getAsLong());
        assertEquals("bank", json.get("to").getAsString());
        assertEquals("m-1", json.getAsJsonObject("meta").get("messageId").getAsString());
    }
}
