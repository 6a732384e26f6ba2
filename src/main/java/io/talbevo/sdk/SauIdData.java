/*
 * Holds the three data groups of one card read in final fields, with dg11File and dg18File
 * required and dg13File optional, and compares, hashes and prints them field by field.
 */
package io.talbevo.sdk;

import androidx.annotation.NonNull;

public final class SauIdData {

    public final TlvDataGroup dg11File;

    public final Dg13File dg13File;

    public final Dg18File dg18File;

    /**
     * Only dg13File may be null. equals and hashCode both allow for this.
     */
    public SauIdData(@NonNull Dg11File dg11File, Dg13File dg13File, @NonNull Dg18File dg18File) {
        this.dg11File = dg11File;
        this.dg13File = dg13File;
        this.dg18File = dg18File;
    }

    /**
     * Two values are equal when each of the three groups equals its counterpart by the group's own
     * equals. Because the class is final, instanceof here admits only SauIdData objects.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SauIdData)) {
            return false;
        }
        SauIdData idData = (SauIdData) obj;
        return java.util.Objects.equals(this.dg11File, idData.dg11File)
                && java.util.Objects.equals(this.dg13File, idData.dg13File)
                && java.util.Objects.equals(this.dg18File, idData.dg18File);
    }

    /**
     * Gives 31 * (31 * h11 + h13) + h18, with h13 = 0 when dg13File is null. Example: h11 = 1, h13
     * = 2, h18 = 3 gives 31 * 33 + 3 = 1026.
     */
    public int hashCode() {
        int hashCode = dg11File.hashCode() * 31;
        Dg13File dg13File = this.dg13File;
        return this.dg18File.hashCode() + ((hashCode + (dg13File == null ? 0 : dg13File.hashCode())) * 31);
    }

    /**
     * Lists all three groups through their own toString, and a null dg13File prints as null.
     */
    public String toString() {
        return "IdData(dG11File=" + dg11File + ", dG13File=" + dg13File + ", dG18File=" + dg18File + ")";
    }
}
