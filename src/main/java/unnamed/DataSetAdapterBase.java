/*
 * Abstract base for adapters: subclasses report an item count and bind data into a
 * ContainerLayout, and observers register through the shared DataSetObservable.
 */
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class DataSetAdapterBase {
  public DataSetAdapterBase() {
  }

  public final DataSetObservable observable = new DataSetObservable();

  public DataSetObserver observer;

  public abstract int getCount();

  public abstract void bind(ContainerLayout itemView, Object data);
}
