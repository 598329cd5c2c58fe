/*
 * Shows the fragment_info_pin layout over the PIN screen, with a back button that closes it.
 * Closing removes the fragment and then calls the host activity's onBackPressed; in
 * FTNSetPinActivity, with infoShown set, that restores the keypad. announceViewTitle reads the
 * B_5_navigation_header string aloud to accessibility services.
 */
package prinera.hiq.ru.app.screens.general.pin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

import util.mvp.AccessibilityAnnounceable;
import util.base.BaseFragment;

public class InfoPinFragment extends BaseFragment implements AccessibilityAnnounceable {

    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    private void onBackButtonClicked(View v) {
        closeInfoFragment();
    }

    public void closeInfoFragment() {
        // The fragment is removed first, so the host's back handling only needs to restore its own
        // views.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        getActivity().onBackPressed();
    }

    @Override
    public void announceViewTitle() {
        // getView() is non-null only between onCreateView and view destruction, so this must be
        // called while the view exists.
        getView().announceForAccessibility(getResources().getString(R.string.B_5_navigation_header));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_info_pin, container, false);
        inflate.findViewById(R.id.backButton).setOnClickListener((this::onBackButtonClicked));
        return inflate;
    }
}
