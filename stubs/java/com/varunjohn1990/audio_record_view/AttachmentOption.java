// Stand-in for com.varunjohn1990.audio_record_view.AttachmentOption (JitPack): one entry of the attachment-options menu.
package com.varunjohn1990.audio_record_view;

public class AttachmentOption {
    private final int id;

    public AttachmentOption(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
