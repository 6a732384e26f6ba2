/*
 * Holds a multi-step lookup form for one document type: a list of steps, each a list of FormField,
 * the values entered so far, and the current step index. The constructor stores the given steps
 * but then replaces them with a list chosen by document type. getPages and getSessionId both index
 * by currentStepIndex, so the fields shown and the API path returned always belong to the same
 * step. first and next move the index; updateFields swaps the value map.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.core.domain.model.DocumentType;

import java.util.List;
import java.util.Map;

public final class DocumentFormState implements ScanSession {
    public final DocumentType documentType;
    public List<? extends List<FormField>> steps;
    public Map<String, String> formData;
    public int currentStepIndex;

    public DocumentFormState(
            DocumentType documentType,
            List<? extends List<FormField>> steps,
            Map<String, String> formData
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentType, "documentType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(steps, "steps");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formData, "formData");
        this.documentType = documentType;
        this.steps = steps;
        this.formData = formData;

        // Every branch overwrites the steps argument, so the caller's list never survives
        // construction.
        switch (getDocumentType()) {
            case IND_PAN:
                // IND_PAN gets one step with a single STRING documentNumber field.
                setSteps(kotlin.collections.CollectionsKt.listOf(kotlin.collections.CollectionsKt.listOf(new FormField("documentNumber", R.string.uq_lookup_ind_pan_placeholder_text_document_number, R.string.uq_lookup_ind_pan_feedback_text_document_number, FieldType.STRING, null, null, null, null, null, null, 2032))));
                break;

            case IND_ID:
                // IND_ID gets two steps. Step 0 takes a NUMBER documentNumber. Step 1 takes an OTP
                // field plus HIDDEN documentNumber and requestId fields, which carry values
                // through to that step.
                setSteps((List) kotlin.collections.CollectionsKt.listOf(new List[]{
                    kotlin.collections.CollectionsKt.listOf(new FormField("documentNumber", R.string.uq_lookup_ind_id_placeholder_document_number, R.string.uq_lookup_ind_id_feedback_text_document_number, FieldType.NUMBER, 14, 14, null, null, null, "#### #### #### ####", 912)),
                    kotlin.collections.CollectionsKt.listOf(new FormField[]{
                            new FormField(
                                    "otp",
                                    R.string.uq_lookup_ind_id_subtitle_text_otp,
                                    R.string.uq_lookup_ind_id_feedback_text_otp,
                                    FieldType.OTP,
                                    6,
                                    6,
                                    600,
                                    R.string.uq_lookup_ind_id_feedback_text_time_remaining,
                                    R.string.uq_lookup_ind_id_feedback_text_time_expired,
                                    null,
                                    1040
                            ),
                            new FormField("documentNumber", R.string.uq_quit, R.string.uq_quit, FieldType.HIDDEN, null, null, null, null, null, null, 2032),
                            new FormField("requestId", R.string.uq_quit, R.string.uq_quit, FieldType.HIDDEN, null, null, null, null, null, null, 2032)
                    })
                }));
                break;

            default:
                // Other types get no steps. On this empty list, getPages and first throw
                // IndexOutOfBoundsException, so callers must not use them for these types.
                setSteps(kotlin.collections.CollectionsKt.emptyList());
                break;
        }
    }

    @Override
    public final DocumentType getDocumentType() {
        return this.documentType;
    }

    @Override
    public final String getSessionId() {
        // The index picks an endpoint for the current step. For IND_ID, index 0 gives
        // "api/v2/id/lookup/ind/id/otp" and index 1 gives "api/v2/id/lookup/ind/id". For IND_PAN,
        // only index 0 exists.
        switch (this.documentType) {
            case IND_PAN:
                return (String) kotlin.collections.CollectionsKt.listOf("api/v2/id/lookup/ind/pan").get(this.currentStepIndex);
            case IND_ID:
                return (String) kotlin.collections.CollectionsKt.listOf(new String[]{"api/v2/id/lookup/ind/id/otp", "api/v2/id/lookup/ind/id"}).get(this.currentStepIndex);
            default:
                // Types without steps have no endpoint and get an empty path.
                return "";
        }
    }

    @Override
    public final Map<String, String> getFields() {
        return this.formData;
    }

    @Override
    public final List<FormField> getPages() {
        return (List) this.steps.get(this.currentStepIndex);
    }

    @Override
    public final List<FormField> first() {
        this.currentStepIndex = 0;
        return (List) this.steps.get(0);
    }

    @Override
    public final List<FormField> next() {
        // The index is reset to 0 before the pre-increment, so next can only ever reach step 1.
        // With two steps it returns step 1 and sets the index to 1, even on repeated calls. With
        // one step or none, size minus one is 0 or -1, so it returns an empty list and the index
        // stays 0.
        this.currentStepIndex = 0;
        return ((this.steps.size() - 1) > 0 ? (List) this.steps.get(++this.currentStepIndex) : kotlin.collections.CollectionsKt.emptyList());
    }

    @Override
    public final void updateFields(Map<String, String> value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<set-?>");
        // Replaces the whole map; nothing is merged with earlier values.
        this.formData = value;
    }

    public final void setSteps(List<? extends List<FormField>> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.steps = list;
    }
}
