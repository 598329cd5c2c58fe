package util.x0;

import android.os.Bundle;
import android.view.View;

public interface SpanClickListener {

    /**
     * Handles a click on the given view with the span's state.
     *
     * @param v The view.
     * @param accessibilitySpan The state passed with the click.
     */
    boolean onSpanClicked(View v, SpanState accessibilitySpan);

    /**
     * Holds the extras bundle passed along with a click.
     */
    abstract class SpanState {
        /**
         * Null until setExtras is called; the reference is stored as passed.
         */
        public Bundle extras;

        public void setExtras(Bundle extras) {
            this.extras = extras;
        }
    }

    /**
     * The variants add no members; they differ only by type.
     */
    final class SpanVariantB extends SpanState {
    }

    final class SpanVariantC extends SpanState {
    }

    final class SpanVariantE extends SpanState {

    }

    final class SpanVariantH extends SpanState {

    }

    final class SpanVariantF extends SpanState {
    }

    final class SpanVariantD extends SpanState {
    }

    final class SpanVariantG extends SpanState {
    }
}
