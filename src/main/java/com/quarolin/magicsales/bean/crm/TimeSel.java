/*
 * Pairs a time label with a selected flag. Unlike the other beans in this package, it is not
 * Serializable.
 */
package com.quarolin.magicsales.bean.crm;

public class TimeSel {
    private String time;
    private boolean isSel;

    public String getTime() {
        return time;
    }

    public boolean isSel() {
        return isSel;
    }

    /**
     * The setter is named setIsSel while the getter is isSel(). The flag defaults to false until
     * set.
     */
    public void setIsSel(boolean isSel) {
        this.isSel = isSel;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "TimeSel{" +
                "time='" + time + '\'' +
                ", isSel=" + isSel +
                '}';
    }
}
