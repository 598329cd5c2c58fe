/*
 * Listener type with one void, no-argument onResult method; Authenticator obtains instances from
 * Envelope.createListener.
 */
package util.auth.codec6;

/*************************************************************************/
/* AuthListener 认证授权事件监听器
/*************************************************************************/
public interface AuthListener {

	public abstract void onResult();

}
