package com.tortator.lovestories.model

import java.io.Serializable

/**
 * One story of a famous/categoryitem_<catId>.xml file; storyDes holds its HTML text.
 */
data class Item_StoryList(val storyTitle: String, val storyDes: String) : Serializable
