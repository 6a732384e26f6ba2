package io.talbevo.sdk

/**
 * Disarms a picked PDF before it is uploaded: the names of the entries that run or open something
 * (scripts, open and additional actions, launches, embedded files and media, forms that submit or
 * import) get the case of their letters flipped, so no reader takes them for those keys. The bytes
 * keep their length, so the file's cross-reference offsets stay right. Bytes that are no PDF give
 * null.
 */
object PdfSanitizer {
    private val activeNames =
        Regex("/(JavaScript|JS|OpenAction|AA|Launch|EmbeddedFiles?|RichMedia|SubmitForm|ImportData)(?=[\\s/<>\\[\\]()%]|$)")

    fun sanitizePdf(bytes: ByteArray): ByteArray? {
        val text = String(bytes, Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF-")) {
            return null
        }
        return activeNames.replace(text) { name ->
            "/" + name.groupValues[1].map { if (it.isUpperCase()) it.lowercaseChar() else it.uppercaseChar() }.joinToString("")
        }.toByteArray(Charsets.ISO_8859_1)
    }
}
