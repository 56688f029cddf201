/*
 * Coroutine body that holds a FocusRequester and completes at once. create builds a fresh copy
 * bound to a new continuation. invoke creates that copy and runs its invokeSuspend with Unit.
 * invokeSuspend rethrows a failed result or returns Unit. The DebugMetadata annotation gives
 * Kotlin coroutine debugging the source class, file and method names.
 */
package app.ui.filters2;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.dorvenia.planefinder.ui.filters.screens.FilterDetailScreenKt$AppBarTitleField$1$1", f = "FilterDetailScreen.kt", l = {515}, m = "invokeSuspend")
public final class AppBarTitleFieldCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final FocusRequester focusRequester;

	public AppBarTitleFieldCoroutine(FocusRequester focusRequester, Continuation continuation) {
		super(2, continuation);
		this.focusRequester = focusRequester;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new AppBarTitleFieldCoroutine(this.focusRequester, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((AppBarTitleFieldCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// throwOnFailure rethrows the exception carried by a failed resume result, so an error
		// never completes as Unit.
		ResultKt.throwOnFailure(obj);
		return Unit.INSTANCE;
	}
}
