/*
 * Holds a list of document types and carries it through an Android Parcel. writeToParcel writes
 * the list size and then each enum constant's name; the private Parcel constructor reads them back
 * in that order, and CREATOR exposes it to the platform.
 */
package io.talbevo.sdk.core.specifications

import android.os.Parcel
import android.os.Parcelable
import io.talbevo.sdk.core.domain.model.DocumentType
import java.io.Serializable
import java.util.ArrayList

class LookupSpecification : Parcelable, Serializable {

    var documents: List<DocumentType>

    /**
     * Instantiates a new Lookup specification.
     *
     */
    constructor() : this(emptyList())

    /**
     * Instantiates a new Lookup specification.
     *
     * @param documents the documents
     */
    constructor(documents: List<DocumentType>) {
        this.documents = documents
    }

    private constructor(`in`: Parcel) {
        val size = `in`.readInt()
        val list = ArrayList<DocumentType>(size)
        for (i in 0 until size) {
            // valueOf throws if a name matches no DocumentType constant, so both sides need the
            // same enum.
            list.add(DocumentType.valueOf(`in`.readString()!!))
        }
        documents = list

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Size goes first so the reader knows how many names follow; an empty list writes just 0.
        dest.writeInt(documents.size)
        for (e in documents) {
            dest.writeString(e.name)
        }
    }

    class Creator : Parcelable.Creator<LookupSpecification> {
        override fun createFromParcel(`in`: Parcel): LookupSpecification {
            return LookupSpecification(`in`)
        }

        override fun newArray(size: Int): Array<LookupSpecification?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LookupSpecification> = Creator()
    }

}
