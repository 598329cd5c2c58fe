package util.crypto2;

import util.auth.collect.MethodAnnotation;
import util.auth.common.sync.StateHolder;
import util.auth.crypto.block.BlockSource;
import util.auth.crypto.ArrayWiper;

public final class CipherUtil {

  private CipherUtil() {
  }

  /**
   * Формирует ключ заданной длины из последовательно вычисленных блоков.
   *
   * @param coreKey   источник блоков
   * @param m         входные данные
   * @param initBlock начальный блок
   * @param version   число итераций для каждого блока
   * @param size      размер ключа в байтах
   * @return ключ нужной длины
   */
  @MethodAnnotation
  public static byte[] process(BlockSource coreKey, byte[] m, byte[] initBlock, int version, int size) {
    byte[] key = new byte[size];
    int N = (int) Math.ceil(size / (double)coreKey.blockSize());

    // блоки нумеруются с 1, последний блок может быть неполным
    for (int i = 0; i < N; i ++) {
      byte[] block = deriveBlock(coreKey, m, initBlock, version, i + 1);
      if (i != N - 1) {
        System.arraycopy(block, 0, key, i * coreKey.blockSize(), coreKey.blockSize());
      } else {
        System.arraycopy(block, 0, key, i * coreKey.blockSize(), size - i * coreKey.blockSize());
      }
      ArrayWiper.wipe(block);
    }
    return key;
  }

  /**
   * Вычисляет один блок ключа.
   *
   * @param core источник блоков
   * @param m входные данные
   * @param initBlock начальный блок
   * @param version число итераций
   * @param curr номер блока (не больше 255)
   * @return блок ключа
   */
  @MethodAnnotation
  private static byte[] deriveBlock(BlockSource core, byte[] m, byte[] initBlock, int version, int curr) {
    if (curr > 255) {
      throw new IllegalArgumentException(transform(true,
          new int[]{},
          "").intern()
      );
    }

    byte[] key = new byte[core.blockSize()];

    // pub = initBlock || номер блока
    byte[] block;
    byte[] pub = new byte[initBlock.length + Integer.BYTES];
    byte[] index = {
    };
    index[3] = (byte) curr;
    System.arraycopy(initBlock, 0, pub, 0, initBlock.length);
    System.arraycopy(index, 0, pub, initBlock.length, Integer.BYTES);

    block = pub;
    // XOR результатов всех итераций, выполняется хотя бы одна
    int i = 0;
    do {
      block = BlockProcessor.process(core.key(), m, block);
      xorInto(key, block);
      i ++;
    } while (i < version);

    ArrayWiper.wipe(block);
    ArrayWiper.wipe(index);
    ArrayWiper.wipe(pub);
    return key;
  }

  /**
   * Формирует фиксированный начальный буфер из 23 байт.
   * @return буфер
   */
  private static byte[] createBuffer() {
    byte[] bytes = new byte[23];
    byte[] b_low = {
    };

    byte[] values = {
    };
    System.arraycopy(b_low, 0, bytes, 0, 23);
    xorInto(bytes, values);

    return bytes;
  }

  /**
   * Вычисляет 16-байтовый ключ из переданных данных (3 итерации).
   * @param plain входные данные
   * @return ключ длиной 16 байт
   */
  public static byte[] apply (byte[] plain) {
    byte[] buffer = createBuffer();

    try {
      return process (BlockSource.INSTANCE, plain, buffer, 3, 16);
    } finally {
      ArrayWiper.wipe(buffer);
    }
  }

  public static void xorInto (byte[] sn, byte[] val) {
    for (int i = 0; i < sn.length; i ++) {
      sn[i] ^= val[i];
    }
  }

  private static char[] table;
  static { initTable(); }

  public static void initTable() {
    table = new char[] {};
  }

  private static String transform(boolean rev, int[] ctrl, String orig) {
    try {
      byte[] bytes = orig != null ? orig.getBytes("ISO-8859-1") : null;
      synchronized (StateHolder.lock) {
        return __transform__(rev, ctrl, bytes);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static String __transform__(boolean rev, int[] ctrl, byte[] orig) {
    int ctrl0 = ctrl[0];
    int ctrl1 = ctrl[1];
    int ctrl2 = ctrl[2];
    int ctrl3 = ctrl[3];
    char[] cab = new char[ctrl1];
    System.arraycopy(table, ctrl0, cab, 0, ctrl1);
    char[] tmp;
    if (orig != null) {
      tmp = new char[ctrl1];
      char prev = 0;
      for (StateHolder.index = 0; StateHolder.index < ctrl1; StateHolder.index++) {
        if (orig[StateHolder.index] == 1) {
          tmp[StateHolder.index] = (char) ((cab[StateHolder.index] << 1) + 1 - prev);
        } else {
          tmp[StateHolder.index] = (char) ((cab[StateHolder.index] << 1) - prev);
        }
        prev = tmp[StateHolder.index];
      }
      cab = tmp;
    }

    if (ctrl3 > 0) {
      tmp = new char[ctrl1];
      System.arraycopy(cab, 0, tmp, 0, ctrl1);
      System.arraycopy(tmp, 0, cab, ctrl1 - ctrl3, ctrl3);
      System.arraycopy(tmp, ctrl3, cab, 0, ctrl1 - ctrl3);
    }
    if (rev) {
      tmp = new char[ctrl1];
      for (StateHolder.index = 0; StateHolder.index < ctrl1; StateHolder.index++) tmp[StateHolder.index] =
          cab[ctrl1 - StateHolder.index - 1];
      cab = tmp;
    }

    if (ctrl2 > 0) {
      for (StateHolder.index = 0; StateHolder.index < ctrl1; StateHolder.index++) {
        cab[StateHolder.index] -= ctrl[2];
      }
    }
    return new String(cab);
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }
}
