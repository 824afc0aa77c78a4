package com.example.memoryproject.model;

/**
 * A music track (api/music/selMusic): its name and the path of its file.
 */
public class MusicBean {

    private String music_name;
    private String music_gequ;

    public String getMusic_name() {
        return music_name;
    }

    public void setMusic_name(String music_name) {
        this.music_name = music_name;
    }

    public String getMusic_gequ() {
        return music_gequ;
    }

    public void setMusic_gequ(String music_gequ) {
        this.music_gequ = music_gequ;
    }
}
