package util.provider;

import util.model.EndpointDefaults;

/**
 * A provisioned token's one-time code generator; {@link #getType()} tells which kind it is.
 */
public interface OtpProvider {

    EndpointDefaults getType();
}
