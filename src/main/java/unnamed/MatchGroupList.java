/*
 * Exposes a regex match's groups as a read-only list of strings backed by the live matcher.
 */
package unnamed;

public final class MatchGroupList extends ReadOnlyList {
    public final RegexMatchResult matcherState;

    public MatchGroupList(RegexMatchResult matchResult) {
        this.matcherState = matchResult;
    }

    @Override
    public final boolean contains(Object element) {
        return element instanceof String && super.contains((String) element);
    }

    @Override
    public final Object get(int index) {
        // A group that did not take part in the match reads as an empty string, not null.
        String group = this.matcherState.matcher.group(index);
        return group != null ? group : "";
    }

    @Override
    public final int getSize() {
        // Group 0 is the whole match, so a pattern with two groups yields size 3.
        return this.matcherState.matcher.groupCount() + 1;
    }

    @Override
    public final int indexOf(Object element) {
        // Non-String elements can never be in the list, so they return -1 before the inherited
        // search runs.
        if (!(element instanceof String)) {
            return -1;
        }
        return super.indexOf((String) element);
    }
    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) element);
    }
}
