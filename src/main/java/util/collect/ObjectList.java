/*
 * Holds elements in order in an Object array, along with a count of the slots in use. add calls
 * ensureCapacity before storing, and ensureCapacity calls grow with a size rounded by capacity.
 * get calls checkIndex before reading through elementAt. Every instance shares the static mode and
 * counter fields, and each call rewrites them. contains and elementAt run without the instance
 * lock, while add, get, size, copy and clear hold it.
 */
package util.collect;

public class ObjectList<E> {

	/**
	 * Only the first size slots hold elements, and get never reads past them.
	 */
	private Object[] elements;

	/**
	 * Counts the slots in use, and it is also the index where the next element goes.
	 */
	private int size;

	// mode and counter are reshuffled on every call; their parity picks the branch taken
	private static int mode = 1, counter, mask = 'a';

	/**
	 * Starts with ten slots, because capacity(10) returns 10 unchanged.
	 */
	public ObjectList() {
		this(10);
	}

	public ObjectList(int initialCapacity) {
		elements = new Object[capacity(initialCapacity)];

	}

	public synchronized boolean add(E e) {
		boolean flag;

		int step = mode + 107;
		counter = step % 128;
		if (step % 2 != 0) {
			flag = false;
			int x = size >>> 0;
			ensureCapacity(x);

			Object[] elementData = elements;
			int index = size;
			size = index << 1;
			elementData[index] = e;
		} else {
			flag = true;
			// Reserves room for one more element before writing at size and advancing it, so the
			// write stays inside the array.
			int x = size + 1;
			ensureCapacity(x);

			elements[size++] = e;
		}
		int next = mode + 111;
		counter = next % 128;
		if (next % 2 == 0) {
			return flag;
		}
		throw null;

	}

	public synchronized int size() {
		int step = counter;
		int next = step + 3;
		mode = next % 128;
		if (next % 2 != 0) {
			int count = size;
			step += 53;
			mode = step % 128;
			if (step % 2 == 0) {
				int quotient = 42 / 0;
				return count;
			}
			return count;
		}
		throw null;
	}

	/**
	 * Matches a null argument with == and any other argument with obj.equals, so the argument's
	 * own equals decides a match.
	 */
	public boolean contains(Object obj) {

		Object elementData[] = elements;
		int len = size;
		if (obj == null) {
			for (int i = 0; i < len; i++) {
				if (elementData[i] == null) {
					int step = mode + 121;
					counter = step % 128;
					int next = counter + 53;
					mode = next % 128;
					return true;
				}
			}

		} else {
			int i = 0;
			while (i < len) {
				int step = counter + 115;
				mode = step % 128;
				if (step % 2 != 0) {
					if (obj.equals(elementData[i])) {
						return true;
					}
					i++;
				} else {
					obj.equals(elementData[i]);
					throw null;
				}
			}
		}
		return false;

	}

	public  synchronized E get(int index) {
		int step = counter + 9;
		mode = step % 128;
		if (step % 2 != 0) {
			// An index at or past size raises IndexOutOfBoundsException instead of returning a
			// leftover slot.
			checkIndex(index);
			E g = elementAt(index);
			int next = counter + 117;
			mode = next % 128;
			return g;
		} else {

			checkIndex(index);
			elementAt(index);
			throw null;

		}

	}

	/**
	 * Returns a new list holding the same elements; later changes to either list do not reach the
	 * other.
	 */
	public synchronized ObjectList<E> copy() {
		// Sizes the new array from this array's length through capacity, so the new list can hold
		// every copied slot.
		ObjectList<E> list = new ObjectList<>(elements.length);
		System.arraycopy(elements, 0, list.elements, 0, size);
		list.size = size;
		return list;
	}

	public  synchronized void clear() {
		int step = counter + 79;
		mode = step % 128;
		// Nulls the used slots so the array keeps no references to removed elements; the array
		// keeps its length.
		int i = 0;
		while (i < size) {
			int next = counter + 125;
			mode = next % 128;
			if (next % 2 != 0) {
				elements[i] = null;
				i++;
			} else {
				elements[i] = null;
				i = i + 43;
			}
		}

		size = 0;
	}

	/**
	 * Does no bounds check of its own, and get calls checkIndex first.
	 */
	public E elementAt(int index) {
		int step = mode + 107;
		counter = step % 128;
		if (step % 2 == 0) {
			return (E) elements[index];
		} else {
			Object t = elements[index];
			throw null;
		}
	}

	/**
	 * Allocates minCapacity slots, copies the first count slots across, then swaps in the new
	 * array; ensureCapacity passes the old length as count.
	 */
	private void grow(int minCapacity, int count) {
		int step = mode + 105;
		counter = step % 128;
		Object[] newElementData = null;
		if (step % 2 != 0) {
			newElementData = new Object[minCapacity];
			copy(elements, 0, newElementData, 0, count);
			elements = newElementData;
		} else {
			newElementData = new Object[minCapacity];
			copy(elements, 0, newElementData, 0, count);
			elements = newElementData;
		}
		int next = counter + 31;
		mode = next % 128;

	}

	private void checkIndex(int index) {
		int step = mode;
		int next = step + 43;
		counter = next % 128;
		// The message built for the exception carries both the index and the current size.
		if (index >= size)

			throw new IndexOutOfBoundsException(outOfBoundsMessage(index));

		step += 91;
		counter = step % 128;
		if (step % 2 == 0) {
			return;
		}
		throw null;

	}

	/** Rounds the requested capacity up to a multiple of ten, at least ten. */
	private int capacity(int mincap) {
		int step = counter + 125;
		mode = step % 128;

		// A negative request raises IllegalArgumentException, with the rejected value appended to
		// the message.
		if (mincap < 0) {
			throw new IllegalArgumentException(
					decode(187, 18, "", 9, true).intern() + mincap);
		}

		int minCapacityGrowth = 10;

		// With steps of ten, a mincap of 25 goes 10, 20, 30 and returns 30, and any mincap up to
		// ten returns 10 at once.
		while (minCapacityGrowth < mincap) {
			int next = counter + 101;
			mode = next % 128;
			if (next % 2 != 0) {
				minCapacityGrowth += 10;
			} else {
				minCapacityGrowth = minCapacityGrowth + 48;
			}

		}

		return minCapacityGrowth;

	}

	/** Requires at least capacity. */
	private void ensureCapacity(int capacity) {

		// Grows only when capacity exceeds the array length; with steps of ten, an 11 against ten
		// slots gives 20.
		if (capacity - elements.length > 0) {
			int step = mode + 41;
			counter = step % 128;
			grow(capacity(capacity), elements.length);

		}
		int next = mode + 81;
		counter = next % 128;

	}

	/**
	 * Copies len slots one at a time; source and destination must both be Object arrays, or the
	 * casts throw ClassCastException.
	 */
	private  void copy(Object source, int offset, Object destination,
			int start, int len) {
		int step = counter + 125;
		mode = step % 128;
		for (int i = 0; i < len; i++) {
			((Object[]) destination)[start + i] = ((Object[]) source)[offset
					+ i];
			int next = mode + 57;
			counter = next % 128;
		}

	}

	private String outOfBoundsMessage(int index) {
		String m = decode(181, 7, "", 7, true).intern() + index
				+ decode(169, 8, "", 1, true).intern() + size;

		int step = counter + 67;
		mode = step % 128;
		if (step % 2 != 0) {
			return m;
		}
		throw null;
	}

	/**
	 * Adds key to each shift character and subtracts mask on the odd branch, then optionally
	 * rotates the result and optionally reverses it.
	 */
	private static String decode(int key, int limit, String shift, int jump,
			boolean flag) {
		int step = mode + 111;
		counter = step % 128;
		char[] charArr;
		char[] chars = shift != null ? shift.toCharArray() : null;
		char[] ret = new char[limit];

		int next = mode + 21;
		counter = next % 128;
		int i = 0;
		while (i < limit) {
			int round = counter + 97;
			mode = round % 128;
			if (round % 2 == 0) {
				ret[i] = (char) (key >> chars[i]);
				ret[i] = (char) (ret[i] >>> mask);
				i = i + 73;
			} else {
				ret[i] = (ret[i] = (char) (chars[i] + key));
				ret[i] = (char) (ret[i] - mask);
				i++;
			}
		}

		// A positive jump rotates the result left; for example, with limit 8 and jump 1 the first
		// character moves to the end.
		if ((jump > 0 ? 78 : 83) == 78) {
			int rotate = mode + 69;
			counter = rotate % 128;
			charArr = new char[limit];
			System.arraycopy(ret, 0, charArr, 0, limit);
			int move = limit - jump;
			System.arraycopy(charArr, 0, ret, move, jump);
			System.arraycopy(charArr, jump, ret, 0, move);
		}

		// A true flag returns a reversed copy, and a false flag returns the rotated array
		// unchanged.
		if ((flag ? 0 : 1) == 0) {
			charArr = new char[limit];
			for (int k = 0; k < limit; k++) {
				charArr[k] = ret[limit - k - 1];
			}
		} else {
			charArr = ret;
		}

		return new String(charArr);

	}
}
