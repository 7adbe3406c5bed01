package com.fendedex.model;

final class TextUtils {
    private TextUtils() {
    }

    /** True when the string holds at least one character that is not white space. */
    static boolean hasText(String str) {
        // trim strips only characters up to U+0020. Null or blank gives false.
        return str != null && !str.trim().isEmpty();
    }
}
