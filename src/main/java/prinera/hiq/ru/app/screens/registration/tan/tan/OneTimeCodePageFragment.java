/*
 * Shows the page where the user types a one-time registration key, keeps the proceed button and
 * the keyboard action in step with the typed length, and hands the key to OtpPagePresenter. The
 * presenter answers through the GenerateOtpView callbacks. Success opens GenerateOTPActivity. A
 * wrong key clears the field and shows an inline error. Most other failures replace the page with
 * ErrorScreenFragment through the host's TransactionListener. The callbacks that leave the page
 * also call presenter.onDestroy, which disposes any running request. The host activity is cast to
 * BaseActivity for network checks and dialogs, and onAttach requires it to implement
 * TransactionListener.
 */
package prinera.hiq.ru.app.screens.registration.tan.tan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import prinera.hiq.ru.app.entities.SecurityKeyIndexEntity;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenFragment;
import prinera.hiq.ru.app.screens.registration.send.sms.GenerateOTPActivity;

import util.base.BaseFragment;
import util.errors.AccessibilityHelper;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;
import util.otp.GenerateOtpView;

public class OneTimeCodePageFragment extends BaseFragment implements GenerateOtpView, AccessibilityAnnounceable
{
    /**
     * The length of this field drives the proceed button and the keyboard action, through the
     * TextWatcher added in onCreateView.
     */
    @BindView(R.id.registrationCode)
    EditText registrationCode;
    @BindView(R.id.loadingIndicator)
    ProgressBar progressBar;
    @BindView(R.id.headerText)
    TextView headerText;
    @BindView(R.id.errorText)
    TextView errorText;
    @BindView(R.id.proceedButton)
    Button proceedButton;
    @BindView(R.id.cancelButton)
    View cancelBtn;
    @BindView(R.id.small_text_title)
    ImageView titleView;
    /**
     * Owns the registration request; the callbacks that leave the page call its onDestroy to
     * dispose that request.
     */
    @InjectPresenter
    OtpPagePresenter presenter;
    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;
    /**
     * Set from the host context in onAttach and cleared in onDetach; every navigation step on this
     * page goes through it.
     */
    public TransactionListener listener;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * The TextWatcher calls this to re-run updateProceedButton on the given fragment; it returns
     * whether the field holds six or more characters.
     */
    public static boolean refreshProceedButton(OneTimeCodePageFragment fragment)
    {
        return fragment.updateProceedButton();
    }

    /**
     * Hides the soft keyboard of whichever view has focus and does nothing when no view is
     * focused; any exception is printed and swallowed.
     */
    public static void hideKeyboard(Activity activity)
    {
        try
        {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            View v = activity.getCurrentFocus();
            if (v != null) inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void onProceedClicked(View view)
    {
        submitCode();
    }

    private void onCancelClicked(View view)
    {
        listener.resetNavigation();
    }

    /**
     * DONE submits the key. The action is DONE only once the field holds six or more characters
     * (see updateProceedButton). Returning false for other actions leaves them to the default
     * handling.
     */
    private boolean onRegistrationCodeAction(TextView view, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            submitCode();
            return true;
        }

        return false;
    }

    /**
     * Stores the key index under "number_code", which onCreateView uses to fill the header. Also
     * stores the user id, which is passed on to the presenter and to the next activity.
     */
    public static OneTimeCodePageFragment newInstance(SecurityKeyIndexEntity code, String user_id)
    {
        OneTimeCodePageFragment frag = new OneTimeCodePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("number_code", code.getIndex());
        bundle.putString("user_id", user_id);

        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void showPhoneNumberInvalid()
    {
        progressBar.setVisibility(View.GONE);
        listener.showFragmentLegacy(ErrorScreenFragment.newInstance(11));
        presenter.onDestroy();
    }

    @Override
    public void onPasswordNeedsToBeChangedError()
    {

    }

    @Override
    public void onReturnToScreen()
    {
        super.onReturnToScreen();
        ((BaseActivity) getActivity()).resetNavigation();
    }

    @Override
    public void onAccountLockedError()
    {
        progressBar.setVisibility(View.GONE);

        listener.showFragmentLegacy(ErrorScreenFragment.newInstance(1));
        presenter.onDestroy();
    }

    @Override
    public void nextActivity(String phoneNumber)
    {
        // Starts the SMS step with the phone number from the registration result and the user id
        // from this fragment's arguments.
        Intent intent = new Intent(getActivity(), GenerateOTPActivity.class);
        intent.putExtra("phone_number", phoneNumber);
        intent.putExtra("user_id", getArguments().getString("user_id"));
        // new_reg is copied only when the launching intent carries it, so the next activity can
        // tell a missing value from a present one.
        if (getActivity().getIntent().hasExtra("new_reg"))
        {
            intent.putExtra("new_reg", getActivity().getIntent().getIntExtra("new_reg", 0));
        }

        // getStringExtra yields null when the launching intent has no "package" extra, and that
        // null is forwarded as is.
        intent.putExtra("package", getActivity().getIntent().getStringExtra("package"));
        listener.startActivity(intent);
        presenter.onDestroy();
    }


    @Override
    public void onTimeOutError()
    {
        progressBar.setVisibility(View.GONE);
        listener.showFragmentLegacy(ErrorScreenFragment.newInstance(3));
        presenter.onDestroy();
    }

    /**
     * Enables proceed at six or more characters and switches the keyboard action to DONE from that
     * length. It then lets the presenter check the length against InputLimits, and the presenter's
     * showButton or hideButton call can set the button again. Example: typing the sixth character
     * of 123456 enables the button and sets DONE. The error text is hidden only at length exactly
     * 1, so an error from showKeyError stays visible on the emptied field until the user types
     * again.
     */
    public final boolean updateProceedButton()
    {
        final int length = registrationCode.getText().length();
        final Boolean codeValidLength = length >= 6;
        proceedButton.setEnabled(codeValidLength);
        if (length == 1)
        {
            errorText.setVisibility(View.INVISIBLE);
        }

        this.registrationCode.setImeOptions(codeValidLength ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NONE);
        presenter.validateCodeLength(length);
        return codeValidLength;
    }

    @Override
    public void noConnectionError()
    {
        showNoConnectionDialog();
    }

    /**
     * Sends the "token" argument, the typed key, the current network state and the user id to the
     * presenter, then closes the keyboard. If anything here throws, for example when the fragment
     * has no activity, the exception is printed and the keyboard stays open.
     */
    public final void submitCode()
    {
        try {
            presenter.submitCode(getArguments().getString(
                "token"),
                registrationCode.getText().toString(),
                ((BaseActivity) getActivity()).isNetworkAvailable(),
                getArguments().getString("user_id"));
            hideKeyboard(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError()
    {
        progressBar.setVisibility(View.GONE);

        listener.showFragmentLegacy(ErrorScreenFragment.newInstance(3));
        presenter.onDestroy();
    }

    @Override
    public void changeTitle()
    {
        if (this.titleView != null)
            this.titleView.setImageResource(R.drawable.small_horizantal_text_swedish);
    }

    @Override
    public void onErrorBadUser()
    {
        progressBar.setVisibility(View.GONE);

        listener.showFragmentLegacy(ErrorScreenFragment.newInstance(3));
        presenter.onDestroy();
    }

    @Override
    public void announceViewTitle()
    {
        if (headerText != null)
        {
            getView().announceForAccessibility(headerText.getText());
        }
    }

    @Override
    public void showNoConnectionDialog()
    {
        progressBar.setVisibility(View.GONE);
        ((BaseActivity) getActivity()).showNoInternetDialog();
    }

    @Override
    public void showLoading()
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the error-screen callbacks, this keeps the page in place and shows the no-connection
     * text inline. The presenter calls it when mapping an error itself fails.
     */
    @Override
    public void onErrorServer()
    {
        progressBar.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(getResources().getText(R.string.X_no_connection));
    }

    /**
     * Adds the given fragment on top of this page with slide animations, instead of using
     * showFragmentLegacy, and then disposes the request.
     */
    @Override
    public void showFragment(Fragment fragment)
    {
        progressBar.setVisibility(View.INVISIBLE);
        listener.addFragment(
            fragment,
            R.anim.enter_from_right, R.anim.exit_to_left, R.anim.exit_to_right,
            R.anim.enter_from_left);

        presenter.onDestroy();
    }

    @Override
    public void onMaxLimitDevices()
    {
        progressBar.setVisibility(View.GONE);

        listener.showFragmentLegacy(ErrorScreenFragment.newInstance(9));
        presenter.onDestroy();
    }

    @Override
    public void showPhoneNumberMissing()
    {
        progressBar.setVisibility(View.GONE);

        listener.showFragmentLegacy(ErrorScreenFragment.newInstance(10));
        presenter.onDestroy();
    }

    @Override
    public void hideButton()
    {
        proceedButton.setEnabled(false);
    }

    public boolean isScreenLocked()
    {
        return false;
    }

    /**
     * Fails fast with a descriptive ClassCastException when the host does not implement
     * TransactionListener.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        try
        {
            this.listener = (TransactionListener) context;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString()
                                         + " must implement TransactionFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_b3_enter_one_time_reg_key_page, container, false);
        // Binding has to come first, because every view field used below is filled by it.
        unbinder = ButterKnife.bind(this, rootView);
        registrationCode.setHint(getResources().getString(R.string.B_3_safety_key_placeholder));
        registrationCode.setFocusable(true);
        registrationCode.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
            {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
            {
                // Runs on every edit, including setText("") from showKeyError, so clearing the
                // field disables proceed again.
                OneTimeCodePageFragment.refreshProceedButton(OneTimeCodePageFragment.this);
                // Announces inserted text. For example, replacing one character with three
                // (before 1, count 3) announces all three inserted characters.
                if (count > 0)
                {
                    // Announce the newly typed characters when accessibility is on without TalkBack
                    AccessibilityHelper accessHelper = App.getDiComponent().accessibilityHelper();
                    if (accessHelper.isEnabled() && !accessHelper.isTalkBackEnabled())
                    {
                        accessHelper
                            .announce(getView().getClass().getName(),
                                s.subSequence(start, start + count).toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(final Editable s)
            {

            }
        });

        proceedButton.setOnClickListener(this::onProceedClicked);

        cancelBtn.setOnClickListener(this::onCancelClicked);
        // The presenter replaces any "%@" in the layout's header text with the key index. This
        // reads headerText, so it must run after binding.
        presenter.showHeader(headerText.getText().toString(), getArguments().getString("number_code"));
        // Starting offline makes the presenter show the no-internet dialog at once.
        presenter.onConnectionChecked(((BaseActivity) getActivity()).isNetworkAvailable());
        presenter.showTitleImage();
        progressBar.setVisibility(View.GONE);
        // Leaves the empty field with the error hidden and proceed disabled.
        setupViews();
        registrationCode.requestFocus();
        // The editor listener is added last, after focus, so DONE from the keyboard reaches
        // onRegistrationCodeAction.
        registrationCode.setOnEditorActionListener(this::onRegistrationCodeAction);

        return rootView;
    }

    /**
     * The page opens with no error shown and the proceed button set for the empty code field.
     */
    private void setupViews()
    {
        errorText.setVisibility(View.INVISIBLE);
        updateProceedButton();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDetach()
    {
        // Drops the host, disposes any pending request so no result arrives after detach, and
        // clears two view references.
        super.onDetach();
        listener = null;
        presenter.onDestroy();
        cancelBtn = null;
        progressBar = null;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onServiceUnavailable()
    {
        progressBar.setVisibility(View.GONE);

        listener.showFragmentLegacy(ErrorScreenFragment.newInstance(7));
        presenter.onDestroy();
    }

    /**
     * Keeps the user on the page: it shows the wrong-key text, empties the field so a fresh key
     * can be typed, and refocuses it. No dispose is needed here, because the presenter's
     * handleError has already cleared its request.
     */
    @Override
    public void showKeyError()
    {
        progressBar.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(R.string.B_3_wrong_key);
        registrationCode.setText("");
        registrationCode.requestFocus();
    }

    @Override
    public void contractNotFound()
    {
        progressBar.setVisibility(View.GONE);

        // Shows error screen 12 through showFragment's animated add. showFragment already disposes
        // the request, so the onDestroy call that follows finds no request.
        showFragment(ErrorScreenFragment.newInstance(12));
        presenter.onDestroy();
    }

    @Override
    public void onErrorAppOld()
    {
        progressBar.setVisibility(View.GONE);
        listener.showFragmentLegacy(ErrorScreenFragment.newInstance(4));
        presenter.onDestroy();
    }

    @Override
    public void showButton()
    {
        proceedButton.setEnabled(true);
    }

    @Override
    public void setHeaderText(String text)
    {
        headerText.setText(text);
    }


}
