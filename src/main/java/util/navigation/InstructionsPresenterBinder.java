package util.navigation;

import prinera.hiq.ru.app.screens.general.instruction.InstructionsNewVersionPresenter;

import util.errors.PreferenceStore;

/**
 * Gives an instructions presenter its preference store by assigning the public settingsStore
 * field; nothing else is set.
 */
public final class InstructionsPresenterBinder {
    public static void injectPresenter(final InstructionsNewVersionPresenter presenter, final PreferenceStore settingsStore) {
        presenter.settingsStore = settingsStore;
    }


}
