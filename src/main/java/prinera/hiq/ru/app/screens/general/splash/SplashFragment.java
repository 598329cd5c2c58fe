/*
 * Shows the splash layout, asks the presenter to prepare, then after 1700 ms asks it to route to
 * the next screen. The StartupView callbacks carry out that routing. They either push the welcome
 * fragment, launch the verification activity, or show an error screen through the
 * TransactionListener captured in onAttach. The listener is cleared again in onDetach.
 */
package prinera.hiq.ru.app.screens.general.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.base.classes.BaseActivity;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenFragment;
import prinera.hiq.ru.app.screens.registration.welcome.WelcomePageFragment;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;

import util.splash.StartupView;
import util.base.BaseFragment;
import util.mvp.TransactionListener;

public class SplashFragment extends BaseFragment implements StartupView {

    @InjectPresenter
    SplashPresenter presenter;
    public ImageView logoView;

    public TransactionListener listener;

    private void proceedAfterDelay() {
        // onDetach sets listener to null, so a delayed callback that fires after the fragment has
        // left its activity does nothing instead of routing.
        if (null != listener) {
            presenter.routeNext();

        }

    }

    @Override
    public void showCancelDialog() {
        super.showCancelDialog();
    }

    @Override
    public void startRegistrationFlow() {
        listener.addFragment(new WelcomePageFragment(), R.anim.enter_from_right, R.anim.exit_to_left, R.anim.exit_to_right, R.anim.enter_from_left);
    }

    @Override
    public void startVerificationFlow() {
        Intent intent = new Intent(getActivity(), VerificationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Copies the "package" extra from the activity that started the splash, so the
        // verification activity receives the same value, or null if it was absent.
        intent.putExtra("package", getActivity().getIntent().getStringExtra("package"));
        ((BaseActivity) getActivity()).launchAndFinish(intent);
    }

    @Override
    public void showError(int code) {
        listener.showFragmentLegacy(ErrorScreenFragment.newInstance(code));
    }


    @Override
    public boolean isBackNavigationHandled() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement TransactionListener fails here at attach time rather than
        // later, when a flow starts.
        if (context instanceof TransactionListener) {
            listener = (TransactionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        String intentExtra = getActivity().getIntent().getStringExtra("package");
        intentExtra = intentExtra + " ";


        View rootView = inflater.inflate(R.layout.fragment_a1_splash, container, false);
        logoView = (ImageView) rootView.findViewById(R.id.imageView);
        presenter.prepare();
        // new Handler() binds to the looper of the calling thread, which is the main thread for
        // onCreateView. The posted callback stays queued even if the fragment detaches first,
        // which is why proceedAfterDelay checks listener.
        try {
            // Route to the next screen once the splash has been shown for a while
            new Handler().postDelayed(this::proceedAfterDelay, 1700);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        logoView = null;
    }


}
