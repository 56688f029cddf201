/*
 * Starts a suspending block with a receiver and a completion, then resumes the intercepted
 * continuation with Unit through Dispatcher. If starting or dispatching throws, the failure is
 * passed to the completion and also rethrown to the caller.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import mo.ResultKt;

import mp.CompletedExceptionally;
import mp.CompletionContinuation;

import rp.Dispatcher;

import so.Continuation;

import to.IntrinsicsKt;

public final class CoroutineStarter {
   public static final void startCoroutine(Function2 block, CompletionContinuation receiver, CompletionContinuation completion) {
      try {
         Continuation continuation = IntrinsicsKt.intercepted(IntrinsicsKt.startUninterceptedOrReturn(block, receiver, completion));
         Dispatcher.resume(Unit.INSTANCE, continuation);
      } catch (Throwable e) {
         Throwable cause = e;
         // Unwraps CompletedExceptionally so the completion and the caller see the underlying
         // cause.
         if (e instanceof CompletedExceptionally) {
            cause = ((CompletedExceptionally)e).cause;
         }

         completion.resumeWith(ResultKt.createFailure(cause));
         // sneakyThrow throws on its own; the throw keyword here only marks this path as ending
         // for the compiler.
         throw CoroutineStarter.<RuntimeException>sneakyThrow(cause);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
