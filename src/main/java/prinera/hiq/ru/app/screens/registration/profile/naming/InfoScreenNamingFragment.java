/*
 * Shows an information page about naming the account, with a back button that closes it and a
 * title that can be read out for accessibility.
 */
package prinera.hiq.ru.app.screens.registration.profile.naming;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

import util.base.BaseFragment;
import util.mvp.AccessibilityAnnounceable;

public class InfoScreenNamingFragment extends BaseFragment implements AccessibilityAnnounceable {

    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b_4_info_screen_naming, container, false);

        view.findViewById(R.id.backButton).setOnClickListener(this::onBackClicked);

        return view;
    }

    private void onBackClicked(View view) {
        closeScreen();
    }

    public final void closeScreen() {
        // The fragment is removed first and then the activity's back handling runs;
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, where commit would throw.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        getActivity().onBackPressed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void announceViewTitle() {
        // getView is dereferenced directly, so this must only be called while the fragment's view
        // exists.
        getView().announceForAccessibility(getResources().getString(R.string.B_4_navigation_header));
    }
}
