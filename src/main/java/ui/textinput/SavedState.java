/*
 * Saved view state for a text input that adds an error text and an error flag on top of the base
 * state. writeToParcel writes the base state, then the text, then the flag as an int, and the
 * Parcel constructor reads them back in that same order; changing one side alone corrupts
 * restoring.
 */
package ui.textinput;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.creators.ParcelableCreator;
import ui.savedstate.SavedStateBase;

public final class SavedState extends SavedStateBase {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelableCreator(2);
    public CharSequence errorText;
    public boolean hasError;

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.errorText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        // Only the value 1 restores true; any other int reads as false.
        this.hasError = parcel.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        TextUtils.writeToParcel(this.errorText, out, flags);
        out.writeInt(this.hasError ? 1 : 0);
    }

    @Override
    public String toString() {
        // The text form shows only the identity hash and the error text; hasError is left out.
        StringBuilder sb = new StringBuilder("TextInputLayout.SavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" error=");
        sb.append(this.errorText);
        sb.append("}");
        return sb.toString();
    }
}
