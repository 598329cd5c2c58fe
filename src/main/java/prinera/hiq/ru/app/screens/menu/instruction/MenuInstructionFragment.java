/*
 * Shows a sequence of instruction pages in a swipeable pager with one dot tab per page, and the
 * host chooses which pages through the boolean argument IS_REGISTRATION_KEY. The hosting activity
 * must implement TransactionListener for attach to succeed, and must be a BackButtonActivity for
 * the back button to work. After the view is created, a handler posts a delayed scrolled
 * accessibility event on the pager. That pending post is cleared in onDestroyView before the bound
 * views are unbound.
 */
package prinera.hiq.ru.app.screens.menu.instruction;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BackButtonActivity;

import util.instructions.InstructionsPagerAdapter;
import util.base.BaseFragment;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.BaseMvpView;
import util.mvp.TransactionListener;

public class MenuInstructionFragment extends BaseFragment implements BaseMvpView, AccessibilityAnnounceable
{
    @BindView(R.id.backButton) ImageView backButton;
    @BindView(R.id.instructionsPager) ViewPager instructionsPager;
    @BindView(R.id.dots_tab_layout) TabLayout dotsLayout;

    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    public TransactionListener listener;
    public InstructionsPagerAdapter adapter;
    public Unbinder unbinder;
    private Handler handler;

    @Override
    public void announceViewTitle() {
        // getView() is non-null only while the view exists, so this must be called between
        // onCreateView and onDestroyView.
        getView().announceForAccessibility(getResources().getString(R.string.D_6_title));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The rethrown exception names the host so a wrong host fails at attach time with a
            // clear message.
            listener = (TransactionListener)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement TransactionFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_d6_menu_instructions_menu_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        backButton.setOnClickListener(this::onBackButtonClicked);
        // getArguments() must be non-null here, and a missing key reads as false.
        boolean isRegistrationKey = getArguments().getBoolean("IS_REGISTRATION_KEY");
        adapter = new InstructionsPagerAdapter(getChildFragmentManager(), isRegistrationKey);
        instructionsPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so the loop below must run after it
        // to find those tabs.
        dotsLayout.setupWithViewPager(instructionsPager);
        for (int i = 0; i < dotsLayout.getTabCount(); i++) {
            TabLayout.Tab tab = dotsLayout.getTabAt(i);
            // Page numbers are 1-based, so the tab at index 2 gets "%@" replaced by "3".
            tab.setContentDescription(getResources().getString(R.string.instructions_page_count).replace("%@", Integer.toString(i + 1)));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops the pending scrolled event so it cannot touch the pager after the views are
            // unbound.
            handler.removeCallbacksAndMessages(null);
        }
        unbinder.unbind();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
        adapter = null;
        instructionsPager = null;
        backButton = null;
    }

    public void goBack()
    {
        ((BackButtonActivity) getActivity()).handleBackNavigation();
    }

    private void onBackButtonClicked(View view)
    {
        goBack();
    }

    private void sendScrolledEvent() {
        instructionsPager.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SCROLLED);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            handler = new Handler();
            // The 150 ms delay lets the scrolled event fire after onViewCreated returns rather
            // than during it.
            handler.postDelayed(this::sendScrolledEvent, 150L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
