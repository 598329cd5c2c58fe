package com.welrotec.idp.mobile.core;

/**
 * Exception that is thrown when a attempt to hook the SDK is detected.
 */
public class IdpHookingException extends IdpRuntimeException {
}
