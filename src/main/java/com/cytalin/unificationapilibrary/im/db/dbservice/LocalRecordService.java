/*
 * Keeps each logged-in user's chat sessions through DbJsonService on the local_record table. Each
 * session is saved under its keyId with the login user id and is queried and deleted by the owner
 * column. Lists are built by loading all of a user's rows, then filtering, sorting and paging them
 * in memory in sessions. Message search goes through LocalMessageService: each stored message
 * whose text matches is paired with the user's sessions whose sessionId equals its recordId. Every
 * method casts T to ImRecord, so T must be that class.
 */
package com.cytalin.unificationapilibrary.im.db.dbservice;

import android.content.Context;

import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbJsonService;

/**
 * The chat sessions kept on the phone, by keyId, for the logged-in user.
 */
public class LocalRecordService<T> extends DbJsonService<T> {
    private static LocalRecordService<?> instance;

    private final Context context;

    private LocalRecordService(Context context, Class<T> type) {
        super(context, "local_record", type);
        this.context = context.getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> LocalRecordService<T> getInstance(Context context, Class<T> type) {
        // A new instance is built only when none exists or isFor rejects this context; otherwise
        // the earlier one is returned, whatever type is given.
        if (instance == null || !instance.isFor(context)) {
            instance = new LocalRecordService<>(context, type);
        }
        return (LocalRecordService<T>) instance;
    }

    public ImRecord getRecordByKeyId(String keyId) {
        return (ImRecord) find(keyId);
    }

    public void insert(T record) {
        save(((ImRecord) record).getKeyId(), ((ImRecord) record).getLoginUserId(), record);
    }

    /** Removes the session stored under keyId (the callers pass the userSessionId or "tmp_" + identity). */
    public void deleteSessionBySessionIdAndUserId(String keyId) {
        delete("keyId = ?", keyId);
    }

    public void deleteSessionByUserId(String userId) {
        delete("owner = ?", userId);
    }

    /**
     * One page (1-based index) of the user's sessions under parentId (top-level ones when blank),
     * of enterpriseId when given, whose name holds keyword: pinned ones first, then by newest message.
     */
    public java.util.List<T> getSessionListByPage(String userId, String enterpriseId, String sessionType, String parentId, int pageSize, int index, String keyword) {
        java.util.List<ImRecord> rows = sessions(userId, enterpriseId, parentId, null, "", keyword);
        java.util.List<T> page = new java.util.ArrayList<>();
        // Index is 1-based. With pageSize 10 and index 2, i runs from 10 to min(size, 20), so 15
        // rows give items 10 to 14, and a page past the end is empty.
        for (int i = (index - 1) * pageSize; i < Math.min(rows.size(), index * pageSize); i++) {
            page.add((T) rows.get(i));
        }
        return page;
    }

    /** Up to 20 of the user's sessions under parentId older than lastestMessageTime (from the newest when blank). */
    public java.util.List<T> getSessionListByPage(String userId, String enterpriseId, String identityId, String parentId, String lastestMessageTime, String keyword) {
        return getSessionListByPage(userId, enterpriseId, identityId, parentId, null, lastestMessageTime, keyword);
    }

    /** As above, of sessionStatus when given. */
    public java.util.List<T> getSessionListByPage(String userId, String enterpriseId, String identityId, String parentId, String sessionStatus, String lastestMessageTime, String keyword) {
        java.util.List<ImRecord> rows = sessions(userId, enterpriseId, parentId, sessionStatus, lastestMessageTime, keyword);
        // Takes the first 20 of the filtered, sorted rows, copied so that the result is not a view
        // of rows.
        return (java.util.List<T>) new java.util.ArrayList<>(rows.subList(0, Math.min(20, rows.size())));
    }

    private java.util.List<ImRecord> sessions(String userId, String enterpriseId, String parentId, String sessionStatus, String before, String keyword) {
        java.util.List<ImRecord> rows = new java.util.ArrayList<>();
        for (T t : query("owner = ?", userId)) {
            ImRecord r = (ImRecord) t;
            // A blank enterpriseId, sessionStatus, before or keyword drops that filter, but a
            // blank parentId keeps only sessions with no parentId. Times are compared as strings,
            // and a session with no latest time fails any before bound.
            if ((enterpriseId == null || enterpriseId.isEmpty() || enterpriseId.equals(r.getEnterpriseId()))
                    && (parentId == null || parentId.isEmpty() ? r.getParentId() == null || r.getParentId().isEmpty() : parentId.equals(r.getParentId()))
                    && (sessionStatus == null || sessionStatus.isEmpty() || sessionStatus.equals(r.getSessionStatus()))
                    && (before == null || before.isEmpty() || (r.getLastestMessageTime() != null && r.getLastestMessageTime().compareTo(before) < 0))
                    && (keyword == null || keyword.isEmpty() || (r.getSessionName() != null && r.getSessionName().contains(keyword)))) {
                rows.add(r);
            }
        }
        // false sorts before true, so sessions with topFlag "1" come first. Each part is then
        // ordered by latest time descending as a string, with a missing time counting as empty and
        // so placed last.
        rows.sort(java.util.Comparator.comparing((ImRecord r) -> !"1".equals(r.getTopFlag()))
                .thenComparing(r -> r.getLastestMessageTime() == null ? "" : r.getLastestMessageTime(), java.util.Comparator.reverseOrder()));
        return rows;
    }

    /**
     * One page of the stored messages holding keyword, newest first, each as a copy of its session
     * (of userId) with the message as latest content and time.
     */
    public java.util.Collection<T> queryRecordByMessageContent(String userId, int pageSize, int index, String keyword) {
        java.util.List<T> found = new java.util.ArrayList<>();
        java.util.List<T> records = query("owner = ?", userId);
        for (com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity m : LocalMessageService.getInstance(context, com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity.class).getMessageByContent(keyword)) {
            for (T t : records) {
                if (((ImRecord) t).getSessionId() != null && ((ImRecord) t).getSessionId().equals(m.getRecordId())) {
                    // The Gson round-trip yields a separate copy, so setting the message's content
                    // and time on it leaves the stored session untouched.
                    ImRecord hit = new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(t), ImRecord.class);
                    hit.setLastestContent(m.getMessageContent());
                    hit.setLastestMessageTime(m.getSendTime());
                    found.add((T) hit);
                }
            }
        }
        // Long arithmetic keeps (index - 1) * pageSize from overflowing. Index 3, pageSize 10 and
        // 25 hits give the range 20 to 25, and both ends are clamped, so a page past the end is
        // empty.
        long from = (long) (index - 1) * pageSize;
        return found.subList((int) Math.min(found.size(), from), (int) Math.min(found.size(), from + pageSize));
    }

    public long queryRecordByMessageContentCount(String userId, String keyword) {
        // Index 1 with pageSize Integer.MAX_VALUE spans every hit, since the end is computed in
        // long and clamped to the size.
        return queryRecordByMessageContent(userId, Integer.MAX_VALUE, 1, keyword).size();
    }
}
