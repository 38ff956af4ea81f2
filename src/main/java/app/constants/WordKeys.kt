/*
 * Holds a single shared string constant, WORD_ID, on the companion object.
 */
package app.constants

class WordKeys {
    companion object {
        val wordId : String = "WORD_ID"
    }
}
