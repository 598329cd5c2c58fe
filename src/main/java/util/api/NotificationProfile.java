package util.api;

/**
 * A channel through which the server notifies the client of new messages.
 */
public interface NotificationProfile {
}
