/* Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served: only what the project calls. */
package com.opensource.svgaplayer;

/** Runtime replacements (images, texts) for an animation; the project only uses an empty one. */
public class SVGADynamicEntity {
    public SVGADynamicEntity() {
    }
}
