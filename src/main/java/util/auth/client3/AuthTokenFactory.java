package util.auth.client3;

import android.view.View;
import util.auth.model2.AuthType;
import util.auth.model2.Channel;
import util.auth.model2.SessionException;

/**
 * Creates the Channel for an AuthType from its string data.
 */
public class AuthTokenFactory {

    
    /**
     * Creates the Channel for the given AuthType from the given string data.
     * Returns null for a type that has no Channel here.
     * @throws SessionException if the data is null or empty, or the type is null
     */
    public Channel create(AuthType authType, String data) throws SessionException {
        if(data != null && data.length() !=0) {
            if(authType != null) {
                switch(authType) {
                    case CLIENT:
                        return new AuthClient(data);
                    case ENCODED:
                        return new StringDecoder(data);
                    case CIPHER:
                        return new CipherAuth(data);
                    default:
                        return null;
                }
            }
        }
        // getSize(0) is 0, so the decode key is 127
        int size = View.MeasureSpec.getSize(0);
        throw new SessionException(decode(null,null,(size & 0x7f) + (size | 0x7f),"").intern(), 10310);
    }

    private static char[] chars = {};

    private static boolean useBytes = true, useChars = true;
    private static int keyOffset = 146;

    private static String decode(int[] array,String val,int key,String val2){
        try {
            byte[] a = null;
            if (val2!=null) {
                a = val2.getBytes("ISO-8859-1");
            }
            char[] valChars = null;
            if (val != null) {
                valChars = val.toCharArray();
            }

            int i, arrayLength;
            char[] result;
            int off = keyOffset;
            char[] table = chars;
            if (useBytes){
                arrayLength = a.length;
                result = new char[arrayLength];
                for (i=0;i<arrayLength;i++){
                    result[i] = (char)(table[a[arrayLength-1-i]+key]-off);
                }
                return new String(result);
            }else if (useChars) {
                arrayLength = valChars.length;
                result = new char[arrayLength];
                for (i=0;i<arrayLength;i++){
                    result[i] = (char)(table[valChars[arrayLength-1-i]-key]-off);
                }
                return new String(result);
            }
            arrayLength = array.length;
            result = new char[arrayLength];
            for (i=0;i<arrayLength;i++){
                result[i] = (char)(table[array[arrayLength-1-i]-key]-off);
            }
            return new String(result);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
