/*
 * Turns the result of an OobMessageSource into a MessengerResponse. The constructor pulls the
 * incoming message from the source once and, by its type string, builds at most one of a
 * GenericMessage callback, a VerifyMessage listener or an OtpCredential signing request. The
 * matching getter later hands that object back, and getMessageType reports which kind was built.
 * The status code, message text and success flag are read from the source on each call, with code
 * and text passed through ErrorMapper. Static counters shared by every instance are raised on each
 * call, and their parity chooses the branch taken.
 */
package util.message;

import com.welrotec.idp.mobile.fasttrack.FastTrackException;

import util.enumswitch.ErrorMapper;
import util.contracts.Callback2;
import util.message.IncomingMessage.Status;
import util.contracts.Listener;
import util.contracts.OtpSpec;
import util.api.CredentialSource;
import util.message.MessageTypes;
import util.api.OobMessage;
import util.oobmessage.OobMessage2;
import util.oobmessage.OobMessageSource;
import util.messaging.Message;
import util.response.MessengerResponse;

public class TransactionResponse implements MessengerResponse {
    // Counters that only feed the opaque branch conditions below
    private static int sequenceNumber = 0;
    /**
     * Both counters start nonnegative and are only raised by positive steps before % 128, so they
     * stay in 0..127, and % 2 matches the parity of the unreduced value.
     */
    private static int stateIndex = 1;

    /**
     * Read again on every getCode, getMessage and isSuccess call, not only during construction.
     */
    private final OobMessageSource source;
    /**
     * At most one of the three derived fields is set, chosen in initialize by the message type;
     * all three stay null when there is no message or the type is unrecognized.
     */
    private Callback2 callback;
    private Listener listener;
    /**
     * Null when the source had no incoming message; hasIncomingMessage and getMessageType test
     * this field.
     */
    private OobMessage2 oobMessage;
    private OtpSpec signingRequest;

    public TransactionResponse(OobMessageSource source) throws FastTrackException {
        this.source = source;
        initialize();
    }

    private void initialize() throws FastTrackException {
        // With stateIndex at its initial 1, i is 78, which is even, so this branch loads the
        // message and sequenceNumber becomes 78.
        int i = stateIndex + 77;
        sequenceNumber = i % 128;
        if (i % 2 == 0) {
            OobMessage2 message = this.source.getOobIncomingMessage();
            this.oobMessage = message;
            // A null message leaves every derived field null, and getMessageType then reports
            // NONE.
            if (message != null) {
                int seq = sequenceNumber;
                int i1 = (seq & 0x7a) + (seq | 0x7a);
                // (i1 | -1) is -1, so this subtracts one: stateIndex becomes sequenceNumber + 121
                // modulo 128, for example 78 gives 199 % 128 = 71.
                int i2 = (i1 & ~0) + (i1 | 0xffffffff);
                stateIndex = i2 % 128;
                String type = message.getMessageType();
                if (type.equals(MessageTypes.GENERIC)) {
                    // Each cast requires the OobMessage2 instance to also implement the interface
                    // its wrapper takes; otherwise a ClassCastException is raised here.
                    this.callback = new GenericMessage((OobMessage) this.oobMessage);
                    int i4 = stateIndex + 96 + 0 - 1;
                    sequenceNumber = i4 % 128;
                } else if (type.equals(MessageTypes.TRANSACTION_VERIFY)) {
                    this.listener = new VerifyMessage((Message) this.oobMessage);
                    int seq1 = sequenceNumber;
                    int i4 = ((seq1 | 0x26) << 1) - (seq1 ^ 0x26) - 1;
                    stateIndex = i4 % 128;
                } else if (type.equals(MessageTypes.TRANSACTION_SIGNING)) {
                    this.signingRequest = new OtpCredential((CredentialSource) this.oobMessage);
                    int seq1 = sequenceNumber;
                    int i4 = seq1 & 0x3f;
                    int i5 = seq1 ^ 0x3f | i4;
                    int i6 = (i4 & i5) + (i5 | i4);
                    stateIndex = i6 % 128;
                }
            }
            int seq = sequenceNumber;
            int i1 = (seq & 0x65) + (seq | 0x65);
            stateIndex = i1 % 128;
            return;
        }
        this.oobMessage = this.source.getOobIncomingMessage();
        throw null;
    }

    public int getCode() {
        int i = sequenceNumber + 122 - 1;
        stateIndex = i % 128;
        // The raw source code is translated by ErrorMapper rather than returned as is; the counter
        // updates around it do not change the value.
        int mappedCode = ErrorMapper.mapCode(this.source.getCode());
        int state = stateIndex;
        int i2 = (state | 0x51) << 1;
        int i3 = -(~state & 0x51 | state & ~0x51);
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        sequenceNumber = i4 % 128;
        return mappedCode;
    }

    public Callback2 getGenericIncomingMessage() {
        int seq = sequenceNumber;
        int i = seq & 0x77;
        int i1 = seq ^ 0x77 | i;
        int i2 = (i ^ i1) + ((i & i1) << 1);
        stateIndex = i2 % 128;
        // Non-null only when the message was of the GENERIC type at construction.
        Callback2 callback2 = this.callback;
        int i4 = seq + 101;
        stateIndex = i4 % 128;
        if (i4 % 2 != 0) {
            return callback2;
        }
        throw null;
    }

    public String getMessage() {
        int seq = sequenceNumber;
        int i = seq & 5;
        int i1 = (seq ^ 5 | i) << 1;
        int i2 = -((seq | 5) & ~i);
        // i3 simplifies to seq + 5; with seq 0 it is 5, which is odd, so the formatted message is
        // returned.
        int i3 = (i1 & i2) + (i2 | i1);
        stateIndex = i3 % 128;
        boolean odd = i3 % 2 != 0;
        int code = this.source.getCode();
        String message = this.source.getMessage();
        if (odd) {
            // Code and text are fetched fresh on each call, not cached, and combined into the
            // returned string.
            String result = ErrorMapper.formatMessage(code, message);
            int i5 = stateIndex + 15;
            sequenceNumber = i5 % 128;
            return result;
        }
        ErrorMapper.formatMessage(code, message);
        throw null;
    }

    public Status getMessageType() {
        int seq = sequenceNumber;
        int i1 = (seq ^ 0x5f) + ((seq & 0x5f) << 1);
        stateIndex = i1 % 128;
        // NONE is kept when there is no incoming message or when its type matches none of the
        // three known constants.
        Status status = Status.NONE;
        if (hasIncomingMessage()) {
            int seq1 = sequenceNumber;
            int i3 = (seq1 ^ 0x2f) + ((seq1 & 0x2f) << 1);
            stateIndex = i3 % 128;
            if (i3 % 2 == 0) {
                this.oobMessage.getMessageType().equals(MessageTypes.GENERIC);
                throw null;
            }
            // The type is re-read from the message here rather than inferred from which field
            // initialize filled.
            String type = this.oobMessage.getMessageType();
            if (!type.equals(MessageTypes.GENERIC)) {
                if (type.equals(MessageTypes.TRANSACTION_VERIFY)) {
                    int state = stateIndex;
                    int i5 = (state & 0x76) + (state | 0x76) - 1;
                    sequenceNumber = i5 % 128;
                    if (i5 % 2 != 0) {
                        throw null;
                    }
                    status = Status.TRANSACTION_VERIFY;
                } else if (type.equals(MessageTypes.TRANSACTION_SIGNING)) {
                    int state = stateIndex;
                    int i5 = (state & 0x5a) + (state | 0x5a);
                    // ((i5 | -1) << 1) - ~i5 equals i5 - 1, giving stateIndex + 89.
                    int i6 = ((i5 | 0xffffffff) << 1) - ~i5;
                    sequenceNumber = i6 % 128;
                    if (i6 % 2 != 0) {
                        throw null;
                    }
                    status = Status.TRANSACTION_SIGNING;
                    int seq2 = sequenceNumber;
                    int i7 = seq2 & 0x73;
                    int i8 = seq2 | 0x73;
                    int i9 = (i7 & i8) + (i8 | i7);
                    stateIndex = i9 % 128;
                }
            } else {
                status = Status.GENERIC;
                int i4 = stateIndex + 50;
                // ~i4 + 2 * i4 equals i4 - 1, so sequenceNumber becomes stateIndex + 49 modulo
                // 128.
                int i5 = ~i4 + ((i4 & ~0) << 1);
                sequenceNumber = i5 % 128;
            }
        }
        int seq1 = sequenceNumber;
        int i3 = (seq1 & ~0x7d | ~seq1 & 0x7d) + ((seq1 & 0x7d) << 1);
        stateIndex = i3 % 128;
        if (i3 % 2 != 0) {
            return status;
        }
        throw null;
    }

    public OtpSpec getTransactionSigningRequest() {
        OtpSpec request;
        int i = stateIndex + 67;
        sequenceNumber = i % 128;
        if (i % 2 == 0) {
            // Non-null only when the message type was TRANSACTION_SIGNING at construction.
            request = this.signingRequest;
        } else {
            request = this.signingRequest;
            int i1 = 79 / 0;
        }
        return request;
    }

    public Listener getTransactionVerifyRequest() {
        int state = stateIndex;
        int i = state + 73;
        sequenceNumber = i % 128;
        if (i % 2 == 0) {
            // Non-null only for a TRANSACTION_VERIFY message.
            Listener request = this.listener;
            int i1 = ((state | 0x1b) << 1) - (state ^ 0x1b);
            sequenceNumber = i1 % 128;
            if (i1 % 2 != 0) {
                int i2 = 17 / 0;
                return request;
            }
            return request;
        }
        throw null;
    }

    public boolean hasIncomingMessage() {
        boolean z = false;
        int state = stateIndex;
        int i = state & ~0x15 | ~state & 0x15;
        int i1 = -(-((state & 0x15) << 1));
        // i2 is stateIndex + 21; the returned flag depends only on whether oobMessage is null, and
        // the arithmetic just advances the counters.
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        int seq = i2 % 128;
        sequenceNumber = seq;
        if (this.oobMessage != null) {
            int i5 = (seq | 0x61) << 1;
            int i6 = -(seq ^ 0x61);
            int i7 = (i5 ^ i6) + ((i5 & i6) << 1);
            stateIndex = i7 % 128;
            int i9 = seq & 0x23;
            int i10 = (seq ^ 0x23 | i9) << 1;
            int i11 = -((seq | 0x23) & ~i9);
            int i12 = (i10 & i11) + (i11 | i10);
            stateIndex = i12 % 128;
            z = true;
        } else {
            seq += 70;
            // seq is raised by 70 and then lowered by one, so stateIndex becomes seq + 69 modulo
            // 128.
            int i5 = ((seq | 0xffffffff) << 1) - ~seq;
            stateIndex = i5 % 128;
        }
        int state1 = stateIndex;
        int i5 = state1 & 0x67;
        int i6 = -(-(state1 ^ 0x67 | i5));
        int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
        sequenceNumber = i7 % 128;
        return z;
    }

    public boolean isSuccess() {
        int seq = sequenceNumber;
        int i = seq & ~0x21 | ~seq & 0x21;
        int i1 = -(-((seq & 0x21) << 1));
        int i2 = (i ^ i1) + ((i1 & i) << 1);
        stateIndex = i2 % 128;
        // Success is taken from the source on each call; i7 below equals sequenceNumber + 69, and
        // its parity picks the return.
        boolean isSucceeded = this.source.isSucceeded();
        int seq1 = sequenceNumber;
        int i4 = seq1 & 0x45;
        int i5 = (seq1 | 0x45) & ~i4;
        int i6 = -(-(i4 << 1));
        int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
        stateIndex = i7 % 128;
        if (i7 % 2 != 0) {
            return isSucceeded;
        }
        throw null;
    }
}
