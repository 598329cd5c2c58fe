/*
 * Holds a result factory and a secure channel, and sends text over that channel after binding it
 * to the factory's session, clearing any pending transaction first. toBytes packs the low 8 bits
 * of an int into a one-byte array. The nested FailureInfo carries the error, config and extras map
 * of a failed operation. BufferLinker and FailureInfo each keep their own static flowSeed and
 * flowState pair, updated on each call and reduced modulo 128.
 */
package util.sdk.core.exchange;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpNetworkException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.otp.provisioning.IdpProvisioningException;

import java.util.Map;

import util.protector.ProtectorConfig;
import util.auth.binding.SecureChannel;
import util.auth.crypto.ArrayWiper;
import util.auth4.AuthException;
import util.a.y.provision.AuthTransaction;
import util.a.y.provision.ResultFactory;

public class BufferLinker {
    private static int flowState;
    private static int flowSeed = 1;
    public ResultFactory resultFactory;
    public SecureChannel channel;
    protected AuthTransaction transaction;

    /**
     * 构造器
     *
     * @param resultFactory 结果工厂
     * @param channel       安全通道
     */
    public BufferLinker(ResultFactory resultFactory, SecureChannel channel) {

        ArrayWiper.checkArguments(resultFactory, channel);

        this.resultFactory = resultFactory;
        this.channel = channel;
    }

    /**
     * 将数字编码为字节数组
     *
     * @param value 原始数字
     * @return 数字对应的字节数组
     */
    public static byte[] toBytes(int value) {

        int step = flowState + 13;
        flowSeed = step % 128;
        byte[] bytes;
        // With flowState 0, step is 13, odd, so the ternary yields 73 and the else branch builds
        // the one-element array.
        if ((step % 2 == 0 ? 46 : 73) != 73) {
            bytes = new byte[1];
            bytes[1] = (byte) value;
        } else {
            // The cast keeps only the low 8 bits, so value 300 becomes 44 and 255 becomes -1.
            bytes = new byte[]{(byte) value};
        }
        return bytes;
    }

    public void send(final String text, final int code) throws IdpNetworkException, IdpStorageException, PasswordManagerException, DeviceFingerprintException, IdpProvisioningException, AuthException {

        int seed = BufferLinker.flowSeed;
        int combined = seed | 0x65;
        // ~(seed & 0x65) & combined is seed ^ 0x65 and ~-x is x - 1, so step is 2 * (seed | 0x65)
        // - (seed ^ 0x65), which is seed + 101; flowSeed 1 gives 102.
        int step = (combined << 1) - ~-(~(seed & 0x65) & combined) - 1;
        flowState = step % 128;
        int parity = step % 2;

        ArrayWiper.checkArguments(new Object[]{});
        ArrayWiper.checkArguments(new Object[]{});

        // Cleared before binding, so a transaction from an earlier send is not carried into this
        // one.
        transaction = null;

        // The channel is bound to the factory's session before any text is sent over it.
        resultFactory.getSession().bind(channel);

        // 发送消息
        channel.send(text);

        int state = flowState;
        int xored = state ^ 0x35;
        int carried = (state & 0x35) << 1;
        // (xored | carried) * 2 - (carried ^ xored) is xored + carried, which is state + 53;
        // flowState 102 gives 155 and flowSeed 27.
        int next = ((xored | carried) << 1) - (carried ^ xored);
        BufferLinker.flowSeed = next % 128;
        int nextParity = next % 2;
    }

    /**
     * 执行失败信息
     */
    public class FailureInfo {
        private static int flowSeed;
        private static int flowState = 1;

        private ProtectorConfig config;
        private Map<String, String> extras;
        private IdpException error;

        /**
         * 构造器
         *
         * @param error   异常原因
         * @param config  配置
         * @param extras  附加数据
         */
        public FailureInfo(IdpException error, ProtectorConfig config, Map<String, String> extras) {

            // The map is stored by reference, so getExtras returns the same map the caller passed
            // in.
            this.error = error;
            this.config = config;
            this.extras = extras;
        }

        /**
         * 获取异常
         *
         * @return 错误原因
         */
        public IdpException getError() {

            int seed = flowSeed;
            int step = (seed & 0x14) + (seed | 0x14) - 1;
            flowState = step % 128;
            int parity = step % 2;
            IdpException result = error;
            // Uses seed rather than the updated flowState: next is seed + 47, so with seed 0 it is
            // 47, odd, the ternary yields 97 and the error is returned.
            int next = ((seed | 0x30) << 1) - (seed ^ 0x30) - 1;
            flowState = next % 128;
            if ((next % 2 == 0 ? 59 : 97) == 97) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public Map<String, String> getExtras() {

            int state = flowState;
            int doubled = (state ^ 0x67 | state & 0x67) << 1;
            int negated = -(state & ~0x67 | ~state & 0x67);
            // doubled plus negated reduces to state + 103; flowState 1 gives 104, even, so the
            // ternary yields 7 and the extras map is returned.
            int step = ((doubled | negated) << 1) - (doubled ^ negated);
            flowSeed = step % 128;
            if ((step % 2 != 0 ? 17 : 7) != 17) {
                Map<String, String> result = this.extras;
                // next is state + 123, so flowSeed ends at 124 for state 1.
                int next = ((state | 0x7b) << 1) - (~state & 0x7b | state & ~0x7b);
                flowSeed = next % 128;
                int parity = next % 2;
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        public ProtectorConfig getConfig() {

            int state = flowState;
            int doubled = (state | 0x5f) << 1;
            int negated = -(state & ~0x5f | ~state & 0x5f);
            int step = ((doubled | negated) << 1) - (doubled ^ negated);
            flowSeed = step % 128;
            int parity = step % 2;
            ProtectorConfig result = this.config;
            // The first step is state + 95 and next is state + 85; flowState 1 leaves flowSeed at
            // 86.
            int next = state + 87 - 1 + 0 - 1;
            flowSeed = next % 128;
            int nextParity = next % 2;
            return result;
        }
    }
}
