/*
 * Final registration screen: it may show a logo, waits a fixed delay, then lets DonePagePresenter
 * choose between a fingerprint-setup dialog and launching verification. The integer given to
 * newInstance is stored in the arguments and read twice, once to route and once to add
 * blocked-user extras to the verification intent. Navigation goes through the host activity, which
 * must implement TransactionListener. onAttach captures the host and onDetach clears it, so a
 * delayed check that fires after detach skips routing.
 */
package prinera.hiq.ru.app.screens.registration.done;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import prinera.hiq.ru.app.screens.general.dialogs.DialogFingerprintEnabled;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;

import util.resources.InputLimits;
import util.base.BaseFragment;
import util.ob.DonePageView;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;

public class DonePageFragment extends BaseFragment implements DonePageView, AccessibilityAnnounceable {

    @InjectPresenter
    DonePagePresenter presenter;

    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    @BindView(R.id.small_text_title)
    ImageView titleView;

    @BindView(R.id.header)
    TextView headerText;

    @BindView(R.id.body)
    TextView bodyText;

    public TransactionListener hostListener;
    public Unbinder unbinder;

    /**
     * Result 0 lets the presenter offer fingerprint setup when the device supports it. Result 1
     * marks the user as blocked in openVerification, and any other value simply goes to
     * verification.
     */
    public static DonePageFragment newInstance(int deviceInfoResult) {
        Bundle args = new Bundle();
        args.putInt("device_info_result", deviceInfoResult);
        DonePageFragment fragment = new DonePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showLogo() {
        // Needed because the bound views are null whenever no view is bound, for example after
        // onDestroyView has unbound them.
        if (titleView != null) {
            titleView.setImageResource(R.drawable.small_horizantal_text_swedish);
        }
    }

    @Override
    public void announceViewTitle() {
        // The header takes priority; the body is announced only when the header field is null.
        // Call this only while the fragment has a view, because getView() is dereferenced.
        if (headerText != null) {
            getView().announceForAccessibility(headerText.getText());
        } else if (bodyText != null) {
            getView().announceForAccessibility(bodyText.getText());
        }
    }

    @Override
    public void replaceFragment(Fragment f) {
        // Fingerprint screens are added through the host with the same bottom slide animations
        // that FTNEnterSMSActivity.showFragment uses.
        hostListener.addFragment(f,
                R.anim.enter_from_bottom,
                R.anim.exit_to_bottom,
                R.anim.exit_to_bottom,
                R.anim.enter_from_bottom);
    }

    public boolean isAddToBackStack() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the TransactionListener so we can send events to the host
            hostListener = (TransactionListener) context;
        } catch (ClassCastException castException) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString() + " must implement OnHeadlineSelectedListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b6_done_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after ButterKnife has bound titleView, so a showLogo command sent from here can set
        // the image.
        presenter.showLogoIfSwedish();
        try {
            // A Handler created without a looper uses the current thread's looper, here the UI
            // thread. checkDeviceInfo therefore runs on the UI thread after
            // InputLimits.TRANSITION_DELAY milliseconds. Any exception is only logged.
            Handler h = new Handler();
            h.postDelayed(() -> checkDeviceInfo(), InputLimits.TRANSITION_DELAY);
        } catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    private void checkDeviceInfo() {
        Bundle args = getArguments();
        // hostListener is null once onDetach has run, so a late post does nothing. Missing
        // arguments count as result 0.
        if (hostListener != null) {
            presenter.routeAfterDeviceInfo(args != null ? args.getInt("device_info_result", 0) : 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound views, which is why showLogo and announceViewTitle check for
        // null.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostListener = null;
        // Destroys the presenter when the fragment detaches and drops the reference.
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    public void openVerification() {
        Bundle args = getArguments();
        // The host activity must extend BaseActivity because of this cast. The registration intent
        // is built from the host's own starting intent.
        Intent intent = VerificationActivity.createRegistrationIntent((BaseActivity) getActivity(), getActivity().getIntent());
        // Only result 1 adds the flags. For example, newInstance(1) gives an intent with
        // user_blocked=1 and blockedOnRegistration=true.
        if (args != null && args.getInt("device_info_result", 0) == 1) {
            intent.putExtra("user_blocked", 1);
            intent.putExtra("blockedOnRegistration", true);
        }
        hostListener.launchAndFinish(intent);
    }

    @Override
    public void refreshScreen() {
        super.refreshScreen();
    }

    @Override
    public void showFingerprintDialog() {
        // Both outcomes lead to openFingerprintFlow, and cancelling counts as declining (false).
        // The value 6 goes to the dialog unchanged.
        DialogFingerprintEnabled.display(getActivity(), 6,
                enable -> onFingerprintChoice(enable))
                .setOnCancelListener(dialog -> onFingerprintDialogCancel(dialog));
    }

    private void onFingerprintDialogCancel(DialogInterface dialogInterface) {
        presenter.openFingerprintFlow(false);
    }

    private void onFingerprintChoice(boolean enable) {
        presenter.openFingerprintFlow(enable);
    }
}
