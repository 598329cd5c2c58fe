/*
 * Attaches an OnBackPressedOwner to a view as a tag under ViewTags.onBackPressedTagKey. Calling it
 * again replaces the previous owner, and both arguments are checked to be non-null.
 */
package util.backpress;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewOnBackPressedKt {

    public static final void setOnBackPressedOwner(View view, OnBackPressedOwner onBackPressedDispatcherOwner){
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(onBackPressedDispatcherOwner, "onBackPressedDispatcherOwner");
        view.setTag(ViewTags.onBackPressedTagKey, onBackPressedDispatcherOwner);
    }
}
