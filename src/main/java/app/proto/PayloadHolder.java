/*
 * One class plays several roles, chosen by the constructor that ran: kind records the choice, and
 * first and second hold that role's two objects (scope and name, file channel and lock, context
 * and intent, two state snapshots, tracker map and repository, or JSON converter and type
 * adapter). Each method casts first and second to the types its own constructor stored, so calling
 * it on a holder built by a different constructor fails with ClassCastException. openLockedFile
 * builds the lock holder and closeLock releases it.
 */
package app.proto;

import android.content.Context;
import android.content.Intent;

import channels.TrackerKeys;
import checks.NullChecks;
import convert.BodyParser;
import eval.Scope;
import http.ContentType;
import http.ResponseContent;
import java.nio.charset.StandardCharsets;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import platform.SdkLevel;
import prefs.PreferenceStore;
import relay.ResultContinuation;
import signal.EventLogger;
import signal.StateSnapshot;
import okio.BufferedSource;
import tasks.TaskCallback;
import tasks.TaskResult;
import time.TimeProvider;
import tracking.BackgroundTracker;
import tracking.ForegroundTracker;
import tracking.MessageTracker;
import tracking.TrackerRepository;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayloadHolder implements RequestBuilder2, TaskCallback, BodyParser {
    /**
     * Set by each constructor: 0 scope/name, 1 channel/lock, 2 context/intent, 4 snapshots, 5
     * trackers, 6 converter/adapter; only toString reads it.
     */
    public final int kind;
    public Object first;
    public Object second;

    /**
     * Context/intent holder used by retryOn402.
     */
    public PayloadHolder(Context context, Intent intent) {
        this.kind = 2;
        this.first = context;
        this.second = intent;
    }

    /**
     * Scope/name holder used by buildRequest.
     */
    public PayloadHolder(Scope scope, String name) {
        this.kind = 0;
        this.first = scope;
        this.second = name;
    }

    /**
     * For the context/intent holder: when the SdkLevel check passes and the completed task's
     * result equals 0x192, it starts a second call with the same context and intent and chains
     * ResultContinuation; otherwise the original task is returned. The task result must be an
     * Integer, or the cast fails.
     */
    @Override
    public Object retryOn402(TaskResult task) {
        Context context = (Context)first;
        Intent intent = (Intent)second;
        Object lock = com.google.firebase.messaging.a_2.c;
        if(SdkLevel.isRecent() && (((Integer)task.getResult()).intValue() == 0x192)) {
            // Runnable::run executes the continuation directly on whichever thread completes the
            // task.
            return com.google.firebase.messaging.a_2.a(context, intent).continueWith(Runnable::run, ResultContinuation.INSTANCE);
        }

        return task;
    }

    /**
     * For the scope/name holder: binds value to the stored name in a fresh child of the stored
     * scope and returns that child.
     */
    @Override
    public Scope buildRequest(Request value) {
        Scope scope = ((Scope)first).createChild();
        String name = (String)second;
        scope.define(name, value);
        return scope;
    }

    /**
     * Releases the lock before closing its channel; an IOException from either step is ignored.
     */
    public void closeLock() {
        try {
            ((FileLock)second).release();
            ((FileChannel)first).close();
        }
        catch(IOException ignored) {
        }
    }

    /**
     * Opens or creates fileName in the app's files directory and blocks until it holds an
     * exclusive lock on it, returning a kind-1 holder. On any IOException, Error or
     * OverlappingFileLockException it closes whatever was opened and returns null.
     */
    public static PayloadHolder openLockedFile(Context context, String fileName) {
        FileLock lock = null;
        FileChannel fileChannel;
        opened: {
            try {
                File lockFile = new File(context.getFilesDir(), fileName);
                fileChannel = new RandomAccessFile(lockFile, "rw").getChannel();
                lock = null;
            }
            catch(IOException | Error | OverlappingFileLockException ignored) {
                fileChannel = null;
                // Nothing was opened, so the cleanup below finds both references null.
                break opened;
            }

            try {
                lock = fileChannel.lock();
                return new PayloadHolder(fileChannel, lock);
            }
            catch(IOException | Error | OverlappingFileLockException ignored) {
            }
        }

        if(lock != null) {
            try {
                lock.release();
            }
            catch(IOException ignored) {
            }
        }

        // Reached when the channel opened but locking failed; closing it keeps the file handle
        // from staying open.
        if(fileChannel != null) {
            try {
                fileChannel.close();
            }
            catch(IOException ignored) {
            }
        }

        return null;
    }

    /**
     * Tracker holder: both trackers share one TrackerRepository over preferences, and a concurrent
     * map lets several threads look trackers up by key without extra locking. A null logger or
     * timeProvider is rejected.
     */
    public PayloadHolder(PreferenceStore preferences, EventLogger logger, TimeProvider timeProvider) {
        this.kind = 5;
        NullChecks.checkParameter(logger, "logger");
        NullChecks.checkParameter(timeProvider, "timeProvider");
        this.first = new ConcurrentHashMap();
        TrackerRepository repository = new TrackerRepository(preferences, 0);
        this.second = repository;
        Map trackers = (ConcurrentHashMap)this.first;
        TrackerKeys keys = TrackerKeys.INSTANCE;
        trackers.put(TrackerKeys.BACKGROUND, new BackgroundTracker(repository, logger, timeProvider));
        ((ConcurrentHashMap)this.first).put(TrackerKeys.FOREGROUND, new ForegroundTracker(((TrackerRepository)this.second), logger, timeProvider));
    }

    /**
     * For the converter/adapter holder: decodes the body's character stream with the stored
     * TypeAdapter, requires the JSON to end right after one value, and closes the body whether
     * parsing succeeds or fails.
     */
    @Override
    public Object parse(Object responseBody) throws IOException {
        ResponseContent body = (ResponseContent)responseBody;
        Gson converter = (Gson)first;
        Reader reader = body.reader;
        // The reader is created once and cached on the body, so a second parse of the same body
        // reuses it.
        if(reader == null) {
            BufferedSource source = body.source();
            ContentType contentType = body.contentType();
            Charset defaultCharset = StandardCharsets.UTF_8;
            Charset charset = defaultCharset;
            if(contentType != null) {
                try {
                    // Charset.forName throws subclasses of IllegalArgumentException for bad or
                    // unsupported names; those, a missing content type and a missing charset all
                    // fall back to UTF-8.
                    charset = contentType.charset == null ? defaultCharset : Charset.forName(contentType.charset);
                }
                catch(IllegalArgumentException ignored) {
                    charset = defaultCharset;
                }
            }

            reader = new ResponseContent.CharsetReader(source, charset);
            body.reader = reader;
        }

        Objects.requireNonNull(converter);
        JsonReader jsonReader = new JsonReader(reader);
        // Strict parsing: lenient syntax such as unquoted names makes the adapter fail.
        jsonReader.setLenient(false);
        try {
            Object result = ((TypeAdapter)second).read(jsonReader);
            // Trailing content after the value, for example a second object, is rejected with
            // JsonIOException instead of being ignored.
            if(jsonReader.peek() == JsonToken.END_DOCUMENT) {
                return result;
            }

            throw new JsonIOException("JSON document was not fully consumed.");
        }
        finally {
            body.close();
        }
    }

    /**
     * Converter/adapter holder used by parse.
     */
    public PayloadHolder(Gson converter, TypeAdapter adapter) {
        this.kind = 6;
        this.first = converter;
        this.second = adapter;
    }

    /**
     * For the tracker holder: APP_CLOSE gives an empty list, APP_OPEN gives the foreground tracker
     * followed by the background one, and any other action gives only the background tracker.
     */
    public List<MessageTracker> getMessagesForAction(com.onesignal.z0_2.n_2 entryAction) {
        NullChecks.checkParameter(entryAction, "entryAction");
        ArrayList<MessageTracker> messageList = new ArrayList<>();
        if(entryAction.equals(com.onesignal.z0_2.n_2.APP_CLOSE)) {
            return messageList;
        }

        MessageTracker message = null;
        if(entryAction.equals(com.onesignal.z0_2.n_2.APP_OPEN)) {
            message = this.getForegroundMessage();
        }

        if(message != null) {
            messageList.add(message);
        }

        messageList.add(this.getBackgroundMessage());
        return messageList;
    }

    /**
     * Fails through NullChecks when the map lacks the entry; the tracker constructor puts both
     * keys.
     */
    public MessageTracker getBackgroundMessage() {
        ConcurrentHashMap trackers = (ConcurrentHashMap)this.first;
        TrackerKeys keys = TrackerKeys.INSTANCE;
        Object object = trackers.get(TrackerKeys.BACKGROUND);
        NullChecks.checkNotNull(object);
        return (MessageTracker)object;
    }

    public MessageTracker getForegroundMessage() {
        ConcurrentHashMap trackers = (ConcurrentHashMap)this.first;
        TrackerKeys keys = TrackerKeys.INSTANCE;
        Object object = trackers.get(TrackerKeys.FOREGROUND);
        NullChecks.checkNotNull(object);
        return (MessageTracker)object;
    }

    /**
     * Kind 4 renders the two snapshots as a JSON object, with the first under "from"; a
     * JSONException is printed and the partly filled object is still returned. Every other kind
     * uses Object's default text.
     */
    @Override
    public String toString() {
        switch(this.kind) {
            case 4: {
                JSONObject preference = new JSONObject();
                try {
                    preference.put("from", ((StateSnapshot)first).toJSONObject());
                    preference.put("", ((StateSnapshot)this.second).toJSONObject());
                }
                catch(JSONException jSONException) {
                    jSONException.printStackTrace();
                }

                return preference.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Lock holder created by openLockedFile and undone by closeLock.
     */
    public PayloadHolder(FileChannel fileChannel, FileLock lock) {
        this.kind = 1;
        this.first = fileChannel;
        this.second = lock;
    }

    /**
     * Snapshot pair rendered by toString.
     */
    public PayloadHolder(StateSnapshot from, StateSnapshot to) {
        this.kind = 4;
        this.first = from;
        this.second = to;
    }
}
