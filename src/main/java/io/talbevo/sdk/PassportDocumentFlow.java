package io.talbevo.sdk;

import io.talbevo.sdk.core.domain.model.DocumentType;

import java.util.List;
import java.util.Map;

/**
 * The lookup steps of UGA_VOTER_ID (LookupActivity's ordinal 37). Their form fields and endpoint
 * paths are not among the sources, so the flow keeps the steps it is given (LookupActivity gives
 * none, as the other step classes give a type they don't know) and an empty path.
 */
public final class PassportDocumentFlow implements ScanSession {
    public final DocumentType documentType;
    public int stepIndex;
    public List<? extends List<FormField>> steps;
    public Map<String, String> formData;

    public PassportDocumentFlow(DocumentType documentType, List<? extends List<FormField>> steps, Map<String, String> formData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentType, "documentType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(steps, "steps");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formData, "formData");
        this.documentType = documentType;
        this.steps = steps;
        this.formData = formData;
    }

    @Override
    public DocumentType getDocumentType() {
        return documentType;
    }

    @Override
    public String getSessionId() {
        return "";
    }

    @Override
    public Map<String, String> getFields() {
        return formData;
    }

    @Override
    public List<FormField> getPages() {
        return steps.get(stepIndex);
    }

    @Override
    public List<FormField> first() {
        stepIndex = 0;
        return steps.get(0);
    }

    @Override
    public List<FormField> next() {
        return stepIndex + 1 < steps.size() ? steps.get(++stepIndex) : kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public void updateFields(Map<String, String> formData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formData, "<set-?>");
        this.formData = formData;
    }
}
