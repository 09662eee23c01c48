/*
 * Holds one of many unrelated roles in a single object: the int kind and three Object slots are
 * filled by whichever constructor is used, and each method casts those slots back to the types
 * that constructor stored. Roles include image-type detection and bitmap decoding over a buffer,
 * stream or file descriptor, an HTTP GET with headers and query parameters, settings JSON parsing,
 * preference writes and clears driven by JSON actions, builders that check required fields,
 * drawable transcoding, and a continuation that sends reports once app settings arrive. A method
 * works only on a holder whose slots hold the types it casts to, so the constructor and the method
 * used must match.
 */
package app.crashlytics.internal;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import app.core.CallbackAdapter;
import app.core.ProcessUtils;

import analytics.MeasurementEvent;

import bitmap.BitmapResource;
import bitmap.BufferedImageStream;
import bitmap.RewindableImageData;

import builders.ProcessDetailsBuilder;

import callbacks.Callback;

import chunks.ChunkReader;
import chunks.ChunkSource;

import com.bumptech.glide.load.ImageHeaderParser;
import storage.PreferenceKeys;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import common.CrashContext;
import common.FileUtils;
import common.InstallationIdProvider;
import common.ResourceUtils;
import common.TaskHelper;

import config.Defaults;

import decode.HeaderParser;
import decode.Options;

import drawable.AnimatedDrawable;

import encoders.EncodingException;
import encoders.FallbackEncoder;
import encoders.ObjectEncoder;

import handling.LoadHandler;

import headers.HeaderParsers;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.net.ssl.HttpsURLConnection;

import listeners.ChangeListener;

import loading.LoadRequest;

import masks.Mask;

import network.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import output.EncoderContext;

import payload.Payload;

import preferences.EmptySetting;

import report.Signal;
import report.ThreadInfo;

import resource.Resource;

import scheduling.ConfigValue;

import settings.AppSettings;
import settings.SettingsRequest;

import shared.ArrayPool;
import shared.BitmapPool;

import sources.ChangeSource;

import state.StateSnapshot;

import storage.ActionHandler;
import storage.ClientComponent;
import storage.CombinedSnapshot;
import storage.KeyMapping;
import storage.SnapshotFactory;
import storage.ValueProvider;
import storage.ValueReader;
import storage.ValueReaderProvider;
import storage.WrittenValues;

import targets.InvalidatingTarget;
import targets.Target;

import tokens.ResponseCode;
import tokens.TokenResult;

import transcode.Transcoder;

import updates.StateUpdate;

import util.ByteBufferStream;
import util.ByteBufferUtil;
import util.SourceStream;

/**
 * Implements several interfaces at once, and each interface method reads the slots of one specific
 * role; for example, readChunk needs a byte array in primary and an int array in secondary.
 */
public class MultiModeHolder implements Transcoder, SnapshotFactory, ActionHandler, SuccessContinuation, ChunkReader, option.OptionSet {

    /**
     * Set by every constructor, but only clone, decodeBitmap and getImageType branch on it, so for
     * the other methods it is only a label.
     */
    public int kind;
    /**
     * The slots have no fixed meaning: each constructor decides what goes where, and the same type
     * can sit in different slots for different kinds, such as the ArrayPool, which is tertiary for
     * kind 2 but secondary for kind 3.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public MultiModeHolder(int kind) {
        this.kind = kind;
        // Kind 11 starts with two separate empty MeasurementEvent values and an empty list.
        if (kind == 11) {
            secondary = new MeasurementEvent("", 0L, null);
            tertiary = new MeasurementEvent("", 0L, null);
            primary = new ArrayList();
        } else if (kind == 14) {
            // value is read but not used
            int defaultValue = Defaults.value;
            // A LinkedHashMap keeps its entries in insertion order when iterated.
            primary = new LinkedHashMap();
        }
    }

    /**
     * Opens the file for reading and writing and creates it if it is absent; the buffered output
     * stream writes through the same file descriptor as the RandomAccessFile, so both share one
     * file position, and written bytes stay in the buffer until it is flushed.
     */
    public MultiModeHolder(File file) throws IOException {
        kind = 5;
        tertiary = new RandomAccessFile(file, "rw");
        secondary = ((RandomAccessFile) tertiary).getFD();
        primary = new BufferedOutputStream(new FileOutputStream(((RandomAccessFile) tertiary).getFD()));
    }

    /**
     * Builds two lists that run parallel to the mask list: index i of primary animates the path
     * keyframes of mask i, and index i of secondary animates its opacity. Both are presized to the
     * mask count, tertiary keeps the original list, and every element must be a Mask.
     */
    public MultiModeHolder(List list) {
        kind = 0;
        tertiary = list;
        primary = new ArrayList(list.size());
        secondary = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            ((List) primary).add(new ShapeAnimation((List) ((Mask) list.get(i)).path.keyframes));
            ((List) secondary).add(((Mask) list.get(i)).opacity.createAnimation());
        }
    }

    /**
     * Delegates to the (String, EmptySetting) constructor with the arguments swapped, so a null
     * url throws IllegalArgumentException there.
     */
    public MultiModeHolder(EmptySetting setting, String url) {
        this(url, setting);
        kind = 22;
    }

    public MultiModeHolder(n4_2 source, int variant) {
        this(source);
        kind = 16;
    }

    /**
     * Detects the cross-platform engine in use. If the named string resource has a non-zero id,
     * primary gets that branch's engine label and secondary the resource's text. Otherwise, if the
     * named asset can be opened, primary gets the other label and secondary is null. If neither is
     * found, both slots are null.
     */
    public MultiModeHolder(n4_2 source) {
        kind = 16;
        tertiary = source;
        int d = ResourceUtils.getResourceId((Context) source.b,
                "com.google.firebase.crashlytics.unity_version",
                "string");
        // A zero id is taken to mean the resource was not found.
        if (d != 0) {
            primary = "Unity";
            secondary = ((Context) source.b).getResources().getString(d);
            Log.isLoggable("FirebaseCrashlytics", 2);
        } else {
            boolean b = false;
            if (((Context) source.b).getAssets() != null) {
                try {
                    // The asset is opened only to test that it exists and is closed at once; a
                    // missing asset throws IOException, which leaves b false.
                    InputStream open = ((Context) source.b).getAssets().open("flutter_assets/NOTICES.Z");
                    if (open != null) {
                        open.close();
                    }
                    b = true;
                } catch (IOException e) {
                    // no Flutter assets present
                }
            }
            if (b) {
                primary = "Flutter";
                secondary = null;
                Log.isLoggable("FirebaseCrashlytics", 2);
                // Returns early so that the assignments after this branch do not clear the label
                // just set.
                return;
            }
            primary = null;
            secondary = null;
        }
    }

    /**
     * Kind 1 holds image bytes already in memory: primary holds the header parsers and tertiary
     * the pool, and decodeBitmap and getImageType both rewind the buffer before each use.
     */
    public MultiModeHolder(ArrayPool arrayPool, ByteBuffer byteBuffer, List list) {
        kind = 1;
        secondary = byteBuffer;
        primary = list;
        tertiary = arrayPool;
    }

    /**
     * Kind 2 wraps the stream in RewindableImageData, which decodeBitmap and getImageType reset
     * before reading. A null pool or a null parser list throws NullPointerException, and the
     * stream itself is not checked.
     */
    public MultiModeHolder(ArrayPool arrayPool, SourceStream stream, List list) {
        kind = 2;
        if (arrayPool == null) {
            throw new NullPointerException("Argument must not be null");
        }
        tertiary = arrayPool;
        if (list == null) {
            throw new NullPointerException("Argument must not be null");
        }
        primary = list;
        secondary = new RewindableImageData(stream, arrayPool);
    }

    /**
     * Kind 3 puts the pool in secondary and the descriptor wrapper in tertiary, the reverse of
     * kind 2. getImageType and decodeBitmap read those slots in their default branch, so every
     * kind other than 1 or 2 is handled this way.
     */
    public MultiModeHolder(ParcelFileDescriptor parcelFileDescriptor, List list, ArrayPool arrayPool) {
        kind = 3;
        if (arrayPool == null) {
            throw new NullPointerException("Argument must not be null");
        }
        secondary = arrayPool;
        if (list == null) {
            throw new NullPointerException("Argument must not be null");
        }
        primary = list;
        tertiary = new RewindableImageData(parcelFileDescriptor);
    }

    public MultiModeHolder(String s, LoadRequest request, LoadHandler handler) {
        kind = 7;
        tertiary = s;
        primary = request;
        secondary = handler;
    }

    /**
     * Kind 15 builds the listener around this holder and adds it to source before the constructor
     * returns, so source refers to this holder from then on.
     */
    public MultiModeHolder(ChangeSource source, Callback callback) {
        kind = 15;
        primary = callback;
        secondary = source;
        tertiary = new ChangeListener(this, 1);
        source.addListener((ChangeListener) tertiary);
    }

    public MultiModeHolder() {
        this(13);
        kind = 13;
    }

    /**
     * In this generic form kind comes last and dst goes to tertiary, while the (int, ...) form
     * below puts its first object in primary; because the two orders differ, the constructor
     * chosen decides which slot each value lands in.
     */
    public MultiModeHolder(Object dst, Object params, Serializable size, int cb) {
        kind = cb;
        tertiary = dst;
        primary = params;
        secondary = size;
    }

    public MultiModeHolder(int n, Object dst, Object params, Object size) {
        kind = n;
        primary = dst;
        secondary = params;
        tertiary = size;
    }

    /**
     * Kind 25 keeps a ProcessDetailsBuilder in primary and, in secondary, an adapter made from its
     * first build and this holder. getSnapshot and updateAndInvalidate work on primary, and
     * tertiary is the target invalidated after each update.
     */
    public MultiModeHolder(InvalidatingTarget target) {
        kind = 25;
        tertiary = target;
        ProcessDetailsBuilder p = new ProcessDetailsBuilder(15);
        primary = p;
        secondary = new CallbackAdapter(p.build(), this);
    }

    /**
     * Kind 21 is an HTTP GET request: primary is the base URL, secondary the query parameters, and
     * tertiary a new header map that putHeader fills and executeGet sends.
     */
    public MultiModeHolder(String s1, HashMap hashMap) {
        kind = 21;
        primary = s1;
        secondary = hashMap;
        tertiary = new HashMap();
    }

    public MultiModeHolder(MeasurementEvent event) {
        kind = 11;
        secondary = event;
        // Tertiary is an independent copy of event, so later changes to secondary do not reach it.
        tertiary = event.clone();
        primary = new ArrayList();
    }

    /**
     * Kind 22 is the settings-response parser: primary is the url named in parse warnings, and
     * tertiary is ProcessUtils.instance, which does the logging. When url is null the constructor
     * throws before any slot is set.
     */
    public MultiModeHolder(String url, EmptySetting setting) {
        super();
        kind = 22;
        ProcessUtils o = ProcessUtils.instance;
        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        } else {
            primary = url;
            secondary = setting;
            tertiary = o;
        }
    }

    /**
     * Fills the header map of a kind 21 holder from the settings request. Any header whose value
     * is null is left out by putHeader, and the installation id is obtained through getInstallIds
     * on every call.
     */
    public static void putCrashlyticsHeaders(MultiModeHolder q, SettingsRequest d) {
        putHeader(q, "X-CRASHLYTICS-GOOGLE-APP-ID", d.googleAppId);
        putHeader(q, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(q, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.6.0");
        putHeader(q, "Accept", "application/json");
        putHeader(q, "X-CRASHLYTICS-DEVICE-MODEL", d.deviceModel);
        putHeader(q, "X-CRASHLYTICS-OS-BUILD-VERSION", d.osBuildVersion);
        putHeader(q, "X-CRASHLYTICS-OS-DISPLAY-VERSION", d.osDisplayVersion);
        putHeader(q, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallationIdProvider) d.installIdProvider).getInstallIds().installationId);
    }

    // Write "key" "value" in headers if "value" is not null.
    public static void putHeader(MultiModeHolder q, String key, String value) {
        // Puts go into the tertiary map, so a repeated key replaces the earlier value.
        if (value != null) {
            ((Map) q.tertiary).put(key, value);

        }
    }

    /**
     * Appends params to page as a query string. Each entry becomes key=value, with the value
     * URL-encoded as UTF-8 and a null value giving key=, and entries are joined by &. For example,
     * {a: "x y", b: null} gives a=x+y&b=, in the order the map's iterator returns. Keys are
     * appended without encoding.
     */
    public static String buildUrlWithParams(String page, Map params) throws UnsupportedEncodingException {
        StringBuilder paramsStringBuilder = new StringBuilder();
        Iterator i = params.entrySet().iterator();
        // The first entry is taken before the loop so that & goes only between entries and never
        // before the first one.
        Map.Entry e = (Map.Entry) i.next();
        paramsStringBuilder.append((String) e.getKey());
        paramsStringBuilder.append("=");
        paramsStringBuilder.append(e.getValue() != null ? URLEncoder.encode((String) e.getValue(), "UTF-8") : "");

        while (i.hasNext()) {
            e = (Map.Entry) i.next();
            paramsStringBuilder.append("&");
            paramsStringBuilder.append((String) e.getKey());
            paramsStringBuilder.append("=");
            paramsStringBuilder.append(e.getValue() != null ? URLEncoder.encode((String) e.getValue(), "UTF-8") : "");
        }
        String paramsString = paramsStringBuilder.toString();
        if (paramsString.isEmpty()) return page;

        // If page already has a query, the parameters are passed to FileUtils.concat with & in
        // front, unless page already ends with &; otherwise page, ? and the parameters are passed
        // to FileUtils.concatAll.
        if (page.contains("?")) {
            if (!page.endsWith("&")) paramsString = "&".concat(paramsString);
            return FileUtils.concat(page, paramsString);
        } else {
            return FileUtils.concatAll(page, "?", paramsString);
        }

    }

    /**
     * Builds the report parameters. source is stored as its decimal string, so 4 becomes "4", and
     * instance is added only when the id is neither null nor empty, so a blank id leaves the key
     * out rather than empty.
     */
    public static HashMap createReportParams(SettingsRequest d) {
        HashMap createReportbody = new HashMap();
        createReportbody.put("build_version", d.buildVersion);
        createReportbody.put("display_version", d.displayVersion);
        createReportbody.put("source", Integer.toString(d.source));
        String crashlyticsInstallId = d.instanceId;
        if (!TextUtils.isEmpty(crashlyticsInstallId)) {
            createReportbody.put("instance", crashlyticsInstallId);
        }
        return createReportbody;
    }


    /**
     * Reads length bytes into the primary byte array at the offset held in secondary[0], then
     * advances that offset, so successive chunks fill the array end to end: starting at 0, reads
     * of 16 and then 8 bytes land at 0–15 and 16–23. The source is closed in finally, and if read
     * throws, the offset is not advanced.
     */
    @Override
    public final void readChunk(ChunkSource file, int length) throws IOException {
        try {
            file.read((byte[]) primary, ((int[]) secondary)[0], length);
            ((int[]) secondary)[0] += length;
        } finally {
            file.close();
        }
    }

    /**
     * Returns false for any action name other than write or clear, and true for both of those even
     * when their arguments are unusable. The first switch turns the name into a code that the
     * second switch branches on.
     */
    @Override
    public final boolean handleAction(String action, JSONObject json) {
        int c;
        switch (action) {
            case "write":
                c = 0;
                break;
            case "clear":
                c = 1;
                break;
            default:
                c = -1;
                break;
        }

        switch (c) {
            // For write, each JSON key is mapped to a preferences file name and key. A key with no
            // mapping, or with an unsupported value type such as a nested object or array, is
            // skipped; each accepted key is added to the written-key set in secondary.
            case 0: {
                Context ctx = (Application) primary;
                HashMap editors = new HashMap();
                Iterator keys = json.keys();
                while (true) {
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        Object value = json.opt(key);
                        String.valueOf(value);
                        KeyMapping mapping = PreferenceKeys.mappingFor(ctx, key);
                        if (mapping != null) {
                            String tbl_name = mapping.preferencesName;
                            // One editor per preferences file is created on first use and then
                            // reused, so all keys for one file are applied together below.
                            if (!editors.containsKey(tbl_name)) {
                                editors.put(tbl_name, ctx.getSharedPreferences(tbl_name, 0).edit());
                            }

                            SharedPreferences.Editor editor = (SharedPreferences.Editor) editors.get(tbl_name);
                            if (value instanceof Integer) {
                                editor.putInt(mapping.key, ((Integer) value).intValue());
                                ((WrittenValues) secondary).keys.add(key);
                            } else if (value instanceof Long) {
                                editor.putLong(mapping.key, ((Long) value).longValue());
                                ((WrittenValues) secondary).keys.add(key);
                            } else if (value instanceof Double) {
                                // A Double is narrowed to float: it loses precision, and a value
                                // beyond the float range, such as 1e40, becomes infinity.
                                editor.putFloat(mapping.key, ((Double) value).floatValue());
                                ((WrittenValues) secondary).keys.add(key);
                            } else if (value instanceof Float) {
                                editor.putFloat(mapping.key, ((Float) value).floatValue());
                                ((WrittenValues) secondary).keys.add(key);
                            } else if (value instanceof Boolean) {
                                editor.putBoolean(mapping.key, ((Boolean) value).booleanValue());
                                ((WrittenValues) secondary).keys.add(key);
                            } else if (value instanceof String) {
                                editor.putString(mapping.key, (String) value);
                                ((WrittenValues) secondary).keys.add(key);
                            } else {
                                String.valueOf(key);
                            }
                        } else {
                            String.valueOf(key);
                        }
                    }

                    ((WrittenValues) secondary).preferences.edit().putStringSet("written_values",
                            ((WrittenValues) secondary).keys).apply();
                    // The per-file editors are applied only after the written-key set has been
                    // saved under "written_values"; apply commits asynchronously, so neither step
                    // blocks.
                    Iterator editorIterator = editors.values().iterator();

                    while (editorIterator.hasNext()) {
                        SharedPreferences.Editor pending = (SharedPreferences.Editor) editorIterator.next();
                        pending.apply();
                    }

                    return true;
                }
            }
            // For clear, a missing or empty keys array changes nothing but still returns true.
            // Blank entries are dropped and duplicates collapse in the HashSet before
            // PreferenceKeys.removeAll receives the keys.
            case 1: {
                JSONArray keys = json.optJSONArray("keys");
                if (keys == null || keys.length() == 0) {
                    "Action[clear]: wrong args.".concat(String.valueOf(json.toString()));
                    return true;
                }

                HashSet keysToDelete = new HashSet();
                int keysi = 0;

                for (int keysl = keys.length(); keysi < keysl; ++keysi) {
                    String keyi = keys.optString(keysi);
                    if (!TextUtils.isEmpty(keyi)) {
                        keysToDelete.add(keyi);
                    }
                }
                PreferenceKeys.removeAll((Application) primary, keysToDelete);

                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * For a BitmapDrawable, the bitmap is wrapped in a BitmapResource using the pool in primary
     * and passed to the transcoder in secondary. An AnimatedDrawable passes the original resource
     * to the transcoder in tertiary, and any other drawable yields null.
     */
    @Override
    public final Resource transcode(Resource resource, Options options) {
        Drawable drawable = (Drawable) resource.get();
        boolean isBitmap = drawable instanceof BitmapDrawable;
        if (isBitmap) {
            return ((Transcoder) secondary).transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) primary), options);
        }
        return (drawable instanceof AnimatedDrawable) ? ((Transcoder) tertiary).transcode(resource, options) : null;
    }

    /**
     * Only kind 11 gets a custom copy; every other kind falls back to Object.clone. In the copy,
     * tertiary is a clone of the new secondary made by the MeasurementEvent constructor, not a
     * copy of this holder's tertiary.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        switch (kind) {
            case 11:
                // For kind 11 this is a deep copy: the base value and every list element are
                // cloned, so the copy shares no MeasurementEvent instances with the source.
                MultiModeHolder clone = new MultiModeHolder(
                        ((MeasurementEvent) secondary).clone());
                for (MeasurementEvent subclone
                        : (List<MeasurementEvent>) primary) {
                    ((List) clone.primary).add(subclone.clone());
                }
                return clone;

            default:
                return super.clone();
        }
    }


    /**
     * Builds a Signal from primary (name), secondary (code) and tertiary (address). Each null slot
     * adds its name to the message, so with only the name missing it throws IllegalStateException
     * with "Missing required properties: name".
     */
    public final Signal buildSymbol() {
        String str = "";
        if (((String) primary) == null) {
            str = str + " name";
        }
        if (((String) secondary) == null) {
            str = str + " code";
        }
        if (((Long) tertiary) == null) {
            str = FileUtils.concat(str, " address");
        }
        if (str.isEmpty()) {
            return new Signal((String) primary, (String) secondary, (Long) tertiary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Applies the same check for a ThreadInfo, with the name in secondary, the importance in
     * tertiary and the frames in primary; a frames list may be empty but not null.
     */
    public final ThreadInfo buildThread() {
        String str = "";
        if (((String) secondary) == null) {
            str = str + " name";
        }
        if (((Integer) tertiary) == null) {
            str = str + " importance";
        }
        if (((List) primary) == null) {
            str = FileUtils.concat(str, " frames");
        }
        if (str.isEmpty()) {
            return new ThreadInfo((String) secondary, (Integer) tertiary, (List) primary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Applies the same check for a ConfigValue, with delta in primary, maxAllowedDelay in
     * secondary and the flags set in tertiary.
     */
    public final ConfigValue buildConfig() {
        String str = "";
        if (((Long) primary) == null) {
            str = str + " delta";
        }
        if (((Long) secondary) == null) {
            str = str + " maxAllowedDelay";
        }
        if (((Set) tertiary) == null) {
            str = FileUtils.concat(str, " flags");
        }
        if (str.isEmpty()) {
            return new ConfigValue((Long) primary, (Long) secondary, (Set) tertiary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Only the expiration timestamp in secondary is required; the string in primary and the
     * response code in tertiary may be null.
     */
    public final TokenResult buildAuthToken() {
        String str = "";
        if (((Long) secondary) == null) {
            str = str + " tokenExpirationTimestamp";
        }
        if (str.isEmpty()) {
            return new TokenResult((String) primary, (Long) secondary, (ResponseCode) tertiary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }


    /**
     * Kind 1 decodes from a stream over the rewound buffer, and kind 2 resets the wrapped stream
     * and decodes from it. Every other kind decodes from the rewound file descriptor in tertiary.
     * options go straight to BitmapFactory, which returns null when it cannot decode or when only
     * bounds are requested.
     */
    public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        switch (kind) {
            case 1:
                return BitmapFactory.decodeStream(new ByteBufferStream(ByteBufferUtil.rewind((ByteBuffer) secondary)), null,
                        options);
            case 2:
                ((BufferedImageStream) ((RewindableImageData) secondary).source).reset();
                return BitmapFactory.decodeStream(((BufferedImageStream) ((RewindableImageData) secondary).source), null, options);
            default:
                return BitmapFactory.decodeFileDescriptor(((RewindableImageData) tertiary).rewindDescriptor().getFileDescriptor(),
                        null, options);
        }
    }


    /**
     * Encodes payload into outputStream with the encoder registered for Payload.class in primary;
     * the context receives primary, secondary and tertiary as its encoder maps and fallback. If no
     * encoder is registered, it throws EncodingException.
     */
    public final void writeEncoded(Payload payload, ByteArrayOutputStream outputStream) throws IOException {
        EncoderContext context = new EncoderContext(outputStream, (Map) primary, (Map) secondary, (FallbackEncoder) tertiary);
        ObjectEncoder objectEncoder = (ObjectEncoder) ((Map) primary).get(Payload.class);
        if (objectEncoder != null) {
            objectEncoder.encode(payload, context);
        } else {
            throw new EncodingException("No encoder for " + String.valueOf(Payload.class));
        }
    }

    /**
     * Sends a GET for a kind 21 holder: primary and secondary build the URL, every entry of
     * tertiary becomes a request header, and the connect and read timeouts are 10 seconds each.
     * The body is read as UTF-8 in chunks of up to 8192 chars. The stream is closed and the
     * connection dropped in finally, even when a step throws.
     */
    public final HttpResponse executeGet() throws IOException {
        HttpsURLConnection conn = null;
        InputStream in = null;

        int code;
        try {

            String urlWithParams = buildUrlWithParams((String) primary, (Map) secondary);
            Log.isLoggable("FirebaseCrashlytics", 2);

            conn = (HttpsURLConnection) new URL(urlWithParams).openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");

            for (Map.Entry pair : ((Map<String, String>) tertiary).entrySet()) {
                conn.addRequestProperty((String) pair.getKey(), (String) pair.getValue());
            }

            conn.connect();
            code = conn.getResponseCode();

            in = conn.getInputStream();

            String body = null;
            if (in != null) {
                BufferedReader is = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                char[] data = new char[8192];
                StringBuilder sb = new StringBuilder();

                int read;
                while ((read = is.read(data)) != -1) {
                    sb.append(data, 0, read);
                }

                body = sb.toString();
            }

            HttpResponse h = new HttpResponse(code, body);
            return h;

        } finally {
            if (in != null) {
                in.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

    }


    /**
     * Kinds 1 and 2 hand the rewound buffer or the reset stream, along with the parser list, to
     * HeaderParsers. Other kinds try each parser in list order through an n4_2 built on the
     * descriptor and pool, and return the first type that is not UNKNOWN, or UNKNOWN when nothing
     * matches or the list is empty.
     */
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (kind) {
            case 1:
                List bufferParsers = (List) primary;
                ByteBuffer buffer = ByteBufferUtil.rewind((ByteBuffer) secondary);
                return HeaderParsers.getTypeFromBuffer(bufferParsers, buffer);
            case 2:
                List i_parsers = (List) primary;
                BufferedImageStream inputStream = (BufferedImageStream) ((RewindableImageData) secondary).source;
                inputStream.reset();
                return HeaderParsers.getTypeFromStream((ArrayPool) tertiary, inputStream, i_parsers);
            default:
                List parsers = (List) primary;
                RewindableImageData streamFactory = (RewindableImageData) tertiary;
                ArrayPool byteArrayPool = (ArrayPool) secondary;
                n4_2 parser = new n4_2(streamFactory, 3, byteArrayPool);
                int a = 0;

                for (int length = parsers.size(); a < length; ++a) {
                    ImageHeaderParser.ImageType type = parser.j((HeaderParser) parsers.get(a));
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type;
                    }
                }

                return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    /**
     * Only status codes 200 through 203 are parsed, so 204 or 404 returns null without parsing. A
     * body that fails to parse is caught, logged together with the url in primary and the body
     * text, and also gives null.
     */
    public final JSONObject parseSettingsResponse(HttpResponse response) {
        int statusCode = response.code;
        ((ProcessUtils) tertiary).isLoggable(2);

        JSONObject settingsJson;
        if (statusCode == 200 || statusCode == 201 || statusCode == 202 || statusCode == 203) {

            String body = response.body;
            try {
                settingsJson = new JSONObject(body);
            } catch (Exception e) {
                ((ProcessUtils) tertiary).logWarning("Failed to parse settings JSON from " + (String) primary, e);
                ((ProcessUtils) tertiary).logWarning("Settings response " + body, null);
                settingsJson = null;
            }
        } else {
            ((ProcessUtils) tertiary).isLoggable(6);
            settingsJson = null;
        }

        return settingsJson;
    }


    /**
     * Builds a new snapshot on each call from the same builder that updateAndInvalidate changes.
     */
    public final StateSnapshot getSnapshot() {
        return ((ProcessDetailsBuilder) primary).build();
    }

    /**
     * The target is invalidated only after the update is applied, and a null target skips
     * invalidation.
     */
    public final void updateAndInvalidate(StateUpdate update) {
        ((ProcessDetailsBuilder) primary).update(update);
        if ((Target) tertiary != null) {
            ((InvalidatingTarget) (Target) tertiary).invalidate();
        }

    }

    /**
     * Runs once app settings are available. Null settings log a warning and finish with a null
     * result, and no reports are sent. Otherwise the returned task completes when both the
     * controller's reports task and sendReports finish; secondary is passed as the session id only
     * when passSessionId is set, and primary is the executor used for sending.
     */
    @Override
    public final Task then(Object o) {
        AppSettings appSettingsData = (AppSettings) o;
        if (appSettingsData == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", (Throwable) null);
            return Tasks.forResult((Object) null);
        } else {
            return Tasks.whenAll(TaskHelper.reportsTask(((CrashContext) tertiary).controller),
                    ((CrashContext) tertiary).controller.reportManager.sendReports(
                            ((CrashContext) tertiary).passSessionId ? (String) secondary : null, (Executor) primary));
        }
    }

    /**
     * Returns tertiary, so it needs a holder whose tertiary is an Executor.
     */
    @Override
    public final Executor getExecutor() {
        return (Executor) tertiary;
    }

    /**
     * Each call asks all three providers again and combines their current values into a new
     * CombinedSnapshot; secondary must also be a ValueReaderProvider.
     */
    @Override
    public final Object get() {
        WrittenValues writtenValues = (WrittenValues) ((ValueProvider) primary).get();
        ValueReader reader = ((ValueReaderProvider) (ValueProvider) secondary).get();
        ClientComponent component = (ClientComponent) ((ValueProvider) tertiary).get();
        return new CombinedSnapshot(writtenValues, reader, component);
    }

}
