package com.tortator.lovestories.common.baseclass

import app.stories.ui.adapter.StoryAdapter

/**
 * The list screens' row click listener: the same callback as StoryAdapter's.
 */
typealias ItemClickListener = StoryAdapter.OnStoryClickListener
