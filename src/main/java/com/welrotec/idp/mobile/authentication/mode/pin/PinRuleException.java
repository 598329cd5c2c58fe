package com.welrotec.idp.mobile.authentication.mode.pin;

import com.welrotec.idp.mobile.core.IdpException;

import java.util.Locale;

import util.model.Kind;

/**
 * Exception that is thrown when a PIN does not comply the defined PIN rules.
 */
public class PinRuleException extends IdpException {

    public final transient Kind rule;

    public PinRuleException(final Kind rule) {
        this(rule, "");
    }

    public PinRuleException(final Kind rule, final String message, final Object... args) {
        this(rule, null, message, args);
    }

    public PinRuleException(final Kind rule, final Throwable throwable, final String message, final Object... args) {
        super(1000, 3002, String.format(Locale.US, message, args), throwable);
        this.rule = rule;
    }

    /**
     * @return the violated rule.
     */
    public Kind getRule() {
        return rule;
    }
}
