/*
 * Getter and setter contract for holding one ParamStore item.
 */
package util.mvp;

import util.errors.ParamStore;

public interface LinkStore {
    void setItem(ParamStore item);

    ParamStore getItem();
}
