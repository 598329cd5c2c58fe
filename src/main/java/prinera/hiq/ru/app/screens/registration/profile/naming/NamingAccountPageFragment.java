/*
 * Collects an account name during registration and passes it, with the user id, status code and
 * provider id from the fragment arguments, to NamingAccountPresenter. Input is limited to letters,
 * digits, spaces and hyphens, with an optional length cap. The presenter then drives the page
 * through view callbacks: it shows progress, shows an inline error, moves to the next fragment, or
 * clears the registration extras and shows an ErrorScreenFragment through the host. The host
 * activity must implement TransactionListener and extend BaseActivity, because both casts are made
 * without checks beyond onAttach. The listener is set in onAttach, and onDetach clears it and
 * destroys the presenter.
 */
package prinera.hiq.ru.app.screens.registration.profile.naming;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import prinera.hiq.ru.app.screens.registration.activity.RegistrationActivity;

import util.errors.AccessibilityHelper;
import util.base.BaseFragment;
import util.registration2.DeviceCheckView;
import util.registration2.RegistrationView;
import util.resources.InputLimits;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;

public class NamingAccountPageFragment extends BaseFragment implements RegistrationView, AccessibilityAnnounceable, DeviceCheckView {

    /**
     * Receives the entered name and device checks; onDetach destroys it and sets it to null.
     */
    @InjectPresenter
    NamingAccountPresenter presenter;

    @InjectPresenter
    RegistrationReadyPresenter registrationReadyPresenter;

    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    @BindView(R.id.accountName)
    EditText accountName;

    @BindView(R.id.info)
    View infoView;

    @BindView(R.id.errorText)
    TextView errorText;

    @BindView(R.id.loadingIndicator)
    ProgressBar progress;

    @BindView(R.id.proceedButton)
    Button proceedBtn;

    @BindView(R.id.cancelButton)
    View cancelBtn;

    @BindView(R.id.small_text_title)
    ImageView titleView;

    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * The host activity, cast in onAttach; it adds fragments, shows error screens and closes the
     * flow until onDetach sets it to null.
     */
    public TransactionListener listener;

    /**
     * submitAccountName reads back the keys stored here; if "providerid" is absent or null,
     * Bundle.getString with a default falls back to "authprovider".
     */
    public static NamingAccountPageFragment newInstance(String userId, String status, String providerId) {
        Bundle arguments = new Bundle();
        arguments.putString("user_id", userId);
        arguments.putString("code_act", status);
        arguments.putString("providerid", providerId);
        NamingAccountPageFragment fragment = new NamingAccountPageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement TransactionListener, the cast fails and is rethrown
            // with the host's description in the message.
            listener = (TransactionListener) context;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement TransactionFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b4_account_name_page, container, false);
        unbinder = ButterKnife.bind(this, view);

        // INVISIBLE keeps the error line's space in the layout, so showing an error later does not
        // shift the other views.
        errorText.setVisibility(View.INVISIBLE);

        // The filters are installed before the text watcher, so rejected characters never reach
        // onTextChanged.
        applyAccountNameFilter(accountName, InputLimits.maxAccountNameLength);
        accountName.requestFocus();
        accountName.setHint(getResources().getString(R.string.B_4_account_name_placeholder));
        accountName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit re-enables proceed, including edits after an onNameError.
                enableProceedButton();
                // Only insertions are announced, and only the characters beyond the replaced span.
                // Typing "a" after "Jo" gives start 2, before 0, count 1, so subSequence(2, 3) is
                // "a". Replacing one character with "abc" at 0 gives subSequence(1, 3), which is
                // "bc".
                if (count > before) {
                    AccessibilityHelper accessibilityHelper = App.getDiComponent().accessibilityHelper();
                    // Announces only when accessibility is enabled and TalkBack is not.
                    if (accessibilityHelper.isEnabled() && !accessibilityHelper.isTalkBackEnabled()) {
                        accessibilityHelper.announce(getView().getClass().getName(),
                                s.subSequence(start + before, start + count).toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        infoView.setOnClickListener(this::onInfoClicked);

        // Enables proceed before the presenter is called, so the button starts out usable.
        initScreen();

        presenter.handleVerification(getVerificationData());
        presenter.showStartScreen();
        accountName.requestFocus();
        accountName.setOnEditorActionListener(this::onEditorActionDone);
        proceedBtn.setOnClickListener(this::onProceedClicked);
        cancelBtn.setOnClickListener(this::onCancelClicked);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void announceViewTitle() {
        // Uses getView(), so it must only be called while the view exists.
        getView().announceForAccessibility(getResources().getString(R.string.B_4_heading));
    }

    @Override
    public void changeTitle() {
        if (titleView != null) {
            titleView.setImageResource(R.drawable.small_horizantal_text_swedish);
        }
    }

    public void goBack() {
        // Delegates to the activity's no-internet dialog.
        showNoInternetDialog();
    }

    private void onInfoClicked(View view) {
        openInfoScreen();
    }

    private boolean onEditorActionDone(TextView v, int actionId, KeyEvent event) {
        // Only the Done action submits; returning false for other actions leaves them to the
        // default editor handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitAccountName();
            return true;
        }
        return false;
    }

    private void onProceedClicked(View button) {
        submitAccountName();
    }

    private void onCancelClicked(View button) {
        listener.close();

    }

    public static void applyAccountNameFilter(final EditText accountName, int maxLength) {
        // One slot means no length cap, which happens when maxLength is zero or negative; a
        // positive maxLength adds a second slot.
        final int filtersCount = maxLength > 0 ? 2 : 1;
        InputFilter[] inputFilters = new InputFilter[filtersCount];
        inputFilters[0] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole insertion is rejected if any character fails. Pasting "ab_c" returns
                // "", so nothing is inserted. Returning null keeps the source as typed.
                // Character.isLetterOrDigit also accepts non-Latin letters such as "Ä".
                for (int i = start; i < end; i++) {
                    if (!(Character.isLetterOrDigit(source.charAt(i)) || source.charAt(i) == ' ' || source.charAt(i) == '-')) {
                        return "";
                    }
                }
                return null;
            }
        };
        if (maxLength > 0) {
            // The length filter runs after the character filter and trims text that passed the
            // first filter to the remaining room.
            inputFilters[1] = new InputFilter.LengthFilter(maxLength);
        }
        accountName.setFilters(inputFilters);
        accountName.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public final void openInfoScreen() {
        closeKeyboard();
        // The keyboard is closed first so that the info screen, which slides in from the bottom,
        // is not covered.
        listener.addFragment(new InfoScreenNamingFragment(), R.anim.enter_from_bottom, R.anim.exit_to_bottom, R.anim.exit_to_bottom, R.anim.enter_from_bottom);
    }

    public final void submitAccountName() {
        // Any exception is printed and swallowed. For example, if the fragment has no arguments,
        // getArguments() fails and nothing is submitted, while the page stays as it was.
        try {
            closeKeyboard();
            presenter.onNameEntered(accountName.getText().toString(), getArguments().getString("user_id"), getArguments().getString("code_act"), getArguments().getString("providerid", "authprovider"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void nextFragmentWithAnimation(Fragment screen) {
        listener.addFragment(screen, R.anim.enter_from_right, R.anim.exit_to_left, R.anim.exit_to_right, R.anim.enter_from_left);
        // Progress is hidden only after the next fragment has been added.
        progress.setVisibility(View.GONE);
    }

    public void enableProceedButton() {
        proceedBtn.setEnabled(true);
    }

    /**
     * The name page starts ready for input: the proceed button is enabled until a submit shows
     * the progress.
     */
    public final void initScreen() {
        enableProceedButton();
    }

    /**
     * Whether the registration can go on over the network; false shows the no-connection text.
     */
    public final boolean getVerificationData() {
        return ((BaseActivity) getActivity()).isNetworkAvailable();
    }

    public final void closeKeyboard() {
        ((BaseActivity) getActivity()).hideKeyboard();
    }

    @Override
    public void registrationReady(String userId, String codeAct) {
        // The second presenter sends the finished registration, using the context and the ids the
        // naming presenter passes back.
        registrationReadyPresenter.sendRegistration(getContext(), userId, codeAct);
    }

    public void onRegistrationPaused() {
        // NO-OP
    }

    @Override
    public void showLoading(boolean loading) {
        // Hiding uses INVISIBLE here, while the error paths use GONE.
        if (loading) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.INVISIBLE);
        }
    }

    public void onProgressDismissed() {
        // NO-OP
    }

    @Override
    public void onNameError() {
        // Proceed stays enabled, so the user can correct the name and submit again.
        errorText.setText(getResources().getString(R.string.B_4_error_message));
        errorText.setVisibility(View.VISIBLE);
        progress.setVisibility(View.INVISIBLE);
    }

    public void onNameSaved() {
        // NO-OP
    }

    @Override
    public void checkDeviceBlocked() {
        // The device check runs through the naming presenter, which reports back through the
        // device-limit and error callbacks.
        presenter.loadDeviceInfo();
    }

    public boolean isSkippable() {
        return false;
    }

    @Override
    public void clearUserId() {

        // The "user_id" and "ftnStatus" extras are removed from the activity intent so that later
        // reads of that intent no longer see them. getActivity() must be non-null at this point.
        Intent activityIntent = getActivity().getIntent();
        if (activityIntent != null && activityIntent.hasExtra("user_id")){
            activityIntent.removeExtra("user_id");
        }
        if (activityIntent != null && activityIntent.hasExtra("ftnStatus")){
            activityIntent.removeExtra("ftnStatus");
        }
        // Sets a static flag on RegistrationActivity, shared by every instance in the process.
        RegistrationActivity.pinFlowHandled = true;
    }

    @Override
    public void onLeaveScreen() {
        super.onLeaveScreen();

        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.hideKeyboard();
    }

    @Override
    public void showNoInternetDialog() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.showNoInternetDialog();
    }

    @Override
    public void errorSaveData() {
        // Unlike the other error-screen paths, this one leaves the presenter alive.
        clearUserId();

        progress.setVisibility(View.GONE);
        // The same screen code is also used by onTimeOutError; codes 9, 7 and 4 pick the other
        // variants.
        listener.showFragmentLegacy(ErrorScreenFragment.newInstance(3));
    }

    @Override
    public void onMaxLimitDevices() {
        clearUserId();

        progress.setVisibility(View.GONE);
        listener.showFragmentLegacy(ErrorScreenFragment.newInstance(9));

        // The presenter is stopped once the error screen replaces this page; onDetach calls
        // onDestroy on it again later.
        presenter.onDestroy();
    }

    @Override
    public void noConnectionError() {
        progress.setVisibility(View.GONE);
        // This error keeps the user on the page and keeps the user id, unlike the error-screen
        // paths.
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(getResources().getText(R.string.X_no_connection));
    }

    @Override
    public void onTimeOutError() {
        clearUserId();

        progress.setVisibility(View.GONE);
        listener.showFragmentLegacy(ErrorScreenFragment.newInstance(3));

        presenter.onDestroy();
    }

    @Override
    public void showServiceUnavailable() {
        clearUserId();

        progress.setVisibility(View.GONE);
        listener.showFragmentLegacy(ErrorScreenFragment.newInstance(7));

        presenter.onDestroy();
    }

    @Override
    public void onErrorAppOld() {
        clearUserId();

        progress.setVisibility(View.GONE);
        listener.showFragmentLegacy(ErrorScreenFragment.newInstance(4));

        presenter.onDestroy();
    }

    // The presenter calls errorSaveData, which shows the error screen, before it hands a failed
    // registration to ErrorHandler; the error commands below therefore show nothing more.
    @Override
    public void showKeyError() {
    }

    @Override
    public void onAccountLockedError() {
    }

    @Override
    public void onPasswordNeedsToBeChangedError() {
    }

    @Override
    public void onErrorBadUser() {
    }

    @Override
    public void contractNotFound() {
    }

    @Override
    public void onErrorServer() {
    }

    @Override
    public void onServiceUnavailable() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields must not be used until onCreateView binds them
        // again.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Any callback that uses the listener after detach would find it null.
        listener = null;

        // The presenter is destroyed and dropped here rather than in onDestroyView, so it survives
        // view recreation while the fragment stays attached.
        presenter.onDestroy();
        presenter = null;
    }

    public void onHidden() {

    }

    public void onShown() {

    }
}
