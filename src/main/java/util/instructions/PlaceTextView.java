/*
 * Moxy view contract with a single command that takes two integers.
 */
package util.instructions;

import moxy.MvpView;

public interface PlaceTextView extends MvpView {
    void placeText(int first, int second);
}
