/*
 * String helpers: replacing every match or the first match, prefix and suffix checks with optional
 * case folding, blank and trim tests that accept Java whitespace and Unicode space characters,
 * substring search with optional case folding, and taking a leading part.
 */
package unnamed;

public abstract class StringChecks extends NumberParser {
    public static String replaceAllOccurrences(String str, String str2, String replacementText) {
        int index = str.indexOf(str2, 0);
        if (index < 0) {
            return str;
        }
        int length = str2.length();
        // An empty search string still has to move the search forward.
        int step = length >= 1 ? length : 1;
        // The capacity counts only one replacement. It can go negative only through int overflow,
        // which raises OutOfMemoryError.
        int capacityHint = (str.length() - length) + replacementText.length();
        if (capacityHint >= 0) {
            StringBuilder sb = new StringBuilder(capacityHint);
            int i = 0;
            while (true) {
                sb.append((CharSequence) str, i, index).append(replacementText);
                i = index + length;
                // Stops after a match at the very end, which the empty search string needs, or
                // when no later match exists. For example, "a-b-c" with "-" and "+" gives "a+b+c".
                // An empty search on "ab" with "*" gives "*a*b*".
                if (!(index < str.length()) || (index = str.indexOf(str2, index + step)) <= 0) {
                    break;
                }
            }
            sb.append((CharSequence) str, i, str.length());
            String result = sb.toString();
            return result;
        }
        throw new OutOfMemoryError();
    }

    public static String replaceFirstOccurrence(String str, String str2, String replacementText) {
        int index = str.indexOf(str2);
        if (index < 0) {
            return str;
        }
        int length = str2.length() + index;
        // The end can fall below the start only if the sum overflows int.
        if (length < index) {
            CommonUtils.failIndexOutOfBounds("End index (" + length + ") is less than start index (" + index + ").");
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) str, 0, index);
        sb.append((CharSequence) replacementText);
        sb.append((CharSequence) str, length, str.length());
        return sb.toString();
    }

    public static boolean equalsIgnoreCaseNullable(String str, String str2) {
        if (str == null) {
            return str2 == null;
        }
        return str.equalsIgnoreCase(str2);
    }

    public static boolean startsWithIgnoreCase(String str, String str2, boolean z) {
        // With z set, the prefix is compared ignoring case. regionMatches returns false when str2
        // is longer than str.
        return !z ? str.startsWith(str2) : str.regionMatches(z, 0, str2, 0, str2.length());
    }

    public static boolean endsWithIgnoreCase(String str, String str2, boolean z) {
        // A suffix longer than str gives a negative offset, and regionMatches answers that with
        // false.
        return !z ? str.endsWith(str2) : str.regionMatches(true, str.length() - str2.length(), str2, 0, str2.length());
    }

    public static boolean isBlank(CharSequence s) {
        // An empty sequence counts as blank.
        for (int i = 0; i < s.length(); i++) {
            if (!isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static CharSequence trim(CharSequence s) {
        int start = 0;
        int end = s.length() - 1;
        while (start <= end && isWhitespace(s.charAt(start))) {
            start++;
        }
        while (end >= start && isWhitespace(s.charAt(end))) {
            end--;
        }
        // Input that is all whitespace yields an empty sequence, because start moves past end.
        return s.subSequence(start, end + 1);
    }

    /**
     * Strips c from both ends of s.
     */
    public static String trim(String s, char c) {
        int start = 0;
        int end = s.length() - 1;
        while (start <= end && s.charAt(start) == c) {
            start++;
        }
        while (end >= start && s.charAt(end) == c) {
            end--;
        }
        return s.substring(start, end + 1);
    }

    public static boolean contains(CharSequence s, CharSequence part, boolean ignoreCase) {
        String text = s.toString();
        String other = part.toString();
        if (!ignoreCase) {
            return text.contains(other);
        }
        // Tries each start offset. If part is longer than s, the loop never runs and the result is
        // false. An empty part matches at offset 0.
        for (int i = 0; i <= text.length() - other.length(); i++) {
            if (text.regionMatches(true, i, other, 0, other.length())) {
                return true;
            }
        }
        return false;
    }

    public static String removePrefix(String s, String prefix) {
        return s.startsWith(prefix) ? s.substring(prefix.length()) : s;
    }

    /**
     * The first n characters of s, or all of s when it is shorter.
     */
    public static String take(int n, String s) {
        // For example, take(2, "abc") is "ab".
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return s.substring(0, Math.min(n, s.length()));
    }

    private static boolean isWhitespace(char c) {
        // Accepts both Java whitespace and Unicode space separators, so a no-break space is
        // trimmed too.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
