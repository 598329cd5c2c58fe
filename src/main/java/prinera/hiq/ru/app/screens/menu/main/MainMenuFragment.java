/*
 * Binds the menu rows and forwards each tap to the presenter, which answers through the
 * MainMenuView callbacks by toggling the profile rows and opening pages. Every page is pushed
 * through the host's TransactionListener, so the host activity must implement it, which onAttach
 * checks. Views are bound in onCreateView, where the click handlers are set and the menu is
 * loaded, and unbound in onDestroyView.
 */
package prinera.hiq.ru.app.screens.menu.main;

import android.content.Context;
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

import util.base.BaseFragment;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;

/**
 * The main menu, opened from the verification main page and on the landing page: the account and
 * profile rows, language, instructions, terms and privacy, licences and customer service.
 */
public class MainMenuFragment extends BaseFragment implements MainMenuView, AccessibilityAnnounceable {

    /**
     * Assigned by the Moxy presenters binder in this package, so these fields must not be private.
     */
    @InjectPresenter
    MainMenuPresenter presenter;

    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    public Unbinder unbinder;

    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.menu_header)
    TextView header;
    @BindView(R.id.menu_account)
    TextView account;
    @BindView(R.id.menu_change_profile)
    TextView changeProfile;
    @BindView(R.id.menu_language)
    TextView language;
    @BindView(R.id.menu_instructions)
    TextView instructions;
    @BindView(R.id.menu_terms)
    TextView terms;
    @BindView(R.id.menu_privacy)
    TextView privacy;
    @BindView(R.id.menu_licences)
    TextView licences;
    @BindView(R.id.menu_customer_service)
    TextView customerService;

    public TransactionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Failing at attach, with the context in the message, makes a host without
            // TransactionListener an immediate error.
            listener = (TransactionListener) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(context.toString() + " must implement TransactionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach openPage would throw NullPointerException, since it calls the listener
        // without a check.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_d1_menu_main_page, container, false);
        // Must run before the listeners below, which use the bound fields; the unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        backButton.setOnClickListener(v -> presenter.onBackClicked());
        account.setOnClickListener(v -> presenter.onAccountClicked());
        changeProfile.setOnClickListener(v -> presenter.onChangeProfileClicked());
        language.setOnClickListener(v -> presenter.onLanguageClicked());
        instructions.setOnClickListener(v -> presenter.onInstructionsClicked());
        // Page types as MenuTermsFragment reads them; the indexes are TermsUrlResolver's
        // document names (0 terms of use, 4 privacy policy).
        terms.setOnClickListener(v -> presenter.onTermsClicked(0, 0));
        privacy.setOnClickListener(v -> presenter.onTermsClicked(1, 4));
        licences.setOnClickListener(v -> presenter.onLicencesClicked());
        customerService.setOnClickListener(v -> presenter.onCustomerServiceClicked());

        // Runs on every view creation, so a profile added or removed meanwhile is reflected.
        presenter.loadMenu();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why announceViewTitle checks header for null.
        unbinder.unbind();
    }

    @Override
    public void showProfileItems(boolean visible) {
        // Only the account row follows this flag; with one profile the account row shows while
        // changeProfile stays hidden by its own command.
        account.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showChangeProfile(boolean visible) {
        changeProfile.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openPage(Fragment fragment) {
        // Every page opened from the menu uses the same four slide animations.
        listener.addFragment(fragment, R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.exit_to_right, R.anim.enter_from_left);
    }

    @Override
    public void goBack() {
        // Goes through the activity's back handling, the same as the system back button.
        getActivity().onBackPressed();
    }

    @Override
    public void announceViewTitle() {
        // header is null before binding and after onDestroyView, and the announcement is skipped
        // then.
        if (header != null) {
            header.announceForAccessibility(header.getText());
        }
    }
}
