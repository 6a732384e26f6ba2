/*
 * Treats a header record's bytes as a UTF-8 TLV file. parseData looks up tags 26418 and 26419
 * through the inherited findTlvValue.
 */
package io.talbevo.sdk;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class HeaderRecord extends TlvFile {
   public static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;

   public HeaderRecord(byte[] data) {
      super(data, CHARSET_UTF8);
   }

   @Override
   public final void parseData() {
      this.findTlvValue(26418);
      this.findTlvValue(26419);
   }
}
