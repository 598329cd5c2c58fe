/*
 * Holds the current ParamStore behind the LinkStore interface; it starts with an empty store, and
 * setItem swaps in a whole new one.
 */
package util.errors;

import javax.inject.Inject;

import util.mvp.LinkStore;

public class StateHolder implements LinkStore {

    public ParamStore state;

    @Inject
    public StateHolder() {
        state = new ParamStore();
    }

    @Override
    public void setItem(ParamStore paramStore) {
        this.state = paramStore;
    }

    @Override
    public ParamStore getItem() {
        return this.state;
    }
}
