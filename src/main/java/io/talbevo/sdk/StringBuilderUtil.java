/*
 * Appends a number and suffix to builder, then adds all of builder's content to sb and returns it.
 */
package io.talbevo.sdk;

public final class StringBuilderUtil {
    public static String append(StringBuilder builder, long i, String suffix, StringBuilder sb) {
        builder.append(i);
        builder.append(suffix);
        sb.append(builder.toString());
        return sb.toString();
    }
}
