package util.a.y.provision;

import java.util.concurrent.Semaphore;

import util.model.CopyableKey;
import util.auth.client2.Packet;
import util.auth.crypto.ArrayWiper;

class PinEntryHandler2 {

	/////////////////////////////////////////////////////////////////
	// control-flow state counters
	private static int step = 1;
	private static int phase;
	/////////////////////////////////////////////////////////////////
	private final Semaphore semaphore;
	private Packet pinOne;
	private Packet pinTwo;

   /**
   *  Default constructor if semaphore not used 
   **/
	public PinEntryHandler2() {
		this.semaphore = null;
	}

   /**
   *  Constructor using a semaphore
   **/
	public PinEntryHandler2(Semaphore semaphore) {
		this.semaphore = semaphore;
	}

   /**
   * Release the semaphore if used (onPinEntered, onPinEntryCancelled)
   **/
	private void releaseSemaphore() {
		int start = phase;
		int next = start + 0x75;
		step = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
		if (semaphore != null) {
			int check = start + 0x47;
			step = check % 128;
			semaphore.release();
			if (check % 2 == 0) {
				throw new ArithmeticException("/ by zero");
			}
			phase = (step + 62 - 1) % 128;
		}
		phase = (step + 0x1F) % 128;
	}

   /**
   * Returns a copy of the pin or null if no pin has been set 
   **/
	public Packet getPinOne() {
		int start = step;
		int next = start + 121 - 1 - 1;
		phase = next % 128;
		if (next % 2 != 0) {
			throw new ArithmeticException("/ by zero");
		}
		Packet copy;
		if (pinOne == null) {
			phase = (start + 3) % 128;
			copy = null;
		} else {
			copy = pinOne.copy();
			phase = (step + 1) % 128;
		}
		step = (phase + 7) % 128;
		return copy;
	}

   /**
   * Wipes the pins that have been set
   **/
	public void wipePins() {
		step = (phase + 21) % 128;
		if (pinOne != null) {
			phase = (step + 0x69) % 128;
			pinOne.wipe();
			step = (phase + 0x21) % 128;
		}
		if (pinTwo != null) {
			int check = phase + 0x59;
			step = check % 128;
			pinTwo.wipe();
			if (check % 2 == 0) {
				throw null;
			}
		}
		int last = step + 0x50 - 1;
		phase = last % 128;
		if (last % 2 != 0) {
			throw null;
		}
	}

   /**
   *  Method called when a pin has been entered
   **/
	public void onPinEntered(CopyableKey firstPin, CopyableKey secondPin) {
		step = (phase + 0x6B) % 128;
		ArrayWiper.prime(new Object[0]);
		ArrayWiper.prime(new Object[0]);
		pinOne = (Packet) firstPin.copy();
		pinTwo = (Packet) secondPin.copy();
		releaseSemaphore();
		int last = step + 7 - 1 - 1;
		phase = last % 128;
		if (last % 2 != 0) {
			throw null;
		}
	}

   /**
   * Method called when a pin has not been provided
   **/
	public void onPinEntryCancelled() {
		int next = step + 0x12 - 1;
		phase = next % 128;
		wipePins();
		releaseSemaphore();
		if (next % 2 != 0) {
			throw null;
		}
		phase = (step + 0x77) % 128;
	}

   /**
   * Returns a copy of the pin or null if no pin has been set 
   **/
	public Packet getPinTwo() {
		int start = phase;
		step = (start + 0x77) % 128;
		Packet copy;
		if (pinTwo != null) {
			copy = pinTwo.copy();
			phase = (step + 6 - 1) % 128;
		} else {
			int check = start + 0x65;
			step = check % 128;
			if (check % 2 == 0) {
				throw new ArithmeticException("/ by zero");
			}
			copy = null;
		}
		int last = phase + 0x29;
		step = last % 128;
		if (last % 2 == 0) {
			throw null;
		}
		return copy;
	}

}
