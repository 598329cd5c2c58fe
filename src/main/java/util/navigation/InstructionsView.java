/*
 * Moxy view contract for the instructions screens: pop or push fragments, start the FTN activity
 * and refresh the title; pushing a fragment runs once rather than being replayed.
 */
package util.navigation;

import androidx.fragment.app.Fragment;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import util.mvp.BaseMvpView;

public interface InstructionsView extends BaseMvpView {


    void popFragment();

    void startFTNActivity();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void nextFragmentWithAnimation(Fragment fragment);

    void changeTitle();

}
