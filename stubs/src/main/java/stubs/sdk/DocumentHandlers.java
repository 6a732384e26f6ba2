// Stand-in for the identity SDK's server: the document steps. Holds the scan upload with its OCR answer (read from
// the machine-readable zone the scan carries, parsed with JMRTD's MRZInfo) and the chip reads api/v2/read/* (ICAO data
// groups checked against the SOD's signature and hashes with JMRTD, MRZ fields from DG1, the face image from DG2).
package stubs.sdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.sf.scuba.data.Gender;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.jmrtd.lds.SODFile;
import org.jmrtd.lds.icao.DG11File;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.DG2File;
import org.jmrtd.lds.icao.MRZInfo;
import org.jmrtd.lds.iso19794.FaceImageInfo;
import org.jmrtd.lds.iso19794.FaceInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class DocumentHandlers {
    /** Two lines of 44 (passport, TD3) or 36 (TD2), or three lines of 30 (ID card, TD1), one per line. */
    private static final String LINE_START = "(?<![A-Z0-9<])";
    private static final String LINE_END = "(?![A-Z0-9<])";
    private static final Pattern MRZ = Pattern.compile(
            LINE_START + "([A-Z0-9<]{44}\\s+[A-Z0-9<]{44})" + LINE_END + "|"
                    + LINE_START + "([A-Z0-9<]{36}\\s+[A-Z0-9<]{36})" + LINE_END + "|"
                    + LINE_START + "([A-Z0-9<]{30}\\s+[A-Z0-9<]{30}\\s+[A-Z0-9<]{30})" + LINE_END);
    /** The document types whose chip the SDK can read (DocumentType.readingSupported). */
    private static final Set<String> CHIP_DOCUMENTS = Set.of("BHR_ID", "OMN_ID", "OMN_ID_NATIONAL", "OMN_ID_RESIDENT",
            "PASSPORT", "SAU_ID", "SAU_ID_NATIONAL", "UAE_ID", "NLD_DL", "QAT_ID", "GHA_ID", "SEN_ID", "DZA_ID", "TUR_ID",
            "MRZ", "IRQ_ID");
    private static final Pattern DATA_GROUP = Pattern.compile("dg(\\d{1,2})");
    private static final BouncyCastleProvider BOUNCY_CASTLE = new BouncyCastleProvider();

    /**
     * POST api/v2/scan, multipart: form field documentType, file parts frontImage and/or backImage (as
     * OcrOutputCoroutine sends them), optionally a text field mrz. The OCR of this stand-in reads the machine-readable
     * zone as text: from the mrz field, else from the front image's bytes, else from the back image's bytes (an MRZ
     * written into the image file as text, e.g. a JPEG comment, EXIF or PNG text chunk, else one printed in MrzFont in
     * the image's pixels, read by MrzOcr; a PDF, as the SDK's upload page sends, is read by its text, else by its first
     * page's pixels at 72 dpi). No MRZ or a wrong check digit
     * answers 400 SCAN_DOCUMENT_NOT_RECOGNIZED; different MRZs on the two sides 400 SCAN_DOCUMENT_FRONT_BACK_MISMATCH.
     * Answer: {"front": {...}, "back": {...}}; the MRZ fields go to the side that carried the MRZ, documentType and
     * chipAvailable (true for the types whose chip the SDK reads) to the front. Dates stay yyMMdd as the SDK's BACKey takes them.
     */
    SdkServer.Reply scan(SdkServer.Call call) throws SdkServer.ApiError {
        List<Multipart.Part> parts = call.parts();
        Multipart.Part documentTypePart = Multipart.find(parts, "documentType");
        Multipart.Part front = Multipart.find(parts, "frontImage");
        Multipart.Part back = Multipart.find(parts, "backImage");
        Multipart.Part mrzPart = Multipart.find(parts, "mrz");
        if (documentTypePart == null || documentTypePart.text().isBlank()) {
            throw new SdkServer.ApiError(400, "INVALID_INPUT", "documentType is missing");
        }
        if ((front == null || front.data.length == 0) && (back == null || back.data.length == 0)) {
            throw new SdkServer.ApiError(400, "INVALID_INPUT", "frontImage or backImage is required");
        }
        String documentType = documentTypePart.text().trim();
        String frontMrz = mrzPart != null ? findMrz(mrzPart.data) : front != null ? findMrz(front.data) : null;
        String backMrz = back != null ? findMrz(back.data) : null;
        if (frontMrz != null && backMrz != null && !frontMrz.equals(backMrz)) {
            throw new SdkServer.ApiError(400, "SCAN_DOCUMENT_FRONT_BACK_MISMATCH", "The two sides carry different MRZs");
        }
        String mrz = frontMrz != null ? frontMrz : backMrz;
        if (mrz == null) {
            throw new SdkServer.ApiError(400, "SCAN_DOCUMENT_NOT_RECOGNIZED", "No machine-readable zone found in the scan");
        }
        MRZInfo mrzInfo = parseMrz(mrz);
        if (documentType.equals("PASSPORT") && !mrzInfo.getDocumentCode().startsWith("P")) {
            throw new SdkServer.ApiError(400, "SCAN_DOCUMENT_NOT_RECOGNIZED", "The MRZ is not a passport's");
        }

        Map<String, Object> mrzFields = mrzFields(mrzInfo);
        JsonObject frontSide = new JsonObject();
        JsonObject backSide = new JsonObject();
        frontSide.addProperty("documentType", documentType);
        frontSide.addProperty("chipAvailable", CHIP_DOCUMENTS.contains(documentType));
        JsonObject mrzSide = frontMrz != null ? frontSide : backSide;
        mrzFields.forEach((key, value) -> mrzSide.addProperty(key, value.toString()));
        mrzSide.addProperty("mrz", mrz);

        Session session = call.session;
        session.documentType = documentType;
        session.scanFields.clear();
        session.scanFields.putAll(mrzFields);
        session.scanFields.put("chipAvailable", CHIP_DOCUMENTS.contains(documentType));
        session.scanImage = front != null && front.data.length > 0 ? front.data : back.data;

        JsonObject answer = new JsonObject();
        answer.add("front", frontSide);
        answer.add("back", backSide);
        return SdkServer.Reply.json(answer);
    }

    /**
     * POST api/v2/read/{document} (passport, uae/id, sau/id, ...), multipart of the chip's files. When a sod part is
     * sent (ICAO reads: passport dg1, dg2, sod, dg11, dg12, dg14; the ID cards likewise), its signature must hold under
     * its document signer's certificate, else 400 READ_DOCUMENT_INVALID_SIGNATURE, and every non-empty dgN part must
     * be listed in the SOD with an equal hash, else 400 READ_DOCUMENT_VALIDATION_FAILED; DG1 gives the MRZ fields
     * (except nld/dl, whose DG1 is a licence's), DG2 the face image, DG11 the holder's full name. Reads without a SOD
     * (the other cards' own files) are recorded as they are. Answer: {document, files (part sizes), dataGroupsVerified, ...fields}.
     */
    SdkServer.Reply read(SdkServer.Call call, String document) throws SdkServer.ApiError {
        List<Multipart.Part> parts = call.parts();
        Map<Integer, byte[]> dataGroups = new TreeMap<>();
        JsonObject files = new JsonObject();
        for (Multipart.Part part : parts) {
            files.addProperty(part.name, part.data.length);
            Matcher dataGroup = DATA_GROUP.matcher(part.name);
            if (dataGroup.matches() && part.data.length > 0) {
                dataGroups.put(Integer.parseInt(dataGroup.group(1)), part.data);
            }
        }
        if (files.size() == 0 || files.entrySet().stream().allMatch(e -> e.getValue().getAsInt() == 0)) {
            throw new SdkServer.ApiError(400, "INVALID_INPUT", "No chip data was sent");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("document", document);
        answer.add("files", files);

        Session session = call.session;
        Multipart.Part sod = Multipart.find(parts, "sod");
        if (sod != null) {
            Map<String, Object> fields = new LinkedHashMap<>();
            byte[] face = null;
            List<Integer> verified = checkHashes(sod.data, dataGroups);
            JsonArray verifiedArray = new JsonArray();
            verified.forEach(verifiedArray::add);
            answer.add("dataGroupsVerified", verifiedArray);
            if (!document.equals("nld/dl")) {
                if (!dataGroups.containsKey(1)) {
                    throw new SdkServer.ApiError(400, "READ_DOCUMENT_VALIDATION_FAILED", "DG1 is missing");
                }
                try {
                    fields.putAll(mrzFields(new DG1File(new ByteArrayInputStream(dataGroups.get(1))).getMRZInfo()));
                } catch (Exception e) {
                    throw new SdkServer.ApiError(400, "READ_DOCUMENT_VALIDATION_FAILED", "DG1 is not an ICAO DG1: " + e.getMessage());
                }
                face = faceImage(dataGroups.get(2));
                String holder = holderName(dataGroups.get(11));
                if (holder != null) {
                    fields.put("fullName", holder);
                }
            }
            fields.forEach((key, value) -> answer.addProperty(key, value.toString()));
            session.chipFields.clear();
            session.chipFields.putAll(fields);
            session.chipFace = face;
        }
        return SdkServer.Reply.json(answer);
    }

    private static List<Integer> checkHashes(byte[] sodBytes, Map<Integer, byte[]> dataGroups) throws SdkServer.ApiError {
        SODFile sod;
        try {
            sod = new SODFile(new ByteArrayInputStream(sodBytes));
        } catch (Exception e) {
            throw new SdkServer.ApiError(400, "READ_DOCUMENT_VALIDATION_FAILED", "The SOD cannot be read");
        }
        try {
            Signature signature = Signature.getInstance(sod.getDigestEncryptionAlgorithm(), BOUNCY_CASTLE);
            signature.initVerify(sod.getDocSigningCertificate());
            signature.update(sod.getEContent());
            if (!signature.verify(sod.getEncryptedDigest())) {
                throw new SignatureException("The signature does not hold");
            }
        } catch (GeneralSecurityException e) {
            throw new SdkServer.ApiError(400, "READ_DOCUMENT_INVALID_SIGNATURE", "The SOD is not signed by its document signer");
        }
        Map<Integer, byte[]> hashes = sod.getDataGroupHashes();
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(sod.getDigestAlgorithm(), BOUNCY_CASTLE);
        } catch (GeneralSecurityException e) {
            throw new SdkServer.ApiError(400, "READ_DOCUMENT_VALIDATION_FAILED", "Unknown digest " + sod.getDigestAlgorithm());
        }
        List<Integer> verified = new ArrayList<>();
        for (Map.Entry<Integer, byte[]> dataGroup : dataGroups.entrySet()) {
            byte[] expected = hashes.get(dataGroup.getKey());
            if (expected == null) {
                throw new SdkServer.ApiError(400, "READ_DOCUMENT_VALIDATION_FAILED", "DG" + dataGroup.getKey() + " is not in the SOD");
            }
            if (!MessageDigest.isEqual(expected, digest.digest(dataGroup.getValue()))) {
                throw new SdkServer.ApiError(400, "READ_DOCUMENT_VALIDATION_FAILED", "DG" + dataGroup.getKey() + " does not match its SOD hash");
            }
            verified.add(dataGroup.getKey());
        }
        return verified;
    }

    /** The first face image of DG2, or null when DG2 is absent or holds none. */
    private static byte[] faceImage(byte[] dg2) {
        if (dg2 == null) {
            return null;
        }
        try {
            for (FaceInfo faceInfo : new DG2File(new ByteArrayInputStream(dg2)).getFaceInfos()) {
                for (FaceImageInfo image : faceInfo.getFaceImageInfos()) {
                    byte[] bytes = new byte[image.getImageLength()];
                    new DataInputStream(image.getImageInputStream()).readFully(bytes);
                    return bytes;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private static String holderName(byte[] dg11) {
        if (dg11 == null) {
            return null;
        }
        try {
            String name = new DG11File(new ByteArrayInputStream(dg11)).getNameOfHolder();
            return name == null ? null : name.replace("<<", " ").replace('<', ' ').trim();
        } catch (Exception e) {
            return null;
        }
    }

    /** The first MRZ written as text in these bytes, else one printed in the image's pixels (lines joined by newlines), or null. */
    private static String findMrz(byte[] data) {
        if (new String(data, 0, Math.min(data.length, 5), StandardCharsets.ISO_8859_1).equals("%PDF-")) {
            try (PDDocument pdf = Loader.loadPDF(data)) {
                String mrz = findMrz(new PDFTextStripper().getText(pdf).getBytes(StandardCharsets.ISO_8859_1));
                if (mrz != null || pdf.getNumberOfPages() == 0) {
                    return mrz;
                }
                ByteArrayOutputStream page = new ByteArrayOutputStream();
                ImageIO.write(new PDFRenderer(pdf).renderImage(0), "png", page);
                return MrzOcr.read(page.toByteArray());
            } catch (IOException e) {
                return null;
            }
        }
        Matcher matcher = MRZ.matcher(new String(data, StandardCharsets.ISO_8859_1));
        if (!matcher.find()) {
            return MrzOcr.read(data);
        }
        String text = matcher.group(1) != null ? matcher.group(1) : matcher.group(2) != null ? matcher.group(2) : matcher.group(3);
        return String.join("\n", text.split("\\s+"));
    }

    /** Parses an MRZ and checks the check digits of document number, date of birth and date of expiry. */
    private static MRZInfo parseMrz(String mrz) throws SdkServer.ApiError {
        String[] lines = mrz.split("\n");
        boolean td1 = lines.length == 3;
        String numbers = lines[1];
        boolean valid = td1
                ? (lines[0].charAt(14) == '<' || checks(lines[0], 5, 14)) && checks(numbers, 0, 6) && checks(numbers, 8, 14)
                : checks(numbers, 0, 9) && checks(numbers, 13, 19) && checks(numbers, 21, 27);
        if (!valid) {
            throw new SdkServer.ApiError(400, "SCAN_DOCUMENT_NOT_RECOGNIZED", "An MRZ check digit is wrong");
        }
        try {
            return new MRZInfo(mrz);
        } catch (RuntimeException e) {
            throw new SdkServer.ApiError(400, "SCAN_DOCUMENT_NOT_RECOGNIZED", "The MRZ cannot be read");
        }
    }

    private static boolean checks(String line, int from, int checkDigitAt) {
        return MRZInfo.checkDigit(line.substring(from, checkDigitAt)) == line.charAt(checkDigitAt);
    }

    /** The OCR/chip fields the SDK passes on, from an MRZ; dates as in the MRZ (yyMMdd). */
    private static Map<String, Object> mrzFields(MRZInfo mrz) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("documentCode", mrz.getDocumentCode());
        fields.put("documentNumber", mrz.getDocumentNumber());
        fields.put("issuer", mrz.getIssuingState());
        fields.put("nationality", mrz.getNationality());
        fields.put("lastName", mrz.getPrimaryIdentifier().trim());
        fields.put("firstName", mrz.getSecondaryIdentifier().trim());
        fields.put("fullName", (mrz.getSecondaryIdentifier().trim() + " " + mrz.getPrimaryIdentifier().trim()).trim());
        fields.put("dateOfBirth", mrz.getDateOfBirth());
        fields.put("dateOfExpiry", mrz.getDateOfExpiry());
        fields.put("gender", mrz.getGender() == Gender.MALE ? "M" : mrz.getGender() == Gender.FEMALE ? "F" : "X");
        String personalNumber = mrz.getPersonalNumber();
        if (personalNumber != null && !personalNumber.replace("<", "").isEmpty()) {
            fields.put("personalNumber", personalNumber.replace("<", ""));
        }
        return fields;
    }
}
