/*
 * Shows the screen confirming a PIN change and, after five seconds, sends the user on to
 * VerificationActivity with a change extra. Views are bound with ButterKnife. The presenter is
 * asked to switch the logo for the locale. A delayed callback is posted that acts only while the
 * host activity, which must implement TransactionListener, is still attached. Presenter decisions
 * come back into this fragment through the PinChangeOkView methods.
 */
package prinera.hiq.ru.app.screens.general.pin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BaseActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;

import util.pinchange.PinChangeOkView;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;

public class PinChangeOkd3Fragment extends MvpAppCompatFragment implements PinChangeOkView, AccessibilityAnnounceable {

    @InjectPresenter
    PinChangeOkPresenter presenter;
    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    @BindView(R.id.small_text_title)
    ImageView imageview;
    @BindView(R.id.header)
    TextView headerText;
    public TransactionListener hostListener;
    public Unbinder unbinder;

    /**
     * hostListener is cleared in onDetach, so a delay that ends after the fragment has left its
     * activity does nothing instead of starting an activity without a host.
     */
    private void onDelayElapsed() {
        if (hostListener != null) {
            presenter.showChangeDone();
        }
    }

    @Override
    public void showSwedishLogo() {
        imageview.setImageResource(R.drawable.small_horizantal_text_swedish);
    }

    @Override
    public void openVerificationAfterChange() {
        Intent intent = new Intent(getActivity(), VerificationActivity.class);
        // CLEAR_TOP removes activities above an existing VerificationActivity. The extra change is
        // set to 1, and the host must be a BaseActivity for the cast to succeed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((BaseActivity) getActivity()).startActivity(intent.putExtra("change", 1));
    }

    @Override
    public void openVerificationScreen() {
        Intent intent = new Intent(getActivity(), VerificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((BaseActivity) getActivity()).startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_d_3_b_pin_ok_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter.showSwedishLogo();
        try {
            // A Handler made with no arguments uses the calling thread's looper, which here is the
            // main thread. The callback therefore runs on the UI thread 5000 ms after the view is
            // created.
            Handler handler = new Handler();
            handler.postDelayed(() -> onDelayElapsed(), 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void announceViewTitle() {
        // headerText is null once the views are unbound, so no announcement is made then.
        if (headerText != null) {
            getView().announceForAccessibility(headerText.getText());
        }
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        try {
            // A failed cast is rethrown with a message naming the host, so attaching to an
            // activity without TransactionListener fails at once.
            hostListener = (TransactionListener) ctx;
        } catch (ClassCastException castException) {
            /* The hosting activity does not implement our listener interface */
            throw new ClassCastException(ctx.toString() + " must implement TransactionFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears imageview and headerText. The binding throws IllegalStateException if
        // it is unbound a second time.
        unbinder.unbind();
    }

}
