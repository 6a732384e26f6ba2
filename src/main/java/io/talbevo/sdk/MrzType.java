package io.talbevo.sdk;

import io.talbevo.sdk.core.domain.model.DocumentType;

/**
 * The classes of the MRZ classifier model (MRZ_CLS): value is the model's output index. A TD3 zone
 * (passport) is on the front, a TD1 zone (ID card) on the back.
 */
public enum MrzType implements DocumentTypesProvider {
    TD3(0, CameraFacing.FRONT),
    TD1(1, CameraFacing.BACK);

    public final int value;
    private final CameraFacing side;

    MrzType(int value, CameraFacing side) {
        this.value = value;
        this.side = side;
    }

    @Override
    public DocumentType[] getDocumentTypes() {
        return new DocumentType[]{DocumentType.MRZ};
    }

    @Override
    public CameraFacing getConfig() {
        return side;
    }
}
