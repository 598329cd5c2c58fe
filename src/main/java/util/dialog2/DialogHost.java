/*
 * Gives callers the hosting DialogFragment and a way to select an input field by number.
 */
package util.dialog2;

import androidx.fragment.app.DialogFragment;

public interface DialogHost {

    DialogFragment getDialogFragment();

    void selectInputField(int fieldNumber);
}
