package io.talbevo.sdk

import java.io.ByteArrayOutputStream
import java.util.zip.DataFormatException
import java.util.zip.Inflater

/**
 * Disarms a picked PDF before it is uploaded: the names of the entries that run or open something
 * (scripts, open and additional actions, launches, embedded files and media, forms that submit or
 * import) get the case of their letters flipped, so no reader takes them for those keys; a letter
 * that the name writes as #xx stays so written, with the flipped letter's code. The bytes keep
 * their length, so the file's cross-reference offsets stay right. Such entries inside compressed
 * streams (object streams) can't be changed in place, so a file that has them is refused. Bytes
 * that are no PDF, or are refused, give null.
 */
object PdfSanitizer {
    private val activeNames = setOf(
        "JavaScript", "JS", "OpenAction", "AA", "Launch", "EmbeddedFile", "EmbeddedFiles", "RichMedia", "SubmitForm", "ImportData"
    )
    // A name runs to the next white space or delimiter; #xx in it stands for the byte xx.
    private val names = Regex("/([^\\s/<>\\[\\]()%{}]+)")
    private val nameParts = Regex("#[0-9A-Fa-f]{2}|.")
    private val streams = Regex("(?<!end)stream\r?\n")

    fun sanitizePdf(bytes: ByteArray): ByteArray? {
        val text = String(bytes, Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF-")) {
            return null
        }
        if (streams.findAll(text).any { stream -> inflated(bytes, stream.range.last + 1)?.let { hasActiveName(it) } == true }) {
            return null
        }
        return names.replace(text) { name ->
            if (!isActive(name.groupValues[1])) name.value else "/" + nameParts.replace(name.groupValues[1]) { part ->
                val letter = charOf(part.value)
                val flipped = if (letter.isUpperCase()) letter.lowercaseChar() else letter.uppercaseChar()
                if (part.value.length == 3) "#" + flipped.code.toString(16).uppercase().padStart(2, '0') else flipped.toString()
            }
        }.toByteArray(Charsets.ISO_8859_1)
    }

    private fun isActive(name: String) = nameParts.replace(name) { part -> charOf(part.value).toString() } in activeNames

    /** The character that a part of a name (a character, or #xx) stands for. */
    private fun charOf(part: String) = if (part.length == 3) part.substring(1).toInt(16).toChar() else part[0]

    private fun hasActiveName(text: String) = names.findAll(text).any { isActive(it.groupValues[1]) }

    /** The stream's data from [start] inflated, or null where it isn't deflated data. */
    private fun inflated(bytes: ByteArray, start: Int): String? {
        val inflater = Inflater()
        inflater.setInput(bytes, start, bytes.size - start)
        val output = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        return try {
            while (!inflater.finished() && !inflater.needsInput() && !inflater.needsDictionary()) {
                output.write(buffer, 0, inflater.inflate(buffer))
            }
            output.toString(Charsets.ISO_8859_1.name())
        } catch (e: DataFormatException) {
            null
        } finally {
            inflater.end()
        }
    }
}
