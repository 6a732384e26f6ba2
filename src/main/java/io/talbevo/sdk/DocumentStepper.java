/*
 * Steps through pages of form fields for one document type, keeping the page list, the current
 * page index and the submitted field values. The constructor stores the steps it is given but then
 * replaces them with a list chosen by document type: ZAF_ID gets a single page with one numeric
 * identityNumber field, and every other type gets no pages. first resets to page 0, next moves
 * forward only while a later page exists, and getPages returns the page at the index.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.core.domain.model.DocumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DocumentStepper implements ScanSession {
    public final DocumentType documentType;
    public List<? extends List<FormField>> steps;
    public int stepIndex;
    public Map<String, String> formData;

    public DocumentStepper(final DocumentType documentType, List<? extends List<FormField>> steps, Map<String, String> formData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentType, "documentType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(steps, "steps");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formData, "formData");
        this.documentType = documentType;
        this.steps = steps;
        this.formData = formData;

        List<FormField> page;
        switch (getDocumentType()) {
            case ZAF_ID: {
                // first page
                page = new ArrayList<>();
                page.add(new FormField("identityNumber", R.string.uq_lookup_zaf_id_placeholder_text_identity_number, R.string.uq_lookup_zaf_id_feedback_text_identity_number, FieldType.NUMBER, null, null, null, null, null, null, 2032));

                List<List<FormField>> m = new ArrayList<>();
                m.add(page);
                setSteps(m);
                break;
            }
            default: {
                // With no pages, getPages and first throw IndexOutOfBoundsException, because they
                // index the empty list.
                setSteps(new ArrayList<>());
            }
        }
    }

    @Override
    public final DocumentType getDocumentType() {
        return this.documentType;
    }

    @Override
    public final String getSessionId() {
        switch (this.documentType) {
            case ZAF_ID: {
                // Holds one endpoint path per page; stepIndex can only be 0 for ZAF_ID because its
                // list has one page, so this returns the single path.
                List<String> sessions = new ArrayList<>();
                sessions.add("api/v2/id/lookup/zaf/id");
                return sessions.get(this.stepIndex);
            }
            default:
                return "";
        }
    }

    @Override
    public final Map<String, String> getFields() {
        return this.formData;
    }

    @Override
    public final void updateFields(Map<String, String> formData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formData, "<set-?>");
        this.formData = formData;
    }

    @Override
    public final List<FormField> getPages() {
        return this.steps.get(this.stepIndex);
    }

    @Override
    public final List<FormField> first() {
        this.stepIndex = 0;
        return this.steps.get(this.stepIndex);
    }

    @Override
    public final List<FormField> next() {
        if (this.stepIndex + 1 < this.steps.size()) {
            this.stepIndex++;
            return this.steps.get(this.stepIndex);
        } else {
            // At the last page the index stays put and an empty list is returned, so for ZAF_ID,
            // with its one page, next always returns an empty list.
            return new ArrayList<>();
        }
    }

    public final void setSteps(final List<? extends List<FormField>> steps) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(steps, "<set-?>");
        this.steps = steps;
    }
}
