/*
 * Supplies one Comparator whose ordering is picked by the kind value given at construction.
 * compare switches on kind and casts both operands to the type that branch expects. Passing
 * elements of another type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class CompositeComparator implements Comparator {
    /**
     * Final, so one instance always applies the same ordering.
     */
    public final int kind;
    
    public CompositeComparator(final int kind) {
        super();
        this.kind = kind;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        // Kinds 1 and 2 sort ValuePair.first ascending and descending; unlisted kinds sort second
        // descending.
        switch (this.kind) {
            case 0: {
                // Kind 0 compares strings by their numeric value, so "10" sorts after "9", unlike
                // plain string order. A non-numeric string throws NumberFormatException.
                final int int1 = Integer.parseInt((String)o);
                return Integer.valueOf(int1).compareTo(Integer.parseInt((String)o2));
            }
            default: {
                // Passing o2 before o is what reverses the order.
                return StreamUtils.compareValues((Comparable)((ValuePair)o2).second, (Comparable)((ValuePair)o).second);
            }
            case 2: {
                return StreamUtils.compareValues((Integer)((ValuePair)o2).first, (Integer)((ValuePair)o).first);
            }
            case 1: {
                return StreamUtils.compareValues((Integer)((ValuePair)o).first, (Integer)((ValuePair)o2).first);
            }
            case 3: {
                // Lower rank comes first; for example, ranks 2 and 5 give -3.
                return ((SortableItem)o).rank - ((SortableItem)o2).rank;
            }
        }
    }
}
