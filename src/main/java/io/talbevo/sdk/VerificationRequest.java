/*
 * Carries the settings of one verification run across Android component boundaries: documents,
 * token, nonce, optional face, background and lookup specifications, session and user ids, and
 * three flags. A Parcel holds only raw values with no names, so writeToParcel and the nested
 * creator must write and read fields in exactly the same order. Any change to one side has to be
 * mirrored in the other.
 */
package io.talbevo.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.talbevo.sdk.core.domain.model.Document;
import io.talbevo.sdk.core.specifications.BackgroundCheckSpecification;
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification;
import io.talbevo.sdk.core.specifications.LookupSpecification;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * All fields are final, but the documents list is stored by reference, so later changes to the
 * list passed in show through.
 */
public final class VerificationRequest implements Parcelable, Serializable {
    @NonNull
    public final ArrayList<Document> documents;

    @NonNull
    public final String authorizationToken;

    @NonNull
    public final String nonce;

    public final boolean isFaceCheck;

    @Nullable
    public final FacialRecognitionSpecification facialRecognitionSpec;

    @Nullable
    public final BackgroundCheckSpecification backgroundCheckSpec;

    @Nullable
    public final LookupSpecification lookupSpec;

    @NonNull
    public final String sessionId;

    @NonNull
    public final String userIdentifier;

    public final boolean isAutoStart;

    public final boolean isDebug;

    public final boolean isSkipReview;

    public VerificationRequest(
            @NonNull ArrayList<Document> documents,
            @NonNull String authorizationToken,
            @NonNull String nonce,
            boolean isFaceCheck,
            @Nullable FacialRecognitionSpecification facialRecognitionSpec,
            @Nullable BackgroundCheckSpecification backgroundCheckSpec,
            @Nullable LookupSpecification lookupSpec,
            @NonNull String sessionId,
            @NonNull String userIdentifier,
            boolean isAutoStart,
            boolean isDebug,
            boolean isSkipReview) {
        super();
        this.documents = documents;
        this.authorizationToken = authorizationToken;
        this.nonce = nonce;
        this.isFaceCheck = isFaceCheck;
        this.facialRecognitionSpec = facialRecognitionSpec;
        this.backgroundCheckSpec = backgroundCheckSpec;
        this.lookupSpec = lookupSpec;
        this.sessionId = sessionId;
        this.userIdentifier = userIdentifier;
        this.isAutoStart = isAutoStart;
        this.isDebug = isDebug;
        this.isSkipReview = isSkipReview;
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<VerificationRequest> CREATOR = new VerificationRequestCreator();

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        ArrayList<Document> documents = this.documents;
        // The count goes first so the reader knows how many documents follow. Each document is
        // then written inline through its own writeToParcel with no class name, so the reader must
        // use Document.CREATOR directly.
        parcel.writeInt(documents.size());
        for (Document document : documents) {
            document.writeToParcel(parcel, flags);
        }

        parcel.writeString(this.authorizationToken);
        parcel.writeString(this.nonce);
        // Booleans travel as ints, 1 for true and 0 for false.
        parcel.writeInt(isFaceCheck ? 1 : 0);

        FacialRecognitionSpecification facialRecognitionSpec = this.facialRecognitionSpec;
        // Each optional specification is preceded by a presence marker: 0 alone for null, or 1
        // followed by the specification's own data.
        if (facialRecognitionSpec == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            facialRecognitionSpec.writeToParcel(parcel, flags);
        }

        BackgroundCheckSpecification backgroundCheckSpec = this.backgroundCheckSpec;
        if (backgroundCheckSpec == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            backgroundCheckSpec.writeToParcel(parcel, flags);
        }

        LookupSpecification lookupSpec = this.lookupSpec;
        if (lookupSpec == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            lookupSpec.writeToParcel(parcel, flags);
        }

        parcel.writeString(this.sessionId);
        parcel.writeString(this.userIdentifier);
        parcel.writeInt(isAutoStart ? 1 : 0);
        parcel.writeInt(isDebug ? 1 : 0);
        parcel.writeInt(isSkipReview ? 1 : 0);
    }

    /**
     * Implements the raw Creator interface, so its methods return Object and Object[], and the
     * typed CREATOR field relies on an unchecked assignment.
     */
    public static final class VerificationRequestCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            int size = parcel.readInt();
            ArrayList<Document> documents = new ArrayList<>(size);
            // A count of 0 skips the loop and yields an empty list; documents are read back in the
            // order they were written.
            for (int i = 0; i != size; ++i) {
                documents.add(Document.CREATOR.createFromParcel(parcel));
            }

            String authorizationToken = parcel.readString();
            String nonce = parcel.readString();
            // Any nonzero int reads as true, which matches the 1 written for true.
            boolean isFaceCheck = parcel.readInt() != 0;

            // Markers are read in the written order, face, background, then lookup, and each
            // specification is read only when its marker is nonzero.
            FacialRecognitionSpecification facialRecognitionSpec = (parcel.readInt() == 0)
                    ? null
                    : FacialRecognitionSpecification.CREATOR.createFromParcel(parcel);

            BackgroundCheckSpecification backgroundCheckSpec = (parcel.readInt() == 0)
                    ? null
                    : BackgroundCheckSpecification.CREATOR.createFromParcel(parcel);

            LookupSpecification lookupSpec = ((parcel.readInt() != 0)
                    ? LookupSpecification.CREATOR.createFromParcel(parcel)
                    : null);

            String sessionId = parcel.readString();
            String userIdentifier = parcel.readString();
            boolean isAutoStart = parcel.readInt() != 0;
            boolean isDebug = parcel.readInt() != 0;
            boolean isSkipReview = parcel.readInt() != 0;

            return new VerificationRequest(
                    documents, authorizationToken, nonce, isFaceCheck,
                    facialRecognitionSpec, backgroundCheckSpec, lookupSpec,
                    sessionId, userIdentifier, isAutoStart, isDebug, isSkipReview
            );
        }

        @Override
        public Object[] newArray(int i) {
            // Returns an array of the requested length with every slot null.
            return new VerificationRequest[i];
        }
    }
}
