/*
 * Immutable value holder for eight data-group file objects, compared, hashed and printed field by
 * field. The constructor rejects null for every field except dG8File, which is the only one that
 * may be absent, and equals, hashCode and toString all handle that null. The fields are public and
 * final, so callers read them directly and cannot replace them after construction.
 */
package io.talbevo.sdk;

public final class BhrIdData {
    public final Dg1File dG1File;
    public final DataGroup2File dG2File;
    public final Dg3File dG3File;
    public final Dg5File dG5File;
    public final Dg6File dG6File;
    public final Dg8File dG8File;
    public final App2Dg1File app2DG1File;
    public final App2Dg2File app2DG2File;

    public BhrIdData(
        Dg1File dG1File,
        DataGroup2File dG2File,
        Dg3File dG3File,
        Dg5File dG5File,
        Dg6File dG6File,
        Dg8File dG8File,
        App2Dg1File app2DG1File,
        App2Dg2File app2DG2File
    ) {
        // A null argument fails here before any field is assigned, so a partly built instance is
        // never visible.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dG1File, "dG1File");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dG2File, "dG2File");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dG3File, "dG3File");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dG5File, "dG5File");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dG6File, "dG6File");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app2DG1File, "app2DG1File");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app2DG2File, "app2DG2File");
        this.dG1File = dG1File;
        this.dG2File = dG2File;
        this.dG3File = dG3File;
        this.dG5File = dG5File;
        this.dG6File = dG6File;
        this.dG8File = dG8File;
        this.app2DG1File = app2DG1File;
        this.app2DG2File = app2DG2File;
    }

    @Override
    public final boolean equals(Object other) {
        // Fields are compared in declaration order; Objects.equals keeps the nullable dG8File
        // comparison safe, and two instances that both have a null dG8File still match.
        if (this == other) return true;
        if (!(other instanceof BhrIdData)) return false;
        var other2 = (BhrIdData) other;
        if (!java.util.Objects.equals(dG1File, other2.dG1File)) return false;
        if (!java.util.Objects.equals(dG2File, other2.dG2File)) return false;
        if (!java.util.Objects.equals(dG3File, other2.dG3File)) return false;
        if (!java.util.Objects.equals(dG5File, other2.dG5File)) return false;
        if (!java.util.Objects.equals(dG6File, other2.dG6File)) return false;
        if (!java.util.Objects.equals(dG8File, other2.dG8File)) return false;
        if (!java.util.Objects.equals(app2DG1File, other2.app2DG1File)) return false;
        if (!java.util.Objects.equals(app2DG2File, other2.app2DG2File)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // This is the usual 31-multiplier fold, in the same field order as equals. A null dG8File
        // contributes 0, so equal objects always hash alike. The other fields are dereferenced
        // directly, which relies on the constructor's non-null checks.
        int result = dG1File.hashCode();
        result = 31 * result + dG2File.hashCode();
        result = 31 * result + dG3File.hashCode();
        result = 31 * result + dG5File.hashCode();
        result = 31 * result + dG6File.hashCode();
        result = 31 * result + (dG8File == null ? 0 : dG8File.hashCode());
        result = 31 * result + app2DG1File.hashCode();
        result = 31 * result + app2DG2File.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // The printed prefix is IdData, not the class name, and a null dG8File is appended as the
        // text null.
        final StringBuilder stringBuilder = new StringBuilder("IdData(dG1File=");
        stringBuilder.append(dG1File);
        stringBuilder.append(", dG2File=");
        stringBuilder.append(dG2File);
        stringBuilder.append(", dG3File=");
        stringBuilder.append(dG3File);
        stringBuilder.append(", dG5File=");
        stringBuilder.append(dG5File);
        stringBuilder.append(", dG6File=");
        stringBuilder.append(dG6File);
        stringBuilder.append(", dG8File=");
        stringBuilder.append(dG8File);
        stringBuilder.append(", app2DG1File=");
        stringBuilder.append(app2DG1File);
        stringBuilder.append(", app2DG2File=");
        stringBuilder.append(app2DG2File);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
