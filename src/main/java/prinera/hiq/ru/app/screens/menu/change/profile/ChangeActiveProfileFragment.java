/*
 * Shows the stored profiles in a list and forwards row taps and the back button to its presenter,
 * which answers through the ProfilesView callbacks. The host activity must implement
 * TransactionListener, which onAttach checks and goToMainPage uses. It must also be a BaseActivity
 * for the dialog and the verification intent. Views are bound in onCreateView and unbound in
 * onDestroyView, and the profiles are requested again on each view creation.
 */
package prinera.hiq.ru.app.screens.menu.change.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BaseActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;

import util.base.BaseFragment;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;

/**
 * The list of stored profiles, from the menu or after a profile was deleted; the chosen profile
 * becomes the active one and the verification main page opens for it.
 */
public class ChangeActiveProfileFragment extends BaseFragment implements ProfilesView, AccessibilityAnnounceable {

    @InjectPresenter
    ChangeActiveProfilePresenter presenter;

    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    public Unbinder unbinder;

    @BindView(R.id.backButton)
    ImageView backButton;
    @BindView(R.id.profiles_header)
    TextView header;
    @BindView(R.id.profiles_list)
    RecyclerView profilesList;

    public ProfilesListAdapter adapter;
    public TransactionListener listener;

    /**
     * Mode 1 is the list shown after a profile was deleted: a profile must be chosen, so the back
     * button is hidden.
     */
    public static ChangeActiveProfileFragment newInstance(int mode) {
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        ChangeActiveProfileFragment fragment = new ChangeActiveProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Failing here, with the context named in the message, turns a host without
            // TransactionListener into an error at attach time.
            listener = (TransactionListener) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(context.toString() + " must implement TransactionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach goToMainPage would throw NullPointerException, since it calls the listener
        // without a check.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_d4_change_active_profile, container, false);
        // Must run before the views below are used; the unbinder is kept for onDestroyView, and a
        // second unbind throws IllegalStateException.
        unbinder = ButterKnife.bind(this, view);

        adapter = new ProfilesListAdapter();
        // The tag handed back is the account name the presenter set on the row, which
        // selectAccount looks the profile up by.
        adapter.setItemClickListener(tag -> presenter.onProfileSelected(tag));
        profilesList.setLayoutManager(new LinearLayoutManager(getContext()));
        profilesList.setAdapter(adapter);

        // Missing arguments or any mode but 1 show the back button; for example newInstance(1)
        // hides it, while MainMenuPresenter's no-argument construction leaves it visible.
        boolean afterDelete = getArguments() != null && getArguments().getInt("mode", 0) == 1;
        backButton.setVisibility(afterDelete ? View.GONE : View.VISIBLE);
        backButton.setOnClickListener(v -> presenter.onBackClicked());

        presenter.loadProfiles();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why announceViewTitle checks header for null.
        unbinder.unbind();
    }

    @Override
    public void updateProfiles(List<ProfilesListAdapter.ProfileItem> profiles) {
        // Replaces the rows with whatever the presenter built, which after a storage error may be
        // only some accounts or none.
        adapter.setItems(profiles);
    }

    @Override
    public void goBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void showNoConnectionDialog() {
        ((BaseActivity) getActivity()).showNoInternetDialog();
    }

    @Override
    public void goToMainPage() {
        // The verification intent is built from the current activity's intent, and the host's
        // launchAndFinish starts it.
        listener.launchAndFinish(VerificationActivity.createVerificationIntent((BaseActivity) getActivity(), getActivity().getIntent()));
    }

    @Override
    public void announceViewTitle() {
        // header is null before binding and after onDestroyView, and the announcement is skipped
        // then.
        if (header != null) {
            header.announceForAccessibility(header.getText());
        }
    }
}
