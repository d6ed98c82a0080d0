/*
 * One class serves many unrelated callbacks: each constructor sets a type code and fills first and
 * second with the pair that one interface method expects, and that method casts them back. The
 * casting methods therefore assume the matching constructor was used. Type 0 holds two
 * DownloadStores and is kept as a singleton for DownloadTask. Other codes drive script handlers, a
 * settings lookup with a shared cache, providers, task callbacks and JSON formatting.
 */
package app.download2;

import app.adapter.AdLogger;
import app.adapter.LoadError;
import app.adapter.LoadListener;

import app.data.DataSource;
import app.future.ResultFuture;
import app.inject.Provider;
import app.kotlin.Intrinsics;
import app.math.Numbers;
import app.measurement.EventHolder;
import app.messaging.IntentHandler;

import app.proto.DirectoryProvider;
import app.proto.Event;
import app.proto.EventValue;
import app.proto.NumberValue;
import app.proto.RequestBuilder2;
import app.proto.ScriptFunction;
import app.proto.ScriptValue;
import app.proto.SettingsCache;
import app.proto.SettingsObserver;
import app.proto.SettingsReader;
import app.proto.ValueLoader;

import app.runtime.RuntimeConfig;
import app.runtime.RuntimeContext;
import app.script.Scope;
import app.tasks.Continuation;
import app.tasks.OnCompleteListener;
import app.tasks.Task;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.messaging.RequestDeduplicator;
import com.onesignal.OSSubscriptionState;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a pair of values whose meaning depends on {@code type}.
 */
public class TaggedValue implements Provider, LoadListener, ValueLoader, OnCompleteListener, Continuation {
    /**
     * Type-0 singleton shared with DownloadTask; first is the DownloadStore built with 0, second
     * the one built with 1.
     */
    public static TaggedValue instance;
    public int type;
    public Object first;
    public Object second;

    /**
     * Type 6 gets two TreeMaps of handlers for runHandlers and type 14 gets two JSONArrays; any
     * other code gets a ConcurrentHashMap with concurrency level 10 and a ReferenceQueue.
     */
    public TaggedValue(int type) {
        this.type = type;
        if (type == 6) {
            first = new TreeMap<>();
            second = new TreeMap<>();
        } else if (type == 14) {
            first = new JSONArray();
            second = new JSONArray();
        } else {
            first = new ConcurrentHashMap<>(16, 0.75F, 10);
            second = new ReferenceQueue<>();
        }
    }

    /**
     * Calls the function with the single argument; a NumberValue result becomes an int, and
     * anything else becomes -1, which runHandlers treats like 2.
     */
    public static final int runHandler(Scope scope, ScriptFunction function, ScriptValue argument) {
        ScriptValue result = function.call(scope, Collections.singletonList(argument));
        if (result instanceof NumberValue) {
            return Numbers.toInt(result.toNumber());
        }
        return -1;
    }

    /**
     * Type 4: binds the name held in second to the value, in the scope held in first, and returns
     * that scope.
     */
    @Override
    public Scope assign(ScriptValue value) {
        ((Scope) this.first).set((String) this.second, value);
        return (Scope) this.first;
    }

    // Runs the handlers of both maps; the event is reset to its snapshot when a first-map handler returns 2 or -1.
    public void runHandlers(Scope scope, EventHolder holder) {
        EventValue eventValue = new EventValue(holder);
        // TreeMap keys iterate in ascending order, so handlers run by their key, which must be an
        // Integer.
        for (Integer key : (Set<Integer>) ((TreeMap) this.first).keySet()) {
            // A fresh clone is taken before each handler, so a rollback undoes only that handler's
            // changes and keeps those of earlier handlers.
            Event snapshot = ((Event) holder.event).clone();
            int result = runHandler(scope, (ScriptFunction) ((TreeMap) this.first).get(key), eventValue);
            if (result != 2 && result != -1) {
                continue;
            }
            holder.event = snapshot;
        }
        // Second-map handlers run after all first-map ones; their results are ignored and nothing
        // is rolled back.
        for (Integer key : (Set<Integer>) ((TreeMap) this.second).keySet()) {
            runHandler(scope, (ScriptFunction) ((TreeMap) this.second).get(key), eventValue);
        }
    }

    /**
     * Type 1: asks both providers on every call, so each call builds a new RuntimeContext.
     */
    @Override
    public Object get() {
        Context context = (Context) ((Provider) this.first).get();
        Object config = ((Provider) this.second).get();
        return new RuntimeContext(context, (RuntimeConfig) config);
    }

    /**
     * Type 2: logs the URL and the error, then completes the future with null.
     */
    @Override
    public void onFailure(LoadError error) {
        String url = (String) this.first;
        String details = error.toString();
        int length = String.valueOf(url).length();
        int detailsLength = String.valueOf(details).length();
        // Capacity 21 covers the 20-character prefix plus the newline; String.valueOf counts a
        // null value as the four characters null, just as append writes it.
        StringBuilder sb = new StringBuilder(length + 21 + detailsLength);
        sb.append("Failed to load URL: ");
        sb.append(url);
        sb.append("\n");
        sb.append(details);
        AdLogger.log(sb.toString());
        ((ResultFuture) this.second).complete(null);
    }

    /**
     * Type 8: passes the stored intent to the handler when the task completes, without looking at
     * its outcome.
     */
    @Override
    public void onComplete(Task task) {
        IntentHandler receiver = (IntentHandler) this.first;
        receiver.handle((Intent) this.second);
    }

    /**
     * Type 9: removes the key from deduplicator.b under the deduplicator's own lock, then returns
     * the task unchanged.
     */
    @Override
    public Object then(Task task) {
        RequestDeduplicator deduplicator = (RequestDeduplicator) this.first;
        String key = (String) this.second;
        synchronized (deduplicator) {
            deduplicator.b.remove(key);
            return task;
        }
    }

    /**
     * Type 5: returns the setting named by second, from the shared string cache when present,
     * otherwise from a content-provider query whose result is cached as well.
     */
    @Override
    public Object load() {
        SettingsReader reader = (SettingsReader) this.first;
        String name = (String) this.second;
        ContentResolver contentResolver = reader.context.getContentResolver();
        Uri uri = SettingsCache.CONTENT_URI;
        Object token;
        String value;
        synchronized (SettingsCache.class) {
            // First use creates the cache, a version token and an observer on the settings URI and
            // its descendants; later uses clear all five caches once after the invalidated flag
            // was set.
            if (SettingsCache.stringCache == null) {
                SettingsCache.invalidated.set(false);
                SettingsCache.stringCache = new HashMap<>();
                SettingsCache.versionToken = new Object();
                contentResolver.registerContentObserver(SettingsCache.CONTENT_URI, true, new SettingsObserver());
            } else if (SettingsCache.invalidated.getAndSet(false)) {
                SettingsCache.stringCache.clear();
                SettingsCache.booleanCache.clear();
                SettingsCache.intCache.clear();
                SettingsCache.longCache.clear();
                SettingsCache.floatCache.clear();
                SettingsCache.versionToken = new Object();
            }
            // Read under the lock before querying; a reset between here and putCached replaces
            // versionToken, so the token passed along no longer matches it.
            token = SettingsCache.versionToken;
            boolean containsKey = SettingsCache.stringCache.containsKey(name);
            value = null;
            // A cached null counts as a hit and is returned without querying.
            if (containsKey) {
                String cached = SettingsCache.stringCache.get(name);
                if (cached != null) {
                    value = cached;
                }
                return value;
            }
            int prefixCount = SettingsCache.preloadedPrefixes.length;
        }

        // Runs outside the lock with the name as the only selection argument; a null cursor leaves
        // the result null and caches nothing.
        Cursor cursor = contentResolver.query(SettingsCache.CONTENT_URI, null, null, new String[]{name}, null);

        if (cursor != null) {
            try {
                if (!cursor.moveToFirst()) {
                    // A missing row is cached as null, so later lookups skip the query.
                    SettingsCache.putCached(token, name, null);
                } else {
                    String stored = cursor.getString(1);
                    stored = (stored == null || !stored.equals(null)) ? stored : null;
                    SettingsCache.putCached(token, name, stored);
                    if (stored != null) {
                        value = stored;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return value;
    }

    public TaggedValue(DataSource source) {
        this.type = 10;
        this.second = Collections.synchronizedMap(new HashMap<>());
        this.first = source;
    }

    public TaggedValue(Provider contextProvider, Provider configProvider) {
        this.type = 1;
        this.first = contextProvider;
        this.second = configProvider;
    }

    public TaggedValue(JSONArray notificationIds, JSONArray inAppMessageIds) {
        this.type = 14;
        this.first = notificationIds;
        this.second = inAppMessageIds;
    }

    public TaggedValue(RequestDeduplicator deduplicator, String key) {
        this.type = 9;
        this.first = deduplicator;
        this.second = key;
    }

    public TaggedValue(String url, ResultFuture future) {
        this.type = 2;
        this.first = url;
        this.second = future;
    }

    public TaggedValue(String fileName, DirectoryProvider directoryProvider) {
        this.type = 7;
        this.first = fileName;
        this.second = directoryProvider;
    }

    public TaggedValue(OSSubscriptionState from, OSSubscriptionState to) {
        this.type = 13;
        this.first = from;
        this.second = to;
    }

    /**
     * Bit 1 of defaults swaps in an empty notification array and bit 2 an empty in-app array: 3
     * empties both, 2 keeps only notificationIds.
     */
    public TaggedValue(JSONArray notificationIds, JSONArray inAppMessageIds, int defaults) {
        this(((defaults & 1) != 0) ? new JSONArray() : notificationIds, ((defaults & 2) != 0) ? new JSONArray() : inAppMessageIds);
    }

    public TaggedValue(IntentHandler handler, Intent intent) {
        this.type = 8;
        this.first = handler;
        this.second = intent;
    }

    public TaggedValue(Scope scope, String name) {
        this.type = 4;
        this.first = scope;
        this.second = name;
    }

    public TaggedValue(SettingsReader reader, String name) {
        this.type = 5;
        this.first = reader;
        this.second = name;
    }

    public TaggedValue(GoogleApiClient client) {
        this.type = 11;
        this.first = client;
        this.second = client.getClass();
    }

    /**
     * Absent keys leave null; a key present with the wrong JSON type makes getJSONObject or
     * getJSONArray throw JSONException.
     */
    public TaggedValue(JSONObject object) throws JSONException {
        this.type = 12;
        this.first = object.has("adds") ? object.getJSONObject("adds") : null;
        this.second = object.has("removes") ? object.getJSONArray("removes") : null;
    }

    public TaggedValue(Context context) {
        this.type = 0;
        this.first = new DownloadStore(context, 0);
        this.second = new DownloadStore(context, 1);
    }

    /**
     * Type 13 gives from and to entries; any other type is read as two JSONArrays under
     * notification_ids and in_app_message_ids.
     */
    public JSONObject toJson() {
        try {
            if (this.type == 13) {
                JSONObject json = new JSONObject();
                try {
                    json.put("from", ((OSSubscriptionState) this.first).b());
                    json.put("to", ((OSSubscriptionState) this.second).b());
                } catch (Throwable th) {
                    // A failure while filling the type-13 object is printed, and the object is
                    // returned with whatever entries were already added.
                    th.printStackTrace();
                }
                return json;
            }
            JSONObject ids = new JSONObject().put("notification_ids", (JSONArray) this.first)
                    .put("in_app_message_ids", (JSONArray) this.second);
            Intrinsics.e(ids, "JSONObject()\n           \u2026AM_IDS, inAppMessagesIds)");
            return ids;
        } catch (Throwable th) {
            // Whatever was thrown, checked or not, leaves unchanged through rethrow.
            throw rethrow(th);
        }
    }

    /**
     * Created lazily on the first call; later calls ignore the context.
     */
    public static TaggedValue getInstance(Context context) {
        if (instance == null) {
            instance = new TaggedValue(context);
        }
        return instance;
    }

    /**
     * Type 7: the file named by first inside the directory the provider returns at call time.
     */
    public File getFile() {
        return new File(((DirectoryProvider) this.second).getDirectory(), (String) this.first);
    }

    @Override
    public String toString() {
        // Types 12, 13 and 14 get readable forms; any other type falls back to Object.toString.
        if (this.type == 12) {
            return new StringBuilder("OSInAppMessageTag{adds=").append((JSONObject) this.first).append(", removes=")
                    .append((JSONArray) this.second).append('}').toString();
        }
        if (this.type == 13) {
            return toJson().toString();
        }
        if (this.type != 14) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder("OSOutcomeSourceBody{notificationIds=");
        sb.append(this.first);
        sb.append(", inAppMessagesIds=");
        sb.append(this.second);
        sb.append('}');
        return sb.toString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // declared return type only lets callers write throw rethrow(th) to end their block.
        throw (T) thrown;
    }
}
