/*
 * Sets the repository field of a MenuTermsPresenter directly from outside, assigning the given
 * preference store.
 */
package util.terms;

import prinera.hiq.ru.app.screens.menu.terms.MenuTermsPresenter;

import util.errors.PreferenceStore;

public final class TermsPresenterBinder {

    public static void setSettings(MenuTermsPresenter presenter, PreferenceStore repository) {
        presenter.repository = repository;
    }
}
