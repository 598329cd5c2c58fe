package com.welrotec.idp.mobile.otp.provisioning;

/**
 * The data a token is provisioned from; the subclasses carry the request itself.
 */
public abstract class a {

    protected final int valueOf;

    public a(int valueOf) {
        this.valueOf = valueOf;
    }
}
