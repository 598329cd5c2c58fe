/*
 * Shows instruction pages in a ViewPager with dot tabs and Back/Next buttons. It chooses its
 * layout by InstructionFlowType and reads the flow type and a display flag from the arguments set
 * by newInstance. Next and Back step through pages 0 to 3. Back on the first page hands control to
 * the presenter through handleBackAction, and Next on the last page does the same through
 * onNextFlow. The presenter then calls back through the InstructionsView methods to pop, change
 * the title, launch the next activity or add a fragment through the host's TransactionListener.
 * onCancel, from the registration cancel dialog, clears the task and restarts
 * RegistrationActivity.
 */
package prinera.hiq.ru.app.screens.general.instruction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BackButtonActivity;
import prinera.hiq.ru.app.screens.general.dialogs.RegistrationCancelDialog;
import prinera.hiq.ru.app.screens.registration.activity.RegistrationActivity;
import prinera.hiq.ru.app.screens.registration.ftn.username.EnterNetbankIdActivity;

import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;
import util.navigation.InstructionsView;
import util.base.BaseFragment;

public class InstructionNewVersionFragment extends BaseFragment implements InstructionsView, AccessibilityAnnounceable,
        RegistrationCancelDialog.CancelDialogListener {

    //region Enums
    public enum InstructionFlowType {
        FTN,
        TAN,
        SETTINGS
    }
    //endregion

    public static Fragment newInstance(InstructionFlowType flowType, boolean shouldDisplayInstructionFlow) {
        // The flag is stored under IS_DEVICE_WILL_BE_LOCKED_KEY and handed to the pager adapter in
        // onCreateView. The fragment must be built here, because onCreateView reads both values
        // from the arguments.
        Bundle args = new Bundle();
        args.putBoolean(IS_DEVICE_WILL_BE_LOCKED_KEY, shouldDisplayInstructionFlow);
        args.putSerializable(IS_FLOW_TYPE_KEY, flowType);
        Fragment fragment = new InstructionNewVersionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //region Variables
    @BindView(R.id.dots_tab_layout)
    TabLayout dotsLayout;
    @BindView(R.id.instructionsPager)
    ViewPager instructionsPager;
    @BindView(R.id.backButton)
    View backButton;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.title)
    ImageView titleView;



    @InjectPresenter
    InstructionsNewVersionPresenter presenter;
    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    private static final String IS_DEVICE_WILL_BE_LOCKED_KEY = "IS_DEVICE_WILL_BE_LOCKED_KEY";
    private static final String IS_FLOW_TYPE_KEY = "IS_FLOW_TYPE_KEY";


    /**
     * Set in onAttach and cleared in onDetach, so nextFragmentWithAnimation only works while the
     * fragment is attached.
     */
    public TransactionListener transactionListener;
    public InstructionsPagerAdapter pagerAdapter;
    public Unbinder unbinder;
    public RegistrationCancelDialog cancelDialog;
    /**
     * Filled from the arguments in onCreateView and null before that.
     */
    public InstructionFlowType flowType;
    //endregion


    // region Registration Cancellation Helpers
    @Override
    public void closeSession() {
        // Takes the same presenter path as pressing Back on the first page.
        presenter.handleBackAction(flowType);
    }

    @Override
    public boolean isBackNavigationHandled() {
        return false;
    }

    @Override
    public void onCancel() {
        // finishAffinity finishes this activity and those below it in the task. The start intent
        // is cleared, and RegistrationActivity is started fresh with the "package" extra copied
        // from the current activity's intent.
        cleanUp();
        getActivity().finishAffinity();
        App.setStartIntent(null);
        Intent intent = new Intent(getContext(), RegistrationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("package", getActivity().getIntent().getStringExtra("package"));
        startActivity(intent);
    }
    //endregion


    //region Utility
    private void announcePagerChange() {
        // A scroll event on the pager lets accessibility services notice that the visible page
        // changed.
        instructionsPager.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SCROLLED);
    }
    //endregion


    //region Instructions View
    @Override
    public void popFragment() {
        ((BackButtonActivity) getActivity()).handleBackNavigation();
    }

    @Override
    public void changeTitle() {
        // titleView is null once the views are unbound, and the call is then ignored.
        if (titleView != null) {
            titleView.setImageResource(R.drawable.small_horizantal_text_swedish);
        }
    }

    @Override
    public void startFTNActivity() {
        Activity activity = getActivity();
        // Passes the "package" extra through to the next registration step.
        EnterNetbankIdActivity.launch(activity, activity.getIntent().getStringExtra("package"));
    }

    @Override
    public void announceViewTitle() {
        getView().announceForAccessibility(getResources().getString(R.string.D_6_title));
    }

    @Override
    public void nextFragmentWithAnimation(Fragment fragment) {
        // The four animations are passed in this order: enter from right, exit to left, exit to
        // right, enter from left.
        transactionListener.addFragment(fragment, R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.exit_to_right, R.anim.enter_from_left);
    }
    //endregion


    //region Lifecycle
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            transactionListener = (TransactionListener) context;
        } catch (ClassCastException ex) {
            // The host must implement TransactionListener, and the rethrow names the context that
            // does not.
            throw new ClassCastException(context.toString() + " must implement TransactionFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        flowType = (InstructionFlowType) getArguments().getSerializable(IS_FLOW_TYPE_KEY);
        boolean shouldDisplayInstructionFlow = getArguments().getBoolean(IS_DEVICE_WILL_BE_LOCKED_KEY);

        cancelDialog = new RegistrationCancelDialog(getActivity(), this);

        View view;
        // SETTINGS uses the menu layout, and FTN and TAN share the registration-flow layout.
        if(flowType == InstructionFlowType.SETTINGS) {
            view = inflater.inflate(R.layout.fragment_d6_menu_instructions_new_version_menu_page, container, false);
        }
        else {
            view = inflater.inflate(R.layout.fragment_d6_reg_flow_instructions_new_version_menu_page, container, false);
        }
        unbinder = ButterKnife.bind(this, view);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFragment();
            }
        });

        // The adapter gets the presenter, the flow type and the flag, so the page contents can
        // depend on both.
        pagerAdapter = new InstructionsPagerAdapter(getChildFragmentManager(), presenter, flowType, shouldDisplayInstructionFlow);
        instructionsPager.setAdapter(pagerAdapter);

        // A new adapter starts on page 0, so Back is normally hidden at first, and the titles
        // below are those for page 0.
        if(instructionsPager.getCurrentItem() == 0) {
            btnBack.setVisibility(View.GONE);
        }
        else {
            btnBack.setVisibility(View.VISIBLE);
        }

        this.btnNext.setText(this.presenter.getNextButtonTitle(0));
        this.btnBack.setText(this.presenter.getBackButtonTitle(0));

        instructionsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {

                // Back is shown on every page except the first.
                if(instructionsPager.getCurrentItem() == 0) {
                    btnBack.setVisibility(View.GONE);
                }
                else {
                    btnBack.setVisibility(View.VISIBLE);
                }
                // page index 3 is the last instruction page
                if (instructionsPager.getCurrentItem() == 3 && flowType == InstructionFlowType.SETTINGS) {
                    // In SETTINGS the last page has no Next button. In the other flows Next stays
                    // visible there and leads into onNextFlow.
                    btnNext.setVisibility(View.GONE);
                } else
                    btnNext.setVisibility(View.VISIBLE);

                // Button titles come from the presenter for each page, so its labels must cover
                // positions 0 to 3.
                btnNext.setText(presenter.getNextButtonTitle(position));
                btnBack.setText(presenter.getBackButtonTitle(position));
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit 3 matches the last page above. On page 2, Next scrolls to 3, and on
                // page 3 it calls onNextFlow with the current flow type.
                if(instructionsPager.getCurrentItem() < 3) {
                    instructionsPager.setCurrentItem(instructionsPager.getCurrentItem() + 1, true);
                }
                else {
                    presenter.onNextFlow(flowType);
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 0 Back is hidden by the page logic, so this branch runs only while the
                // button is visible there.
                if(instructionsPager.getCurrentItem() > 0) {
                    instructionsPager.setCurrentItem(instructionsPager.getCurrentItem() - 1, true);
                }
                else {
                    presenter.handleBackAction(flowType);
                }
            }
        });

        // setupWithViewPager creates one tab per adapter page. Each tab's description replaces
        // "%@" with its 1-based index, so tab 0 reads with "1".
        dotsLayout.setupWithViewPager(instructionsPager);
        for(int i=0; i < dotsLayout.getTabCount(); i++) {
            TabLayout.Tab tab = dotsLayout.getTabAt(i);
            tab.setContentDescription(getResources().getString(R.string.instructions_page_count).replace("%@", Integer.toString(i+1)));
        }

        // Called on every view creation, after the pager and buttons are fully wired.
        presenter.onNextClicked();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing instructionsPager here makes the delayed accessibility runnable in
        // onViewCreated skip its work if it runs after detach.
        transactionListener = null;
        pagerAdapter = null;
        instructionsPager = null;
        backButton = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // The Handler uses the current (main) thread's looper. The event is sent 150 ms later,
            // and only while instructionsPager is still set.
            new Handler().postDelayed(() -> {
                if (instructionsPager != null) {
                    this.announcePagerChange();
                }
            }, 150);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
    //endregion

    public static InstructionFlowType getFlowType(InstructionNewVersionFragment instructionNewVersionFragment) {
        // Returns null if the fragment's view has not been created yet.
        return instructionNewVersionFragment.flowType;
    }
}
