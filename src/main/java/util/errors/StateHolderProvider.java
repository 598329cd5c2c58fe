/*
 * Supplies StateHolder instances for injection; the provider itself is one shared instance,
 * created when the nested holder class is first used.
 */
package util.errors;

import javax.inject.Provider;

public final class StateHolderProvider implements Provider<StateHolder> {

    public static final class SingletonHolder {
        public static final StateHolderProvider INSTANCE = new StateHolderProvider();

        public static StateHolderProvider instance() {
            return INSTANCE;
        }
    }

    public static StateHolderProvider getInstance() {
        return SingletonHolder.instance();
    }

    public static StateHolder createStateHolder() {
        return new StateHolder();
    }

    @Override
    public StateHolder get() {
        return createStateHolder();
    }
}
