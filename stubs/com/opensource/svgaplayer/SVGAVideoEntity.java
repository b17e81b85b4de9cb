/* Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served: only what the project calls. */
package com.opensource.svgaplayer;

/**
 * A parsed animation. The stand-in renders nothing, so an entity only remembers where it came
 * from and has no frames.
 */
public class SVGAVideoEntity {
    private final String source;

    SVGAVideoEntity(String source) {
        this.source = source;
    }

    String getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "SVGAVideoEntity(" + source + ")";
    }
}
