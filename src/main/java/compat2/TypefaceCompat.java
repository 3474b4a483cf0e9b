/*
 * Builds a Typeface from a parsed font-family resource entry and caches it. Provider entries first
 * try a named system font, then the loader's cache, and otherwise fetch from the font provider.
 * The fetch is either blocking, optionally with a timeout on a worker executor, or asynchronous,
 * and concurrent asynchronous requests for the same id share one fetch. File-based entries go
 * through the API-specific impl chosen once at class load. Success callbacks are posted to the
 * main looper, and any non-null result is stored in typefaceCache under a package, id and style
 * key.
 */
package compat2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.FontRequest;
import android.provider.FontsContract;
import android.util.ArrayMap;
import android.util.LruCache;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Consumer;

import fontrequest.AsyncFontCallable;
import fontrequest.CallbackDispatcher;
import fontrequest.FailureTask;
import fontrequest.FontRequestLoader;
import fontrequest.PendingReplyConsumer;
import fontrequest.ReplyConsumer;
import fontrequest.ReplyRunnable;
import fontrequest.SyncFontCallable;
import fontrequest.TypefaceRetrievedTask;
import fontres.TypefaceCallbackTask;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Helper for accessing features in {@link android.graphics.Typeface}.
 */
@SuppressLint("NewApi")
public final class TypefaceCompat {

  /**
   * Chosen once at class load: the API 29 implementation from 29 up, the API 28 one on 28, and the
   * base one below that.
   */
  public static TypefaceImpl impl;

  static {
    if (Build.VERSION.SDK_INT >= 29) {
      impl = new TypefaceImplApi29();
    } else if (Build.VERSION.SDK_INT >= 28) {
      impl = new TypefaceImplApi28();
    } else {
      impl = new TypefaceImplBase();
    }
  }

  /**
   * Holds at most 16 typefaces and evicts the least recently used, keyed by createCacheKey.
   */
  public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);

  public static Typeface createFromFontInfo(Context context, FontResourcesParserCompat.FamilyResourceEntry entry, Resources resources,
      int id, int style, ResourcesCompat.FontCallback fontCallback, boolean handler) {
    Typeface typeface;
    if (entry instanceof FontResourcesParserCompat.ProviderResourceEntry) {
      final FontResourcesParserCompat.ProviderResourceEntry e = (FontResourcesParserCompat.ProviderResourceEntry) entry;
      final String systemFontFamilyName = e.systemFontFamilyName;
      typeface = null;
      // A missing or empty system family name skips straight to the provider request.
      if (systemFontFamilyName != null && !systemFontFamilyName.isEmpty()) {
        typeface = Typeface.create(systemFontFamilyName, 0);
        // Check if the returned Typeface is the default one, since it is never null.
        final Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
        if (typeface != null && typeface.equals(defaultTypeface)) {
          // If it is the same as a default Typeface, it is almost guaranteed that
          // the system typeface didn't exist and the returned value is a fallback.
          typeface = null;
        }
      }

      if (typeface != null) {
        // Return on first fallback.
        if (fontCallback != null) {
          // The callback is posted rather than called inline, so it runs on the main thread after
          // this method has returned.
          new Handler(Looper.getMainLooper()).post(new TypefaceCallbackTask(fontCallback, typeface));
        }
        return typeface;
      }

      // When handler is true, the entry decides: fetch strategy 0 means blocking, and its timeout
      // applies. Otherwise the call blocks only when there is no callback to receive a later
      // result, and a timeout of -1 means waiting without limit.
      final boolean isBlocking = handler ? e.fetchStrategy == 0 : fontCallback == null;
      final int timeout = handler ? e.timeout : -1;

      final Handler newHandler = new Handler(Looper.getMainLooper());
      final CallbackWrapper cbw = new CallbackWrapper();
      cbw.callback = fontCallback;

      final FontRequest request = e.request;
      final CallbackDispatcher resultReceiver = new CallbackDispatcher(cbw, newHandler);
      // Shared key for the loader's cache and its pending-reply map. For example, identifier "abc"
      // with style 1 gives "abc-1".
      final String cacheId = request.getIdentifier() + "-" + style;

      if (isBlocking) {
        // Check cache first.
        final Typeface cached = FontRequestLoader.typefaceCache.get(cacheId);
        if (cached != null) {
          newHandler.post(new TypefaceRetrievedTask(cbw, cached));
          typeface = cached;
        } else if (timeout == -1) {
          final FontRequestLoader.TypefaceResult pair =
              FontRequestLoader.getFontSync(cacheId, context, request, style);
          resultReceiver.onTypefaceResult(pair);
          typeface = pair.typeface;
        } else {
          // With a timeout, the fetch runs on the loader executor and this thread waits at most
          // timeout milliseconds.
          final SyncFontCallable callable = new SyncFontCallable(cacheId, context, request, style);
          try {
            final Future<FontRequestLoader.TypefaceResult> future = FontRequestLoader.executor.submit(callable);
            final FontRequestLoader.TypefaceResult pair;
            try {
              pair = future.get(timeout, TimeUnit.MILLISECONDS);
            } catch (ExecutionException ee) {
              // An execution failure escapes as an unchecked exception and is not reported to the
              // callback.
              throw new RuntimeException(ee);
            } catch (InterruptedException interrupted) {
              // Interrupted, just bail out.
              throw interrupted;
            } catch (TimeoutException te) {
              // A timeout becomes an InterruptedException so it takes the same path as an
              // interruption: a FailureTask with -3 is posted and typeface stays null.
              throw new InterruptedException("timeout");
            }
            resultReceiver.onTypefaceResult(pair);
            typeface = pair.typeface;
          } catch (InterruptedException ie) {
            // Report the failure to the callback on its handler.
            resultReceiver.handler.post(new FailureTask(-3, 0, resultReceiver.callback));
          }
        }
      } else {
        final Typeface cached = FontRequestLoader.typefaceCache.get(cacheId);
        if (cached != null) {
          newHandler.post(new TypefaceRetrievedTask(cbw, cached));
          typeface = cached;
        } else {
          // The reply is registered under the loader lock so that checking for a running request
          // and adding to it happen as one step.
          final ReplyConsumer reply = new ReplyConsumer(resultReceiver);
          synchronized (FontRequestLoader.lock) {
            final ArrayMap<String, ArrayList<Consumer<FontRequestLoader.TypefaceResult>>> waitQueue =
                FontRequestLoader.pendingReplies;
            final ArrayList<Consumer<FontRequestLoader.TypefaceResult>> runningRequests =
                waitQueue.getOrDefault(cacheId, null);
            if (runningRequests != null) {
              // A request for this font is already running; wait for its result.
              runningRequests.add(reply);
              // A caller that joins a running fetch gets its typeface only through the callback,
              // and this call caches nothing.
              return null;
            }
            // The first request for an id registers its list before releasing the lock, so later
            // callers join it instead of starting another fetch.
            final ArrayList<Consumer<FontRequestLoader.TypefaceResult>> newRequests = new ArrayList<>();
            newRequests.add(reply);
            waitQueue.put(cacheId, newRequests);
          }
          final AsyncFontCallable callable = new AsyncFontCallable(cacheId, context, request, style);
          final PendingReplyConsumer consumer = new PendingReplyConsumer(cacheId);
          // A Handler needs a looper, so replies go to this thread's looper when it has one and to
          // the main looper otherwise.
          final Handler replyHandler =
              Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
          final ReplyRunnable<FontRequestLoader.TypefaceResult> task = new ReplyRunnable<>();
          task.callable = callable;
          task.consumer = consumer;
          task.handler = replyHandler;
          // The fetch runs on the loader executor without waiting, so typeface is still null and
          // the method returns null.
          FontRequestLoader.executor.execute(task);
        }
      }
    } else {
      // File entries report success by posting to the main looper, but report failure
      // synchronously on the calling thread.
      typeface = impl.createFromFontFamilyFilesResourceEntry(context, (FontResourcesParserCompat.FontFamilyFilesResourceEntry) entry, resources, style);
      if (fontCallback != null) {
        if (typeface != null) {
          new Handler(Looper.getMainLooper()).post(new TypefaceCallbackTask(fontCallback, typeface));
        } else {
          fontCallback.onFontRetrievalFailed(-3);
        }
      }
    }
    if (typeface != null) {
      // Only successful results are cached.
      typefaceCache.put(createCacheKey(resources, id, style), typeface);
    }
    return typeface;
  }

  public static String createCacheKey(Resources resources, int id, int style) {
    // For example, package "app", id 42 and style 1 give "app-42-1".
    return resources.getResourcePackageName(id) + '-' + id + '-' + style;
  }

  /**
   * Carries the caller's ResourcesCompat callback, which may be null, to CallbackDispatcher and
   * TypefaceRetrievedTask.
   */
  public static final class CallbackWrapper extends FontsContract.FontRequestCallback {
    public ResourcesCompat.FontCallback callback;
  }
}
