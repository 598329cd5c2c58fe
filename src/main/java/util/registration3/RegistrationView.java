/*
 * A Moxy view for the registration screen that adds start and go-back commands to the base view's
 * methods.
 */
package util.registration3;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import util.mvp.BaseMvpView;

public interface RegistrationView extends BaseMvpView {

    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void startRegistration();

    void goBack();

}
