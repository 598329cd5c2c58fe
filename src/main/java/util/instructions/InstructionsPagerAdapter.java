/*
 * Feeds a view pager four instruction pages, each a fresh InstructionsPageFragment with the same
 * hints flag.
 */
package util.instructions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import prinera.hiq.ru.app.screens.menu.instruction.InstructionsPageFragment;

import androidx.fragment.app.FragmentPagerAdapter;

public class InstructionsPagerAdapter extends FragmentPagerAdapter {
    public final boolean showHints;

    public InstructionsPagerAdapter(FragmentManager fm, boolean showHints) {
        super(fm);
        this.showHints = showHints;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        // Page numbers start at 1, so position 0 builds page 1 and position 3 builds page 4; any
        // position outside 0 to 3 returns null, and getCount keeps the pager from asking for one.
        switch (position) {
            case 0:
                return InstructionsPageFragment.newInstance(1, showHints);
            case 1:
                return InstructionsPageFragment.newInstance(2, showHints);
            case 2:
                return InstructionsPageFragment.newInstance(3, showHints);
            case 3:
                return InstructionsPageFragment.newInstance(4, showHints);
        }

        return null;
    }
}
