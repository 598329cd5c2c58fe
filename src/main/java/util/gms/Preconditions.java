/*
 * Argument, state and thread checks that throw on failure and otherwise return normally. The value
 * checks hand the value back, so they can be used inside assignments. Each check has a form
 * without a message and a form whose message is String.valueOf of the given object, so a null
 * message object gives the text null.
 */
package util.gms;

import android.text.TextUtils;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

import com.google.android.gms.common.util.zzb;

public final class Preconditions
{
    public static void checkArgument(final boolean b)
    {
        if (!b)
        {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(final boolean b, final Object o)
    {
        if (!b)
        {
            throw new IllegalArgumentException(String.valueOf(o));
        }
    }

    @EnsuresNonNull({"#1"})
    public static String checkNotEmpty(final String s)
    {
        // TextUtils.isEmpty treats both null and zero-length strings as empty, so both throw; a
        // whitespace-only string passes.
        if (TextUtils.isEmpty(s))
        {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return s;
    }

    @EnsuresNonNull({"#1"})
    public static String checkNotEmpty(final String s, final Object o)
    {
        if (TextUtils.isEmpty(s))
        {
            throw new IllegalArgumentException(String.valueOf(o));
        }
        return s;
    }

    public static void checkNotOnMainThread()
    {
        checkNotOnMainThread("Must not be called on the main application thread");
    }

    public static void checkNotOnMainThread(final String s)
    {
        // The thread test itself is done by zzb.zza(); a true result throws IllegalStateException
        // with the given message.
        if (zzb.zza())
        {
            throw new IllegalStateException(s);
        }
    }

    @EnsuresNonNull({"#1"})
    public static <T> T checkNotNull(final T t)
    {
        // Returns the same reference, so a caller can write field = checkNotNull(arg) in one step.
        if (t == null)
        {
            throw new NullPointerException("null reference");
        }
        return t;
    }

    @EnsuresNonNull({"#1"})
    public static <T> T checkNotNull(final T t, final Object o)
    {
        if (t == null)
        {
            throw new NullPointerException(String.valueOf(o));
        }
        return t;
    }

    public static void checkState(final boolean b, final Object o)
    {
        if (!b) {
            throw new IllegalStateException(String.valueOf(o));
        }
    }
}
