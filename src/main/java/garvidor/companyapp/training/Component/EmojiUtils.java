package garvidor.companyapp.training.Component;

/**
 * Tells messages made only of emoji apart, so they can be shown large.
 */
public class EmojiUtils {

    /** True when the text holds at least one emoji and nothing else but spaces. */
    public static boolean isEmojiOnly(String text) {
        if (text == null) return false;
        int count = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (isEmoji(cp)) count++;
            else if (!isJoiner(cp) && !Character.isWhitespace(cp)) return false;
        }
        return count > 0;
    }

    /** Emoji in the text; a sequence joined by U+200D, or a pair of flag letters, counts once. */
    public static int getEmojiCount(String text) {
        if (text == null) return 0;
        int count = 0;
        boolean joined = false;
        boolean openFlag = false;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (cp == 0x200D) {
                joined = true;
            } else if (isEmoji(cp)) {
                boolean flag = cp >= 0x1F1E6 && cp <= 0x1F1FF;
                if (!joined && !(flag && openFlag)) count++;
                openFlag = flag && !openFlag;
                joined = false;
            }
        }
        return count;
    }

    private static boolean isJoiner(int cp) {
        return cp == 0x200D || cp == 0xFE0F || cp == 0xFE0E || cp == 0x20E3 || (cp >= 0x1F3FB && cp <= 0x1F3FF)
                || (cp >= 0xE0020 && cp <= 0xE007F);
    }

    private static boolean isEmoji(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF && !(cp >= 0x1F3FB && cp <= 0x1F3FF))
                || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2300 && cp <= 0x23FF)
                || (cp >= 0x2B00 && cp <= 0x2BFF) || (cp >= 0x2190 && cp <= 0x21FF)
                || cp == 0x00A9 || cp == 0x00AE || cp == 0x203C || cp == 0x2049 || cp == 0x2122
                || cp == 0x2139 || cp == 0x3030 || cp == 0x303D || cp == 0x3297 || cp == 0x3299;
    }
}
