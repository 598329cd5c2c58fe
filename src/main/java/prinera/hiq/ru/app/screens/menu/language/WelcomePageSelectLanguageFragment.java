/*
 * Shows a two-option language picker, Finnish or Swedish, with check marks, spoken descriptions
 * and an exit button. onCreateView binds the views, asks the presenter to restore the stored
 * language, and wires the click handlers. The presenter then calls setFinnishSelected and
 * setSwedishSelected to mark one row and update selectedLanguage. Tapping the other language sends
 * its display name to the presenter, announces the change, and reopens the main menu through the
 * hosting BaseActivity.
 */
package prinera.hiq.ru.app.screens.menu.language;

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
import prinera.hiq.ru.app.application.base.classes.BaseActivity;

import util.language.WelcomePageSelectLanguageView;
import util.base.BaseFragment;
import util.mvp.AccessibilityAnnounceable;

public class WelcomePageSelectLanguageFragment extends BaseFragment implements WelcomePageSelectLanguageView, AccessibilityAnnounceable {

    @InjectPresenter
    WelcomePageSelectLanguagePresenter presenter;

    @BindView(R.id.finnish)
    TextView finnish;

    @BindView(R.id.finnishCheckMark)
    ImageView finnsihCheckMark;

    @BindView(R.id.swedish)
    TextView swedish;

    @BindView(R.id.swedishCheckMark)
    ImageView swedishCheckMark;

    @BindView(R.id.exitButton)
    ImageView exitButton;

    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    public Unbinder unbinder;

    /**
     * Two-letter code of the row currently marked, starting as "fi"; the setXSelected callbacks
     * overwrite it, and the click handlers use it to ignore a tap on the row already chosen.
     */
    public String selectedLanguage = "fi";

    private void onFinnishClicked(View view) {
        if (selectedLanguage == "fi")
            return;
        // Set before calling the presenter; the presenter's setFinnishSelected(true) callback sets
        // the same value again.
        selectedLanguage = "fi";
        // Passes the localized display name, because the presenter decides by comparing it with
        // the Swedish name.
        changeLanguage(getActivity().getString(R.string.X_finnish));
        getView().announceForAccessibility(getResources().getString(R.string.X_language_finnish_selected));
        // The announcement is made before onLanguageChanged asks the activity to open the main
        // menu.
        onLanguageChanged();
    }

    private void onSwedishClicked(View view) {
        if (selectedLanguage == "sv")
            return;
        selectedLanguage = "sv";
        changeLanguage(getActivity().getString(R.string.X_swedish));
        getView().announceForAccessibility(getResources().getString(R.string.X_language_swedish_selected));
        onLanguageChanged();
    }

    private void onBackClicked(View view) {
        ((BaseActivity) getActivity()).onBackPressed();
    }

    /**
     * IS_MENU goes into the arguments bundle, so it is kept when the system re-creates the
     * fragment; isMenuMode reads it back.
     */
    public static Fragment newInstance(boolean isMenu) {
        Bundle args = new Bundle();
        args.putBoolean("IS_MENU", isMenu);
        Fragment fragment = new WelcomePageSelectLanguageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLanguageChanged() {
        // Lets the base class react first, then leaves this screen by reopening the main menu
        // through applyLanguage.
        super.onLanguageChanged();
        applyLanguage(this.selectedLanguage);
    }

    @Override
    public void setFinnishSelected(boolean selected) {
        // Builds a spoken description such as "<Finnish name>, <selected text>" for screen
        // readers. The check mark uses INVISIBLE rather than GONE, so the row keeps its width.
        int str_res = (selected) ? R.string.X_common_selected : R.string.X_common_not_selected;
        this.finnish.setContentDescription(getResources().getString(R.string.X_finnish) + ", " + getResources().getString(str_res));
        this.finnsihCheckMark.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // Only true updates selectedLanguage; false leaves it for the other setter, which the
        // presenter calls with true.
        if (selected)
            selectedLanguage = "fi";
    }

    @Override
    public void setSwedishSelected(boolean selected) {
        // Mirrors the Finnish setter for the Swedish row and the "sv" code.
        int str_res = (selected) ? R.string.X_common_selected : R.string.X_common_not_selected;
        this.swedish.setContentDescription(getResources().getString(R.string.X_swedish) + ", " + getResources().getString(str_res));
        this.swedishCheckMark.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        if (selected)
            selectedLanguage = "sv";
    }

    // The language code is not used here; the activity reloads the menu itself.
    public final void applyLanguage(String language) {
        ((BaseActivity) getActivity()).openMainMenu();
    }

    @Override
    public void announceViewTitle() {
        View view = getView();
        view.announceForAccessibility(getResources().getString(R.string.B_1_select_language));
    }

    public final void changeLanguage(String langName) {
        // Both display names are passed so the presenter can match langName and store the matching
        // name and locale.
        presenter.selectLanguage(langName, getActivity().getString(R.string.X_finnish), getActivity().getString(R.string.X_swedish));
    }

    public boolean isMenuMode() {
        // getArguments is null if the fragment was created without newInstance, and this call
        // would then throw.
        return getArguments().getBoolean("IS_MENU");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b1_select_language, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        // Restores the stored choice; its view callbacks write to the bound views, so
        // ButterKnife.bind has to run first.
        presenter.initLanguage(getActivity().getString(R.string.X_finnish), getActivity().getString(R.string.X_swedish));
        finnish.setOnClickListener(v -> onFinnishClicked(v));
        swedish.setOnClickListener(v -> onSwedishClicked(v));
        exitButton.setOnClickListener(v -> onBackClicked(v));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; calling unbind a second time throws IllegalStateException.
        this.unbinder.unbind();
    }

}
