/*
 * Passes the server's answers on to caller callbacks through static helpers that take the holder
 * as their first argument. notifyCallback and notifyListener pass the Response on unchanged.
 * toResponse wraps a ResultRecord in a Requester together with this holder's notification
 * profiles.
 */
package util.core.oob.error;

import java.util.List;

import util.api.NotificationProfile;
import util.api.Response;
import util.api.ResponseCallback;
import util.api.ResultCallback;
import util.core.oob.data.ResponseData;

/**
 * Hands the server's answers, as the listeners ExecutorHolder$1 and ExecutorHolder$2 receive them,
 * to the caller's callbacks.
 */
public class ExecutorHolder {
    private final List<NotificationProfile> profiles;

    /**
     * The list is stored as given, not copied, so later changes to it show in responses built
     * afterward.
     */
    public ExecutorHolder(List<NotificationProfile> profiles) {
        this.profiles = profiles;
    }

    static void notifyCallback(ExecutorHolder holder, ResponseCallback callback, Response response) {
        callback.onResponse(response);
    }

    static void notifyListener(ExecutorHolder holder, ResultCallback callback, Response response) {
        callback.onResult(response);
    }

    static Response toResponse(ExecutorHolder holder, ResponseData.ResultRecord record) {
        return new Requester(record, holder.profiles, null);
    }
}
