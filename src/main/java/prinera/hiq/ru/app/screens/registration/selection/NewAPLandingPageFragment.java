/*
 * Shows the landing screen where the user picks the TAN or FTN activation route, and forwards each
 * tap to NewAPLandingPagePresenter, which decides what screen comes next. The presenter's
 * navigation commands arrive through WelcomeView as nextFragmentWithAnimation and
 * showBottomPopupFragment. Both hand fragments to the host activity's TransactionListener. Views
 * are bound with ButterKnife in onCreateView and unbound in onDestroyView, and the listener is
 * held only between onAttach and onDetach.
 */
package prinera.hiq.ru.app.screens.registration.selection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import java.util.Arrays;
import java.util.List;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BackButtonActivity;
import prinera.hiq.ru.app.screens.registration.welcome.WelcomePageFragment;

import util.base.BaseFragment;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;
import util.landing.WelcomeView;

public class NewAPLandingPageFragment extends BaseFragment implements WelcomeView, AccessibilityAnnounceable {

    /**
     * Set in onAttach from the host activity and cleared in onDetach.
     */
    public TransactionListener transactionListener;
    public Unbinder unbinder;

    @InjectPresenter
    NewAPLandingPagePresenter presenter;

    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    @BindView(R.id.headText)
    TextView headText;

    @BindView(R.id.cancelButton)
    View cancelButton;

    @BindView(R.id.btn_new_app_choice_tan)
    Button btn_new_app_choice_tan;

    @BindView(R.id.btn_new_app_choice_ftn)
    Button btn_new_app_choice_ftn;

    @BindView(R.id.welcome_page_light_menu)
    View lightMenuIcon;

    @BindView(R.id.small_text_title)
    ImageView titleView;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement TransactionListener; otherwise attaching fails with a
        // ClassCastException whose message names the required interface.
        try {
            this.transactionListener = (TransactionListener) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement TransactionFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        String appFlavor = "poppankki";
        String otherFlavor = "saastopankki";
        List<String> needToReverse = Arrays.asList(appFlavor, otherFlavor);

        // The list is built to contain appFlavor, so this check always holds and the reversed
        // layout is inflated.
        if (needToReverse.contains(appFlavor))
            view = inflater.inflate(R.layout.reversed_newap_landing_page_fragment, container, false);
        else
            view = inflater.inflate(R.layout.newap_landing_page_fragment, container, false);

        // Binding must come before the listener setup below, because the bound view fields stay
        // null until then.
        unbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(false);
        btn_new_app_choice_tan.setOnClickListener(this::onTanClicked);
        btn_new_app_choice_ftn.setOnClickListener(this::onFtnClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
        lightMenuIcon.setOnClickListener(this::onLightMenuClicked);

        // The default language is written first so that the Swedish-locale check that follows
        // reads a stored locale.
        presenter.initDefaultLanguage();
        // Update title logo for the current locale:
        presenter.updateTitleForLocale();

        // Starts fetching the TAN and FTN lock flags that the instruction screens receive when a
        // button is tapped.
        presenter.loadActivationLockConfig();

        WelcomePageFragment.hideKeyboard(getActivity());

        return view;
    }

    /**
     * TAN button is clicked:
     */

    private void onTanClicked(View view) {
        presenter.openTanInstructions();
    }

    /**
     * FTN button is clicked:
     */
    private void onFtnClicked(View view) {
        presenter.openFtnInstructions();
    }

    /**
     * Back button is clicked:
     */
    private void onCancelClicked(View view) {
        // Assumes the host activity is a BackButtonActivity; the cast throws otherwise.
        BackButtonActivity activity = (BackButtonActivity) getActivity();
        activity.handleBackNavigation();
    }

    /**
     * Light menu icon is clicked:
     */
    private void onLightMenuClicked(View view) {
        presenter.openInfoScreen();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife view fields so that view references are not held after the view
        // is gone.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.transactionListener = null;
    }

    public void onTransactionDone() {
        this.transactionListener.close();
    }

    @Override
    public void nextFragmentWithAnimation(Fragment fragment) {
        // Hands the fragment to the host with horizontal slide animations: right to left going
        // forward, and left to right for the reverse pair.
        this.transactionListener.addFragment(fragment,  R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.exit_to_right,
                R.anim.enter_from_left);
    }

    @Override
    public void showBottomPopupFragment(Fragment fragment) {
        // Works like nextFragmentWithAnimation, but every animation slides along the bottom edge,
        // for popup-style screens.
        this.transactionListener.addFragment(fragment,  R.anim.enter_from_bottom,
                R.anim.exit_to_bottom,
                R.anim.exit_to_bottom,
                R.anim.enter_from_bottom);
    }

    public boolean shouldHideMenu() {
        return false;
    }

    /**
     * Show horizontal title logo instead of default.
     * The logo is used when language is set to Swedish.
     */
    @Override
    public void changeTitle() {
        // titleView is bound as optional, so the layout may lack it; in that case the call does
        // nothing.
        if (titleView != null) {
            titleView.setImageResource(R.drawable.small_horizantal_text_swedish);
        }
    }

    /**
     * Announce page top, i.e. header title,
     * for accessibility service. Preserves focus.
     */
    @Override
    public void announceViewTitle() {
        // Announces the header string resource rather than reading the text from the view, and
        // needs the fragment's view to exist.
        getView().announceForAccessibility(getResources().getString(R.string.new_app_choice_head));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on each resume, so the language defaults are restored if the stored
        // preference was emptied while the screen was away.
        presenter.initDefaultLanguage();
    }

}
