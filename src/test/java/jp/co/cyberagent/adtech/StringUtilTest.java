/*
 * Robolectric tests of StringUtil's text, name, byte and URL helpers, each pinning an expected
 * result and the fallback for null, empty or out-of-range input.
 */
package jp.co.cyberagent.adtech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void textHelpers() {
        assertEquals("a-1", StringUtil.format("%s-%d", "a", 1));
        assertEquals("el", StringUtil.substr("hello", 1, 2));
        // Three characters from index 1 give "bcd", and the marker is appended since text remains.
        assertEquals("bcd...", StringUtil.strimwidth("abcdef", 1, 3, "..."));
        assertEquals(2, StringUtil.substr_count("abab", "ab"));
        // Index 1 of the number's decimal text "123" is "2".
        assertEquals("2", StringUtil.stringAt(123, 1));
        assertEquals("abab", StringUtil.str_repeat("ab", 2));
        assertTrue(StringUtil.inArray("b", new String[] {null, "b"}));
        assertEquals(3, StringUtil.length("abc"));
        assertEquals("AbC", StringUtil.ucfirst("abC"));
        assertEquals("aBc", StringUtil.lcfirst("ABc"));
        assertEquals("abc", StringUtil.strtolower("AbC"));
        assertEquals("ABC", StringUtil.strtoupper("AbC"));
        assertEquals("abc", StringUtil.toLowerCase("AbC"));
        assertEquals("ABC", StringUtil.toUpperCase("AbC"));
        // Thousands are grouped with commas, sanitize turns &, < and > into HTML entities, and
        // escape puts a backslash before regex characters.
        assertEquals("1,234,567", StringUtil.numberFormat(1234567L));
        assertEquals("&lt;a&amp;b&gt;", StringUtil.sanitize("<a&b>"));
        assertEquals("a\\.b\\*\\(c\\)\\[d\\]\\-", StringUtil.escape("a.b*(c)[d]-"));
    }

    @Test
    public void textHelpersHandleBadInputAndRanges() {
        // A format that fails with its arguments comes back unchanged.
        assertEquals("%d", StringUtil.format("%d", "x"));
        // A negative start counts from the end, a length past the end is clipped, and a start past
        // the end gives "".
        assertEquals("lo", StringUtil.substr("hello", -2));
        assertEquals("lo", StringUtil.substr("hello", 3, 10));
        assertEquals("", StringUtil.substr("hello", 6, 1));
        assertEquals("", StringUtil.substr(null, 1));
        // A string already within the width comes back whole, without the marker.
        assertEquals("ab", StringUtil.strimwidth("ab", 1, 3, "..."));
        assertEquals("", StringUtil.strimwidth(null, 1, 3, "..."));
        // Null text gives -1, and an empty needle counts 0.
        assertEquals(-1, StringUtil.substr_count(null, "a"));
        assertEquals(0, StringUtil.substr_count("abc", ""));
        assertEquals("", StringUtil.stringAt("abc", 3));
        assertEquals("", StringUtil.str_repeat("ab", 0));
        // A null needle never matches, not even a null element.
        assertFalse(StringUtil.inArray(null, new String[] {null}));
        assertEquals(0, StringUtil.length((String) null));
        assertNull(StringUtil.ucfirst(null));
        assertEquals("", StringUtil.ucfirst(""));
        assertEquals("", StringUtil.lcfirst(""));
        assertEquals("", StringUtil.strtoupper(""));
    }

    @Test
    public void namesConvertBetweenCamelAndUnderscore() {
        assertEquals("myUrl", StringUtil.toCamel("my_url"));
        assertEquals("userIdList", StringUtil.toCamel("user_id_list"));
        assertNull(StringUtil.toCamel(null));
        assertEquals("user_id_list", StringUtil.toUnderScore("userIdList"));
        // A run of capitals, "URL", becomes one lower-case word.
        assertEquals("my_url", StringUtil.toUnderScore("myURL"));
        assertNull(StringUtil.toUnderScore(null));
    }

    @Test
    public void byteHelpers() {
        byte[] data = {1, 2, 3, 2, 3};

        // The first match is at 1, and from start 2 the next is at 3; the result is -1 when there
        // is no match or when the pattern is longer than the data.
        assertEquals(1, StringUtil.indexOf(data, new byte[] {2, 3}));
        assertEquals(3, StringUtil.indexOf(data, new byte[] {2, 3}, 2));
        assertEquals(-1, StringUtil.indexOf(data, new byte[] {3, 1}));
        assertEquals(-1, StringUtil.indexOf(new byte[] {2}, new byte[] {2, 3}));
        // The data must end in both \r and \n; a lone \n is not enough.
        assertTrue(StringUtil.endsWithCRLF("ok\r\n".getBytes()));
        assertFalse(StringUtil.endsWithCRLF("\n".getBytes()));
        assertEquals("abc", StringUtil.get("abc".getBytes()));
        assertNull(StringUtil.get((byte[]) null));
        assertEquals(5, StringUtil.length(data));
        assertEquals(0, StringUtil.length((byte[]) null));
    }

    @Test
    public void urlHelpersEncodeAndDecodeUtf8() {
        String encoded = StringUtil.urlencode("a b&c=\u00fc");

        // Spaces become "+", & and = are percent-escaped, and ü becomes its two UTF-8 bytes;
        // malformed "%zz" decodes to itself.
        assertEquals("a+b%26c%3D%C3%BC", encoded);
        assertEquals("a b&c=\u00fc", StringUtil.urldecode(encoded));
        assertEquals("%zz", StringUtil.urldecode("%zz"));
    }

}
