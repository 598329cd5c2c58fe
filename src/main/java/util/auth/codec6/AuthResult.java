/*
 * Value that Authenticator.authenticate returns, exposing an AuthListener and a byte array of
 * data.
 */
package util.auth.codec6;

/*************************************************************************/
/* 授权结果
/*************************************************************************/
public interface AuthResult {

	public abstract AuthListener listener();

	public abstract byte[] data();

}
