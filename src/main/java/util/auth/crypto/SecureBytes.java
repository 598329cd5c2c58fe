/*
 * Holds its own copy of a byte array. The constructor clones its input and can then wipe the
 * caller's array. toByteArray and copy hand out further clones, and wipe passes the held array to
 * ArrayWiper. equals and hashCode work on temporary clones that are wiped in finally blocks, so
 * comparing leaves no extra copies behind.
 */
package util.auth.crypto;

import java.util.Arrays;

import util.io2.SecureByteArray;
import util.io2.Wipeable;

public class SecureBytes implements SecureByteArray {
	protected byte[] values = null;
	
	public SecureBytes(){
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		Object ret = this.copy();
		return ret;
	}
	public Wipeable cloneWipeable(){
		return copy();
	}

	/**
	 * Cloning comes before the optional wipe, so the held copy keeps the original bytes even when
	 * the caller's array is destroyed.
	 */
	public SecureBytes(byte[] src, boolean destroySrc){
		ArrayWiper.guard(new Object[]{});
		values = src.clone();
		
		if (destroySrc){
			ArrayWiper.wipe(src);
		}
	}
	@Override
	public SecureByteArray copy(){
		// Passing false keeps this instance's array intact while the new instance takes its own
		// clone.
		SecureBytes ret = new SecureBytes(this.values, false);
		return ret;
	}
	@Override
	public boolean equals(Object obj){
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		SecureBytes other = (SecureBytes)obj;
		
		byte[] myVals = null;
		byte[] otherVals = null;
		try{
			myVals = this.toByteArray();
			otherVals = other.toByteArray();
			return Arrays.equals(myVals, otherVals);
		} finally {
			ArrayWiper.wipeBoth(myVals, otherVals);
		}
	}
	
	@Override
	public int hashCode(){
		byte[] viaBytes = null;
		int retVal = 0;
		
		try{
			viaBytes = this.toByteArray();
			retVal = 31 + Arrays.hashCode(viaBytes);
		} finally{
			ArrayWiper.wipe(viaBytes);
		}
		return retVal;
	}
	@Override
	public int length(){
		byte[] vals = this.values;
		return vals.length;
	}

	@Override
	public byte[] toByteArray(){
		return this.values.clone();
	}

	@Override
	public void wipe(){
		ArrayWiper.wipe(this.values);
	}

}
