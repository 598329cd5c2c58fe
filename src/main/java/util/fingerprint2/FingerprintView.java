/*
 * View contract of the account menu page: the first three calls set display state replayed to a
 * re-created view, while the annotated ones are one-shot navigations, dialogs and errors delivered
 * once.
 */
package util.fingerprint2;

import androidx.fragment.app.Fragment;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The account's menu page: its name, the fingerprint login row, and the dialogs and screens its
 * actions open.
 */
public interface FingerprintView extends MvpView {

    void showName(String name);

    /**
     * Unannotated methods get the strategy the generated view state assigns,
     * AddToEndSingleStrategy, so a reattached view gets only the latest value.
     */
    void showUseFingerprint(boolean value);

    void hideUseFingerprint();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goBack();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showActivityPin();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFingerprintTerms();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void replaceFragment(Fragment fragment);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDeleteProfileDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDisableDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showExtraProfilesDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showNotConfiguredDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showError(String error);
}
