/*
 * Credential that Authenticator.createCredential returns, exposing a CipherKey and a byte array.
 */
package util.auth.codec6;

/*************************************************************************/
/* 认证授权对象
/*************************************************************************/
public interface Credential {

	public abstract CipherKey cipherKey();

	public abstract byte[] bytes();

}
