package util.auth.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonArray;
import util.auth.core.credential.CredentialSet;
import android.util.Base64;
import com.google.gson.reflect.TypeToken;
import util.auth.shared.sync.StateHolder;

public class AuthResponse
{
    public MessageRecord message;
    public MessageRecord pendingMessage;

    @SerializedName( value = "statusCode" )
    private int statusCode = -1;

    @SerializedName( value = "statusDescription" )
    private String statusDescription;

    @SerializedName( value = "formatStatusCode" )
    private int formatStatusCode = 0;

    @SerializedName( value = "formatStatusDescription" )
    private String formatStatusDescription = decodeString( false, new int[] {  }, "" ).intern(  );

    @SerializedName( value = "clientId" )
    private String clientId;

    @SerializedName( value = "authToken" )
    private String authToken;

    @SerializedName( value = "sessionCredentials" )
    private String sessionCredentials;

    @SerializedName( value = "notificationProfiles" )
    private JsonArray notificationProfiles;

    @SerializedName( value = "messagesPending" )
    private boolean messagesPending;

    // Counters stepped on every access; some parities lead to deliberate failures.
    private static int sequenceState = 1;
    private static int sequenceIndex = 0;
    // Source characters for decodeString.
    private static char[] charTable = new char[] {  };

    public static AuthResponse parse( byte[] input )
        throws JsonParseException
    {
        AuthResponse response = new Gson(  ).fromJson( new String( input ),
                AuthResponse.class );
        Map<String, Object> fields =
            ( Map<String, Object> )new Gson(  ).fromJson( new String( input ),
                new TypeToken<Map<String, Object>>() {
                }.getType(  ) );
        Iterator<Map.Entry<String, Object>> it = fields.entrySet(  ).iterator(  );

        while( it.hasNext(  ) )
        {
            sequenceIndex = ( sequenceState + 7 ) % 128;
            Map.Entry<String, Object> entry = it.next(  );
            String key = entry.getKey(  );

            if( key.equals( decodeString( false, new int[] {  }, "" ).intern(  ) ) )
            {
                response.message = parseMessage( entry );
            }

            if( !key.equals( decodeString( true, new int[] {  }, "" ).intern(  ) ) )
            {
                continue;
            }

            sequenceState = ( sequenceIndex + 47 ) % 128;
            response.pendingMessage = parseMessage( entry );
        }

        return response;
    }

    public String getStatusDescription(  )
    {
        int index = sequenceIndex;
        sequenceState = ( index + 21 ) % 128;
        String description = statusDescription;
        int next = index + 33;
        sequenceState = next % 128;

        if( ( next % 2 ) == 0 )
        {
            throw null;
        }

        return description;
    }

    public String getFormatStatusDescription(  )
    {
        int next = sequenceState + 57;
        sequenceIndex = next % 128;
        String description = formatStatusDescription;

        if( ( next % 2 ) != 0 )
        {
            int trap = 92 / 0;
        }

        return description;
    }

    public byte[] getClientIdBytes(  )
    {
        int next = sequenceState + 73;
        sequenceIndex = next % 128;
        String id = clientId;

        if( ( next % 2 ) != 0 )
        {
            int trap = 18 / 0;
        }

        if( id == null )
        {
            return null;
        }

        byte[] bytes = id.getBytes(  );
        sequenceIndex = ( sequenceState + 19 ) % 128;
        return bytes;
    }

    public int getFormatStatusCode(  )
    {
        int next = sequenceState + 81;
        sequenceIndex = next % 128;

        if( ( next % 2 ) != 0 )
        {
            throw null;
        }

        return formatStatusCode;
    }

    public byte[] getSessionCredentialsBytes(  )
    {
        int next = sequenceState + 89;
        sequenceIndex = next % 128;

        if( ( next % 2 ) == 0 )
        {
            String credentials = sessionCredentials;

            if( !( !( credentials != null ) ) )
            {
                byte[] bytes = credentials.getBytes(  );
                sequenceState = ( sequenceIndex + 61 ) % 128;

                return bytes;
            }

            return null;
        }

        throw null;
    }

    public MessageRecord getMessage(  )
    {
        int next = sequenceIndex + 25;
        int state = sequenceState = next % 128;
        MessageRecord current = message;
        sequenceIndex = ( state + 59 ) % 128;
        return current;
    }

    public CredentialSet getCredentials(  )
    {
        int index = sequenceIndex;
        sequenceState = ( index + 101 ) % 128;
        MessageRecord current = message;
        String timestamp = null;
        byte[] messageKey;

        if( current != null )
        {
            index += 5;
            sequenceState = index % 128;

            if( ( index % 2 ) == 0 )
            {
                throw null;
            }

            String contentType = current.contentType;

            if( contentType != null )
            {
                messageKey =
                    Base64.decode( contentType, Base64.DEFAULT );
            }
            else
            {
                messageKey = null;
            }
        }
        else
        {
            messageKey = null;
        }

        MessageRecord latest = message;

        if( latest != null )
        {
            int next = sequenceState + 109;
            sequenceIndex = next % 128;

            if( ( next % 2 ) != 0 )
            {
                throw null;
            }

            String createdAt = latest.providerId;

            if( createdAt != null )
            {
                timestamp = createdAt;
            }
        }

        return new CredentialSet.Builder( messageKey, timestamp ).build(  );
    }

    public CredentialSet getPendingCredentials(  )
    {
        MessageRecord pending = pendingMessage;
        String timestamp = null;
        byte[] messageKey;

        if( pending != null )
        {
            String contentType = pending.contentType;

            if( contentType != null )
            {
                sequenceState = ( sequenceIndex + 81 ) % 128;
                messageKey =
                    Base64.decode( contentType, Base64.DEFAULT );
            }
            else
            {
                messageKey = null;
            }
        }
        else
        {
            messageKey = null;
        }

        MessageRecord latest = pendingMessage;

        if( latest != null )
        {
            sequenceState = ( sequenceIndex + 57 ) % 128;
            String createdAt = latest.providerId;

            if( createdAt != null )
            {
                timestamp = createdAt;
            }
        }

        return new CredentialSet.Builder( messageKey, timestamp ).build(  );
    }

    public MessageRecord getPendingMessage(  )
    {
        int state = sequenceState;
        sequenceIndex = ( state + 95 ) % 128;
        MessageRecord pending = pendingMessage;
        sequenceIndex = ( state + 123 ) % 128;
        return pending;
    }

    public List<String> getNotificationProfiles(  )
    {
        JsonArray profiles = notificationProfiles;
        int i = 0;

        if( profiles != null )
        {
            List<String> names = new ArrayList<String>(  );
            sequenceIndex = ( sequenceState + 47 ) % 128;

            for( ; i < notificationProfiles.size(  ); i++ )
            {
                sequenceIndex = ( sequenceState + 89 ) % 128;
                names.add( notificationProfiles.get( i ).getAsString(  ) );
            }

            return names;
        }

        int next = sequenceIndex + 3;
        sequenceState = next % 128;

        if( ( next % 2 ) != 0 )
        {
            return null;
        }

        int trap = 31 / 0;
        return null;
    }

    public void clear(  )
    {
        int next = sequenceIndex + 9;
        sequenceState = next % 128;
        authToken = null;
        clientId = null;
        sessionCredentials = null;

        if( ( next % 2 ) == 0 )
        {
            throw null;
        }
    }

    public boolean isMessagesPending(  )
    {
        int state = sequenceState;
        sequenceIndex = ( state + 73 ) % 128;
        boolean pending = messagesPending;
        int next = state + 57;
        sequenceIndex = next % 128;

        if( ( next % 2 ) != 0 )
        {
            throw null;
        }

        return pending;
    }

    public byte[] getAuthTokenBytes(  )
    {
        int next = sequenceIndex + 51;
        int state = next % 128;
        sequenceState = state;
        String token = authToken;

        if( ( next % 2 ) == 0 )
        {
            int trap = 3 / 0;
        }

        if( !( !( token != null ) ) )
        {
            return token.getBytes(  );
        }

        state += 71;
        sequenceIndex = state % 128;

        if( ( state % 2 ) != 0 )
        {
            throw null;
        }

        return null;
    }

    public int getStatusCode(  )
    {
        int index = sequenceIndex;
        sequenceState = ( index + 57 ) % 128;
        int code = statusCode;
        sequenceState = ( index + 91 ) % 128;
        return code;
    }

    public static MessageRecord parseMessage( Map.Entry<String, Object> entry )
    {
        MessageRecord record = new MessageRecord(  );
        Map<String, Object> fields = ( Map<String, Object> )entry.getValue(  );

        if( fields.containsKey(
                    decodeString( false, new int[] {  }, "" ).intern(  ) ) )
        {
            record.messageId = ( String )fields.get(
                    decodeString( false, new int[] {  }, "" ).intern(  ) );
        }

        if( !( !( fields.containsKey(
                        decodeString( true, new int[] {  }, "" ).intern(  ) ) ) ) )
        {
            sequenceState = ( sequenceIndex + 107 ) % 128;
            record.content = ( String )fields.get(
                    decodeString( true, new int[] {  }, "" ).intern(  ) );
        }

        if( !( !( fields.containsKey(
                        decodeString( true, new int[] {  }, "" ).intern(  ) ) ) ) )
        {
            record.readNotificationRequested = ( Boolean )fields.get(
                    decodeString( true, new int[] {  }, "" ).intern(  ) );
        }

        if( !( !( fields.containsKey(
                        decodeString( true, new int[] {  }, "" ).intern(  ) ) ) ) )
        {
            record.contentType = ( String )fields.get(
                    decodeString( true, new int[] {  }, "" ).intern(  ) );
        }

        if( !( !( fields.containsKey(
                        decodeString( true, new int[] {  }, "" ).intern(  ) ) ) ) )
        {
            record.providerId = ( String )fields.get(
                    decodeString( true, new int[] {  }, "" ).intern(  ) );
            sequenceState = ( sequenceIndex + 93 ) % 128;
        }

        if( !( !( fields.containsKey(
                        decodeString( true, new int[] {  }, "" ).intern(  ) ) ) ) )
        {
            record.utcMessageExpireDate = Double.valueOf( ( ( Double )fields.get(
                    decodeString( true, new int[] {  }, "" ).intern(  ) ) )
                .doubleValue(  ) ).longValue(  );
        }

        int next = sequenceState + 43;
        sequenceIndex = next % 128;

        if( ( next % 2 ) != 0 )
        {
            int trap = 71 / 0;
        }

        return record;
    }

    // Rebuilds a string from charTable: optional mask, rotation, reversal and shift.
    private static String decodeString( boolean reverse, int[] params, String mask )
    {
        try
        {
            byte[] maskBytes = ( byte[] )( mask != null ? mask.getBytes( "" ) : mask );
            String result;

            synchronized( StateHolder.lock )
            {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = charTable;
                char[] chars = new char[length];
                System.arraycopy( table, offset, chars, 0, length );

                if( maskBytes != null )
                {
                    char[] unmasked = new char[length];
                    StateHolder.index = 0;
                    char previous = '\0';

                    while( true )
                    {
                        int i = StateHolder.index;

                        if( i >= length )
                        {
                            break;
                        }

                        if( maskBytes[i] == 1 )
                        {
                            unmasked[i] = ( char )( ( chars[i] << 1 ) + 1 - previous );
                        }
                        else
                        {
                            unmasked[i] = ( char )( ( chars[i] << 1 ) - previous );
                        }

                        previous = unmasked[i];
                        i++;
                        StateHolder.index = i;
                    }

                    chars = unmasked;
                }

                if( rotation > 0 )
                {
                    char[] copy = new char[length];
                    System.arraycopy( chars, 0, copy, 0, length );
                    int split = length - rotation;
                    System.arraycopy( copy, 0, chars, split, rotation );
                    System.arraycopy( copy, rotation, chars, 0, split );
                }

                if( reverse )
                {
                    char[] reversed = new char[length];
                    StateHolder.index = 0;

                    while( true )
                    {
                        int i = StateHolder.index;

                        if( i >= length )
                        {
                            break;
                        }

                        reversed[i] = chars[length - i - 1];
                        i++;
                        StateHolder.index = i;
                    }

                    chars = reversed;
                }

                if( shift > 0 )
                {
                    StateHolder.index = 0;

                    while( true )
                    {
                        int i = StateHolder.index;

                        if( i >= length )
                        {
                            break;
                        }

                        chars[i] -= params[2];
                        i++;
                        StateHolder.index = i;
                    }
                }

                result = new String( chars );
            }

            return result;
        }
        catch( Throwable thrown )
        {
            throw sneakyThrow( thrown );
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown )
        throws T
    {
        throw ( T )thrown;
    }
}
