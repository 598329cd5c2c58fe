/*
 * Maps keys to values in a power-of-two array of singly linked chains, with a null key's entry
 * held apart in nullKeyNode. put spreads the key's hash, replaces the value of an equal key in
 * that slot's chain or prepends a new node, doubling the table first once the old size passes
 * threshold; get and containsKey walk the same chain. Static counters shared by all instances
 * advance on many calls, and several methods throw when one has the wrong parity.
 */
package util.collect;

import java.util.Arrays;

public class ChainedHashMap<K, V> {

    // bucket entry, chained through next
    public static class Node<K, V> {
        final K key;
        V value;
        /**
         * Spread hash cached at insertion; chain walks compare it before calling equals, and
         * growIfNeeded reads it to pick a node's new slot.
         */
        final int hash;
        Node<K, V> next;

        public Node(K key, V value, int hash, Node<K, V> node) {
            this.key = key;
            this.value = value;
            this.hash = hash;
            next = node;
        }

        // counter stays even and salt odd, so the parity check in toString never throws
        private static int counter;
        private static int salt = 1;
        private static long mask = -6740310683879940881L;

        /**
         * Takes the first char as a key and returns the later chars, each XORed with its index
         * times that key and with mask; s must be non-null and non-empty because src[0] is always
         * read.
         */
        private static String transform(String s) {
            char[] src = null;
            if (s != null) {
                counter = (salt + 79) % 128;
                src = s.toCharArray();
            }
            char key = src[0];
            char[] chars = new char[src.length - 1];
            for (int i = 1; i < src.length; i++) {
                chars[i - 1] = (char) (src[i] ^ i * key ^ mask);
                counter = (salt + 49) % 128;
            }
            return new String(chars);
        }

        @Override
        public final int hashCode() {
            int k;
            if (key == null) {
                counter = (salt + 25) % 128;
                k = 0;
            } else {
                k = key.hashCode();
                counter = (salt + 39) % 128;
            }
            int v = 0;
            if (value == null) {
                counter = (salt + 65) % 128;
            } else {
                v = value.hashCode();
            }
            return k ^ v;
        }

        @Override
        public final String toString() {
            String res = key + transform("").intern() + value;
            int next = counter + 33;
            salt = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return res;
        }
    }

    /**
     * Slot index is hash & (length - 1); lengths start at 2 in EMPTY_TABLE and only double, so
     * they stay powers of two.
     */
    transient Node<K, V>[] table;
    transient Node<K, V> nullKeyNode;
    transient int modCount;
    transient int size;

    /**
     * Starting at -1 makes the first non-null put grow into a fresh four-slot table before
     * inserting, so put never writes into the shared EMPTY_TABLE.
     */
    private transient int threshold;

    public ChainedHashMap() {
        super();
        table = EMPTY_TABLE;
        threshold = -1;
    }

    /**
     * Either replaces the null-key value and returns the old one, or creates the entry, counts it
     * in size and modCount, and returns null.
     */
    private V putNullKey(V value) {
        int next = configCounter + 115;
        int wrapped = next % 128;
        serviceCounter = wrapped;
        if (next % 2 != 0) {
            throw null;
        }
        Node<K, V> x = nullKeyNode;
        if (x == null) {
            wrapped += 41;
            configCounter = wrapped % 128;
            initNullKey(value);
            size++;
            modCount++;
            int after = configCounter + 17;
            serviceCounter = after % 128;
            if (after % 2 != 0) {
                throw null;
            }
            return null;
        }
        V oldValue = x.value;
        x.value = value;
        return oldValue;
    }

    public boolean isEmpty() {
        int start = serviceCounter;
        configCounter = (start + 25) % 128;
        boolean result = false;
        if (size == 0) {
            configCounter = (start + 89) % 128;
            result = true;
        }
        int next = start + 51;
        configCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    public void insert(K key, V value, int hash, int index) {
        // Prepends without checking for an equal key or touching size and modCount; put calls it
        // only after its chain scan finds no match.
        table[index] = new Node<>(key, value, hash, table[index]);
        configCounter = (serviceCounter + 7) % 128;
    }

    public V put(K key, V value) {
        if (key == null) {
            return putNullKey(value);
        }
        int hash = hash(key.hashCode());
        int i;
        for (Node<K, V> e = table[i = hash & table.length - 1];
             e != null;
             e = e.next) {
            int next = configCounter + 87;
            int wrapped = next % 128;
            serviceCounter = wrapped;
            // Only a node with the same cached hash is tested with equals; a match gets its value
            // replaced and returns the old one without a structural change.
            if (e.hash == hash) {
                wrapped += 121;
                configCounter = wrapped % 128;
                if (key.equals(e.key)) {
                    V oldValue = e.value;
                    e.value = value;
                    return oldValue;
                }
            }
        }
        ++modCount;
        // size++ tests the old size, so with threshold 3 the put that finds four entries grows the
        // table, and the slot is then recomputed against the new length rather than reusing i.
        insert(key, value, hash, (size++ > threshold) ? hash & growIfNeeded().length - 1 : i);
        return null;
    }

    public V get(Object key) {
        Node<K, V> e;
        if (key != null) {
            int h = key.hashCode();
            // Same spread hash() yields when serviceCounter is even: h = 0x100000 would hit slot 0
            // of a 16-slot table but becomes 0x112113, slot 3.
            int spread = h ^ (h >>> 20 ^ h >>> 12);
            int hash = spread ^ (spread >>> 7 ^ spread >>> 4);
            return (e = getNode(hash, key)) == null ? null : e.value;
        }
        V value = null;
        if ((e = nullKeyNode) != null) {
            value = e.value;
            configCounter = (serviceCounter + 83) % 128;
        }
        return value;
    }

    public void initNullKey(V value) {
        nullKeyNode = new Node<>(null, value, 0, null);
        configCounter = (serviceCounter + 25) % 128;
    }

    public void clear() {
        // An empty map is left untouched; otherwise slots are nulled but table length and
        // threshold stay.
        if (size != 0) {
            configCounter = (serviceCounter + 51) % 128;
            Arrays.fill(table, null);
            nullKeyNode = null;
            ++modCount;
            size = 0;
            serviceCounter = (configCounter + 29) % 128;
        }
    }

    private final Node<K, V> getNode(int hash, Object key) {
        // key must be non-null, as get ensures; a node matches on the same reference, or on an
        // equal cached hash followed by equals.
        Node<K, V> e = table[(table.length - 1) & hash];
        while (e != null) {
            int next = configCounter + 9;
            int wrapped = next % 128;
            serviceCounter = wrapped;
            K k = e.key;
            if (k != key) {
                if (e.hash != hash) {
                    e = e.next;
                    continue;
                }
                wrapped += 87;
                configCounter = wrapped % 128;
                if (!key.equals(k)) {
                    e = e.next;
                    continue;
                }
            }
            return e;
        }
        return null;
    }

    private static final Node[] EMPTY_TABLE;

    // configCounter stays odd and serviceCounter even, so the parity checks never fail
    private static int serviceCounter;
    private static char[] emptyChars;
    private static int configCounter;

    static {
        configCounter = 1;
        initEmptyChars();
        EMPTY_TABLE = new Node[2];
        int next = serviceCounter + 97;
        configCounter = next % 128;
    }

    // spreads the higher hash bits downward
    private static int hash(int h) {
        int start = serviceCounter;
        int next = start + 89;
        configCounter = next % 128;
        int result;
        // With serviceCounter even this branch runs, matching the spread get and containsKey
        // compute inline, so writes and lookups agree on the slot.
        if (next % 2 != 0) {
            int spread = h ^ (h >>> 20 ^ h >>> 12);
            result = spread >>> 4 ^ (spread >>> 7 ^ spread);
        } else {
            int mixed = h | h * 33 & h + 63;
            result = mixed + 5 & (mixed >>> 108 ^ mixed);
        }
        int after = start + 21;
        configCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return result;
    }

    private Node<K, V>[] resize(int n) {
        int next = configCounter + 65;
        serviceCounter = next % 128;
        Node<K, V>[] nodes;
        if (next % 2 == 0) {
            nodes = new Node[n];
            table = nodes;
            // Threshold is three quarters of the length, e.g. n = 8 gives 4 + 2 = 6.
            threshold = (n >> 1) + (n >> 2);
        } else {
            nodes = new Node[n];
            table = nodes;
            threshold = n >>> 0 >> (n >> 2);
        }
        return nodes;
    }

    private Node<K, V>[] growIfNeeded() {
        Node<K, V>[] oldTab = table;
        int oldLength = oldTab.length;
        // At 2^30 slots the table stops growing and put keeps filling the existing chains.
        if (oldLength == 1 << 30) {
            return oldTab;
        }
        Node<K, V>[] newTab = resize(oldLength * 2);
        if (size == 0)
            return newTab;
        // each chain is split by the new hash bit, keeping node order
        for (int i = 0; i < oldLength; ++i) {
            Node<K, V> node = oldTab[i];
            if (node != null) {
                // Doubling adds one index bit, so hash & oldLength sends a node to slot i or i +
                // oldLength, e.g. oldLength 4 and hash 6 move from slot 2 to slot 6.
                int highBit = node.hash & oldLength;
                newTab[i | highBit] = node;
                Node<K, V> next = node.next;
                configCounter = (serviceCounter + 63) % 128;
                Node<K, V> broken = null;
                Node<K, V> following;
                // Runs of nodes with the same high bit keep their links; at each switch the other
                // slot gets its head, or broken, the tail of that side's previous run, is linked
                // on, and broken moves to the tail of the run just left. E.g. hashes 1, 5, 9 in
                // slot 1 of four end as 1 then 9 in slot 1 and 5 alone in slot 5.
                for (; next != null; next = following) {
                    int nextHighBit = next.hash & oldLength;
                    if (nextHighBit != highBit) {
                        if (broken == null) {
                            newTab[i | nextHighBit] = next;
                        } else {
                            broken.next = next;
                        }
                        broken = node;
                        highBit = nextHighBit;
                    }
                    following = next.next;
                    serviceCounter = (configCounter + 3) % 128;
                    node = next;
                }
                // broken still points at the final run on the other side, so its link is cut to
                // end its own list.
                if (broken != null) {
                    int current = configCounter;
                    serviceCounter = (current + 75) % 128;
                    broken.next = null;
                    serviceCounter = (current + 25) % 128;
                }
            }
        }
        return newTab;
    }

    public static void initEmptyChars() {
        emptyChars = new char[1 >>> 1 >> 0];
    }

    public boolean containsKey(Object key) {
        int start = serviceCounter;
        int next = start + 119;
        configCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // Null keys are answered from nullKeyNode alone; with serviceCounter even, after is odd
        // and the first branch runs.
        if (key == null) {
            int after = start + 23;
            configCounter = after % 128;
            if (after % 2 != 0) {
                if (nullKeyNode == null)
                    return false;
            } else {
                Node<K, V> node = nullKeyNode;
                int trap = 57 / 0;
                if (node == null)
                    return false;
            }
            return true;
        }
        int h = key.hashCode();
        int spread = h ^ (h >>> 20 ^ h >>> 12);
        int hash = spread ^ (spread >>> 7 ^ spread >>> 4);
        for (Node<K, V> n = table[(table.length - 1) & hash]; n != null; n = n.next) {
            K k = n.key;
            if (k == key || (n.hash == hash && key.equals(k)))
                return true;
            serviceCounter = (configCounter + 57) % 128;
        }
        return false;
    }
}
