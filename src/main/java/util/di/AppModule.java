package util.di;

import android.content.Context;

import javax.inject.Singleton;

import prinera.hiq.ru.app.application.App;

import util.auth7.SecurityChecker;
import util.auth7.SecurityCheckerImpl;
import util.errors.StateHolder;
import util.mvp.LinkStore;

/**
 * The application itself: its context, the app-wide link store and the device's security check.
 */
public class AppModule {

    public final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Singleton
    public Context provideContext() {
        return application.getApplicationContext();
    }

    @Singleton
    public LinkStore provideSchedulerProvider(StateHolder stateHolder) {
        return stateHolder;
    }

    /**
     * Built on first use, when the component exists, which then hands the checker its security
     * info.
     */
    @Singleton
    public SecurityChecker provideStartupChecker() {
        SecurityCheckerImpl checker = new SecurityCheckerImpl();
        App.getDiComponent().injectTokenHolder(checker);
        return checker;
    }
}
