/*
 * Mutable data holder for an app entry, with four string fields.
 */
package com.tortator.lovestories.model

data class AppModel(
    var app_name: String,
    var packages: String,
    var avatar: String,
    var des: String
)
