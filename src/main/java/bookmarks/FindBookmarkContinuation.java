/*
 * Carries the state of a suspended BookmarksDataStoreManager.find call; when resumed it records
 * the result and re-enters find with itself as the continuation.
 */
package bookmarks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
   c = "com.dorvenia.planefinder.data.bookmarks.BookmarksDataStoreManager",
   f = "BookmarksDataStoreManager.kt",
   l = {55},
   m = "find"
)
public final class FindBookmarkContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public final BookmarksDataStoreManager manager;
   public String key;

   public FindBookmarkContinuation(BookmarksDataStoreManager manager, ContinuationImpl completion) {
      super(completion);
      this.manager = manager;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // Sets the sign bit of state while keeping the other bits, e.g. 1 becomes 0x80000001, before
      // find is called again.
      this.state |= Integer.MIN_VALUE;
      return this.manager.find(null, this);
   }
}
