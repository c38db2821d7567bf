package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class StaticHelpersTest {

    @Test
    public void defaultMasksDropPrefixPostfixAndTransform() {
        // 62: only the separator is given (voice-state signature, joined ids).
        assertEquals("1|true|null", CollectionUtils2.joinToString(Arrays.asList(1, true, null), "|", "[", "]", v -> "x", 62));
        // 56: separator, prefix and postfix are given.
        assertEquals("WindowLayoutInfo{ DisplayFeatures[a, b] }", new WindowLayoutInfo2(Arrays.asList("a", "b")).toString());
        // 30: separator and transform, no brackets (profile categories, the signer's hex digest).
        assertEquals("x1~x2~x3", CollectionUtils2.joinToString(new IntRange2(1, 3, 1), "~", null, null, v -> "x" + v, 30));
        assertEquals("0aff", ArrayUtils.joinBytes(new byte[]{10, -1}, "", v -> String.format("%02x", ((Byte) v) & 255), 30));
        assertEquals("[1, 2]", ArrayUtils.joinBytes(new byte[]{1, 2}, ", ", null, 0));
    }

    @Test
    public void coerceInClampsAndRejectsAnEmptyRange() {
        assertEquals(255, OptionIndex.coerceIn(300, 0, 255));
        assertEquals(0, OptionIndex.coerceIn(-5, 0, 255));
        assertEquals(127, OptionIndex.coerceIn(127, 0, 255));
        assertEquals(1.0f, OptionIndex.coerceIn(1.5f, 0.0f, 1.0f), 0f);
        assertThrows(IllegalArgumentException.class, () -> OptionIndex.coerceIn(1, 2, 1));
    }

    @Test
    public void linkRewritesReplaceEveryOccurrenceAndStripHandles() {
        String link = StringChecks.replaceAllOccurrences("https://www.facebook.com/me?ref=https://www.facebook.com", "https://www.facebook.com", "");
        assertEquals("/me?ref=", link);
        assertEquals("FBWX/abc", StringChecks.replaceAllOccurrences("https://fb.watch/abc", "https://fb.watch", "FBWX"));
        assertEquals("https://fb.watch/abc", StringChecks.replaceAllOccurrences("FBWX/abc", "FBWX", "https://fb.watch"));
        assertEquals("no match", StringChecks.replaceAllOccurrences("no match", "x.com", ""));
        assertEquals("name", StringChecks.trim(StringChecks.trim("/@name/", '/'), '@'));
        assertEquals("a b", StringChecks.trim(" \u00a0a b\n").toString());
        assertEquals("abc", StringChecks.take(300, "abc"));
    }
}
