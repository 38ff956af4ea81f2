/*
 * Immutable wrapper around a single translated text string.
 */
package com.tortator.lovestories.model

data class Translation(val translatedText: String)
