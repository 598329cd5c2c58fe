/*
 * The account menu screen: it shows the selected account's name, a fingerprint on/off row, change
 * PIN, remove profile and a back button. Clicks go to MenuDeleteProfilePresenter, which decides
 * the outcome and calls back through the FingerprintView methods to show dialogs, change fragments
 * or start the PIN activity. The host activity must implement TransactionListener, checked in
 * onAttach, and BackButtonActivity, used by goBack. The bound views are valid only between
 * onCreateView and onDestroyView.
 */
package prinera.hiq.ru.app.screens.menu.delete.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BackButtonActivity;
import prinera.hiq.ru.app.screens.general.dialogs.DeleteProfileDialog;
import prinera.hiq.ru.app.screens.general.dialogs.DialogFingerprintEnabled;
import prinera.hiq.ru.app.screens.general.fingerprint.terms.FingerprintTermsFragment;
import prinera.hiq.ru.app.screens.general.pin.CheckPinCodeForChangeActivity;
import prinera.hiq.ru.app.screens.menu.main.MainMenuFragment;

import util.fingerprint2.FingerprintView;
import util.base.BaseFragment;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;

public class MenuChangeProfileFragment extends BaseFragment implements FingerprintView, AccessibilityAnnounceable {

    /**
     * Filled by Moxy through MenuChangeProfileFragment$$PresentersBinder; onCreateView uses it
     * right away.
     */
    @InjectPresenter
    MenuDeleteProfilePresenter presenter;

    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    //region view binding
    public Unbinder unbinder;

    @BindView(R.id.FPUseDividerTop)
    View divUseFingerprintTop;
    @BindView(R.id.FPUseDividerBottom)
    View divUseFingerprintBottom;
    @BindView(R.id.FPUseFingerprint)
    TextView txtUseFingerprint;
    @BindView(R.id.changePin)
    TextView changePin;
    @BindView(R.id.removeProfile)
    TextView removeProfile;
    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.profile_text)
    TextView profileText;
    //endregion

    public TransactionListener navigator;
    /**
     * Created again each time the view is created, tied to the current activity.
     */
    public DeleteProfileDialog deleteProfileDialog;

    /**
     * check if the activity implements the transactionFragmentListener
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Keeps the host as the navigator for fragment changes and activity starts.
            navigator = (TransactionListener) context;
        } catch (ClassCastException e) {
            // Rethrows with the host's name so that a wrong host is easy to identify.
            throw new ClassCastException(context.toString()
                    + " must implement TransactionFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_d2_menu_change_account_page, container, false);
        // The unbinder is kept so that onDestroyView can clear the view fields.
        unbinder = ButterKnife.bind(this, root);

        deleteProfileDialog = new DeleteProfileDialog(getActivity());

        changePin.setOnClickListener(this::onChangePinClicked);
        removeProfile.setOnClickListener(this::onRemoveProfileClicked);
        // Shown in the disabled color while it still keeps the click listener set above.
        removeProfile.setTextColor(getResources().getColor(R.color.menu_item_disabled));
        backButton.setOnClickListener(this::onBackButtonClicked);

        // May call goBack at once if no account is selected.
        presenter.loadAccountName();
        presenter.updateFingerprintOption();
        txtUseFingerprint.setOnClickListener(this::onFingerprintClicked);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment holds no views after they are destroyed.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host activity once the fragment is detached.
        navigator = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checks the fingerprint state again on every return to the screen, so enrollments changed
        // in system settings are noticed.
        presenter.refreshFingerprintState();
    }

    private void onChangePinClicked(View v) {
        presenter.onChangePinClicked();
    }

    @Override
    public void showDeleteProfileDialog(){
        deleteProfileDialog.show();
    }

    private void onRemoveProfileClicked(View v) {
        presenter.onRemoveProfileClicked();
    }

    private void onBackButtonClicked(View v) {
        presenter.onBackClicked();
    }

    //region implemented methods
    @Override
    public void showUseFingerprint(boolean value) {
        this.divUseFingerprintTop.setVisibility(View.VISIBLE);
        this.divUseFingerprintBottom.setVisibility(View.VISIBLE);
        this.txtUseFingerprint.setVisibility(View.VISIBLE);
        // value true means fingerprint is on, so the row offers disabling it and uses the disabled
        // color.
        this.txtUseFingerprint.setText(value ? R.string.F_4_fingerprint_menu_disable : R.string.F_4_fingerprint_menu_enable);
        this.txtUseFingerprint.setTextColor(getResources().getColor(value ? R.color.menu_item_disabled : R.color.text));
    }

    @Override
    public void hideUseFingerprint() {
        this.divUseFingerprintTop.setVisibility(View.GONE);
        this.divUseFingerprintBottom.setVisibility(View.GONE);
        this.txtUseFingerprint.setVisibility(View.GONE);
    }

    @Override
    public void goBack() {
        // If the activity does not handle back navigation itself, the main menu is shown instead.
        if (!((BackButtonActivity) getActivity()).handleBackNavigation()) {
            replaceFragment(new MainMenuFragment());
        }
    }

    private void onFingerprintClicked(View view) {
        presenter.onFingerprintClicked();
    }

    @Override
    public void showError(String error) {
        // The error text is not shown; a fixed dialog is displayed.
        DialogFingerprintEnabled.display(getActivity(), 1, null);
    }

    @Override
    public void showFingerprintTerms() {
        replaceFragment(new FingerprintTermsFragment());
    }

    @Override
    public void showActivityPin() {
        Intent i = new Intent(getActivity(), CheckPinCodeForChangeActivity.class);
        // Passes the "package" extra of the host's intent on to the PIN screen.
        i.putExtra("package", getActivity().getIntent().getStringExtra("package"));
        navigator.startActivity(i);
    }

    @Override
    public void showNotConfiguredDialog() {
        DialogFingerprintEnabled.display(getActivity(), 3, null);
    }

    @Override
    public void showExtraProfilesDialog() {
        DialogFingerprintEnabled.display(getActivity(), 4, null);
    }
    //endregion

    @Override
    public void replaceFragment(Fragment fragment) {
        // Passes enter and exit animations for both showing and popping the fragment.
        navigator.addFragment(fragment, R.anim.enter_from_bottom, R.anim.exit_to_bottom,
                R.anim.exit_to_bottom, R.anim.enter_from_bottom);
    }

    @Override
    public void showName(String name) {
        profileText.setText(name);
    }

    @Override
    public void showDisableDialog() {
        // The dialog reports the user's choice through onDeleteConfirmed.
        DialogFingerprintEnabled.display(getActivity(), 5, this::onDeleteConfirmed);
    }

    private void onDeleteConfirmed(boolean disable) {
        // Acts only on confirmation; deleteProfile on the presenter turns fingerprint off and
        // refreshes the row.
        if (disable) {
            presenter.deleteProfile();
        }
    }

    @Override
    public void announceViewTitle() {
        // profileText is null before binding and after unbind, so the announcement is skipped
        // then.
        if (profileText != null) {
            profileText.announceForAccessibility(profileText.getText());
        }
    }
}
