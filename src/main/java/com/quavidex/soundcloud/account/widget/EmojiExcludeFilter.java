/*
 * Removes emoji-range code points from text entering a field; filter returns null to keep the edit
 * unchanged, or a rebuilt copy without them.
 */
package com.quavidex.soundcloud.account.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops emoji (and other pictographic symbols) from typed or pasted text.
 */
public class EmojiExcludeFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The copy starts only at the first match; e.g. "a😀b" copies "a" there, skips the emoji,
        // then appends "b", giving "ab".
        StringBuilder kept = null;
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(source, i, i + count);
            }
            i += count;
        }
        // Null accepts the source as it is; an all-emoji edit yields an empty builder, which
        // rejects it.
        return kept;
    }

    /**
     * Unpaired surrogates and private-use characters are also dropped.
     */
    private static boolean isEmoji(int codePoint) {
        int type = Character.getType(codePoint);
        return codePoint >= 0x1F000 && codePoint <= 0x1FAFF
                || codePoint >= 0x2600 && codePoint <= 0x27BF
                || codePoint >= 0x2B00 && codePoint <= 0x2BFF
                || codePoint >= 0xFE00 && codePoint <= 0xFE0F
                || codePoint == 0x200D || codePoint == 0x20E3
                || type == Character.SURROGATE || type == Character.PRIVATE_USE;
    }
}
