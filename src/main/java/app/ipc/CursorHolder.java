/*
 * Mutable box holding one Cursor reference, null until some caller assigns it.
 */
package app.ipc;

import android.database.Cursor;

public final class CursorHolder {

    public Cursor cursor;
}
