package unnamed;

// An item of a selectable list; callbacks is told whether the item is selected.
public final class LayoutHolder {
    public Function1 callbacks;
}
