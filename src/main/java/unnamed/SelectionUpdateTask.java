/*
 * Records index as the selected position, then tells each button holder whether it is the selected
 * one by invoking its callback with true for the matching position and false for all others.
 */
package unnamed;

import java.util.ArrayList;

public final class SelectionUpdateTask implements ValueSupplier {
    public final IntRef selected;
    public final int index;
    public final ArrayList buttons;

    public SelectionUpdateTask(IntRef selected, int index, ArrayList buttons) {
        this.selected = selected;
        this.index = index;
        this.buttons = buttons;
    }

    @Override // unnamed.ValueSupplier
    public final Object getValue() {
        int current = this.selected.value = this.index;
        ArrayList arrayList = this.buttons;
        int size = arrayList.size();
        int position = 0;
        int i = 0;
        while (i < size) {
            Object item = arrayList.get(i);
            i++;
            int next = position + 1;
            // Position turns negative only if the counter overflows; that case throws.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((LayoutHolder) item).callbacks.invoke(position == current);
            position = next;
        }
        return Unit.INSTANCE;
    }
}
