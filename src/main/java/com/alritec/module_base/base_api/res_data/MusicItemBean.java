package com.alritec.module_base.base_api.res_data;

/**
 * One track, from the server list or the local music scan. playing is list state kept by the
 * music dialog.
 */
public class MusicItemBean {

    private int id;
    private String name;
    private String url;
    private boolean playing;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
