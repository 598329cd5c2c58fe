package util.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import prinera.hiq.ru.app.screens.general.dialogs.DialogNoConnection;

/**
 * Shows the app's "no connection" dialog as a fragment, so it survives with the activity's
 * fragments; its button closes it.
 */
public class NoInternetDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DialogNoConnection(getActivity(), this::dismiss);
    }
}
