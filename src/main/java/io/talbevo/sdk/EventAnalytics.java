/*
 * Carries one analytics event as eight strings whose Gson annotations fix the JSON keys. The
 * timestamp is written under the key "@timestamp" instead of its field name. The constructor
 * rejects a null category, event, status or timestamp, while page, statusCode, statusMessage and
 * documentType may be null. equals, hashCode and toString all work on the values of the eight
 * fields, so two events built from equal strings compare equal and hash alike.
 */
package io.talbevo.sdk;

import com.google.gson.annotations.SerializedName;

public final class EventAnalytics {

    @SerializedName("category")
    public final String category;

    @SerializedName("event")
    public final String event;

    @SerializedName("status")
    public final String status;

    @SerializedName("page")
    public final String page;

    @SerializedName("statusCode")
    public final String statusCode;

    @SerializedName("statusMessage")
    public final String statusMessage;

    @SerializedName("documentType")
    public final String documentType;

    @SerializedName("@timestamp")
    public final String timestamp;

    public EventAnalytics(String category, String event, String status, String page, String statusCode, String statusMessage, String documentType, String timestamp) {
        // Each check throws on null, so after construction these four fields hold strings; the
        // other four are stored as given, null included.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(category, "category");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        this.category = category;
        this.event = event;
        this.status = status;
        this.page = page;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.documentType = documentType;
        this.timestamp = timestamp;
    }

    /**
     * Folds the fields in declaration order with the multiplier 31, and the timestamp is added
     * last without a further multiply.
     */
    public final int hashCode() {
        // The three required fields are hashed with no null test, which rests on the constructor
        // checks.
        int d = ((this.category.hashCode() * 31 + this.event.hashCode()) * 31 + this.status.hashCode()) * 31;
        String pageValue = this.page;
        // A null optional field adds 0, so page null and page "" both add 0 here, since an empty
        // string also hashes to 0.
        int hashCode = (d + (pageValue == null ? 0 : pageValue.hashCode())) * 31;
        String statusCodeValue = this.statusCode;
        int hashCode2 = (hashCode + (statusCodeValue == null ? 0 : statusCodeValue.hashCode())) * 31;
        String statusMessageValue = this.statusMessage;
        int hashCode3 = (hashCode2 + (statusMessageValue == null ? 0 : statusMessageValue.hashCode())) * 31;
        String documentTypeValue = this.documentType;
        return this.timestamp.hashCode() + ((hashCode3 + (documentTypeValue != null ? documentTypeValue.hashCode() : 0)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EventAnalytics(category=");
        sb.append(this.category);
        sb.append(", event=");
        sb.append(this.event);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", page=");
        sb.append(this.page);
        sb.append(", statusCode=");
        sb.append(this.statusCode);
        sb.append(", statusMessage=");
        sb.append(this.statusMessage);
        sb.append(", documentType=");
        sb.append(this.documentType);
        sb.append(", timestamp=");
        return sb.append(this.timestamp).append(')').toString();
    }

    /**
     * Compares all eight fields; areEqual counts two nulls as equal, so events with the same
     * optional fields left null still match.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EventAnalytics)) {
            return false;
        }
        EventAnalytics eventAnalytics = (EventAnalytics) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.category, eventAnalytics.category) || !kotlin.jvm.internal.Intrinsics.areEqual(this.event, eventAnalytics.event) || !kotlin.jvm.internal.Intrinsics.areEqual(this.status, eventAnalytics.status) || !kotlin.jvm.internal.Intrinsics.areEqual(this.page, eventAnalytics.page) || !kotlin.jvm.internal.Intrinsics.areEqual(this.statusCode, eventAnalytics.statusCode) || !kotlin.jvm.internal.Intrinsics.areEqual(this.statusMessage, eventAnalytics.statusMessage) || !kotlin.jvm.internal.Intrinsics.areEqual(this.documentType, eventAnalytics.documentType) || !kotlin.jvm.internal.Intrinsics.areEqual(this.timestamp, eventAnalytics.timestamp)) {
            return false;
        }
        return true;
    }
}
