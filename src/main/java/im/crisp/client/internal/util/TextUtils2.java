/*
 * Static text helpers with no shared state, so they can be called in any order. They format a
 * second count as minutes and seconds and match phone numbers and e-mail addresses against
 * Android's built-in patterns. They also parse a URL without throwing, collapse whitespace and
 * newline runs, underline a whole string as a span, and take the first word of a name, falling
 * back to a string resource.
 */
package im.crisp.client.internal.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Patterns;

import im.crisp.client.Resources2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextUtils2 {

    private static final String SPACE_RUN                     = " +";

    private static final String TAB_RUN                       = "\\t+";

    private static final Pattern NEWLINE_RUN                  = Pattern.compile("\\n+");

    /**
     * Builds "m:ss" and zero-pads only the seconds, so 125 gives remainder 5 and "2:05". Minutes
     * are not capped at an hour, so 3725 gives "62:05".
     */
    public static String formatDuration(long seconds) {
        long remainder = seconds % 60;
        StringBuilder result = new StringBuilder(4)
                .append(seconds / 60)
                .append(':');
        if (remainder < 10) {
            result.append('0');
        }
        return result.append(remainder)
                .toString();
    }

    public static boolean isPhoneNumber(String input) {
        return input != null && Patterns.PHONE.matcher(input).matches();
    }

    /**
     * A malformed string gives null instead of an exception, so callers must null-check the
     * result.
     */
    public static URL toUrlOrNull(String str) {
        try {
            return new URL(str);
        } catch (MalformedURLException ignored) {
        }
        return null;
    }

    /**
     * Trims the ends, then turns each run of spaces into one space and each run of tabs into one
     * space. The input must not be null, because trim is called on it directly.
     */
    public static String normalizeNewlines(String input) {
        String result = input.trim()
                .replaceAll(SPACE_RUN, " ")
                .replaceAll(TAB_RUN, " ");

        StringBuilder output = new StringBuilder();
        int previousEnd = 0;
        Matcher matcher = NEWLINE_RUN.matcher(result);
        // Caps each newline run: a single newline stays single and any longer run becomes exactly
        // two. For example, "a\n\n\n\nb" becomes "a\n\nb".
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Copies the text between the previous newline run and this one unchanged.
            output.append(result.substring(previousEnd, start));
            if (end - start >= 2) {
                output.append("\n\n");
            } else {
                output.append("\n");
            }
            previousEnd = end;
        }
        // Appends whatever follows the last newline run, which is the whole string when there are
        // no newlines.
        return output.append(result.substring(previousEnd))
                .toString();
    }

    public static SpannableString underline(String input) {
        if (input == null) {
            return null;
        }
        SpannableString spanString = new SpannableString(input);
        // The span runs from index 0 to the full length, so every character is underlined.
        spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
        return spanString;
    }

    /**
     * Returns the text before the first space, or the localized default first name when input is
     * null.
     */
    public static String getFirstName(Context context, String input) {
        String defaultValue = context.getString(Resources2.string.crisp_sdk_operator_firstname_default);

        if (input == null) {
            return defaultValue;
        }

        String[] names = input.split(" ");
        // Java's split drops trailing empty strings. An input of only spaces therefore yields an
        // empty array and the default, while "" yields [""] and returns an empty name.
        if (names.length == 0) {
            return defaultValue;
        }
        return names[0];
    }

    public static boolean isEmail(String input) {
        return input != null && Patterns.EMAIL_ADDRESS.matcher(input).matches();
    }
}
