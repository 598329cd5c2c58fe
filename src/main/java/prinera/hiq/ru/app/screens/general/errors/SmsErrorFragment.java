/*
 * Shows a single fixed error layout and passes the proceed button to the host activity through
 * SmsErrorListener, which the host must implement. Its presenter only decides whether to switch
 * the small title image to the Swedish one, calling showSwedishTitle back. announceViewTitle reads
 * the header or body aloud for accessibility.
 */
package prinera.hiq.ru.app.screens.general.errors;

import android.content.Context;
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

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

import util.mvp.AccessibilityAnnounceable;
import util.views.SmsErrorView;

public class SmsErrorFragment extends MvpAppCompatFragment implements SmsErrorView, AccessibilityAnnounceable {

    @InjectPresenter SmsErrorPresenter presenter;
    @InjectPresenter AccessibilityPresenter accessibilityPresenter;

    public interface SmsErrorListener {
        void onSmsErrorProceed();
    }

    public Unbinder unbinder;
    @BindView(R.id.proceedButton) Button proceed;
    @BindView(R.id.body) TextView textView;
    @BindView(R.id.header) TextView headerView;
    @BindView(R.id.small_text_title) ImageView titleView;

    public SmsErrorListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that is not an SmsErrorListener makes attaching fail at once, rather than at
            // the first click.
            this.listener = (SmsErrorListener)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + " must implement SmsErrorListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b3b_sms_otp_wrong_too_many_times_error, container, false);

        if (view != null) {
            unbinder = ButterKnife.bind(this,view);
        }
        // This runs after binding because showSwedishTitle writes to titleView.
        presenter.applySwedishLogo();
        proceed.setOnClickListener(this::onProceedClicked);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so they are not held after the view is gone. The listener is kept
        // until the fragment is destroyed.
        unbinder.unbind();
    }

    @Override
    public void showSwedishTitle() {
        if (titleView != null) {
            titleView.setImageResource(R.drawable.small_horizantal_text_swedish);
        }
    }

    @Override
    public void announceViewTitle() {
        // Header text wins over body text. With neither bound, nothing is announced.
        if (headerView != null) {
            getView().announceForAccessibility(headerView.getText());
        } else if (textView != null) {
            getView().announceForAccessibility(textView.getText());
        }
    }

    private void onProceedClicked(View view) {
        notifyProceed();
    }

    /**
     * The click handler and any other caller reach the host the same way, through this method.
     */
    public void notifyProceed() {
        listener.onSmsErrorProceed();
    }
}
