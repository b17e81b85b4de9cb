/*
 * Shows a mic-seat decoration from a URL, using an SVGA animation view or a Fresco image view
 * depending on the URL's file extension. setSource hides the whole view for an empty URL or "0".
 * Otherwise it shows one of the two child views and hides the other. For ".svga" URLs, playSvga
 * creates a new SVGAParser and decodes from the URL, with callbacks whose bodies are all empty.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alritec.module_base.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class MicSeatView extends FrameLayout {

    private SimpleDraweeView imageView;
    private SVGAImageView svgaView;
    /**
     * Replaced with a new parser on every playSvga call.
     */
    private SVGAParser svgaPlayer;

    private Context context;

    public MicSeatView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MicSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MicSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_mic_seat, this, true);
        imageView = view.findViewById(R.id.item_mic_seat);
        svgaView = view.findViewById(R.id.item_mic_seat_svga);
    }

    /**
     * Does nothing; the position argument is ignored.
     */
    public void setSeatIndex(int position) {
    }

    public void setSource(String url) {

        // url must not be null, because isEmpty on null throws. "0" is treated the same as an
        // empty URL. INVISIBLE keeps the seat's layout space while hiding it.
        if (url.isEmpty() || url.equals("0")) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
            // The suffix test is case-sensitive, so a URL ending in ".SVGA" takes the image
            // branch.
            if (url.endsWith(".svga")) {
                svgaView.setVisibility(VISIBLE);
                imageView.setVisibility(INVISIBLE);
                playSvga(url);
            } else {
                svgaView.setVisibility(INVISIBLE);
                imageView.setVisibility(VISIBLE);
                // Resource id 0 removes any background. The URL itself is then loaded into
                // imageView here.
                imageView.setBackgroundResource(0);
                // SimpleDraweeView parses the string as a URI and loads it through Fresco.
                imageView.setImageURI(url);
            }
        }
    }

    private void playSvga(String url) {
        svgaView.setVisibility(VISIBLE);
        svgaPlayer = new SVGAParser(getContext());
        // Every callback body is empty, so pause, step, finish and repeat events have no effect.
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            @Override
            public void onStep(final int currentFrame, final double percentage) {

            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onRepeat() {
            }
        });
        try {
            // new URL throws MalformedURLException for strings it cannot parse, such as one with
            // no protocol. The catch prints the stack trace, and setSource still returns normally
            // with svgaView visible.
            svgaPlayer.decodeFromURL(new URL(url),
                    new SVGAParser.ParseCompletion() {
                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {

                        }
                    },
                    new SVGAParser.PlayCallback() {
                        @Override
                        public void onPlay(List<? extends File> file) {

                        }
                    });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
