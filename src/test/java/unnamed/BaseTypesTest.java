package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import org.junit.Test;

public class BaseTypesTest {
    private static List<Integer> values(SteppedRange range) {
        List<Integer> out = new ArrayList<>();
        for (Iterator it = range.iterator(); it.hasNext() && out.size() < 10; ) {
            out.add((Integer) it.next());
        }
        return out;
    }

    @Test
    public void rangesStopAtTheirLastStepAndAnEmptyRangeYieldsNothing() {
        // An empty JSON array gives the range 0..-1, which must not be walked at all.
        assertEquals(List.of(), values(new IntRange2(0, -1, 1)));
        assertEquals(List.of(0, 1, 2), values(new IntRange2(0, 2, 1)));
        // The iterator ends only on an exact match, so last is moved onto the progression.
        assertEquals(List.of(1, 4, 7), values(new SteppedRange(1, 8, 3)));
        assertEquals(List.of(9, 6, 3), values(new SteppedRange(9, 2, -3)));
    }

    @Test
    public void emojiMatchesWalkInOrderWithTheirRangeAndGroup() {
        String text = "hi [e12]! [e3]";
        RegexMatchResult match = OptionIndex.findNext(Pattern.compile("\\[e(\\d+)\\]").matcher(text), 0, text);
        assertEquals(3, match.getRange().first);
        assertEquals(7, match.getRange().last);
        assertEquals("12", match.getGroups().get(1));
        assertEquals(2, match.getGroups().size());
        match = match.next();
        assertEquals("3", match.getGroups().get(1));
        assertNull(match.next());
    }

    @Test
    public void onlyAnErrorResultCountsAsFailure() {
        IllegalStateException error = new IllegalStateException("x");
        assertSame(error, ResultUnwrapper.exceptionOrNull(new ErrorResult(error)));
        assertNull(ResultUnwrapper.exceptionOrNull("ok"));
    }
}
