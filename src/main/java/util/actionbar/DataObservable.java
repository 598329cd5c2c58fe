/*
 * Subclass of DataSetObservable that adds nothing; observers register and are notified through the
 * inherited methods.
 */
package util.actionbar;

import android.database.DataSetObservable;

public class DataObservable extends DataSetObservable {
}
