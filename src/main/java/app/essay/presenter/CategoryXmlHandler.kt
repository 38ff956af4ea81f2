/*
 * A SAX handler: the caller parses with it and then reads getCategories, which holds one
 * Item_Category per category element in document order.
 */
package app.essay.presenter

import com.tortator.lovestories.model.Item_Category
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

/**
 * Reads famous/category.xml: <categories><category id="1" name="..."/>...</categories>.
 */
class CategoryXmlHandler : DefaultHandler() {
    private val categories = ArrayList<Item_Category>()

    /**
     * Returns the live list, not a copy.
     */
    fun getCategories(): ArrayList<Item_Category> {
        return categories
    }

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes) {
        // A category without an id or name attribute gives a null, which the non-null constructor
        // parameters reject with an exception.
        if (qName == "category") {
            categories.add(Item_Category(attributes.getValue("id"), attributes.getValue("name")))
        }
    }
}
