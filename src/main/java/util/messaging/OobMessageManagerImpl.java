package util.messaging;

import com.google.gson.Gson;
import com.welrotec.idp.mobile.oob.OobException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import util.auth.codec.PayloadCodec;
import util.core.oob.data.ResponseData.Credentials;
import util.core.oob.data.ResponseData.KeyResult;
import util.core.oob.data.ResponseData.OobMessageInfo;
import util.core.oob.data.ResponseData.RawMessage;
import util.io2.SecureByteArray;
import util.io2.SecureString;
import util.message.AuthInput;
import util.message.ContentPayload;
import util.oob.message.EncodedMessage;
import util.oob.message.OobIncomingHandler;
import util.oobmessage.OobMessage2;
import util.secure.keystore.PendingAwareError;
import util.serialization.Serializer;
import util.serialization.SerializerRegistry;
import util.service.OobRequest;

/**
 * The message manager of one registered client at the out-of-band message server, over HTTPS.
 * The server answers the SDK's ResponseData blocks as JSON: GET oob/message a RawMessage (204: no
 * message waits), POST oob/ack and POST oob/answer a KeyResult. A message goes to the server as
 * the OobMessageInfo a fetch brings (its type ID and serialized payload). Each call runs on
 * OkHttp's threads and reports its outcome to its callback there; a failed call is reported as an
 * outcome that holds its OobException.
 */
public class OobMessageManagerImpl implements OobMessageManager {

    private static final MediaType JSON = MediaType.parse("application/json");

    private final OkHttpClient client;
    private final HttpUrl baseUrl;
    private final String clientId;
    private final String providerId;
    private final Gson gson = new Gson();

    public OobMessageManagerImpl(OkHttpClient client, HttpUrl baseUrl, String clientId, String providerId) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.clientId = clientId;
        this.providerId = providerId;
    }

    @Override
    public ContentPayload createGenericOutgoingMessage(String recipient, SecureByteArray content) {
        EncodedMessage message = new EncodedMessage(null, content);
        message.setProviderId(recipient);
        return message;
    }

    @Override
    public void fetchMessage(int offset, FetchCallback callback, OobRequest request) {
        fetch(url("oob/message").addQueryParameter("offset", String.valueOf(offset)), callback, request);
    }

    @Override
    public void fetchMessage(String messageId, FetchCallback callback, OobRequest request) {
        fetch(url("oob/message").addQueryParameter("messageId", messageId), callback, request);
    }

    private void fetch(HttpUrl.Builder url, FetchCallback callback, OobRequest request) {
        client.newCall(request(url, request, null)).enqueue(new Answer() {
            @Override
            void onAnswer(Response response) throws IOException, OobException {
                RawMessage raw = response.code() == 204 ? new RawMessage() : read(response, RawMessage.class);
                callback.onFetchResult(new OobIncomingHandler(raw));
            }

            @Override
            void onFailed(OobException e) {
                callback.onFetchResult(new OobIncomingHandler(e));
            }
        });
    }

    @Override
    public void acknowledgeMessage(OobMessage2 message, AckCallback callback, OobRequest request) {
        HttpUrl.Builder url = url("oob/ack").addQueryParameter("messageId", message.getMessageId());
        client.newCall(request(url, request, RequestBody.create(JSON, ""))).enqueue(new Answer() {
            @Override
            void onAnswer(Response response) throws IOException {
                callback.onAckResult(new PendingAwareError(read(response, KeyResult.class)));
            }

            @Override
            void onFailed(OobException e) {
                callback.onAckResult(new PendingAwareError(e));
            }
        });
    }

    /**
     * The message is serialized by the codec registered for its type ID, else as a generic
     * payload, as OobIncomingHandler reads a fetched one.
     */
    @Override
    public void sendMessage(AuthInput message, SendCallback callback, OobRequest request) {
        OobMessageInfo info = new OobMessageInfo();
        info.providerId = providerId;
        info.credentials = new Credentials();
        info.credentials.typeId = message.getMessageType();
        Object codec = SerializerRegistry.instance().find(info.credentials.typeId);
        try {
            info.credentials.payload = (codec != null ? (Serializer) codec : new PayloadCodec()).serialize(message);
        } catch (OobException e) {
            callback.onSendResult(new PendingAwareError(e));
            return;
        }
        RequestBody body = RequestBody.create(JSON, gson.toJson(info));
        client.newCall(request(url("oob/answer"), request, body)).enqueue(new Answer() {
            @Override
            void onAnswer(Response response) throws IOException {
                callback.onSendResult(new PendingAwareError(read(response, KeyResult.class)));
            }

            @Override
            void onFailed(OobException e) {
                callback.onSendResult(new PendingAwareError(e));
            }
        });
    }

    private HttpUrl.Builder url(String path) {
        return baseUrl.resolve(path).newBuilder().addQueryParameter("clientId", clientId);
    }

    /** A GET, or a POST of the body; the request's auth input goes as headers. */
    private static Request request(HttpUrl.Builder url, OobRequest request, RequestBody body) {
        Request.Builder builder = new Request.Builder().url(url.build());
        if (request != null && request.getAuthInput() != null) {
            for (Map.Entry<String, SecureString> header : request.getAuthInput().entrySet()) {
                builder.header(header.getKey(), header.getValue().toString());
            }
        }
        return body == null ? builder.build() : builder.post(body).build();
    }

    private <T> T read(Response response, Class<T> type) throws IOException {
        return gson.fromJson(response.body().charStream(), type);
    }

    /**
     * One call's outcome: the server's answer, or the OobException that stopped it. A socket
     * timeout is told by its message, which the app's polling reads (VerificationInteractor
     * handleResponse).
     */
    private abstract static class Answer implements Callback {

        abstract void onAnswer(Response response) throws IOException, OobException;

        abstract void onFailed(OobException e);

        @Override
        public void onFailure(Call call, IOException e) {
            onFailed(failure(e));
        }

        @Override
        public void onResponse(Call call, Response response) {
            try (Response answer = response) {
                if (!answer.isSuccessful()) {
                    throw new OobException(answer.code(), "HTTP " + answer.code() + " " + answer.message());
                }
                onAnswer(answer);
            } catch (IOException e) {
                onFailed(failure(e));
            } catch (OobException e) {
                onFailed(e);
            } catch (RuntimeException e) {
                // An answer that can't be read (JsonParseException), or a decoding that stops
                // (the SDK's hidden strings): the call's OobException, with its cause.
                onFailed(new OobException(e, String.valueOf(e)));
            }
        }

        private static OobException failure(IOException e) {
            if (e instanceof SocketTimeoutException) {
                return new OobException(e, "Socket Timeout Exception: " + e.getMessage());
            }
            return new OobException(e, String.valueOf(e));
        }
    }
}
