/*
 * Drives the instruction walkthrough for three flow types. It maps each page type to heading, body
 * and page-label text, and picks next and back button titles by page index. It turns back and next
 * actions into view commands, such as popping the fragment or starting the next step, sent through
 * getViewState(). The injected preference store is read only to detect a Swedish locale.
 */
package prinera.hiq.ru.app.screens.general.instruction;

import fi.poppankki.avain.R;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.screens.registration.tan.login.RegistrationFragment;

import util.errors.PreferenceStore;
import util.navigation.InstructionsView;

@InjectViewState
public class InstructionsNewVersionPresenter extends MvpPresenter<InstructionsView> {
    /**
     * Filled by the DI component in the constructor; isSwedishLocale reads "key_locale" from it.
     */
    @Inject
    public PreferenceStore settingsStore;

    public InstructionsNewVersionPresenter() {
        // Injection runs at construction, so settingsStore is set before any method below can read
        // it.
        App.getDiComponent().injectInstructionsNewVersion(this);
    }

    /**
     * Every listed flow type pops the current fragment; a null type throws from the switch.
     */
    public void handleBackAction(InstructionNewVersionFragment.InstructionFlowType type) {
        switch (type) {
            case FTN:
                getViewState().popFragment();
                break;
            case TAN:
                getViewState().popFragment();
                break;
            case SETTINGS:
                getViewState().popFragment();
                break;
        }
    }

    /**
     * Ignores currentPage, so the back title is the same on every page.
     */
    public int getBackButtonTitle(int currentPage) {
        return R.string.back_button_title;
    }

    /**
     * Only a Swedish locale triggers changeTitle; other locales leave the title as it is.
     */
    public void onNextClicked() {
        if (isSwedishLocale()) {
            getViewState().changeTitle();
        }
    }

    public boolean isSwedishLocale(){
        String locale = settingsStore.getString("key_locale");
        // A missing key gives false, and the match ignores case, so "sv" and "SV" both count.
        return locale != null && locale.equalsIgnoreCase("sv");
    }

    public InstructionPageFragment.PageContent getPageContent(InstructionPageFragment.PageType type) {
        // The -1 and empty defaults survive only if no case matches; all seven PageType values are
        // handled below.
        int headingId = -1;
        int bodyId = -1;
        String pageLabel = "";

        switch (type) {
            case IDENTIFICATION_FTN:
                headingId = R.string.D_6_p1_heading;
                bodyId = R.string.D_6_p1_body;
                // The three identification variants share "1/4" because the adapter places exactly
                // one of them at position 0 for a given flow.
                pageLabel = "1/4";
                break;
            case IDENTIFICATION_TAN:
                headingId = R.string.D_6_p1_heading_tan;
                bodyId = R.string.D_6_p1_body_tan;
                pageLabel = "1/4";
                break;
            case IDENTIFICATION_GENERAL:
                headingId = R.string.D_6_p1_heading_instuction;
                bodyId = R.string.D_6_p1_body_instuction;
                pageLabel = "1/4";
                break;
            case PIN_CODE:
                headingId = R.string.D_6_p2_heading;
                bodyId = R.string.D_6_p2_body;
                pageLabel = "2/4";
                break;
            case PROFILE:
                headingId = R.string.D_6_p3_heading;
                bodyId = R.string.D_6_p3_body;
                pageLabel = "3/4";
                break;
            case UNLOCKER:
                headingId = R.string.D_6_p4_heading;
                bodyId = R.string.D_6_p4_body;
                pageLabel = "4/4";
                break;
            // BIOMETRICS shares "4/4" with UNLOCKER, since the adapter shows one or the other at
            // position 3.
            case BIOMETRICS:
                headingId = R.string.D_6_p4_heading_bio;
                bodyId = R.string.D_6_p4_body_bio;
                pageLabel = "4/4";
                break;
        }
        // The argument order is body, heading, label, matching the PageContent constructor.
        return new InstructionPageFragment.PageContent(bodyId, headingId, pageLabel);
    }

    /**
     * FTN leaves for a separate activity, TAN pushes the registration screen with animation, and
     * SETTINGS pops back to the previous screen.
     */
    public void onNextFlow(InstructionNewVersionFragment.InstructionFlowType type) {
        switch (type) {
            case FTN:
                getViewState().startFTNActivity();
                break;
            case TAN:
                getViewState().nextFragmentWithAnimation(new RegistrationFragment());
                break;
            case SETTINGS:
                getViewState().popFragment();
                break;
        }
    }

    /**
     * Pages 0 to 2 get the next label, and page 3, the last of the adapter's four, gets the start
     * label. Any other index returns 0, which is not a valid resource id.
     */
    public int getNextButtonTitle(int currentPage) {
        switch (currentPage) {
            case 0:
            case 1:
            case 2:
                return R.string.next_button_title;
            case 3:
                return R.string.start_button_title;
        }
        return 0;
    }
}
