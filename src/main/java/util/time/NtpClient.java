package util.time;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Date;

/**
 * Network time for the verification screens, in place of the TrueTime library the app was built
 * with (not served by Maven Central): sync() asks an NTP server once (SNTP, RFC 4330) and keeps
 * the offset between its clock and the device's; now() is the device time corrected by that offset.
 * The server is a setting: the system property "ntp.server" ("host" or "host:port"), else the host
 * the caller names.
 */
public final class NtpClient {

    private static final NtpClient INSTANCE = new NtpClient();

    /** Seconds between 1900 (NTP's epoch) and 1970 (Java's). */
    private static final long EPOCH_OFFSET_SECONDS = 2208988800L;

    private static volatile boolean initialized;
    private static volatile long offsetMillis;

    public static final String SERVER_PROPERTY = "ntp.server";
    private static final int NTP_PORT = 123;

    public String host = "time.google.com";
    public boolean logging;
    public int timeoutMillis = 30000;

    private NtpClient() {
    }

    public static NtpClient getInstance() {
        return INSTANCE;
    }

    public NtpClient withHost(String host) {
        String server = System.getProperty(SERVER_PROPERTY);
        this.host = server != null && server.length() > 0 ? server : host;
        return this;
    }

    public NtpClient withLogging(boolean logging) {
        this.logging = logging;
        return this;
    }

    public NtpClient withTimeout(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    /**
     * One request to the host; on success the offset is kept and isInitialized() turns true.
     */
    public void sync() throws IOException {
        byte[] buffer = new byte[48];
        // Leap indicator 0, version 3, mode 3 (client).
        buffer[0] = 0x1B;
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMillis);
            int colon = host.lastIndexOf(':');
            InetAddress address = InetAddress.getByName(colon > 0 ? host.substring(0, colon) : host);
            int port = colon > 0 ? Integer.parseInt(host.substring(colon + 1)) : NTP_PORT;
            long requestTime = System.currentTimeMillis();
            socket.send(new DatagramPacket(buffer, buffer.length, address, port));
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = System.currentTimeMillis();

            long receiveTime = readTimestamp(buffer, 32);
            long transmitTime = readTimestamp(buffer, 40);
            offsetMillis = ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
            initialized = true;
            if (logging) {
                System.out.println("NtpClient: offset " + offsetMillis + " ms from " + host);
            }
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Date now() {
        return new Date(System.currentTimeMillis() + offsetMillis);
    }

    /** An NTP timestamp (seconds and fraction since 1900) as Java milliseconds. */
    private static long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUnsigned32(buffer, offset);
        long fraction = readUnsigned32(buffer, offset + 4);
        return (seconds - EPOCH_OFFSET_SECONDS) * 1000 + (fraction * 1000L) / 0x100000000L;
    }

    private static long readUnsigned32(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xFFL) << 24) | ((buffer[offset + 1] & 0xFFL) << 16)
                | ((buffer[offset + 2] & 0xFFL) << 8) | (buffer[offset + 3] & 0xFFL);
    }
}
