package app.util;

/**
 * Immutable value pair. Equality and hashing use both fields.
 */
public final class LibraryVersion {
    
    /**
     * The name of the library.
     */
    public final String libraryName;
    
    /**
     * The version of the library.
     */
    public final String version;
    
    /**
     * Constructs a new LibraryVersion with the specified library name and version.
     *
     * @param libraryName The name of the library.
     * @param version The version of the library.
     * @throws NullPointerException If the version is null.
     */
    public LibraryVersion(String libraryName, String version) {
        // Only version is checked here. equals and hashCode call methods on libraryName, so
        // callers must pass a non-null name.
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }
    
    /**
     * Determines whether this LibraryVersion is equal to another object.
     *
     * @param obj The object to compare.
     * @return true if the objects are equal or false, otherwise.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) obj;
            return this.libraryName.equals(other.libraryName) && this.version.equals(other.version);
        }
        return false;
    }
    
    /**
     * Returns the hash code for this LibraryVersion.
     *
     * @return The hash code for this LibraryVersion.
     */
    @Override
    public final int hashCode() {
        // The name hash is mixed with the prime 1000003 before XOR with the version hash, so
        // swapping the two strings usually changes the result.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }
    
    /**
     * Returns a string representation of this LibraryVersion.
     *
     * @return A string representation of this LibraryVersion.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version=");
        return org.bouncycastle.jcajce.provider.digest.a_2.d(builder, this.version, "}");
    }
}
