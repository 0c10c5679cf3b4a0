package com.prilatec.sdk;

/**
 * The app's options for one ad: muted, shown at once on load, and child-directed treatment.
 */
public class AdOption {
    private boolean mute = false;
    private boolean direct = false;
    private boolean childDirected = false;

    public boolean isMute() { return mute; }
    public void setMute(boolean mute) { this.mute = mute; }
    public boolean isDirect() { return direct; }
    public void setDirect(boolean direct) { this.direct = direct; }
    public boolean isChildDirected() { return childDirected; }
    public void setChildDirected(boolean childDirected) { this.childDirected = childDirected; }
}
