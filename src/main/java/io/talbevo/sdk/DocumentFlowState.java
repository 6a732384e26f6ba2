/*
 * Holds one document-lookup form flow as a ScanSession. The document type picks, in the
 * constructor, a list of steps, where each step is a list of FormField entries, and stepIndex
 * marks the current step. first() resets to step 0, next() advances while steps remain, and
 * getPages() returns the current step, so callers start with first(). Entered values live in one
 * string map that updateFields replaces whole and getFields hands back, and getSessionId maps the
 * type to a lookup path.
 */
package io.talbevo.sdk;

import io.talbevo.sdk.core.domain.model.DocumentType;

import java.util.List;
import java.util.Map;

public final class DocumentFlowState implements ScanSession {
    /**
     * Fixed for the life of the object; it drives both the step table built in the constructor and
     * the path from getSessionId.
     */
    public final DocumentType documentType;
    /**
     * Zero-based index of the current step, starting at 0. Within this class only first() and
     * next() change it, and getPages and getSessionId index with it directly.
     */
    public int stepIndex;
    /**
     * The outer list is the ordered steps and each inner list is the fields shown together on one
     * step; each supported type here yields exactly one step.
     */
    public List<? extends List<FormField>> steps;
    /**
     * Field values keyed by string; the map reference itself is stored and returned, so changes
     * made through getFields show up here.
     */
    public Map<String, String> formData;

    /**
     * The steps argument is kept only until the switch below runs, since every branch, the default
     * included, replaces it through setSteps; only documentType decides the form.
     */
    public DocumentFlowState(DocumentType documentType, List<? extends List<FormField>> steps, Map<String, String> formData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(documentType, "documentType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(steps, "steps");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formData, "formData");

        this.documentType = documentType;
        this.steps = steps;
        this.formData = formData;

        // Each supported type gets one step with its fields in display order; the string resource
        // ids are passed straight to FormField.
        switch (getDocumentType()) {
            // Voter ID flow: voterId, then fullName, both STRING fields.
            case GHA_VOTER_ID:
                setSteps(
                    kotlin.collections.CollectionsKt.listOf(
                        kotlin.collections.CollectionsKt.listOf(
                            new FormField[]{
                                new FormField(
                                    "voterId",
                                    R.string.uq_lookup_gha_voter_id_placeholder_text_voter_id,
                                    R.string.uq_lookup_gha_voter_id_feedback_text_voter_id,
                                    FieldType.STRING,
                                    10,
                                    10,
                                    null,
                                    null,
                                    null,
                                    null,
                                    1936
                                ),
                                new FormField(
                                    "fullName",
                                    R.string.uq_lookup_gha_voter_id_placeholder_text_full_name,
                                    R.string.uq_lookup_gha_voter_id_feedback_text_full_name,
                                    FieldType.STRING,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    2032
                                ),
                            }
                        )
                    )
                );
                break;
            // Licence flow: fullName, then dateOfBirth as a DATE field, then licenseNumber.
            case GHA_DL:
                setSteps(
                    kotlin.collections.CollectionsKt.listOf(
                        kotlin.collections.CollectionsKt.listOf(
                            new FormField[]{
                                new FormField(
                                    "fullName",
                                    R.string.uq_lookup_gha_dl_placeholder_text_full_name,
                                    R.string.uq_lookup_gha_dl_feedback_text_full_name,
                                    FieldType.STRING,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    2032
                                ),
                                new FormField(
                                    "dateOfBirth",
                                    R.string.uq_lookup_gha_dl_placeholder_text_date_of_birth,
                                    R.string.uq_lookup_gha_dl_feedback_text_date_of_birth,
                                    FieldType.DATE,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    2032
                                ),
                                new FormField(
                                    "licenseNumber",
                                    R.string.uq_lookup_gha_dl_placeholder_text_license_number,
                                    R.string.uq_lookup_gha_dl_feedback_text_license_number,
                                    FieldType.STRING,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    2032
                                ),
                            }
                        )
                    )
                );
                break;
            // SSNIT flow: the same shape as the licence flow, with socialSecurityNumber as its
            // third field and its own string resources.
            case GHA_SSNIT:
                setSteps(
                    kotlin.collections.CollectionsKt.listOf(
                        kotlin.collections.CollectionsKt.listOf(
                            new FormField[]{
                                new FormField(
                                    "fullName",
                                    R.string.uq_lookup_gha_ssni_placeholder_text_full_name,
                                    R.string.uq_lookup_gha_ssni_feedback_text_full_name,
                                    FieldType.STRING,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    2032
                                ),
                                new FormField(
                                    "dateOfBirth",
                                    R.string.uq_lookup_gha_ssni_placeholder_text_date_of_birth,
                                    R.string.uq_lookup_gha_ssni_feedback_text_date_of_birth,
                                    FieldType.DATE,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    2032
                                ),
                                new FormField(
                                    "socialSecurityNumber",
                                    R.string.uq_lookup_gha_ssni_placeholder_text_socials_security_number,
                                    R.string.uq_lookup_gha_ssni_feedback_text_social_security_number,
                                    FieldType.STRING,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    2032
                                ),
                            }
                        )
                    )
                );
                break;

            // Any other type gets no steps, so first() and getPages() then throw
            // IndexOutOfBoundsException from get; only the three types above can be stepped
            // through.
            default:
                setSteps(kotlin.collections.CollectionsKt.emptyList());
                break;
        }
    }

    @Override
    public DocumentType getDocumentType() {
        return documentType;
    }

    /**
     * Maps the type to its lookup path. Each list holds one path and is indexed with stepIndex,
     * which stays 0 because every flow here has a single step and next() never moves past the last
     * one; a stepIndex above 0 would throw IndexOutOfBoundsException.
     */
    @Override
    public String getSessionId() {
        String sessionId;
        switch (getDocumentType()) {
            case GHA_VOTER_ID:
                sessionId = kotlin.collections.CollectionsKt.listOf("api/v2/id/lookup/gha/voter/id").get(stepIndex);
                break;
            case GHA_SSNIT:
                sessionId = kotlin.collections.CollectionsKt.listOf("api/v2/id/lookup/gha/ssnit").get(stepIndex);
                break;
            case GHA_DL:
                sessionId = kotlin.collections.CollectionsKt.listOf("api/v2/id/lookup/gha/dl").get(stepIndex);
                break;
            default:
                sessionId = "";
                break;
        }
        return sessionId;
    }

    /**
     * Returns the stored map itself, so it reflects the last updateFields call.
     */
    @Override
    public Map<String, String> getFields() {
        return formData;
    }

    /**
     * Returns the fields of the step at stepIndex without moving it; with an empty step list this
     * throws.
     */
    @Override
    public List<FormField> getPages() {
        return steps.get(stepIndex);
    }

    /**
     * Resets to the first step and returns it, so a flow can be restarted; it throws on an empty
     * step list, as built for the default type.
     */
    @Override
    public List<FormField> first() {
        stepIndex = 0;
        return steps.get(0);
    }

    @Override
    public List<FormField> next() {
        // Moves forward only if another step exists. At the last step stepIndex stays put and
        // kotlin.collections.CollectionsKt.emptyList() comes back, so getPages still returns the last step. With one step, next()
        // never changes stepIndex.
        return stepIndex + 1 < steps.size() ? steps.get(++stepIndex) : kotlin.collections.CollectionsKt.emptyList();
    }

    /**
     * Replaces the whole map rather than merging, so keys missing from the new map are dropped;
     * null is rejected.
     */
    @Override
    public void updateFields(Map<String, String> formData) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formData, "<set-?>");
        this.formData = formData;
    }

    /**
     * Swaps the step table without touching stepIndex, so an index that was valid for the old
     * table can be out of range for a shorter new one.
     */
    public final void setSteps(List<? extends List<FormField>> steps) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(steps, "<set-?>");
        this.steps = steps;
    }
}
