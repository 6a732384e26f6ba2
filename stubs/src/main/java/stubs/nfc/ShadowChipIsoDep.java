// Stand-in for the radio link to a passport's chip: a Robolectric shadow of android.nfc.tech.IsoDep that hands each
// APDU sent to a tag made by ChipTags to its PassportChip and returns the chip's answer. Connecting, closing, the
// timeout and the length limits stay Robolectric's own (ShadowIsoDep). Register it with
// @Config(shadows = ShadowChipIsoDep.class) or shadows=stubs.nfc.ShadowChipIsoDep in robolectric.properties.
package stubs.nfc;

import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowIsoDep;

import java.io.IOException;

@Implements(IsoDep.class)
public class ShadowChipIsoDep extends ShadowIsoDep {
    @RealObject
    private IsoDep realIsoDep;

    @Implementation
    @Override
    protected byte[] transceive(byte[] data) throws IOException {
        EmiratesIdChip idCard = ChipTags.idCardFor(realIsoDep.getTag());
        if (idCard != null && realIsoDep.isConnected()) {
            return idCard.transceive(data);
        }
        DrivingLicenceChip licence = ChipTags.licenceFor(realIsoDep.getTag());
        if (licence != null && realIsoDep.isConnected()) {
            return licence.transceive(data);
        }
        PassportChip chip = ChipTags.chipFor(realIsoDep.getTag());
        if (chip == null) {
            return super.transceive(data);
        }
        if (!realIsoDep.isConnected()) {
            throw new IllegalStateException("Call connect() first!");
        }
        return chip.transceive(data);
    }
}
