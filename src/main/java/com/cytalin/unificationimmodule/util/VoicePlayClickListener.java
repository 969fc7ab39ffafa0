/*
 * Plays the voice message behind a tapped bar; a tap on a bar that is already playing stops it.
 * The static fields hold the one active playback for all instances, so a tap on any bar first
 * stops whatever is playing. getPath prefers the local recording and falls back to a download URL
 * built from the message body. playVoice records this listener as current and starts the player.
 * stopPlayVoice resets the shared state and refreshes the adapter so the rows redraw.
 */
package com.cytalin.unificationimmodule.util;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cytalin.commonunification.utils.VoicePlayer;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

/**
 * Plays a voice message when its bar is tapped (a second tap stops it). The file is the local
 * recording (localFileExtra's localPath) when it is still there, else the gateway's download of
 * messageContent's fileId. Only one voice plays at a time.
 */
public class VoicePlayClickListener implements View.OnClickListener {
    /**
     * isPlaying, currentPlayListener and playMsgId are shared by all instances and are set
     * together in playVoice and cleared together in stopPlayVoice.
     */
    public static boolean isPlaying = false;
    public static VoicePlayClickListener currentPlayListener;
    public static String playMsgId;

    private final ImChatMessageEntity message;
    private final ImageView voiceView;
    private final BaseAdapter adapter;
    private final Activity activity;
    private VoicePlayer player;

    public VoicePlayClickListener(ImChatMessageEntity message, ImageView voiceView, BaseAdapter adapter, Activity activity) {
        this.message = message;
        this.voiceView = voiceView;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            // A message with a null id never counts as the one playing, so tapping it always
            // starts it.
            boolean same = message.getMessageId() != null && message.getMessageId().equals(playMsgId);
            // currentPlayListener is set whenever isPlaying is true, because playVoice sets both.
            currentPlayListener.stopPlayVoice();
            // Tapping the bar that was playing only stops it; tapping another bar stops the first
            // one and then plays the new one.
            if (same) {
                return;
            }
        }
        playVoice(getPath());
    }

    private String getPath() {
        Map extra = new Gson().fromJson(message.getLocalFileExtra(), Map.class);
        // The local path is used only if the file still exists on disk.
        if (extra != null && extra.get("localPath") != null && new File((String) extra.get("localPath")).exists()) {
            return (String) extra.get("localPath");
        }
        Map content = new Gson().fromJson(message.getMessageContent(), Map.class);
        // A null body parse gives a null path, and playVoice then does nothing.
        if (content == null) {
            return null;
        }
        // Both parts come from the message body, and missing entries pass through nullToString.
        return ImChatRequestApi.getChatFileDownloadUrl(StringUtils.nullToString(content.get("messageGatewayUrl")), StringUtils.nullToString(content.get("fileId")));
    }

    public void playVoice(String path) {
        // A blank path returns before any shared state changes, so nothing is marked as playing.
        if (StringUtils.isBlank(path)) {
            return;
        }
        player = new VoicePlayer(activity, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        }, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayVoice();
            }
        });
        // The shared state is set before playback starts, so a tap that arrives before preparation
        // still finds this player.
        isPlaying = true;
        currentPlayListener = this;
        playMsgId = message.getMessageId();
        voiceView.setSelected(true);
        player.playVoice(path);
    }

    public void stopPlayVoice() {
        if (player != null) {
            player.stopPlayVoice();
        }
        voiceView.setSelected(false);
        isPlaying = false;
        playMsgId = null;
        // The refresh makes every row redraw with the voice marked as stopped.
        adapter.notifyDataSetChanged();
    }
}
