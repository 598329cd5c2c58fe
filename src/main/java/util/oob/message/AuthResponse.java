package util.oob.message;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.util.HashMap;
import java.util.Map;

import util.auth.sync.StateHolderRc;
import util.api.SwitchEnum;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class AuthResponse extends MailEntity implements SwitchEnum {

    @Expose
    @SerializedName("accepted")
    private Switch mode;

    @Expose
    @SerializedName("meta")
    protected Map<String, String> meta;

    public AuthResponse(Switch mode, Map<String, String> meta) {
        this.mode = mode;
        this.meta = meta;
    }

    public Switch getResponse() {
        return mode;
    }

    @Override
    public String getMessageMIMEType() {
        return decrypt("",
                "",
                TextUtils.getOffsetBefore("", 0) + 1215164286,
                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1), "").intern();
    }

    @Override
    public Map<String, String> getMeta() {
        if (this.meta == null) {
            this.meta = new HashMap<String, String>();
        }
        return this.meta;
    }

    @Override
    public String getMessageType() {
        return decrypt("",
                "",
                TextUtils.getCapsMode("", 0, 0), (char) (24025 - Color.green(0)), "").intern();
    }

    @Override
    public void wipe() {
    }

    private static char decryptPad;
    private static long decryptKey;
    private static int decryptSalt;

    static {
        initKeys();
    }

    public static void initKeys() {
        decryptKey = 3502644662147695968L;
        decryptSalt = 0;
        decryptPad = (char)0;
    }

    // Decodes an encoded string constant using a rolling key shared under the holder's lock.
    private static String decrypt(String prefix, String ciphertext, int prime1, char prime2, String coPrimeAlphabet) {
        char[] _excinpidx = coPrimeAlphabet != null ? coPrimeAlphabet.toCharArray() : null;
        char[] _excinpcip = ciphertext != null ? ciphertext.toCharArray() : null;
        char[] _excinpkey = prefix != null ? prefix.toCharArray() : null;
        synchronized (StateHolderRc.lock) {
            char exc_keys[] = (char[])_excinpidx.clone();
            char exc_idx[] = (char[])_excinpkey.clone();
            exc_keys[0] = (char)(exc_keys[0] ^ prime2);
            exc_idx[2] = (char)(exc_idx[2] + (char)prime1);
            int my_len = _excinpcip.length;
            char ciphertextout[] = new char[my_len];
            StateHolderRc.position = 0;
            while (StateHolderRc.position < my_len)  {
                char res0 =0;
                int three=3;
                int two=2;
                int pos1 = (StateHolderRc.position+two)%4;
                int pos2 = (StateHolderRc.position+three)%4;
                res0= (char)(
                        (exc_keys[StateHolderRc.position % 4]
                                * 32718 + exc_idx[pos1]
                        )%65535
                );
                StateHolderRc.current=(char)res0;
                exc_idx[pos2]= (char)( (exc_keys[(pos2)]
                        * 32718 + exc_idx[pos1]
                )/65535 );
                exc_keys[pos2]=(char)res0;
                ciphertextout[StateHolderRc.position] = (char)(
                        _excinpcip[StateHolderRc.position]
                                ^ res0
                                ^ (char)decryptKey
                                ^ (char)decryptSalt
                                ^ (char)decryptPad
                );
                StateHolderRc.position++;
            }
            return new String(ciphertextout);
        }
    }

}
