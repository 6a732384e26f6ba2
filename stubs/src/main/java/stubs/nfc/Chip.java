// Stand-in for a contactless chip (the device that isn't here): what every chip stand-in does, answer one command APDU
// with one response APDU. ChipTags.tagFor holds a chip to the phone; ShadowChipIsoDep hands it the reader's commands.
package stubs.nfc;

public interface Chip {
    /** One command APDU in, one response APDU (data and status word) out. */
    byte[] transceive(byte[] apdu);
}
