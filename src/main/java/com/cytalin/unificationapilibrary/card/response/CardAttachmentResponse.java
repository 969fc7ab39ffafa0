/*
 * Types the attachment-list response: its data is a list of FileEntity, one per file.
 */
package com.cytalin.unificationapilibrary.card.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;

import java.util.List;

public class CardAttachmentResponse extends BaseResponse<List<FileEntity>, String> {
}
