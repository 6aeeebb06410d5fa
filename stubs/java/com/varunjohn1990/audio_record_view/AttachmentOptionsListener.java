// Stand-in for com.varunjohn1990.audio_record_view.AttachmentOptionsListener (JitPack): a tap on an attachment option.
package com.varunjohn1990.audio_record_view;

public interface AttachmentOptionsListener {
    void onClick(AttachmentOption attachmentOption);
}
