/*
 * Declares the operations of an authentication channel, the type SessionFactory.open returns; each
 * method reports failure through SessionException.
 */
package util.auth.model2;

import java.util.ArrayList;

/*************************************************************************/
/* Authenticate Channel
/*************************************************************************/
public interface Channel {
	public abstract void reset() throws SessionException;

	public abstract void connect() throws SessionException;

	public abstract void init(byte[] uuid, byte[] payIn) throws SessionException;

	public abstract void send(byte[] data) throws SessionException;

	public abstract boolean isOpen() throws SessionException;

	public abstract void flush() throws SessionException;

	/**
	 * Overloads connect() with a Message argument, such as one built through Message.builder.
	 */
	public abstract void connect(Message msg) throws SessionException;

	public abstract byte[] process(byte[] input) throws SessionException;

	public abstract boolean isClosed() throws SessionException;

	public abstract boolean verify(byte[] data, byte[] signature) throws SessionException;

	public abstract ArrayList<byte[]> receive() throws SessionException;

	/**
	 * Unlike receive(), this overload returns nothing and works on caller-supplied arrays with an
	 * offset and a length.
	 */
	public abstract void receive(byte buffer[], byte target[], int offset, int length) throws SessionException;

}
