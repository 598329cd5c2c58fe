/*
 * Builds Ipms content as a CredentialSet, failing with UnsupportedEncodingException or
 * OobException.
 */
package util.oob.message;

import com.welrotec.idp.mobile.oob.OobException;

import java.io.UnsupportedEncodingException;

import util.auth.core.credential.CredentialSet;

public interface IpmsContentBuilder {
    CredentialSet buildIpmsContent() throws UnsupportedEncodingException, OobException;
}
