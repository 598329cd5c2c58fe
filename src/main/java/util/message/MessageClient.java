/*
 * Runs out-of-band messaging for one client: fetching a message by offset or by id, acknowledging
 * a received message, and building and sending outgoing messages, all through one
 * OobMessageManager. Each public operation checks its arguments and authorization, may register
 * the client id with ServiceLocator, turns non-empty headers into an OobRequest, and then hands
 * the manager a completion task that holds this client and the caller's callback. The private
 * handlers turn manager results into success or error tasks and deliver them through runOnMain.
 * Public static relay methods make the private handlers reachable from outside the class. Two
 * static counters are shared by every instance and are rewritten on nearly every path.
 */
package util.message;

import android.os.Handler;
import android.os.Looper;

import com.welrotec.idp.mobile.fasttrack.FastTrackException;

import java.util.Map;

import util.api.ClientStatus.ClientState;
import util.api.MessageHandler;
import util.callback.AckCallback;
import util.callback.ResultCallback;
import util.callback.StatusCallback;
import util.context.AppContextHolder;
import util.config.ConfigurationRegistry;
import util.core.oob.registration.ServiceLocator;
import util.enumswitch.ErrorMapper;
import util.enumswitch.Preconditions;
import util.message.AuthInput;
import util.oobmessage.OobMessage2;
import util.messaging.OobMessageManager;
import util.oobmessage.OobMessageSource;
import util.message.ContentPayload;
import util.message.IncomingMessage;
import util.contracts.ExtendedCallback;
import util.contracts.OutgoingMessage;
import util.security.RootDetector.RootStatus;
import util.oobresult.AckResult;
import util.oobresult.MessageSource;
import util.service.OobManagerFactory;
import util.service.OobRequest;
import util.io2.SecureBytesFactory;
import util.tasks.AckCompleteTask;
import util.tasks.AckDoneTask;
import util.tasks.AckErrorTask;
import util.tasks.AckResultTask;
import util.tasks.FetchCompleteTask;
import util.tasks.FetchDoneTask;
import util.tasks.FetchErrorTask;
import util.tasks.FetchFailTask;
import util.tasks.ResultErrorDelegate;
import util.tasks.ResultErrorTask;
import util.tasks.ResultFailDelegate;
import util.tasks.ResultFailedTask;
import util.tasks.ResultSuccessDelegate;
import util.tasks.ResultSuccessTask;
import util.tasks.SendCompleteTask;
import util.tasks.SendErrorTask;
import util.tasks.StatusFailTask;
import util.tasks.StatusSuccessTask;

/**
 * Out-of-band message client; callbacks are delivered on the main thread.
 */
public class MessageClient implements MessageHandler {

    // Counters updated along every path; some parities end in a deliberate exception.
    static private int stateA = 1;
    /**
     * Shared with stateA by all instances; Java's % keeps the sign of the dividend, so values lie
     * between -127 and 127, not only between 0 and 127.
     */
    static private int stateB = 0;
    /**
     * Id given to the factory at construction; it is also what gets registered with ServiceLocator
     * when the device reports ROOTED and the client is ACTIVE.
     */
    private String clientId;
    /**
     * Taken from ClientRegistry at construction; it wraps outgoing message bytes and is passed to
     * ErrorMapper.buildAuthInput whenever headers become an OobRequest.
     */
    private SecureBytesFactory secureBytes;
    /**
     * Built by the factory from the client id and tag; every fetch, acknowledge and send is
     * delegated to it.
     */
    private OobMessageManager messageManager;

    /**
     * Delivers the exception straight to onError on the current thread, with no hop to the main
     * thread; relayFailure is the only caller shown.
     */
    private static void failResult(ResultCallback callback, FastTrackException exception) {
        int i = stateB;
        int i2 = i ^ 107;
        stateA = ((((i & 107) | i2) << 1) - ~-i2 - 1) % 128;
        callback.onError(exception);
        int i3 = stateA;
        int i4 = i3 & 119;
        stateB = (((i3 | 119) & ~i4) + (i4 << 1)) % 128;
    }

    /**
     * Same delivery as failResult, called through relayFailureRetry.
     */
    private static void failResultChecked(ResultCallback callback, FastTrackException exception) {
        int i = stateA;
        stateB = ((i & 21) + (i | 21)) % 128;
        callback.onError(exception);
        int i2 = stateB + 70;
        stateA = (((i2 | -1) << 1) - ~i2) % 128;
    }

    /**
     * Same delivery as failResult, called through relayFailureFinal.
     */
    private static void failResultFinal(ResultCallback callback, FastTrackException exception) {
        int i = stateB + 67;
        stateA = i % 128;
        callback.onError(exception);
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * Both arguments must be non-null. The raw bytes are wrapped by secureBytes.createByteArray
     * with false as the second argument, turned into a generic outgoing payload by the manager,
     * and wrapped in a MessageContent. The return type only compiles if MessageContent is an
     * ExtendedCallback.
     */
    public ExtendedCallback buildOutgoing(String recipient, byte[] message) {
        Preconditions.checkAllNotNull(new Object[]{recipient});
        Preconditions.checkArraysNotNull(new byte[][]{message});
        ContentPayload payload = this.messageManager.createGenericOutgoingMessage(recipient, this.secureBytes.createByteArray(message, false));
        MessageContent outgoing = new MessageContent(payload);
        int i = stateB;
        int i2 = ((i ^ 103) | (i & 103)) << 1;
        int i3 = -((~i & 103) | (i & ~103));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        stateA = i4 % 128;
        if (i4 % 2 != 0) {
            return outgoing;
        }
        throw null;
    }

    /**
     * The fetch-by-offset pipeline: argument checks, authorization, optional registration,
     * optional header request, then an asynchronous fetch. An authorization failure is handed to
     * the callback as a FetchFailTask through runOnMain, and the method returns before the manager
     * is called.
     */
    @Override
    public void fetchMessage(int offset, Map<String, String> headers, ResultCallback callback) {
        int i = stateB;
        stateA = (((i & ~107) | (~i & 107)) + ((i & 107) << 1)) % 128;
        Preconditions.checkNotNull(Integer.valueOf(offset));
        Preconditions.checkNotNull(callback);
        try {
            Preconditions.checkAuthorized();
        } catch (FastTrackException exception) {
            runOnMain(new FetchFailTask(callback, exception));
            return;
        }
        int i2 = stateA;
        int i3 = i2 & 37;
        stateB = (((i2 | 37) & ~i3) + (i3 << 1)) % 128;
        // Registration needs three conditions at once: the state is not INACTIVE, the root
        // detector reports ROOTED, and the state is ACTIVE. A state that is neither INACTIVE nor
        // ACTIVE therefore skips registration.
        if (ClientRegistry.getInstance().getState() != ClientState.INACTIVE) {
            int i4 = stateA;
            stateB = (((((i4 ^ 51) | (i4 & 51)) << 1) - ~-((~i4 & 51) | (i4 & ~51)) - 1)) % 128;
            if (ConfigurationRegistry.getInstance().getRootDetector().getRootStatus() == RootStatus.ROOTED) {
                int i5 = stateA;
                stateB = ((i5 & 108) + (i5 | 108) - 0 - 1) % 128;
                if (ClientRegistry.getInstance().getState() == ClientState.ACTIVE) {
                    int i6 = stateB;
                    stateA = ((i6 ^ 125) + ((i6 & 125) << 1)) % 128;
                    ServiceLocator.getInstance(AppContextHolder.getContext()).register(this.clientId);
                    int i7 = stateB;
                    stateA = ((i7 ^ 51) + ((i7 & 51) << 1)) % 128;
                }
            }
        }
        // The request stays null when headers are null or empty, so the manager then receives a
        // null request. For example, an empty map sends null, while one header entry yields a
        // request carrying an AuthInput built from that map.
        OobRequest request = null;
        if (headers != null) {
            int i8 = stateA;
            int i9 = i8 & 83;
            stateB = (((i8 | 83) & ~i9) - ~-(-(i9 << 1)) - 1) % 128;
            if (!headers.isEmpty()) {
                request = new OobRequest.OobRequestBuilder().withAuthInput(ErrorMapper.buildAuthInput(this.secureBytes, headers)).build();
                int i10 = stateA;
                int i11 = (i10 | 79) << 1;
                int i12 = -((~i10 & 79) | (i10 & ~79));
                stateB = ((i11 & i12) + (i12 | i11)) % 128;
            }
        }
        // The completion task keeps both this client and the callback, so a later result can be
        // routed into this instance's handlers.
        this.messageManager.fetchMessage(offset, new FetchDoneTask(this, callback), request);
        int i13 = stateB + 14 - 1;
        stateA = i13 % 128;
        if (i13 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Maps the source's code to an error type, and its code and message to an error text, through
     * ErrorMapper, then calls onError on the current thread; relayResultError is the only caller.
     */
    private static void resultError(ResultCallback callback, OobMessageSource source) {
        callback.onError(new FastTrackException(ErrorMapper.toErrorType(source.getCode()), ErrorMapper.toErrorMessage(source.getCode(), source.getMessage())));
        int i = stateB;
        int i2 = i ^ 13;
        stateA = ((((i & 13) | i2) << 1) - ~-i2 - 1) % 128;
    }

    /**
     * A fetch counts as a success only when the source has no exception and isSucceeded is true. A
     * source carrying an exception is treated as a failure whatever isSucceeded would say.
     * Success, conversion error and failure each reach the callback through runOnMain.
     */
    private void handleResult(ResultCallback callback, OobMessageSource source) {
        int i = stateB;
        stateA = (((i | 117) << 1) - (i ^ 117)) % 128;
        // Starts at false so that a source with an exception never has isSucceeded consulted.
        boolean succeeded = false;
        if (source.getException() == null) {
            int i2 = stateB;
            int i3 = i2 ^ 1;
            int i4 = (((i2 & 1) | i3) << 1) - ~-i3 - 1;
            stateA = i4 % 128;
            if (i4 % 2 == 0) {
                source.isSucceeded();
                throw null;
            }
            succeeded = source.isSucceeded();
        }
        if (succeeded) {
            // The TransactionResponse is built inside the try, so a FastTrackException thrown
            // while converting the source becomes a ResultErrorTask instead of escaping to the
            // manager's thread.
            try {
                runOnMain(new ResultSuccessTask(callback, new TransactionResponse(source)));
                int i5 = stateA;
                int i6 = i5 & 117;
                stateB = ((((i5 ^ 117) | i6) << 1) - ~-((i5 | 117) & ~i6) - 1) % 128;
            } catch (FastTrackException exception) {
                runOnMain(new ResultErrorTask(callback, exception));
            }
        } else {
            // The whole source is passed on, so its code and message stay available to whatever
            // maps them into an error.
            runOnMain(new ResultFailedTask(callback, source));
            int i7 = stateB;
            stateA = ((i7 & 34) + (i7 | 34) - 0 - 1) % 128;
        }
        int i8 = stateA;
        int i9 = i8 & 1;
        int i10 = -(-(i8 | 1));
        stateB = (((i9 | i10) << 1) - (i10 ^ i9)) % 128;
    }

    /**
     * Calls onSuccess directly on the current thread; relayRecordDone is the only caller.
     */
    private static void completeRecord(ResultCallback callback, TransactionResponse response) {
        int i = stateA;
        int i2 = i & 71;
        int i3 = (i ^ 71) | i2;
        stateB = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;
        callback.onSuccess(response);
        int i4 = stateB + 8;
        int i5 = (i4 & ~0) + (i4 | -1);
        stateA = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 70 / 0;
        }
    }

    /**
     * Performs the same code-and-message mapping as resultError, called through relayResult.
     */
    private static void resultFailure(ResultCallback callback, OobMessageSource source) {
        callback.onError(new FastTrackException(ErrorMapper.toErrorType(source.getCode()), ErrorMapper.toErrorMessage(source.getCode(), source.getMessage())));
        int i = stateA;
        int i2 = i & 91;
        stateB = (i2 + ((i ^ 91) | i2)) % 128;
    }

    /**
     * Calls onSuccess directly, called through relayRecord.
     */
    private static void recordResult(ResultCallback callback, TransactionResponse response) {
        int i = stateA;
        int i2 = ((i | 66) << 1) - (i ^ 66);
        stateB = (~i2 + ((i2 & ~0) << 1)) % 128;
        callback.onSuccess(response);
        int i3 = stateB;
        stateA = ((i3 & 124) + (i3 | 124) - 1) % 128;
    }

    /**
     * Calls onError directly, called through relayErrorCallback.
     */
    private static void callbackError(ResultCallback callback, FastTrackException exception) {
        int i = stateB;
        int i2 = i & 9;
        stateA = ((((i ^ 9) | i2) << 1) - ~-((i | 9) & ~i2) - 1) % 128;
        callback.onError(exception);
        int i3 = stateA;
        int i4 = i3 & 79;
        int i5 = -(-((i3 ^ 79) | i4));
        stateB = ((i4 ^ i5) + ((i5 & i4) << 1)) % 128;
    }

    /**
     * Calls onComplete directly, called through relayAckDone.
     */
    private static void ackDone(AckCallback callback) {
        int i = stateA;
        int i2 = (i & ~79) | (~i & 79);
        int i3 = (i & 79) << 1;
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        stateB = i4 % 128;
        callback.onComplete();
        if (i4 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Makes the same success decision as handleResult, but dispatches the Delegate task classes
     * instead. Because of the && short-circuit, isSucceeded is read only when getException is
     * null. The reach point is relayResultChecked.
     */
    private void checkResult(ResultCallback callback, OobMessageSource source) {
        int i = stateA + 69;
        stateB = i % 128;
        if (i % 2 != 0) {
            source.getException();
            throw null;
        }
        if (source.getException() == null && source.isSucceeded()) {
            try {
                TransactionResponse response = new TransactionResponse(source);
                runOnMain(new ResultSuccessDelegate(callback, response));
                stateB = (stateA + 82 - 1) % 128;
            } catch (FastTrackException exception) {
                runOnMain(new ResultErrorDelegate(callback, exception));
            }
        } else {
            runOnMain(new ResultFailDelegate(callback, source));
            int i2 = stateA;
            int i3 = i2 & 27;
            int i4 = -(-((i2 ^ 27) | i3));
            stateB = ((i3 ^ i4) + ((i4 & i3) << 1)) % 128;
        }
        int i5 = stateB + 94;
        int i6 = (i5 & ~0) + (i5 | -1);
        stateA = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
    }

    /**
     * With no exception, the acknowledgement completes through an AckDoneTask. Otherwise the full
     * AckResult goes into an AckResultTask, so its code and message can be turned into an error
     * later. Both branches use runOnMain.
     */
    private void handleAck(AckCallback callback, AckResult result) {
        int i = stateA;
        int i2 = (i ^ 45) + ((i & 45) << 1);
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            result.getException();
            int i3 = 11 / 0;
        }
        if (result.getException() == null) {
            int i4 = stateA;
            int i5 = ((i4 ^ 107) | (i4 & 107)) << 1;
            int i6 = -((~i4 & 107) | (i4 & ~107));
            int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
            stateB = i7 % 128;
            runOnMain(new AckDoneTask(callback));
            if (i7 % 2 != 0) {
                int i8 = 27 / 0;
            }
            int i9 = stateB;
            int i10 = i9 & 97;
            stateA = (i10 + ((i9 ^ 97) | i10)) % 128;
        } else {
            runOnMain(new AckResultTask(callback, result));
            int i11 = stateB;
            int i12 = i11 & 111;
            int i13 = ((i11 ^ 111) | i12) << 1;
            int i14 = -((i11 | 111) & ~i12);
            stateA = (((i13 | i14) << 1) - (i14 ^ i13)) % 128;
        }
        int i15 = stateA;
        int i16 = i15 ^ 25;
        int i17 = (i15 & 25) << 1;
        int i18 = (i16 & i17) + (i17 | i16);
        stateB = i18 % 128;
        if (i18 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Calls onError directly, called through relayAckFailure.
     */
    private static void ackFailure(AckCallback callback, FastTrackException exception) {
        int i = stateA + 105 - 1;
        stateB = (((i | -1) << 1) - ~i) % 128;
        callback.onError(exception);
        int i2 = stateA;
        int i3 = i2 & 53;
        int i4 = (i2 ^ 53) | i3;
        stateB = (((i3 | i4) << 1) - (i4 ^ i3)) % 128;
    }

    /**
     * Compares the current thread's looper with the main looper. myLooper returns null on a thread
     * without a looper, so such threads also post. On the main thread the task runs inline, so
     * callbacks fire before runOnMain returns. From any other thread it is queued on a new
     * main-thread Handler, and the caller returns first.
     */
    private void runOnMain(Runnable runnable) {
        int i = stateB;
        int i2 = i | 41;
        int i3 = (i2 << 1) - ~-(~(i & 41) & i2) - 1;
        stateA = i3 % 128;
        if (i3 % 2 == 0) {
            Looper.myLooper();
            Looper.getMainLooper();
            throw null;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(runnable);
            int i4 = stateB;
            stateA = ((i4 ^ 20) + ((i4 & 20) << 1) - 1) % 128;
        } else {
            runnable.run();
            int i5 = stateB;
            int i6 = (i5 & ~27) | (~i5 & 27);
            int i7 = (i5 & 27) << 1;
            stateA = ((i6 ^ i7) + ((i7 & i6) << 1)) % 128;
        }
        int i8 = stateA;
        int i9 = (i8 ^ 105) + ((i8 & 105) << 1);
        stateB = i9 % 128;
        if (i9 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Unlike handleResult, status success depends only on the exception being null; there is no
     * isSucceeded check. A clean source is wrapped in a MessageResult for a StatusSuccessTask;
     * otherwise the source itself goes to a StatusFailTask.
     */
    private void handleStatus(StatusCallback callback, MessageSource source) {
        int i = stateA;
        int i2 = i & 117;
        stateB = (i2 + ((i ^ 117) | i2)) % 128;
        if (source.getException() == null) {
            MessageResult result = new MessageResult(source);
            runOnMain(new StatusSuccessTask(callback, result));
            int i3 = stateA;
            int i4 = i3 & 119;
            stateB = (i4 - ~-(-((i3 ^ 119) | i4)) - 1) % 128;
        } else {
            runOnMain(new StatusFailTask(callback, source));
            int i5 = stateB;
            int i6 = i5 & 121;
            int i7 = -(-(i5 | 121));
            stateA = ((i6 ^ i7) + ((i7 & i6) << 1)) % 128;
        }
        int i8 = stateB;
        int i9 = (i8 & 118) + (i8 | 118);
        int i10 = ((i9 | -1) << 1) - ~i9;
        stateA = i10 % 128;
        if (i10 % 2 == 0) {
            int i11 = 65 / 0;
        }
    }

    /**
     * Calls onError directly, called through relayStatusFailure.
     */
    private static void statusFailure(StatusCallback callback, FastTrackException exception) {
        int i = stateA;
        stateB = (((i | 63) << 1) - ((~i & 63) | (i & ~63))) % 128;
        callback.onError(exception);
        int i2 = stateA;
        int i3 = i2 & 11;
        stateB = (((i2 | 11) & ~i3) - ~(i3 << 1) - 1) % 128;
    }

    /**
     * Calls onSuccess directly, called through bridgeForwardCompletion.
     */
    private static void statusRecord(StatusCallback callback, MessageResult message) {
        int i = stateB;
        stateA = ((i & 67) - ~(i | 67) - 1) % 128;
        callback.onSuccess(message);
        int i2 = stateA;
        int i3 = i2 & 51;
        int i4 = (i2 ^ 51) | i3;
        stateB = ((i3 & i4) + (i4 | i3)) % 128;
    }

    /**
     * The fetch-by-id pipeline, matching the offset variant step for step but with FetchErrorTask
     * for an authorization failure and FetchCompleteTask for completion. Registration is tested
     * with one combined condition instead of nested ifs, with the same outcome.
     */
    public void fetchMessage(String messageId, Map<String, String> parameters, ResultCallback callback) {
        int i = stateB;
        int i2 = i & 125;
        int i3 = -(-(i | 125));
        int i4 = (i2 & i3) + (i3 | i2);
        stateA = i4 % 128;
        if (i4 % 2 == 0) {
            Object[] values = new Object[0];
            values[0] = messageId;
            Preconditions.checkAllNotNull(values);
            Object[] values2 = new Object[0];
            values2[1] = callback;
            Preconditions.checkAllNotNull(values2);
        } else {
            Preconditions.checkAllNotNull(new Object[]{messageId});
            Preconditions.checkNotNull(callback);
        }
        try {
            Preconditions.checkAuthorized();
        } catch (FastTrackException exception) {
            runOnMain(new FetchErrorTask(callback, exception));
            return;
        }
        int i5 = stateB;
        int i6 = i5 & 27;
        int i7 = ((i5 ^ 27) | i6) << 1;
        int i8 = -((i5 | 27) & ~i6);
        int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
        stateA = i9 % 128;
        int i10 = stateA + 79;
        stateB = i10 % 128;
        if (i10 % 2 != 0) {
            ClientRegistry.getInstance().getState();
            throw null;
        }
        // Stays null unless parameters is non-null and non-empty.
        OobRequest request = null;
        if (ClientRegistry.getInstance().getState() != ClientState.INACTIVE) {
            int i11 = stateB;
            int i12 = (i11 & 75) - ~-(-(i11 | 75)) - 1;
            stateA = i12 % 128;
            if (i12 % 2 == 0) {
                ConfigurationRegistry.getInstance().getRootDetector().getRootStatus();
                throw null;
            }
            if (ConfigurationRegistry.getInstance().getRootDetector().getRootStatus() == RootStatus.ROOTED
                    && ClientRegistry.getInstance().getState() == ClientState.ACTIVE) {
                int i13 = stateB;
                int i14 = (((i13 ^ 119) | (i13 & 119)) << 1) - ((~i13 & 119) | (i13 & ~119));
                stateA = i14 % 128;
                if (i14 % 2 == 0) {
                    ServiceLocator.getInstance(AppContextHolder.getContext()).register(this.clientId);
                    throw null;
                }
                ServiceLocator.getInstance(AppContextHolder.getContext()).register(this.clientId);
                int i15 = stateA;
                int i16 = (i15 | 49) << 1;
                int i17 = -((~i15 & 49) | (i15 & ~49));
                stateB = ((i16 & i17) + (i17 | i16)) % 128;
            }
        }
        if (parameters != null) {
            int i18 = stateA;
            int i19 = i18 & 3;
            int i20 = ((i18 ^ 3) | i19) << 1;
            int i21 = -((i18 | 3) & ~i19);
            int i22 = (i20 & i21) + (i21 | i20);
            stateB = i22 % 128;
            if (i22 % 2 != 0) {
                parameters.isEmpty();
                throw null;
            }
            if (!parameters.isEmpty()) {
                // Parameters are turned into an AuthInput using the shared secureBytes, the same
                // way headers are in the other operations.
                request = new OobRequest.OobRequestBuilder().withAuthInput(ErrorMapper.buildAuthInput(this.secureBytes, parameters)).build();
                int i23 = stateA;
                stateB = ((i23 ^ 113) + ((i23 & 113) << 1)) % 128;
            }
        }
        // The manager call is asynchronous; results come back through the FetchCompleteTask that
        // holds this client and the callback.
        this.messageManager.fetchMessage(messageId, new FetchCompleteTask(this, callback), request);
        stateB = (stateA + 65) % 128;
    }

    /**
     * Maps the status source's code and message into a FastTrackException and calls onError
     * directly; relayStatusResult reaches it despite that name.
     */
    private static void statusError(StatusCallback callback, MessageSource source) {
        callback.onError(new FastTrackException(ErrorMapper.toErrorType(source.getCode()), ErrorMapper.toErrorMessage(source.getCode(), source.getMessage())));
        int i = stateB + 30;
        int i2 = ((i | -1) << 1) - ~i;
        stateA = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * ClientRegistry's singleton must already supply a SecureBytesFactory when this runs. The tag
     * is used only to obtain the manager and is not kept.
     */
    public MessageClient(OobManagerFactory manager, String id, String tag) {
        this.clientId = id;
        this.secureBytes = ClientRegistry.getInstance().getSecureBytesFactory();
        this.messageManager = manager.getOobMessageManager(id, tag);
    }

    public static void relayStatusFailure(StatusCallback callback, FastTrackException exception) {
        statusFailure(callback, exception);
    }

    public static void relayRecord(ResultCallback callback, TransactionResponse response) {
        recordResult(callback, response);
    }

    /**
     * Leads to the error path (statusError), not to a success.
     */
    public static void relayStatusResult(StatusCallback callback, MessageSource source) {
        statusError(callback, source);
    }

    /**
     * Leads to ackError, which reports the result's code and message as an exception.
     */
    public static void relayAckResult(AckCallback callback, AckResult result) {
        ackError(callback, result);
    }

    public static void relayFailure(ResultCallback callback, FastTrackException exception) {
        failResult(callback, exception);
    }

    public static void relayErrorCallback(ResultCallback callback, FastTrackException exception) {
        callbackError(callback, exception);
    }

    /**
     * Instance relays such as this one need the client because handleResult, handleStatus,
     * handleAck and checkResult are instance methods.
     */
    public static void relayResultToInstance(MessageClient client, ResultCallback callback, OobMessageSource source) {
        client.handleResult(callback, source);
    }

    public static void relayStatusToInstance(MessageClient client, StatusCallback callback, MessageSource source) {
        client.handleStatus(callback, source);
    }

    public static void relayAckToInstance(MessageClient client, AckCallback callback, AckResult result) {
        client.handleAck(callback, result);
    }

    public static void relayAckFailure(AckCallback callback, FastTrackException exception) {
        ackFailure(callback, exception);
    }

    /**
     * Leads to resultFailure, an error delivery.
     */
    public static void relayResult(ResultCallback callback, OobMessageSource source) {
        resultFailure(callback, source);
    }

    public static void relayResultChecked(MessageClient client, ResultCallback callback, OobMessageSource source) {
        client.checkResult(callback, source);
    }

    public static void relayFailureRetry(ResultCallback callback, FastTrackException exception) {
        failResultChecked(callback, exception);
    }

    public static void relayResultError(ResultCallback callback, OobMessageSource source) {
        resultError(callback, source);
    }

    /**
     * Leads to statusRecord, which delivers a success.
     */
    public static void bridgeForwardCompletion(StatusCallback callback, MessageResult result) {
        statusRecord(callback, result);
    }

    public static void relayAckDone(AckCallback callback) {
        ackDone(callback);
    }

    public static void relayRecordDone(ResultCallback callback, TransactionResponse response) {
        completeRecord(callback, response);
    }

    public static void relayFailureFinal(ResultCallback callback, FastTrackException exception) {
        failResultFinal(callback, exception);
    }

    /**
     * Maps the result's code through ErrorMapper to both the error type and, with the message, the
     * error text, then calls onError on the current thread.
     */
    private static void ackError(AckCallback callback, AckResult result) {
        callback.onError(new FastTrackException(ErrorMapper.toErrorType(result.getCode()), ErrorMapper.toErrorMessage(result.getCode(), result.getMessage())));
        int i = stateB + 21 - 1;
        stateA = ((i & ~0) + (i | -1)) % 128;
    }

    /**
     * Follows the same checks, authorization, registration and header steps as fetching. An
     * authorization failure goes to an AckErrorTask through runOnMain and returns early.
     */
    @Override
    public void acknowledgeMessage(IncomingMessage payload, Map<String, String> headers, AckCallback callback) {
        int i = stateB;
        int i2 = ((i | 108) << 1) - (i ^ 108);
        stateA = (((i2 | -1) << 1) - ~i2) % 128;
        Preconditions.checkNotNull(payload);
        Preconditions.checkNotNull(callback);
        try {
            Preconditions.checkAuthorized();
        } catch (FastTrackException exception) {
            runOnMain(new AckErrorTask(callback, exception));
            return;
        }
        int i3 = stateA;
        stateB = (i3 + 90 - 1) % 128;
        stateB = ((((i3 ^ 39) | (i3 & 39)) << 1) - ((~i3 & 39) | (i3 & ~39))) % 128;
        OobRequest request = null;
        if (ClientRegistry.getInstance().getState() != ClientState.INACTIVE) {
            int i4 = stateA;
            int i5 = i4 & 37;
            int i6 = i5 - ~((i4 ^ 37) | i5) - 1;
            stateB = i6 % 128;
            if (i6 % 2 != 0) {
                ConfigurationRegistry.getInstance().getRootDetector().getRootStatus();
                throw null;
            }
            if (ConfigurationRegistry.getInstance().getRootDetector().getRootStatus() == RootStatus.ROOTED) {
                int i7 = stateA;
                int i8 = i7 & 37;
                int i9 = i7 | 37;
                int i10 = (i8 & i9) + (i9 | i8);
                stateB = i10 % 128;
                if (i10 % 2 != 0) {
                    ClientRegistry.getInstance().getState();
                    throw null;
                }
                if (ClientRegistry.getInstance().getState() == ClientState.ACTIVE) {
                    ServiceLocator.getInstance(AppContextHolder.getContext()).register(this.clientId);
                    int i11 = stateB;
                    stateA = (((i11 | 67) << 1) - (i11 ^ 67)) % 128;
                }
            }
        }
        // The payload must be an AbstractMessageWrapper, or a ClassCastException is thrown. That
        // cast happens after any registration has already been done.
        OobMessage2 message = ((AbstractMessageWrapper) payload).getOobMessage();
        if (headers != null) {
            int i12 = stateB;
            stateA = ((i12 & 60) + (i12 | 60) - 0 - 1) % 128;
            if (!headers.isEmpty()) {
                request = new OobRequest.OobRequestBuilder().withAuthInput(ErrorMapper.buildAuthInput(this.secureBytes, headers)).build();
                int i13 = stateB + 120;
                stateA = (((i13 | -1) << 1) - ~i13) % 128;
            }
        }
        // Completion comes back asynchronously through an AckCompleteTask holding this client and
        // the callback.
        this.messageManager.acknowledgeMessage(message, new AckCompleteTask(this, callback), request);
        int i14 = stateB;
        stateA = (((i14 & ~9) | (~i14 & 9)) + ((i14 & 9) << 1)) % 128;
    }

    /**
     * Delegates to buildOutgoing, so it applies the same null checks on recipient and message. The
     * returned ExtendedCallback is handed out as an OutgoingMessage.
     */
    @Override
    public OutgoingMessage createGenericOutgoingMessage(String recipient, byte[] message) {
        int i = stateB;
        int i2 = ((i ^ 3) | (i & 3)) << 1;
        int i3 = -((~i & 3) | (i & ~3));
        int i4 = (i2 & i3) + (i3 | i2);
        stateA = i4 % 128;
        ExtendedCallback callbacks = buildOutgoing(recipient, message);
        if (i4 % 2 == 0) {
            int i5 = 14 / 0;
        }
        int i6 = stateB;
        stateA = ((i6 & 36) + (i6 | 36) - 1) % 128;
        return callbacks;
    }

    /**
     * Follows the same pipeline as fetching and acknowledging. An authorization failure goes to a
     * SendErrorTask, and completion comes back through a SendCompleteTask.
     */
    @Override
    public void sendMessage(OutgoingMessage msg, Map<String, String> headers, StatusCallback callback) {
        int i = stateB;
        int i2 = (i | 123) << 1;
        int i3 = -((~i & 123) | (i & ~123));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        stateA = i4 % 128;
        if (i4 % 2 != 0) {
            Preconditions.checkNotNull(msg);
            Preconditions.checkNotNull(callback);
        } else {
            Object[] values = new Object[0];
            values[1] = msg;
            Preconditions.checkAllNotNull(values);
            Object[] values2 = new Object[0];
            values2[0] = callback;
            Preconditions.checkAllNotNull(values2);
        }
        try {
            Preconditions.checkAuthorized();
        } catch (FastTrackException exception) {
            runOnMain(new SendErrorTask(callback, exception));
            return;
        }
        int i5 = stateA;
        int i6 = i5 & 51;
        int i7 = (i5 | 51) & ~i6;
        int i8 = i6 << 1;
        int i9 = (i7 ^ i8) + ((i7 & i8) << 1);
        stateB = i9 % 128;
        if (i9 % 2 != 0) {
            ClientRegistry.getInstance().getState();
            throw null;
        }
        OobRequest request = null;
        // Here the INACTIVE and ROOTED tests are combined, and ACTIVE is checked inside, giving
        // the same three-way condition for registration as the other operations.
        if (ClientRegistry.getInstance().getState() != ClientState.INACTIVE
                && ConfigurationRegistry.getInstance().getRootDetector().getRootStatus() == RootStatus.ROOTED) {
            int i10 = stateB;
            int i11 = (((i10 ^ 79) | (i10 & 79)) << 1) - ((~i10 & 79) | (i10 & ~79));
            stateA = i11 % 128;
            if (i11 % 2 == 0) {
                ClientRegistry.getInstance().getState();
                throw null;
            }
            if (ClientRegistry.getInstance().getState() == ClientState.ACTIVE) {
                ServiceLocator.getInstance(AppContextHolder.getContext()).register(this.clientId);
                int i12 = stateA;
                int i13 = ((i12 | 48) << 1) - (i12 ^ 48);
                stateB = (~i13 + ((i13 & ~0) << 1)) % 128;
            }
        }
        // msg must be a BaseSettings, or a ClassCastException is thrown before the manager is
        // called. Its AuthInput is what the manager actually sends.
        AuthInput authInput = ((BaseSettings) msg).getAuthInput();
        if (headers != null) {
            int i14 = stateB;
            int i15 = i14 & 75;
            int i16 = (i14 | 75) & ~i15;
            int i17 = i15 << 1;
            stateA = ((i16 ^ i17) + ((i16 & i17) << 1)) % 128;
            if (!headers.isEmpty()) {
                request = new OobRequest.OobRequestBuilder().withAuthInput(ErrorMapper.buildAuthInput(this.secureBytes, headers)).build();
                int i18 = stateA;
                int i19 = i18 ^ 99;
                int i20 = ((i18 & 99) | i19) << 1;
                int i21 = -i19;
                stateB = (((i20 | i21) << 1) - (i20 ^ i21)) % 128;
            }
        }
        // Any request built from headers travels alongside the message's own AuthInput, not in
        // place of it.
        this.messageManager.sendMessage(authInput, new SendCompleteTask(this, callback), request);
        int i22 = stateB + 118 - 1;
        stateA = i22 % 128;
        if (i22 % 2 == 0) {
            int i23 = 76 / 0;
        }
    }
}
