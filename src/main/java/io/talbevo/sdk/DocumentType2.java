package io.talbevo.sdk;

import io.talbevo.sdk.core.domain.model.DocumentType;

/**
 * The classes of the ID classifier model (ID_CLS) that the scanner names, and the national ID
 * card's front, which its scan needs: value is the model's output index, and each class stands
 * for one side of the document types it lists.
 */
public enum DocumentType2 implements DocumentTypesProvider {
    BACK_UAE_ID_NEW(0, CameraFacing.BACK, DocumentType.UAE_ID),
    FRONT_UAE_ID_OLD(1, CameraFacing.FRONT, DocumentType.UAE_ID),
    FRONT_UAE_ID_NEW(2, CameraFacing.FRONT, DocumentType.UAE_ID),
    BACK_IRQ_ID(3, CameraFacing.BACK, DocumentType.IRQ_ID),
    PASSPORT(4, CameraFacing.FRONT, DocumentType.PASSPORT),
    BACK_KWT_ID(5, CameraFacing.BACK, DocumentType.KWT_ID),
    BACK_KWT_ID_RESIDENT_V2(6, CameraFacing.BACK, DocumentType.KWT_ID),
    BACK_TUR_ID(7, CameraFacing.BACK, DocumentType.TUR_ID),
    FRONT_QAT_ID_NATIONAL(8, CameraFacing.FRONT, DocumentType.QAT_ID),
    FRONT_QAT_ID_RESIDENT_V1(9, CameraFacing.FRONT, DocumentType.QAT_ID),
    BACK_SDN_ID_NEW(10, CameraFacing.BACK, DocumentType.SDN_ID),
    FRONT_UAE_VL(11, CameraFacing.FRONT, DocumentType.UAE_VL),
    FRONT_SDN_ID_NEW(12, CameraFacing.FRONT, DocumentType.SDN_ID);

    public final int value;
    private final CameraFacing side;
    private final DocumentType[] documentTypes;

    DocumentType2(int value, CameraFacing side, DocumentType... documentTypes) {
        this.value = value;
        this.side = side;
        this.documentTypes = documentTypes;
    }

    @Override
    public DocumentType[] getDocumentTypes() {
        return documentTypes;
    }

    @Override
    public CameraFacing getConfig() {
        return side;
    }
}
