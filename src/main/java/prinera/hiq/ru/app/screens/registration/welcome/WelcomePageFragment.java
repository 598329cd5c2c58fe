/*
 * Shows the registration welcome page. Its two clicks hand off to WelcomePagePresenter, which
 * answers through WelcomeView callbacks that this fragment turns into fragment transactions via
 * the host activity's TransactionListener. The listener is held only between onAttach and
 * onDetach, and the bound views only between onCreateView and onDestroyView, so the navigation
 * callbacks need an attached fragment. On each view creation and resume, the presenter makes sure
 * default language preferences exist before the title is chosen.
 */
package prinera.hiq.ru.app.screens.registration.welcome;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

import util.landing.WelcomeView;
import util.base.BaseFragment;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;

public class WelcomePageFragment extends BaseFragment implements WelcomeView, AccessibilityAnnounceable {

  @BindView(R.id.proceedButton)
  Button proceedButton;
  @BindView(R.id.welcome_page_light_menu)
  View lightMenuIcon;

  /**
   * Bound as optional, so this stays null if the layout lacks the view; changeTitle checks for
   * that.
   */
  @BindView(R.id.small_text_title)
  ImageView titleView;

  @InjectPresenter
  WelcomePagePresenter presenter;

  /**
   * Set in onCreateView and released in onDestroyView, so onDestroyView assumes onCreateView ran
   * first.
   */
  public Unbinder unbinder;

  public TransactionListener listener;

  @InjectPresenter
  AccessibilityPresenter accessibilityPresenter;

  private void onProceedClicked(View v) {

    presenter.openLandingPage();
  }

  private void onLightMenuClicked(View v) {

    presenter.openLanguageScreen();
  }

  /**
   * Slides the popup in from the bottom and reverses that on pop; listener is null after onDetach,
   * so this must only run while attached.
   */
  @Override
  public void showBottomPopupFragment(Fragment f) {

    listener.addFragment(
      f,
      R.anim.enter_from_bottom,
      R.anim.exit_to_bottom,
      R.anim.exit_to_bottom,
      R.anim.enter_from_bottom
    );
  }

  @Override
  public void closeSession() {

    Activity a = getActivity();
    if (a != null) a.finish();
  }

  /**
   * Returning false means a host such as VerificationActivity.onBackPressed calls closeSession
   * instead, and here that finishes the activity.
   */
  @Override
  public boolean isBackNavigationHandled() {

    return false;
  }

  @Override
  public void onAttach(Context context) {

    super.onAttach(context);

    try {
      // The host activity must implement TransactionListener; otherwise the rethrown exception
      // names the context.
      listener = (TransactionListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString() + " must implement TransactionFragmentListener");
    }
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {

    View v = inflater.inflate(R.layout.fragment_b1_welcome_page, container, false);
    // Binding has to come first, because the view fields used on the following lines are assigned
    // here.
    unbinder = ButterKnife.bind(this, v);
    setHasOptionsMenu(true);
    proceedButton.requestFocus();
    proceedButton.setOnClickListener(this::onProceedClicked);

    lightMenuIcon.setOnClickListener(this::onLightMenuClicked);
    // Defaults are written before updateTitle reads the locale; with an empty language preference
    // the locale becomes "fi", so isSwedishLocale is false and the title is left as is.
    presenter.initDefaultLanguage();
    presenter.updateTitle();

    hideKeyboard(getActivity());

    return v;
  }

  /**
   * Any failure, including a null activity, is caught and printed rather than thrown.
   */
  public static void hideKeyboard(Activity activity) {
    try {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      //Find the currently focused view, so we can grab the correct window token from it.
      View view = activity.getCurrentFocus();
      // With no focused view there is no window token to use, so the keyboard is left alone.
      if (view != null) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onDestroyView() {

    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onDetach() {

    super.onDetach();

    listener = null;
  }

  @Override
  public void announceViewTitle() {

    // Needs a created view, because getView() returns null before onCreateView and after
    // onDestroyView.
    getView().announceForAccessibility(getResources().getString(R.string.B_1_heading));
  }

  @Override
  public void nextFragmentWithAnimation(Fragment fragment) {

    listener.addFragment(
      fragment,
      R.anim.enter_from_right,
      R.anim.exit_to_left,
      R.anim.exit_to_right,
      R.anim.enter_from_left
    );
  }

  @Override
  public void changeTitle() {

    if (titleView != null) {
      titleView.setImageResource(R.drawable.small_horizantal_text_swedish);
    }
  }

  @Override
  public void onResume() {

    super.onResume();
    // Runs again on each resume, so the defaults are written back if the language preference was
    // emptied while the fragment was away.
    presenter.initDefaultLanguage();
  }
}
