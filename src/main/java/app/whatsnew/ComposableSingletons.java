/*
 * Holds one shared t1.f_2, built once at class load around a SingletonContent.
 */
package app.whatsnew;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons {
	@NotNull
	public static final t1.f_2 content;

	static {
		SingletonContent singletonContent = new SingletonContent();
		content = new t1.f_2(-359492555, false, singletonContent);
	}
}
