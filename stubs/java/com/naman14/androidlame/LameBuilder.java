// Stand-in for com.naman14.androidlame.LameBuilder (TAndroidLame, JitPack, native): the encoder settings the app sets.
package com.naman14.androidlame;

/**
 * Keeps only the five settings that build() hands to AndroidLame, and its setters store values
 * unchecked.
 */
public class LameBuilder {
    int inSampleRate = 44100;
    int outSampleRate = 0;
    int outChannels = 2;
    int quality = 5;
    int vbrQuality = 4;

    public LameBuilder setInSampleRate(int inSampleRate) {
        this.inSampleRate = inSampleRate;
        return this;
    }

    public LameBuilder setOutSampleRate(int outSampleRate) {
        this.outSampleRate = outSampleRate;
        return this;
    }

    public LameBuilder setOutChannels(int outChannels) {
        this.outChannels = outChannels;
        return this;
    }

    public LameBuilder setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public LameBuilder setVbrQuality(int vbrQuality) {
        this.vbrQuality = vbrQuality;
        return this;
    }

    public AndroidLame build() {
        return new AndroidLame(this);
    }
}
