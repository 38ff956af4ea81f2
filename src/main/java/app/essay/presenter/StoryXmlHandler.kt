/*
 * A SAX handler that turns each story element into an Item_StoryList of its title attribute and
 * its trimmed text, in document order, to be read from getStories after parsing; title doubles as
 * the flag for being inside a story.
 */
package app.essay.presenter

import com.tortator.lovestories.model.Item_StoryList
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

/**
 * Reads famous/categoryitem_<catId>.xml: <stories><story title="...">HTML text</story>...</stories>.
 */
class StoryXmlHandler : DefaultHandler() {
    private val stories = ArrayList<Item_StoryList>()
    private var title: String? = null
    private val text = StringBuilder()

    fun getStories(): ArrayList<Item_StoryList> {
        return stories
    }

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes) {
        if (qName == "story") {
            title = attributes.getValue("title")
            // The buffer is reused, so each story starts empty.
            text.setLength(0)
        }
    }

    /**
     * A parser may deliver one element's text in several chunks, so they are appended; text
     * outside a story is dropped.
     */
    override fun characters(ch: CharArray, start: Int, length: Int) {
        if (title != null) {
            text.append(ch, start, length)
        }
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        if (qName == "story") {
            // A story without a title attribute fails here on the null title.
            stories.add(Item_StoryList(title!!, text.toString().trim()))
            title = null
        }
    }
}
