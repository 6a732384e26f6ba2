/*
 * An ObjectInputStream that keeps reading when a stream's serialVersionUID differs from the local
 * class's. For each class descriptor read, it looks up the local class. On a mismatch it logs a
 * warning and returns the local descriptor, so reading goes on instead of stopping with
 * InvalidClassException. The stream UID of the last descriptor compared is exposed to callers.
 */
package im.crisp.client.internal.util;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public final class VersionTolerantObjectInputStream extends ObjectInputStream {

    /**
     * Holds the stream UID of the most recent descriptor that had a local class. It stays 0 until
     * one is found and is overwritten for each descriptor, so it reflects only the last class
     * read.
     */
    private long streamSerialVersionUID = 0;

    public VersionTolerantObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    public long getStreamSerialVersionUID() {
        return streamSerialVersionUID;
    }

    @Override
    public ObjectStreamClass readClassDescriptor()
            throws ClassNotFoundException, IOException {
        final ObjectStreamClass resultClassDescriptor = super.readClassDescriptor();

        final Class<?> localClass;
        try {
            // When the class is not available locally, the stream's descriptor is returned
            // unchanged and resolution proceeds as normal.
            localClass = Class.forName(resultClassDescriptor.getName());
        } catch (ClassNotFoundException e) {
            Log.e("Serialization", "No local class for " + resultClassDescriptor.getName());
            e.printStackTrace();
            return resultClassDescriptor;
        }

        final ObjectStreamClass localClassDescriptor = ObjectStreamClass.lookup(localClass);
        if (localClassDescriptor != null) {
            final long localSUID = localClassDescriptor.getSerialVersionUID();
            streamSerialVersionUID = resultClassDescriptor.getSerialVersionUID();
            if (streamSerialVersionUID != localSUID) {
                final StringBuffer s = new StringBuffer("Overriding serialized class version mismatch: ");
                s.append("local serialVersionUID = ").append(localSUID);
                s.append(" stream serialVersionUID = ").append(streamSerialVersionUID);
                // The exception is only built to print a stack trace with both UIDs; it is never
                // thrown.
                Throwable e = new InvalidClassException(s.toString());
                Log.w("Serialization", "Potentially Fatal Deserialization Operation.");
                e.printStackTrace();

                // Returning the local descriptor means the mismatched UID never reaches the check
                // that would reject the class.
                return localClassDescriptor;
            }
        }
        return resultClassDescriptor;
    }
}
