/*
 * Runnable that hands a stored exception to the owner's listener through onError when run. The
 * owner and exception are fixed at construction, and the counters are static, so all instances
 * share them.
 */
package util.sdk.core.request;

import com.welrotec.idp.mobile.core.IdpException;

class ErrorNotifier implements Runnable {
    private static int flowSeed;
    private static int flowState = 1;

    final Requester$2 owner; // Requester$2类实例引用

    final IdpException NetType; // 异常

    public ErrorNotifier(Requester$2 owner, IdpException NetType) {

        this.owner = owner;
        this.NetType = NetType;
    }

    @Override
    public void run() {

        int seed = ErrorNotifier.flowSeed;
        int sum = (seed ^ 0xa) + ((seed & 0xa) << 1);
        // sum is seed + 10 and ~sum + 2 * sum is sum - 1, so step is seed + 9; with flowSeed 0 it
        // is 9, odd, so onError runs and run returns.
        int step = ~sum + ((sum & ~0) << 1);
        flowState = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            // 调用监听器执行失败接口
            owner.listener.onError(NetType);
            return;
        }
        owner.listener.onError(NetType);
        try {
            throw null;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }
}
