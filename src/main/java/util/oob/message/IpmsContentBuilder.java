package util.oob.message;

import com.welrotec.idp.mobile.oob.OobException;

import java.io.UnsupportedEncodingException;

import util.sdk.oob.data.CredentialSet;

public interface IpmsContentBuilder {
    CredentialSet buildIpmsContent() throws UnsupportedEncodingException, OobException;
}
