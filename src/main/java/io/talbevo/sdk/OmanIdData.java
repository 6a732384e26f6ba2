/*
 * Holds the parsed data groups of an Omani ID as one value. DG1, DG2, DG4 and DG6 are required and
 * checked for null in the constructor. DG10, DG11 and DG13 may be null. equals, hashCode and
 * toString all take in all seven fields, so two instances are equal only when every group is
 * equal.
 */
package io.talbevo.sdk;

public final class OmanIdData {

    public final Dg1FileParser dG1File;

    public final DG2File dG2File;

    public final Dg4File dG4File;

    public final DataGroup6File dG6File;

    public final Dg10File dG10File;

    public final DG11File dG11File;

    public final Dg13File dG13File;

    /**
     * Throws NullPointerException, naming the parameter, when a required group is null; the
     * optional three are stored as given.
     */
    public OmanIdData(Dg1FileParser dG1File, DG2File dG2File, Dg4File dG4File, DataGroup6File dG6File, Dg10File dG10File, DG11File dG11File, Dg13File dG13File) {
        java.util.Objects.requireNonNull(dG1File, "dG1File");
        java.util.Objects.requireNonNull(dG2File, "dG2File");
        java.util.Objects.requireNonNull(dG4File, "dG4File");
        java.util.Objects.requireNonNull(dG6File, "dG6File");
        this.dG1File = dG1File;
        this.dG2File = dG2File;
        this.dG4File = dG4File;
        this.dG6File = dG6File;
        this.dG10File = dG10File;
        this.dG11File = dG11File;
        this.dG13File = dG13File;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, which also rejects null; the final class means no subclass can break
        // symmetry.
        if (!(o instanceof OmanIdData)) return false;

        OmanIdData that = (OmanIdData) o;

        if (!java.util.Objects.equals(dG1File, that.dG1File)) return false;
        if (!java.util.Objects.equals(dG2File, that.dG2File)) return false;
        if (!java.util.Objects.equals(dG4File, that.dG4File)) return false;
        if (!java.util.Objects.equals(dG6File, that.dG6File)) return false;
        if (!java.util.Objects.equals(dG10File, that.dG10File)) return false;
        if (!java.util.Objects.equals(dG11File, that.dG11File)) return false;
        if (!java.util.Objects.equals(dG13File, that.dG13File)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Calling hashCode directly on the first four fields relies on the constructor's null
        // checks. Example: with DG10, DG11 and DG13 all null, each of the last three steps just
        // multiplies the running value by 31.
        int result = dG1File.hashCode();
        result = 31 * result + dG2File.hashCode();
        result = 31 * result + dG4File.hashCode();
        result = 31 * result + dG6File.hashCode();
        result = 31 * result + (dG10File != null ? dG10File.hashCode() : 0);
        result = 31 * result + (dG11File != null ? dG11File.hashCode() : 0);
        result = 31 * result + (dG13File != null ? dG13File.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "OmanIdData(" +
                "dG1File=" + dG1File +
                ", dG2File=" + dG2File +
                ", dG4File=" + dG4File +
                ", dG6File=" + dG6File +
                ", dG10File=" + dG10File +
                ", dG11File=" + dG11File +
                ", dG13File=" + dG13File +
                ')';
    }
}
