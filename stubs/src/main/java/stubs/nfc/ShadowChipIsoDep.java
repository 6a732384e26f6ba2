// Stand-in for the radio link to a chip: a Robolectric shadow of android.nfc.tech.IsoDep that hands each APDU sent
// to a tag made by ChipTags to its Chip and returns the chip's answer. Connecting, closing, the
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
        Chip chip = ChipTags.chipFor(realIsoDep.getTag());
        if (chip == null) {
            return super.transceive(data);
        }
        if (!realIsoDep.isConnected()) {
            throw new IllegalStateException("Call connect() first!");
        }
        return chip.transceive(data);
    }
}
