/*
 * Mutable story record with an integer id, title, content and integer favorite value.
 */
package com.tortator.lovestories.model

data class Story(var Id: Int, var title: String, var content: String, var favorite: Int)
