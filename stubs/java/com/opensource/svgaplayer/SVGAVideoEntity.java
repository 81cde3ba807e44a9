// Stand-in for the SVGA player (com.opensource.svgaplayer, not served by any registry): only the members this app calls.
package com.opensource.svgaplayer;

/** A decoded animation. The stand-in renders nothing, so it keeps only where it came from and how long it runs. */
public class SVGAVideoEntity {

    private final String source;
    private final long durationMillis;

    SVGAVideoEntity(String source, long durationMillis) {
        this.source = source;
        this.durationMillis = durationMillis;
    }

    /**
     * The library's entity has no such getter; it has frames and FPS instead.
     */
    long getDurationMillis() {
        return durationMillis;
    }

    @Override
    public String toString() {
        return "SVGAVideoEntity(" + source + ")";
    }
}
