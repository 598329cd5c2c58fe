/*
 * Static setters that inject dependencies into a VerificationMainPresenter by writing its fields
 * directly. Each method sets exactly one field and replaces whatever it held, with no null check,
 * so the calls can come in any order.
 */
package util.verification2;

import prinera.hiq.ru.app.screens.verification.main.VerificationMainPresenter;

import util.auth7.AccountStoreApi;
import util.auth7.FingerprintAuth;
import util.errors.PreferenceStore;

public final class VerificationMainPresenterBinder {

    public static void bindRouter(VerificationMainPresenter presenter,
                                  FingerprintAuth sessionManager) {
        presenter.sessionManager = sessionManager;
    }

    public static void bindDataSource(VerificationMainPresenter presenter,
                                      PreferenceStore preferences) {
        presenter.preferences = preferences;
    }

    public static void bindInteractor(VerificationMainPresenter presenter,
                                      AccountStoreApi accountRepository) {
        presenter.accountRepository = accountRepository;
    }

}
