package util.sdk.core.request;

import util.token.TokenCreator;

/**
 * The listener that SuccessNotifier and ErrorNotifier report a token request's outcome to.
 */
class Requester$2 {
    final TokenCreator.TokenListener listener;

    Requester$2(TokenCreator.TokenListener listener) {
        this.listener = listener;
    }
}
