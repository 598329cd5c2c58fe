/*
 * Looks up string resources by name at run time. The constructor finds the package name from a
 * known resource id, and getStringByName searches only that package.
 */
package util.gms;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.R;

public class StringResources
{
    public final Resources resources;
    public final String packageName;

    public StringResources(final Context context)
    {
        Preconditions.checkNotNull(context);
        this.resources = context.getResources();
        // The package that owns this string resource is the one searched later.
        this.packageName = this.resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public String getStringByName(final String s)
    {
        final int identifier = this.resources.getIdentifier(s, "string", this.packageName);
        // getIdentifier returns 0 when no string of that name exists, so a missing name yields
        // null instead of an exception.
        if (identifier == 0)
        {
            return null;
        }
        return this.resources.getString(identifier);
    }
}
