// Stand-in for the NFC service's part in reaching a chip: it makes the android.nfc.Tag (IsoDep) that the phone would
// discover when a Chip (a passport's, an ID card's, a driving licence's) is held to it, and remembers which chip answers
// behind which tag, for ShadowChipIsoDep. Deliver the tag as the foreground dispatch would, in an
// ACTION_TECH_DISCOVERED intent with NfcAdapter.EXTRA_TAG.
package stubs.nfc;

import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ChipTags {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Chip> CHIPS = new ConcurrentHashMap<>();

    private ChipTags() {
    }

    /** A tag with the IsoDep technology and a random UID (08 …, as passports give), answered by the chip. */
    public static Tag tagFor(Chip chip) {
        byte[] id = new byte[4];
        RANDOM.nextBytes(id);
        id[0] = 0x08;
        CHIPS.put(key(id), chip);
        return Tag.createMockTag(id, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0L);
    }

    /** The chip behind a tag made by tagFor, or null. */
    static Chip chipFor(Tag tag) {
        return tag == null ? null : CHIPS.get(key(tag.getId()));
    }

    private static String key(byte[] id) {
        StringBuilder hex = new StringBuilder();
        for (byte b : id) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
