package com.welrotec.idp.mobile.core.root;

import com.welrotec.idp.mobile.core.IdpRuntimeException;

/**
 * Runtime exception of the root policy.
 */
public class RootPolicyException extends IdpRuntimeException {
}
