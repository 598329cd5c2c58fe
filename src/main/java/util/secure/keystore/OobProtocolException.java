package util.secure.keystore;

import com.welrotec.idp.mobile.oob.OobException;

    //
    // This exception is thrown when a received message cannot be decoded.
public class OobProtocolException extends OobException {
    public OobProtocolException( Throwable throwable, String message )
    {
        super( 5019,  throwable, message );
    }

    public OobProtocolException( String message )
    {
        super( 5019,  message );
    }
}
