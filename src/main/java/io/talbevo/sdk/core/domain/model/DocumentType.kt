/*
 * Lists the supported document types as enum entries, each carrying a description string resource,
 * capability flags, and where the face photo sits and on which side. Entries pass the first six or
 * seven values by position and use named arguments for later flags, so any flag left out takes the
 * constructor default. Document parcels store a type by its name, so entry names act as a stored
 * key.
 */
package io.talbevo.sdk.core.domain.model

import androidx.annotation.StringRes
import io.talbevo.sdk.PhotoPosition
import io.talbevo.sdk.PhotoSide
import io.talbevo.sdk.R

/**
 * Parameters after photoSide default to classifierSupported false, enrollmentSupported true,
 * lookupSupported false and lookupFacialRecognitionSupported false; the first six have no
 * defaults, so every entry must supply them in this order, and a positional seventh argument
 * always lands on classifierSupported.
 */
enum class DocumentType (@StringRes val description: Int,
                         val readingSupported: Boolean,
                         val facialRecognitionSupported: Boolean,
                         val singleSideDocument: Boolean,
                         val photoPosition: PhotoPosition,
                         val photoSide: PhotoSide,
                         val classifierSupported: Boolean = false,
                         val enrollmentSupported: Boolean = true,
                         val lookupSupported: Boolean = false,
                         val lookupFacialRecognitionSupported: Boolean = false,

) {
    /**
     * Trace of the positional form: description, readingSupported true, facialRecognitionSupported
     * true, singleSideDocument false, photo on the RIGHT of the FRONT side, then a seventh true
     * that sets classifierSupported; the three remaining flags keep their defaults.
     */
    BHR_ID(R.string.uq_bahrain_id_description, true, true, false, PhotoPosition.RIGHT, PhotoSide.FRONT, true),
    /**
     * With only six arguments, classifierSupported stays false here, and readingSupported is false
     * while facialRecognitionSupported is true.
     */
    GENERIC_ID(R.string.uq_generic_id_description, false, true, false, PhotoPosition.CENTER, PhotoSide.FRONT),
    KWT_ID(R.string.uq_kuwait_id_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    OMN_ID(R.string.uq_omn_id_description, true, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    OMN_ID_NATIONAL(R.string.uq_omn_id_national_description, true, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    OMN_ID_RESIDENT(R.string.uq_omn_id_resident_description, true, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    PAK_ID(R.string.uq_pakistan_id_description, false, true, false, PhotoPosition.RIGHT, PhotoSide.FRONT),
    /**
     * The third flag, singleSideDocument, is true here, unlike every entry above it.
     */
    PASSPORT(R.string.uq_passport_description, true, true, true, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    SAU_ID(R.string.uq_saudi_id_description, true, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    SAU_ID_NATIONAL(R.string.uq_saudi_id_national_description, true, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    SAU_ID_RESIDENT(R.string.uq_saudi_id_resident_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    UAE_ID(R.string.uq_uae_id_description, true, true, false, PhotoPosition.CENTER, PhotoSide.FRONT, true),
    UAE_DL(R.string.uq_uae_dl_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    NLD_DL(R.string.uq_nld_dl_description, true, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    UAE_VISA(R.string.uq_visa_description, false, true, true, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    /**
     * Entries with PhotoPosition.NONE also use PhotoSide.NONE and set facialRecognitionSupported
     * false; in this table they are the only entries with facial recognition off.
     */
    UAE_VL(R.string.uq_uae_vl_description, false, false, false, PhotoPosition.NONE, PhotoSide.NONE, true),
    QAT_ID(R.string.uq_qatar_id_description, true, true, false, PhotoPosition.RIGHT, PhotoSide.FRONT, true),
    DEU_ID(R.string.uq_german_id_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT),
    SDN_ID(R.string.uq_sdn_id_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    SDN_DL(R.string.uq_sdn_dl_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    SDN_VL(R.string.uq_sdn_vl_description, false, false, false, PhotoPosition.NONE, PhotoSide.NONE, true),
    GHA_ID(R.string.uq_gha_id_description, true, true, false, PhotoPosition.RIGHT, PhotoSide.FRONT, true),
    /**
     * Named arguments follow the seven positional ones, turning on lookupSupported and
     * lookupFacialRecognitionSupported; in this table every entry with
     * lookupFacialRecognitionSupported true also has lookupSupported true.
     */
    NGA_DL(R.string.uq_nga_dl_description, false, true, true, PhotoPosition.LEFT, PhotoSide.FRONT, true, lookupSupported = true, lookupFacialRecognitionSupported = true),
    NGA_VOTER_ID(R.string.uq_nga_voter_id_description, false, true, true, PhotoPosition.LEFT, PhotoSide.FRONT, true, lookupSupported = true),
    NGA_NIN(R.string.uq_nga_nin_description, false, true, true, PhotoPosition.LEFT, PhotoSide.FRONT, true, lookupSupported = true, lookupFacialRecognitionSupported = true),
    GBR_DL(R.string.uq_gbr_dl_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    SAU_DL(R.string.uq_sau_dl_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    /**
     * Named arguments here skip the seventh slot, so classifierSupported keeps its false default
     * while both lookup flags are set.
     */
    ZAF_ID(R.string.uq_zaf_id_description, false, true, false, PhotoPosition.RIGHT, PhotoSide.FRONT, lookupSupported = true, lookupFacialRecognitionSupported = true),
    ZAF_DL(R.string.uq_zaf_dl_description, false, true, false, PhotoPosition.RIGHT, PhotoSide.FRONT),
    EGY_ID(R.string.uq_egy_id_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    RWA_ID(R.string.uq_rwa_id_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT),
    /**
     * Only lookupSupported is set, so lookupFacialRecognitionSupported stays false for this type.
     */
    KEN_ID(R.string.uq_ken_id_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, lookupSupported = true),
    GHA_DL(R.string.uq_gha_dl_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, lookupSupported = true, lookupFacialRecognitionSupported = true),
    GHA_VOTER_ID(R.string.uq_gha_voter_id_description, false, true, true, PhotoPosition.LEFT, PhotoSide.FRONT, lookupSupported = true, lookupFacialRecognitionSupported = true),
    GHA_SSNIT(R.string.uq_gha_ssnit_description, false, true, false, PhotoPosition.RIGHT, PhotoSide.FRONT, lookupSupported = true, lookupFacialRecognitionSupported = true),
    UGA_ID(R.string.uq_uga_id_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    IND_ID(R.string.uq_ind_id_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, lookupSupported = true, lookupFacialRecognitionSupported = true),
    UGA_VOTER_ID(R.string.uq_uga_voter_id_description, false, true, true, PhotoPosition.LEFT, PhotoSide.FRONT, lookupSupported = true),
    SEN_ID(R.string.uq_sen_id_description, true, true, false, PhotoPosition.LEFT, PhotoSide.FRONT),
    DZA_ID(R.string.uq_dza_id_description, true, true, false, PhotoPosition.LEFT, PhotoSide.FRONT),
    TUR_ID(R.string.uq_tur_id_description, true, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    GBR_ID(R.string.uq_gbr_id_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT),
    COD_DL(R.string.uq_cod_dl_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT),
    OMN_DL(R.string.uq_omn_dl_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT),
    OMN_VL(R.string.uq_omn_vl_description, false, false, false, PhotoPosition.NONE, PhotoSide.NONE, true),
    COD_VOTER_ID(R.string.uq_cod_voter_id_description, false, true, true, PhotoPosition.LEFT, PhotoSide.FRONT),
    USA_DL(R.string.uq_usa_dl_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT),
    QAT_DL(R.string.uq_qat_dl_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    BHR_DL(R.string.uq_bhr_dl_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    PHL_DL(R.string.uq_phl_dl_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT),
    RSL_ID(R.string.uq_rsl_id_description, false, true, true, PhotoPosition.RIGHT, PhotoSide.FRONT),
    IND_PAN(R.string.uq_ind_pan_description, false, true, true, PhotoPosition.CENTER, PhotoSide.FRONT, true, lookupSupported = true),
    /**
     * The only entry that sets enrollmentSupported false; it has no photo position or side and
     * supports neither reading nor facial recognition, yet has both lookup flags on.
     */
    NGA_BVN(R.string.uq_nga_bvn_description, false, false, false, PhotoPosition.NONE, PhotoSide.NONE, enrollmentSupported = false, lookupSupported = true, lookupFacialRecognitionSupported = true),
    LBN_ID(R.string.uq_lbn_id_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    LBN_DL(R.string.uq_lbn_dl_description, false, true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    /**
     * Reading is supported with facial recognition off, and the entry counts as single-sided with
     * no photo position.
     */
    MRZ(R.string.uq_mrz_description, true, false, true, PhotoPosition.NONE, PhotoSide.NONE, true),
    IRQ_ID(R.string.uq_irq_id_description, true , true, false, PhotoPosition.LEFT, PhotoSide.FRONT, true),
    /**
     * The semicolon ends the entry list, so a new entry goes before it; Document parcels carry
     * names rather than ordinals, so where an entry sits does not affect them.
     */
    UAE_ID_DIGITAL(R.string.uq_uae_id_digital_description, false, true, false, PhotoPosition.CENTER, PhotoSide.FRONT, true);
}
