package com.md.lovevideostatus;

//A video of the API's list, with the same title, thumnail and url as a downloaded one
public class VideoData2 extends VideoData {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
