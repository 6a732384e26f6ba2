package io.talbevo.sdk;

import io.talbevo.sdk.core.domain.model.DocumentType;

import java.util.List;
import java.util.Map;

/**
 * Walks pages of form fields for a document lookup. Only KEN_ID has pages and a path.
 */
public final class DocumentFormFlow implements ScanSession {
    public final DocumentType documentType;
    public int currentStepIndex;
    public Map<String, String> formData;
    public List<? extends List<FormField>> steps;

    public DocumentFormFlow(DocumentType documentType, List<? extends List<FormField>> steps, Map<String, String> formData) {
        f7.j_2.e(documentType, "documentType");
        f7.j_2.e(steps, "steps");
        f7.j_2.e(formData, "formData");
        this.documentType = documentType;
        this.steps = steps;
        this.formData = formData;
        // The steps passed in are always replaced here. KEN_ID gets one page of five fields; every
        // other type gets the default list.
        switch (getDocumentType()) {
            case KEN_ID:
                setSteps(R6.n_2.H(R6.n_2.I(new FormField("identityNumber", R.string.uq_lookup_ken_id_placeholder_identity_number, R.string.uq_lookup_ken_id_feedback_text_identity_number, FieldType.NUMBER, null, null, null, null, null, null, 2032), new FormField("firstName", R.string.uq_lookup_ken_id_placeholder_text_first_name, R.string.uq_lookup_ken_id_feedback_text_first_name, FieldType.STRING, null, null, null, null, null, null, 2032), new FormField("lastName", R.string.uq_lookup_ken_id_placeholder_text_last_name, R.string.uq_lookup_ken_id_feedback_text_last_name, FieldType.STRING, null, null, null, null, null, null, 2032), new FormField("gender", R.string.uq_lookup_ken_id_placeholder_text_gender, R.string.uq_lookup_ken_id_feedback_text_gender, FieldType.GENDER, null, null, null, null, null, null, 2032), new FormField("dateOfBirth", R.string.uq_lookup_ken_id_placeholder_text_date_of_birth, R.string.uq_lookup_ken_id_feedback_text_date_of_birth, FieldType.DATE, null, null, null, null, null, null, 2032))));
                break;
            default:
                setSteps(R6.u_2.a);
                break;
        }
    }

    @Override
    public final DocumentType getDocumentType() {
        return this.documentType;
    }

    @Override
    public final String getSessionId() {
        String path;
        switch (this.documentType) {
            case KEN_ID:
                // The path is picked by currentStepIndex. KEN_ID has a single page, so next()
                // never moves the index past 0.
                path = (String) R6.n_2.H("api/v2/id/lookup/ken/id").get(this.currentStepIndex);
                break;
            default:
                // Types without a lookup path get an empty string.
                path = "";
                break;
        }
        return path;
    }

    @Override
    public final Map<String, String> getFields() {
        return this.formData;
    }

    @Override
    public final List<FormField> getPages() {
        return this.steps.get(this.currentStepIndex);
    }

    @Override
    public final List<FormField> first() {
        // Resets to the first page. Reading page 0 throws if the step list is empty.
        this.currentStepIndex = 0;
        return this.steps.get(0);
    }

    @Override
    public final List<FormField> next() {
        // On the last page the index is left unchanged instead of running past the end.
        if (this.currentStepIndex + 1 < this.steps.size()) {
            this.currentStepIndex++;
            return this.steps.get(this.currentStepIndex);
        }
        return R6.u_2.a;
    }

    @Override
    public final void updateFields(Map<String, String> map) {
        f7.j_2.e(map, "<set-?>");
        // Replaces the whole map rather than merging into it.
        this.formData = map;
    }

    public final void setSteps(List<? extends List<FormField>> list) {
        f7.j_2.e(list, "<set-?>");
        this.steps = list;
    }
}
