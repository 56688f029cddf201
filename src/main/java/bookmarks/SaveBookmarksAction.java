/*
 * Suspend block run against MutablePreferences that stores the bookmark list as one string under
 * BookmarksDataStoreManager.bookmarksKey. create copies the manager and list into a fresh instance
 * and keeps its first argument as scope; invoke chains create and invokeSuspend. The body never
 * suspends and returns Unit.
 */
package bookmarks;

import com.dorvenia.planefinder.data.bookmarks.Bookmark;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.dorvenia.planefinder.data.bookmarks.BookmarksDataStoreManager$save$2",
   f = "BookmarksDataStoreManager.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SaveBookmarksAction extends SuspendLambda implements Function2<Object, Object, Object> {
   // Set only by create; invokeSuspend casts it to MutablePreferences.
   public Object scope;
   public final List<Bookmark> bookmarks;
   public final BookmarksDataStoreManager manager;

   public SaveBookmarksAction(BookmarksDataStoreManager manager, List<Bookmark> bookmarks, Continuation<? super SaveBookmarksAction> completion) {
      super(2, (Continuation)completion);
      this.manager = manager;
      this.bookmarks = bookmarks;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      SaveBookmarksAction action = new SaveBookmarksAction(this.manager, this.bookmarks, (Continuation)completion);
      action.scope = value;
      return (Continuation)action;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Runs the body of a new instance, leaving this one's scope untouched.
      return ((SaveBookmarksAction)(Object)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences)this.scope;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the value handed in is a failed Result, before anything is written.
      ResultKt.throwOnFailure(result);
      // set replaces whatever is under the key, so earlier content is overwritten by the
      // serializer's toJson output for the whole list.
      preferences.set(BookmarksDataStoreManager.bookmarksKey, this.manager.getSerializer().toJson(this.bookmarks));
      return Unit.INSTANCE;
   }
}
