package jp.co.cyberagent.adtech;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.NumberFormat;

/**
 * 文字列系ユーティリティです。
 */
public class StringUtil extends StringUtilEqualsSupport {

    /**
     * byte配列の末尾が\r\nで終了していれば true とする
     *
     * @param data
     * @return
     */
    public static boolean endsWithCRLF(byte[] data) {
        // Needs at least two bytes; a lone "\n" or an empty array gives false.
        return data != null && data.length >= 2 && data[data.length - 2] == '\r' && data[data.length - 1] == '\n';
    }

    /**
     * 文字列中の半角記号をエスケープする
     *
     * @param text
     * @return
     */
    public static String escape(String text) {
        // A null text throws NullPointerException.
        return text.replace("*", "\\*")
                .replace(".", "\\.")
                .replace("-", "\\-")
                .replace("[", "\\[")
                .replace("]", "\\]")
                .replace("(", "\\(")
                .replace(")", "\\)");
    }

    /**
     * 文字列フォーマット
     *
     * @param format フォーマット文字列
     * @param args フォーマットパラメータ配列
     */
    public static String format(String format, Object... args) {
        String s = format;

        try {
            // On a bad format or mismatched arguments the raw format string is returned unchanged.
            s = String.format(format, args);
        } catch (Exception e) {
            Logger.error(StringUtil.class, "format", "String.format error, format is '%s'.", format);
        }

        return s;
    }

    /**
     * バイト配列をnullチェック付きでStringに
     *
     * @param data
     * @return
     */
    public static String get(byte[] data) {
        String s = null;
        if(data != null) {
            // Decodes with the platform default charset.
            s = new String(data);
        }
        return s;
    }

    /**
     * Int値をStringに
     *
     * @param number
     * @return
     */
    public static String get(int number) {
        return String.format("%d", number);
    }

    /**
     * 配列に文字列が存在するか判断する
     *
     * @param str 文字列
     * @param array 配列
     */
    public static boolean inArray(String str, String[] array) {
        boolean ret = false;
        // A null str or array gives false; null elements are skipped, so null never matches.
        if (str == null || array == null) {
            return ret;
        }

        for (String s : array) {
            if (s == null) {
                continue;
            }
            if (s.equals(str)) {
                return true;
            }
        }

        return ret;
    }

    /**
     * バイト配列からパターンマッチ
     *
     * @param data
     * @param pattern
     * @return
     */
    public static int indexOf(byte[] data, byte[] pattern) {
        return indexOf(data, pattern, 0);
    }

    /**
     * バイト配列からパターン発見
     *
     * @param data 検索対象
     * @param pattern 検索対象パターン
     * @param offset 検索開始位置
     * @return
     */
    public static int indexOf(byte[] data, byte[] pattern, int offset) {
        int idx = -1;
        // An empty or null data or pattern, or a pattern longer than data, gives -1; a negative
        // offset is not checked.
        if (data != null && data.length != 0 && pattern != null && pattern.length != 0 && data.length >= pattern.length) {
            // The last start index is data.length - pattern.length, so the pattern never runs past
            // the end; 10 bytes and a 3-byte pattern try starts 0 through 7.
            for (int i = offset; i < data.length - pattern.length + 1; i++) {
                if (data[i] != pattern[0]) {
                    // don't have the same character
                    continue;
                }

                boolean matched = true;
                for (int j = 1; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        // unmatched
                        matched = false;
                        break;
                    }
                }

                if (matched) {
                    return i;
                }
            }
        }
        return idx;
    }

    /**
     * lcfirst
     *
     * @param in
     * @return
     */
    public static String lcfirst(String in) {
        String s = null;
        if(in != null) {
            if(in.length() <= 1) {
                s = in.toLowerCase().substring(0, in.length());
            } else {
                // Only the first character is lowered: "ABc" becomes "aBc".
                s = String.format("%s%s", in.toLowerCase().substring(0, 1), in.substring(1));
            }
        }
        return s;
    }

    /**
     * byte[]の長さを取得
     *
     * @param input
     * @return byte[]の長さ、nullなら0
     */
    public static int length(byte[] input) {
        int length = 0;
        if (input != null) {
            length = input.length;
        }
        return length;
    }

    /**
     * 文字列長取得
     *
     * @param s
     */
    public static int length(String s) {
        int r = 0;
        if (s != null) {
            r = s.length();
        }
        return r;
    }

    /**
     * 数値を文字列に変換する際の丸め表示はLOCALEが対応してればやってくれる
     *
     * @param n
     * @return
     */
    public static String numberFormat(long n) {
        NumberFormat num = NumberFormat.getInstance();
        // Grouping separators follow the default locale, so 1234567 prints as "1,234,567" in an
        // English locale.
        return num.format(n);
    }

    /**
     * 文字列中の &lt; &gt; &amp; をHTMLエスケープする
     *
     * @param str 文字列
     */
    public static String sanitize(String str) {
        // The ampersand must be replaced first; otherwise the "&" inside "&lt;" and "&gt;" would
        // be escaped again.
        return str.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
    }

    /**
     * ストリング繰り返し
     *
     * @param input 繰り返す文字列
     * @param count 回数
     */
    public static String str_repeat(String input, int count) {
        String out = "";
        // A count of zero or less returns the empty string.
        for (int i = 0; i < count; i++) {
            out = out + input;
        }
        return out;
    }

    /**
     * Gets the part of str from begin with the given width, followed by trimmer
     *
     * @param str
     * @param begin
     * @param width
     * @param trimmer
     * @return
     */
    public static String strimwidth(String str, int begin, int width, String trimmer) {
        String t = str;
        if (t == null) {
            t = "";
        } else if (t.length() >= begin + width) {
            // For example ("abcdef", 1, 3, "...") gives "bcd...".
            t = t.substring(begin, begin + width).concat(trimmer);
        }
        return t;

    }

    /**
     * 文字を返す
     *
     * @param number
     * @param index
     * @return
     */
    public static String stringAt(int number, int index) {
        return stringAt(String.format("%d", number), index);
    }

    /**
     * 文字を返す
     *
     * @param s
     * @param index
     * @return
     */
    public static String stringAt(String s, int index) {
        String s1 = "";
        if (s == null) {
            s1 = "";
        } else {
            // An index outside the string returns "" instead of throwing.
            if ((index > (s.length() - 1)) || (index < 0)) {
                s1 = "";
            } else {
                s1 = s.substring(index, index + 1);
            }
        }

        return s1;
    }

    /**
     * 文字列を小文字にするが、空の場合はそのまま返す
     *
     * @param var
     * @return
     */
    public static String strtolower(String var) {
        return !empty(var) ? var.toLowerCase() : var;
    }

    /**
     * 文字列を大文字にするが、空の場合はそのまま返す
     *
     * @param var
     * @return
     */
    public static String strtoupper(String var) {
        return !empty(var) ? var.toUpperCase() : var;
    }

    /**
     * 文字列の一部分を返す
     *
     * @param string
     * @param start
     * @return
     */
    public static String substr(String string, int start) {
        String s;
        if (string == null) {
            s = "";
        } else {
            if (start < 0) {
                // A negative start counts from the end: ("hello", -2) gives "lo".
                start += string.length();
            }
            s = substr(string, start, string.length() - start);
        }
        return s;
    }

    /**
     * 文字列の一部分を返す
     *
     * @param string
     * @param start
     * @param length
     * @return
     */
    public static String substr(String string, int start, int length) {
        String s;
        if (string == null) {
            s = "";
        } else {
            // A start equal to the length gives ""; a negative start is not handled here and
            // throws.
            if (start > string.length()) {
                s = "";
            } else {
                // The length is clamped at the end of the string: ("hello", 3, 10) gives "lo".
                s = string.substring(start, start + ((start + length > string.length()) ? (string.length() - start) : length));
            }
        }
        return s;
    }

    /**
     * 部分文字列の出現回数をカウントする
     *
     * @param haystack
     * @param needle
     * @return
     */
    public static int substr_count(String haystack, String needle) {
        // Returns -1 when either argument is null, and 0 for an empty needle.
        int r = -1;
        if (haystack != null && needle != null) {
            if (empty(needle)) {
                r = 0;
            } else {
                int l1 = haystack.length();
                int l2 = haystack.replace(needle, "").length();
                // Each removed occurrence shortens the string by needle.length(): "abab" with "ab"
                // loses 4 characters, so the count is 2.
                r = ((l1 - l2) / needle.length());
            }
        }
        return r;
    }

    /**
     * underscore to camel
     *
     * @param underScore
     * @return
     */
    public static String toCamel(String underScore) {
        String c = null;
        if (underScore != null) {
            c = "";
            String l = "";
            for (int i = 0; i < underScore.length(); i++) {
                String u = underScore.substring(i, i + 1);
                // The character after an underscore is raised and the underscore dropped:
                // "my_url" gives "myUrl".
                if (!u.equals("_")) {
                    c = String.format("%s%s", c, l.equals("_") ? u.toUpperCase() : u);
                }
                l = u;
            }
        }
        return c;
    }

    /**
     * Stringを小文字にスマートに変換
     *
     * @param val
     * @return
     */
    public static String toLowerCase(String val) {
        String r = null;
        if (val != null) {
            r = val.toLowerCase();
        }
        return r;
    }

    /**
     * camel to underscore
     *
     * @param camel
     * @return
     */
    public static String toUnderScore(String camel) {
        String u = null;
        if (camel != null) {
            u = "";
            String l = "";
            for (int i = 0; i < camel.length(); i++) {
                String c = camel.substring(i, i + 1);
                if (i > 0) {
                    l = camel.substring(i - 1, i);
                }
                // An underscore goes before an uppercase character only when the previous
                // character is not uppercase: "myURL" gives "my_url".
                if (c.equals(c.toUpperCase()) && !l.equals(l.toUpperCase())) {
                    u = String.format("%s_%s", u, c.toLowerCase());
                } else {
                    u = String.format("%s%s", u, c.toLowerCase());
                }
            }
        }
        return u;
    }

    /**
     * Stringを大文字にスマートに変換
     *
     * @param val
     * @return
     */
    public static String toUpperCase(String val) {
        String r = null;
        if (val != null) {
            r = val.toUpperCase();
        }
        return r;
    }

    /**
     * ucfirst
     *
     * @param in
     * @return
     */
    public static String ucfirst(String in) {
        String s = null;
        if (in != null) {
            if (in.length() <= 1) {
                s = in.toUpperCase().substring(0, in.length());
            } else {
                // Only the first character is raised: "abC" becomes "AbC".
                s = String.format("%s%s", in.toUpperCase().substring(0, 1), in.substring(1));
            }
        }

        return s;
    }

    /**
     * URLエンコードされた文字、UTF-8でデコードします。
     *
     * @param text
     * @return
     */
    public static String urldecode(String text) {
        String s = text;
        try {
            // On failure the input is returned undecoded.
            s = URLDecoder.decode(text, "UTF-8");
        } catch(Exception e) {
            Logger.error(StringUtil.class, "urldecode", "failed to decode.");
        }
        return s;
    }

    /**
     * 文字列をURLエンコード、UTF-8でエンコードします。
     *
     * @param text
     * @return
     */
    public static String urlencode(String text) {
        String s = text;
        try {
            // On failure the input is returned unencoded.
            s = URLEncoder.encode(text, "UTF-8");
        } catch(Exception e) {
            e.printStackTrace();
            Logger.error(StringUtil.class, "urlencode", "failed to encode.");
        }
        return s;
    }

}
