/*
 * Converts an HTML string into a Spanned by acting as the SAX content handler for the given
 * TagSoup parser. convert registers this object and runs the parse, and the parser then calls
 * startElement, characters and endElement in document order. Text is appended to one shared
 * builder as it arrives. Each styling tag pushes a Mark that records where its text begins, and
 * the matching end tag pops the latest Mark of that name and spans everything appended since.
 * Block tags only add line breaks, images insert one placeholder character, unknown tags go to the
 * TagHandler, and trailing breaks are cut before the builder is returned.
 */
package com.alritec.module_base.widget;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Turns HTML into styled text while TagSoup parses it: text as read (runs of white space become one
 * space), br/p/div as line breaks, b/strong, i/em, u, big/small, a href, font color/size,
 * span style="color:..." as spans, img src through the ImageGetter. Other tags go to the
 * TagHandler. The Html flags argument is accepted and not used.
 */
class HtmlSpannedConverter implements ContentHandler {

    private final String source;
    private final Html.ImageGetter imageGetter;
    private final Html.TagHandler tagHandler;
    /**
     * Also handed to the TagHandler as its XMLReader argument, so custom tag code receives the
     * same parser that is driving this handler.
     */
    private final Parser reader;
    /**
     * Shared output: every callback appends here, every Mark start is an offset into it, and
     * convert returns this same object.
     */
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /** Tags still open, with where their text starts and the span they put on it. */
    private final List<Mark> marks = new ArrayList<>();

    HtmlSpannedConverter(String source, Html.ImageGetter imageGetter, Html.TagHandler tagHandler,
                         Parser reader, int flags) {
        // A null source is parsed as empty input, so convert yields empty text.
        this.source = source == null ? "" : source;
        this.imageGetter = imageGetter;
        this.tagHandler = tagHandler;
        this.reader = reader;
    }

    /**
     * The builder and marks are never cleared, so a second call on the same instance appends to
     * the text it already returned.
     */
    Spanned convert() {
        reader.setContentHandler(this);
        try {
            reader.parse(new InputSource(new StringReader(source)));
        } catch (IOException e) {
            // reading a String does not fail
            throw new RuntimeException(e);
        } catch (SAXException e) {
            // TagSoup accepts any markup
            throw new RuntimeException(e);
        }
        // drop trailing line breaks left by block tags
        int len = builder.length();
        // E.g. "<p>a</p>" builds "a\n": the opening p adds nothing to an empty builder and the
        // closing p adds one break, which this loop then trims, leaving "a".
        while (len > 0 && builder.charAt(len - 1) == '\n') {
            len--;
        }
        builder.delete(len, builder.length());
        return builder;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Tags are matched in lower case, so <B> and <b> behave the same, and the TagHandler also
        // receives the lower-cased name.
        String tag = localName.toLowerCase(Locale.ROOT);
        switch (tag) {
            case "br":
                // br appends without checking what came before, so two br tags give a blank line,
                // unlike p and div.
                builder.append('\n');
                break;
            case "p":
            case "div":
                newLine();
                break;
            case "b":
            case "strong":
                open(tag, new StyleSpan(Typeface.BOLD));
                break;
            case "i":
            case "em":
                open(tag, new StyleSpan(Typeface.ITALIC));
                break;
            case "u":
                open(tag, new UnderlineSpan());
                break;
            case "big":
                open(tag, new RelativeSizeSpan(1.25f));
                break;
            case "small":
                open(tag, new RelativeSizeSpan(0.8f));
                break;
            case "a":
                // An a without href still opens a mark with a null span, so its end tag pops its
                // own mark and not an enclosing a.
                open(tag, attributes.getValue("", "href") == null ? null
                        : new URLSpan(attributes.getValue("", "href")));
                break;
            case "font":
                startFont(attributes);
                break;
            case "span":
                // Only the color: entry of the style attribute is read; a missing or unparsable
                // colour still opens an empty mark, which keeps span end tags paired.
                open(tag, colorSpan(styleColor(attributes.getValue("", "style"))));
                break;
            case "img":
                startImage(attributes);
                break;
            // These wrappers carry no styling and are kept away from the TagHandler.
            case "html":
            case "head":
            case "body":
                break;
            default:
                if (tagHandler != null) {
                    // The handler gets the shared builder, so any text it appends lands in the
                    // output at the current position.
                    tagHandler.handleTag(true, tag, builder, reader);
                }
                break;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String tag = localName.toLowerCase(Locale.ROOT);
        switch (tag) {
            case "br":
            case "img":
            case "html":
            case "head":
            case "body":
                break;
            case "p":
            case "div":
                newLine();
                break;
            case "b":
            case "strong":
            case "i":
            case "em":
            case "u":
            case "big":
            case "small":
            case "a":
            case "span":
                close(tag);
                break;
            case "font":
                // a font tag may have opened a colour and a size mark
                close(tag);
                close(tag);
                break;
            default:
                if (tagHandler != null) {
                    tagHandler.handleTag(false, tag, builder, reader);
                }
                break;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // White space folds across callback boundaries: the previous character comes from the
        // pending chunk, else from the builder, and the start of output counts as a line break.
        // E.g. with builder "a\n" and input " b  c", the leading space follows '\n' and is
        // dropped, the two spaces after b become one, and "b c" is appended.
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < start + length; i++) {
            char c = ch[i];
            // Only these four characters count as white space; any other character, including a
            // non-breaking space, is copied as it is.
            if (c == ' ' || c == '\n' || c == '\t' || c == '\r') {
                char prev;
                if (sb.length() > 0) {
                    prev = sb.charAt(sb.length() - 1);
                } else if (builder.length() > 0) {
                    prev = builder.charAt(builder.length() - 1);
                } else {
                    prev = '\n';
                }
                if (prev != ' ' && prev != '\n') {
                    sb.append(' ');
                }
            } else {
                sb.append(c);
            }
        }
        builder.append(sb);
    }

    private void startFont(Attributes attributes) {
        String color = attributes.getValue("", "color");
        String size = attributes.getValue("", "size");
        // two marks, so endElement closes both
        open("font", colorSpan(color));
        Object sizeSpan = null;
        if (size != null) {
            try {
                // The size is trimmed, any "px" is removed and the number is taken as dip because
                // of the true flag. E.g. " 14px " gives 14dip, while "large" throws and leaves the
                // size mark empty.
                sizeSpan = new AbsoluteSizeSpan(Integer.parseInt(size.trim().replace("px", "")), true);
            } catch (NumberFormatException ignored) {
                // not a number: no size
            }
        }
        open("font", sizeSpan);
    }

    private void startImage(Attributes attributes) {
        String src = attributes.getValue("", "src");
        // With no getter, no src or a null drawable, nothing is inserted and the image leaves no
        // trace in the text.
        Drawable drawable = imageGetter == null || src == null ? null : imageGetter.getDrawable(src);
        if (drawable == null) {
            return;
        }
        int start = builder.length();
        // One object-replacement character is the anchor; the ImageSpan over it draws the drawable
        // and keeps src as its source.
        builder.append('\uFFFC');
        builder.setSpan(new ImageSpan(drawable, src), start, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Adds a break only when the text is non-empty and doesn't already end in one, so "</p><p>"
     * gives a single break and a leading block adds none.
     */
    private void newLine() {
        int len = builder.length();
        if (len > 0 && builder.charAt(len - 1) != '\n') {
            builder.append('\n');
        }
    }

    /**
     * The start is the current builder length; span may be null so that tag pairing still works.
     */
    private void open(String tag, Object span) {
        marks.add(new Mark(tag, builder.length(), span));
    }

    /** Puts the span of the last open mark of this tag on the text read since it opened. */
    private void close(String tag) {
        // Searching from the end pairs each end tag with the most recent open tag of that name, so
        // nested tags of one kind close inside-out; an end tag with no open mark does nothing.
        for (int i = marks.size() - 1; i >= 0; i--) {
            Mark mark = marks.get(i);
            if (mark.tag.equals(tag)) {
                marks.remove(i);
                // A mark around no text gets no span because the range would be empty.
                // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended at its end
                // later.
                if (mark.span != null && builder.length() > mark.start) {
                    builder.setSpan(mark.span, mark.start, builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return;
            }
        }
    }

    /**
     * A value Color.parseColor rejects gives null instead of an exception, so a bad colour only
     * leaves the text unstyled.
     */
    private static Object colorSpan(String color) {
        if (color == null) {
            return null;
        }
        try {
            return new ForegroundColorSpan(Color.parseColor(color.trim()));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The value of "color:" in a style attribute, or null. */
    private static String styleColor(String style) {
        if (style == null) {
            return null;
        }
        // E.g. "font-size:12px; Color : red" splits into two parts; the second part's name trims
        // to "Color", matches ignoring case, and "red" is returned. colon > 0 skips parts that
        // have nothing before the colon.
        for (String part : style.split(";")) {
            int colon = part.indexOf(':');
            if (colon > 0 && part.substring(0, colon).trim().equalsIgnoreCase("color")) {
                return part.substring(colon + 1).trim();
            }
        }
        return null;
    }

    /**
     * One open tag: the name used for matching, the builder offset where its text starts, and the
     * span to apply, which may be null.
     */
    private static class Mark {
        final String tag;
        final int start;
        final Object span;

        Mark(String tag, int start, Object span) {
            this.tag = tag;
            this.start = start;
            this.span = span;
        }
    }

    /**
     * The callbacks from here down are required by ContentHandler; this converter takes nothing
     * from them.
     */
    @Override
    public void setDocumentLocator(Locator locator) {
    }

    @Override
    public void startDocument() {
    }

    @Override
    public void endDocument() {
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) {
    }

    @Override
    public void endPrefixMapping(String prefix) {
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) {
    }

    @Override
    public void processingInstruction(String target, String data) {
    }

    @Override
    public void skippedEntity(String name) {
    }
}
