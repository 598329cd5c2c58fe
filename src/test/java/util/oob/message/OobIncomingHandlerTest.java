package util.oob.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welrotec.idp.mobile.oob.OobException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import util.core.oob.data.ResponseData;
import util.oobmessage.OobMessage2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OobIncomingHandlerTest {

    @Test
    public void fetchedMessageIsDecodedWithItsEnvelope() throws Exception {
        ResponseData.RawMessage raw = new ResponseData.RawMessage();
        raw.code = 0;
        raw.value = true;
        raw.info = new ResponseData.OobMessageInfo();
        raw.info.messageId = "m-1";
        raw.info.providerId = "bank";
        raw.info.acknowledgmentRequested = true;
        raw.info.expirationDate = 1700000000000L;
        raw.info.credentials = new ResponseData.Credentials();
        raw.info.credentials.typeId = "application/json";
        raw.info.credentials.payload = "{\"timeStep\":30}".getBytes("UTF-8");

        OobIncomingHandler handler = new OobIncomingHandler(raw);

        assertTrue(handler.isSucceeded());
        assertTrue(handler.isMessagePending());
        OobMessage2 message = handler.getOobIncomingMessage();
        ContentMessage content = (ContentMessage) message;
        assertEquals("m-1", content.getMessageId());
        assertEquals("bank", content.getProviderId());
        assertTrue(content.isAcknowledgmentRequested());
        assertEquals(1700000000000L, content.getExpirationDate().getTime());
        assertArrayEquals("{\"timeStep\":30}".getBytes("UTF-8"), content.getContent().toByteArray());
    }

    @Test
    public void failedFetchCarriesTheExceptionAndNoMessage() {
        OobException error = new OobException(5019, "no route");

        OobIncomingHandler handler = new OobIncomingHandler(error);

        assertFalse(handler.isSucceeded());
        assertSame(error, handler.getException());
        assertEquals(5019, handler.getCode());
        assertNull(handler.getOobIncomingMessage());
    }
}
