package util.verification2;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import util.mvp.BaseMvpView;

/**
 * Only showDisableFingerprintDialog is declared one-execution here. The view state itself sets
 * every other command's strategy, including skip for nextFragmentWithAnimation.
 */
public interface VerificationMainView extends BaseMvpView {

    // переход к начальной странице регистрации
    void goToStartingPageRegistration();

    // изменение текста в состоянии по умолчанию
    void changeBodyTextOnTheNormal();

    // изменение текста в состоянии ошибки
    void changeBodyTextOnTheError();

    // спрятать кнопку
    void hideButton();

    // диалоговое окно "Отключение отпечатка пальца"
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showDisableFingerprintDialog();

    // установить имя на карточке
    void setUserCardName(String userName);

    // установить описание карточки пользователя
    void setUserCardDescription();

    void showSwedishLogo();

}
