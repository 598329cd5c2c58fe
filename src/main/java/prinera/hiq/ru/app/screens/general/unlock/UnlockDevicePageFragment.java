/*
 * Shows one of four unlock or device-limit variants chosen by the ContentType argument, and
 * forwards button taps to UnlockDevicePresenter. The view callbacks toggle the refresh and loading
 * views, open a browser or the dialer, push error screens, or move on to PIN setup once SMS
 * verification succeeds. onCreateView binds the views and writes mode and attempts straight into
 * presenter fields before the texts are set and connectivity is reported; onViewCreated then
 * starts the first check. RegisterDevicePresenter registers the device using static values from
 * GetRootApisService. The presenter is destroyed after each error screen and again in onDetach.
 */
package prinera.hiq.ru.app.screens.general.unlock;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import prinera.hiq.ru.app.network.errors.ApiSdraError;
import prinera.hiq.ru.app.screens.general.dialogs.RegistrationCancelDialog;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenFragment;
import prinera.hiq.ru.app.screens.general.pin.FTNSetPinActivity;
import prinera.hiq.ru.app.screens.general.pin.SetPinActivity;
import prinera.hiq.ru.app.screens.registration.activity.RegistrationActivity;
import prinera.hiq.ru.app.screens.registration.ftn.enter.sms.FTNEnterSMSActivity;
import prinera.hiq.ru.app.screens.registration.ftn.enter.sms.RegisterDevicePresenter;
import prinera.hiq.ru.app.services.GetRootApisService;

import util.errors.DateTimeUtils;
import util.base.BaseFragment;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;

/**
 * Implements both the same-package UnlockDeviceView and util.unlock.UnlockDeviceView, so
 * presenters of either contract can drive this screen.
 */
public class UnlockDevicePageFragment extends BaseFragment implements UnlockDeviceView, AccessibilityAnnounceable,
        RegistrationCancelDialog.CancelDialogListener, util.unlock.UnlockDeviceView {

    /**
     * These fields are filled by ButterKnife in onCreateView and cleared by unbinder.unbind() in
     * onDestroyView, so they are usable only while the view exists.
     */
    @BindView(R.id.info)
    View infoView;
    @BindView(R.id.headerText)
    TextView headerText;
    @BindView(R.id.detailsText)
    TextView detailsText;
    @BindView(R.id.refreshButton)
    Button refreshButton;
    @BindView(R.id.loadingIndicator)
    ProgressBar progress;
    @BindView(R.id.proceedButton)
    Button proceedButton;
    @BindView(R.id.cancelButton)
    View cancelBtn;
    @BindView(R.id.loadingView)
    View loadingView;
    @BindView(R.id.loadingText)
    TextView loadingText;
    @BindView(R.id.small_text_title)
    ImageView titleView;
    @InjectPresenter
    UnlockDevicePresenter presenter;
    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;
    @InjectPresenter
    RegisterDevicePresenter registerDevicePresenter;
    /**
     * Read from the arguments in onCreateView and replaced by setContent; showCancelDialog
     * consults it.
     */
    public UnlockDevicePageFragment.ContentType contentType;
    public TransactionListener hostListener;
    /**
     * Created in onCreateView; onCancelClicked and showCancelDialog assume it already exists.
     */
    public RegistrationCancelDialog cancelDialog;
    public Unbinder unbinder;

    private void onProceedClicked(View view) {
        proceed();
    }

    private void onRefreshClicked(View view) {
        requestRefresh();
    }

    private void onCancelClicked(View view) {
        cancelDialog.show();
    }

    /**
     * The two keys must match those read in onCreateView and readDeviceInfo. For example,
     * newInstance(DEVICE_LIMIT, 2) gives presenter.attempts = 2, sets mode to DEVICE_LIMIT and
     * leaves the cancel button visible.
     */
    public static UnlockDevicePageFragment newInstance(UnlockDevicePageFragment.ContentType contentType, int attemptsLeft) {

        Bundle args = new Bundle();

        args.putInt("device_info_result", attemptsLeft);
        args.putSerializable("CONTENT_TYPE_KEY", contentType);

        UnlockDevicePageFragment fragment = new UnlockDevicePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void startWebBrowser(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @Override
    public void showTokenExpired() {
        // Pushes the error screen with code 3, then tears the presenter down right away;
        // showServiceUnavailable and onApiSdraError follow the same pattern.
        showFragment(ErrorScreenFragment.newInstance(3));
        presenter.onDestroy();
    }

    @Override
    public void showCancelDialog() {
        // Only the DEVICE_LIMIT variant offers cancelling, which matches the cancel button
        // visibility set in onCreateView; in every other mode the request is ignored.
        if (contentType == ContentType.DEVICE_LIMIT) {
            cancelDialog.show();
        }
    }

    @Override
    public void makeCall(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL with a "tel:" URI opens the dialer prefilled with the number without placing
        // the call. The host launches it through launchAndFinish.
        intent.setData(Uri.parse("tel:" + phoneNumber));
        hostListener.launchAndFinish(intent);
    }


    /**
     * Puts the phone drawable at the start of the proceed button and sets the left padding to 10
     * dp and the right to 26 dp, each converted to pixels and rounded. setContent calls it only
     * for UNLOCK_VIA_CUSTOMER_SERVICE.
     */
    public final void showPhoneIcon() {
        proceedButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_phone, 0, 0, 0);
        proceedButton.setPadding(Math.round(DateTimeUtils.dpToPixels(10, getContext())), 0, Math.round(DateTimeUtils.dpToPixels(26, getContext())), 0);
    }

    @Override
    public void showRefreshButton() {
        // Mirrors hideRefreshButton: after either call, exactly one of the loading view and the
        // refresh button is visible.
        loadingView.setVisibility(View.GONE);
        refreshButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void registerDevice() {
        // Hash, signature and token are read from static GetRootApisService fields at call time,
        // so whatever they hold at that moment is sent.
        registerDevicePresenter.registerDevice(GetRootApisService.registerDeviceHash,GetRootApisService.registerDeviceSignature, GetRootApisService.accessToken,getContext());
    }

    public final void requestRefresh() {
        presenter.onRefreshClicked();
    }

    @Override
    public void proceed(String state, String smsCode, String providerid, String oldpin) {
        onSmsVerified(state, smsCode, providerid, oldpin);

    }

    @Override
    public void onCancel() {
        // Clears the stored start intent, then restarts RegistrationActivity. setFlags replaces
        // any other flags with CLEAR_TOP, which finishes activities above an existing
        // RegistrationActivity in the task.
        App.setStartIntent(null);
        Intent intent = new Intent(getActivity(), RegistrationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("package", getActivity().getIntent().getStringExtra("package"));
        startActivity(intent);
    }

    @Override
    public void setContent(UnlockDevicePageFragment.ContentType contentType) {

        // Stored before the switch so that showCancelDialog sees the new mode. A null contentType
        // makes the enum switch throw a NullPointerException.
        this.contentType = contentType;

        switch (contentType) {

            case DEVICE_LIMIT:
                headerText.setText(getResources().getString(R.string.device_limit_header));
                detailsText.setText(getResources().getString(R.string.device_limit_body));
                proceedButton.setText(getResources().getString(R.string.device_limit_netbank_button));
                refreshButton.setText(getResources().getString(R.string.device_limit_refresh_button));
                loadingText.setText(getResources().getString(R.string.device_limit_loading_text));

                break;

            case UNLOCK_VIA_NETBANK:
                headerText.setText(getResources().getString(R.string.device_unlock_via_netbank_header));
                detailsText.setText(getResources().getString(R.string.device_unlock_via_netbank_body));
                proceedButton.setText(getResources().getString(R.string.device_unlock_via_netbank_netbank_button));
                refreshButton.setText(getResources().getString(R.string.device_unlock_via_netbank_refresh_button));
                // All four variants share this same loading text.
                loadingText.setText(getResources().getString(R.string.device_limit_loading_text));

                break;

            case UNLOCK_VIA_NETBANK_AFTER_CLICK:
                headerText.setText(getResources().getString(R.string.device_unlock_via_netbank_process_header));
                detailsText.setText(getResources().getString(R.string.device_unlock_via_netbank_process_body));
                proceedButton.setText(getResources().getString(R.string.device_unlock_via_netbank_process_netbank_button));
                refreshButton.setText(getResources().getString(R.string.device_unlock_via_netbank_process_refresh_button));
                loadingText.setText(getResources().getString(R.string.device_limit_loading_text));

                break;

            case UNLOCK_VIA_CUSTOMER_SERVICE:
                headerText.setText(getResources().getString(R.string.device_unlock_via_customer_service_header));
                detailsText.setText(getResources().getString(R.string.device_unlock_via_customer_service_body));
                proceedButton.setText(getResources().getString(R.string.device_unlock_via_customer_service_netbank_button));
                refreshButton.setText(getResources().getString(R.string.device_unlock_via_customer_service_refresh_button));
                loadingText.setText(getResources().getString(R.string.device_limit_loading_text));
                // Only the customer service variant swaps the proceed button to the phone-icon
                // style.
                showPhoneIcon();
                break;

        }
    }

    public final void proceed() {
        presenter.onActionClicked();
    }


    @Override
    public void hideNavigation() {
        // titleView is null before binding and after unbind; in that case the call returns without
        // changing anything.
        if (null == titleView) return;
        titleView.setImageResource(R.drawable.small_horizantal_text_swedish);
    }

    @Override
    public void showServerError() {
        // A server error is shown the same way as an unavailable service.
        showServiceUnavailable();
    }

    @Override
    public void showServiceUnavailable() {
        showFragment(ErrorScreenFragment.newInstance(7));
        presenter.onDestroy();
    }


    @Override
    public void announceViewTitle() {
        // Needs a live view, because getView() is null before onCreateView returns and after
        // onDestroyView.
        getView().announceForAccessibility(getResources().getString(R.string.B_4_heading));
    }

    /**
     * Reuses the activity's own Intent and retargets it with setClass, so every extra it already
     * holds is carried to the PIN screen. The step order is: set the static state, launch, destroy
     * the presenter, close the host, then clear the start intent.
     */
    public void onSmsVerified(String state, String smsCode, String providerid, String oldpin) {

        FTNEnterSMSActivity.state = state;
        Intent intent = getActivity().getIntent();
        // A window flag of 3 selects FTNSetPinActivity; any other value, for example 1, selects
        // SetPinActivity.
        if (App.getWindowFlag() == 3) {
            intent.setClass(getActivity(), FTNSetPinActivity.class);
        } else {
            intent.setClass(getActivity(), SetPinActivity.class);
        }
        intent.putExtra("AfterSMS", true);
        intent.putExtra("code_act", smsCode).putExtra("old_pin", oldpin).putExtra("providerid", providerid);
        // new_reg is only written when the starting intent has it, so the default of 0 is never
        // stored.
        if (getActivity().getIntent().hasExtra("new_reg")) {
            int weapp = getActivity().getIntent().getIntExtra("new_reg", 0);
            intent.putExtra("new_reg", weapp);

        }
        intent.putExtra("package", getActivity().getIntent().getStringExtra("package"));
        hostListener.launchAndFinish(intent);
        presenter.onDestroy();
        hostListener.close();
        App.setStartIntent(null);
    }

    @Override
    public void showNoInternetDialog() {
        ((BaseActivity) getActivity()).showNoInternetDialog();
    }

    @Override
    public void showFragment(Fragment fragment) {
        // Pushes the fragment with slide animations in both directions, then hides the progress
        // bar.
        hostListener.addFragment(fragment, R.anim.enter_from_right, R.anim.exit_to_left, R.anim.exit_to_right, R.anim.enter_from_left);
        progress.setVisibility(View.GONE);
    }

    @Override
    public void openUnlockScreen(UnlockDevicePageFragment fragment) {

    }


    @Override
    public boolean isBackNavigationHandled() {
        return false;
    }

    @Override
    public void hideRefreshButton() {
        loadingView.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A failed cast is rethrown as ClassCastException with a message naming the host
            // context.
            hostListener = (TransactionListener) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement TransactionFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_unlock_device_page, container, false);
        // Binding must happen before any bound field is touched; the Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, rootView);
        // getArguments() is null unless the fragment was created through newInstance, which would
        // make this line throw.
        contentType = (UnlockDevicePageFragment.ContentType) getArguments().getSerializable("CONTENT_TYPE_KEY");
        // mode and attempts (via readDeviceInfo) are set before setContent and
        // onConnectionChecked, so the presenter sees them on its first calls.
        presenter.mode = contentType;
        cancelDialog = new RegistrationCancelDialog(getActivity(), this);
        readDeviceInfo();
        setContent(contentType);
        infoView.setVisibility(View.GONE);
        // Passes the current connectivity result to the presenter before the title is applied and
        // the click listeners are set.
        presenter.onConnectionChecked(isNetworkAvailable());
        presenter.applyTitle();
        proceedButton.setOnClickListener(this::onProceedClicked);
        refreshButton.setOnClickListener(this::onRefreshClicked);

        // Only the device limit screen offers cancelling the registration
        if (contentType != UnlockDevicePageFragment.ContentType.DEVICE_LIMIT) {
            cancelBtn.setVisibility(View.GONE);
        } else {
            cancelBtn.setOnClickListener(this::onCancelClicked);
        }
        // Focusing the header puts initial focus on the title text.
        headerText.setFocusable(true);
        headerText.requestFocus();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostListener = null;
        // After this the presenter is null, so any later call that goes through presenter would
        // throw.
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public final void readDeviceInfo() {
        // getInt returns 0 if the key is missing.
        int attemptsLeft = getArguments().getInt("device_info_result");
        presenter.attempts = attemptsLeft;
    }

    @Override
    public void onApiSdraError(ApiSdraError error) {
        // Passes the second element of getApiError() together with true to the error screen, so
        // the array must hold at least two entries.
        showFragment(ErrorScreenFragment.newInstance(error.getApiError()[1], true));
        presenter.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set content and connectivity, then triggers the presenter's
        // first check.
        presenter.onRetryClicked();
    }

    /**
     * Each constant has its own case in setContent; only DEVICE_LIMIT enables cancelling.
     */
    public enum ContentType {
        DEVICE_LIMIT, UNLOCK_VIA_NETBANK, UNLOCK_VIA_NETBANK_AFTER_CLICK, UNLOCK_VIA_CUSTOMER_SERVICE
    }

}
