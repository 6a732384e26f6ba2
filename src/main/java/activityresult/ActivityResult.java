/*
 * Holds an activity's result code with an optional Intent and writes both into a Parcel, so the
 * pair can travel wherever a Parcelable is accepted. toString shows the two standard codes by
 * their constant names.
 */
package activityresult;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {
    public final Intent data;
    public final int resultCode;
    public static final Parcelable.Creator<ActivityResult> CREATOR = new android.support.v4.media.a_2(22);

    public ActivityResult(int resultCode, Intent intent) {
        this.resultCode = resultCode;
        this.data = intent;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        int code = this.resultCode;
        // The platform's -1 prints as RESULT_OK and 0 as RESULT_CANCELED; any other code prints as
        // its number, so code 5 with no Intent gives "ActivityResult{resultCode=5, data=null}".
        String resultCodeText = code != -1 ? code != 0 ? String.valueOf(code) : "RESULT_CANCELED" : "RESULT_OK";
        StringBuilder sb = new StringBuilder("ActivityResult{resultCode=");
        sb.append(resultCodeText);
        sb.append(", data=");
        sb.append(this.data);
        sb.append('}');
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        f7.j_2.e(dest, "dest");
        dest.writeInt(this.resultCode);
        Intent intent = this.data;
        // A leading flag tells whether an Intent follows
        dest.writeInt(intent == null ? 0 : 1);
        if (intent != null) {
            intent.writeToParcel(dest, flags);
        }
    }
}
