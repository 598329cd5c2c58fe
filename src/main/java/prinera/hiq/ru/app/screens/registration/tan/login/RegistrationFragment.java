/*
 * Login form of the key-card path, driven by LoginPresenter through the RegistrationView
 * callbacks. Typing in either field makes the presenter enable or disable Proceed. Proceed sends
 * the user ID and password to login, which calls showLoading and then either
 * nextFragmentWithAnimation or one of the error callbacks. Errors the user can fix here become a
 * message under the fields, and the rest open an error screen through the host. The host must
 * implement TransactionListener and extend BaseActivity, and the bound views exist only between
 * onCreateView and onDestroyView.
 */
package prinera.hiq.ru.app.screens.registration.tan.login;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BaseActivity;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenFragment;

import util.base.BaseFragment;
import util.errors.AccessibilityHelper;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;
import util.registration.RegistrationView;

/**
 * The key-card path's login page: user ID and password, then the one-time code page for the key
 * card index that the server asks for. Failures show their error screen or a message under the
 * fields.
 */
public class RegistrationFragment extends BaseFragment implements RegistrationView, AccessibilityAnnounceable {

    @InjectPresenter
    LoginPresenter presenter;

    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    public AccessibilityHelper accessibilityHelper;

    @BindView(R.id.headerText)
    TextView headerText;
    @BindView(R.id.subHeaderText)
    TextView subHeaderText;
    @BindView(R.id.userId)
    EditText userId;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.errorText)
    TextView errorText;
    @BindView(R.id.loadingIndicator)
    ProgressBar progress;
    @BindView(R.id.proceedButton)
    Button proceedButton;
    @BindView(R.id.cancelButton)
    View cancelButton;
    /**
     * Bound as optional, so it is null when the layout has no such view; changeTitle checks for
     * that.
     */
    @BindView(R.id.small_text_title)
    ImageView titleView;

    public Unbinder unbinder;
    /**
     * The host activity, held from onAttach to onDetach; navigation and error screens go through
     * it.
     */
    public TransactionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        App.getDiComponent().injectRegistrationFragment(this);
        // Casting here makes a host without TransactionListener fail at attach, with a message
        // naming the host, instead of at the first navigation.
        try {
            listener = (TransactionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement TransactionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b2_login_page, container, false);
        unbinder = ButterKnife.bind(this, view);

        // INVISIBLE keeps the error line's space, so showing a message later does not shift the
        // fields.
        errorText.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.GONE);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A change in either field sends both current values, since the button depends on
                // both being non-empty.
                presenter.onInputChanged(userId.getText().toString(), password.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        userId.addTextChangedListener(watcher);
        password.addTextChangedListener(watcher);
        // Sets the button state once for whatever text the fields start with, before any typing;
        // with both empty the button starts disabled.
        presenter.onInputChanged(userId.getText().toString(), password.getText().toString());

        proceedButton.setOnClickListener(v -> submit());
        cancelButton.setOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, so any view callback after this point sees null views.
        unbinder.unbind();
    }

    public final void submit() {
        ((BaseActivity) getActivity()).hideKeyboard();
        // Only the user ID is trimmed: " user1 " is sent as "user1", while spaces in the password
        // are kept.
        presenter.login(userId.getText().toString().trim(), password.getText().toString());
    }

    public final void showErrorScreen(int errorType) {
        progress.setVisibility(View.GONE);
        listener.showFragmentLegacy(ErrorScreenFragment.newInstance(errorType));
    }

    public final void showMessage(CharSequence message) {
        progress.setVisibility(View.GONE);
        // Re-enables Proceed, which showLoading disabled, so the user can correct the input and
        // try again.
        proceedButton.setEnabled(true);
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOneHeader(String header, String sub, int i) {
        headerText.setText(header);
        subHeaderText.setText(sub);
    }

    @Override
    public void showError(String val) {
        showMessage(val);
    }

    @Override
    public void showErrorString(String text) {
        showMessage(text);
    }

    @Override
    public void hideError() {
        errorText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoading() {
        // Disabling Proceed while the request runs keeps a second tap from starting another login.
        proceedButton.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideButton() {
        // Disables rather than hides the button, so the layout stays fixed.
        proceedButton.setEnabled(false);
    }

    @Override
    public void showButton() {
        proceedButton.setEnabled(true);
    }

    @Override
    public void onError() {
        // Handled like onServiceUnavailable and onErrorServer, with the same error screen type.
        showErrorScreen(7);
    }

    @Override
    public void nextFragmentWithAnimation(Fragment fragment) {
        // Clears the loading state before leaving, so the page is usable when the user comes back
        // to it.
        progress.setVisibility(View.GONE);
        proceedButton.setEnabled(true);
        listener.addFragment(fragment, R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.exit_to_right, R.anim.enter_from_left);
    }

    @Override
    public void changeTitle() {
        if (titleView != null) {
            titleView.setImageResource(R.drawable.small_horizantal_text_swedish);
        }
    }

    @Override
    public void showKeyError() {
        // Wrong key, failed login and lost connection keep the user on this page with a message;
        // the remaining errors below leave for an error screen.
        showMessage(getString(R.string.B_3_wrong_key));
    }

    @Override
    public void onErrorBadUser() {
        showMessage(getString(R.string.B_2_login_failed));
    }

    @Override
    public void onAccountLockedError() {
        showErrorScreen(1);
    }

    @Override
    public void onPasswordNeedsToBeChangedError() {
        showErrorScreen(2);
    }

    @Override
    public void onTimeOutError() {
        showErrorScreen(3);
    }

    @Override
    public void onErrorAppOld() {
        showErrorScreen(4);
    }

    @Override
    public void onServiceUnavailable() {
        showErrorScreen(7);
    }

    @Override
    public void onErrorServer() {
        showErrorScreen(7);
    }

    @Override
    public void onMaxLimitDevices() {
        showErrorScreen(9);
    }

    @Override
    public void contractNotFound() {
        showErrorScreen(12);
    }

    @Override
    public void noConnectionError() {
        showMessage(getString(R.string.X_no_connection));
    }

    @Override
    public void showNoInternetDialog() {
        ((BaseActivity) getActivity()).showNoInternetDialog();
    }

    @Override
    public void announceViewTitle() {
        // headerText is null once the view is destroyed, so an announcement then does nothing.
        if (headerText != null) {
            headerText.announceForAccessibility(headerText.getText());
        }
    }
}
