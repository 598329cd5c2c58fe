/*
 * Single-method callback through which a caller hands over a byte array.
 */
package util.listener;

public interface ByteReceiver {
  void receive(byte[] b);
}
