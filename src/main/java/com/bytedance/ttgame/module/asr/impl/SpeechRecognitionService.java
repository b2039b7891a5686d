/*
 * Records speech through the platform SpeechRecognizer and replays kept utterances through
 * MediaPlayer. init must succeed before startRecord; the Listener gathers audio in mBuffer, and a
 * non-empty final result makes keepClip save it as a WAV file whose new id goes out with the JSON.
 * playVoice looks ids up in mClips and plays them in turn, with the speakerphone on around the run
 * in play mode 1. SpeechRecognizer's methods belong on the main thread.
 */
package com.bytedance.ttgame.module.asr.impl;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.bytedance.ttgame.module.asr.api.ASRInitConfig;
import com.bytedance.ttgame.module.asr.api.ISpeechRecognitionService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Recognition through the device's SpeechRecognizer. The audio buffers it hands over for an
 * utterance are kept as a WAV file (16 kHz mono 16-bit PCM) in the cache dir, named by the voice
 * id of the final result, and played back with MediaPlayer.
 */
public class SpeechRecognitionService implements ISpeechRecognitionService {
    /**
     * Negative codes: ERROR_NOT_AVAILABLE goes to initFiled, ERROR_NO_VOICE to the play listener's
     * onError for absent or unplayable clips.
     */
    private static final int ERROR_NOT_AVAILABLE = -1;
    private static final int ERROR_NO_VOICE = -2;
    /**
     * Used only in the WAV header, where mono 16-bit gives a byte rate of 16000 × 2 = 32000 per
     * second; the buffered bytes are stored as received.
     */
    private static final int SAMPLE_RATE = 16000;

    /**
     * Voice id to WAV file; filled only once a clip was written without an IOException.
     */
    private final Map<String, File> mClips = new ConcurrentHashMap<>();
    /**
     * PCM of the utterance in progress; emptied by startRecord, by failed results and by keepClip.
     */
    private final ByteArrayOutputStream mBuffer = new ByteArrayOutputStream();
    private final ArrayDeque<String> mQueue = new ArrayDeque<>();
    private ASRInitConfig mConfig;
    private SpeechRecognizer mRecognizer;
    private MediaPlayer mPlayer;

    @Override
    public void init(ASRInitConfig config) {
        // Set before the availability check, so stopVoice and playback can still read the play
        // mode and listeners after a failed init.
        mConfig = config;
        if (!SpeechRecognizer.isRecognitionAvailable(config.getActivity())) {
            config.getInitListener().initFiled(ERROR_NOT_AVAILABLE, "speech recognition not available");
            return;
        }
        mRecognizer = SpeechRecognizer.createSpeechRecognizer(config.getActivity());
        mRecognizer.setRecognitionListener(new Listener());
        config.getInitListener().initSuccess("0");
    }

    @Override
    public void startRecord() {
        // Clearing first keeps audio from an earlier, unfinished utterance out of the next clip.
        mBuffer.reset();
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        mRecognizer.startListening(intent);
        mConfig.getInitListener().engineStart("0");
    }

    @Override
    public void stopRecord() {
        if (mRecognizer != null) {
            mRecognizer.stopListening();
            mConfig.getInitListener().engineStop("0");
        }
    }

    @Override
    public void unInit() {
        if (mRecognizer != null) {
            mRecognizer.destroy();
            mRecognizer = null;
        }
    }

    @Override
    public void playVoice(List<String> voiceIds) {
        // Stopping first drops any earlier queue and player, so a new list replaces the old one;
        // the speaker goes off and then on again.
        stopVoice();
        mQueue.addAll(voiceIds);
        speaker(true);
        playNext();
    }

    @Override
    public void stopVoice() {
        mQueue.clear();
        if (mPlayer != null) {
            // Releasing frees the player's native resources; after a clip completes mPlayer is
            // already null, so this only clears the queue and the speaker.
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        speaker(false);
    }

    /** Play mode 1 routes playback through the speakerphone while clips play. */
    private void speaker(boolean on) {
        if (mConfig.getPlayMode() == 1) {
            AudioManager am = (AudioManager) mConfig.getActivity().getSystemService(Context.AUDIO_SERVICE);
            am.setMode(on ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
            am.setSpeakerphoneOn(on);
        }
    }

    private void playNext() {
        // Ids without a clip, and clips that fail to prepare, are reported and skipped; the loop
        // returns as soon as one clip starts.
        while (!mQueue.isEmpty()) {
            final String id = mQueue.poll();
            File clip = mClips.get(id);
            if (clip == null) {
                mConfig.getPlayVoiceListener().onError(ERROR_NO_VOICE, "no voice for id " + id);
                continue;
            }
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(clip.getAbsolutePath());
                player.prepare();
            } catch (IOException | RuntimeException e) {
                player.release();
                mConfig.getPlayVoiceListener().onError(ERROR_NO_VOICE, e.toString());
                continue;
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion releases this player and recurses into playNext, which starts the
                    // next clip or, with the queue empty, turns the speaker off; ids a then b play
                    // in turn.
                    mp.release();
                    mPlayer = null;
                    mConfig.getPlayVoiceListener().onComplete(id);
                    playNext();
                }
            });
            mPlayer = player;
            player.start();
            mConfig.getPlayVoiceListener().onStart(id);
            return;
        }
        speaker(false);
    }

    private static String json(Bundle results) {
        List<String> texts = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // Only the top hypothesis is used; a null bundle or empty list gives {"text":""}, the
        // value onResults treats as no match.
        String text = texts == null || texts.isEmpty() ? "" : texts.get(0);
        return "{\"text\":" + JSONObject.quote(text) + "}";
    }

    /** Keeps the utterance's audio as a WAV file under a new voice id. */
    private String keepClip() {
        byte[] pcm = mBuffer.toByteArray();
        mBuffer.reset();
        String id = UUID.randomUUID().toString();
        File file = new File(mConfig.getActivity().getCacheDir(), id + ".wav");
        // 44-byte little-endian header: RIFF size is 36 plus the data length, so 32000 PCM bytes,
        // one second here, give 32036; then a 16-byte PCM fmt chunk, one channel, block align 2,
        // 16 bits, and the data size.
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16)
            .putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
            .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(pcm.length);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(h.array());
            out.write(pcm);
        } catch (IOException e) {
            return id; // not kept: playing it gives onError
        }
        mClips.put(id, file);
        return id;
    }

    private class Listener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) { }

        @Override
        public void onBeginningOfSpeech() { }

        @Override
        public void onRmsChanged(float rmsdB) { }

        @Override
        public void onBufferReceived(byte[] buffer) {
            // Buffers are appended in arrival order; an utterance with none still yields a 44-byte
            // file with data size 0.
            mBuffer.write(buffer, 0, buffer.length);
        }

        @Override
        public void onEndOfSpeech() { }

        @Override
        public void onError(int error) {
            // No match and speech timeout end the utterance as a failed final result with empty
            // text; any other code goes to engineError as decimal text, leaving the buffer for the
            // next startRecord to clear.
            if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                mBuffer.reset();
                mConfig.getInitListener().finalResultFailed(json(null), error,
                    error == SpeechRecognizer.ERROR_NO_MATCH ? "no match" : "speech timeout");
            } else {
                mConfig.getInitListener().engineError(String.valueOf(error));
            }
        }

        @Override
        public void onResults(Bundle results) {
            String json = json(results);
            // An empty top hypothesis counts as no match and is reported with ERROR_NO_MATCH.
            if (json.equals(json(null))) {
                mBuffer.reset();
                mConfig.getInitListener().finalResultFailed(json, SpeechRecognizer.ERROR_NO_MATCH, "no match");
            } else {
                // keepClip runs before the listener is called, so the id is already in mClips if a
                // handler plays it at once.
                mConfig.getInitListener().finalResultSuccess(json, keepClip());
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            mConfig.getInitListener().partialResult(json(partialResults));
        }

        @Override
        public void onEvent(int eventType, Bundle params) { }
    }
}
