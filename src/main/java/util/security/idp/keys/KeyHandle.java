/*
 * Abstract handle for a key, made from a mode string and two integers, with equality and hashing
 * over all four fields so handles built from the same values match.
 */
package util.security.idp.keys;

public abstract class KeyHandle {

    private String mode;
    private int input;
    private boolean flag;
    private int extra;

    public KeyHandle(String mode, int input, int extra) {
        super();
        this.mode = mode;
		this.input = input;
		// flag is derived, never set on its own: input 0 gives false, input 5 gives true.
		this.flag = input != 0;
		this.extra = extra;
    }

    public String getMode() {
        return mode;
    }

    public int getInput() {
        return input;
    }

    public boolean isFlag() {
        return flag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Uses instanceof, so handles of different subclasses with equal fields count as equal.
        if (!(obj instanceof KeyHandle))
            return false;
        KeyHandle other = (KeyHandle) obj;
        if (getInput() != other.getInput())
            return false;
        if (isFlag() != other.isFlag())
            return false;
        if (extra != other.extra)
            return false;
        // A null mode throws NullPointerException here and in hashCode.
        return getMode().equals(other.getMode());
    }

    @Override
    public int hashCode() {
			final int prime = 31;
			int result = 0;
			result = prime * result + getMode().hashCode();
			result = prime * result + getInput();
			result = prime * result + (isFlag() ? 1 : 0);
			result = prime * result + extra;
			return result;
		}

}
