package jp.co.cyberagent.adtech;

public class StringUtilEqualsSupport {

    /**
     * null または空文字なら true
     *
     * @param s
     * @return
     */
    public static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

}
