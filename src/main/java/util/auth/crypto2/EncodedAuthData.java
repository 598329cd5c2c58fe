package util.auth.crypto2;

import util.auth.common.sync.ShiftDecodeState;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERSequence;
import org.bouncycastle.asn1.BERTaggedObject;
import org.bouncycastle.asn1.ASN1EncodableVector;

/**
 * Структура из заголовка, идентификатора алгоритма и необязательных параметров
 */
public class EncodedAuthData extends ASN1Object {
    private static int primaryCounter = 1;
    private ASN1ObjectIdentifier header;
    private AlgorithmIdentifier algorithm;
    private ASN1OctetString params;
    private static int primaryResidue;

    // таблица символов для декодирования строк
    private static char[] encodedChars = {};


    private EncodedAuthData(ASN1Sequence data) {
        if ((data.size()) < 2)
            throw new IllegalArgumentException(transform(true, new int[]{}, "").intern());
        else {
            this.header = (ASN1ObjectIdentifier) data.getObjectAt(0);
            this.algorithm = AlgorithmIdentifier.getInstance(data.getObjectAt(1));
            if (data.size() > 2)
                this.params = ASN1OctetString.getInstance((ASN1TaggedObject) data.getObjectAt(2), false);
        }
    }

    public EncodedAuthData(ASN1ObjectIdentifier header, AlgorithmIdentifier algorithm, ASN1OctetString params) {
        this.header = header;
        this.algorithm = algorithm;
        this.params = params;

    }

    private static String transform(boolean reverse, int[] key, String data) {
        try {
            byte[] bytes = data != null ? data.getBytes("ISO-8859-1") : null;
            synchronized (ShiftDecodeState.lock) {
                char[] input;
                char[] output;
                int startOffset = key[0];
                int len = key[1];
                int mode = key[2];
                int numRotations = key[3];

                input = new char[len];
                for (int i = startOffset; i < startOffset + len; i++) {
                    input[i - startOffset] = encodedChars[i];
                }

                if (bytes != null) {
                    output = new char[len];
                    char key2 = 0;
                    ShiftDecodeState.index = 0;
                    while (ShiftDecodeState.index < len) {
                        int i = ShiftDecodeState.index;
                        if (bytes[i] == 1)
                            output[i] = (char) ((input[i] << 1) + 1 - key2);

                        else {
                            output[i] = (char) ((input[i] << 1) - key2);
                        }
                        key2 = output[i];
                        ShiftDecodeState.index = i + 1;
                    }
                    input = output;
                }

                if (numRotations > 0) {
                    // циклический сдвиг последовательности
                    output = new char[len];
                    System.arraycopy(input, 0, output, 0, len);
                    System.arraycopy(output, 0, input, len - numRotations, numRotations);
                    System.arraycopy(output, numRotations, input, 0, len - numRotations);
                }

                if (reverse) {
                    output = new char[len];
                    ShiftDecodeState.index = 0;
                    while (ShiftDecodeState.index < len) {
                        int i = ShiftDecodeState.index;
                        output[i] = input[len - i - 1];
                        ShiftDecodeState.index = i + 1;
                    }
                    input = output;
                }

                if (mode > 0) {
                    ShiftDecodeState.index = 0;
                    while (ShiftDecodeState.index < len) {
                        int i = ShiftDecodeState.index;
                        input[i] -= key[2];
                        ShiftDecodeState.index = i + 1;
                    }
                }

                return new String(input);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }

    }

    public static EncodedAuthData of(Object data) {
        int step = primaryCounter + 61;
        primaryResidue = step % 128;
        if (data instanceof EncodedAuthData) {
            EncodedAuthData result = (EncodedAuthData) data;
            int next = primaryCounter + 63;
            primaryResidue = next % 128;
            if (next % 2 != 0) {
                int trap = 51 / 0;
            }
            return result;
        }
        if (data != null) {
            return new EncodedAuthData(ASN1Sequence.getInstance(data));
        }
        return null;

    }


    public AlgorithmIdentifier getAlgorithm() {
        int step = primaryResidue + 119;
        primaryCounter = step % 128;
        if (step % 2 != 0) {
            return this.algorithm;
        }
        throw null;
    }

    public ASN1ObjectIdentifier getHeader() {
        int step = primaryCounter + 5;
        primaryResidue = step % 128;
        if (step % 2 == 0) {
            return this.header;
        }
        throw null;

    }

    public ASN1OctetString getParams() {
        int step = primaryCounter + 77;
        primaryResidue = step % 128;
        ASN1OctetString result = params;
        if (step % 2 != 0) {
            int trap = 99 / 0;
        }
        return result;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {

        ASN1EncodableVector vec = new ASN1EncodableVector(3);
        vec.add(this.header);


        vec.add(this.algorithm);

        if (this.params != null) {

            vec.add(new BERTaggedObject(false, 0, this.params));
            primaryResidue = (primaryCounter + 65) % 128;

        }
        BERSequence topLevel = new BERSequence(vec);
        primaryCounter = (primaryResidue + 89) % 128;
        return topLevel;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
