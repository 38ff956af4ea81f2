package com.tortator.lovestories.model

import java.io.Serializable

/**
 * One entry of famous/category.xml; catId names its stories file, famous/categoryitem_<catId>.xml.
 */
data class Item_Category(val catId: String, val catName: String) : Serializable
