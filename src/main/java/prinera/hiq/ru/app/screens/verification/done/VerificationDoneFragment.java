/*
 * Shows the verification-complete screen and, five seconds after its view is created, either
 * closes the activity or reopens verification. The choice depends on the launching intent's
 * "package" extra and App.hasLaunchData(). A non-empty package or launch data finishes the
 * activity; otherwise the presenter asks this view to start VerificationActivity with CLEAR_TOP.
 * The host must implement TransactionListener, which onAttach checks. Views are bound with
 * ButterKnife in onCreateView and unbound in onDestroyView.
 */
package prinera.hiq.ru.app.screens.verification.done;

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

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BaseActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;

import util.done.VerificationDoneView;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;

public class VerificationDoneFragment extends MvpAppCompatFragment implements VerificationDoneView, AccessibilityAnnounceable {

    /**
     * Optional binding, so it may be null in layouts without this id; showSwedishTitle checks for
     * that.
     */
    @BindView(R.id.small_text_title)
    public ImageView titleView;

    /**
     * Required binding; announceViewTitle reads its text.
     */
    @BindView(R.id.pin_ok_header)
    public TextView pinOkHeader;

    @InjectPresenter
    VerificationDonePresenter presenter;
    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    public Unbinder unbinder;
    public TransactionListener listener;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View layout = inflater.inflate(
                R.layout.fragment_c3_verification_done,
                container,
                false
                );
        // Read once here and captured by the delayed lambda, so later changes to the intent are
        // not seen.
        String interApp = getActivity().getIntent().getStringExtra("package");
        new StringBuilder().append("verification done. interApp = ").append(interApp);

        Boolean isDeepLinking = App.hasLaunchData();

        new StringBuilder().append("verification done. DeepLinking = ").append(isDeepLinking);

        unbinder = ButterKnife.bind(this, layout);

        // Runs after binding, so titleView is already set if the presenter calls showSwedishTitle.
        presenter.applyLocale();
        try {
            // The callback runs 5000 ms later on the creating thread's looper. finishOrNavigate
            // checks listener, which onDetach clears.
            new Handler().postDelayed(
                    () -> finishOrNavigate(interApp, isDeepLinking),
                    5000
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layout;
    }

    /**
     * A non-empty package finishes the activity whatever the deep-link flag is. A null or empty
     * package finishes only when deep linking, and otherwise goes through the presenter to
     * openVerification. Any exception, such as from a null activity, is printed and swallowed.
     */
    private void finishOrNavigate(String interApp, Boolean isDeepLinking) {
        try {
            if (listener != null) {
                if (interApp != null && interApp.length() > 0) {
                    getActivity().finish();
                } else {
                    if (isDeepLinking) {
                        getActivity().finish();
                    } else {
                        presenter.openVerification();
                    }
                }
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
    public void openVerification() {
        Intent intent = new Intent(getActivity(), VerificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((BaseActivity) getActivity()).startActivity(intent);
    }

    @Override
    public void openVerificationWithChange() {
        // Identical to openVerification except for the added extra change=1.
        Intent intent = new Intent(getActivity(), VerificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((BaseActivity) getActivity()).startActivity(intent.putExtra("change", 1));
    }

    @Override
    public void showSwedishTitle() {
        if (titleView != null) {
            titleView.setImageResource(R.drawable.small_horizantal_text_swedish);
        }
    }

    @Override
    public void announceViewTitle() {
        // getView() is non-null only between onCreateView and onDestroyView.
        getView().announceForAccessibility(pinOkHeader.getText());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rethrows with a clearer message, so a host that does not implement TransactionListener
        // fails at attach time.
        try {
            listener = (TransactionListener) context;
        } catch (ClassCastException castException) {
            getActivity().getClass();
            castException.toString();
            throw new ClassCastException(
                    context.toString() + " must implement TransactionFragmentListener"
            );
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A null listener makes a still-pending delayed action skip both finishing and navigation.
        listener = null;
    }
}
