package com.dralevex.sdk.beans;

/** Stand-in for the host's anti-addiction result. */
public class FcmInfo {
    private int age;
    private String ext;
    private boolean realName;
    private boolean resumeGame;
    private String uid;

    public void setAge(int age) {
        this.age = age;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }

    public void setResumeGame(boolean resumeGame) {
        this.resumeGame = resumeGame;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "FcmInfo uid=" + uid + " age=" + age + " realName=" + realName + " resumeGame=" + resumeGame + " ext=" + ext;
    }
}
