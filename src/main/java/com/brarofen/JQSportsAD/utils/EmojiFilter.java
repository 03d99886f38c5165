/*
 * Used as an EditText input filter: filter walks the inserted range one code point at a time and
 * rebuilds it without the code points isEmoji flags.
 */
package com.brarofen.JQSportsAD.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji from typed or pasted text; every other character passes.
 */
public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        int i = start;
        while (i < end) {
            // Works on whole code points, so a surrogate pair such as U+1F600 is tested as one
            // character and dropped as two chars together.
            int codePoint = Character.codePointAt(source, i);
            int length = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                dropped = true;
            } else {
                kept.append(source, i, i + length);
            }
            i += length;
        }
        // null keeps the source unchanged.
        return dropped ? kept.toString() : null;
    }

    private static boolean isEmoji(int codePoint) {
        // The joiner, keycap and presentation selector are dropped too, so only the plain parts of
        // a sequence remain; for example, a keycap digit keeps just its digit.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // pictographs, emoticons, flags
                || (codePoint >= 0x2600 && codePoint <= 0x27BF) // misc symbols, dingbats
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // arrows and stars
                || codePoint == 0x200D || codePoint == 0x20E3   // joiner, keycap
                || codePoint == 0xFE0F;                         // emoji presentation
    }
}
