/*
 * Runnable that passes a stored config and extras map to the owner's listener through onSuccess
 * when run; the raw-typed map is handed over as received, and the counters are static and shared
 * by all instances.
 */
package util.sdk.core.request;

import java.util.Map;

import util.protector.ProtectorConfig;

class SuccessNotifier implements Runnable {
    private static int flowState = 1;
    private static int flowSeed;

    final Requester$2 owner; // Requester$2类实例引用
    final ProtectorConfig config; // 结果
    final Map extras;

    public SuccessNotifier(Requester$2 owner, ProtectorConfig config, Map extras) {

        this.owner = owner;
        this.config = config;
        this.extras = extras;
    }

    @Override
    public void run() {

        // With flowSeed 0, step is 79, odd, so the ternary yields 78 and the else branch calls
        // onSuccess.
        int step = flowSeed + 79;
        flowState = step % 128;
        if ((step % 2 == 0 ? 4 : 78) != 78) {

            // 调用监听器执行成功接口
            owner.listener.onSuccess(config, extras);
            try {
                int quotient = 32 / 0;
            } catch (Throwable throwable) {
                throw throwable;
            }
        } else {
            // 调用监听器执行成功接口
            owner.listener.onSuccess(config, extras);
        }
    }
}
