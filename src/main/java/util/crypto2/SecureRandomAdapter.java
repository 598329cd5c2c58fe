package util.crypto2;

import java.security.SecureRandom;

import util.auth.crypto.ArrayWiper;

/**
 * SecureRandom that fills requested bytes through ArrayWiper.
 */
class SecureRandomAdapter extends SecureRandom {
  public SecureRandomAdapter() {}

  @Override
  public synchronized void nextBytes(byte[] bytes) {
    ArrayWiper.wipe(bytes);
  }
}
