/*
 * Maps a PIN rule violation to the validation-view message that describes it.
 */
package util.errors;

import com.welrotec.idp.mobile.authentication.mode.pin.PinRuleException;

import util.model.Dimensions;
import util.model.Kind;
import util.model.KindFour;
import util.model.KindOne;
import util.model.KindThree;
import util.model.KindTwo;

import util.pin.ValidationView;

public class PinErrorHandler {

    /**
     * Checks the rule's class in a fixed order and calls the first matching view method; a rule of
     * any other class, or a null rule, reaches unknownError.
     */
    public static void handlePinRuleException(PinRuleException e, ValidationView viewState){

        Kind kind = e.getRule();
        if (kind instanceof KindOne) {
            viewState.showIdentical();
        } else if (kind instanceof Dimensions) {
            viewState.length();
        } else if (kind instanceof KindThree) {
            viewState.showUniform();
        } else if (kind instanceof KindTwo) {
            viewState.showPalindrom();
        } else if (kind instanceof KindFour) {
            viewState.showSeries();
        }  else {
            viewState.unknownError();
        }
    }

    /**
     * Used when there is no rule to inspect; it always shows the unknown-error message.
     */
    public static void handleGenericPinError(ValidationView viewState) {
        viewState.unknownError();
    }
}
