/*
 * Converts an HTML string into an Android Spanned. It parses the string with a TagSoup Parser that
 * is set to use a shared HTMLSchema, then hands the source, image getter, tag handler, parser and
 * flags to HtmlSpannedConverter. The three-argument overload forwards to the four-argument one
 * with flags set to 0. Each call builds a new Parser, but the schema instance is created once and
 * reused.
 */
package com.alritec.module_base.widget;

import android.text.Html;
import android.text.Spanned;

import org.ccil.cowan.tagsoup.HTMLSchema;
import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class HtmlUtil {
    private HtmlUtil() {

    }

    /**
     * Lazy initialization holder for the HTML schema.
     */
    private static class ParserHolder {
        /**
         * Built when ParserHolder is first touched, which is the first fromHtml call. Java class
         * initialization runs it exactly once, so every later call shares the same schema.
         */
        private static final HTMLSchema parser = new HTMLSchema();
    }

    // ImageGetter 加载图片的
    public static Spanned fromHtml(String source, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return fromHtml(source, 0, imageGetter, tagHandler);
    }

    /**
     * The result comes from HtmlSpannedConverter.convert. This method only prepares the parser
     * that the converter reads the source with.
     */
    public static Spanned fromHtml(String source, int flags,
                                   Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        Parser reader = new Parser();
        try {
            // TagSoup declares this property with checked SAX exceptions. Wrapping them in
            // RuntimeException leaves callers of fromHtml with no checked exceptions to handle.
            reader.setProperty("http://www.ccil.org/~cowan/tagsoup/properties/schema",
                    ParserHolder.parser);
        } catch (SAXNotRecognizedException e) {
            // Should not happen.
            throw new RuntimeException(e);
        } catch (SAXNotSupportedException e) {
            // Should not happen.
            throw new RuntimeException(e);
        }

        return new HtmlSpannedConverter(source, imageGetter, tagHandler,
                reader, flags).convert();
    }
}
