/*
 * Shows a login verification request and sends the user's choice on. newInstance packs the target,
 * message type, optional message id and two info texts into arguments. onCreateView binds the
 * views, fills the texts directly and passes the target and type to the injected presenter, which
 * answers through the LoginVerificationView methods below. The host activity must implement
 * TransactionListener (checked on attach) and must be a VerificationActivity (cast on resume).
 * Verify asks the presenter to go on to PIN entry, and cancel asks the listener to close.
 */
package prinera.hiq.ru.app.screens.verification.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BaseActivity;
import prinera.hiq.ru.app.entities.MyTargetEntity;
import prinera.hiq.ru.app.entities.ThalesSdkMessageType;
import prinera.hiq.ru.app.screens.general.pin.CheckPinCodeVerificationActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;

import util.verification.LoginVerificationView;
import util.base.BaseFragment;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;

public class LoginVerificationFragment extends BaseFragment implements LoginVerificationView, AccessibilityAnnounceable {
    @InjectPresenter
    LoginVerificationPresenter presenter;

    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    /**
     * Host activity as a listener, set in onAttach and cleared in onDetach, so it is only usable
     * while the fragment is attached.
     */
    public TransactionListener fragmentListener;
    /**
     * Stays 0 until setAccessibilityTitle stores a string resource, and announceViewTitle treats 0
     * as nothing to announce.
     */
    public int accessibilityTextRes;

    @BindView(R.id.verifyLogin)
    Button verifyButton;
    @BindView(R.id.name_log_in)
    TextView name;
    @BindView(R.id.cancelVerification)
    View cancelButton;
    @BindView(R.id.header_text_log_in)
    TextView headerText;
    @BindView(R.id.small_text_title)
    ImageView titleView;
    @BindView(R.id.messageId_code)
    TextView messageId;
    @BindView(R.id.infoText1)
    TextView infoText1;
    @BindView(R.id.infoText2)
    TextView infoText2;
    @BindView(R.id.messageId_title)
    TextView messageIdTitle;
    @BindView(R.id.messageId_body)
    TextView messageIdBody;

    /**
     * Created in onCreateView and released in onDestroyView, so each created view gets one
     * binding.
     */
    public Unbinder unbinder;

    /**
     * The argument keys written here must match those read back in onCreateView. A null messageId
     * is allowed and hides the message id views.
     */
    public static LoginVerificationFragment newInstance(ThalesSdkMessageType type, MyTargetEntity name, String messageId, String infoText1, String infoText2) {
        LoginVerificationFragment fragment = new LoginVerificationFragment();

        Bundle args = new Bundle();
        args.putSerializable("target", name);

        // A null type is stored as UNKNOWN, so the "type" argument always holds a name.
        ThalesSdkMessageType safeType = type == null ? ThalesSdkMessageType.UNKNOWN : type;
        // Stored as its string form and turned back into a value with safeValueOf in onCreateView.
        args.putString("type", safeType.toString());
        args.putString("messageId", messageId);
        args.putString("infoText1", infoText1);
        args.putString("infoText2", infoText2);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host without TransactionListener throws, so the fragment cannot run
        // without a listener.
        if (context instanceof TransactionListener) {
            fragmentListener = (TransactionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_c1d_log_in_verification, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Reads back the string written by newInstance.
        ThalesSdkMessageType type = ThalesSdkMessageType.safeValueOf(getArguments().getString("type"));

        // Only a null id hides the value, title and body together; an empty string still shows
        // them.
        if (getArguments().getString("messageId") != null) {
            messageId.setText(getArguments().getString("messageId"));
        } else {
            messageId.setVisibility(View.GONE);
            messageIdTitle.setVisibility(View.GONE);
            messageIdBody.setVisibility(View.GONE);
        }

        infoText1.setText(getArguments().getString("infoText1"));
        infoText2.setText(getArguments().getString("infoText2"));

        // The target stays a Serializable here, and the presenter decides how to turn it into the
        // name text.
        presenter.showTargetText(getArguments().getSerializable("target"));

        presenter.showHeaderForType(type);

        presenter.showSwedishLogo();

        // Method references keep the click handlers private to this fragment.
        verifyButton.setOnClickListener(this::onVerifyClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentListener = null;
        name = null;
        verifyButton = null;
        cancelButton = null;
    }

    @Override
    public void onResume() {
        // Runs the host's proceedIfNormal each time the fragment resumes; a host that is not a
        // VerificationActivity makes this cast throw.
        super.onResume();
        ((VerificationActivity) getActivity()).proceedIfNormal();
    }

    @Override
    public void setHeader(int resId) {
        headerText.setText(resId);
    }

    @Override
    public void setButtonText(int resId) {
        verifyButton.setText(resId);
    }

    @Override
    public void setAccessibilityTitle(int resId) {
        this.accessibilityTextRes = resId;
    }

    @Override
    public void openPinCodeScreen() {
        Intent intent = new Intent(getActivity(), CheckPinCodeVerificationActivity.class);
        // Forwards the "package" extra from the host's own intent, which is null if the host got
        // none.
        intent.putExtra("package", getActivity().getIntent().getStringExtra("package"));
        // Started through the listener rather than this fragment, so the host owns the PIN screen
        // launch.
        fragmentListener.startActivity(intent);
    }

    @Override
    public void closeSession() {
        ((BaseActivity)getActivity()).close();
    }

    @Override
    public void putNameText(String text) {
        name.setText(text);
    }

    @Override
    public void changeTitle() {
        // The null check makes a call that arrives without a bound title view do nothing.
        if (titleView != null) {
            titleView.setImageResource(R.drawable.small_horizantal_text_swedish);
        }
    }

    @Override
    public void announceViewTitle() {
        // This relies on setAccessibilityTitle having set a valid resource; with 0 nothing is
        // announced.
        if (accessibilityTextRes == 0) {
            return;
        }
        // The string is looked up only when the announcement is made, from the stored resource id.
        getView().announceForAccessibility(getResources().getString(accessibilityTextRes));
    }

    @Override
    public boolean isBackNavigationHandled() {
        // Always false, so this fragment never claims back navigation for itself.
        return false;
    }

    private void onVerifyClicked(View view) {
        presenter.proceedToPinCode();
    }

    private void onCancelClicked(View view) {
        // Closing is left to the host listener, and this fragment does not remove itself.
        fragmentListener.close();
        new StringBuilder().append("onCreateView: click cancel").append(getActivity().getLocalClassName());
    }
}
