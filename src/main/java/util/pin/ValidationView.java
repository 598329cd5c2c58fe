/*
 * Six no-argument callbacks, which PinViewState records and forwards like PinView's own.
 */
package util.pin;

public interface ValidationView {


        void unknownError();
        void showIdentical();
        void showPalindrom();
        void showUniform();
        void showSeries();
        void length();
}
