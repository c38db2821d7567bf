/*
 * Wraps a compiled java.util.regex.Pattern as a serializable value. toString gives back the
 * pattern source, and findMatches returns an iterable over the matches in an input, produced
 * lazily by TaskRunner mode 4.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class Regex implements Serializable {
    public final Pattern pattern;

    public Regex(String optionPattern) {
        // Compiled once here, so invalid syntax throws PatternSyntaxException at construction.
        Pattern compiled = Pattern.compile(optionPattern);
        compiled.getClass();
        this.pattern = compiled;
    }

    @Override
    public final String toString() {
        String value = this.pattern.toString();
        value.getClass();
        return value;
    }

    /**
     * A null input throws NullPointerException at input.length() before any iterable is built.
     */
    public static IterableWrapper findMatches(Regex $this$findAll, String input) {
        int startIndex = 0;
        // startIndex is always 0, so this check always passes. Matches are produced lazily through
        // TaskRunner mode 4.
        if (startIndex >= 0 && startIndex <= input.length()) {
            return new IterableWrapper(new TaskRunner(4, $this$findAll, input));
        }
        CommonUtils.failIndexOutOfBounds("Start index out of bounds: " + startIndex + ", input length: " + input.length());
        return null;
    }
}
