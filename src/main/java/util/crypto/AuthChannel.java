package util.crypto;

import android.util.Pair;

import java.util.List;

import util.io2.SecureString;
import util.provision.CertInfo;

/**
 * Declares four operations over certificate information and secret strings: finding a list entry,
 * describing it, aliasing and saving.
 */
public interface AuthChannel {

    int findIndex(SecureString secureString, List<Pair<String, SecureString>> list);

    String describe(CertInfo certInfo);

    void setAlias(String alias);

    void save(CertInfo certInfo);
}
