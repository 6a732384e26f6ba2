/*
 * Uploads the UAE ID reader output as one multipart request to api/v2/read/uae/id through
 * NetworkRequestManager. It passes the caller's continuation along, so process behaves as a Kotlin
 * suspend call seen from Java.
 */
package io.talbevo.sdk;

import androidx.annotation.NonNull;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

public final class UaeIdRepositoryImpl implements UaeIdRepository {

    public final NetworkRequestManager networkManager;

    public UaeIdRepositoryImpl(@NonNull NetworkRequestManager networkManager) {
        this.networkManager = networkManager;
    }

    @Override
    public final Object process(
            String authorizationToken,
            MultipartFile idnCN,
            MultipartFile modifiableData,
            MultipartFile nonModifiableData,
            MultipartFile homeAddress,
            MultipartFile workAddress,
            MultipartFile photography,
            MultipartFile rootCertificate,
            MultipartFile signatureImage,
            Continuation<? super Unit> continuation
    ) {
        // The token becomes the Authorization header value as given, with no prefix added here.
        // The eight parts go in the fixed order of the parameters, from idnCN to signatureImage.
        return this.networkManager.makeMultipartRequest(
                "api/v2/read/uae/id",
                MapsKt.mapOf(new Pair<>("Authorization", authorizationToken)),
                null,
                ArraysKt.asList(new MultipartFile[]{idnCN, modifiableData, nonModifiableData, homeAddress, workAddress, photography, rootCertificate, signatureImage}),
                Unit.class,
                continuation);
    }
}
