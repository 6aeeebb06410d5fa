// Stand-in for com.naman14.androidlame.AndroidLame (TAndroidLame, native LAME): hands on to the pure-Java LAME port de.sciss:jump3r.
package com.naman14.androidlame;

import de.sciss.jump3r.mp3.BitStream;
import de.sciss.jump3r.mp3.GainAnalysis;
import de.sciss.jump3r.mp3.ID3Tag;
import de.sciss.jump3r.mp3.Lame;
import de.sciss.jump3r.mp3.LameGlobalFlags;
import de.sciss.jump3r.mp3.MPEGMode;
import de.sciss.jump3r.mp3.Presets;
import de.sciss.jump3r.mp3.Quantize;
import de.sciss.jump3r.mp3.QuantizePVT;
import de.sciss.jump3r.mp3.Reservoir;
import de.sciss.jump3r.mp3.Takehiro;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mp3.Version;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

public class AndroidLame {
    private final Lame lame = new Lame();
    private final LameGlobalFlags gfp;

    AndroidLame(LameBuilder b) {
        // the module wiring jump3r's own encoder does, without its javax.sound front end (absent on Android)
        GainAnalysis ga = new GainAnalysis();
        BitStream bs = new BitStream();
        Presets p = new Presets();
        QuantizePVT qupvt = new QuantizePVT();
        Quantize qu = new Quantize();
        VBRTag vbr = new VBRTag();
        Version ver = new Version();
        ID3Tag id3 = new ID3Tag();
        Reservoir rv = new Reservoir();
        Takehiro tak = new Takehiro();
        MPGLib mpg = new MPGLib();
        Interface intf = new Interface();
        Common common = new Common();
        lame.setModules(ga, bs, p, qupvt, qu, vbr, ver, id3, mpg);
        bs.setModules(ga, mpg, ver, vbr);
        id3.setModules(bs, ver);
        p.setModules(lame);
        qu.setModules(bs, rv, qupvt, tak);
        qupvt.setModules(tak, rv, lame.enc.psy);
        rv.setModules(bs);
        tak.setModules(qupvt);
        vbr.setModules(lame, bs, ver);
        mpg.setModules(intf, common);
        intf.setModules(vbr, common);
        gfp = lame.lame_init();
        gfp.num_channels = 1;
        gfp.in_samplerate = b.inSampleRate;
        if (b.outSampleRate > 0) gfp.out_samplerate = b.outSampleRate;
        if (b.outChannels == 1) gfp.mode = MPEGMode.MONO;
        // LAME clamps the quality to 0..9; VBR quality only matters in VBR mode, which is not set
        gfp.quality = Math.max(0, Math.min(9, b.quality));
        gfp.VBR_q = b.vbrQuality;
        id3.id3tag_init(gfp);
        gfp.write_id3tag_automatic = false;
        lame.lame_init_params(gfp);
    }

    /** Encodes samples (16-bit PCM) of one channel; returns the number of MP3 bytes written. */
    public int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        int[] left = new int[samples];
        for (int i = 0; i < samples; i++) left[i] = bufferLeft[i] << 16;
        return lame.lame_encode_buffer_int(gfp, left, left, samples, mp3buf, 0, mp3buf.length);
    }

    public int flush(byte[] mp3buf) {
        return lame.lame_encode_flush(gfp, mp3buf, 0, mp3buf.length);
    }

    public void close() {
        lame.lame_close(gfp);
    }
}
