/*
 * Wraps one Matcher match over an input and exposes its groups, its inclusive range and a next()
 * that searches again from where this match ended. next builds a fresh Matcher from the same
 * pattern and input, so this instance's matcher state stays as it was.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class RegexMatchResult {
    public final MatchGroupList matchGroups;
    public final CharSequence input;
    public final Matcher matcher;
    public MatchGroupList groups;
    
    public RegexMatchResult(final Matcher matcher, final CharSequence input) {
        super();
        this.matcher = matcher;
        this.input = input;
        this.matchGroups = new MatchGroupList(this);
    }
    
    /**
     * The group list is created on the first call and the same list is returned after that.
     */
    public final List getGroups() {
        if (this.groups == null) {
            this.groups = new MatchGroupList(this);
        }
        final MatchGroupList groups = this.groups;
        return groups;
    }
    
    public final IntRange getRange() {
        // end() is exclusive, so 1 is subtracted to give an inclusive range; a match from 3 to end
        // 6 gives 3..5, and an empty match at 4 gives the empty range 4..3.
        return new IntRange(this.matcher.start(), this.matcher.end() - 1, 1);
    }
    
    public final RegexMatchResult next() {
        // An empty match moves on by one character so the search makes progress.
        final int nextStart = this.matcher.end() + (this.matcher.end() == this.matcher.start() ? 1 : 0);
        // nextStart may equal the input length, so an empty match at the very end can still be
        // found; past the end, null is returned.
        if (nextStart <= this.input.length()) {
            final Matcher nextMatcher = this.matcher.pattern().matcher(this.input);
            return CommonUtils.findNext(nextMatcher, nextStart, this.input);
        }
        return null;
    }
}
