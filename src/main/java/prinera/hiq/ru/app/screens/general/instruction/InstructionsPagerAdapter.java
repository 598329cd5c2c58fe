/*
 * Builds the four instruction pages for a FragmentPagerAdapter. Each page type is chosen from the
 * position, the flow type and whether the unlocker is enabled. Every page is created through
 * InstructionPageFragment.newInstance with the same presenter, which later supplies its text.
 * Positions 1 and 2 are fixed, while positions 0 and 3 depend on the flow.
 */
package prinera.hiq.ru.app.screens.general.instruction;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

public class InstructionsPagerAdapter extends FragmentPagerAdapter {
    public InstructionNewVersionFragment.InstructionFlowType flow;
    public InstructionsNewVersionPresenter presenter;
    /**
     * Consulted only at position 3 for FTN and TAN; SETTINGS ends with the biometrics page
     * regardless.
     */
    public final boolean unlockerEnabled;

    public InstructionsPagerAdapter(FragmentManager fm, InstructionsNewVersionPresenter presenter, InstructionNewVersionFragment.InstructionFlowType type, boolean unlockerEnabled) {
        super(fm);
        flow = type;
        this.unlockerEnabled = unlockerEnabled;
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        // Fixed at four, which matches the "n/4" labels and the indices 0 to 3 handled by
        // getNextButtonTitle.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Example: TAN at position 0 gives IDENTIFICATION_TAN, labelled "1/4".
                switch (flow) {
                    case FTN:
                        return InstructionPageFragment.newInstance(InstructionPageFragment.PageType.IDENTIFICATION_FTN, presenter);
                    case TAN:
                        return InstructionPageFragment.newInstance(InstructionPageFragment.PageType.IDENTIFICATION_TAN, presenter);
                    case SETTINGS:
                        return InstructionPageFragment.newInstance(InstructionPageFragment.PageType.IDENTIFICATION_GENERAL, presenter);
                }
            case 1:
                return InstructionPageFragment.newInstance(InstructionPageFragment.PageType.PIN_CODE, presenter);
            case 2:
                return InstructionPageFragment.newInstance(InstructionPageFragment.PageType.PROFILE, presenter);
            case 3:
                // Example: FTN with unlockerEnabled false gives BIOMETRICS at position 3, labelled
                // "4/4".
                switch (flow) {
                    case FTN:
                    case TAN:
                        if (unlockerEnabled) {
                            return InstructionPageFragment.newInstance(InstructionPageFragment.PageType.UNLOCKER, presenter);
                        } else {
                            return InstructionPageFragment.newInstance(InstructionPageFragment.PageType.BIOMETRICS, presenter);
                        }
                    case SETTINGS:
                        return InstructionPageFragment.newInstance(InstructionPageFragment.PageType.BIOMETRICS, presenter);
                }
        }

        // Returned for a position outside 0 to 3, or at position 3 when flow matches none of the
        // listed cases.
        return null;
    }
}
