/*
 * Turns a document type and a map of read data into the Intent that starts the matching reader.
 * Issuer and document code are taken from the map as strings, and each becomes empty when it is
 * missing or not a String. Country and document types go straight to their own intent factories,
 * while MRZ is first resolved to a concrete type from the issuer and then handled by a recursive
 * call. Unsupported types or issuers throw ReaderNotSupportedException with a localized message,
 * and sneakyThrow rethrows every throwable unchanged.
 */
package io.talbevo.sdk;

import android.content.Context;
import android.content.Intent;

import io.talbevo.sdk.core.domain.model.DocumentType;
import io.talbevo.sdk.core.exceptions.ReaderNotSupportedException;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Locale;

public final class ReaderIntentFactory {

    /**
     * Used only to look up the localized error text.
     */
    public final Context context;

    public ReaderIntentFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * All three arguments must be non-null; the null checks sit inside the try, so their
     * exceptions are rethrown as they are.
     */
    public final Intent createIntent(String applicationId, DocumentType documentType, HashMap<String, Object> dataMap) {
        try {
            Intrinsics.checkNotNullParameter(applicationId, "applicationId");
            Intrinsics.checkNotNullParameter(documentType, "documentType");
            Intrinsics.checkNotNullParameter(dataMap, "dataMap");
            String country;

            // A missing or non-String issuer becomes an empty string, which matches no country
            // below and so throws.
            Object object = dataMap.get("issuer");
            String issuer = null;
            if (object instanceof String) {
                issuer = (String) object;
            }
            if (issuer == null) {
                issuer = "";
            }
            country = issuer;

            Object objectRef = dataMap.get("documentCode");
            String code = null;
            if (objectRef instanceof String) {
                code = (String) objectRef;
            }
            if (code == null) {
                code = "";
            }
            String documentCode = code;

            // Some types share one factory: the three Oman types and the two Saudi types.
            switch (documentType) {
                // country specific
                case UAE_ID:
                    return UaeIdIntentFactory.createUaeIdIntent(applicationId);

                case BHR_ID:
                    return BhrIntentFactory.createBhrIntent(applicationId);

                case QAT_ID:
                    return QatIntentFactory.createQatIntent(applicationId);

                case DZA_ID:
                    return IntentFactory.createIntent(applicationId);


                case IRQ_ID:
                    return IrqIntentFactory.createIrqIntent(applicationId);

                case OMN_ID:
                case OMN_ID_RESIDENT:
                case OMN_ID_NATIONAL:
                    return OmanIdIntents.buildOmanIdIntent(applicationId);

                case SAU_ID_NATIONAL:
                case SAU_ID:
                    return SauIntentFactory.createSauIntent(applicationId);

                case GHA_ID:
                    return GhanaIdIntents.create(applicationId);

                case TUR_ID:
                    return TurIdIntents.create(applicationId);

                case SEN_ID:
                    return SenIdIntents.buildSenIdIntent(applicationId);

                // document
                case PASSPORT:
                    return PassportIntentFactory.buildPassportIntent(applicationId);

                case NLD_DL:
                    return DlIntentFactory.createDlIntent(applicationId);


                case MRZ:
                    // an MRZ document is resolved to a concrete document type from its issuer and document code
                    // switch to doc type
                    if (kotlin.text.StringsKt.startsWith(documentCode, "", true)) {
                        // The issuer, upper-cased with the default locale, picks the country type,
                        // so issuer omn becomes OMN and resolves to OMN_ID, and an unlisted issuer
                        // throws. Oman and Saudi resolve to OMN_ID and SAU_ID, not to their
                        // resident or national variants.
                        switch (country.toUpperCase(Locale.getDefault())) {
                            case "ARE":
                                documentType = DocumentType.UAE_ID;
                                break;
                            case "SEN":
                                documentType = DocumentType.SEN_ID;
                                break;
                            case "TUR":
                                documentType = DocumentType.TUR_ID;
                                break;
                            case "BHR":
                                documentType = DocumentType.BHR_ID;
                                break;
                            case "IRQ":
                                documentType = DocumentType.IRQ_ID;
                                break;
                            case "GHA":
                                documentType = DocumentType.GHA_ID;
                                break;
                            case "QAT":
                                documentType = DocumentType.QAT_ID;
                                break;
                            case "OMN":
                                documentType = DocumentType.OMN_ID;
                                break;
                            case "SAU":
                                documentType = DocumentType.SAU_ID;
                                break;
                            case "DZA":
                                documentType = DocumentType.DZA_ID;
                                break;
                            default:
                                throw new ReaderNotSupportedException(context.getString(R.string.uq_error_reader_unavailable));
                        }
                    } else if (kotlin.text.StringsKt.startsWith(documentCode, "", true)) {
                        // assume passport default
                        documentType = DocumentType.PASSPORT;
                    } else {
                        throw new ReaderNotSupportedException(context.getString(R.string.uq_error_reader_unavailable));
                    }

                    // The resolved type is never MRZ, so this call reaches a direct case and
                    // recurses at most once.
                    return createIntent(applicationId, documentType, dataMap);

                default:
                    // Any type not named above throws.
                    throw new ReaderNotSupportedException(context.getString(R.string.uq_error_reader_unavailable));
            }
        } catch (Throwable throwable) {
            // Catches everything, including the reader-not-supported exception, and rethrows the
            // same object.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it in the method signature
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
