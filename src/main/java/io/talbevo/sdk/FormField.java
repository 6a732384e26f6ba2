/*
 * Immutable value holding one form field's settings: a non-null name, type and date format, two
 * int values named label and feedback, and six nullable Integer or String settings. Either
 * constructor sets every field exactly once, and the mask constructor resolves its defaults and
 * then delegates to the full one. equals, hashCode and toString all cover the same eleven fields,
 * so two instances built from equal arguments compare equal and hash alike.
 */
package io.talbevo.sdk;

public final class FormField {
    public final String name;
    public final int label;
    public final int feedback;
    public final FieldType type;
    public final String dateFormat;
    public final Integer minLength;
    public final Integer maxLength;
    public final Integer expiresIn;
    public final Integer feedbackTimeRemaining;
    public final Integer feedbackTimeExpired;
    public final String format;

    public FormField(String name, int label, int feedback, FieldType type, String dateFormat, Integer minLength, Integer maxLength, Integer expiresIn, Integer feedbackTimeRemaining, Integer feedbackTimeExpired, String format) {
        // name, type and dateFormat are the only arguments checked; a null in any of them fails
        // here at once, while the six nullable arguments are stored as given, with no range or
        // ordering check between minLength and maxLength.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateFormat, "dateFormat");
        this.name = name;
        this.label = label;
        this.feedback = feedback;
        this.type = type;
        this.dateFormat = dateFormat;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.expiresIn = expiresIn;
        this.feedbackTimeRemaining = feedbackTimeRemaining;
        this.feedbackTimeExpired = feedbackTimeExpired;
        this.format = format;
    }

    // Each set bit in mask selects the default value for the matching argument.
    public FormField(String name, int label, int feedback, FieldType type, Integer minLength, Integer maxLength, Integer expiresIn, Integer feedbackTimeRemaining, Integer feedbackTimeExpired, String format, int mask) {
        // Bits 1, 2 and 4 are unused, so name, label and feedback are always taken as given.
        // dateFormat has no parameter here, so it is always its default "yyyy-MM-dd", whatever
        // bit 16 says. Example: mask 24 forces type STRING but keeps every Integer and format
        // argument; mask 2040 (8 through 1024) defaults all of them.
        this(name, label, feedback, (mask & 8) != 0 ? FieldType.STRING : type, "yyyy-MM-dd", (mask & 32) != 0 ? null : minLength, (mask & 64) != 0 ? null : maxLength, (mask & 128) != 0 ? null : expiresIn, (mask & 256) != 0 ? null : feedbackTimeRemaining, (mask & 512) != 0 ? null : feedbackTimeExpired, (mask & 1024) != 0 ? null : format);
    }

    /**
     * Compares the eleven fields in declaration order and stops at the first difference. The two
     * ints and type are compared with !=, so type is compared by reference. The rest use
     * Intrinsics.areEqual, which counts two nulls as equal and otherwise calls equals. A null
     * argument or any non-FormField object gives false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FormField)) {
            return false;
        }
        FormField other = (FormField) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (this.label != other.label) {
            return false;
        }
        if (this.feedback != other.feedback) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dateFormat, other.dateFormat)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.minLength, other.minLength)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.maxLength, other.maxLength)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.expiresIn, other.expiresIn)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.feedbackTimeRemaining, other.feedbackTimeRemaining)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.feedbackTimeExpired, other.feedbackTimeExpired)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.format, other.format)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step, so name ends
     * up weighted by 31 to the tenth power and format by 1; int overflow simply wraps. Null
     * Integer or format fields add 0, and name, type and dateFormat are dereferenced directly,
     * which the constructor's null checks permit.
     */
    @Override
    public final int hashCode() {
        int nameHash = this.name.hashCode() * 31;
        int labelHash = (Integer.hashCode(this.label) + nameHash) * 31;
        int feedbackHash = (Integer.hashCode(this.feedback) + labelHash) * 31;
        // type and dateFormat are folded in one expression, and each still gets its own
        // multiplication by 31.
        int dateFormatHash = ((this.type.hashCode() + feedbackHash) * 31 + this.dateFormat.hashCode()) * 31;
        Integer minLength = this.minLength;
        int minLengthHash = (dateFormatHash + (minLength == null ? 0 : minLength.hashCode())) * 31;
        Integer maxLength = this.maxLength;
        int maxLengthHash = (minLengthHash + (maxLength == null ? 0 : maxLength.hashCode())) * 31;
        Integer expiresIn = this.expiresIn;
        int expiresInHash = (maxLengthHash + (expiresIn == null ? 0 : expiresIn.hashCode())) * 31;
        Integer feedbackTimeRemaining = this.feedbackTimeRemaining;
        int remainingHash = (expiresInHash + (feedbackTimeRemaining == null ? 0 : feedbackTimeRemaining.hashCode())) * 31;
        Integer feedbackTimeExpired = this.feedbackTimeExpired;
        int expiredHash = (remainingHash + (feedbackTimeExpired == null ? 0 : feedbackTimeExpired.hashCode())) * 31;
        String format = this.format;
        // An empty format string also hashes to 0, so a null format and "" give the same hash
        // while equals still tells them apart.
        return expiredHash + (format != null ? format.hashCode() : 0);
    }

    /**
     * Produces text such as Field(name=age, label=3, feedback=4, type=..., dateFormat=yyyy-MM-dd,
     * minLength=null, ..., format=null). The prefix is Field rather than the class name, and null
     * fields print as the word null.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Field(name=");
        builder.append(this.name);
        builder.append(", label=");
        builder.append(this.label);
        builder.append(", feedback=");
        builder.append(this.feedback);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", dateFormat=");
        builder.append(this.dateFormat);
        builder.append(", minLength=");
        builder.append(this.minLength);
        builder.append(", maxLength=");
        builder.append(this.maxLength);
        builder.append(", expiresIn=");
        builder.append(this.expiresIn);
        builder.append(", feedbackTimeRemaining=");
        builder.append(this.feedbackTimeRemaining);
        builder.append(", feedbackTimeExpired=");
        builder.append(this.feedbackTimeExpired);
        builder.append(", format=");
        return builder.append(this.format).append(')').toString();
    }
}
