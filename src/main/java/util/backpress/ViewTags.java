package util.backpress;

/**
 * View.setTag(int, Object) throws unless the key is an application resource id, and readers must
 * use this same key.
 */
public final class ViewTags {

    // view tag key under which the back-pressed owner is stored
    public static final int onBackPressedTagKey = 2131231380;
}
