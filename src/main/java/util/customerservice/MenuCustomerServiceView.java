package util.customerservice;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The customer service page: the phone number to call and the way back.
 */
public interface MenuCustomerServiceView extends MvpView {

    void displayPhoneNumber(String phoneNumber);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void navigateBack();
}
