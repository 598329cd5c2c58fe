package com.welrotec.idp.mobile.otp.provisioning;

import com.welrotec.idp.mobile.core.IdpException;

public class IdpProvisioningException extends IdpException {

    public IdpProvisioningException(String message) {
        super(1000, 4000, message);
    }
}
