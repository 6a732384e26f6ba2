package io.talbevo.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.icao.DG14File;

/**
 * A driving licence's file 0x0E: the chip's security infos (among them the Active Authentication
 * signature algorithm), in the form of a passport's DG14.
 */
public final class Dg15FileParser {
    public final Collection<SecurityInfo> securityInfos;

    public Dg15FileParser(InputStream inputStream) throws IOException {
        this.securityInfos = new DG14File(inputStream).getSecurityInfos();
    }
}
